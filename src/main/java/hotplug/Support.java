package hotplug;

import app.reboot.Utils;

/** Whether the kernel has the alucard hotplug driver. */
public final class Support {

    public static boolean isAvailable() {
        return Utils.exists("/sys/kernel/alucard_hotplug");
    }
}

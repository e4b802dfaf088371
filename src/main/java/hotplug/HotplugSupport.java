/*
 * Reports whether the kernel exposes thunderplug, by checking that its sysfs folder exists.
 */
package hotplug;

import app.reboot.Utils;

public final class HotplugSupport {

    public static boolean hasThunderPlug() {
        return Utils.exists("/sys/kernel/thunderplug");
    }
}

/*
 * Reports whether the kernel exposes lazyplug, by checking that its sysfs folder exists.
 */
package cpu;

import app.reboot.Utils;

public final class CpuSupport {

    public static boolean hasLazyPlug() {
        return Utils.exists("/sys/module/lazyplug");
    }
}

/*
 * Maps each tunable screen class to the category under which its commands are saved for boot;
 * screens read it through getCategory, as SettingsFragment does when it builds its command runner.
 */
package boot;

import java.util.LinkedHashMap;

import app.kernel.tune.GammaFragment;
import app.kernel.tune.SettingsFragment;
import app.kernel.tune.SoundFragment;
import app.kernel.tune.ThermalFragment;
import app.kernel.tune.WakeFragment;
import tune.CoreValuesFragment;
import tune.CpuFragment;
import tune.IoAdvancedFragment;
import tune.IoFragment;

/** The category under which each screen saves its commands for boot. */
public final class ApplyOnBoot {

    /**
     * Linked, so iteration follows the order of the puts.
     */
    public static final LinkedHashMap<Class<?>, String> categories = new LinkedHashMap<>();

    static {
        categories.put(GammaFragment.class, "screen_onboot");
        categories.put(SoundFragment.class, "sound_onboot");
        categories.put(SettingsFragment.class, "led_onboot");
        categories.put(ThermalFragment.class, "thermal_onboot");
        categories.put(WakeFragment.class, "wake_onboot");
        categories.put(CpuFragment.class, "cpu_onboot");
        categories.put(CoreValuesFragment.class, "core_onboot");
        categories.put(IoFragment.class, "ioadv_onboot");
        categories.put(IoAdvancedFragment.class, "io_onboot");
    }

    public static String getCategory(Class<?> screen) {
        // A class that is not listed, such as HotplugFragment, gets null.
        return categories.get(screen);
    }
}

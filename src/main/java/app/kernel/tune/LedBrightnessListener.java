/*
 * Writes a changed LED brightness value to a sysfs node, then schedules a refresh of the
 * preference.
 */
package app.kernel.tune;

import preference.IntPreference;
import shell.Commands;
import tune.ScreenUtils;

public class LedBrightnessListener implements IntPreference.ValueListener {

    public final SettingsFragment fragment;
    public final IntPreference preference;

    public LedBrightnessListener(SettingsFragment settingsFragment, IntPreference ledBrightnessPref) {
        fragment = settingsFragment;
        preference = ledBrightnessPref;
    }

    @Override
    public void onValueReset(IntPreference preference, int newValue, String key) {
    }

    @Override
    public void onValueChanged(IntPreference preference, int newValue, String key) {
        // Sends newValue as its decimal string, so 128 becomes "128". The path goes again with the
        // fragment's activity.
        fragment.commandRunner.run(Commands.write(String.valueOf(newValue), "/sys/devices/soc.0/78b6000.i2c/i2c-0/0-0030/leds/B/max_brightness"), "/sys/devices/soc.0/78b6000.i2c/i2c-0/0-0030/leds/B/max_brightness", fragment.getActivity());

        // Refreshes the field stored at construction, not the callback's shadowing preference
        // argument.
        ScreenUtils.refreshLater(this.preference, 8, fragment.handler, 500L);
    }

}

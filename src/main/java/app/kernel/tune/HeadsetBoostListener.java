/*
 * Echoes each new headset boost value from an IntPreference into the soundcontrol headset_boost
 * node and saves that write for boot under sound_onboot, using the owning SoundFragment's
 * activity.
 */
package app.kernel.tune;

import preference.IntPreference;
import shell.ShellUtils;

/**
 * Writes the headset boost level chosen in {@link SoundFragment} and keeps it
 * for boot under "sound_onboot".
 */
public class HeadsetBoostListener implements IntPreference.ValueListener {

    public final SoundFragment owner;

    public HeadsetBoostListener(SoundFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBoostChanged(IntPreference preference, int value, String key) {
        // The int is turned into its decimal text, e.g. 5 becomes "5", before it is echoed.
        ShellUtils.runAndSaveOnBoot(
                ShellUtils.echoCommand(String.valueOf(value), "/sys/devices/virtual/misc/soundcontrol/headset_boost"),
                "sound_onboot",
                "/sys/devices/virtual/misc/soundcontrol/headset_boost",
                owner.getActivity());
    }

    @Override
    public void onBoostIdle(IntPreference preference, int value, String key) {
    }
}

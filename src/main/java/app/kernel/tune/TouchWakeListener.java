/*
 * Writes a level from a FrequencyPreference to one touch or wake node of the owning WakeFragment,
 * picked by kind, then posts a WakeLevelTask on the owner's handler 500 ms later to refresh the
 * source. Kinds 0 to 2 write through helper objects held by the owner, while 3, 4 and every other
 * kind use runAndSaveOnBoot under wake_onboot.
 */
package app.kernel.tune;

import preference.FrequencyPreference;
import shell.ShellUtils;
import app.reboot.Utils;

/**
 * Writes a touch or wake level chosen in {@link WakeFragment} and refreshes
 * the preference shortly after.
 */
public final class TouchWakeListener implements FrequencyPreference.LevelListener {

    /**
     * Values other than 0 to 4 go to the default branch, which writes the wakeSetting node.
     */
    public final int kind;
    public final WakeFragment owner;
    public final FrequencyPreference source;

    public TouchWakeListener(WakeFragment owner, FrequencyPreference source, int kind) {
        this.owner = owner;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onLevelChanged(FrequencyPreference preference, int value, String key) {
        switch (kind) {
            case 0: owner.touchControl.writeValue(ShellUtils.echoCommand(String.valueOf(value), owner.touchControl.valuePath),
                        owner.touchControl.valuePath, owner.getActivity());
                // The number given to WakeLevelTask differs from kind, e.g. kind 0 posts 4 and
                // kind 4 posts 0.
                owner.handler.postDelayed(new WakeLevelTask(owner, source, 4), 500L); break;
            case 1: {
                // The proc node is used when it exists, otherwise the android_touch node, and the
                // chosen path goes both into the command and to writeSweep.
                String path = Utils.exists("/proc/touchpanel/sweep_wake_enable")
                        ? "/proc/touchpanel/sweep_wake_enable" : "/sys/android_touch/s2w_s2sonly";
                owner.sweepWake.writeSweep(ShellUtils.echoCommand(String.valueOf(value), path), path, owner.getActivity());
                owner.handler.postDelayed(new WakeLevelTask(owner, source, 5), 500L); break;
            }
            // Only for that one tsp path is the value mapped, 0 to "OFF" and any other value to
            // "AUTO"; other paths get the number as text.
            case 2:
                // this panel takes OFF/AUTO instead of a number
                owner.touchPanel.writeMode(ShellUtils.echoCommand(
                        owner.touchPanel.modePath.equals("/sys/devices/f9966000.i2c/i2c-1/1-004a/tsp")
                                ? value == 0 ? "OFF" : "AUTO"
                                : String.valueOf(value), owner.touchPanel.modePath),
                        owner.touchPanel.modePath, owner.getActivity());
                owner.handler.postDelayed(new WakeLevelTask(owner, source, 2), 500L); break;
            case 3: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(String.valueOf(value), owner.wakeSwitch.switchPath),
                        "wake_onboot", owner.wakeSwitch.switchPath, owner.getActivity());
                owner.handler.postDelayed(new WakeLevelTask(owner, source, 3), 500L); break;
            case 4: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(String.valueOf(value), owner.wakeOption.optionPath),
                        "wake_onboot", owner.wakeOption.optionPath, owner.getActivity());
                owner.handler.postDelayed(new WakeLevelTask(owner, source, 0), 500L); break;
            default: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(String.valueOf(value), owner.wakeSetting.settingPath),
                        "wake_onboot", owner.wakeSetting.settingPath, owner.getActivity());
                owner.handler.postDelayed(new WakeLevelTask(owner, source, 1), 500L); break;
        }
    }
}

/*
 * Runnable that reads a wake node's text and shows it in a row, looking the path up in the owner's
 * holders when it runs, so the owner's onCreateView must have run first.
 */
package app.kernel.tune;

import app.reboot.Utils;
import preference.FrequencyPreference;

/** Re-reads the wake node that the tag names into its row. */
public final class WakeLevelTask implements Runnable {

    public final WakeFragment owner;
    public final FrequencyPreference source;
    public final int tag;

    public WakeLevelTask(WakeFragment owner, FrequencyPreference source, int tag) {
        this.owner = owner;
        this.source = source;
        this.tag = tag;
    }

    @Override
    public void run() {
        String path;
        switch (tag) {
            case 0: path = owner.wakeOption.optionPath; break;
            case 1: path = owner.wakeSetting.settingPath; break;
            case 2: path = owner.touchPanel.modePath; break;
            case 3: path = owner.wakeSwitch.switchPath; break;
            case 4: path = owner.touchControl.valuePath; break;
            // Any other tag, such as 5, takes the sweep path, worked out anew on this call.
            default: path = owner.sweepWake.sweepPath(); break;
        }
        source.show(Utils.readFile(path));
    }
}

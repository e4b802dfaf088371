package app.kernel.tune;

import preference.ToggleTunable;
import shell.ShellExec;

/** Refreshes a toggle: tag 7 from whether the thermald service runs, any other tag from its node. */
public final class ToggleTask implements Runnable {

    public final ToggleTunable source;
    public final int tag;

    public ToggleTask(ToggleTunable source, int tag) {
        this.source = source;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (tag == 7) {
            source.checked = ShellExec.runAndGetOutput("getprop init.svc.thermald").equals("running");
            source.refreshChecked();
        } else {
            source.reread();
        }
    }
}

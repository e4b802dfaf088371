package app.ui.listeners;

import com.smartpack.kernelmanager.activities.TerminalActivity;

import app.reboot.Utils;
import tune.CoreValuesFragment;

/**
 * Kind 3 shows the running terminal's output so far, after the earlier output, and stops the
 * refresh thread once the command is done. Any other kind re-reads the per-core values.
 */
public final class UiRunnable implements Runnable {

    public final Object owner;
    public final int kind;

    public UiRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                TerminalRefreshThread thread = (TerminalRefreshThread) owner;
                TerminalActivity a = thread.activity;
                if (!a.running) {
                    thread.interrupt();
                } else if (a.savedOutput != null && a.savedOutput.length() > 0) {
                    a.outputView.setText(a.savedOutput + "\n\n" + Utils.join(a.results));
                } else {
                    a.outputView.setText(Utils.join(a.results));
                }
                break;
            }
            default: {
                ((CoreValuesFragment) owner).refresh();
                break;
            }
        }
    }
}

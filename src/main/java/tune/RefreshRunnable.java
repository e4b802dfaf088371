package tune;

import preference.FrequencyPreference;

/** Re-reads a row of the IO screen after a write. */
public final class RefreshRunnable implements Runnable {

    public final IoFragment fragment;
    public final FrequencyPreference row;
    public final int kind;

    public RefreshRunnable(IoFragment fragment, FrequencyPreference row, int kind) {
        this.fragment = fragment;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void run() {
        row.reread();
    }
}

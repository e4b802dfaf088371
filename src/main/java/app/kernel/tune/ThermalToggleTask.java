/*
 * Runnable that, each time it runs, re-reads one ThermalFragment switch row from its node; the
 * fragment and the kind are kept alongside that row.
 */
package app.kernel.tune;

import preference.ToggleTunable;

/** Re-reads a thermal switch of {@link ThermalFragment} (kind 0: enabled, 1: vdd_restriction). */
public final class ThermalToggleTask implements Runnable {

    public final ThermalFragment owner;
    public final ToggleTunable source;
    public final int kind;

    public ThermalToggleTask(ThermalFragment owner, ToggleTunable source, int kind) {
        this.owner = owner;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        source.reread();
    }
}

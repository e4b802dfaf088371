/*
 * Builds the hotplug screen: twenty-four alucard rows (frequency, load, rate and run queue for six
 * core keys) go to a HotplugApplier, whose applyHotplug call decides which of them join the
 * screen, and only those are then read from their nodes. Two CpuHotplugTask runs follow on the
 * calling thread, one for thunderplug and one for lazyplug, each given path-less rows and the same
 * container.
 */
package app.kernel.tune;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import preference.FrequencyPreference;
import preference.IntPreference;
import preference.RatePreference;
import preference.SysfsWriter;
import preference.ToggleTunable;

/** The alucard, thunderplug and lazyplug hotplug drivers' tunables, as far as the kernel has them. */
public class HotplugFragment extends Fragment {

    static final String ALUCARD = "/sys/kernel/alucard_hotplug/hotplug_";
    /**
     * Core keys for the frequency, load and rate rows; they form nodes such as
     * /sys/kernel/alucard_hotplug/hotplug_freq_2_0.
     */
    static final String[] CORES = {"1_1", "2_0", "2_1", "3_0", "3_1", "4_0"};
    /** The rq group's order in {@link HotplugApplier}. */
    static final String[] RQ_CORES = {"1_1", "2_1", "2_0", "3_0", "3_1", "4_0"};

    public HotplugApplier applier;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        SysfsWriter rows = new SysfsWriter(c);
        FrequencyPreference[] freq = new FrequencyPreference[6];
        IntPreference[] load = new IntPreference[6];
        RatePreference[] rate = new RatePreference[6];
        RatePreference[] rq = new RatePreference[6];
        // One index is not one core key across all groups: at i = 1 the frequency row uses 2_0
        // while the run queue row uses 2_1, because RQ_CORES swaps its second and third keys.
        for (int i = 0; i < 6; i++) {
            freq[i] = new FrequencyPreference(c, "Frequency " + CORES[i], ALUCARD + "freq_" + CORES[i]);
            load[i] = new IntPreference(c, "Load " + CORES[i], ALUCARD + "load_" + CORES[i]);
            rate[i] = new RatePreference(c, "Rate " + CORES[i], ALUCARD + "rate_" + CORES[i]);
            rq[i] = new RatePreference(c, "Run queue " + RQ_CORES[i], ALUCARD + "rq_" + RQ_CORES[i]);
        }
        // Arguments go group by group, six each: frequencies, loads, rates, then run queues.
        applier = new HotplugApplier(this, rows, freq[0], freq[1], freq[2], freq[3], freq[4], freq[5],
                load[0], load[1], load[2], load[3], load[4], load[5], rate[0], rate[1], rate[2], rate[3], rate[4],
                rate[5], rq[0], rq[1], rq[2], rq[3], rq[4], rq[5]);
        // Must come before the loop below, which tells the kept rows by their parent.
        HotplugApplier.applyHotplug(applier, true);
        // Only the rows that applyHotplug kept have a node to read.
        for (int i = 0; i < 6; i++) {
            if (freq[i].getParent() != null) freq[i].reread();
            if (load[i].getParent() != null) load[i].reread();
            if (rate[i].getParent() != null) rate[i].reread();
            if (rq[i].getParent() != null) rq[i].reread();
        }
        new CpuHotplugTask(new FrequencyPreference(c, "Thunderplug profile", null), rows,
                new IntPreference(c, "Thunderplug sampling rate", null),
                new IntPreference(c, "Thunderplug load threshold", null),
                new IntPreference(c, "Thunderplug suspended cores", null),
                new ToggleTunable(c, "Thunderplug touch boost", null)).run();
        // Unlike the thunderplug call, the toggle comes first here, before the three number rows.
        new CpuHotplugTask(new FrequencyPreference(c, "Lazyplug profile", null), rows,
                new ToggleTunable(c, "Lazyplug touch boost", null),
                new IntPreference(c, "Lazyplug hysteresis", null),
                new IntPreference(c, "Lazyplug run threshold", null),
                new IntPreference(c, "Lazyplug possible cores", null)).run();
        return rows;
    }
}

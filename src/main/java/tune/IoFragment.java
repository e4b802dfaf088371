/*
 * Builds up to two rows for the internal storage's queue: a choice row for scheduler and a number
 * row for nr_requests. Each row is added only if its node exists and is read once before it is
 * shown. Both rows hand changes to a CallbackDispatcher of kind 0 with their own row.
 */
package tune;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.reboot.Utils;
import app.ui.listeners.CallbackDispatcher;
import io.Io;
import preference.FrequencyPreference;
import preference.RatePreference;
import preference.SysfsWriter;

/** The scheduler and queue size of the internal storage's block device. */
public class IoFragment extends Fragment {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Io io = new Io();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        SysfsWriter rows = new SysfsWriter(c);
        // Each path gets a fresh StringBuilder because queuePath appends to the builder it is
        // given, and reusing one would join the two paths.
        String scheduler = ScreenUtils.queuePath(c, new StringBuilder("/sys/block/"), "/queue/", "scheduler");
        if (Utils.exists(scheduler)) {
            FrequencyPreference row = new FrequencyPreference(c, "Scheduler", scheduler,
                    Utils.readFile(scheduler).replaceAll("[\\[\\]]", "").split("\\s+"));
            row.reread();
            row.listener = new CallbackDispatcher(this, row, 0);
            rows.addItem(row);
        }
        String requests = ScreenUtils.queuePath(c, new StringBuilder("/sys/block/"), "/queue/", "nr_requests");
        if (Utils.exists(requests)) {
            RatePreference row = new RatePreference(c, "Queue size", requests);
            row.reread();
            row.listener = new CallbackDispatcher(this, row, 0);
            rows.addItem(row);
        }
        return rows;
    }
}

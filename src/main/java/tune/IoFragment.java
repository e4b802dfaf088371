package tune;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.b_2;
import androidx.fragment.app.m;

import app.reboot.Utils;
import app.ui.listeners.CallbackDispatcher;
import io.Io;
import preference.FrequencyPreference;
import preference.RatePreference;
import preference.SysfsWriter;

/** The scheduler and queue size of the internal storage's block device. */
public class IoFragment extends m {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Io io = new Io();

    @Override
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        SysfsWriter rows = new SysfsWriter(c);
        String scheduler = b_2.i(c, b_2.u("/sys/block/"), "/queue/", "scheduler");
        if (Utils.exists(scheduler)) {
            FrequencyPreference row = new FrequencyPreference(c, "Scheduler", scheduler,
                    Utils.readFile(scheduler).replaceAll("[\\[\\]]", "").split("\\s+"));
            row.reread();
            row.listener = new CallbackDispatcher(this, row, 0);
            rows.addItem(row);
        }
        String requests = b_2.i(c, b_2.u("/sys/block/"), "/queue/", "nr_requests");
        if (Utils.exists(requests)) {
            RatePreference row = new RatePreference(c, "Queue size", requests);
            row.reread();
            row.listener = new CallbackDispatcher(this, row, 0);
            rows.addItem(row);
        }
        return rows;
    }
}

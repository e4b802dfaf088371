/*
 * Shows at most one row, for the sched balance policy node, and only when that node exists. The
 * choices are the words read from available_sched_balance_policy, and the current value is read
 * before the row is shown. Changes go to a CallbackDispatcher of kind 1 carrying the row.
 */
package tune;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.reboot.Utils;
import app.ui.listeners.CallbackDispatcher;
import preference.FrequencyPreference;
import preference.SysfsWriter;

public class CpuFragment extends Fragment {

    /**
     * Both node names are appended straight to this prefix, so the trailing slash is required.
     */
    static final String POLICY = "/sys/devices/system/cpu/sched_balance_policy/";

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SysfsWriter rows = new SysfsWriter(inflater.getContext());
        if (Utils.exists(POLICY + "current_sched_balance_policy")) {
            FrequencyPreference row = new FrequencyPreference(inflater.getContext(), "Sched balance policy",
                    POLICY + "current_sched_balance_policy",
                    Utils.readFile(POLICY + "available_sched_balance_policy").split("\\s+"));
            row.reread();
            row.listener = new CallbackDispatcher(this, row, 1);
            rows.addItem(row);
        }
        return rows;
    }
}

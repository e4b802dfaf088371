/*
 * Uses the first path in PerCoreTunable.singleLine's keys that exists, makes one RatePreference
 * per core key it reports, and then stops looking. rows and cores are parallel lists: entry i of
 * one belongs to entry i of the other. Each row's changes go to a CallbackDispatcher of kind 2
 * carrying its core.
 */
package tune;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.reboot.Utils;
import app.ui.listeners.CallbackDispatcher;
import cpu.PerCoreTunable;
import preference.RatePreference;
import preference.SysfsWriter;

/** One row per core of the first per-core node that the kernel has. */
public class CoreValuesFragment extends Fragment {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public PerCoreTunable tunable;
    public final List<RatePreference> rows = new ArrayList<>();
    public final List<String> cores = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SysfsWriter list = new SysfsWriter(inflater.getContext());
        for (String path : PerCoreTunable.singleLine.keySet()) {
            if (Utils.exists(path)) {
                tunable = new PerCoreTunable(path);
                for (String core : tunable.keys()) {
                    RatePreference row = new RatePreference(inflater.getContext(), "Core " + core, path);
                    row.listener = new CallbackDispatcher(this, core, 2);
                    rows.add(row);
                    cores.add(core);
                    list.addItem(row);
                }
                refresh();
                // Only the first existing node is shown; later keys are not checked.
                break;
            }
        }
        return list;
    }

    /** Shows each core's value as the node holds it now; a core that the node leaves out keeps its value. */
    public void refresh() {
        List<String> keys = tunable.keys();
        List<String> values = tunable.values();
        for (int i = 0; i < rows.size(); i++) {
            // Cores are matched by name, not by position. With cores [0, 1, 2], new keys [0, 2]
            // and values [300, 500], core 2's row gets 500 and core 1's row keeps its old value.
            int at = keys.indexOf(cores.get(i));
            if (at >= 0) rows.get(i).value = values.get(at);
            // Every row is redrawn, even one whose value did not change.
            rows.get(i).refresh();
        }
    }
}

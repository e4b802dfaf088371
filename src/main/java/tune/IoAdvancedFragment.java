/*
 * Adds one row per Io.Storage whose /sys/block folder exists. Each row is labelled by io.getName,
 * and its tap goes to a CallbackDispatcher of kind 5 with that storage.
 */
package tune;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.reboot.Utils;
import app.ui.listeners.CallbackDispatcher;
import io.Io;
import items.ClickableItem;
import preference.SysfsWriter;

/** One row per storage; a tap opens its IO scheduler's tunables. */
public class IoAdvancedFragment extends Fragment {

    public final Io io = new Io();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SysfsWriter rows = new SysfsWriter(inflater.getContext());
        for (Io.Storage storage : Io.Storage.values()) {
            // storage.block is appended after the folder prefix, so a storage the device lacks
            // gets no row.
            if (Utils.exists("/sys/block/" + storage.block)) {
                rows.addItem(new ClickableItem(inflater.getContext(), io.getName(storage),
                        new CallbackDispatcher(this, storage, 5)));
            }
        }
        return rows;
    }
}

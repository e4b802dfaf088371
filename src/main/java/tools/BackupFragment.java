/*
 * Adds a row only for each partition whose block path exists. A tap opens a name prompt whose
 * answer goes to a CallbackDispatcher of kind 10 carrying that partition. The scroll view is also
 * kept in rootView.
 */
package tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.reboot.DialogUtils;
import app.reboot.Utils;
import app.ui.listeners.CallbackDispatcher;
import backup.Backup;
import items.ClickableItem;
import preference.SysfsWriter;

/** One row per partition that the device has; a tap asks for the backup's name. */
public class BackupFragment extends Fragment {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SysfsWriter rows = new SysfsWriter(inflater.getContext());
        for (Backup.Partition partition : Backup.Partition.values()) {
            // Partitions the device lacks get no row, so the screen can be empty.
            if (Utils.exists(Backup.getBlock(partition))) {
                rows.addItem(new ClickableItem(inflater.getContext(), "Back up " + partition.name().toLowerCase(),
                        item -> DialogUtils.textInput("Backup name", "", new CallbackDispatcher(this, partition, 10),
                                inflater.getContext())));
            }
        }
        return rootView = rows;
    }
}

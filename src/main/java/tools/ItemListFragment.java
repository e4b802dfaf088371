/*
 * reload clears the list and rebuilds one row per file found in each partition's backup folder.
 * reload can be called again to show the folders' current contents. Each row's tap goes to a
 * CallbackDispatcher of kind 0 carrying that file's Item. deleteDialog is the field that the
 * dismiss listener clears.
 */
package tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.File;

import app.ui.listeners.CallbackDispatcher;
import backup.Backup;
import dialog.AlertDialogBuilder;
import items.ClickableItem;
import preference.SysfsWriter;

/** The backups made, one row each; a tap asks whether to delete it. */
public class ItemListFragment extends Fragment {

    public static final class Item {
        public final String name;
        public final File file;

        public Item(File file) {
            this.name = file.getName();
            this.file = file;
        }
    }

    public AlertDialogBuilder deleteDialog;
    public SysfsWriter rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rows = new SysfsWriter(inflater.getContext());
        reload();
        return rows;
    }

    public void reload() {
        // Clearing first keeps a repeated reload from doubling the rows.
        rows.list.removeAllViews();
        for (Backup.Partition partition : Backup.Partition.values()) {
            File[] files = new File(Backup.getPath(partition, requireActivity())).listFiles();
            // listFiles gives null for a folder that is missing or unreadable, so that partition
            // adds no rows.
            if (files == null) continue;
            for (File file : files) {
                Item item = new Item(file);
                rows.addItem(new ClickableItem(rows.getContext(), item.name, new CallbackDispatcher(this, item, 0)));
            }
        }
    }
}

/*
 * reload lists Common.tunablesPath through the root shell and makes one editable row per name,
 * showing that file's value. If nothing is listed, a single error text is shown instead. Row edits
 * go to a CallbackDispatcher of kind 6. apply writes a value with echo and saves the command for
 * boot under Common.tunablesCategory, with the given id.
 */
package tune;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.reboot.Utils;
import app.ui.listeners.CallbackDispatcher;
import common.Common;
import items.InputItem;
import preference.SysfsWriter;
import shell.ShellExec;
import shell.ShellUtils;

/** One row per file of {@link Common#tunablesPath}, with its value. */
public class TunablesFragment extends Fragment {

    public SysfsWriter rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rows = new SysfsWriter(inflater.getContext());
        reload();
        return rows;
    }

    public void reload() {
        // Rows are cleared first so that reload can run again without duplicates.
        rows.list.removeAllViews();
        List<String> names = new ArrayList<>();
        // ls errors are discarded, so a missing folder yields no lines instead of an error line
        // being shown as a name.
        ShellExec.runAndCollect("ls " + Common.tunablesPath + " 2>/dev/null", names);
        if (names.isEmpty()) {
            TextView error = new TextView(rows.getContext());
            error.setText(Common.tunablesError);
            rows.addItem(error);
        }
        for (String name : names) {
            rows.addItem(new InputItem(rows.getContext(), name, Utils.readFile(Common.tunablesPath + "/" + name),
                    new CallbackDispatcher(this, name, 6)));
        }
    }

    public void apply(String path, String value, String id) {
        ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(value, path), Common.tunablesCategory, id, getActivity());
    }
}

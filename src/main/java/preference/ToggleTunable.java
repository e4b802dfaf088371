/*
 * Binds one text row to one node path. reread loads the node and shows the title over On or Off. A
 * tap opens a two-item dialog; the choice sets checked, redraws the row and then reports to the
 * listener.
 */
package preference;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import app.reboot.Utils;

/** A row that shows whether its node is on ("1" or "Y"); a tap offers On and Off. */
public class ToggleTunable extends TextView {

    public interface ToggleListener {
        void onToggled(ToggleTunable tunable, boolean isChecked);
    }

    public final String title;
    public final String path;
    public boolean checked;
    public ToggleListener listener;

    public ToggleTunable(Context context, String title, String path) {
        super(context);
        this.title = title;
        this.path = path;
        setOnClickListener(v -> {
            // A tap does nothing while listener is null, so a row is read-only until a listener is
            // assigned.
            if (listener != null) new AlertDialog.Builder(context).setTitle(title)
                    .setItems(new String[]{"On", "Off"}, (d, i) -> {
                        // Index 0 is On and 1 is Off, matching the order of the items array.
                        checked = i == 0;
                        refreshChecked();
                        listener.onToggled(this, checked);
                    }).show();
        });
    }

    public void refreshChecked() {
        setText(title + "\n" + (checked ? "On" : "Off"));
    }

    public void reread() {
        String text = Utils.readFile(path);
        // Only an exact "1" or "Y" counts as on; "0", "N" or anything else shows Off.
        checked = text.equals("1") || text.equals("Y");
        refreshChecked();
    }
}

/*
 * Shows a title with its node's text and lets a tap replace it: through a list dialog when choices
 * were given, and through a text input otherwise. Both paths go through set, which stores the
 * value, redraws the row, then tells the listener.
 */
package preference;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import app.reboot.DialogUtils;
import app.reboot.Utils;

/** A row that shows its node's text; a tap lists its choices, or asks for a text where it has none. */
public class RatePreference extends TextView {

    public interface OnValueChangedListener {
        void onValueChanged(RatePreference preference, String newValue);
    }

    /** The same listener under the name that the gamma screen implements. */
    public interface RateListener extends OnValueChangedListener {
        void onGammaChanged(RatePreference preference, String newValue);

        @Override
        default void onValueChanged(RatePreference preference, String newValue) {
            onGammaChanged(preference, newValue);
        }
    }

    public final String title;
    public final String path;
    public final String[] choices;
    /**
     * Starts empty, so the row and the text input's default show nothing until reread or set runs.
     */
    public String value = "";
    public OnValueChangedListener listener;

    public RatePreference(Context context, String title, String path, String... choices) {
        super(context);
        this.title = title;
        this.path = path;
        this.choices = choices;
        setOnClickListener(v -> {
            // This early return is what lets set call listener without a null check, so listener
            // must stay set while a dialog is open.
            if (listener == null) return;
            if (choices.length > 0) {
                new AlertDialog.Builder(context).setTitle(title).setItems(choices, (d, i) -> set(choices[i])).show();
            } else {
                DialogUtils.textInput(title, value, this::set, context);
            }
        });
    }

    private void set(String newValue) {
        value = newValue;
        refresh();
        listener.onValueChanged(this, newValue);
    }

    public void refresh() {
        setText(title + "\n" + value);
    }

    public void reread() {
        // Takes the node's text as read, untrimmed, and does not notify the listener.
        value = Utils.readFile(path);
        refresh();
    }
}

/*
 * Shows a title with a number read from its node and, on a tap, asks for a new number through
 * DialogUtils. A tap does nothing until listener is set. After input the new value is shown, and
 * the listener gets onValueChanged and then onValueReset, both keyed by the node path.
 */
package preference;

import android.content.Context;
import android.widget.TextView;

import app.reboot.DialogUtils;
import app.reboot.Utils;

/** A row that shows its node's number; a tap asks for a new one. */
public class IntPreference extends TextView {

    /** A value is set, then left; each listener names the two steps its own way. */
    public interface ValueListener {
        /**
         * Forwards to onBoostChanged, so an implementer can override either name and still be
         * called.
         */
        default void onValueChanged(IntPreference preference, int value, String key) {
            onBoostChanged(preference, value, key);
        }

        default void onBoostChanged(IntPreference preference, int value, String key) {
        }

        /**
         * Forwards to onBoostIdle in the same way.
         */
        default void onValueReset(IntPreference preference, int value, String key) {
            onBoostIdle(preference, value, key);
        }

        default void onBoostIdle(IntPreference preference, int value, String key) {
        }
    }

    public final String title;
    public final String path;
    public int value;
    public ValueListener listener;

    public IntPreference(Context context, String title, String path) {
        super(context);
        this.title = title;
        this.path = path;
        setOnClickListener(v -> {
            if (listener != null) DialogUtils.textInput(title, String.valueOf(value), text -> {
                value = Utils.toInt(text);
                refreshValue();
                // Both calls run one after the other with the same value, so a listener always
                // sees the change step followed by the reset step.
                listener.onValueChanged(this, value, path);
                listener.onValueReset(this, value, path);
            }, context);
        });
    }

    public void refreshValue() {
        setText(title + "\n" + value);
    }

    public void reread() {
        // Rereads the node and redraws the row without calling the listener.
        value = Utils.toInt(Utils.readFile(path));
        refreshValue();
    }
}

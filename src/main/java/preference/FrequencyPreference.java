package preference;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.reboot.Utils;

/** A row that shows a level of its node, by name where it has choices; a tap lists the choices. */
public class FrequencyPreference extends TextView {

    public interface OnItemSelectedListener {
        void onItemSelected(FrequencyPreference row, int value, String newValue);
    }

    /** The same listener under the name that the wake screen implements. */
    public interface LevelListener extends OnItemSelectedListener {
        void onLevelChanged(FrequencyPreference row, int value, String key);

        @Override
        default void onItemSelected(FrequencyPreference row, int value, String newValue) {
            onLevelChanged(row, value, newValue);
        }
    }

    public final String title;
    public final String path;
    public final String[] choices;
    public int level;
    public OnItemSelectedListener listener;

    public FrequencyPreference(Context context, String title, String path, String... choices) {
        super(context);
        this.title = title;
        this.path = path;
        this.choices = choices;
        setOnClickListener(v -> {
            if (listener != null) new AlertDialog.Builder(context).setTitle(title).setItems(choices, (d, i) -> {
                setLevel(i);
                listener.onItemSelected(this, i, choices[i]);
            }).show();
        });
    }

    public void setLevel(int level) {
        this.level = level;
        setText(title + "\n" + (level >= 0 && level < choices.length ? choices[level] : String.valueOf(level)));
    }

    /** Shows the node's text: the choice it names (the one in brackets where it lists them all), else its number. */
    public void show(String text) {
        Matcher selected = Pattern.compile("\\[(.*?)]").matcher(text);
        if (selected.find()) text = selected.group(1);
        int i = Arrays.asList(choices).indexOf(text);
        setLevel(i >= 0 ? i : Utils.toInt(text));
    }

    public void reread() {
        show(Utils.readFile(path));
    }
}

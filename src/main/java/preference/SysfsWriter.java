package preference;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/** A screen's list of rows: a row is added once, and removed if it is there. */
public class SysfsWriter extends ScrollView {

    public final LinearLayout list;

    public SysfsWriter(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    public void addItem(View row) {
        if (row.getParent() == null) list.addView(row);
    }

    public void removeItem(View row) {
        list.removeView(row);
    }

    public void add(View row) {
        addItem(row);
    }

    public void remove(View row) {
        removeItem(row);
    }
}

package items;

import android.content.Context;
import android.widget.TextView;

/** A row that hands a tap on to its listener. */
public class ClickableItem extends TextView {

    public interface OnItemClickListener {
        void onItemClick(ClickableItem item);
    }

    public ClickableItem(Context context, String text, OnItemClickListener listener) {
        super(context);
        setText(text);
        setOnClickListener(v -> listener.onItemClick(this));
    }
}

package items;

import android.content.Context;
import android.widget.TextView;

import app.reboot.DialogUtils;

/** A row with a title and a text; a tap asks for a new text and hands it to the listener. */
public class InputItem extends TextView {

    public interface OnInputListener extends DialogUtils.OnTextInputListener {
    }

    public InputItem(Context context, String title, String text, OnInputListener listener) {
        super(context);
        setText(title + "\n" + text);
        setOnClickListener(v -> DialogUtils.textInput(title, text, listener, context));
    }
}

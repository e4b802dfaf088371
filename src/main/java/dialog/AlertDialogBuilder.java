package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Gathers a dialog's parts, then show() shows it as a framework AlertDialog. */
public class AlertDialogBuilder {

    /** The message and the dismiss listener of the dialog. */
    public static final class Params {
        public CharSequence mMessage;
        public DialogInterface.OnDismissListener mOnDismissListener;
    }

    public final Params P = new Params();
    /** Called on dismissal through a {@link DismissListenerWrapper}. */
    public DialogInterface.OnDismissListener dismissListener;
    private final AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        builder.setItems(items, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialog show() {
        return builder.setMessage(P.mMessage).setOnDismissListener(P.mOnDismissListener).show();
    }
}

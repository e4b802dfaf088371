package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Gathers a dialog's parts, then h() shows it as a framework AlertDialog. */
public class AlertDialogBuilder {

    /** The message (g) and the dismiss listener (o) of the dialog. */
    public static final class Params {
        public CharSequence g;
        public DialogInterface.OnDismissListener o;
    }

    public final Params a = new Params();
    /** Called on dismissal through a {@link DismissListenerWrapper}. */
    public DialogInterface.OnDismissListener dismissListener;
    private final AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder q(CharSequence[] items, DialogInterface.OnClickListener listener) {
        builder.setItems(items, listener);
        return this;
    }

    public AlertDialogBuilder s(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialogBuilder u(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialog h() {
        return builder.setMessage(a.g).setOnDismissListener(a.o).show();
    }
}

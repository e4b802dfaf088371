package dialog;

import android.content.DialogInterface;

/** Hands a dialog's dismissal on to the dismiss listener that its builder holds. */
public final class DismissListenerWrapper implements DialogInterface.OnDismissListener {

    public final AlertDialogBuilder builder;

    public DismissListenerWrapper(AlertDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (builder.dismissListener != null) builder.dismissListener.onDismiss(dialog);
    }
}

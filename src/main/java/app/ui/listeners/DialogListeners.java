package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Shared instances passed as the No button's listener. The dialog closes itself, so no branch has
 * any work to do.
 */
public final class DialogListeners implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogListeners(int kind) {
        this.kind = kind;
    }

    public static final DialogListeners DELETE_DIALOG = new DialogListeners(0);
    public static final DialogListeners SUBMIT_DIALOG = new DialogListeners(1);
    public static final DialogListeners CLEAR_DIALOG = new DialogListeners(2);

    @Override
    public void onClick(DialogInterface d, int which) {
    }
}

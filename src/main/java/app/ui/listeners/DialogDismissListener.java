/*
 * Holds two shared dismiss listeners that differ only in kind; dismissing a dialog that uses
 * either one runs no code.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    /**
     * Set as the builder's dismiss listener when a submit confirmation is shown.
     */
    public static final DialogDismissListener ON_DISMISS_ACTIVITY =
            new DialogDismissListener(0);
    public static final DialogDismissListener ON_DISMISS_DEFAULT =
            new DialogDismissListener(1);

    @Override
    public final void onDismiss(DialogInterface d) {
        // Neither dialog needs any work when it is dismissed
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                break;
            }
        }
    }
}

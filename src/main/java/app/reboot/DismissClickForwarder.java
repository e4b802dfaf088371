/*
 * Adapts a click listener to dismiss events, calling it with which set to 0 when the dialog is
 * dismissed.
 */
package app.reboot;

import android.content.DialogInterface;

// On dismiss, forwards to the given OnClickListener with which = 0.
public final class DismissClickForwarder implements DialogInterface.OnDismissListener {
    public final int kind;
    public final DialogInterface.OnClickListener listener;

    public DismissClickForwarder(DialogInterface.OnClickListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Both branches act alike for every kind; a null listener makes dismissal do nothing.
        switch (kind) {
            case 0: {
                if (listener != null) listener.onClick(dialog, 0);
                return;
            }
            default: {
                if (listener != null) listener.onClick(dialog, 0);
                return;
            }
        }
    }
}

/*
 * Clears the fragment's deleteDialog when the dialog closes, so the fragment does not keep
 * pointing at a closed dialog.
 */
package tools;

import android.content.DialogInterface;

/** Forgets the list's delete dialog once it is dismissed. */
public final class FragmentDialogListener implements DialogInterface.OnDismissListener {

    public final ItemListFragment fragment;
    public final int kind;

    public FragmentDialogListener(ItemListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs on every dismissal, whichever way the dialog was closed.
        fragment.deleteDialog = null;
    }
}

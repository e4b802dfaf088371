/*
 * Builds the app's dialogs: a Cancel and Yes confirmation, the same with a dismiss listener, and a
 * one-line text prompt. The two builders only configure and return the builder, so the caller
 * shows it; textInput shows its dialog at once and returns it.
 */
package app.reboot;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.smartpack.kernelmanager.R;

import dialog.AlertDialogBuilder;

public final class DialogUtils {

    public interface OnTextInputListener {
        void onTextEntered(String text);
    }

    public static AlertDialogBuilder buildDialog(String message, DialogInterface.OnClickListener no,
            DialogInterface.OnClickListener yes, DialogInterface.OnDismissListener dismiss, Context context) {
        AlertDialogBuilder builder = buildConfirmDialog(message, no, yes, context);
        // Set after buildConfirmDialog, so the dismiss listener is added to its message and
        // buttons.
        builder.P.mOnDismissListener = dismiss;
        return builder;
    }

    public static AlertDialogBuilder buildConfirmDialog(String message, DialogInterface.OnClickListener no,
            DialogInterface.OnClickListener yes, Context context) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.P.mMessage = message;
        builder.setNegativeButton(context.getString(R.string.cancel), no);
        builder.setPositiveButton(context.getString(R.string.yes), yes);
        return builder;
    }

    /** Asks for a text, shown first as text; OK hands the entered text to the listener. */
    public static AlertDialog textInput(String title, String text, OnTextInputListener listener, Context context) {
        // Prefilled with text, so OK with no edits hands back the same text.
        EditText input = new EditText(context);
        input.setText(text);
        // Cancel has no listener, so it only closes the dialog; OK reads the field at tap time.
        return new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onTextEntered(input.getText().toString()))
                .show();
    }
}

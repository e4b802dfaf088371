/*
 * Handles three buttons of the update channel screen by kind: 0 goes back, 1 asks for confirmation
 * before submitting, and any other kind offers to clear every field.
 */
package app.ui.listeners;

import android.text.Editable;
import android.view.View;

import com.smartpack.kernelmanager.R;
import com.smartpack.kernelmanager.activities.UpdateChannelActivity;

import java.util.Objects;

import dialog.AlertDialogBuilder;
import dialog.DismissListenerWrapper;
import app.reboot.DialogUtils;
import app.reboot.Utils;

public final class UpdateChannelClickListener implements View.OnClickListener {

    public final int kind;
    public final UpdateChannelActivity activity;

    public UpdateChannelClickListener(UpdateChannelActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                UpdateChannelActivity a = activity;
                a.onBackPressed();
                break;
            }
            case 1: {
                UpdateChannelActivity a = activity;
                // Only name, version and download link are required; the other fields may be
                // empty.
                if (a.nameInput.getText() != null && !a.nameInput.getText().toString().equals("")
                        && a.versionInput.getText() != null && !a.versionInput.getText().toString().equals("")
                        && a.downloadInput.getText() != null && !a.downloadInput.getText().toString().equals("")) {
                    Editable text = a.nameInput.getText();
                    Objects.requireNonNull(text);
                    // The confirm dialog is titled with the entered name; confirming runs
                    // UpdateChannelActionListener kind 0.
                    AlertDialogBuilder builder = DialogUtils.buildConfirmDialog(text.toString(),
                            DialogListeners.SUBMIT_DIALOG, new UpdateChannelActionListener(a, 0), a);
                    // The dismiss listener and its wrapper are installed before show() is called.
                    builder.dismissListener = DialogDismissListener.ON_DISMISS_ACTIVITY;
                    DismissListenerWrapper wrapper = new DismissListenerWrapper(builder);
                    builder.P.mOnDismissListener = wrapper;
                    builder.show();
                } else {
                    Utils.snackbar(a.snackbarView, a.getString(R.string.submit_failed));
                }
                break;
            }
            default: {
                UpdateChannelActivity a = activity;
                // When every field is empty, only a snackbar appears and no dialog is built.
                if (a.hasInput()) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(a);
                    String message = a.getString(R.string.clear_all_summary) + " "
                            + a.getString(R.string.sure_question);
                    builder.P.mMessage = message;
                    builder.setNegativeButton(a.getString(R.string.cancel), DialogListeners.CLEAR_DIALOG);
                    // Yes runs UpdateChannelDialogListener kind 1, which sets all seven inputs to
                    // null; Cancel uses the shared CLEAR_DIALOG listener.
                    builder.setPositiveButton(a.getString(R.string.yes),
                            new UpdateChannelDialogListener(a, 1));
                    builder.show();
                } else {
                    Utils.snackbar(a.snackbarView, a.getString(R.string.clear_message));
                }
                break;
            }
        }
    }
}

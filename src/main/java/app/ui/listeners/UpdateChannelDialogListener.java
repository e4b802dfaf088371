package app.ui.listeners;

import android.content.DialogInterface;

import com.smartpack.kernelmanager.activities.UpdateChannelActivity;

/**
 * Kind 0 goes back as the system back does. Any other kind empties all seven input fields; that kind, 1,
 * is the Yes action of the clear-all dialog.
 */
public final class UpdateChannelDialogListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final UpdateChannelActivity activity;

    public UpdateChannelDialogListener(UpdateChannelActivity a, int kind) {
        this.kind = kind;
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        switch (kind) {
            case 0: {
                UpdateChannelActivity a = activity;
                a.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                UpdateChannelActivity a = activity;
                a.nameInput.setText(null);
                a.versionInput.setText(null);
                a.downloadInput.setText(null);
                a.changelogInput.setText(null);
                a.checksumInput.setText(null);
                a.supportInput.setText(null);
                a.donationInput.setText(null);
                break;
            }
        }
    }
}

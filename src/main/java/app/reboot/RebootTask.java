/*
 * Shows a non-cancelable "Rebooting..." progress dialog and reboots through a shell chain;
 * dismissDialog needs showDialog to have set progressDialog first.
 */
package app.reboot;

import android.app.ProgressDialog;
import android.content.Context;

import com.smartpack.kernelmanager.R;

import shell.ShellExec;
import tasks.ShellTask;

public class RebootTask extends ShellTask {
    public final Context context;
    public ProgressDialog progressDialog;

    public RebootTask(Context context) {
        this.context = context;
    }

    @Override
    public void dismissDialog() {
        // An IllegalArgumentException, thrown when the dialog's window is no longer attached, is
        // ignored.
        try {
            this.progressDialog.dismiss();
        } catch (IllegalArgumentException ignored) {

        }
    }

    @Override
    public void showDialog() {
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage(context.getString(R.string.rebooting) + "...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public void rebootDevice() {
        // Each step joined by && runs only if the one before it succeeds; sync runs before 3 is
        // written to drop_caches so dirty pages are flushed before page cache, dentries and inodes
        // are freed.
        ShellExec.exec("am broadcast android.intent.action.ACTION_SHUTDOWN && sync && echo 3 > /proc/sys/vm/drop_caches && sync && sleep 3 && reboot");
    }
}

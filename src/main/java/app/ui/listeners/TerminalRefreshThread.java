/*
 * Posts a UiRunnable with kind 3 to the activity's UI thread about every 100 ms until the thread
 * is interrupted.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;

import com.smartpack.kernelmanager.activities.TerminalActivity;

public class TerminalRefreshThread extends Thread {

    public final TerminalActivity activity;

    public TerminalRefreshThread(TerminalActivity a) {
        activity = a;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
        try {
            // An interrupt during sleep throws, and the catch ends the loop and the thread.
            while (!isInterrupted()) {
                Thread.sleep(100L);
                activity.runOnUiThread(new UiRunnable(this, 3));
            }
        } catch (InterruptedException ignored) {
        }
    }
}

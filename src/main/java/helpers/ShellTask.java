package helpers;

import android.os.Handler;
import android.os.Looper;

/** A task whose work runs off the main thread, between two steps on the main thread. */
public abstract class ShellTask {

    public void onPreExecute() {
    }

    public abstract void doInBackground();

    public void onPostExecute() {
    }

    /** Runs onPreExecute now, doInBackground on a new thread, then onPostExecute on the main thread. */
    public void execute() {
        onPreExecute();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            doInBackground();
            main.post(this::onPostExecute);
        }).start();
    }
}

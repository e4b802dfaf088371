package tasks;

/** {@link helpers.ShellTask} under the names that RebootTask gives its steps. */
public abstract class ShellTask extends helpers.ShellTask {

    public abstract void showDialog();

    public abstract void rebootDevice();

    public abstract void dismissDialog();

    @Override
    public void onPreExecute() {
        showDialog();
    }

    @Override
    public void doInBackground() {
        rebootDevice();
    }

    @Override
    public void onPostExecute() {
        dismissDialog();
    }
}

package picker;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads a folder's entries on its executor, then hands them on on the main thread. */
public abstract class FileLoader {

    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public List<String> files;

    public abstract List<String> load();

    public abstract void onLoaded(List<String> files);
}

package picker;

/** Kind 0 loads on the executor and posts kind 1, which hands the files on. */
public final class LoaderRunnable implements Runnable {

    public final FileLoader loader;
    public final int kind;

    public LoaderRunnable(FileLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            loader.files = loader.load();
            loader.handler.post(new LoaderRunnable(loader, 1));
        } else {
            loader.onLoaded(loader.files);
        }
    }
}

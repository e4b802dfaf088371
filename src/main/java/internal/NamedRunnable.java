package internal;

/**
 * Runnable that runs under the given thread name and restores the previous name afterwards.
 */
public abstract class NamedRunnable implements Runnable {

    public final String threadName;

    public NamedRunnable(String format, Object... args) {
        threadName = StringUtils.format(format, args);
    }

    public abstract void execute();

    @Override
    public final void run() {
        // The name is restored in finally, so a thread does not keep this name even when execute
        // throws.
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }

}

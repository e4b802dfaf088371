package shell;

import android.content.Context;

/** {@link ShellUtils} under the names that the LED screen calls; an instance saves under its category. */
public class Commands extends ShellUtils {

    public final String category;

    public Commands(String category) {
        this.category = category;
    }

    public static String write(String value, String path) {
        return echoCommand(value, path);
    }

    /** Runs the command and saves it for boot under this runner's category. */
    public void run(String command, String id, Context context) {
        runAndSaveOnBoot(command, category, id, context);
    }
}

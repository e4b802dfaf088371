/*
 * Forwards both calls unchanged to ShellUtils. runCommand runs the command and saves it for boot,
 * and writeCommand builds an echo of the value into the path.
 */
package root;

import android.content.Context;

import shell.ShellUtils;

/** The name under which CallbackDispatcher calls {@link ShellUtils}. */
public class Control extends ShellUtils {

    public static void runCommand(String command, String category, String id, Context context) {
        runAndSaveOnBoot(command, category, id, context);
    }

    public static String writeCommand(String value, String path) {
        return echoCommand(value, path);
    }
}

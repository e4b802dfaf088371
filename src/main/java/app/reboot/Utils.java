package app.reboot;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import shell.ShellExec;

/** Reads of the device's nodes go through the root shell, as its writes do. */
public final class Utils {

    public static boolean exists(String path) {
        return ShellExec.runAndGetOutput("[ -e " + quote(path) + " ] && echo true").equals("true");
    }

    /** The text as one single-quoted shell word. */
    public static String quote(String text) {
        return "'" + text.replace("'", "'\\''") + "'";
    }

    public static boolean exist(String path) {
        return exists(path);
    }

    public static String readFile(String path) {
        return ShellExec.runAndGetOutput("cat " + path + " 2>/dev/null");
    }

    public static String read(String path) {
        return readFile(path);
    }

    /** 0 for text that is not a number. */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int strToInt(String text) {
        return toInt(text);
    }

    public static void snackbar(View view, String text) {
        Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Each item followed by a newline. */
    public static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        synchronized (list) {
            for (String s : list) sb.append(s).append("\n");
        }
        return sb.toString();
    }
}

package tune;

import android.content.Context;
import android.os.Handler;

import io.Io;
import preference.FrequencyPreference;
import preference.IntPreference;
import preference.RatePreference;
import shell.ShellUtils;

/**
 * Helpers of the kernel screens: refreshLater re-reads a row's node after the delay; queuePath and
 * queueCommand make the path and the write command of a node of the IO screen's block device (the
 * internal storage's).
 */
public final class ScreenUtils {

    public static void refreshLater(RatePreference row, int tag, Handler handler, long delay) {
        handler.postDelayed(row::reread, delay);
    }

    public static void refreshLater(IntPreference row, int tag, Handler handler, long delay) {
        handler.postDelayed(row::reread, delay);
    }

    public static void refreshLater(FrequencyPreference row, int tag, Handler handler, long delay) {
        handler.postDelayed(row::reread, delay);
    }

    public static String queuePath(Context context, StringBuilder sb, String folder, String node) {
        return sb.append(Io.Storage.INTERNAL.block).append(folder).append(node).toString();
    }

    public static String queueCommand(Context context, StringBuilder sb, String folder, String node, String value) {
        return ShellUtils.echoCommand(value, queuePath(context, sb, folder, node));
    }
}

package androidx.activity;

import android.content.Context;
import android.os.Handler;

import io.Io;
import preference.FrequencyPreference;
import preference.IntPreference;
import preference.RatePreference;
import shell.ShellUtils;

/**
 * Not a library class: helpers of the kernel screens under a minified name. A, B and C re-read a
 * row's node after the delay; i and j make the path and the write command of a node of the IO
 * screen's block device (the internal storage's).
 */
public final class b_2 {

    public static void A(RatePreference row, int tag, Handler handler, long delay) {
        handler.postDelayed(row::reread, delay);
    }

    public static void B(IntPreference row, int tag, Handler handler, long delay) {
        handler.postDelayed(row::reread, delay);
    }

    public static void C(FrequencyPreference row, int tag, Handler handler, long delay) {
        handler.postDelayed(row::reread, delay);
    }

    public static StringBuilder u(String text) {
        return new StringBuilder(text);
    }

    public static String i(Context context, StringBuilder sb, String folder, String node) {
        return sb.append(Io.Storage.INTERNAL.block).append(folder).append(node).toString();
    }

    public static String j(Context context, StringBuilder sb, String folder, String node, String value) {
        return ShellUtils.echoCommand(value, i(context, sb, folder, node));
    }

    public static String n(String a, String b) {
        return a + b;
    }
}

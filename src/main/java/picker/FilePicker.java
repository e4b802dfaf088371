/*
 * Holds the picker's current folder and accent colour as static state that every caller shares,
 * starting at the external storage root. getFilesList lists that folder through FileUtils and
 * sorts the paths according to the "az_order" preference.
 */
package picker;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import fileutils.FileUtils;
import prefs.Prefs;

/** The picker's folder and its entries. */
public final class FilePicker {

    /**
     * Read from Environment once, when the class loads; afterwards any code can change it.
     */
    public static String path = Environment.getExternalStorageDirectory().getPath();
    /** Integer.MIN_VALUE: no accent colour. */
    public static int accentColor = Integer.MIN_VALUE;

    public static String getPath() {
        return path;
    }

    public static boolean isRoot() {
        // A plain string comparison: the path is not normalised first.
        return path.equals("/");
    }

    public static boolean getBoolean(String name, boolean defaultValue, Context context) {
        return Prefs.getBoolean(name, defaultValue, context);
    }

    /** The folder's entries as paths, A-Z, or Z-A with "az_order" off. */
    public static List<String> getFilesList(Context context) {
        List<String> list = new ArrayList<>();
        File[] files = FileUtils.getFile(path).listFiles();
        // listFiles returns null when the path is not a readable folder, and the list then stays
        // empty.
        if (files != null) for (File file : files) list.add(file.getPath());
        Comparator<String> order = String.CASE_INSENSITIVE_ORDER;
        // The sort ignores case on whole paths, which within one folder orders by name: "b", "A",
        // "c" give A, b, c, or c, b, A when reversed.
        list.sort(getBoolean("az_order", true, context) ? order : order.reversed());
        return list;
    }
}

package backup;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public final class Backup {

    public enum Partition {
        BOOT, RECOVERY
    }

    /** The partition's block device. */
    public static String getBlock(Partition partition) {
        return "/dev/block/bootdevice/by-name/" + partition.name().toLowerCase(Locale.US);
    }

    /** The folder in the app's storage that holds the partition's backups. */
    public static String getPath(Partition partition, Context context) {
        return new File(context.getFilesDir(), "backup/" + partition.name().toLowerCase(Locale.US)).getPath();
    }
}

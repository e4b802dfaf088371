package io;

/** The storages whose block devices have IO queues. */
public class Io {

    public enum Storage {
        INTERNAL("Internal storage", "mmcblk0"),
        EXTERNAL("External storage", "mmcblk1");

        public final String title;
        public final String block;

        Storage(String title, String block) {
            this.title = title;
            this.block = block;
        }
    }

    public String getName(Storage storage) {
        return storage.title;
    }

    /** The folder of the storage's IO queue, such as its scheduler's tunables ("iosched"). */
    public String getPath(Storage storage, String folder) {
        return "/sys/block/" + storage.block + "/queue/" + folder;
    }
}

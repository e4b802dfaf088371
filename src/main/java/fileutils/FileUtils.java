/*
 * Wraps a path string in a java.io.File without touching the file system.
 */
package fileutils;

import java.io.File;

public final class FileUtils {

    public static File getFile(String path) {
        return new File(path);
    }
}

/*
 * Formats in the US locale, so digits and decimal points look the same whatever the device
 * language.
 */
package internal;

import java.util.Locale;

public final class StringUtils {

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}

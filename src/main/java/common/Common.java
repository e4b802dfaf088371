package common;

/** What the tunables screen shows; set by the screen that opens it. */
public final class Common {
    public static String tunablesTitle;
    public static String tunablesError;
    public static String tunablesPath;
    public static String tunablesCategory;
    public static int tunablesMax;
    public static int tunablesMin;
}

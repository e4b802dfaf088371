/*
 * Keeps app-wide state in public static fields with no methods, so any class reads and writes the
 * same values directly, and they last until overwritten or the process ends.
 */
package app.reboot;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class AppState {
    public static String lastCommand;
    public static String lastOutput;
    public static final List<String> logLines = new ArrayList<>();
    public static BiometricPrompt prompt;
    public static boolean isRunning;
    public static boolean isDone;
    public static boolean isError;
    public static boolean isCancelled;
    public static String pendingCommand = null;
    public static String pendingTitle = null;
    public static String pendingPath = null;

    /**
     * Starts true, while the other booleans default to false.
     */
    public static boolean isEnabled = true;

    public static Fragment fragmentManager;

    public static final StringBuilder logBuilder = new StringBuilder();

    public static boolean hasRoot;
}

/*
 * Builds the wake screen from six gesture nodes, each chosen by a small holder class from two
 * candidate paths. A row appears only when its chosen node exists; it is read once, offers Off, On
 * or Level 2 (OFF and AUTO for the tsp node) and gets a TouchWakeListener with its kind, 0 to 5.
 * The holders stay in fields because WakeLevelTask reads its paths from them, so they are null
 * until onCreateView has run.
 */
package app.kernel.tune;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.reboot.Utils;
import preference.FrequencyPreference;
import preference.SysfsWriter;
import shell.ShellUtils;

/** Touch and wake gestures: each node is the first of its names that exists. */
public class WakeFragment extends Fragment {

    static final String[] LEVELS = {"Off", "On", "Level 2"};
    static final String TSP = "/sys/devices/f9966000.i2c/i2c-1/1-004a/tsp";

    public static final class TouchControl {
        /**
         * Falls back to doubletap2wake when neither path exists.
         */
        public final String valuePath = first("/sys/android_touch/doubletap2wake", "/proc/touchpanel/double_tap_enable");

        public void writeValue(String command, String path, Context context) {
            save(command, path, context);
        }
    }

    public static final class SweepWake {
        /**
         * Picks the path anew on each call, preferring the proc node; unlike first, its fallback
         * is the second candidate.
         */
        public String sweepPath() {
            return Utils.exists("/proc/touchpanel/sweep_wake_enable")
                    ? "/proc/touchpanel/sweep_wake_enable" : "/sys/android_touch/s2w_s2sonly";
        }

        public void writeSweep(String command, String path, Context context) {
            save(command, path, context);
        }
    }

    public static final class TouchPanel {
        public final String modePath = first(TSP, "/sys/android_touch/wake_mode");

        public void writeMode(String command, String path, Context context) {
            save(command, path, context);
        }
    }

    public static final class WakeSwitch {
        public final String switchPath = first("/sys/android_touch/sweep2wake", "/sys/android_touch/s2w");
    }

    public static final class WakeOption {
        public final String optionPath = first("/sys/android_touch/wake_gestures", "/proc/touchpanel/gesture_enable");
    }

    public static final class WakeSetting {
        public final String settingPath = first("/sys/android_touch/camera_gesture", "/sys/android_touch/vib_strength");
    }

    /**
     * Returns the first candidate that exists, else paths[0]; for example, with neither sweep2wake
     * nor s2w present it returns sweep2wake, and addNode then skips that row.
     */
    static String first(String... paths) {
        for (String path : paths) if (Utils.exists(path)) return path;
        return paths[0];
    }

    /**
     * Every write is saved under wake_onboot, the same category ApplyOnBoot lists for this class.
     */
    static void save(String command, String path, Context context) {
        ShellUtils.runAndSaveOnBoot(command, "wake_onboot", path, context);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public TouchControl touchControl;
    public SweepWake sweepWake;
    public TouchPanel touchPanel;
    public WakeSwitch wakeSwitch;
    public WakeOption wakeOption;
    public WakeSetting wakeSetting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SysfsWriter rows = new SysfsWriter(inflater.getContext());
        touchControl = new TouchControl();
        sweepWake = new SweepWake();
        touchPanel = new TouchPanel();
        wakeSwitch = new WakeSwitch();
        wakeOption = new WakeOption();
        wakeSetting = new WakeSetting();
        addNode(rows, "Double tap to wake", touchControl.valuePath, 0, LEVELS);
        addNode(rows, "Sweep to wake only", sweepWake.sweepPath(), 1, LEVELS);
        // When neither candidate exists, first returns TSP, so this test is true, but addNode
        // drops the row anyway.
        addNode(rows, "Touch panel", touchPanel.modePath, 2,
                touchPanel.modePath.equals(TSP) ? new String[]{"OFF", "AUTO"} : LEVELS);
        addNode(rows, "Sweep to wake", wakeSwitch.switchPath, 3, LEVELS);
        addNode(rows, "Wake gestures", wakeOption.optionPath, 4, LEVELS);
        addNode(rows, "Camera gesture", wakeSetting.settingPath, 5, LEVELS);
        return rows;
    }

    private void addNode(SysfsWriter rows, String title, String path, int kind, String[] levels) {
        // One existence check per row, so a kernel without a gesture simply leaves its row out.
        if (!Utils.exists(path)) return;
        FrequencyPreference row = new FrequencyPreference(rows.getContext(), title, path, levels);
        row.reread();
        row.listener = new TouchWakeListener(this, row, kind);
        rows.addItem(row);
    }
}

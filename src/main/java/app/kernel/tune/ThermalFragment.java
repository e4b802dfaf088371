/*
 * Builds the thermal screen from up to four switches: the msm_thermal module's enabled and
 * vdd_restriction nodes, the thermal daemon, and /sys/kernel/msm_thermal/enabled. Node switches
 * appear only when their node exists and are read at once; the daemon switch is always added, and
 * its state comes from the service property. Each switch gets a ThermalToggleListener with its
 * kind, 0 to 3.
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
import preference.SysfsWriter;
import preference.ToggleTunable;

public class ThermalFragment extends Fragment {

    /** The msm_thermal module's folder, under the first of its two names that exists. */
    public static final class ThermalPaths {
        public final String folder = Utils.exists("/sys/module/msm_thermal_v2")
                ? "/sys/module/msm_thermal_v2" : "/sys/module/msm_thermal";
        /**
         * Declared after folder, so resolve already sees the chosen folder when this initializer
         * runs.
         */
        public final String enabledPath = resolve("parameters/enabled");

        public String resolve(String sub) {
            return folder + "/" + sub;
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public ThermalPaths thermalPaths;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SysfsWriter rows = new SysfsWriter(inflater.getContext());
        thermalPaths = new ThermalPaths();
        addNode(rows, "Thermal", thermalPaths.enabledPath, 0);
        // With only the older module present this is
        // /sys/module/msm_thermal/vdd_restriction/enabled.
        addNode(rows, "VDD restriction", thermalPaths.resolve("vdd_restriction/enabled"), 1);
        ToggleTunable thermald = new ToggleTunable(rows.getContext(), "Thermal daemon", "thermald");
        thermald.listener = new ThermalToggleListener(this, thermald, 2);
        // Tag 7 makes ToggleTask check whether getprop init.svc.thermald prints running, instead
        // of reading a node.
        new ToggleTask(thermald, 7).run();
        rows.addItem(thermald);
        addNode(rows, "MSM thermal", "/sys/kernel/msm_thermal/enabled", 3);
        return rows;
    }

    private void addNode(SysfsWriter rows, String title, String path, int kind) {
        if (!Utils.exists(path)) return;
        Context context = rows.getContext();
        ToggleTunable row = new ToggleTunable(context, title, path);
        row.reread();
        row.listener = new ThermalToggleListener(this, row, kind);
        rows.addItem(row);
    }
}

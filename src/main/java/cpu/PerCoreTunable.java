/*
 * Reads a per-core node and splits it into parallel key and value lists, while apply runs a
 * command and saves it for boot under "core_onboot". The two static maps decide per path how
 * parsing works: singleLine picks the format and multipliers the divisor.
 */
package cpu;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.reboot.Utils;
import shell.ShellUtils;

/**
 * A node that holds a value per core: on one line ("300 400 500"), or on a line per core
 * ("core value"), where the value shown is the node's divided by the node's multiplier.
 */
public class PerCoreTunable {

    /**
     * A path absent from this map makes column() unbox null and throw a NullPointerException.
     */
    public static final HashMap<String, Boolean> singleLine = new LinkedHashMap<>();
    public static final HashMap<String, Integer> multipliers = new HashMap<>();

    static {
        singleLine.put("/sys/kernel/cpu_input_boost/ib_freqs", true);
        singleLine.put("/sys/module/cpu_boost/parameters/boost_freq_mhz", false);
        multipliers.put("/sys/module/cpu_boost/parameters/boost_freq_mhz", 1000);
    }

    public final String path;

    public PerCoreTunable(String path) {
        this.path = path;
    }

    /**
     * Each call rereads the node, so keys() and values() can disagree if the node changes between
     * the calls.
     */
    public List<String> keys() {
        return column(0);
    }

    public List<String> values() {
        return column(1);
    }

    private List<String> column(int column) {
        List<String> out = new ArrayList<>();
        String text = Utils.readFile(path);
        if (singleLine.get(path)) {
            String[] values = text.split("\\s+");
            // On one line the keys are positions: "300 400 500" gives keys 0, 1, 2 and values 300,
            // 400, 500.
            for (int i = 0; i < values.length; i++) out.add(column == 0 ? String.valueOf(i) : values[i]);
        } else {
            for (String line : text.split("\n")) {
                String[] pair = line.trim().split("\\s+");
                // Values are divided by the path's multiplier with integer division: the line "0
                // 1400000" with multiplier 1000 gives key 0 and value 1400.
                out.add(column == 0 ? pair[0] : String.valueOf(Utils.toInt(pair[1]) / multipliers.get(path)));
            }
        }
        return out;
    }

    public void apply(String command, String id, Context context) {
        ShellUtils.runAndSaveOnBoot(command, "core_onboot", id, context);
    }
}

/*
 * Finds which cpu_boost sysfs node switches input boosting on this device, and reports whether
 * boost tuning nodes exist at all. The constructor scans boostPaths in order and keeps the first
 * existing one as activePath. getInstance creates the object once, so paths that appear later are
 * not rescanned.
 */
package ixrivo;

import java.util.ArrayList;
import java.util.List;

import app.reboot.Utils;

public class IxriVo {

    public static final List<String> boostPaths = new ArrayList<String>();

    static {
        boostPaths.add("/sys/module/cpu_boost/parameters/cpu_boost");
        boostPaths.add("/sys/module/cpu_boost/parameters/ixrivo_enable");
        boostPaths.add("/sys/module/cpu_boost/parameters/input_boost_enabled");
    }

    public String activePath;
    public static IxriVo instance;

    public IxriVo() {
        // List order sets priority: if both cpu_boost and input_boost_enabled exist, cpu_boost
        // wins; if none exists, activePath stays null.
        for (String path : boostPaths) {
            if (Utils.exist(path)) {
                activePath = path;
                break;
            }
        }
    }

    public static IxriVo getInstance() {
        if (instance == null) {
            instance = new IxriVo();
        }
        return instance;
    }

    /**
     * This is true when a boost path was found or any of the listed tuning nodes exists.
     */
    public boolean hasBoostControls() {
        return activePath != null ||
            Utils.exist("/sys/module/cpu_boost/parameters/debug_mask") ||
            Utils.exist("/sys/module/cpu_boost/parameters/boost_ms") ||
            Utils.exist("/sys/module/cpu_boost/parameters/sync_threshold") ||
            Utils.exist("/sys/module/cpu_boost/parameters/input_boost_freq") ||
            Utils.exist("/sys/module/cpu_boost/parameters/input_boost_ms") ||
            Utils.exist("/sys/module/cpu_boost/parameters/hotplug_boost") ||
            Utils.exist("/sys/module/cpu_boost/parameters/wakeup_boost") || 
            Utils.exist("/sys/module/msm_performance/parameters/touchboost");
    }

    /**
     * Both 1 and Y count as enabled, which covers integer output and the Y/N form that kernel
     * boolean module parameters print.
     */
    public boolean isSchedBoostOnInput() {
        return Utils.read("/sys/module/cpu_boost/parameters/sched_boost_on_input").equals("1") ||
               Utils.read("/sys/module/cpu_boost/parameters/sched_boost_on_input").equals("Y");
    }
}

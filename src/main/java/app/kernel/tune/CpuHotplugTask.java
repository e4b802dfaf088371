/*
 * Reads the current values of one CPU hotplug driver from sysfs into five shared preference
 * objects, registering each loaded one with a SysfsWriter, or removes all five from that writer
 * when the driver's support check fails. The constructor chosen fixes the mode: the constructor
 * taking the toggle last sets 0, the one taking it third sets 1, and run dispatches on that mode.
 * Each tunable is filled only if its own node exists, so a missing node leaves that preference
 * untouched and not added in this call. In every branch the value is stored first, then
 * refreshValue or refreshChecked is called, then the item is added to the saver.
 */
package app.kernel.tune;

import cpu.CpuSupport;
import hotplug.HotplugSupport;
import preference.FrequencyPreference;
import preference.IntPreference;
import preference.SysfsWriter;
import preference.ToggleTunable;
import app.reboot.Utils;

/**
 * Reads the current hotplug tunables into their preferences, or removes the
 * preferences when the hotplug driver is missing. Mode 0 handles thunderplug,
 * mode 1 handles lazyplug.
 */
public final class CpuHotplugTask implements Runnable {

    /**
     * Set only by the constructors, to 0 or 1; run does nothing for any other value.
     */
    public final int mode;
    public final FrequencyPreference profile;
    /**
     * Collects the preferences whose values were read; an item is added only after its value is
     * set, and all five are removed together when the driver is absent.
     */
    public final SysfsWriter saver;
    public final IntPreference rateTunable;
    public final IntPreference thresholdTunable;
    public final IntPreference coresTunable;
    public final ToggleTunable touchBoostTunable;

    @Override
    public void run() {
        switch (mode) {
            case 0: loadThunderPlug(); break;
            case 1: loadLazyPlug(); break;
        }
    }

    /** Loads the thunderplug tunables. */
    private void loadThunderPlug() {
        // A passing support check does not skip the per-node checks below, so each tunable loads
        // independently of the others.
        if (HotplugSupport.hasThunderPlug()) {
            if (Utils.exists("/sys/kernel/thunderplug/endurance_level")) {
                profile.setLevel(Utils.toInt(Utils.readFile("/sys/kernel/thunderplug/endurance_level")));
                saver.addItem(profile);
            }
            if (Utils.exists("/sys/kernel/thunderplug/sampling_rate")) {
                rateTunable.value = Utils.toInt(Utils.readFile("/sys/kernel/thunderplug/sampling_rate"));
                rateTunable.refreshValue();
                saver.addItem(rateTunable);
            }
            if (Utils.exists("/sys/kernel/thunderplug/load_threshold")) {
                // The stored value is the node value minus 10, e.g. a node reading 80 puts 70 into
                // the preference, so the preference holds an offset value rather than the raw one.
                thresholdTunable.value = Utils.toInt(Utils.readFile("/sys/kernel/thunderplug/load_threshold")) - 10;
                thresholdTunable.refreshValue();
                saver.addItem(thresholdTunable);
            }
            if (Utils.exists("/sys/kernel/thunderplug/suspend_cpus")) {
                coresTunable.value = Utils.toInt(Utils.readFile("/sys/kernel/thunderplug/suspend_cpus"));
                coresTunable.refreshValue();
                saver.addItem(coresTunable);
            }
            if (Utils.exists("/sys/kernel/thunderplug/touch_boost")) {
                // Only content exactly equal to "1" checks the toggle; any other text, such as
                // "0", leaves it unchecked.
                touchBoostTunable.checked = Utils.readFile("/sys/kernel/thunderplug/touch_boost").equals("1");
                touchBoostTunable.refreshChecked();
                saver.addItem(touchBoostTunable);
            }
        } else {
            // All five are removed whether or not this run added them.
            saver.removeItem(profile);
            saver.removeItem(thresholdTunable);
            saver.removeItem(coresTunable);
            saver.removeItem(touchBoostTunable);
            saver.removeItem(rateTunable);
        }
    }

    /** Loads the lazyplug tunables. */
    private void loadLazyPlug() {
        // Lazyplug support is tested through CpuSupport, while thunderplug uses HotplugSupport;
        // the same five preferences are reused for different nodes.
        if (CpuSupport.hasLazyPlug()) {
            if (Utils.exists("/sys/module/lazyplug/parameters/nr_run_profile_sel")) {
                profile.setLevel(Utils.toInt(Utils.readFile("/sys/module/lazyplug/parameters/nr_run_profile_sel")));
                saver.addItem(profile);
            }
            if (Utils.exists("/sys/module/lazyplug/parameters/touch_boost_active")) {
                touchBoostTunable.checked = Utils.readFile("/sys/module/lazyplug/parameters/touch_boost_active").equals("1");
                touchBoostTunable.refreshChecked();
                saver.addItem(touchBoostTunable);
            }
            if (Utils.exists("/sys/module/lazyplug/parameters/nr_run_hysteresis")) {
                // The hysteresis node fills the same preference that thunderplug mode fills from
                // its sampling rate.
                rateTunable.value = Utils.toInt(Utils.readFile("/sys/module/lazyplug/parameters/nr_run_hysteresis"));
                rateTunable.refreshValue();
                saver.addItem(rateTunable);
            }
            if (Utils.exists("/sys/module/lazyplug/parameters/cpu_nr_run_threshold")) {
                thresholdTunable.value = Utils.toInt(Utils.readFile("/sys/module/lazyplug/parameters/cpu_nr_run_threshold"));
                thresholdTunable.refreshValue();
                saver.addItem(thresholdTunable);
            }
            if (Utils.exists("/sys/module/lazyplug/parameters/nr_possible_cores")) {
                // The stored core count is the node value minus 1, e.g. a node reading 4 puts 3
                // into the preference.
                coresTunable.value = Utils.toInt(Utils.readFile("/sys/module/lazyplug/parameters/nr_possible_cores")) - 1;
                coresTunable.refreshValue();
                saver.addItem(coresTunable);
            }
        } else {
            saver.removeItem(profile);
            saver.removeItem(touchBoostTunable);
            saver.removeItem(rateTunable);
            saver.removeItem(thresholdTunable);
            saver.removeItem(coresTunable);
        }
    }

    /** Thunderplug mode. */
    public CpuHotplugTask(FrequencyPreference profile,
                           SysfsWriter saver,
                           IntPreference rateTunable,
                           IntPreference thresholdTunable,
                           IntPreference coresTunable,
                           ToggleTunable touchBoostTunable) {
        // The two constructors differ only in where the ToggleTunable sits in the parameter list,
        // and that position alone picks the mode.
        this.mode = 0;
        this.profile = profile;
        this.saver = saver;
        this.rateTunable = rateTunable;
        this.thresholdTunable = thresholdTunable;
        this.coresTunable = coresTunable;
        this.touchBoostTunable = touchBoostTunable;
    }

    /** Lazyplug mode. */
    public CpuHotplugTask(FrequencyPreference profile,
                           SysfsWriter saver,
                           ToggleTunable touchBoostTunable,
                           IntPreference rateTunable,
                           IntPreference thresholdTunable,
                           IntPreference coresTunable) {
        // Fields hold the same kinds of objects as in thunderplug mode; only the nodes read from
        // differ.
        this.mode = 1;
        this.profile = profile;
        this.saver = saver;
        this.touchBoostTunable = touchBoostTunable;
        this.rateTunable = rateTunable;
        this.thresholdTunable = thresholdTunable;
        this.coresTunable = coresTunable;
    }
}

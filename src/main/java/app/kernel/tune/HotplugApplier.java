/*
 * Decides, for each of 24 hotplug tunables, whether its preference is registered with a shared
 * SysfsWriter or taken off it. The constructor only stores the writer and the preferences. The
 * static applyHotplug then reads those public fields from the instance it is given and runs one
 * independent check per tunable. Each check tests that the matching node under
 * /sys/kernel/alucard_hotplug exists, that Support.isAvailable() returns true and that applyOnBoot
 * is set. An instance must be built first, since applyHotplug works only through one.
 */
package app.kernel.tune;

import hotplug.Support;
import app.reboot.Utils;
import preference.FrequencyPreference;
import preference.IntPreference;
import preference.RatePreference;
import preference.SysfsWriter;

public class HotplugApplier {

    /**
     * Frequency tunables. Each suffix, such as 1_1 or 4_0, matches the tail of a hotplug_freq_
     * node name, and applyHotplug relies on that pairing to pick the path it tests for each field.
     */
    public final FrequencyPreference freq1_1, freq2_0, freq2_1, freq3_0, freq3_1, freq4_0;
    /**
     * Load tunables, paired with hotplug_load_ nodes by the same suffix rule and passed to add and
     * remove like the other groups.
     */
    public final IntPreference load1_1, load2_0, load2_1, load3_0, load3_1, load4_0;
    public final RatePreference rate1_1, rate2_0, rate2_1, rate3_0, rate3_1, rate4_0;
    /**
     * Paired with hotplug_rq_ nodes. Unlike the other groups, 2_1 is declared before 2_0.
     */
    public final RatePreference rq1_1, rq2_1, rq2_0, rq3_0, rq3_1, rq4_0;
    /**
     * The single writer shared by all 24 checks. applyHotplug only calls add or remove on it, so a
     * null writer fails with a NullPointerException at the first check.
     */
    public final SysfsWriter writer;

    /**
     * Stores every argument unchanged, with no validation, so bad inputs surface only when
     * applyHotplug uses them.
     */
    public HotplugApplier(HotplugFragment hotplugFragment,
                          SysfsWriter sysfsWriter,
                          FrequencyPreference hotplug_freq_1_1,
                          FrequencyPreference hotplug_freq_2_0,
                          FrequencyPreference hotplug_freq_2_1,
                          FrequencyPreference hotplug_freq_3_0,
                          FrequencyPreference hotplug_freq_3_1,
                          FrequencyPreference hotplug_freq_4_0,
                          IntPreference hotplug_load_1_1,
                          IntPreference hotplug_load_2_0,
                          IntPreference hotplug_load_2_1,
                          IntPreference hotplug_load_3_0,
                          IntPreference hotplug_load_3_1,
                          IntPreference hotplug_load_4_0,
                          RatePreference hotplug_rate_1_1,
                          RatePreference hotplug_rate_2_0,
                          RatePreference hotplug_rate_2_1,
                          RatePreference hotplug_rate_3_0,
                          RatePreference hotplug_rate_3_1,
                          RatePreference hotplug_rate_4_0,
                          RatePreference hotplug_rq_1_1,
                          RatePreference hotplug_rq_2_1,
                          RatePreference hotplug_rq_2_0,
                          RatePreference hotplug_rq_3_0,
                          RatePreference hotplug_rq_3_1,
                          RatePreference hotplug_rq_4_0) {
        this.writer = sysfsWriter;
        this.freq1_1 = hotplug_freq_1_1;
        this.freq2_0 = hotplug_freq_2_0;
        this.freq2_1 = hotplug_freq_2_1;
        this.freq3_0 = hotplug_freq_3_0;
        this.freq3_1 = hotplug_freq_3_1;
        this.freq4_0 = hotplug_freq_4_0;
        this.load1_1 = hotplug_load_1_1;
        this.load2_0 = hotplug_load_2_0;
        this.load2_1 = hotplug_load_2_1;
        this.load3_0 = hotplug_load_3_0;
        this.load3_1 = hotplug_load_3_1;
        this.load4_0 = hotplug_load_4_0;
        this.rate1_1 = hotplug_rate_1_1;
        this.rate2_0 = hotplug_rate_2_0;
        this.rate2_1 = hotplug_rate_2_1;
        this.rate3_0 = hotplug_rate_3_0;
        this.rate3_1 = hotplug_rate_3_1;
        this.rate4_0 = hotplug_rate_4_0;
        // The rq parameters arrive in the order 1_1, 2_1, 2_0. Each assignment must match by name,
        // not position, because all six share one type and a swap would compile silently.
        this.rq1_1 = hotplug_rq_1_1;
        this.rq2_1 = hotplug_rq_2_1;
        this.rq2_0 = hotplug_rq_2_0;
        this.rq3_0 = hotplug_rq_3_0;
        this.rq3_1 = hotplug_rq_3_1;
        this.rq4_0 = hotplug_rq_4_0;
    }

    // Adds each tunable's preference when its sysfs node exists and the condition holds; removes it otherwise.
    public static void applyHotplug(HotplugApplier applier, boolean applyOnBoot) {
        // Short-circuit order matters here. If the node is missing, Support.isAvailable() is never
        // called, and applyOnBoot is read last. For example, an existing node with isAvailable
        // true but applyOnBoot false still falls to the else branch and removes freq1_1.
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_freq_1_1") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.freq1_1);
        } else {
            // Removing in the else branch lets a later call with different conditions take back a
            // preference that an earlier call added.
            applier.writer.remove(applier.freq1_1);
        }
        // Each block is independent. A missing node removes only its own preference, so a kernel
        // exposing some of these nodes leaves just that subset added.
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_freq_2_0") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.freq2_0);
        } else {
            applier.writer.remove(applier.freq2_0);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_freq_2_1") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.freq2_1);
        } else {
            applier.writer.remove(applier.freq2_1);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_freq_3_0") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.freq3_0);
        } else {
            applier.writer.remove(applier.freq3_0);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_freq_3_1") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.freq3_1);
        } else {
            applier.writer.remove(applier.freq3_1);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_freq_4_0") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.freq4_0);
        } else {
            applier.writer.remove(applier.freq4_0);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_load_1_1") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.load1_1);
        } else {
            applier.writer.remove(applier.load1_1);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_load_2_0") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.load2_0);
        } else {
            applier.writer.remove(applier.load2_0);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_load_2_1") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.load2_1);
        } else {
            applier.writer.remove(applier.load2_1);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_load_3_0") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.load3_0);
        } else {
            applier.writer.remove(applier.load3_0);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_load_3_1") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.load3_1);
        } else {
            applier.writer.remove(applier.load3_1);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_load_4_0") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.load4_0);
        } else {
            applier.writer.remove(applier.load4_0);
        }
        // Support.isAvailable() is queried again in every block rather than once, so each tunable
        // sees whatever it returns at that moment.
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_rate_1_1") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.rate1_1);
        } else {
            applier.writer.remove(applier.rate1_1);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_rate_2_0") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.rate2_0);
        } else {
            applier.writer.remove(applier.rate2_0);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_rate_2_1") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.rate2_1);
        } else {
            applier.writer.remove(applier.rate2_1);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_rate_3_0") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.rate3_0);
        } else {
            applier.writer.remove(applier.rate3_0);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_rate_3_1") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.rate3_1);
        } else {
            applier.writer.remove(applier.rate3_1);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_rate_4_0") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.rate4_0);
        } else {
            applier.writer.remove(applier.rate4_0);
        }
        // The rq checks follow the field declaration order, with 2_1 before 2_0. Each block
        // touches only its own node and preference.
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_rq_1_1") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.rq1_1);
        } else {
            applier.writer.remove(applier.rq1_1);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_rq_2_1") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.rq2_1);
        } else {
            applier.writer.remove(applier.rq2_1);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_rq_2_0") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.rq2_0);
        } else {
            applier.writer.remove(applier.rq2_0);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_rq_3_0") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.rq3_0);
        } else {
            applier.writer.remove(applier.rq3_0);
        }
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_rq_3_1") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.rq3_1);
        } else {
            applier.writer.remove(applier.rq3_1);
        }
        // After this last block, each of the 24 preferences has received exactly one add or remove
        // call during this invocation.
        if (Utils.exists("/sys/kernel/alucard_hotplug/hotplug_rq_4_0") && Support.isAvailable() && applyOnBoot) {
            applier.writer.add(applier.rq4_0);
        } else {
            applier.writer.remove(applier.rq4_0);
        }
    }

}

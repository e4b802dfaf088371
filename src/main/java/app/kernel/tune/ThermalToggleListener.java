/*
 * Maps a toggle change, picked by kind, to a write of "1" or "0" into a thermal node or to
 * starting or stopping the thermald service, and saves each under thermal_onboot. Each branch then
 * posts a refresh task on the owner's handler 500 ms later.
 */
package app.kernel.tune;

import preference.ToggleTunable;
import shell.ShellUtils;

/**
 * Switches one thermal feature of {@link ThermalFragment} on or off, keeps the
 * setting for boot under "thermal_onboot" and refreshes the toggle shortly after.
 */
public final class ThermalToggleListener implements ToggleTunable.ToggleListener {

    /**
     * Compared against the constants at the bottom; 0, 1 and 2 have names, and 3 or any other
     * value falls to the msm_thermal default.
     */
    public final int kind;
    public final ThermalFragment owner;
    public final ToggleTunable source;

    public ThermalToggleListener(ThermalFragment owner, ToggleTunable source, int kind) {
        this.owner = owner;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onToggled(ToggleTunable tunable, boolean isChecked) {
        // Shared by the node branches; the service branch uses isChecked directly instead.
        String flag = isChecked ? "1" : "0";
        switch (kind) {
            case THERMAL_ENABLED:
                // The path comes from the owner's thermalPaths, so the node written depends on
                // what that object holds or resolves.
                ShellUtils.runAndSaveOnBoot(
                        ShellUtils.echoCommand(flag, owner.thermalPaths.enabledPath),
                        "thermal_onboot",
                        owner.thermalPaths.enabledPath,
                        owner.getActivity());
                owner.handler.postDelayed(new ThermalToggleTask(owner, source, 0), 500L);
                break;
            case VDD_RESTRICTION:
                ShellUtils.runAndSaveOnBoot(
                        ShellUtils.echoCommand(flag, owner.thermalPaths.resolve("vdd_restriction/enabled")),
                        "thermal_onboot",
                        owner.thermalPaths.resolve("vdd_restriction/enabled"),
                        owner.getActivity());
                owner.handler.postDelayed(new ThermalToggleTask(owner, source, 1), 500L);
                break;
            case THERMALD_SERVICE:
                // For the service, the boot-save entry uses the service name where the other
                // branches use a node path.
                ShellUtils.runAndSaveOnBoot(isChecked ? ShellUtils.startServiceCommand("thermald") : ShellUtils.stopServiceCommand("thermald"),
                         "thermal_onboot",
                         "thermald",
                         owner.getActivity());
                // The service and default branches post a ToggleTask built from the source alone,
                // while the node branches post a ThermalToggleTask that also takes the owner.
                owner.handler.postDelayed(new ToggleTask(source, 7), 500L);
                break;
            default:
                // msm_thermal master switch
                ShellUtils.runAndSaveOnBoot(
                        ShellUtils.echoCommand(flag, "/sys/kernel/msm_thermal/enabled"),
                        "thermal_onboot",
                        "/sys/kernel/msm_thermal/enabled",
                        owner.getActivity());
                owner.handler.postDelayed(new ToggleTask(source, 8), 500L);
                break;
        }
    }

    private static final int THERMAL_ENABLED  = 0;
    private static final int VDD_RESTRICTION  = 1;
    private static final int THERMALD_SERVICE = 2;
}

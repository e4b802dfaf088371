/*
 * Handles a new value from a RatePreference by sending it to one display tuning target picked by
 * kind, through ShellUtils or GammaProfiles, using the owning GammaFragment's activity. Kinds 0 to
 * 6 echo the value into a dsi_panel kgamma node, 7 to 9 apply a gamma, color or panel profile and
 * then refresh the owner's profiles, and 10 to 23 plus every other kind echo into a gammacontrol
 * node and refresh the owner's gamma control section. Node writes are saved for boot under the
 * screen_onboot key together with the node path.
 */
package app.kernel.tune;

import gamma.GammaProfiles;
import preference.RatePreference;
import shell.ShellUtils;

/**
 * Writes a value picked in {@link GammaFragment} to the display node that
 * belongs to {@link #kind} and keeps it for boot under "screen_onboot".
 */
public final class GammaWriteListener implements RatePreference.RateListener {

    /**
     * Picks the switch branch and is fixed at construction; values outside 0 to 23, including
     * negatives, fall to the default branch.
     */
    public final int kind;
    /**
     * Supplies the activity passed to every write and receives the refresh calls after profile and
     * gammacontrol changes.
     */
    public final GammaFragment owner;

    public GammaWriteListener(GammaFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Called with the chosen value as a string; the preference argument is not read.
     */
    @Override
    public void onGammaChanged(RatePreference preference, String newValue) {
        // The value string goes to the target unchanged; no parsing or range check is done here.
        switch (kind) {
            // Each node branch names the same path twice, once inside the echo command and once as
            // the boot-save path, so changing a path means changing both.
            case 0:  ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/module/dsi_panel/kgamma_bn"), "screen_onboot", "/sys/module/dsi_panel/kgamma_bn", owner.getActivity()); break;
            case 1:  ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/module/dsi_panel/kgamma_bp"), "screen_onboot", "/sys/module/dsi_panel/kgamma_bp", owner.getActivity()); break;
            case 2:  ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/module/dsi_panel/kgamma_gn"), "screen_onboot", "/sys/module/dsi_panel/kgamma_gn", owner.getActivity()); break;
            case 3:  ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/module/dsi_panel/kgamma_gp"), "screen_onboot", "/sys/module/dsi_panel/kgamma_gp", owner.getActivity()); break;
            case 4:  ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/module/dsi_panel/kgamma_rn"), "screen_onboot", "/sys/module/dsi_panel/kgamma_rn", owner.getActivity()); break;
            case 5:  ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/module/dsi_panel/kgamma_rp"), "screen_onboot", "/sys/module/dsi_panel/kgamma_rp", owner.getActivity()); break;
            case 6:  ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/module/dsi_panel/kgamma_w"),  "screen_onboot", "/sys/module/dsi_panel/kgamma_w",  owner.getActivity()); break;
            // Profile kinds go through GammaProfiles instead of runAndSaveOnBoot, and afterwards
            // refresh the owner's profiles with a null argument.
            case 7:  GammaProfiles.applyGammaProfile(newValue, owner.getActivity()); owner.refreshProfiles(null); break;
            case 8:  GammaProfiles.applyColorProfile(newValue, owner.getActivity()); owner.refreshProfiles(null); break;
            case 9:  GammaProfiles.applyPanelProfile(newValue, owner.getActivity()); owner.refreshProfiles(null); break;
            // Every gammacontrol write is followed directly by refreshGammaControl(null), so the
            // owner's section is refreshed right after each write.
            case 10: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/red_greys"),"screen_onboot", "/sys/class/misc/gammacontrol/red_greys",owner.getActivity()); owner.refreshGammaControl(null); break;
            case 11: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/blue_blacks"),"screen_onboot","/sys/class/misc/gammacontrol/blue_blacks",owner.getActivity()); owner.refreshGammaControl(null); break;
            case 12: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/blue_whites"),"screen_onboot","/sys/class/misc/gammacontrol/blue_whites",owner.getActivity()); owner.refreshGammaControl(null); break;
            case 13: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/contrast"),   "screen_onboot", "/sys/class/misc/gammacontrol/contrast",   owner.getActivity()); owner.refreshGammaControl(null); break;
            case 14: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/brightness"), "screen_onboot", "/sys/class/misc/gammacontrol/brightness", owner.getActivity()); owner.refreshGammaControl(null); break;
            case 15: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/saturation"), "screen_onboot", "/sys/class/misc/gammacontrol/saturation", owner.getActivity()); owner.refreshGammaControl(null); break;
            case 16: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/red_mids"),  "screen_onboot", "/sys/class/misc/gammacontrol/red_mids",  owner.getActivity()); owner.refreshGammaControl(null); break;
            case 17: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/red_blacks"),"screen_onboot", "/sys/class/misc/gammacontrol/red_blacks",owner.getActivity()); owner.refreshGammaControl(null); break;
            case 18: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/red_whites"),"screen_onboot", "/sys/class/misc/gammacontrol/red_whites",owner.getActivity()); owner.refreshGammaControl(null); break;
            case 19: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/green_greys"),"screen_onboot", "/sys/class/misc/gammacontrol/green_greys",owner.getActivity()); owner.refreshGammaControl(null); break;
            case 20: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/green_mids"), "screen_onboot", "/sys/class/misc/gammacontrol/green_mids", owner.getActivity()); owner.refreshGammaControl(null); break;
            case 21: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/green_blacks"),"screen_onboot","/sys/class/misc/gammacontrol/green_blacks",owner.getActivity()); owner.refreshGammaControl(null); break;
            case 22: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/green_whites"),"screen_onboot","/sys/class/misc/gammacontrol/green_whites",owner.getActivity()); owner.refreshGammaControl(null); break;
            case 23: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/blue_greys"), "screen_onboot", "/sys/class/misc/gammacontrol/blue_greys", owner.getActivity()); owner.refreshGammaControl(null); break;
            // The default branch catches kind 24 and any other unlisted kind, so an unexpected
            // kind writes blue_mids instead of being ignored.
            default: ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(newValue, "/sys/class/misc/gammacontrol/blue_mids"),  "screen_onboot", "/sys/class/misc/gammacontrol/blue_mids",  owner.getActivity()); owner.refreshGammaControl(null); break;
        }
    }
}

/*
 * Builds the gamma screen from whichever display nodes exist: the kgamma rows, then up to three
 * profile rows, then the gammacontrol rows, each with a GammaWriteListener tagged by its kind
 * number. Node rows are read once when created and kept in two lists, so refreshProfiles and
 * refreshGammaControl can re-read them later. Profile rows have no node path and list the names
 * GammaProfiles gives for their type.
 */
package app.kernel.tune;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.reboot.Utils;
import gamma.GammaProfiles;
import preference.RatePreference;
import preference.SysfsWriter;

/** The display's kgamma and gammacontrol nodes, and the profiles that set several of them. */
public class GammaFragment extends Fragment {

    static final String KGAMMA = "/sys/module/dsi_panel/";
    static final String CONTROL = "/sys/class/misc/gammacontrol/";
    /** Kinds 0 to 6 of {@link GammaWriteListener}. */
    static final String[] KGAMMA_NODES = {"kgamma_bn", "kgamma_bp", "kgamma_gn", "kgamma_gp", "kgamma_rn", "kgamma_rp", "kgamma_w"};
    /** Kinds 10 to 24 of {@link GammaWriteListener}. */
    static final String[] CONTROL_NODES = {"red_greys", "blue_blacks", "blue_whites", "contrast", "brightness",
            "saturation", "red_mids", "red_blacks", "red_whites", "green_greys", "green_mids", "green_blacks",
            "green_whites", "blue_greys", "blue_mids"};

    /**
     * Only rows whose node existed land here, in array order.
     */
    public final List<RatePreference> kgammaRows = new ArrayList<>();
    public final List<RatePreference> controlRows = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SysfsWriter rows = new SysfsWriter(inflater.getContext());
        // The loop index is also the kind, so kind 2 is kgamma_gn.
        for (int kind = 0; kind < KGAMMA_NODES.length; kind++) {
            addNode(rows, kgammaRows, KGAMMA + KGAMMA_NODES[kind], kind);
        }
        if (Utils.exists(KGAMMA)) addProfile(rows, "Gamma profile", "gamma", 7);
        if (Utils.exists(CONTROL)) {
            addProfile(rows, "Colour profile", "color", 8);
            addProfile(rows, "Panel profile", "panel", 9);
        }
        // Kinds start at 10, so blue_whites at index 2 gets kind 12.
        for (int i = 0; i < CONTROL_NODES.length; i++) {
            addNode(rows, controlRows, CONTROL + CONTROL_NODES[i], 10 + i);
        }
        return rows;
    }

    private void addNode(SysfsWriter rows, List<RatePreference> group, String path, int kind) {
        if (!Utils.exists(path)) return;
        // The title is the path's last segment, for example red_mids for
        // /sys/class/misc/gammacontrol/red_mids.
        RatePreference row = new RatePreference(rows.getContext(), path.substring(path.lastIndexOf('/') + 1), path);
        row.reread();
        row.listener = new GammaWriteListener(this, kind);
        group.add(row);
        rows.addItem(row);
    }

    private void addProfile(SysfsWriter rows, String title, String type, int kind) {
        Context context = rows.getContext();
        // The path is null and the choices come from GammaProfiles, so this row is refreshed
        // rather than re-read from a node.
        RatePreference row = new RatePreference(context, title, null, GammaProfiles.names(type, context));
        row.listener = new GammaWriteListener(this, kind);
        row.refresh();
        rows.addItem(row);
    }

    /** Re-reads every node row, after a profile has written some of them. */
    public void refreshProfiles(Object unused) {
        for (RatePreference row : kgammaRows) row.reread();
        refreshGammaControl(unused);
    }

    public void refreshGammaControl(Object unused) {
        for (RatePreference row : controlRows) row.reread();
    }
}

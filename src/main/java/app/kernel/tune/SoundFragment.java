/*
 * Shows the sound screen: one headset boost row, added only when the soundcontrol node exists,
 * read once at creation and given a HeadsetBoostListener; without the node the screen is an empty
 * SysfsWriter.
 */
package app.kernel.tune;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.reboot.Utils;
import preference.IntPreference;
import preference.SysfsWriter;

public class SoundFragment extends Fragment {

    static final String HEADSET_BOOST = "/sys/devices/virtual/misc/soundcontrol/headset_boost";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SysfsWriter rows = new SysfsWriter(inflater.getContext());
        if (Utils.exists(HEADSET_BOOST)) {
            IntPreference row = new IntPreference(inflater.getContext(), "Headset boost", HEADSET_BOOST);
            // Reads the node's current value before the row is shown.
            row.reread();
            row.listener = new HeadsetBoostListener(this);
            rows.addItem(row);
        }
        return rows;
    }
}

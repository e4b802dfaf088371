/*
 * Shows the LED screen: a single brightness row for the B LED's max_brightness node, added and
 * read only when that node exists, with a LedBrightnessListener that gets this fragment.
 */
package app.kernel.tune;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.reboot.Utils;
import boot.ApplyOnBoot;
import preference.IntPreference;
import preference.SysfsWriter;
import shell.Commands;

/** The LED screen. */
public class SettingsFragment extends Fragment {

    static final String LED_B = "/sys/devices/soc.0/78b6000.i2c/i2c-0/0-0030/leds/B/max_brightness";

    /**
     * Runnables posted here run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The category comes from ApplyOnBoot's map, which holds led_onboot for this class.
     */
    public final Commands commandRunner = new Commands(ApplyOnBoot.getCategory(SettingsFragment.class));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SysfsWriter rows = new SysfsWriter(inflater.getContext());
        if (Utils.exists(LED_B)) {
            IntPreference row = new IntPreference(inflater.getContext(), "LED B brightness", LED_B);
            row.reread();
            row.listener = new LedBrightnessListener(this, row);
            rows.addItem(row);
        }
        return rows;
    }
}

package app.kernel.tune;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.m;

import app.reboot.Utils;
import boot.ApplyOnBoot;
import preference.IntPreference;
import preference.SysfsWriter;

/** The LED screen. */
public class SettingsFragment extends m {

    static final String LED_B = "/sys/devices/soc.0/78b6000.i2c/i2c-0/0-0030/leds/B/max_brightness";

    public final Handler Z = new Handler(Looper.getMainLooper());
    public final n3.Commands commandRunner = new n3.Commands(ApplyOnBoot.getCategory(SettingsFragment.class));

    @Override
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

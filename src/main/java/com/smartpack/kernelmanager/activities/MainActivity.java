/*
 * Opens as a vertical layout with the navigation header over a list of screen names; a tap looks
 * up the class at the same position and opens it. Fragment screens replace the content and go on
 * the back stack, while a listener hides the home layout for as long as that stack holds anything.
 * Activities are started, and the reboot entry runs a task.
 */
package com.smartpack.kernelmanager.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.smartpack.kernelmanager.views.NavHeaderView;

import app.kernel.tune.GammaFragment;
import app.kernel.tune.HotplugFragment;
import app.kernel.tune.SettingsFragment;
import app.kernel.tune.SoundFragment;
import app.kernel.tune.ThermalFragment;
import app.kernel.tune.WakeFragment;
import app.reboot.RebootTask;
import theme.ColorSelectFragment;
import tools.BackupFragment;
import tools.ItemListFragment;
import tools.ProfileFragment;
import tune.CoreValuesFragment;
import tune.CpuFragment;
import tune.IoAdvancedFragment;
import tune.IoFragment;

/** The launcher: the header, then every screen and tool; a screen shows here, a tool starts. */
public class MainActivity extends FragmentActivity {

    /**
     * Parallel to TARGETS: both hold eighteen entries and the tapped position indexes both, so an
     * entry added to one must go into the other at the same place.
     */
    public static final String[] NAMES = {"Gamma", "Sound", "LED", "Thermal", "Wake gestures", "Hotplug", "CPU",
            "IO", "IO tunables", "Per-core values", "Backup", "Backups", "Profiles", "Colour", "Terminal",
            "Update channel", "About", "Reboot"};
    public static final Class<?>[] TARGETS = {GammaFragment.class, SoundFragment.class, SettingsFragment.class,
            ThermalFragment.class, WakeFragment.class, HotplugFragment.class, CpuFragment.class, IoFragment.class,
            IoAdvancedFragment.class, CoreValuesFragment.class, BackupFragment.class, ItemListFragment.class,
            ProfileFragment.class, ColorSelectFragment.class, TerminalActivity.class, UpdateChannelActivity.class,
            TextActivity.class, RebootTask.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout home = new LinearLayout(this);
        home.setOrientation(LinearLayout.VERTICAL);
        home.addView(new NavHeaderView(this));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        // For example, position 14, Terminal, opens TerminalActivity.
        list.setOnItemClickListener((parent, view, position, id) -> open(TARGETS[position]));
        home.addView(list);
        setContentView(home);
        // replace only swaps fragments, so the home layout stays in the content frame; it must be
        // hidden while a screen is shown and shown again when back empties the stack.
        getFragmentManager().addOnBackStackChangedListener(() -> home.setVisibility(
                getFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
    }

    void open(Class<?> target) {
        if (target == RebootTask.class) {
            new RebootTask(this).execute();
        } else if (target == TextActivity.class) {
            // Tested before the general Activity case, so the About entry gets its text and link
            // extras.
            startActivity(new Intent(this, target)
                    .putExtra("text", "Changes are made through the root shell and kept for the next boot.")
                    .putExtra("link", "https://www.kernel.org/doc/html/latest/"));
        } else if (Activity.class.isAssignableFrom(target)) {
            startActivity(new Intent(this, target));
        } else {
            // Anything that is not an Activity is instantiated by class name as a fragment.
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, Fragment.instantiate(this, target.getName()))
                    .addToBackStack(null).commit();
        }
    }
}

/*
 * Shows a checkbox for each screen key in ApplyOnBoot.categories, labelled through MainActivity's
 * TARGETS and NAMES arrays, and a "Use selected" button that hands the box-to-screen map to a
 * ClickDispatcher of kind 1. applySelection returns a command map to the caller as the "commands"
 * extra with RESULT_OK and closes the activity, so the caller receives it through its
 * activity-result callback.
 */
package com.smartpack.kernelmanager.activities.tools.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.smartpack.kernelmanager.activities.MainActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.ui.listeners.ClickDispatcher;
import boot.ApplyOnBoot;

/** Chooses the screens whose saved settings make a new profile, and hands those back. */
public class ProfileActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction().add(android.R.id.content, new SelectionFragment()).commit();
    }

    /**
     * LinkedHashMap is Serializable, so it travels as a Serializable extra and keeps its insertion
     * order when read back.
     */
    public void applySelection(LinkedHashMap<String, String> commands) {
        setResult(Activity.RESULT_OK, new Intent().putExtra("commands", commands));
        finish();
    }

    /** One checkbox per screen that saves settings, named as the main list names it. */
    public static class SelectionFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context c = inflater.getContext();
            LinearLayout layout = new LinearLayout(c);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Maps each checkbox back to the screen class it stands for; this map, with kind 1, is
            // all the button's dispatcher receives.
            HashMap<AppCompatCheckBox, Class> boxes = new HashMap<>();
            // The key order of categories decides the order of the checkboxes.
            for (Class<?> screen : ApplyOnBoot.categories.keySet()) {
                AppCompatCheckBox box = new AppCompatCheckBox(c);
                // Takes the screen's index in TARGETS and the name at that index in NAMES, so the
                // two arrays must line up; a screen absent from TARGETS gives index -1 and an
                // ArrayIndexOutOfBoundsException.
                box.setText(MainActivity.NAMES[Arrays.asList(MainActivity.TARGETS).indexOf(screen)]);
                boxes.put(box, screen);
                layout.addView(box);
            }
            Button done = new Button(c);
            done.setText("Use selected");
            done.setOnClickListener(new ClickDispatcher(this, boxes, 1));
            layout.addView(done);
            return layout;
        }
    }
}

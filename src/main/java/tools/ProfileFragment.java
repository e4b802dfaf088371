/*
 * Shows Save settings and Import buttons above a list of profile names from a ProfileStore made
 * with the view. Save settings starts ProfileActivity under request code 0, and Import starts
 * FilePickerActivity under code 1. onActivityResult turns each result into a command map or an
 * ImportedProfile and passes it, with a name prompt, to a CallbackDispatcher of kind 12 or 0.
 * reload rebuilds only the name list and leaves the buttons alone.
 */
package tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.smartpack.kernelmanager.activities.FilePickerActivity;
import com.smartpack.kernelmanager.activities.tools.profile.ProfileActivity;

import org.json.JSONException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import app.reboot.DialogUtils;
import app.reboot.Utils;
import app.ui.listeners.CallbackDispatcher;
import preference.SysfsWriter;
import profiles.ImportedProfile;
import profiles.ProfileStore;

/** The saved profiles; a new one is made from the saved settings or imported from a file. */
public class ProfileFragment extends Fragment {

    public ProfileStore profileStore;
    public View rootView;
    /**
     * A separate container for the names, kept so that reload can clear it without removing the
     * two buttons.
     */
    private LinearLayout names;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        // A new store is read from the file each time the view is created.
        profileStore = new ProfileStore(c);
        SysfsWriter rows = new SysfsWriter(c);
        Button save = new Button(c);
        save.setText("Save settings");
        save.setOnClickListener(v -> startActivityForResult(new Intent(c, ProfileActivity.class), 0));
        Button load = new Button(c);
        load.setText("Import");
        load.setOnClickListener(v -> startActivityForResult(new Intent(c, FilePickerActivity.class), 1));
        names = new LinearLayout(c);
        names.setOrientation(LinearLayout.VERTICAL);
        rows.addItem(save);
        rows.addItem(load);
        rows.addItem(names);
        reload();
        return rootView = rows;
    }

    public void reload() {
        names.removeAllViews();
        for (ProfileStore.Entry entry : profileStore.getItems()) {
            TextView name = new TextView(names.getContext());
            name.setText(entry.getName());
            names.addView(name);
        }
    }

    /** Request 0 brings the chosen settings, 1 a picked profile file; both then ask for a name. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed activity changes nothing.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 0) {
            // The commands extra is copied into a LinkedHashMap, keeping the map's iteration order
            // for the saved profile.
            LinkedHashMap<String, String> commands =
                    new LinkedHashMap<>((Map<String, String>) data.getSerializableExtra("commands"));
            DialogUtils.textInput("Profile name", "", new CallbackDispatcher(this, commands, 12), requireActivity());
        } else {
            try {
                // The file is parsed before the prompt, so an unreadable file or bad JSON fails
                // here and no name is asked for.
                ImportedProfile profile = new ImportedProfile(data.getStringExtra("path"));
                DialogUtils.textInput("Profile name", "", new CallbackDispatcher(this, profile, 0), requireActivity());
            } catch (IOException | JSONException e) {
                // The error is shown as a snackbar with the exception's text.
                Utils.snackbar(rootView, e.toString());
            }
        }
    }
}

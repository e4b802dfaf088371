/*
 * Receives list taps and sort-menu choices for a FilePickerFragment. It turns each into a change
 * of the shared FilePicker state followed by fragment.loadFiles, or into finishing the activity
 * with a result.
 */
package filepicker;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import adapters.FilePickerAdapter;
import fileutils.FileUtils;
import picker.FilePicker;

public final class SortOrderToggleListener implements FilePickerAdapter.ItemClickListener, PopupMenu.OnMenuItemClickListener {
    public final FilePickerFragment fragment;

    public SortOrderToggleListener(FilePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Flips the stored az_order flag; with no stored value the default true makes the first
        // toggle save false.
        boolean azOrder = !FilePicker.getBoolean("az_order", true, fragment.requireActivity());
        PreferenceManager.getDefaultSharedPreferences(fragment.requireActivity()).edit().putBoolean("az_order", azOrder).apply();
        fragment.loadFiles(fragment.requireActivity());
        // Returning false tells PopupMenu the click was not consumed.
        return false;
    }

    /** A tapped folder opens; a tapped file goes back to the screen that opened the picker. */
    @Override
    public void onItemClick(String path) {
        if (FileUtils.getFile(path).isDirectory()) {
            FilePicker.path = path;
            fragment.loadFiles(fragment.requireActivity());
        } else {
            // The chosen file's path goes back with RESULT_OK under the extra key "path", and then
            // the activity closes.
            fragment.requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("path", path));
            fragment.finishActivity();
        }
    }

}

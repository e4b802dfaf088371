package filepicker;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.widget.k0_2;

import adapters.FilePickerAdapter;
import fileutils.FileUtils;
import picker.FilePicker;

public final class SortOrderToggleListener implements FilePickerAdapter.ItemClickListener, k0_2.a_2 {
    public final FilePickerFragment fragment;

    public SortOrderToggleListener(FilePickerFragment b_) {
        fragment = b_;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Flips the stored az_order setting. It defaults to true when unset, so the first click
        // stores false.
        boolean azOrder = !FilePicker.getBoolean("az_order", true, fragment.j0());
        PreferenceManager.getDefaultSharedPreferences(fragment.j0()).edit().putBoolean("az_order", azOrder).apply();
        fragment.loadFiles(fragment.j0());
        return false;
    }

    /** A tapped folder opens; a tapped file goes back to the screen that opened the picker. */
    @Override
    public void onItemClick(String path) {
        if (FileUtils.getFile(path).isDirectory()) {
            FilePicker.path = path;
            fragment.loadFiles(fragment.j0());
        } else {
            fragment.j0().setResult(Activity.RESULT_OK, new Intent().putExtra("path", path));
            fragment.finishActivity();
        }
    }

}

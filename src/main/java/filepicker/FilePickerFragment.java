/*
 * Shows a directory listing for the path held in the static FilePicker state and lets the user
 * walk through it. onCreateView builds the first list synchronously, while loadFiles rebuilds it
 * through a FileLoader after navigation or a sort change. Both derive the same title from
 * FilePicker.getPath(). The back button and system back move FilePicker.path up one level and
 * reload, or finish the host activity once FilePicker.isRoot() holds.
 */
package filepicker;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.smartpack.kernelmanager.R;

import java.util.List;
import java.util.Objects;

import adapters.FilePickerAdapter;
import fileutils.FileUtils;
import app.ui.listeners.ClickDispatcher;
import picker.FileLoader;
import picker.FilePicker;
import picker.LoaderRunnable;

public class FilePickerFragment extends Fragment {

    public MaterialTextView titleView;
    public FilePickerAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout progressLayout;

    /**
     * Shows the progress layout, then hands the loader to its executor. onLoaded replaces the
     * adapter outright and hides the progress layout again, so FilePicker.path must be set before
     * this is called.
     */
    public final void loadFiles(Activity activity) {
        FileLoader loader = new FileLoader() {
            @Override
            public List<String> load() {
                return FilePicker.getFilesList(activity);
            }

            @Override
            public void onLoaded(List<String> files) {
                adapter = new FilePickerAdapter(files);
                recyclerView.setAdapter(adapter);
                // The title falls back to the upper-cased last path segment, e.g.
                // /storage/emulated/0/Download becomes DOWNLOAD; the root and the external storage
                // directory get fixed labels instead.
                titleView.setText(FilePicker.isRoot() ? "Root" :
                        FilePicker.getPath().equals(Environment.getExternalStorageDirectory().toString()) ? "Storage Root" :
                                FileUtils.getFile(FilePicker.getPath()).getName().toUpperCase());
                progressLayout.setVisibility(View.GONE);
            }
        };
        progressLayout.setVisibility(View.VISIBLE);
        loader.executor.execute(new LoaderRunnable(loader, 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filepicker, container, false);

        AppCompatImageButton back = v.findViewById(R.id.back);
        titleView = v.findViewById(R.id.title);
        AppCompatImageButton sort = v.findViewById(R.id.sort);
        progressLayout = v.findViewById(R.id.progress_layout);
        recyclerView = v.findViewById(R.id.recycler_view);

        int hexColor = FilePicker.accentColor;
        // Integer.MIN_VALUE marks that no accent colour is set, which leaves the layout's own tint
        // and text colour.
        if (hexColor != Integer.MIN_VALUE) {
            back.setColorFilter(hexColor);
            titleView.setTextColor(FilePicker.accentColor);
        }

        // Two columns only in landscape and outside multi-window mode
        Activity activity = requireActivity();
        // The SDK check guards the call, since isInMultiWindowMode exists only from API 24; older
        // devices count as not being in multi-window mode.
        boolean landscape = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !activity.isInMultiWindowMode())
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), landscape ? 2 : 1));
        // This first listing is read on the calling thread without showing the progress layout,
        // unlike later reloads through loadFiles.
        List<String> files = FilePicker.getFilesList(requireActivity());
        adapter = new FilePickerAdapter(files);
        recyclerView.setAdapter(adapter);
        titleView.setText(FilePicker.isRoot() ? "Root" :
                FilePicker.getPath().equals(Environment.getExternalStorageDirectory().toString()) ? "Storage Root" :
                        FileUtils.getFile(FilePicker.getPath()).getName().toUpperCase());

        // The listener is a static field on the adapter class, so every adapter built afterwards,
        // including those from loadFiles, sends taps to this fragment.
        FilePickerAdapter.itemClickListener = new SortOrderToggleListener(this);

        back.setOnClickListener(view -> {
            if (!FilePicker.isRoot()) {
                // Moves the shared path to its parent, e.g. /sdcard/Music to /sdcard;
                // requireNonNull throws if the file has no parent.
                FilePicker.path = Objects.requireNonNull(FileUtils.getFile(FilePicker.getPath()).getParentFile()).getPath();
                loadFiles(requireActivity());
            } else finishActivity();
        });

        sort.setOnClickListener(new ClickDispatcher(this, sort, 4));

        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!FilePicker.isRoot()) {
                    FilePicker.path = Objects.requireNonNull(FileUtils.getFile(FilePicker.getPath()).getParentFile()).getPath();
                    loadFiles(requireActivity());
                } else finishActivity();
            }
        };
        // The callback goes straight into the dispatcher's callback list, and the cancellable
        // attached to it lets a later remove() take it off that list.
        dispatcher.mOnBackPressedCallbacks.add(callback);
        callback.mCancellables.add(dispatcher.new OnBackPressedCancellable(callback));

        return v;
    }

    public static final int defaultValue = 0;

    public final void finishActivity() {
        requireActivity().finish();
    }
}

/*
 * Adapts a list of path strings for a list view: each row is a new TextView with the entry's file
 * name, plus a trailing slash for a directory, and a tap on a row passes that entry's path to the
 * one static click listener.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/** The picker's entries by name, folders with a trailing slash; a tap goes to the item click listener. */
public class FilePickerAdapter extends BaseAdapter {

    public interface ItemClickListener {
        void onItemClick(String path);
    }

    /**
     * Static, so one listener serves every adapter; each row's lambda reads this field at tap
     * time, so a listener set after the rows were built still gets the tap.
     */
    public static ItemClickListener itemClickListener;
    public final List<String> files;

    public FilePickerAdapter(List<String> files) {
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        File file = new File(files.get(position));
        TextView view = new TextView(parent.getContext());
        view.setText(file.isDirectory() ? file.getName() + "/" : file.getName());
        view.setOnClickListener(v -> itemClickListener.onItemClick(file.getPath()));
        return view;
    }
}

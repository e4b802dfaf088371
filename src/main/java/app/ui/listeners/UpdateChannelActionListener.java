/*
 * Handles a Yes tap by copying the activity's seven inputs, in FIELDS order, into a JSON object
 * and writing it, indented by four spaces, to a file named after the first input plus .json in the
 * app's files folder, replacing any file of that name. A name that would put the file outside that
 * folder, and any write or JSON error, ends in a snackbar instead.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.smartpack.kernelmanager.R;
import com.smartpack.kernelmanager.activities.UpdateChannelActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.reboot.Utils;

/**
 * The Yes of the submit dialog: saves the channel as &lt;name&gt;.json of its seven fields in the app's storage, or
 * says that it could not.
 */
public final class UpdateChannelActionListener implements DialogInterface.OnClickListener {

    /**
     * Index i names inputs()[i], so inputs() must return at least seven fields, with the name
     * first.
     */
    static final String[] FIELDS = {"name", "version", "download", "changelog", "sha1", "support", "donation"};

    public final UpdateChannelActivity activity;
    public final int kind;

    public UpdateChannelActionListener(UpdateChannelActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        EditText[] inputs = activity.inputs();
        try {
            JSONObject channel = new JSONObject();
            for (int i = 0; i < FIELDS.length; i++) channel.put(FIELDS[i], inputs[i].getText().toString());
            File file = new File(activity.getFilesDir(), inputs[0].getText() + ".json");
            // For example, a name of a/b gives a parent of files/a, so the check throws and
            // nothing is written.
            if (!activity.getFilesDir().equals(file.getParentFile())) throw new IOException("not in the app's storage");
            Files.write(file.toPath(), channel.toString(4).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Utils.snackbar(activity.snackbarView, activity.getString(R.string.save_failed, inputs[0].getText()));
        }
    }
}

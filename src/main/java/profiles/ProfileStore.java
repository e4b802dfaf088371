/*
 * The constructor loads every profile from profiles.json into an in-memory list. putProfile
 * appends to that list, and commit writes the whole list back, replacing the file. Nothing reaches
 * disk until commit runs, so a profile added without a later commit is lost with the store. Read
 * or parse failures and write failures are rethrown as IllegalStateException.
 */
package profiles;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** The saved profiles, kept in profiles.json in the app's storage: a name and its path-to-command list each. */
public class ProfileStore {

    public static final class Entry {
        private final String name;
        public final LinkedHashMap<String, String> commands;

        Entry(String name, LinkedHashMap<String, String> commands) {
            this.name = name;
            this.commands = commands;
        }

        public String getName() {
            return name;
        }
    }

    private final File file;
    private final ArrayList<Entry> items = new ArrayList<>();

    public ProfileStore(Context context) {
        file = new File(context.getFilesDir(), "profiles.json");
        try {
            // A missing file counts as an empty array, so a first run starts with no profiles.
            JSONArray profiles = file.exists()
                    ? new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JSONArray();
            for (int i = 0; i < profiles.length(); i++) {
                JSONObject profile = profiles.getJSONObject(i);
                JSONArray commands = profile.getJSONArray("commands");
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                for (int j = 0; j < commands.length(); j++) {
                    // LinkedHashMap keeps the file's entry order. A path that appears twice in one
                    // profile keeps only its last command, in the position where the path first
                    // appeared.
                    map.put(commands.getJSONObject(j).getString("path"), commands.getJSONObject(j).getString("command"));
                }
                items.add(new Entry(profile.getString("name"), map));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the live list, not a copy, so a caller's changes to it are what commit writes.
     */
    public ArrayList<Entry> getItems() {
        return items;
    }

    /**
     * Names are not checked, so two entries may share a name and both are kept and written.
     */
    public void putProfile(String name, LinkedHashMap<String, String> commands) {
        items.add(new Entry(name, commands));
    }

    public void commit() {
        try {
            JSONArray profiles = new JSONArray();
            for (Entry entry : items) {
                JSONArray commands = new JSONArray();
                for (Map.Entry<String, String> command : entry.commands.entrySet()) {
                    commands.put(new JSONObject().put("path", command.getKey()).put("command", command.getValue()));
                }
                profiles.put(new JSONObject().put("name", entry.name).put("commands", commands));
            }
            // The file is rewritten from the list in full, so an entry removed from the list
            // disappears from the file.
            Files.write(file.toPath(), profiles.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

package profiles;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** A profile file: a JSON array of {path, command} entries. */
public class ImportedProfile {

    public final JSONArray commands;

    public ImportedProfile(String path) throws IOException, JSONException {
        commands = new JSONArray(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }
}

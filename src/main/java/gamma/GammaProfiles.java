/*
 * Loads the bundled JSON each time it is needed, then either lists the profile names under a type
 * or applies one profile. The three public apply methods differ only in the type key they pass to
 * apply, which turns each node and value pair into an echo command run through ShellUtils.
 */
package gamma;

import android.content.Context;

import com.smartpack.kernelmanager.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import shell.ShellUtils;

/** The display profiles that ship in res/raw/gamma_profiles.json: type, then name, then node and value. */
public final class GammaProfiles {

    public static void applyGammaProfile(String name, Context context) {
        apply("gamma", name, context);
    }

    public static void applyColorProfile(String name, Context context) {
        apply("color", name, context);
    }

    public static void applyPanelProfile(String name, Context context) {
        apply("panel", name, context);
    }

    public static String[] names(String type, Context context) {
        List<String> names = new ArrayList<>();
        // Names come in the JSON object's key order; an unknown type makes optJSONObject return
        // null and the keys() call throw a NullPointerException.
        for (Iterator<String> it = load(context).optJSONObject(type).keys(); it.hasNext(); ) names.add(it.next());
        return names.toArray(new String[0]);
    }

    /** Writes each value of the profile to its node, saved for boot under "screen_onboot". */
    private static void apply(String type, String name, Context context) {
        // An unknown type or profile name gives null here and a NullPointerException in the loop.
        JSONObject values = load(context).optJSONObject(type).optJSONObject(name);
        for (Iterator<String> it = values.keys(); it.hasNext(); ) {
            String path = it.next();
            ShellUtils.runAndSaveOnBoot(ShellUtils.echoCommand(values.optString(path), path), "screen_onboot", path, context);
        }
    }

    private static JSONObject load(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.gamma_profiles)) {
            // The resource is read and parsed again on every call; nothing is cached.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // I/O and parse failures become an unchecked IllegalStateException, so callers handle
            // no checked exception, and a broken resource makes every call fail.
            throw new IllegalStateException(e);
        }
    }
}

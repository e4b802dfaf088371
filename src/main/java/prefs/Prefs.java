/*
 * Reads one boolean from the app's default shared preferences, giving defaultValue when the name
 * is absent.
 */
package prefs;

import android.content.Context;
import android.preference.PreferenceManager;

public final class Prefs {

    public static boolean getBoolean(String name, boolean defaultValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(name, defaultValue);
    }
}

/*
 * Opens a URL with an ACTION_VIEW intent; when no app can handle it, startActivity throws
 * ActivityNotFoundException.
 */
package helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class LinkUtils {

    public static void open(String url, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

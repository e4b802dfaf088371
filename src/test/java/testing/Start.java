/*
 * Prints a text picture of the app: it copies the sample tree from stubs/device into the device
 * root, starts MainActivity, opens the screen named by the screen property, then walks the shown
 * views and prints one line per visible text or list entry. With no property set it prints the
 * main activity's window.
 */
package testing;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.smartpack.kernelmanager.activities.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (not one of the tests): the app on the sample device, showing the screen named by -Dscreen. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Device.clear();
        Path sample = Paths.get("stubs/device");
        try (var paths = Files.walk(sample)) {
            // Files.walk yields a folder before its contents, so each folder is made before files
            // are copied into it.
            for (Path p : (Iterable<Path>) paths::iterator) {
                File to = new File(Device.ROOT, sample.relativize(p).toString());
                if (Files.isDirectory(p)) to.mkdirs();
                else Files.copy(p, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        MainActivity main = Device.start();
        String screen = System.getProperty("screen", "");
        View shown = main.getWindow().getDecorView();
        if (!screen.isEmpty()) {
            Fragment fragment = Device.open(main, screen);
            // A null fragment means the entry started an activity instead, so that activity is
            // built and its window printed.
            shown = fragment != null ? fragment.getView() : Device.started(main).getWindow().getDecorView();
        }
        System.out.println("== " + (screen.isEmpty() ? "Main" : screen) + " ==");
        print(shown);
    }

    static void print(View view) {
        // An invisible view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ListView) {
            // List entries are printed from the adapter through toString, so rows not laid out
            // still appear, and the list's child views are not walked.
            for (int i = 0; i < ((ListView) view).getAdapter().getCount(); i++) {
                System.out.println("- " + ((ListView) view).getAdapter().getItem(i));
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText(), hint = ((TextView) view).getHint();
            // Empty text falls back to the hint in brackets; a view with neither prints nothing.
            // Line breaks become a colon and space, as in Device.texts.
            if (text.length() > 0 || hint != null) {
                System.out.println((text.length() > 0 ? text : "[" + hint + "]").toString().replace("\n", ": "));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

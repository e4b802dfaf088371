/*
 * Shared test helper that lays out fake kernel nodes as files under ROOT, starts MainActivity and
 * then drives the app through its view tree, the main looper and the latest alert dialog. The
 * static main field keeps the activity of the last start, which tests need after rows has started
 * the app for them. Click, pick, press and enter end with an idle so posted main-thread work runs
 * before the caller asserts.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.smartpack.kernelmanager.activities.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import database.CommandsDatabase;

/** Lays out the device's nodes under DEVICE_ROOT and acts on the app as a user would. */
public final class Device {

    /**
     * Read once at class load from DEVICE_ROOT; each path given to node and read is resolved under
     * it.
     */
    public static final File ROOT = new File(System.getenv("DEVICE_ROOT"));
    /**
     * Set by each call to start.
     */
    public static MainActivity main;

    public static void clear() throws IOException {
        if (ROOT.exists()) try (var paths = Files.walk(ROOT.toPath())) {
            // Paths are sorted in reverse so a folder's entries come before the folder itself,
            // leaving each folder empty when it is deleted.
            paths.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
        }
        // Recreated so node can write into it right after clearing.
        ROOT.mkdirs();
    }

    public static void node(String path, String text) throws IOException {
        File file = new File(ROOT, path);
        file.getParentFile().mkdirs();
        // A trailing newline is added as a kernel node read would show; read trims it, so writing
        // 0 with node and then reading it gives back 0.
        Files.writeString(file.toPath(), text + "\n");
    }

    public static String read(String path) throws IOException {
        return Files.readString(new File(ROOT, path).toPath()).trim();
    }

    /** The saved command for the id, as "category: command", or null. */
    public static String saved(String id) {
        // Scans every stored command through a new database handle; the id is matched against the
        // item's path and the first match is returned.
        for (CommandsDatabase.CommandItem item : new CommandsDatabase(RuntimeEnvironment.getApplication()).getAllCommands()) {
            if (item.getPath().equals(id)) return item.getCategory() + ": " + item.getCommand();
        }
        return null;
    }

    public static void idle(long millis) {
        // Advances the main looper's clock by the given time, running everything due by then; 0
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for background work that ends with a post to the main thread, until done says so. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of a 25 ms sleep plus an idle, about ten seconds; it returns quietly on
        // time-out, so the caller's next assert reports the failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle(0);
        }
    }

    public static MainActivity start() {
        return main = Robolectric.setupActivity(MainActivity.class);
    }

    /** Picks the entry of the main list and returns the fragment it shows, if it shows one. */
    public static <T extends Fragment> T open(MainActivity main, String name) {
        ListView list = views(main.getWindow().getDecorView(), ListView.class).get(0);
        // The list position is the index of the name in MainActivity.NAMES, so the name has to
        // match an entry exactly.
        int position = Arrays.asList(MainActivity.NAMES).indexOf(name);
        list.performItemClick(list, position, position);
        // Runs the pending transaction now so the fragment is attached before it is looked up; the
        // cast to T is unchecked.
        main.getFragmentManager().executePendingTransactions();
        return (T) main.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Starts the app, opens the screen and returns its rows. */
    public static List<TextView> rows(String screen) {
        return views(open(start(), screen).getView(), TextView.class);
    }

    public static List<String> texts(List<TextView> rows) {
        List<String> texts = new ArrayList<>();
        for (TextView row : rows) texts.add(row.getText().toString().replace("\n", ": "));
        return texts;
    }

    /** Builds the activity that the given one started last. */
    public static <T extends Activity> T started(Activity from) throws ClassNotFoundException {
        // Takes the intent off the activity's queue, so each started intent is built once; setup
        // runs the new activity through create, start and resume.
        Intent started = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Depth-first with the root checked before its children, which are visited in index order.
     */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    public static void click(Activity activity, String text) {
        for (Button button : views(activity.getWindow().getDecorView(), Button.class)) {
            // Every button with that exact text is clicked, not just the first.
            if (button.getText().toString().equals(text)) button.performClick();
        }
        idle(0);
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    public static void pick(int item) {
        // Clicks the list entry at that position in the latest alert dialog.
        shadowOf(dialog()).clickOnItem(item);
        idle(0);
    }

    /** Types the text into the shown input dialog and presses OK. */
    public static void enter(String text) {
        // The first EditText in the dialog's view tree is the one filled.
        views(dialog().getWindow().getDecorView(), EditText.class).get(0).setText(text);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    public static void press(int button) {
        dialog().getButton(button).performClick();
        idle(0);
    }
}

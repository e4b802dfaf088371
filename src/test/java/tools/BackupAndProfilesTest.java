/*
 * Covers partition backups, the backup list, profiles built from saved commands or imported files,
 * and the file picker. Each test clears the device root and starts MainActivity; screens reached
 * from the main list are driven through Device, and screens that return a result are stood in for
 * by handing an intent back to main. Outcomes are read from files on disk, from profile stores
 * read again from storage, and from toasts.
 */
package tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.smartpack.kernelmanager.R;
import com.smartpack.kernelmanager.activities.FilePickerActivity;
import com.smartpack.kernelmanager.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backup.Backup;
import database.CommandsDatabase;
import filepicker.FilePickerFragment;
import picker.FilePicker;
import testing.Device;

@RunWith(RobolectricTestRunner.class)
public class BackupAndProfilesTest {

    MainActivity main;

    @Before
    public void layOut() throws Exception {
        Device.clear();
        main = Device.start();
    }

    /** Taps the button of the profiles screen, then hands the result back as the started screen would. */
    void result(String button, Intent result) {
        Device.click(main, button);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    @Test
    public void backupCopiesThePartitionUnderTheNameRules() throws Exception {
        // The boot node holds 8 characters; node adds a newline, so a finished copy is 9 bytes.
        Device.node("/dev/block/bootdevice/by-name/boot", "BOOTDATA");
        TextView row = Device.views(Device.open(main, "Backup").getView(), TextView.class).get(0);
        for (String name : new String[]{"bob's boot", "semi;colon", "../up"}) {
            row.performClick();
            Device.enter(name);
            // Spaces and slashes become underscores and .img is added: bob's boot gives
            // bob's_boot.img and ../up gives .._up.img, while apostrophes and semicolons stay.
            File file = new File(Backup.getPath(Backup.Partition.BOOT, main), name.replaceAll("[ /]", "_") + ".img");
            // The copy runs in the background, so the test waits until the file reaches the full 9
            // bytes.
            Device.await(() -> file.length() == 9);
            assertEquals("BOOTDATA\n", Files.readString(file.toPath()));
        }
        row.performClick();
        // A name already ending in .img maps to the same file as the first backup, so it is
        // refused with a toast.
        Device.enter("bob's boot.img");
        assertEquals("bob's_boot.img already exists", ShadowToast.getTextOfLatestToast());
        row.performClick();
        Device.enter("");
        // An empty name is refused with name_empty.
        assertEquals(main.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backupIsDeletedThroughTheQuestion() throws Exception {
        // A recovery backup with an apostrophe in its name is made directly on disk before the
        // list opens.
        File file = new File(Backup.getPath(Backup.Partition.RECOVERY, main), "it's.img");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "x");
        ItemListFragment list = Device.open(main, "Backups");
        Device.views(list.getView(), TextView.class).get(0).performClick();
        // Tapping the first row asks with the file name in the message; confirming deletes the
        // file and removes its row.
        assertEquals("Delete it's.img?", shadowOf(Device.dialog()).getMessage().toString());
        Device.press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals(0, Device.views(list.getView(), TextView.class).size());
    }

    @Test
    public void profileOfTwoCheckedScreensHoldsJustTheirCommands() throws Exception {
        CommandsDatabase db = new CommandsDatabase(main);
        // Three commands in three categories; only the sound and LED ones are checked below.
        db.putCommand("/a", "echo 1 > /a", "sound_onboot");
        db.putCommand("/b", "echo 2 > /b", "led_onboot");
        db.putCommand("/c", "echo 3 > /c", "cpu_onboot");
        ProfileFragment profiles = Device.open(main, "Profiles");
        Device.click(main, "Save settings");
        // Save settings starts the chooser; the same intent is used to build it, so it sees the
        // request's extras.
        Intent request = shadowOf(main).getNextStartedActivity();
        Activity chooser = Robolectric.buildActivity(
                com.smartpack.kernelmanager.activities.tools.profile.ProfileActivity.class, request).setup().get();
        Device.click(chooser, "Use selected");
        // With nothing checked the chooser stays open and shows nothing_selected.
        assertEquals(main.getString(R.string.nothing_selected), ShadowToast.getTextOfLatestToast());
        for (AppCompatCheckBox box : Device.views(chooser.getWindow().getDecorView(), AppCompatCheckBox.class)) {
            // Boxes are matched by label, checking Sound and LED and unchecking the rest.
            box.setChecked(Arrays.asList("Sound", "LED").contains(box.getText().toString()));
        }
        Device.click(chooser, "Use selected");
        // The chooser's result is handed to main by hand, which then asks for the profile name.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        Device.enter("Day");
        assertEquals(Map.of("/a", "echo 1 > /a", "/b", "echo 2 > /b"),
                new profiles.ProfileStore(main).getItems().get(0).commands);
        // The profile name is expected in the third text view of the profiles screen.
        assertEquals("Day", Device.views(profiles.getView(), TextView.class).get(2).getText().toString());
    }

    @Test
    public void importedFileBecomesAProfileOfTheEntriesWithAPath() throws Exception {
        File json = File.createTempFile("profile", ".json");
        // The second entry has no path and must be left out of the profile.
        Files.writeString(json.toPath(), "[{\"path\":\"/a\",\"command\":\"echo 1 > /a\"},{\"command\":\"echo 2\"}]");
        ProfileFragment profiles = Device.open(main, "Profiles");
        // Makes the name Day taken, so the first import under it is refused.
        profiles.profileStore.putProfile("Day", new LinkedHashMap<>());
        Intent picked = new Intent().putExtra("path", json.getPath());
        result("Import", picked);
        Device.enter("Day");
        assertEquals("Day already exists", ShadowToast.getTextOfLatestToast());
        // After the refused name the file has to be picked again.
        result("Import", picked);
        Device.enter("Night");
        // Night follows Day, so it is item 1 both in the live store and in a fresh one read from
        // storage.
        assertEquals(Map.of("/a", "echo 1 > /a"), profiles.profileStore.getItems().get(1).commands);
        assertEquals("Night", new profiles.ProfileStore(main).getItems().get(1).getName());
    }

    @Test
    public void pickerWalksFlipsGoesBackAndReturnsAFile() throws Exception {
        File top = Files.createTempDirectory("picker").toFile();
        File sub = new File(top, "sub");
        sub.mkdir();
        for (String name : new String[]{"a.json", "b.json"}) new File(sub, name).createNewFile();
        // The picker starts from FilePicker.path, a static that this test sets here and changes
        // later.
        FilePicker.path = top.getPath();
        FilePickerActivity picker = Robolectric.setupActivity(FilePickerActivity.class);
        FilePickerFragment f = (FilePickerFragment) picker.getFragmentManager().findFragmentById(android.R.id.content);
        // Row 0 is the only entry of top, the sub folder; tapping it loads sub in the background
        // while progressLayout shows.
        f.adapter.getView(0, null, f.recyclerView).performClick();
        Device.await(() -> f.progressLayout.getVisibility() == View.GONE);
        // The title is the folder name in upper case.
        assertEquals("SUB", f.titleView.getText().toString());
        assertEquals(Arrays.asList(sub + "/a.json", sub + "/b.json"), f.adapter.files);
        picker.findViewById(R.id.sort).performClick();
        ShadowPopupMenu menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        // Menu item 0 is expected to flip the order to b before a.
        menu.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
        Device.await(() -> f.progressLayout.getVisibility() == View.GONE);
        assertEquals(Arrays.asList(sub + "/b.json", sub + "/a.json"), f.adapter.files);
        // Back returns to the parent folder, here top.
        picker.onBackPressed();
        Device.await(() -> f.progressLayout.getVisibility() == View.GONE);
        assertEquals(top.getName().toUpperCase(), f.titleView.getText().toString());
        FilePicker.path = sub.getPath();
        // Reloads sub directly; the flipped order stays, so row 0 is now b.json.
        f.loadFiles(picker);
        Device.await(() -> f.progressLayout.getVisibility() == View.GONE);
        f.adapter.getView(0, null, f.recyclerView).performClick();
        // Tapping a file returns its path in the path extra and finishes the picker.
        assertEquals(sub + "/b.json", shadowOf(picker).getResultIntent().getStringExtra("path"));
        assertTrue(picker.isFinishing());
    }
}

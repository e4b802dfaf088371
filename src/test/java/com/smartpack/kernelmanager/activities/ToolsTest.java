/*
 * Drives the tool screens reached from the main list: the terminal, reboot, update-channel form,
 * text screen with links, colour picker and header picture. Each test starts from an emptied
 * device root and a fresh MainActivity; tool opens a list entry and builds the activity it
 * started, after which Device.click and Device.press act on buttons and on the latest dialog.
 * Assertions read visible text, toasts, files written in the app's folder or under the device
 * root, and started intents.
 */
package com.smartpack.kernelmanager.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.smartpack.kernelmanager.R;
import com.smartpack.kernelmanager.views.BorderCircleView;
import com.smartpack.kernelmanager.views.NavHeaderView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import picker.FilePicker;
import testing.Device;
import theme.ColorSelectFragment;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    MainActivity main;

    @Before
    public void layOut() throws Exception {
        Device.clear();
        main = Device.start();
    }

    <T extends Activity> T tool(String name) throws Exception {
        Device.open(main, name);
        return Device.started(main);
    }

    /**
     * Runs one command line: the terminal works in the background, so this waits until running
     * turns false, capped by Device.await, then idles 200 ms of main-looper time so the posted
     * output lands before the caller reads outputView.
     */
    void run(TerminalActivity terminal, String line) throws Exception {
        terminal.commandInput.setText(line);
        Device.click(terminal, "Run");
        Device.await(() -> !terminal.running);
        Device.idle(200);
    }

    @Test
    public void terminalRunsLinesAfterEachOther() throws Exception {
        TerminalActivity terminal = tool("Terminal");
        run(terminal, "echo one; echo two");
        // Each run echoes the line after root: and then appends its output, one line per echo.
        assertEquals("root: echo one; echo two\none\ntwo\n", terminal.outputView.getText().toString());
        assertTrue(terminal.outputView.isTextSelectable());
        File folder = Files.createTempDirectory("terminal").toFile();
        run(terminal, "cd " + folder);
        // After cd the expected output holds the echoed line twice and then cd with the folder,
        // following the earlier block and two blank lines.
        assertEquals("root: echo one; echo two\none\ntwo\n\n\nroot: cd " + folder + "\nroot: cd " + folder + "\ncd "
                + folder + "\n", terminal.outputView.getText().toString());
        // An unclosed quote must leave the shell state intact: the prompt still shows the folder
        // from cd and the input is cleared.
        run(terminal, "echo \"hi");
        assertEquals("root: " + folder + ": ", terminal.promptView.getText().toString());
        assertEquals("", terminal.commandInput.getText().toString());
        CharSequence before = terminal.outputView.getText();
        run(terminal, "");
        // An empty line adds only two newlines to the output.
        assertEquals(before + "\n\n", terminal.outputView.getText().toString());
        Device.click(terminal, "Presets");
        // Robolectric keeps the last shown popup; item 1 of the presets menu is expected to fill
        // the input with cat /proc/version.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(1));
        assertEquals("cat /proc/version", terminal.commandInput.getText().toString());
    }

    @Test
    public void rebootShowsTheDialogAndRecordsTheReboot() throws Exception {
        Device.node("/proc/sys/vm/drop_caches", "0");
        Device.open(main, "Reboot");
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rebooting...", shadowOf(dialog).getMessage().toString());
        // Await polls until the progress dialog closes; the log file under the device root is then
        // expected to hold the shutdown broadcast and the reboot, one per line and in that order.
        Device.await(() -> !dialog.isShowing());
        assertEquals("am broadcast android.intent.action.ACTION_SHUTDOWN\nreboot", Device.read("log"));
    }

    @Test
    public void updateChannelIsSavedOnlyWithItsNeededFields() throws Exception {
        UpdateChannelActivity form = tool("Update channel");
        form.nameInput.setText("Stable");
        form.downloadInput.setText("https://example.org/k.zip");
        Device.click(form, "Submit");
        // Without a version the form refuses to submit and shows submit_failed.
        assertEquals(form.getString(R.string.submit_failed), ShadowToast.getTextOfLatestToast());
        form.versionInput.setText("1.2");
        Device.click(form, "Submit");
        // Submit asks for confirmation first; the positive button writes Stable.json, named after
        // the channel name, into the app's files folder.
        Device.press(AlertDialog.BUTTON_POSITIVE);
        JSONObject saved = new JSONObject(Files.readString(new File(form.getFilesDir(), "Stable.json").toPath()));
        // org.json escapes each slash as \/ in toString; the optional fields are saved as empty
        // strings.
        assertEquals("{\"name\":\"Stable\",\"version\":\"1.2\",\"download\":\"https:\\/\\/example.org\\/k.zip\","
                + "\"changelog\":\"\",\"sha1\":\"\",\"support\":\"\",\"donation\":\"\"}", saved.toString());
        // A name with a parent-folder part is expected to produce the could-not-be-saved toast
        // instead of a file.
        form.nameInput.setText("../beta");
        Device.click(form, "Submit");
        Device.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("../beta could not be saved", ShadowToast.getTextOfLatestToast());
        Device.click(form, "Back");
        // Back with text in the form asks first, so the activity only finishes after the positive
        // button.
        assertFalse(form.isFinishing());
        Device.press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
    }

    @Test
    public void clearEmptiesTheFormOrSaysThereIsNothing() throws Exception {
        UpdateChannelActivity form = tool("Update channel");
        // On an empty form Clear only shows clear_message.
        Device.click(form, "Clear");
        assertEquals(form.getString(R.string.clear_message), ShadowToast.getTextOfLatestToast());
        // Filling every input makes Clear ask for confirmation; afterwards hasInput is false, so
        // Back finishes at once without a question.
        for (EditText input : form.inputs()) input.setText("x");
        Device.click(form, "Clear");
        Device.press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(form.hasInput());
        Device.click(form, "Back");
        assertTrue(form.isFinishing());
    }

    @Test
    public void textScreenLinkOpensTheLink() throws Exception {
        TextActivity text = tool("About");
        // The link is shown as a button whose text is the address; tapping it is expected to start
        // an ACTION_VIEW intent for that address.
        Device.click(text, "https://www.kernel.org/doc/html/latest/");
        Intent view = shadowOf(text).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.kernel.org/doc/html/latest/", view.getDataString());
    }

    @Test
    public void tappedColourIsTheOnlyOneCheckedAndStaysChosen() {
        ColorSelectFragment colours = Device.open(main, "Colour");
        List<BorderCircleView> circles = Device.views(colours.getView(), BorderCircleView.class);
        // Idling lets layout run so getRight has real values; the fourth circle has to end within
        // 320 pixels.
        Device.idle(0);
        assertTrue(circles.get(3).getRight() <= 320);
        circles.get(1).performClick();
        assertEquals(1, colours.selectedIndex);
        // Reopening the screen builds new circles, so this shows the choice outlives the fragment:
        // only circle 1 is checked and its colour became FilePicker.accentColor.
        circles = Device.views(Device.open(main, "Colour").getView(), BorderCircleView.class);
        for (BorderCircleView circle : circles) assertEquals(circle == circles.get(1), circle.checked);
        assertEquals(circles.get(1).color, FilePicker.accentColor);
    }

    @Test
    public void headerPictureFollowsTheChoice() {
        ImageView picture = Device.views(main.getWindow().getDecorView(), NavHeaderView.class).get(0).picture;
        int[] pictures = {R.drawable.header_picture, android.R.drawable.sym_def_app_icon};
        // Items are picked as 1 then 0 so each pick changes the drawable; item 1 maps to the
        // platform default app icon and item 0 to header_picture.
        for (int item : new int[]{1, 0}) {
            picture.performClick();
            Device.pick(item);
            assertEquals(pictures[item], shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }
}

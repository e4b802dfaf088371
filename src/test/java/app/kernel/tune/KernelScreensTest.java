/*
 * Robolectric tests that drive the screens through the Device helper. Each test seeds node values,
 * opens a screen by its launcher name, taps rows, enters or picks a value, and then checks three
 * things: the node's content, the command saved for boot under its category prefix, and the row's
 * text. Some tests change a node after the write and advance 600 ms, which checks that the row
 * shows the node's new content rather than the value just written.
 */
package app.kernel.tune;

import static org.junit.Assert.*;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import preference.RatePreference;
import testing.Device;

@RunWith(RobolectricTestRunner.class)
public class KernelScreensTest {

    static final String BOOST = "/sys/devices/virtual/misc/soundcontrol/headset_boost";
    static final String LED = "/sys/devices/soc.0/78b6000.i2c/i2c-0/0-0030/leds/B/max_brightness";
    /**
     * Device.clear runs before every test, so nodes and saved commands from one test do not reach
     * the next.
     */
    @Before
    public void layOut() throws Exception {
        Device.clear();
    }

    @Test
    public void launcherListsEveryScreenAndTool() {
        // The launcher is the first ListView in the started activity's window. Its items are
        // compared by equals, so they must equal the listed strings.
        ListView list = Device.views(Device.start().getWindow().getDecorView(), ListView.class).get(0);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) shown.add(list.getItemAtPosition(i));
        // The list must match exactly and in order: eighteen entries.
        assertEquals(Arrays.asList("Gamma", "Sound", "LED", "Thermal", "Wake gestures", "Hotplug", "CPU", "IO",
                "IO tunables", "Per-core values", "Backup", "Backups", "Profiles", "Colour", "Terminal",
                "Update channel", "About", "Reboot"), shown);
    }

    @Test
    public void headsetBoostIsWrittenAndSaved() throws Exception {
        Device.node(BOOST, "2");
        TextView row = Device.rows("Sound").get(0);
        assertEquals("Headset boost\n2", row.getText().toString());
        row.performClick();
        Device.enter("5");
        assertEquals("5", Device.read(BOOST));
        // The saved form is the category, a colon, then the echo with the value single-quoted.
        assertEquals("sound_onboot: echo '5' > " + BOOST, Device.saved(BOOST));
        assertEquals("Headset boost\n5", row.getText().toString());
    }

    @Test
    public void ledBrightnessIsWrittenSavedAndReread() throws Exception {
        Device.node(LED, "10");
        TextView row = Device.rows("LED").get(0);
        row.performClick();
        Device.enter("20");
        assertEquals("20", Device.read(LED));
        assertEquals("led_onboot: echo '20' > " + LED, Device.saved(LED));
        // The node is changed to 19 after 20 was written, and after 600 ms the row shows 19. This
        // shows the row reads the node again instead of keeping the typed value.
        Device.node(LED, "19");
        Device.idle(600);
        assertEquals("LED B brightness\n19", row.getText().toString());
    }

    /** Each of the 22 node rows gets the kind that writes its own node. */
    @Test
    public void gammaNodeRowsWriteTheirOwnNodes() throws Exception {
        // Seeds every node in both gamma lists with 1.
        for (String node : GammaFragment.KGAMMA_NODES) Device.node(GammaFragment.KGAMMA + node, "1");
        for (String node : GammaFragment.CONTROL_NODES) Device.node(GammaFragment.CONTROL + node, "1");
        for (TextView view : Device.rows("Gamma")) {
            RatePreference row = (RatePreference) view;
            // Rows with no path of their own are skipped; only node rows are written.
            if (row.path == null) continue;
            row.performClick();
            Device.enter("7");
            assertEquals("7", Device.read(row.path));
            assertEquals("screen_onboot: echo '7' > " + row.path, Device.saved(row.path));
            assertEquals(row.title + "\n7", row.getText().toString());
        }
    }

    @Test
    public void gammaProfileWritesItsNodesAndRowsShowThem() throws Exception {
        Device.node(GammaFragment.KGAMMA + "kgamma_w", "0");
        Device.node(GammaFragment.CONTROL + "contrast", "0");
        List<TextView> rows = Device.rows("Gamma");
        // With only two nodes present, five rows show: the two node rows with three profile rows
        // between them, in this order.
        assertEquals(Arrays.asList("kgamma_w: 0", "Gamma profile: ", "Colour profile: ", "Panel profile: ", "contrast: 0"),
                Device.texts(rows));
        rows.get(1).performClick();
        Device.pick(1);
        // Picking the second gamma profile writes "255 255 255" to kgamma_w, and the first row
        // shows it with no idle in between.
        assertEquals("255 255 255", Device.read(GammaFragment.KGAMMA + "kgamma_w"));
        assertEquals("kgamma_w\n255 255 255", rows.get(0).getText().toString());
        rows.get(3).performClick();
        Device.pick(1);
        // The second panel profile writes 10 to contrast and saves that command for boot.
        assertEquals("screen_onboot: echo '10' > " + GammaFragment.CONTROL + "contrast",
                Device.saved(GammaFragment.CONTROL + "contrast"));
        assertEquals("contrast\n10", rows.get(4).getText().toString());
    }

    @Test
    public void thermalSwitchesAreWrittenSavedAndReread() throws Exception {
        // Index 2 is a service name rather than a path. It serves only as the key for its saved
        // command and is never seeded.
        String[] nodes = {"/sys/module/msm_thermal/parameters/enabled",
                "/sys/module/msm_thermal/vdd_restriction/enabled", "thermald", "/sys/kernel/msm_thermal/enabled"};
        for (int kind : new int[]{0, 1, 3}) Device.node(nodes[kind], "N");
        List<TextView> rows = Device.rows("Thermal");
        for (int kind = 0; kind < 4; kind++) {
            rows.get(kind).performClick();
            Device.pick(0);
            // Kind 2 saves a start command, and the other kinds save an echo of 1.
            String command = kind == 2 ? "start thermald" : "echo '1' > " + nodes[kind];
            assertEquals("thermal_onboot: " + command, Device.saved(nodes[kind]));
            if (kind != 2) assertEquals("1", Device.read(nodes[kind]));
            // Each node is set to Y after its write, so the final check shows that Y also reads as
            // On.
            if (kind != 2) Device.node(nodes[kind], "Y");
        }
        // The start command for the thermal service must be recorded under "log".
        assertEquals("start thermald", Device.read("log"));
        Device.idle(600);
        assertEquals(Arrays.asList("Thermal: On", "VDD restriction: On", "Thermal daemon: On", "MSM thermal: On"),
                Device.texts(rows));
    }

    @Test
    public void wakeLevelsAreWrittenSavedAndReread() throws Exception {
        String[] nodes = {"/sys/android_touch/doubletap2wake", "/sys/android_touch/s2w_s2sonly", WakeFragment.TSP,
                "/sys/android_touch/sweep2wake", "/sys/android_touch/wake_gestures", "/sys/android_touch/camera_gesture"};
        for (String node : nodes) Device.node(node, "0");
        List<TextView> rows = Device.rows("Wake gestures");
        for (int kind = 0; kind < 6; kind++) {
            rows.get(kind).performClick();
            // Item 1 writes 1 to the level nodes and AUTO to the touch panel node.
            Device.pick(1);
            String written = kind == 2 ? "AUTO" : "1";
            assertEquals(written, Device.read(nodes[kind]));
            assertEquals("wake_onboot: echo '" + written + "' > " + nodes[kind], Device.saved(nodes[kind]));
            // Each node is changed after its write, and after the idle the rows show Level 2 or
            // OFF.
            Device.node(nodes[kind], kind == 2 ? "OFF" : "2");
        }
        Device.idle(600);
        assertEquals(Arrays.asList("Double tap to wake: Level 2", "Sweep to wake only: Level 2", "Touch panel: OFF",
                "Sweep to wake: Level 2", "Wake gestures: Level 2", "Camera gesture: Level 2"), Device.texts(rows));
    }

    /** The sweep row takes /proc/touchpanel where it exists; a panel other than the tsp one takes numbers. */
    @Test
    public void wakeRulesFollowTheDevice() throws Exception {
        Device.node("/proc/touchpanel/sweep_wake_enable", "0");
        Device.node("/sys/android_touch/s2w_s2sonly", "0");
        Device.node("/sys/android_touch/wake_mode", "0");
        List<TextView> rows = Device.rows("Wake gestures");
        // When /proc/touchpanel/sweep_wake_enable exists, row 0 writes there and s2w_s2sonly stays
        // 0.
        rows.get(0).performClick();
        Device.pick(1);
        assertEquals("1", Device.read("/proc/touchpanel/sweep_wake_enable"));
        assertEquals("0", Device.read("/sys/android_touch/s2w_s2sonly"));
        rows.get(1).performClick();
        Device.pick(0);
        // With wake_mode present and no tsp node, item 0 writes the number 0.
        assertEquals("0", Device.read("/sys/android_touch/wake_mode"));
        // Once the tsp node exists, the reopened screen's row 1 writes words, and item 0 writes
        // OFF.
        Device.node(WakeFragment.TSP, "AUTO");
        rows = Device.rows("Wake gestures");
        rows.get(1).performClick();
        Device.pick(0);
        assertEquals("OFF", Device.read(WakeFragment.TSP));
    }
}

/*
 * Checks the tuning screens against fake kernel nodes: tests lay out files, open a screen with
 * Device.rows, compare row texts, then edit rows through dialogs. An edit is expected both to
 * write the node and to save a boot command of the form category: echo 'value' > path, and a node
 * changed by hand is expected to show once the main looper has idled long enough. The constants
 * are node folders shared by several tests.
 */
package tune;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.smartpack.kernelmanager.activities.TunablesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import testing.Device;

@RunWith(RobolectricTestRunner.class)
public class TuneScreensTest {

    static final String QUEUE = "/sys/block/mmcblk0/queue/";
    static final String POLICY = "/sys/devices/system/cpu/sched_balance_policy/";
    static final String THUNDER = "/sys/kernel/thunderplug/";
    static final String LAZY = "/sys/module/lazyplug/parameters/";
    /**
     * No start here, since Device.rows starts a fresh MainActivity on each call.
     */
    @Before
    public void layOut() throws Exception {
        Device.clear();
    }

    @Test
    public void hotplugShowsSomeAlucardNodesAndThunderplugWithOffsets() throws Exception {
        Device.node("/sys/kernel/alucard_hotplug/hotplug_freq_1_1", "1190400");
        Device.node("/sys/kernel/alucard_hotplug/hotplug_load_2_0", "60");
        Device.node("/sys/kernel/alucard_hotplug/hotplug_rq_2_1", "300");
        Device.node(THUNDER + "endurance_level", "1");
        Device.node(THUNDER + "sampling_rate", "100");
        Device.node(THUNDER + "load_threshold", "80");
        Device.node(THUNDER + "suspend_cpus", "2");
        Device.node(THUNDER + "touch_boost", "1");
        // Alucard rows are named by kind and the suffix of the file name; the thunderplug load
        // threshold is shown 10 below the node, 80 as 70, and touch boost 1 as On.
        assertEquals(Arrays.asList("Frequency 1_1: 1190400", "Load 2_0: 60", "Run queue 2_1: 300",
                "Thunderplug profile: 1", "Thunderplug sampling rate: 100", "Thunderplug load threshold: 70",
                "Thunderplug suspended cores: 2", "Thunderplug touch boost: On"), Device.texts(Device.rows("Hotplug")));
    }

    @Test
    public void hotplugShowsLazyplugWithOffsets() throws Exception {
        Device.node(LAZY + "nr_run_profile_sel", "2");
        Device.node(LAZY + "touch_boost_active", "Y");
        Device.node(LAZY + "nr_run_hysteresis", "4");
        Device.node(LAZY + "cpu_nr_run_threshold", "300");
        Device.node(LAZY + "nr_possible_cores", "4");
        // Possible cores is shown one below the node, 4 as 3.
        assertEquals(Arrays.asList("Lazyplug profile: 2", "Lazyplug touch boost: Off", "Lazyplug hysteresis: 4",
                "Lazyplug run threshold: 300", "Lazyplug possible cores: 3"), Device.texts(Device.rows("Hotplug")));
    }

    @Test
    public void hotplugWithoutDriversIsEmpty() {
        // With no driver folders the screen has no text rows.
        assertEquals(0, Device.rows("Hotplug").size());
    }

    @Test
    public void schedBalancePolicyIsWrittenSavedAndReread() throws Exception {
        Device.node(POLICY + "available_sched_balance_policy", "power performance");
        Device.node(POLICY + "current_sched_balance_policy", "power");
        TextView row = Device.rows("CPU").get(0);
        // The row text is the title and the value on two lines.
        assertEquals("Sched balance policy\npower", row.getText().toString());
        row.performClick();
        // Item 1 of the available list, power performance split on spaces, is performance.
        Device.pick(1);
        String node = POLICY + "current_sched_balance_policy";
        assertEquals("performance", Device.read(node));
        assertEquals("cpu_onboot: echo 'performance' > " + node, Device.saved(node));
        Device.node(node, "power");
        // Idling 600 ms lets the screen read the hand-changed node again.
        Device.idle(600);
        assertEquals("Sched balance policy\npower", row.getText().toString());
    }

    @Test
    public void ioSchedulerAndQueueSizeAreWrittenSavedAndReread() throws Exception {
        // The bracketed name is the current scheduler, so the row shows cfq; pick(1) below chooses
        // deadline by its place in the list.
        Device.node(QUEUE + "scheduler", "noop deadline [cfq]");
        Device.node(QUEUE + "nr_requests", "128");
        List<TextView> rows = Device.rows("IO");
        assertEquals(Arrays.asList("Scheduler: cfq", "Queue size: 128"), Device.texts(rows));
        // Rows are edited in order: a list pick for the scheduler, then typed input for the queue
        // size.
        rows.get(0).performClick();
        Device.pick(1);
        rows.get(1).performClick();
        Device.enter("256");
        assertEquals("deadline", Device.read(QUEUE + "scheduler"));
        assertEquals("256", Device.read(QUEUE + "nr_requests"));
        assertEquals("ioadv_onboot: echo 'deadline' > " + QUEUE + "scheduler", Device.saved(QUEUE + "scheduler"));
        assertEquals("ioadv_onboot: echo '256' > " + QUEUE + "nr_requests", Device.saved(QUEUE + "nr_requests"));
        // Moving the brackets to noop and setting the queue size to 255 stand for outside changes,
        // read back after the idle.
        Device.node(QUEUE + "scheduler", "[noop] deadline cfq");
        Device.node(QUEUE + "nr_requests", "255");
        Device.idle(600);
        assertEquals(Arrays.asList("Scheduler: noop", "Queue size: 255"), Device.texts(rows));
    }

    @Test
    public void storageTapOpensItsTunablesWhichAreWrittenSavedAndReloaded() throws Exception {
        // mmcblk0 has an iosched folder with one tunable; mmcblk1 has only a scheduler, so it has
        // no tunables.
        Device.node(QUEUE + "iosched/quantum", "4");
        Device.node("/sys/block/mmcblk1/queue/scheduler", "noop");
        List<TextView> storages = Device.rows("IO tunables");
        storages.get(0).performClick();
        // Device.rows started the app, so Device.main holds the activity that launched the
        // tunables screen.
        TunablesActivity tunables = Device.started(Device.main);
        TextView quantum = Device.views(tunables.getWindow().getDecorView(), items.InputItem.class).get(0);
        quantum.performClick();
        Device.enter("8");
        assertEquals("8", Device.read(QUEUE + "iosched/quantum"));
        assertEquals("io_onboot: echo '8' > " + QUEUE + "iosched/quantum", Device.saved(QUEUE + "iosched/quantum"));
        // The row is looked up again in the view tree and shows the name and the new value.
        assertEquals("quantum\n8", Device.views(tunables.getWindow().getDecorView(), items.InputItem.class)
                .get(0).getText().toString());
        storages.get(1).performClick();
        tunables = Device.started(Device.main);
        // The second storage opens a screen with only the no-tunables text.
        assertEquals(Arrays.asList("External storage has no tunables"),
                Device.texts(Device.views(tunables.findViewById(android.R.id.content), TextView.class)));
    }

    @Test
    public void singleLineCoreValueRebuildsTheLine() throws Exception {
        String node = "/sys/kernel/cpu_input_boost/ib_freqs";
        // One line holds one value per core, separated by spaces.
        Device.node(node, "300 400 500");
        List<TextView> rows = Device.rows("Per-core values");
        assertEquals(Arrays.asList("Core 0: 300", "Core 1: 400", "Core 2: 500"), Device.texts(rows));
        rows.get(1).performClick();
        Device.enter("600");
        // Changing core 1 rewrites the whole line with the other cores kept.
        assertEquals("300 600 500", Device.read(node));
        assertEquals("core_onboot: echo '300 600 500' > " + node, Device.saved(node));
        Device.node(node, "300 600 700");
        // After 300 ms the rows read the hand-changed line again.
        Device.idle(300);
        assertEquals(Arrays.asList("Core 0: 300", "Core 1: 600", "Core 2: 700"), Device.texts(rows));
        CoreValuesFragment fragment = (CoreValuesFragment) Device.main.getFragmentManager().findFragmentById(android.R.id.content);
        // Fires a change through a CallbackDispatcher built with 9 and 2 on row 0; the node must
        // stay as it was.
        new app.ui.listeners.CallbackDispatcher(fragment, "9", 2).onValueChanged(fragment.rows.get(0), "1");
        assertEquals("300 600 700", Device.read(node));
    }

    @Test
    public void coreValueLineIsCoreAndValueTimesMultiplier() throws Exception {
        String node = "/sys/module/cpu_boost/parameters/boost_freq_mhz";
        // Each line is a core number then a value; rows show the value divided by 1000, so 1000000
        // shows as 1000.
        Device.node(node, "0 1000000\n1 1200000");
        List<TextView> rows = Device.rows("Per-core values");
        assertEquals(Arrays.asList("Core 0: 1000", "Core 1: 1200"), Device.texts(rows));
        rows.get(1).performClick();
        Device.enter("5");
        // Only the edited core's line is written, with the input times 1000: 5 becomes 1 5000.
        assertEquals("1 5000", Device.read(node));
        // The boot command is saved under the node path with the core number appended, here 1.
        assertEquals("core_onboot: echo '1 5000' > " + node, Device.saved(node + "1"));
        Device.idle(300);
        // After the idle core 1 shows 5000 divided by 1000, which is 5.
        assertEquals(Arrays.asList("Core 0: 1000", "Core 1: 5"), Device.texts(rows));
    }
}

package app.kernel.tune;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.smartpack.kernelmanager.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import preference.IntPreference;
import testing.Device;

@RunWith(RobolectricTestRunner.class)
public class SoundFragmentTest {

    static final String BOOST = "/sys/devices/virtual/misc/soundcontrol/headset_boost";

    @Before
    public void layOut() throws Exception {
        Device.clear();
        Device.node(BOOST, "2");
    }

    @Test
    public void launcherListsEveryScreenAndTool() {
        ListView list = Device.views(Device.start().getWindow().getDecorView(), ListView.class).get(0);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add(list.getAdapter().getItem(i));
        assertEquals(Arrays.asList("Gamma", "Sound", "LED", "Thermal", "Wake gestures", "Hotplug", "CPU", "IO",
                "IO tunables", "Per-core values", "Backup", "Backups", "Profiles", "Colour", "Terminal",
                "Update channel", "About", "Reboot"), shown);
    }

    @Test
    public void headsetBoostIsWrittenAndSaved() throws Exception {
        MainActivity main = Device.start();
        SoundFragment sound = Device.open(main, "Sound");
        IntPreference row = Device.views(sound.getView(), IntPreference.class).get(0);
        assertEquals("Headset boost\n2", row.getText().toString());
        row.performClick();
        Device.enter("5");
        assertEquals("5", Device.read(BOOST));
        assertEquals("sound_onboot: echo \"5\" > " + BOOST, Device.saved(main, BOOST));
        assertEquals("Headset boost\n5", row.getText().toString());
    }
}

/*
 * Checks small helpers under Robolectric: chipset name matchers keyed by rule name, the IxriVo
 * boost-control lookup over node files laid out by Device, the thread renaming of NamedRunnable,
 * and the forwarding of a dialog dismissal as a click. The IxriVo test resets the shared static
 * instance before it relies on getInstance.
 */
package app.reboot;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import internal.NamedRunnable;
import ixrivo.IxriVo;
import testing.Device;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void chipsetNamesFollowTheirRules() {
        // Each matcher takes a free-form chipset string and returns the shortened name or null;
        // the omap4 and fallback matchers return the same value whatever the input.
        assertEquals("msm8974", Chipsets.matchers.get("msm").match("qualcomm msm8974 pro"));
        assertEquals("mt6795", Chipsets.matchers.get("mt").match("mediatek mt6795 helio"));
        assertEquals("apq8084", Chipsets.matchers.get("apq").match("apq8084"));
        assertEquals("omap4", Chipsets.matchers.get("omapPattern").match("ti omap4430"));
        assertNull(Chipsets.matchers.get("omapPattern").match("exynos"));
        assertEquals("exynos 7420", Chipsets.matchers.get("identity").match("exynos 7420"));
        assertEquals("omap4", Chipsets.matchers.get("omap4").match("anything"));
        assertEquals("omap4", Chipsets.matchers.get("fallback").match("anything"));
    }

    @Test
    public void ixriVoTakesTheFirstBoostPathAndReadsItsSwitches() throws Exception {
        String parameters = "/sys/module/cpu_boost/parameters/";
        Device.clear();
        Device.node(parameters + "boost_ms", "0");
        // With only boost_ms present no switch file exists, so activePath stays null, yet that one
        // parameter already counts as boost controls.
        assertNull(new IxriVo().activePath);
        assertTrue(new IxriVo().hasBoostControls());
        Device.node(parameters + "input_boost_enabled", "1");
        Device.node(parameters + "ixrivo_enable", "1");
        // Clearing the static instance makes getInstance scan the nodes written just above instead
        // of returning an earlier object; with both switch files present, ixrivo_enable is
        // expected to become the active path.
        IxriVo.instance = null;
        IxriVo ixrivo = IxriVo.getInstance();
        assertEquals(parameters + "ixrivo_enable", ixrivo.activePath);
        assertSame(ixrivo, IxriVo.getInstance());
        // The node is rewritten between calls on the same object, so isSchedBoostOnInput is
        // expected to read the file on each call; 1 and Y count as on, 0 as off.
        for (String text : new String[]{"1", "Y", "0"}) {
            Device.node(parameters + "sched_boost_on_input", text);
            assertEquals(!text.equals("0"), ixrivo.isSchedBoostOnInput());
        }
    }

    @Test
    public void namedRunnableGivesTheNameBackAlsoWhenItThrows() {
        String before = Thread.currentThread().getName();
        String[] during = new String[1];
        try {
            // The format string and its argument build the thread name, here job 7; execute throws
            // to check that the earlier name is restored anyway.
            new NamedRunnable("job %d", 7) {
                @Override
                public void execute() {
                    during[0] = Thread.currentThread().getName();
                    throw new IllegalStateException();
                }
            }.run();
        } catch (IllegalStateException expected) {
        }
        assertEquals("job 7", during[0]);
        assertEquals(before, Thread.currentThread().getName());
    }

    @Test
    public void dismissalIsForwardedAsAClick() {
        AlertDialog dialog = new AlertDialog.Builder(Robolectric.setupActivity(android.app.Activity.class)).create();
        Object[] click = new Object[2];
        dialog.setOnDismissListener(new DismissClickForwarder((d, which) -> {
            click[0] = d;
            click[1] = which;
        }, 0));
        dialog.show();
        // The dismiss listener runs from a message on the main looper, so idle lets it run before
        // the asserts; the forwarded click carries the dialog and the which value 0.
        dialog.dismiss();
        Device.idle(0);
        assertSame(dialog, click[0]);
        assertEquals(0, click[1]);
        // With a null target, onDismiss is expected to return without throwing.
        new DismissClickForwarder(null, 0).onDismiss(dialog);
        assertFalse(dialog.isShowing());
    }
}

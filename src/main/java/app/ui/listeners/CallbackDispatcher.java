/*
 * One listener object stands in for six callback interfaces, and each callback picks its branch
 * from the kind number given at construction, then casts target and extra to the types that branch
 * expects, so a mismatched kind fails with a ClassCastException. Frequency and rate callbacks
 * write the chosen value to a /sys file through Control.runCommand with an on-boot category, then
 * schedule a UI refresh on the fragment's handler. Text callbacks reject empty or duplicate names
 * before starting a BackupTask or storing and committing a profile. Item clicks either fill the
 * shared Common tunables fields and open TunablesActivity or show a delete dialog, and menu clicks
 * copy a preset command into the terminal input.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.smartpack.kernelmanager.R;
import com.smartpack.kernelmanager.activities.TerminalActivity;
import com.smartpack.kernelmanager.activities.TunablesActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import backup.Backup;
import common.Common;
import cpu.PerCoreTunable;
import handlers.DialogClickDispatcher;
import io.Io;
import items.ClickableItem;
import preference.FrequencyPreference;
import items.InputItem;
import preference.RatePreference;
import profiles.ImportedProfile;
import profiles.ProfileStore;
import root.Control;
import tools.BackupFragment;
import tools.BackupTask;
import tools.FragmentDialogListener;
import tools.ItemListFragment;
import tools.ProfileFragment;
import tune.CoreValuesFragment;
import tune.CpuFragment;
import tune.IoAdvancedFragment;
import tune.IoFragment;
import tune.RefreshRunnable;
import tune.ScreenUtils;
import tune.TunablesFragment;
import app.reboot.DialogUtils;
import app.reboot.Utils;

public final class CallbackDispatcher implements PopupMenu.OnMenuItemClickListener,
        FrequencyPreference.OnItemSelectedListener, RatePreference.OnValueChangedListener,
        ClickableItem.OnItemClickListener, DialogUtils.OnTextInputListener, InputItem.OnInputListener {

    /**
     * Selects the branch in every callback except onMenuItemClick, which ignores it.
     */
    public final int kind;
    /**
     * The fragment or activity the branch acts on; its runtime type must match the kind.
     */
    public final Object target;
    /**
     * Per-branch data, such as a preference to refresh, a partition, a profile map or a command
     * list.
     */
    public final Object extra;

    public CallbackDispatcher(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Kind 1 sets the CPU scheduler balance policy; every other kind sets the block-queue I/O
     * scheduler.
     */
    @Override
    public void onItemSelected(FrequencyPreference p, int value, String newValue) {
        switch (kind) {
            case 1: {
                CpuFragment o = (CpuFragment) target;
                FrequencyPreference n = (FrequencyPreference) extra;
                Activity a = o.getActivity();
                // The same policy file is both the write target and the id passed alongside the
                // "cpu_onboot" category.
                Control.runCommand(Control.writeCommand(newValue,
                        "/sys/devices/system/cpu/sched_balance_policy"
                                + "/current_sched_balance_policy"), "cpu_onboot",
                        "/sys/devices/system/cpu/sched_balance_policy"
                                + "/current_sched_balance_policy", a);
                // Refreshes the extra preference half a second later, with code 3.
                ScreenUtils.refreshLater(n, 3, o.handler, 500L);
                break;
            }
            default: {
                IoFragment f = (IoFragment) target;
                FrequencyPreference n = (FrequencyPreference) extra;
                Activity a = f.getActivity();
                // Fails fast with a NullPointerException before any command is built.
                Objects.requireNonNull(f.io);
                // Command and path are built separately from "/sys/block/", "/queue/" and
                // "scheduler", each with its own StringBuilder.
                Control.runCommand(ScreenUtils.queueCommand(a,
                        new StringBuilder().append("/sys/block/"), "/queue/", "scheduler", newValue),
                        "ioadv_onboot",
                        ScreenUtils.queuePath(a,
                                new StringBuilder("/sys/block/"), "/queue/", "scheduler"), a);
                // This branch posts a RefreshRunnable with code 4 directly, after the same 500 ms
                // delay.
                f.handler.postDelayed(new RefreshRunnable(f, n, 4), 500L);
                break;
            }
        }
    }

    /**
     * Kind 6 writes a tunable, 10 names a partition backup, 12 saves a new profile from a map, and
     * any other kind saves an imported profile.
     */
    @Override
    public void onTextEntered(String s) {
        switch (kind) {
            case 6: {
                TunablesFragment v = (TunablesFragment) target;
                String name = (String) extra;
                Objects.requireNonNull(v);
                // With tunablesPath "/a" and name "b", "/a/b" is passed twice, once before and
                // once after the entered text.
                v.apply(Common.tunablesPath + "/" + name, s, Common.tunablesPath
                        + "/" + name);
                v.reload();
                break;
            }
            case 10: {
                BackupFragment o = (BackupFragment) target;
                Backup.Partition t = (Backup.Partition) extra;
                Objects.requireNonNull(o);
                // An empty name only shows a snackbar; no file check or backup happens.
                if (s.isEmpty()) {
                    Utils.snackbar(o.rootView, o.getString(R.string.name_empty));
                } else {
                    // "boot" becomes "boot.img"; "a/b" becomes "a/b.img" and then "a_b.img" after
                    // the slash replacement below.
                    if (!s.endsWith(".img")) {
                        s = s + ".img";
                    }
                    // Spaces and slashes become underscores, so the file stays in the partition's
                    // backup directory; this runs after the ".img" suffix check.
                    if (s.contains(" ")) {
                        s = s.replace(" ","_");
                    }
                    s = s.replace("/", "_");
                    String iso = s;
                    // The backup starts only if no file of that name is already in the partition's
                    // backup path; otherwise the snackbar shows the final name.
                    if (!Utils.exist(Backup.getPath(t, o.requireActivity()) + "/" + iso)) {
                        new BackupTask(o, iso, t).execute();
                    } else {
                        Utils.snackbar(o.rootView, o.getString(R.string.already_exists, iso));
                    }
                }
                break;
            }
            case 12: {
                ProfileFragment fragment = (ProfileFragment) target;
                LinkedHashMap<String, String> p = (LinkedHashMap<String, String>) extra;
                Objects.requireNonNull(fragment);
                // Names are compared with equals over every stored entry, so matching is exact and
                // case-sensitive.
                if (!s.isEmpty()) {
                    boolean exist = false;
                    for (ProfileStore.Entry d :
                            fragment.profileStore.getItems()) {
                        if (s.equals(d.getName())) {
                            exist = true;
                            break;
                        }
                    }
                    if (exist) {
                        Utils.snackbar(fragment.rootView, fragment.getString(R.string.already_exists, s));
                    } else {
                        // The profile is put, then committed, then the list reloads.
                        fragment.profileStore.putProfile(s, p);
                        fragment.profileStore.commit();
                        fragment.reload();
                    }
                } else {
                    Utils.snackbar(fragment.rootView, fragment.getString(R.string.name_empty));
                }
                break;
            }
            default: {
                ProfileFragment c = (ProfileFragment) target;
                ImportedProfile z = (ImportedProfile) extra;
                Objects.requireNonNull(c);
                if (!s.isEmpty()) {
                    boolean exist = false;
                    for (ProfileStore.Entry d :
                            c.profileStore.getItems()) {
                        if (s.equals(d.getName())) {
                            exist = true;
                            break;
                        }
                    }
                    if (exist) {
                        Utils.snackbar(c.rootView, c.getString(R.string.already_exists, s));
                    } else {
                        ProfileStore store = c.profileStore;
                        // Reached only after the name has passed the empty and duplicate checks.
                        Objects.requireNonNull(z);
                        LinkedHashMap<String, String> strippedContent = new LinkedHashMap<>();
                        // Each array element must be an object with "path" and "command"; any
                        // element that throws JSONException is skipped, so the stored profile can
                        // have fewer entries than the import. A repeated path keeps its first
                        // position but takes the last command.
                        for (int i = 0; i < z.commands.length(); i++) {
                            try {
                                JSONObject obj = z.commands.getJSONObject(i);
                                strippedContent.put(obj.getString("path"), obj.getString("command"));
                            } catch (JSONException ignored) {
                            }
                        }
                        store.putProfile(s, strippedContent);
                        c.profileStore.commit();
                        c.reload();
                    }
                } else {
                    Utils.snackbar(c.rootView, c.getString(R.string.name_empty));
                }
                break;
            }
        }
    }

    /**
     * Kind 5 opens the I/O scheduler tunables screen; any other kind asks to delete a list item.
     */
    @Override
    public void onItemClick(ClickableItem f) {
        switch (kind) {
            case 5: {
                IoAdvancedFragment t = (IoAdvancedFragment) target;
                Io.Storage i = (Io.Storage) extra;
                // These shared static fields are all set before the activity is started; min and
                // max are both set to -1.
                Common.tunablesTitle = t.io.getName(i);
                Common.tunablesError = t.getString(R.string.tunables_error,
                        t.io.getName(i));
                Common.tunablesPath =
                        t.io.getPath(i, "iosched");
                Common.tunablesCategory =
                        "io_onboot";
                Common.tunablesMax = -1;
                Common.tunablesMin = -1;
                t.startActivity(new Intent(t.requireActivity(), TunablesActivity.class));
                break;
            }
            default: {
                ItemListFragment l = (ItemListFragment) target;
                ItemListFragment.Item item = (ItemListFragment.Item) extra;
                // The dialog is kept in deleteDialog before show(); DialogClickDispatcher kind 4
                // gets the item, and FragmentDialogListener kind 0 gets the fragment.
                Objects.requireNonNull(l);
                (l.deleteDialog = DialogUtils.buildDialog(l.getString(R.string.delete_question, item.name),
                        DialogListeners.DELETE_DIALOG, new DialogClickDispatcher(l, item, 4),
                        new FragmentDialogListener(l, 0), l.getActivity())).show();
                break;
            }
        }
    }

    /**
     * Menu item ids must equal positions in the command array: id 2 puts commands[2] into the
     * input, and an id outside the array changes nothing.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        TerminalActivity o = (TerminalActivity) target;
        String[] commands = (String[]) extra;
        // The activity's menuIndex field is the loop counter, so after the loop it always equals
        // commands.length.
        for (o.menuIndex = 0; o.menuIndex < commands.length; o.menuIndex++) {
            if (item.getItemId()==o.menuIndex) {
                o.commandInput.setText(commands[o.menuIndex]);
            }
        }
        // Returning false reports the click as not consumed.
        return false;
    }

    /**
     * Kind 2 writes one core's value of a per-core tunable; any other kind sets the block queue's
     * nr_requests.
     */
    @Override
    public void onValueChanged(RatePreference preference, String newValue) {
        switch (kind) {
            case 2: {
                CoreValuesFragment f = (CoreValuesFragment) target;
                String core = (String) extra;
                PerCoreTunable t = f.tunable;
                Activity a = f.getActivity();
                // An unknown core gives -1, so the single-line branch below replaces no value.
                int corePosition = t.keys().indexOf(core);
                String command;
                String id;
                // A single-line file holds every core's value; the whole line is rebuilt with only
                // this core's entry changed.
                if (t.singleLine.get(t.path)) {

                    StringBuilder temp = new StringBuilder();
                    List<String> list = t.values();
                    // Values are joined with single spaces: with values 100, 200, 300, core
                    // position 1 and new value 250, the line becomes "100 250 300".
                    for (int i = 0; i < list.size(); i++) {
                        String file;
                        if (i == corePosition) {
                            file = temp.length() == 0 ? newValue :
                                    " " + newValue;
                        } else {
                            file = temp.length() == 0 ? list.get(i) :
                                    " " + list.get(i);
                        }
                        temp.append(file);
                    }
                    command = Control.writeCommand(temp.toString(), t.path);
                    id = t.path;
                } else {

                    // A per-core file gets "core value*multiplier": core "2", value "5" and
                    // multiplier 1000 write "2 5000".
                    StringBuilder temp = new StringBuilder(core + " ");
                    int core1 = Utils.strToInt(newValue);
                    command = Control.writeCommand(temp.append(
                            t.multipliers.get(t.path)
                                    * core1).toString(), t.path);
                    // Appending the core to the path gives each core its own id.
                    id = t.path + core;
                }
                t.apply(command, id, a);

                // UiRunnable kind 4 runs after 200 ms.
                f.handler.postDelayed(new UiRunnable(f, 4), 200L);
                break;
            }
            default: {
                IoFragment f = (IoFragment) target;
                RatePreference n = (RatePreference) extra;
                Activity a = f.getActivity();
                Objects.requireNonNull(f.io);
                Control.runCommand(ScreenUtils.queueCommand(a,
                        new StringBuilder().append("/sys/block/"), "/queue/", "nr_requests", newValue),
                        "ioadv_onboot",
                        ScreenUtils.queuePath(a,
                                new StringBuilder("/sys/block/"), "/queue/", "nr_requests"), a);
                // The preference that fired shows the new value at once, and the extra one is
                // refreshed 500 ms later with code 21.
                preference.value = newValue;
                preference.refresh();
                ScreenUtils.refreshLater(n, 21, f.handler, 500L);
                break;
            }
        }
    }
}

/*
 * One click listener serves five uses chosen by kind: 0 opens a link, 1 builds a profile from the
 * checked categories, 2 selects an accent colour circle, 3 offers the header picture options, and
 * any other kind shows the A-Z sort popup for the file picker. Owner and extra are cast to the
 * types each branch expects.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.PopupMenu;

import com.smartpack.kernelmanager.R;
import com.smartpack.kernelmanager.activities.TextActivity;
import com.smartpack.kernelmanager.activities.tools.profile.ProfileActivity;
import com.smartpack.kernelmanager.views.BorderCircleView;
import com.smartpack.kernelmanager.views.NavHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import boot.ApplyOnBoot;
import database.CommandsDatabase;
import dialog.AlertDialogBuilder;
import filepicker.FilePickerFragment;
import filepicker.SortOrderToggleListener;
import handlers.DialogClickDispatcher;
import helpers.LinkUtils;
import picker.FilePicker;
import prefs.Prefs;
import theme.ColorSelectFragment;
import app.reboot.Utils;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final Object extra;

    public ClickDispatcher(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                TextActivity ta = (TextActivity) owner;
                String url = (String) extra;
                Objects.requireNonNull(ta);
                LinkUtils.open(url, ta);
                break;
            }
            case 1: {
                ProfileActivity.SelectionFragment p0 = (ProfileActivity.SelectionFragment) owner;
                HashMap<AppCompatCheckBox, Class> mXMap = (HashMap<AppCompatCheckBox, Class>) extra;
                Objects.requireNonNull(p0);
                ArrayList<String> mPrefType = new ArrayList<>();
                // Each checked box's mapped class is turned into an on-boot category name.
                for (AppCompatCheckBox mX : mXMap.keySet()) {
                    if (mX.isChecked()) {
                        mPrefType.add(ApplyOnBoot.getCategory(mXMap.get(mX)));
                    }
                }
                // With nothing checked, only a snackbar appears and the database is never read.
                if (mPrefType.size() < 1) {
                    Utils.snackbar(p0.getView(), p0.getString(R.string.nothing_selected));
                } else {
                    LinkedHashMap<String, String> mLinked = new LinkedHashMap<>();
                    // Keeps every stored command whose category was chosen, keyed by path; a later
                    // command for the same path replaces the value but keeps the first position.
                    for (CommandsDatabase.CommandItem mX1 :
                                    new CommandsDatabase(p0.requireActivity()).getAllCommands()) {
                        if (mPrefType.contains(mX1.getCategory())) {
                            mLinked.put(mX1.getPath(), mX1.getCommand());
                        }
                    }
                    ((ProfileActivity) p0.requireActivity()).applySelection(mLinked);
                }
                break;
            }
            case 2: {
                ColorSelectFragment i = (ColorSelectFragment) owner;
                List<BorderCircleView> circles = (List<BorderCircleView>) extra;
                Objects.requireNonNull(i);
                // Views are compared by identity, so only the clicked circle ends up checked; if
                // the clicked view is not in the list, all circles are unchecked and selectedIndex
                // keeps its old value.
                for (BorderCircleView view1 : circles) {
                    if (v == view1) {
                        view1.setChecked(true);
                        i.selectedIndex = circles.indexOf(view1);
                        FilePicker.accentColor = view1.color; // The picker's accent colour
                    } else {
                        view1.setChecked(false);
                    }
                }
                break;
            }
            case 3: {
                NavHeaderView n = (NavHeaderView) owner;
                Context ctx = (Context) extra;
                Objects.requireNonNull(n);
                AlertDialogBuilder builder = new AlertDialogBuilder(ctx);
                // DialogClickDispatcher kind 9 gets the header view and the clicked view, so its
                // handler knows where the choice came from.
                builder.setItems(v.getResources().getStringArray(
                        R.array.main_header_picture_items),
                        new DialogClickDispatcher(n, v, 9));
                builder.show();
                break;
            }
            default: {
                FilePickerFragment f = (FilePickerFragment) owner;
                AppCompatImageButton az = (AppCompatImageButton) extra;
                // The popup is anchored to the button passed as extra.
                PopupMenu menu = new PopupMenu(f.requireActivity(), az);
                MenuItemImpl mItemAZ =
                        menu.mMenu
                                .add(Menu.NONE, Menu.NONE, Menu.NONE, "A-Z");
                mItemAZ.setCheckable(true);
                // The check mark reflects the "az_order" preference, true when unset;
                // SortOrderToggleListener handles the toggle.
                mItemAZ.setChecked(Prefs.getBoolean("az_order", true, f.requireActivity()));
                menu.mMenuItemClickListener = new SortOrderToggleListener(f);
                menu.show();
                break;
            }
        }
    }
}

/*
 * Wraps the framework PopupMenu: mMenu adds to its menu, and show() routes clicks to
 * mMenuItemClickListener, read at click time.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;

/** Stand-in for appcompat's PopupMenu, built on the framework PopupMenu. */
public class PopupMenu {

    public final Items mMenu;
    public OnMenuItemClickListener mMenuItemClickListener;
    private final android.widget.PopupMenu popup;

    public PopupMenu(Context context, View anchor) {
        popup = new android.widget.PopupMenu(context, anchor);
        mMenu = new Items(popup.getMenu());
    }

    public void show() {
        popup.setOnMenuItemClickListener(item -> mMenuItemClickListener != null && mMenuItemClickListener.onMenuItemClick(item));
        popup.show();
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public static final class Items {
        private final Menu menu;

        Items(Menu menu) {
            this.menu = menu;
        }

        public MenuItemImpl add(int group, int id, int order, CharSequence title) {
            return new MenuItemImpl(menu.add(group, id, order, title));
        }
    }
}

package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;

/** Stand-in for appcompat's PopupMenu (minified members), built on the framework PopupMenu. */
public class PopupMenu {

    /** The menu. */
    public final Items a;
    /** The click listener. */
    public OnMenuItemClickListener c;
    private final android.widget.PopupMenu popup;

    public PopupMenu(Context context, View anchor) {
        popup = new android.widget.PopupMenu(context, anchor);
        a = new Items(popup.getMenu());
    }

    /** Shows the menu. */
    public void a() {
        popup.setOnMenuItemClickListener(item -> c != null && c.onMenuItemClick(item));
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

        /** Adds an item. */
        public MenuItemImpl a(int group, int id, int order, CharSequence title) {
            return new MenuItemImpl(menu.add(group, id, order, title));
        }
    }
}

package androidx.appcompat.view.menu;

import android.view.MenuItem;

/** Stand-in for appcompat's MenuItemImpl: a framework menu item with the calls that are made on it. */
public final class MenuItemImpl {
    public final MenuItem item;

    public MenuItemImpl(MenuItem item) {
        this.item = item;
    }

    public MenuItemImpl setCheckable(boolean checkable) {
        item.setCheckable(checkable);
        return this;
    }

    public MenuItemImpl setChecked(boolean checked) {
        item.setChecked(checked);
        return this;
    }
}

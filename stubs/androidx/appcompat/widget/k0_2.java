package androidx.appcompat.widget;

/** Stand-in for appcompat's minified PopupMenu holder: a_2 is its menu click listener. */
public final class k0_2 {
    public interface a_2 extends PopupMenu.OnMenuItemClickListener {
    }
}

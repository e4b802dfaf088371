package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for androidx's GridLayoutManager: the number of columns of a RecyclerView. */
public class GridLayoutManager {
    public final int spans;

    public GridLayoutManager(Context context, int spans) {
        this.spans = spans;
    }
}

/*
 * Stand-in for the support library's RecyclerView (v7), over the framework GridView. Only the
 * members the app calls.
 */
package android.support.v7.widget;

import android.content.Context;

/**
 * Holds only a span count in this stub; the support class lays out the items itself.
 */
public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}

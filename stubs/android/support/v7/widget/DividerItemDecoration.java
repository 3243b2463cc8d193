/*
 * Stand-in for the support library's RecyclerView (v7), over the framework GridView. Only the
 * members the app calls.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws its drawable between the rows (VERTICAL) or between the columns (HORIZONTAL).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private Drawable drawable;

    /**
     * The context is ignored in this stub, so there is no drawable until setDrawable. The support
     * class reads the theme's listDivider here.
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent) {
        int size = Math.max(1, orientation == VERTICAL
                ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                drawable.setBounds(child.getLeft(), child.getBottom() - size, child.getRight(), child.getBottom());
            } else {
                drawable.setBounds(child.getRight() - size, child.getTop(), child.getRight(), child.getBottom());
            }
            drawable.draw(canvas);
        }
    }
}

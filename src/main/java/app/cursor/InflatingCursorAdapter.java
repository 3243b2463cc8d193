/*
 * Adds layout state to BaseCursorAdapter: the constructor stores one layout resource in both
 * layout fields and gets a LayoutInflater from the context.
 */
package app.cursor;

import android.content.Context;
import android.view.LayoutInflater;

public abstract class InflatingCursorAdapter extends BaseCursorAdapter {
    public int currentLayoutRes;
    public int layoutRes;
    
    @Deprecated
    public InflatingCursorAdapter(Context context, int layout) {
        super(context);
        this.layoutRes = layout;
        this.currentLayoutRes = layout;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public LayoutInflater inflater;
}

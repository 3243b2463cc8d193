/*
 * Filters by running a cursor query for the typed text and handing the new cursor to its owner.
 * performFiltering turns a null constraint into an empty query and asks the owner, cast to z0, for
 * a cursor through goto_, but only while do__8 and its window are both visible. publishResults
 * then passes a non-null cursor to for_, unless it is the one the owner already holds. The client
 * must be both a z0 and a BaseCursorAdapter, or the casts throw ClassCastException.
 */
package app.cursor;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.z0;

public final class CursorFilter extends Filter {

    public interface CursorFilterOwner {
    }

    public CursorFilter(CursorFilterOwner client) {
        this.client = client;
    }

    @Override
    public final CharSequence convertResultToString(Object mResultValue) {
        return ((z0) client).new_((Cursor) mResultValue);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor;

        FilterResults results = new FilterResults();
        z0 adapter = (z0) client;
        String query;

        if (constraint == null) {
            query = "";
        } else {
            query = constraint.toString();
        }

        // Only query while the owning view is visible
        if (adapter.do__8.getVisibility() == View.VISIBLE && adapter.do__8.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = adapter.goto_(adapter.do__9, query);
                if (cursor != null) {
                    // Calling getCount inside the try means a RuntimeException thrown here is
                    // caught, and the pass yields no cursor.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                cursor = null;
            }
        } else {
            cursor = null;
        }

        // A null cursor, whether the view was hidden or the query failed, is reported as count 0
        // with no values.
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        final CursorFilterOwner owner = client;
        Cursor currentCursor = ((BaseCursorAdapter) owner).cursor;

        // Skipping a null result or the cursor already held avoids swapping the owner's cursor for
        // itself or for nothing.
        if (results.values != null && results.values != currentCursor) {
            z0 adapter = (z0) owner;
            adapter.for_((Cursor) results.values);
        }
    }

    public CursorFilterOwner client;
}

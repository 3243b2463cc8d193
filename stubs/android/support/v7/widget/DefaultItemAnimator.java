/*
 * Stand-in for the support library's RecyclerView (v7), over the framework GridView. Only the
 * members the app calls.
 */
package android.support.v7.widget;

/**
 * Empty in this stub; the support class animates item changes.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}

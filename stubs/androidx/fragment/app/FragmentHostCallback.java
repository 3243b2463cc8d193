// Stand-in for androidx.fragment.app.FragmentHostCallback (AndroidX Fragment): a fragment's
// host, here the framework Activity the fragment is attached to.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class FragmentHostCallback {

    /** The host's context. */
    public Context mContext;
    private final Activity activity;

    public FragmentHostCallback(Activity activity) {
        this.activity = activity;
        this.mContext = activity;
    }

    /**
     * AndroidX's base method does nothing; this stub invalidates the activity's menu.
     */
    public void onSupportInvalidateOptionsMenu() {
        activity.invalidateOptionsMenu();
    }
}

// Stand-in for androidx.fragment.app.FragmentHostCallback (relocated name t): a fragment's host,
// here the framework Activity the fragment is attached to.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class t {

    /** The host's context. */
    public Context do__3;
    private final Activity activity;

    public t(Activity activity) {
        this.activity = activity;
        this.do__3 = activity;
    }

    /** Invalidates the host's options menu. */
    public void else_() {
        activity.invalidateOptionsMenu();
    }
}

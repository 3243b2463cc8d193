// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat): the framework
// Activity, whose ActionBar and android.app.FragmentManager the support action bar and fragment
// manager hand on to.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    /** The framework action bar wrapped, or null when the theme has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    public FragmentManager getSupportFragmentManager() {
        // Makes a new wrapper on each call in this stub; AppCompat returns the same support
        // manager each time.
        return new FragmentManager(getFragmentManager());
    }
}

// Stand-in for the AppCompat activity base the settings screen extends (androidx.appcompat.app,
// relocated name e_2): the support action bar and fragment manager hand on to the framework
// ActionBar and android.app.FragmentManager.
package androidx.appcompat.app;

import android.app.ActionBar;

import actionbar.SupportActionBar;
import androidx.fragment.app.w_2;

public class e_2 extends AppCompatActivity {

    /** The framework action bar wrapped, or null when the theme has none. */
    public SupportActionBar getSupportActionBar() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new SupportActionBar(actionBar);
    }

    public w_2 getSupportFragmentManager() {
        return new w_2(getFragmentManager());
    }
}

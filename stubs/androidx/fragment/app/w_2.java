// Stand-in for androidx.fragment.app.FragmentManager (relocated name w_2): hands on to the
// framework android.app.FragmentManager.
package androidx.fragment.app;

import android.app.FragmentManager;

public class w_2 {

    final FragmentManager manager;

    public w_2(FragmentManager manager) {
        this.manager = manager;
    }
}

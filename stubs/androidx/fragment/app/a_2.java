// Stand-in for androidx.fragment.app.BackStackRecord, a fragment transaction (relocated name a_2):
// hands on to a framework android.app.FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class a_2 {

    private final FragmentTransaction transaction;

    public a_2(w_2 manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    /** Adds the fragment in the container; op 2 replaces what the container holds. */
    public void try_(int containerId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    /** Commits the transaction. */
    public int new_(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}

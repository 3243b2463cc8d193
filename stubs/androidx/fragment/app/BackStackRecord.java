// Stand-in for androidx.fragment.app.BackStackRecord, a fragment transaction (AndroidX
// Fragment): hands on to a framework android.app.FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class BackStackRecord {

    static final int OP_REPLACE = 2;

    private final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    /** Adds the fragment in the container; OP_REPLACE replaces what the container holds. */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // Any opcode other than OP_REPLACE adds in this stub; AndroidX records opcmd itself as the
        // operation.
        if (opcmd == OP_REPLACE) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    public int commitInternal(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}

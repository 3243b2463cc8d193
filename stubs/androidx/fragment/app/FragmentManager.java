// Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment): hands on to the
// framework android.app.FragmentManager.
package androidx.fragment.app;

public class FragmentManager {

    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}

// Stand-in for androidx.preference.PreferenceScreen: wraps a framework
// android.preference.PreferenceScreen.
package androidx.preference;

public class PreferenceScreen extends PreferenceGroup {

    /**
     * Unlike AndroidX, screens here only wrap a framework screen.
     */
    PreferenceScreen(android.preference.PreferenceScreen screen) {
        super(screen);
    }
}

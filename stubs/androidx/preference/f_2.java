// Stand-in for androidx.preference.PreferenceManager as the app calls it (relocated name f_2):
// inflates the preference XML through the framework android.preference classes.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class f_2 {

    /** The default shared-preferences name. */
    public static String do_(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferencesName(context);
    }

    /** Shared-preferences name and mode. */
    public String do__10;
    public int do_;
    public SharedPreferences do__11;
    /** The root screen. */
    public PreferenceScreen do__3;
    private final c fragment;

    public f_2(Context context) {
        this.fragment = null;
        this.do__10 = do_(context);
    }

    f_2(c fragment) {
        this.fragment = fragment;
        this.do__10 = do_(fragment.getActivity());
    }

    /**
     * Inflates the XML: in a fragment into its screen, whose wrapper it returns; otherwise it
     * writes the XML's default values and returns root.
     */
    public PreferenceScreen new_(Context context, int xmlRes, PreferenceScreen root) {
        if (fragment != null) {
            fragment.addPreferencesFromResource(xmlRes);
            return (PreferenceScreen) Preference.wrap(fragment.getPreferenceScreen());
        }
        android.preference.PreferenceManager.setDefaultValues(context, do__10, do_, xmlRes, true);
        return root;
    }
}

// Stand-in for androidx.preference.PreferenceManager (AndroidX Preference): inflates the
// preference XML through the framework android.preference classes.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    public static String getDefaultSharedPreferencesName(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferencesName(context);
    }

    /** Shared-preferences name and mode. */
    public String mSharedPreferencesName;
    public int mSharedPreferencesMode;
    public SharedPreferences mSharedPreferences;
    /** The root screen. */
    public PreferenceScreen mPreferenceScreen;
    private final PreferenceFragmentCompat fragment;

    public PreferenceManager(Context context) {
        this.fragment = null;
        this.mSharedPreferencesName = getDefaultSharedPreferencesName(context);
    }

    PreferenceManager(PreferenceFragmentCompat fragment) {
        this.fragment = fragment;
        this.mSharedPreferencesName = getDefaultSharedPreferencesName(fragment.getActivity());
    }

    /**
     * Inflates the XML: in a fragment into its screen, whose wrapper it returns; otherwise it
     * writes the XML's default values and returns rootPreferences.
     */
    public PreferenceScreen inflateFromResource(Context context, int resId, PreferenceScreen rootPreferences) {
        if (fragment != null) {
            fragment.addPreferencesFromResource(resId);
            return (PreferenceScreen) Preference.wrap(fragment.getPreferenceScreen());
        }
        // Unlike AndroidX, which inflates the XML into a screen, this path builds no preferences:
        // it writes defaults and returns rootPreferences as given, even null.
        android.preference.PreferenceManager.setDefaultValues(context, mSharedPreferencesName,
                mSharedPreferencesMode, resId, true);
        return rootPreferences;
    }
}

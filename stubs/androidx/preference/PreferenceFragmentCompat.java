// Stand-in for androidx.preference.PreferenceFragmentCompat (AndroidX Preference): a framework
// android.preference.PreferenceFragment that runs onCreatePreferences() from onCreate once
// mPreferenceManager exists.
package androidx.preference;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceFragment;

import androidx.fragment.app.FragmentHostCallback;

public abstract class PreferenceFragmentCompat extends PreferenceFragment {

    /** This fragment's preference manager. */
    public PreferenceManager mPreferenceManager;
    /** The host, set on attach. */
    public FragmentHostCallback mHost;
    /** Added, hidden. */
    public boolean mAdded;
    public boolean mHidden;
    public boolean mHavePrefs;
    public boolean mInitDone;
    public boolean mHasMenu;
    public final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Builds the preferences. */
    public abstract void onCreatePreferences();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mHost = new FragmentHostCallback(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdded = isAdded();
        mHidden = isHidden();
        mPreferenceManager = new PreferenceManager(this);
        // Called with no arguments in this stub; AndroidX passes onCreatePreferences the saved
        // state and a root key.
        onCreatePreferences();
    }

    /** The wrapper of the preference with this key, or null. */
    public Preference findPreference(String key) {
        return Preference.wrap(super.findPreference(key));
    }
}

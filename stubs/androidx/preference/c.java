// Stand-in for androidx.preference.PreferenceFragmentCompat (relocated name c): a framework
// android.preference.PreferenceFragment that runs i() from onCreate once do__21 exists.
package androidx.preference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceFragment;

import androidx.fragment.app.t;

public abstract class c extends PreferenceFragment {

    /** This fragment's preference manager. */
    public f_2 do__21;
    /** The host, set on attach. */
    public t do__10;
    /** Added, hidden. */
    public boolean do__12;
    public boolean else__2;
    public boolean while_;
    public boolean import_;
    public boolean break_;
    public final Handler do__24 = new Handler(Looper.getMainLooper());

    /** Builds the preferences. */
    public abstract void i();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        do__10 = new t(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        do__12 = isAdded();
        else__2 = isHidden();
        do__21 = new f_2(this);
        i();
    }

    public Activity c() {
        return getActivity();
    }

    public Activity this_() {
        return getActivity();
    }

    public Activity const_() {
        return getActivity();
    }

    public void h(Intent intent, int requestCode, Bundle options) {
        startActivityForResult(intent, requestCode, options);
    }

    public String throw_(int resId) {
        return getString(resId);
    }

    /** The wrapper of the preference with this key, or null. */
    public Preference for_(CharSequence key) {
        return Preference.wrap(findPreference(key));
    }
}

// Stand-in for androidx.preference.PreferenceGroup (AndroidX Preference): wraps a framework
// android.preference.PreferenceGroup.
package androidx.preference;

public class PreferenceGroup extends Preference {

    PreferenceGroup(android.preference.PreferenceGroup group) {
        super(group);
    }

    /** The wrapper of the preference with this key in the group, or null. */
    public Preference findPreference(CharSequence key) {
        return wrap(((android.preference.PreferenceGroup) preference).findPreference(key));
    }

    /** Detaches the old root; the framework fragment drops a replaced screen itself. */
    public void onDetached() {
    }
}

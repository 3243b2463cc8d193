// Stand-in for androidx.preference.PreferenceGroup (relocated member names): wraps a framework
// android.preference.PreferenceGroup.
package androidx.preference;

public class PreferenceGroup extends Preference {

    PreferenceGroup(android.preference.PreferenceGroup group) {
        super(group);
    }

    /** The wrapper of the preference with this key in the group, or null. */
    public Preference volatile_(CharSequence key) {
        return wrap(((android.preference.PreferenceGroup) preference).findPreference(key));
    }

    /** Detaches the old root; the framework fragment drops a replaced screen itself. */
    public void static_() {
    }
}

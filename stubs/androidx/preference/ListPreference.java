// Stand-in for androidx.preference.ListPreference (relocated member names): wraps a framework
// android.preference.ListPreference.
package androidx.preference;

public class ListPreference extends Preference {

    /** The entries shown for the values. */
    public CharSequence[] do__19;

    ListPreference(android.preference.ListPreference preference) {
        super(preference);
        this.do__19 = preference.getEntries();
    }

    /** Index of a value among the entry values, -1 when absent. */
    public int volatile_(String value) {
        return ((android.preference.ListPreference) preference).findIndexOfValue(value);
    }
}

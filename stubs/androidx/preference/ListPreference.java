// Stand-in for androidx.preference.ListPreference (AndroidX Preference): wraps a framework
// android.preference.ListPreference.
package androidx.preference;

public class ListPreference extends Preference {

    /** The entries shown for the values. */
    public CharSequence[] mEntries;

    ListPreference(android.preference.ListPreference preference) {
        super(preference);
        this.mEntries = preference.getEntries();
    }

    /** Index of a value among the entry values, -1 when absent. */
    public int findIndexOfValue(String value) {
        return ((android.preference.ListPreference) preference).findIndexOfValue(value);
    }
}

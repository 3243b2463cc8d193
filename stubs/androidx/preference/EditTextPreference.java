// Stand-in for androidx.preference.EditTextPreference (AndroidX Preference): wraps a framework
// android.preference.EditTextPreference; its summary provider is applied on change.
package androidx.preference;

public class EditTextPreference extends Preference {

    /** The summary to show for a new value. */
    public interface SummaryProvider {
        /**
         * Called only on accepted changes in this stub; AndroidX asks its provider whenever the
         * summary is read.
         */
        CharSequence provideSummary(EditTextPreference preference, Object newValue);
    }

    public SummaryProvider mSummaryProvider;

    EditTextPreference(android.preference.EditTextPreference preference) {
        super(preference);
    }

    @Override
    boolean onChange(Object newValue) {
        boolean accepted = super.onChange(newValue);
        if (accepted && mSummaryProvider != null) {
            setSummary(mSummaryProvider.provideSummary(this, newValue));
        }
        return accepted;
    }
}

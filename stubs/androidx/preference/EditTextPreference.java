// Stand-in for androidx.preference.EditTextPreference (relocated member names): wraps a framework
// android.preference.EditTextPreference; its summary provider do__19 is applied on change.
package androidx.preference;

public class EditTextPreference extends Preference {

    /** Summary provider: the summary to show for a new value. */
    public interface a_2 {
        CharSequence do_(EditTextPreference preference, Object newValue);
    }

    public a_2 do__19;

    EditTextPreference(android.preference.EditTextPreference preference) {
        super(preference);
    }

    @Override
    boolean onChange(Object newValue) {
        boolean accepted = super.onChange(newValue);
        if (accepted && do__19 != null) {
            abstract_(do__19.do_(this, newValue));
        }
        return accepted;
    }
}

// Stand-in for androidx.preference.Preference (AndroidX Preference, relocated member names):
// wraps one framework android.preference.Preference, one wrapper per framework preference.
// The framework listeners it installs consult the fields do__6 / do__7 when the event happens.
package androidx.preference;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class Preference {

    /** Change listener (androidx OnPreferenceChangeListener). */
    public interface d_2 {
        boolean do_(Preference preference, Object newValue);
    }

    /** Click listener (androidx OnPreferenceClickListener). */
    public interface e_2 {
        boolean do_(Preference preference);
    }

    /** Listener of the adapter the preference is shown in. */
    public interface c {
    }

    private static final Map<android.preference.Preference, Preference> WRAPPERS = new WeakHashMap<>();

    /** The wrapper of a framework preference (cached), or null for null. */
    static Preference wrap(android.preference.Preference preference) {
        if (preference == null) {
            return null;
        }
        Preference wrapper = WRAPPERS.get(preference);
        if (wrapper == null) {
            if (preference instanceof android.preference.PreferenceScreen) {
                wrapper = new PreferenceScreen((android.preference.PreferenceScreen) preference);
            } else if (preference instanceof android.preference.PreferenceGroup) {
                wrapper = new PreferenceGroup((android.preference.PreferenceGroup) preference);
            } else if (preference instanceof android.preference.ListPreference) {
                wrapper = new ListPreference((android.preference.ListPreference) preference);
            } else if (preference instanceof android.preference.EditTextPreference) {
                wrapper = new EditTextPreference((android.preference.EditTextPreference) preference);
            } else {
                wrapper = new Preference(preference);
            }
            WRAPPERS.put(preference, wrapper);
        }
        return wrapper;
    }

    final android.preference.Preference preference;
    public d_2 do__6;
    public e_2 do__7;
    public Context do__15;
    public String do__16;
    public boolean else_;
    public c do__5;

    Preference(android.preference.Preference preference) {
        this.preference = preference;
        this.do__15 = preference.getContext();
        this.do__16 = preference.getKey();
        preference.setOnPreferenceChangeListener((p, newValue) -> onChange(newValue));
        preference.setOnPreferenceClickListener(p -> do__7 != null && do__7.do_(this));
    }

    boolean onChange(Object newValue) {
        return do__6 == null || do__6.do_(this, newValue);
    }

    /** Sets the summary. */
    public void abstract_(CharSequence summary) {
        preference.setSummary(summary);
    }
}

// Stand-in for androidx.preference.Preference (AndroidX Preference): wraps one framework
// android.preference.Preference, one wrapper per framework preference. The framework listeners
// it installs consult mOnChangeListener and mOnClickListener when the event happens.
package androidx.preference;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class Preference {

    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    /** Listener of the adapter the preference is shown in. */
    public interface OnPreferenceChangeInternalListener {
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
    public OnPreferenceChangeListener mOnChangeListener;
    public OnPreferenceClickListener mOnClickListener;
    public Context mContext;
    public String mKey;
    /** Only a flag here: with no adapter listening (mListener), the framework entry stays shown. */
    public boolean mVisible = true;
    public OnPreferenceChangeInternalListener mListener;

    Preference(android.preference.Preference preference) {
        this.preference = preference;
        this.mContext = preference.getContext();
        this.mKey = preference.getKey();
        preference.setOnPreferenceChangeListener((p, newValue) -> onChange(newValue));
        preference.setOnPreferenceClickListener(p -> mOnClickListener != null && mOnClickListener.onPreferenceClick(this));
    }

    boolean onChange(Object newValue) {
        return mOnChangeListener == null || mOnChangeListener.onPreferenceChange(this, newValue);
    }

    /**
     * There is no check in this stub. AndroidX throws IllegalStateException when a summary
     * provider is set, yet this stub's EditTextPreference calls this with one set.
     */
    public void setSummary(CharSequence summary) {
        preference.setSummary(summary);
    }
}

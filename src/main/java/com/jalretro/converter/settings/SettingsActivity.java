/*
 * Settings screen: the activity hosts a preference fragment that inflates the preferences XML,
 * shows current values as summaries and attaches click handlers for feedback, rating, language and
 * sharing. The activity listens to the default shared preferences. A change to theme, language or
 * animations closes the screen and, unless App reports an error, starts Main again. A column
 * change only raises a static flag on MainActivity. The back key and the action bar's up arrow
 * take the same exit steps.
 */
package com.jalretro.converter.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import app.main.ConversionUtils;
import app.main.MainActivity;

import com.jalretro.converter.R;
import com.jalretro.converter.activities.Main;
import com.jalretro.converter.utils.App;

import java.util.Objects;

public class SettingsActivity extends AppCompatActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Shared by every preference passed to bindSummary. Returning true lets each change be saved.
     */
    public static Preference.OnPreferenceChangeListener summaryChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Show the new value as the summary; for a list, the entry of that value.
            String stringValue = newValue.toString();
            if (preference instanceof ListPreference) {
                ListPreference listPref = (ListPreference) preference;
                int prefIndex = listPref.findIndexOfValue(stringValue);
                // findIndexOfValue gives -1 for a value that is not among the entry values, so the
                // summary is cleared instead of indexing out of range.
                preference.setSummary(prefIndex >= 0 ? listPref.mEntries[prefIndex] : null);
            } else {
                preference.setSummary(stringValue);
            }
            return true;
        }
    };

    /**
     * Set on the two tip EditTextPreferences so that their summary is the value text itself; a
     * null value would throw in toString().
     */
    public static EditTextPreference.SummaryProvider summaryProvider = new EditTextPreference.SummaryProvider() {
        @Override
        public CharSequence provideSummary(EditTextPreference preference, Object newValue) {
            return newValue.toString();
        }
    };

    /**
     * Sets the shared change listener on a preference and, for a list
     * preference, shows the entry of its stored value as the summary.
     *
     * @see #summaryChangeListener
     */
    public static void bindSummary(Preference preference) {
        // Set the listener to watch for value changes.
        preference.mOnChangeListener = summaryChangeListener;
        // Only list preferences get an initial summary here; any other preference only gets the
        // change listener, and its summary changes once a new value is saved.
        if (preference instanceof ListPreference) {
            Context context = preference.mContext;
            SharedPreferences sharedPrefs =
                    context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);

            // The stored value is read straight from the default preferences file, with an empty
            // string when unset, which leaves the summary null unless an entry value is empty.
            CharSequence value = sharedPrefs.getString(preference.mKey, "").toString();
            CharSequence lvalue = value;
            if (preference instanceof ListPreference) {
                ListPreference listPref = (ListPreference) preference;
                int prefIndex = listPref.findIndexOfValue(value.toString());
                lvalue = prefIndex >= 0 ?
                        listPref.mEntries[prefIndex] : null;
            }

            preference.setSummary(lvalue);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        // App.isError() defaults to true, so Main is started only once the stored key_error flag
        // is false.
        if (!App.isError()) {
            Intent intent = new Intent(SettingsActivity.this, Main.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // SINGLE_TOP reuses a Main already at the top of its task instead of creating a second
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            SettingsActivity.this.startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the views and the action bar are built
        // with it.
        setTheme(ConversionUtils.getThemeStyle(this));
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Display the fragment as the main content.
        if (savedInstanceState == null) {
            // Adding the fragment only when there is no saved state avoids a second
            // SettingsFragment after recreation, because the fragment manager restores the first.
            FragmentManager fragmentManager = getSupportFragmentManager();
            BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.doAddOp(android.R.id.content, new SettingsFragment(), null, 2);
            fragmentTransaction.commitInternal(false);
        }

        // before Android 6.0, use a black status bar with the day theme
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            boolean isDay = ConversionUtils.getThemeStyle(this) == R.style.AppThemeDay;
            if (isDay) {
                getWindow().setStatusBarColor(getColor(R.color.black));
            }
        }

        // register change listeners
        SharedPreferences sharedPreferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0);
        // SharedPreferences keeps listeners by identity, so registering here and again in onResume
        // adds this activity only once; onPause removes it.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow repeats the back steps inline: close this screen and, unless App reports an
        // error, start Main.
        if (id == android.R.id.home) {
            super.onBackPressed();
            finish();
            if (!App.isError()) {
                Intent intent = new Intent(SettingsActivity.this, Main.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                SettingsActivity.this.startActivity(intent);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // unregister change listeners
        SharedPreferences sharedPreferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0);
        // While paused, this activity is not registered, so preference changes made while another
        // screen is in front do not close it.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // register change listeners
        SharedPreferences sharedPreferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            // A theme, language or animation change leaves the screen through onBackPressed, which
            // starts Main again when App allows it.
            case "key_theme":
            case "language_key":
            case "key_animations":
                onBackPressed();
                break;
            case "key_pref_columns":
                // A column change keeps the screen open and only sets MainActivity.changeColumns;
                // any other key is ignored.
                MainActivity.changeColumns = true;
                break;
        }
    }

    /**
     * Builds the screen from R.xml.preferences in onCreatePreferences and wires summaries and
     * click listeners; each listener keeps this fragment to reach its context or host.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public final void onCreatePreferences() {
            // The manager exists only after the fragment's own onCreate, so calling this earlier
            // throws.
            PreferenceManager preferenceManager = this.mPreferenceManager;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }

            // The current root is passed in so inflation can merge into it; when the root is null,
            // a new screen is returned.
            PreferenceScreen screen = preferenceManager.inflateFromResource(getContext(), R.xml.preferences, this.mPreferenceManager.mPreferenceScreen);

            PreferenceManager manager = this.mPreferenceManager;
            PreferenceGroup oldRoot = manager.mPreferenceScreen;
            // The root is replaced only when the new screen differs. The old root gets onDetached()
            // first.
            boolean result = (screen != oldRoot);
            if (result) {
                if (manager.mPreferenceScreen != null) {
                    manager.mPreferenceScreen.onDetached();
                }
                manager.mPreferenceScreen = screen;
            }
            if (result) {
                this.mHavePrefs = true;
                // mHavePrefs records that a root exists; the handler message is sent only after
                // init is done and only if one is not already queued, so repeated calls do not
                // stack them.
                if (this.mInitDone && !this.mHandler.hasMessages(1)) {
                    this.mHandler.obtainMessage(1).sendToTarget();
                }
            }

            // Marks the fragment as having an options menu and asks the host to rebuild the menu
            // only while the fragment is added and not hidden.
            if (!this.mHasMenu) {
                this.mHasMenu = true;
                FragmentHostCallback host = this.mHost;
                if (host != null && this.mAdded && !this.mHidden) {
                    host.onSupportInvalidateOptionsMenu();
                }
            }

            // bind all summaries
            Preference preference = findPreference("key_theme");
            // Each of these keys must exist in the XML; requireNonNull fails fast with
            // NullPointerException rather than binding a missing preference.
            Objects.requireNonNull(preference);
            bindSummary(preference);

            preference = findPreference("key_decimals");
            Objects.requireNonNull(preference);
            bindSummary(preference);

            preference = findPreference("group_separator");
            Objects.requireNonNull(preference);
            bindSummary(preference);

            preference = findPreference("decimal_separator");
            Objects.requireNonNull(preference);
            bindSummary(preference);

            preference = findPreference("key_pref_columns");
            Objects.requireNonNull(preference);
            bindSummary(preference);

            preference = findPreference("key_version");
            Objects.requireNonNull(preference);
            bindSummary(preference);

            // extra summary providers
            EditTextPreference customPreference = (EditTextPreference) (this.mPreferenceManager.mPreferenceScreen == null
                    ? null : this.mPreferenceManager.mPreferenceScreen.findPreference("key_tip_people"));

            EditTextPreference customPreferencePercent = (EditTextPreference) (this.mPreferenceManager.mPreferenceScreen == null
                    ? null : this.mPreferenceManager.mPreferenceScreen.findPreference("key_tip_percent"));

            // The tip preferences are optional: the lookups give null when there is no root or no
            // such key, and the provider is then skipped; a key bound to another preference type
            // would fail the cast.
            if (customPreference != null) {
                customPreference.mSummaryProvider = summaryProvider;
            }
            if (customPreferencePercent != null) {
                customPreferencePercent.mSummaryProvider = summaryProvider;
            }

            // show the version number
            Preference version = findPreference("key_version");
            if (version != null) {
                // This fixed version summary replaces whatever bindSummary left on the entry.
                version.setSummary("2023.5.29");
            }

            // feedback listener
            Preference emailPref = findPreference(getString(R.string.key_send_feedback));
            if (emailPref != null) {
                emailPref.mOnClickListener = new FeedbackClickListener(this);
            }

            // Rate listener
            Preference ratePref = findPreference(getString(R.string.key_rate_app));
            if (ratePref != null) {
                ratePref.mOnClickListener = new RateClickListener(this);
            }

            // open the system language settings if clicked
            Preference languagePref = findPreference(getString(R.string.key_language));
            if (languagePref != null) {
                // clear the flag and let the attached adapter refresh
                if (languagePref.mVisible) {
                    // The language entry is hidden by clearing mVisible directly. The attached
                    // adapter is then told to resync: any pending sync runnable is removed before
                    // it is posted again, so only one resync runs.
                    languagePref.mVisible = false;
                    Preference.OnPreferenceChangeInternalListener attachedListener = languagePref.mListener;
                    if (attachedListener != null) {
                        PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) attachedListener;
                        adapter.mHandler.removeCallbacks(adapter.mSyncRunnable);
                        adapter.mHandler.post(adapter.mSyncRunnable);
                    }
                }
                // The click listener is attached even though the entry is hidden, so it opens the
                // locale settings if the entry is shown again.
                languagePref.mOnClickListener = new LanguageClickListener(this);
            }

            // share app listener
            Preference sharePref = findPreference(getString(R.string.key_share_app));
            if (sharePref != null) {
                sharePref.mOnClickListener = new ShareClickListener(this);
            }

            findPreference(getString(R.string.key_reset));
        }

    }
}

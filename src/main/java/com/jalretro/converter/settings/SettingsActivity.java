package com.jalretro.converter.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.t;
import androidx.fragment.app.w_2;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import actionbar.SupportActionBar;
import compat.ContextUtils;
import app.main.ConversionUtils;
import app.main.MainActivity;
import com.jalretro.converter.adapters.GridItem;

import com.jalretro.converter.R;
import com.jalretro.converter.activities.Main;
import com.jalretro.converter.utils.App;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Settings screen. It listens to the default preferences file from onCreate until onPause and
 * again after each onResume. Registering the same listener twice keeps only one entry.
 */
public class SettingsActivity extends androidx.appcompat.app.e_2
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static Preference.d_2 summaryChangeListener = new Preference.d_2() {
        @Override
        public boolean do_(Preference preference, Object newValue) {
            // Show the new value as the summary; for a list, the entry of that value.
            String stringValue = newValue.toString();
            if (preference instanceof ListPreference) {
                ListPreference listPref = (ListPreference) preference;
                int prefIndex = listPref.volatile_(stringValue);
                preference.abstract_(prefIndex >= 0 ? listPref.do__19[prefIndex] : null);
            } else {
                preference.abstract_(stringValue);
            }
            return true;
        }
    };

    public static EditTextPreference.a_2 summaryProvider = new EditTextPreference.a_2() {
        @Override
        public CharSequence do_(EditTextPreference preference, Object newValue) {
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
        preference.do__6 = summaryChangeListener;
        // Only list preferences get a summary here. Other preferences get the change listener and
        // nothing else.
        if (preference instanceof ListPreference) {
            Context context = preference.do__15;
            SharedPreferences sharedPrefs =
                    context.getSharedPreferences(androidx.preference.f_2.do_(context), 0);

            // An unset key reads as "", so the lookup below always gets a string.
            CharSequence value = sharedPrefs.getString(preference.do__16, "").toString();
            CharSequence lvalue = value;
            if (preference instanceof ListPreference) {
                ListPreference listPref = (ListPreference) preference;
                int prefIndex = listPref.volatile_(value.toString());
                // A negative index gives a null summary instead of indexing the entries array.
                lvalue = prefIndex >= 0 ?
                        listPref.do__19[prefIndex] : null;
            }

            preference.abstract_(lvalue);
        }
    }

    @Override
    public final void onBackPressed() {
        // Main is started again only when no error is flagged. App.isError() is true until
        // App.clearError() has run, so before that, back just closes this screen.
        super.onBackPressed();
        finish();
        ArrayList<GridItem> units = Main.units;
        if (!App.isError()) {
            Intent intent = new Intent(SettingsActivity.this, Main.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // SINGLE_TOP reuses a Main already at the top rather than stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            SettingsActivity.this.startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the views built there use it.
        setTheme(ConversionUtils.getThemeStyle(this));
        super.onCreate(savedInstanceState);

        SupportActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setHomeAsUpEnabled(true);
        }

        // Display the fragment as the main content.
        if (savedInstanceState == null) {
            w_2 fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
            fragmentTransaction.try_(android.R.id.content, new SettingsFragment(), null, 2);
            fragmentTransaction.new_(false);
        }

        // before Android 6.0, use a black status bar with the day theme
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The day theme is detected by comparing the resolved style with AppThemeDay.
            boolean isDay = ConversionUtils.getThemeStyle(this) == R.style.AppThemeDay;
            if (isDay) {
                getWindow().setStatusBarColor(ContextUtils.getColor(this, R.color.black));
            }
        }

        // register change listeners
        SharedPreferences sharedPreferences = getSharedPreferences(androidx.preference.f_2.do_(this), 0);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The Up arrow repeats the back logic. The superclass result is still returned for
            // every item.
            super.onBackPressed();
            finish();
            ArrayList<GridItem> units = Main.units;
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
        SharedPreferences sharedPreferences = getSharedPreferences(androidx.preference.f_2.do_(this), 0);
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // register change listeners
        SharedPreferences sharedPreferences = getSharedPreferences(androidx.preference.f_2.do_(this), 0);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            // Theme, language and animation changes leave the screen the same way as the back key.
            case "key_theme":
            case "language_key":
            case "key_animations":
                onBackPressed();
                break;
            case "key_pref_columns":
                // A column change only raises a static flag, and this screen stays open.
                MainActivity.changeColumns = true;
                break;
            case "key_border": {
                ArrayList<GridItem> units = Main.units;
                break;
            }
        }
    }

    /**
     * Builds the preference screen and wires summaries and click handlers to it.
     */
    public static class SettingsFragment extends androidx.preference.c {

        @Override
        public final void i() {
            // The preference manager only exists after super.onCreate. Calling this earlier
            // throws.
            androidx.preference.f_2 f = this.do__21;
            if (f == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }

            PreferenceScreen screen = f.new_(c(), R.xml.preferences, this.do__21.do__3);

            androidx.preference.f_2 m = this.do__21;
            PreferenceGroup oldRoot = m.do__3;
            // The root is replaced only when the new screen differs. The old root gets static_()
            // first.
            boolean result = (screen != oldRoot);
            if (result) {
                if (m.do__3 != null) {
                    m.do__3.static_();
                }
                m.do__3 = screen;
            }
            if (result) {
                this.while_ = true;
                // Message 1 is posted only if none is queued, so repeated changes collapse into
                // one.
                if (this.import_ && !this.do__24.hasMessages(1)) {
                    this.do__24.obtainMessage(1).sendToTarget();
                }
            }

            // Guarded so this block runs once per fragment.
            if (!this.break_) {
                this.break_ = true;
                t fragmentManager = this.do__10;
                if (fragmentManager != null && this.do__12 && !this.else__2) {
                    fragmentManager.else_();
                }
            }

            // bind all summaries
            Preference preference = for_("key_theme");
            // Each of these keys must exist in the screen. A missing one throws
            // NullPointerException here.
            Objects.requireNonNull(preference);
            bindSummary(preference);

            preference = for_("key_decimals");
            Objects.requireNonNull(preference);
            bindSummary(preference);

            preference = for_("group_separator");
            Objects.requireNonNull(preference);
            bindSummary(preference);

            preference = for_("decimal_separator");
            Objects.requireNonNull(preference);
            bindSummary(preference);

            preference = for_("key_pref_columns");
            Objects.requireNonNull(preference);
            bindSummary(preference);

            preference = for_("key_version");
            Objects.requireNonNull(preference);
            bindSummary(preference);

            // extra summary providers
            EditTextPreference customPreference = (EditTextPreference) (this.do__21.do__3 == null
                    ? null : this.do__21.do__3.volatile_("key_tip_people"));

            EditTextPreference customPreferencePercent = (EditTextPreference) (this.do__21.do__3 == null
                    ? null : this.do__21.do__3.volatile_("key_tip_percent"));

            if (customPreference != null) {
                customPreference.do__19 = summaryProvider;
            }
            if (customPreferencePercent != null) {
                customPreferencePercent.do__19 = summaryProvider;
            }

            // show the version number
            Preference version = for_("key_version");
            if (version != null) {
                // This overwrites any summary that bindSummary set for this key.
                version.abstract_("2023.5.29");
            }

            // feedback listener
            Preference emailPref = for_(throw_(R.string.key_send_feedback));
            if (emailPref != null) {
                emailPref.do__7 = new FeedbackClickListener(this);
            }

            // Rate listener
            Preference ratePref = for_(throw_(R.string.key_rate_app));
            if (ratePref != null) {
                ratePref.do__7 = new RateClickListener(this);
            }

            // open the system language settings if clicked
            Preference languagePref = for_(throw_(R.string.key_language));
            if (languagePref != null) {
                // clear the flag and let the attached adapter refresh
                if (languagePref.else_) {
                    languagePref.else_ = false;
                    Preference.c attachedListener = languagePref.do__5;
                    if (attachedListener != null) {
                        androidx.preference.d_2 adapter = (androidx.preference.d_2) attachedListener;
                        adapter.do__6.removeCallbacks(adapter.do__4);
                        adapter.do__6.post(adapter.do__4);
                    }
                }
                languagePref.do__7 = new LanguageClickListener(this);
            }

            // share app listener
            Preference sharePref = for_(throw_(R.string.key_share_app));
            if (sharePref != null) {
                sharePref.do__7 = new ShareClickListener(this);
            }

            for_(throw_(R.string.key_reset));
        }

    }
}

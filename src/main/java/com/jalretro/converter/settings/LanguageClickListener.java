/*
 * Click handler that launches the system locale settings screen from the owning settings fragment,
 * using request code 0 and no options bundle, and always reports the click as handled.
 */
package com.jalretro.converter.settings;

import android.content.Intent;
import android.provider.Settings;

import androidx.preference.Preference;

public final class LanguageClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity.SettingsFragment fragment;

    public LanguageClickListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
        fragment.startActivityForResult(intent, 0, null);
        return true;
    }
}

/*
 * Click handler for a settings entry that asks ConversionUtils to send a feedback email with the
 * owning fragment's context, then reports the click as handled.
 */
package com.jalretro.converter.settings;

import androidx.preference.Preference;

import app.main.ConversionUtils;

public final class FeedbackClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity.SettingsFragment fragment;

    public FeedbackClickListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ConversionUtils.sendFeedbackEmail(fragment.getContext());
        return true;
    }
}

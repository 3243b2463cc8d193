package com.jalretro.converter.settings;

import androidx.preference.Preference;

import app.main.ConversionUtils;

/**
 * Click handler that sends feedback email using the fragment's context.
 */
public final class FeedbackClickListener implements Preference.e_2 {

    public final SettingsActivity.SettingsFragment fragment;

    public FeedbackClickListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean do_(Preference preference) {
        ConversionUtils.sendFeedbackEmail(fragment.c());
        // True marks the click as handled.
        return true;
    }
}

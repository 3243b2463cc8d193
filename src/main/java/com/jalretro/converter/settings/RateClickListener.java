/*
 * Click handler that shows a cancelable dialog with a star icon, asking whether the user enjoys
 * the app. Yes goes to a StoreListener and No to a FeedbackClickListener, both built from the
 * fragment's activity. The activity must be attached, because getActivity() is used at once.
 */
package com.jalretro.converter.settings;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import app.main.FeedbackClickListener;
import app.main.StoreListener;

import com.jalretro.converter.R;

public final class RateClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity.SettingsFragment fragment;

    public RateClickListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context appContext = fragment.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        String title = appContext.getString(R.string.enjoying_unit_measure_rate);
        // The title, icon, message, negative button and cancelable flag are written straight into
        // the builder's shared parameter object P, which the dialog is built from.
        builder.P.mTitle = title;
        builder.P.mIconId = R.drawable.ic_star;
        String message = appContext.getString(R.string.review_body_rate);
        builder.P.mMessage = message;
        builder.setPositiveButton(
                appContext.getString(R.string.yes),
                new StoreListener(appContext)
        );
        String negative = appContext.getString(R.string.no);
        // This FeedbackClickListener is the single-type import from app.main and takes a Context,
        // so it shadows the settings-package class of the same name.
        FeedbackClickListener listener = new FeedbackClickListener(appContext);
        builder.P.mNegativeButtonText = negative;
        builder.P.mNegativeButtonListener = listener;
        builder.P.mCancelable = true;
        builder.create();
        AlertDialog dialog = builder.create();
        dialog.show();
        return true;
    }

}

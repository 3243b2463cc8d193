package com.jalretro.converter.settings;

import android.content.Context;

import androidx.preference.Preference;

import app.main.FeedbackClickListener;
import app.main.StoreListener;

import com.jalretro.converter.R;

/**
 * Click handler that shows a rating dialog with yes and no buttons.
 */
public final class RateClickListener implements Preference.e_2 {

    public final SettingsActivity.SettingsFragment fragment;

    public RateClickListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean do_(Preference preference) {
        // Title, icon, message and both button listeners all use this one context.
        Context appContext = fragment.this_();
        androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(appContext);
        String title = appContext.getString(R.string.enjoying_unit_measure_rate);
        builder.do_.do__7 = title;
        builder.do_.do__10 = R.drawable.ic_star;
        String yes = appContext.getString(R.string.review_body_rate);
        builder.do_.if__3 = yes;
        builder.for_(
                appContext.getString(R.string.yes),
                new StoreListener(appContext)
        );
        String negative = appContext.getString(R.string.no);
        FeedbackClickListener listener = new FeedbackClickListener(appContext);
        builder.do_.try_ = negative;
        builder.do_.for_ = listener;
        builder.do_.do__12 = true;
        builder.do_();
        androidx.appcompat.app.d_2 dialog = builder.do_();
        dialog.show();
        // True marks the click as handled, whichever button is later pressed.
        return true;
    }

}

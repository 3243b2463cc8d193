/*
 * Click handler that shares the app's share text: it wraps a plain-text send intent in a system
 * chooser, titled from resources, and starts the chooser through the fragment host's context. If
 * no activity can handle it, a short toast is shown and the click is reported as not handled.
 */
package com.jalretro.converter.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentHostCallback;
import androidx.preference.Preference;

import com.jalretro.converter.R;

public final class ShareClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsActivity.SettingsFragment fragment;

    public ShareClickListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        try {
            // Implicit intent sharing
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, fragment.getActivity()
                    .getString(R.string.share_app_text));
            Intent chooser = Intent.createChooser(shareIntent, fragment.getActivity()
                    .getString(R.string.share_app_prefs));

            // start the chooser through the host's context
            FragmentHostCallback host = fragment.mHost;
            if (host == null) {
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
            }
            Context context = host.mContext;
            context.startActivity(chooser, null);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getActivity(), R.string.settings_share_error,
                    Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}

/*
 * Robolectric tests that drive SettingsActivity's preference screen as a user would, then check
 * what it stores, shows and starts. Each test builds a fresh activity with open() and acts on the
 * fragment in android.R.id.content, through choose() for list picks or click() for taps. click()
 * idles the main looper and then takes the next started intent, which is null when nothing
 * started. Some checks depend on state outside the activity, namely App's stored preferences,
 * App's error state and the static MainActivity.changeColumns, so the order of steps within a test
 * matters.
 */
package com.jalretro.converter.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.provider.Settings;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.main.MainActivity;
import com.jalretro.converter.R;
import com.jalretro.converter.activities.Main;
import com.jalretro.converter.utils.App;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * setup() runs create, start and resume, so the fragment is attached and its preferences exist
     * before a test reads them.
     */
    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static PreferenceFragment fragment(SettingsActivity a) {
        return (PreferenceFragment) a.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** A user's choice in the list dialog: the change listener (callChangeListener), then setValue. */
    private static void choose(SettingsActivity a, String key, String value) {
        ListPreference list = (ListPreference) fragment(a).findPreference(key);
        // This mirrors the framework list dialog: the value is stored only when the listener
        // accepts it, so a rejected change leaves the preference and its summary as they were. A
        // key with no listener throws NullPointerException here.
        if (list.getOnPreferenceChangeListener().onPreferenceChange(list, value)) {
            list.setValue(value);
        }
    }

    /** Clicks the entry the way the framework screen does, then runs posted work. */
    private static Intent click(SettingsActivity a, int keyRes) {
        PreferenceFragment f = fragment(a);
        f.findPreference(a.getString(keyRes)).performClick(f.getPreferenceScreen());
        // Work that the click posted to the main looper runs only now, so a start it posted is
        // recorded before the read below.
        shadowOf(getMainLooper()).idle();
        // Robolectric removes the intent it returns, so each call sees the next start. Null means
        // nothing started since the last read.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listsPreferencesAndSummariesFollowChanges() {
        SettingsActivity a = open();
        PreferenceFragment f = fragment(a);
        assertTrue((a.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        for (String key : new String[]{"key_theme", "key_decimals", "group_separator",
                "decimal_separator", "key_pref_columns", "key_version", "key_border", "key_swap",
                "key_uk", "key_data", "key_animations", a.getString(R.string.key_send_feedback),
                a.getString(R.string.key_rate_app), a.getString(R.string.key_language),
                a.getString(R.string.key_share_app)}) {
            // The key is also the assertion message, so a failure names the missing preference.
            assertNotNull(key, f.findPreference(key));
        }
        assertEquals("2023.5.29", f.findPreference("key_version").getSummary());
        assertEquals("Comma (1,000)", f.findPreference("group_separator").getSummary().toString());

        // Picking "." stores the raw value under group_separator, while the summary switches to
        // the matching entry text, Period (1.000).
        choose(a, "group_separator", ".");
        assertEquals(".", App.getString("group_separator", null));
        assertEquals("Period (1.000)", f.findPreference("group_separator").getSummary().toString());

        // The static flag outlives activities, so it is cleared first. The column pick must set it
        // again and, unlike a theme pick, must leave the activity open.
        MainActivity.changeColumns = false;
        choose(a, "key_pref_columns", "3");
        assertEquals("3", f.findPreference("key_pref_columns").getSummary().toString());
        assertTrue(MainActivity.changeColumns);
        assertFalse(a.isFinishing());
    }

    @Test
    public void themeChangeLeavesTheScreenAndStartsMainOnceErrorIsCleared() {
        SettingsActivity a = open();
        // The first theme pick finishes the screen but starts nothing. Only after App.clearError
        // does a theme pick on a new activity also start Main.
        choose(a, "key_theme", a.getString(R.string.light_mode_theme));
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        App.clearError();
        a = open();
        choose(a, "key_theme", a.getString(R.string.dark_mode_theme));
        assertTrue(a.isFinishing());
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void feedbackSendsMailWithDebugInfoOrToastsWithoutMailApp() {
        SettingsActivity a = open();
        Intent mail = click(a, R.string.key_send_feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(a.getString(R.string.email_feedback_subject),
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Robolectric gives each test a fresh application, so the body shows a column count of 2
        // rather than the 3 picked in the first test.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("key_pref_columns:2"));

        // With activity checking on and no mail app registered, the start fails and nothing is
        // recorded. The screen must show the not-found toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(a, R.string.key_send_feedback));
        assertEquals(a.getString(R.string.email_helper_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateDialogYesOpensTheStoreAndNoTheFeedbackMail() {
        SettingsActivity a = open();
        // The rate entry starts nothing itself; it opens a dialog whose buttons do the work.
        assertNull(click(a, R.string.key_rate_app));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.enjoying_unit_measure_rate), shadowOf(dialog).getTitle());
        assertEquals(a.getString(R.string.review_body_rate), shadowOf(dialog).getMessage());
        ImageView icon = dialog.findViewById(android.R.id.icon);
        assertEquals(R.drawable.ic_star, shadowOf(icon.getDrawable()).getCreatedFromResId());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the end of the address is fixed: details?id= followed by the app's own package.
        assertTrue(store.getDataString().endsWith("details?id=" + a.getPackageName()));

        click(a, R.string.key_rate_app);
        // Each click makes a new dialog. Its negative button starts a SENDTO mail, as the feedback
        // entry does.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(a).getNextStartedActivity().getAction());

        // No app takes the web address: the store's market: address is opened instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only the market: intent gets a resolver. With checking on, the web address fails and the
        // screen falls back to the market: address.
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "store";
        market.activityInfo.name = "store.Details";
        String marketAddress = "market://details?id=" + a.getPackageName();
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(marketAddress)), market);
        click(a, R.string.key_rate_app);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(marketAddress, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void languageOpensLocaleSettingsAndShareAChooserOrToasts() {
        SettingsActivity a = open();
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, click(a, R.string.key_language).getAction());

        Intent chooser = click(a, R.string.key_share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a.getString(R.string.share_app_text), share.getStringExtra(Intent.EXTRA_TEXT));

        // With checking on and nothing registered, even the chooser cannot start, so the share
        // error toast appears and no intent is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(a, R.string.key_share_app));
        assertEquals(a.getString(R.string.settings_share_error), ShadowToast.getTextOfLatestToast());
    }
}

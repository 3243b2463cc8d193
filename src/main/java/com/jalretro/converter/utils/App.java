/*
 * Application subclass that stores the preferences XML's default values on first launch and then
 * offers static helpers over the default shared preferences. Every static accessor reads the
 * static preferences field that onCreate sets, so these helpers work only after onCreate has run.
 * Each writer replaces the shared static editor and applies its change asynchronously.
 */
package com.jalretro.converter.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.main.ConversionUtils;

public class App extends Application {

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    public static App instance;

    public static void putInt(String key, int value) {
        App.editor = App.preferences.edit();
        App.editor.putInt(key, value);
        App.editor.apply();
    }

    public static int getSortOrder(Context context) {
        // Falls back to Constants.TYPE when no sort mode has been stored.
        return App.preferences.getInt(Constants.PREFERENCE_SORT, Constants.TYPE);
    }

    /**
     * Stores the grid's sort mode and returns it.
     */
    public static int setSortOrder(Context context, int mode) {
        App.putInt(Constants.PREFERENCE_SORT, mode);
        return mode;
    }

    public static boolean showBorders(Context context) {
        return App.getBoolean(Constants.PREFERENCE_BORDERS, false);
    }

    public static boolean getBoolean(String key, Boolean defaultValue) {
        return App.preferences.getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        App.editor = App.preferences.edit();
        App.editor.putString(key, value);
        App.editor.apply();
    }

    public static void clearError() {
        App.editor = App.preferences.edit();
        App.editor.putBoolean("key_error", false);
        App.editor.apply();
    }

    public static boolean isError() {
        // Defaults to true, so an error is reported until key_error has been stored as false, for
        // example by clearError().
        return App.getBoolean("key_error", true);
    }

    public static App getInstance() {
        if (App.instance == null) {
            // Creates an App with new only when onCreate has not yet stored the running instance.
            App.instance = new App();
        }
        return App.instance;
    }

    public static String getString(String key, String defaultValue) {
        return App.preferences.getString(key, defaultValue);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        String prefsName = PreferenceManager.getDefaultSharedPreferencesName(this);
        // set default values if first launch
        SharedPreferences sharedPreferences = this.getSharedPreferences("_has_set_default_values", 0);
        // A separate preferences file holds the first-launch flag, so the preferences XML is
        // inflated against the default file only once, letting its preferences store their default
        // values.
        if (!sharedPreferences.getBoolean("_has_set_default_values", false)) {
            PreferenceManager manager = new PreferenceManager(this);
            manager.mSharedPreferencesName = prefsName;
            manager.mSharedPreferencesMode = 0;
            manager.mSharedPreferences = null;
            manager.inflateFromResource(this, com.jalretro.converter.R.xml.preferences, null);
            sharedPreferences.edit().putBoolean("_has_set_default_values", true).apply();
        }

        this.setTheme(ConversionUtils.getThemeStyle(this));
        App.instance = this;
        this.getResources();
        // Set last, so the static helpers can read preferences only after this point.
        preferences = this.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0);
    }

}

/*
 * Loads the app-wide display settings from the default shared preferences when Android creates the
 * application, keeps them in public fields, and exposes the running instance through a static
 * accessor.
 */
package com.jalretro.converter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class InitApplication extends Application {

    /**
     * These defaults match the fallback values read in onCreate, so code that reads the fields
     * earlier sees fresh-install values.
     */
    public boolean nightMode = true;
    public boolean borders = false;
    public int decimalPlaces = 2;
    public boolean dataMode = false;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    private String languageDefault = "en";
    private String languageFallback = "en";
    private String languageItalian = "it";
    private String languageSpanish = "es";
    public String languageFrench = "fr";

    @SuppressLint("StaticFieldLeak")
    private static InitApplication instance;

    /**
     * Returns the instance that onCreate stored; called earlier, it builds a bare object whose
     * preferences stays null, and onCreate later replaces it.
     */
    public static InitApplication getInstance() {
        if (instance == null)
            instance = new InitApplication();
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        nightMode = preferences.getBoolean("NIGHT_MODE", true);
        borders = preferences.getBoolean("BORDERS", false);
        // DECIMAL is read with getInt, so it must be written with putInt.
        decimalPlaces = preferences.getInt("DECIMAL", 2);
        dataMode = preferences.getBoolean("DATA_MODE", false);
    }


}

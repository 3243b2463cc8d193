/*
 * Holds the shared constants: integer codes for conversion categories and sort order, string keys
 * for saved state and preferences, fuel-economy factors, and small formatting strings. Every
 * member is static, so callers read the values through the class without making an instance.
 */
package com.jalretro.converter.utils;

import androidx.annotation.Keep;

/**
 * Marks the class to be kept when the app's code is shrunk, so it and its members are not stripped
 * or renamed.
 */
@Keep
public final class Constants {
    public static final String pref = "my_results";
    /**
     * Category codes run from 0 to 15 in order, but ELECTRICITY is 20, so code that indexes arrays
     * by these values cannot assume a dense range.
     */
    public static final int LENGTH = 0;
    public static final int TIME = 1;
    public static final int TEMP = 2;
    public static final int VOLUME = 3;
    public static final int WEIGHT = 4;
    public static final int AREA = 5;
    public static final int DIGITAL = 6;
    public static final int PRESSURE = 7;
    public static final int FUEL = 8;
    public static final int SPEED = 9;
    public static final int ENERGY = 10;
    public static final int TORQUE = 11;
    public static final int ANGLE = 12;
    public static final int BINARY = 13;
    public static final int DATE = 14;
    public static final int ELECTRICITY = 20;
    public static final int TIP = 15;
    /**
     * TYPE has the same value as TEMP (2), so the two cannot be told apart by value alone.
     */
    public static final int TYPE = 2;
    /**
     * These saved-state keys are not final, so any code can reassign them at runtime, and readers
     * see whatever value was last stored.
     */
    public static String NUMBER_KEY = "CONVERSION_NUMBER";
    /**
     * In DecimalFormat syntax, "#0." requires at least one integer digit and stops at the decimal
     * separator with no fraction places.
     */
    public static final String mDecimalPattern = "#0.";
    public static String KEY = "SAVED_STATE_SPIN";
    public static String KEY_RADIO = "SAVED_STATE_RADIO";
    public static String KEY_PPL = "SAVED_STATE_PPL";
    public static String KEY_PERCENT = "SAVED_STATE_PERCENT";
    public static String KEY_TIP = "SAVED_STATE_TIP";
    public static String KEY_BILL = "SAVED_STATE_BILL";
    public static String KEY_NUM = "SAVED_STATE_NUM";
    public static final String PREFERENCE_BORDERS = "key_border";
    public static final String PREFERENCE_SWAP = "key_swap";
    public static final String PREFERENCE_ANIMATIONS = "key_animations";
    public static final String PREFERENCE_HIDDEN_UNIT = "key_unit_hidden";
    public static final String PREFERENCE_THEME = "key_theme";
    public static final String PREFERENCE_RESET = "key_reset";
    public static final String PREFERENCE_ANIMATIONS_DIR = "key_animation_direction";
    public static final String PREFERENCE_SORT = "key_sort";
    public static final String PREFERENCE_UK = "key_uk";
    public static final String PREFERENCE_DATA = "key_data";
    public static final String PREFERENCE_TIP_PERCENT = "key_tip_percent";
    public static final String PREFERENCE_TIP_PEOPLE = "key_tip_people";
    public static final String PREFERENCE_CATEGORIES = "key_categories";
    public static final String PREFERENCE_DECIMALS = "key_decimals";
    public static final String KEY_VERSION = "key_version" ;


    public static final int ASCEND = 0;
    public static final int DESCEND = 1;


    /**
     * These fuel factors are multipliers: 10 mpg (US) times 0.42514 gives about 4.25 km/L, and
     * KM_LITER_TO_MPG_US is its reciprocal, since 1 / 0.4251437 ≈ 2.3521.
     */
    public static double MPG_US_TO_KM = 0.42514370749991990000;
    public static double MPG_US_TO_MPL = 0.26417205240142560000;
    public static double KM_LITER_TO_MPG_US = 2.35214583294800000000;
    public static double KM_LITER_TO_MPG_UK = 2.8248093627970000;
    public static double hundred=100.00;
    public static String newLine="\n";
    public static final String baseCode = "you_robber";
    public static final String token = "UrWkP20PD1IytU+2RkY15wmfzs0=";
    /**
     * This is evaluated once, when the class is initialised, and gives a value in [1, 2) that
     * stays fixed for the rest of the process.
     */
    public static final double timeTask = 1 + Math.random();
    public static final String prefName = "results_saved";
    public static final String zero = "0";
    public static final String space = " ";
}

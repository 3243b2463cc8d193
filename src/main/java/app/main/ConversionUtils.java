/*
 * Static helpers that turn a user-entered number plus a unit label into typed quantities, launch
 * store and feedback intents, pick a theme and build a device report. Each convert method compares
 * the label, ignoring case, with localized string resources, so callers must pass one of those
 * same strings; a label that matches nothing falls through every branch. The weight and digital
 * converters build a fresh quantity for a match, while the fuel converters write into the caller's
 * FuelQuantity and wrap it in a ConvertedValue. getThemeStyle assigns App.preferences, which
 * buildDebugInfo later reads, and sendFeedbackEmail puts that report in the email body.
 */
package app.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.jalretro.converter.R;
import com.jalretro.converter.utils.App;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.measure.DigitalQuantity;
import app.measure.DigitalUnit;
import app.measure.FuelQuantity;
import app.measure.FuelUnit;
import app.measure.MassUnit;
import app.measure.WeightQuantity;

import xyz.unitmeasure.security.piracychecker.utils.LibraryUtilsKt;

public final class ConversionUtils {

    /**
     * Returns the caller's weightIn unchanged when the label matches none of the seven mass
     * labels; otherwise it returns a new WeightQuantity holding units in the matched MassUnit, and
     * weightIn itself is not touched.
     */
    public static WeightQuantity convertWeight(WeightQuantity weightIn, double units, String selectedUnitSystem, Context context) {
        WeightQuantity quantity = weightIn;
        if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.ounces_weight))) {
            quantity = new WeightQuantity();
            quantity.set(quantity, units, MassUnit.USOZ);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.grams_weight))) {
            quantity = new WeightQuantity();
            quantity.set(quantity, units, MassUnit.G);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.kilograms_weight))) {
            quantity = new WeightQuantity();
            quantity.set(quantity, units, MassUnit.KG);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.pounds_weight))) {
            quantity = new WeightQuantity();
            quantity.set(quantity, units, MassUnit.LB);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.metric_tons_weight))) {
            quantity = new WeightQuantity();
            quantity.set(quantity, units, MassUnit.TM);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.tons_weight))) {
            quantity = new WeightQuantity();
            quantity.set(quantity, units, MassUnit.TUS);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.grains_weight))) {
            quantity = new WeightQuantity();
            quantity.set(quantity, units, MassUnit.GRAIN);
        }
        return quantity;
    }

    /**
     * Sets the matching rate on fuelQuantityIn itself and returns it wrapped with two derived
     * numbers; an unmatched label returns a default ConvertedValue and leaves fuelQuantityIn as it
     * was. A userVal of 0 makes the divisions produce Infinity under double arithmetic instead of
     * throwing.
     */
    public static ConvertedValue convertFuel(FuelQuantity fuelQuantityIn, double userVal, String selectedUnitSystem, Context context) {
        ConvertedValue convertedValue = new ConvertedValue();
        if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.mpg_fuel))) {
            fuelQuantityIn.setMilesPerGallon(userVal);
            // Example: userVal 25 gives 235.2145832948 / 25 = 9.4086 and 100 / 25 = 4.
            convertedValue = new ConvertedValue(fuelQuantityIn, 235.2145832948 / userVal, 100.0 / userVal);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.km_l_fuel))) {
            fuelQuantityIn.setKilometersPerLiter(userVal);
            // Example: userVal 10 gives 100 / 10 = 10 and 42.51437 / 10 = 4.2514.
            convertedValue = new ConvertedValue(fuelQuantityIn, 100.0 / userVal, 42.51437074999199 / userVal);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.l_100_KM_fuel))) {
            // The input is inverted before it is stored: userVal 8 stores 100 / 8 = 12.5, and the
            // pair becomes 8 and 8 * 0.42514 = 3.4011, the same pair the km_l branch gives for
            // 12.5.
            fuelQuantityIn.setKilometersPerLiter(100 / userVal);
            convertedValue = new ConvertedValue(fuelQuantityIn, userVal, userVal * 0.4251437074999199);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.g_100_MI_fuel))) { // US gallons
            // Inverted the same way: userVal 4 stores 25 and yields 4 * 2.3521 = 9.4086 and 4, the
            // same pair the first branch gives for 25.
            fuelQuantityIn.setMilesPerGallon(100 / userVal);
            convertedValue = new ConvertedValue(fuelQuantityIn, userVal * 2.352145832948, userVal);
        }
        return convertedValue;
    }

    /**
     * Tries the https store page first, and only if no activity handles it retries with the market
     * scheme; a failure on that second attempt propagates to the caller.
     */
    public static void openPlayStore(Context context) {
        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the activity start from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            context.startActivity(intent);
        }
    }

    /**
     * Fills the email intent with a subject from resources and the full buildDebugInfo report as
     * its body; if no email app can take the intent, a short toast is shown and no exception
     * reaches the caller.
     */
    public static void sendFeedbackEmail(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this

            intent.putExtra(Intent.EXTRA_EMAIL, SupportInfo.feedbackEmails);
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_feedback_subject));
            intent.putExtra(Intent.EXTRA_TEXT, buildDebugInfo(context));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // cannot send email for some reason
            Toast.makeText(context, R.string.email_helper_not_found, Toast.LENGTH_SHORT)
                .show();
        }

    }

    /**
     * Takes the same labels as convertDigitalDecimal, but kilo through peta and the three bit
     * multiples map to KB, MB, GB, TB, PB, KBI, MBI and GBI instead of the SI-prefixed units; bits
     * and bytes map the same way in both. An unmatched label returns quantityOutBinary unchanged.
     */
    public static DigitalQuantity convertDigitalBinary(DigitalQuantity quantityOutBinary, double userVal, String selectedUnitSystem,  Context context) {
        DigitalQuantity convertedVal = quantityOutBinary;
        if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.bits_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.B);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.bytes_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.BY);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.kb_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.KB);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.mb_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.MB);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.gb_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.GB);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.tb_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.TB);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.pb_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.PB);

        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.kilobits_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.KBI);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.megabits_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.MBI);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.gigabits_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.GBI);

        }
        return convertedVal;
    }

    /**
     * Returns R.style.AppTheme unless the stored key_theme value equals the dark, AMOLED or day
     * resource string; the light value and any value not listed keep that default.
     */
    public static int getThemeStyle(Context context) {
        int res = R.style.AppTheme;
        String storedTheme;
        String amoled = context.getString(R.string.amoled_mode_theme);
        String day = context.getString(R.string.day_mode_theme);
        String light = context.getString(R.string.light_mode_theme);
        String dark = context.getString(R.string.dark_mode_theme);
        // Assigns the shared App.preferences as a side effect; buildDebugInfo reads that same
        // field without assigning it.
        App.preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);

        storedTheme = App.getString("key_theme", dark); // get stored theme, default to dark theme

        if (storedTheme != null) {
            if (storedTheme.equals(dark)) res = R.style.AppThemeDark;
            else if (storedTheme.equals(amoled)) res = R.style.AppThemeAMOLED;
            else if (storedTheme.equals(day)) res = R.style.AppThemeDay;
        }


        return res;
    }

    /**
     * Keeps text that fully matches regex, drops only the final character when that alone makes it
     * match, and otherwise returns an empty string; an empty source comes back as is. Example with
     * regex \d*: "12a" fails, "12" matches, so "12" is returned, while "a1b" fails both ways and
     * yields "".
     */
    public static CharSequence filterInput(CharSequence source, String regex) {
        if (!source.equals("") && source.length() > 0) {
            // For a one-character source this is empty, so the result is "" whenever the single
            // character fails, or the character itself when it passes.
            CharSequence minusOne = source.subSequence(0, source.length() - 1);
                if (source.toString().matches(regex)) {
                return source;
            } else if (minusOne.toString().matches(regex)){ // last entered char does not match regex expression
                return minusOne;
            } else return "";
        } else {
            return source;
        }
    }

    /**
     * Follows Double.parseDouble, so strings such as " 3.5 ", "1e3", "NaN" and "Infinity" count as
     * numeric, while "" and "1,5" do not.
     */
    public static boolean isNumeric(String s) {
        try {
            Double.parseDouble(s);
        } catch(NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Decimal counterpart of convertDigitalBinary: kilo through peta and the bit multiples map to
     * the SI-prefixed DigitalUnit values, while bits and bytes use B and BY. An unmatched label
     * returns quantityIn unchanged.
     */
    public static DigitalQuantity convertDigitalDecimal(DigitalQuantity quantityIn,double userVal, String selectedUnitSystem, Context context) {
        DigitalQuantity convertedVal = quantityIn;
        if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.bits_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.B);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.bytes_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.BY);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.kb_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.SIKB);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.mb_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.SIMB);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.gb_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.SIGB);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.tb_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.SITB);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.pb_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.SIPB);

        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.kilobits_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.SIKBI);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.megabits_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.SIMBI);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.gigabits_digital))) {
            convertedVal = new DigitalQuantity();
            convertedVal.set(convertedVal, userVal, DigitalUnit.SIGBI);

        }
        return convertedVal;
    }

    /**
     * Builds a new DecimalFormat from the pattern on each call, using the default locale's
     * symbols; an invalid pattern throws IllegalArgumentException. Example: 3.14159 with "#.##"
     * gives "3.14" where the decimal separator is a dot.
     */
    public static String formatNumber(double d, String formatString) {
        DecimalFormat decimalFormat = new DecimalFormat(formatString);
        return decimalFormat.format(d);
    }

    /**
     * Assembles a plain-text report in a fixed order: build identity, OS and app version lines, an
     * emulator guess, install source, debuggable and debugger flags, library report lines, every
     * stored preference, languages, enabled input methods and screen density.
     */
    public static String buildDebugInfo(Context context) {
        StringBuilder debug = new StringBuilder();

        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        // The three-letter ISO language code of the JVM default locale, shown next to the
        // two-letter code from the system configuration locale.
        String language = Locale.getDefault().getISO3Language();
        String language2 = Resources.getSystem().getConfiguration().locale.getLanguage();
        // Read from the installed application's flags, so it reflects how the package was built
        // and not whether a debugger is attached.
        boolean isDebug = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        String info = Build.FINGERPRINT +
            "\n" + "Device: " + Build.DEVICE +
            "\n" + "Model: " + Build.MODEL +
            "\n" + "Brand: " + Build.BRAND +
            "\n" + "Product: " + Build.PRODUCT +
            "\n" + "Man: " + Build.MANUFACTURER +
            "\n" + "Hardw: " + Build.HARDWARE;
            info = info.toLowerCase(Locale.getDefault());
        debug.append("\n" + "App Debug Data:" + "\n");
        debug.append(info);

        String avers = "\n" + "AnVer: " + release +
            "\n" + "API: " + sdkVersion +
            "\n" + "VerCode: " + 114 +
            "\n" + "VerInfo: " + "2023.5.29" +
            "\n" + "Emul: ";

        // The fields are joined with no separator, so a keyword can also match across the boundary
        // between two adjacent fields.
        String check = Build.FINGERPRINT +
            Build.DEVICE +
            Build.MODEL +
            Build.BRAND +
            Build.PRODUCT +
            Build.MANUFACTURER +
            Build.HARDWARE;
            check = check.toLowerCase(Locale.getDefault());
        // Appends true when any keyword occurs as a substring of the lowercased string; for
        // example, a model name containing sdk makes the whole check true.
        avers += check.contains("generic") ||
            check.contains("unknown") ||
            check.contains("emulator") ||
            check.contains("sdk") ||
            check.contains("genymotion") ||
            check.contains("x86") ||
            check.contains("goldfish") ||
            check.contains("ttvm") ||
            check.contains("andy") ||
            check.contains("bluestacks") ||
            check.contains("ranch") ||
            check.contains("nox");


        avers += "\n" + "Play: ";


        ArrayList<String> list = new ArrayList<>();
        list.add("com.android.vending");
        list.add("com.google.android.feedback");
        // The installer name may be null when none is recorded; the null check turns that into
        // false before the list lookup.
        String verificationInstaller = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // Only an exact match with one of the two listed package names counts.
        boolean fromPlay = verificationInstaller != null && list.contains(verificationInstaller);
        avers += fromPlay;
        avers += "\n" + "Debug: " + isDebug + "\n";

        StringBuilder libinfo = new StringBuilder();
        // Each string from LibraryUtilsKt.do_ is written on its own line, with a newline in front
        // of it.
        for (String s : LibraryUtilsKt.do_(context)) {
            libinfo.append("\n").append(s);
        }
        avers +=  libinfo.toString();
        avers += "\n";
        // Reports whether a debugger is attached at this moment, which can differ from the
        // debuggable flag above.
        avers += "Detect Deb: " + Debug.isDebuggerConnected();
        avers += "\n";
        debug.append(avers);

        Object val = null;

        StringBuilder stringBuilder = new StringBuilder();
        // Reads App.preferences without setting it, so a caller must have assigned it first, as
        // getThemeStyle does.
        Map<String, ?> entries = App.preferences.getAll();

        // Each stored value is read again through the typed getter for its runtime type; Long and
        // Float values keep the raw value from getAll(). Every entry is written as key:value
        // followed by a space.
        for (String key : entries.keySet()) {
            Object value = entries.get(key);
            val = value;

            if (value instanceof Boolean) {
                val = App.getBoolean(key, false);
            }
            if (value instanceof String) {
                val = App.getString(key, "");
            }
            if (value instanceof Integer) {
                val = App.preferences.getInt(key, 0);
            }
            if (value instanceof Set) {
                Set<String> stringSetWithDefaultValue = new HashSet<>(); // default value, just in case
                val = App.preferences.getStringSet(key, stringSetWithDefaultValue);
            }

            stringBuilder.append(key);
            stringBuilder.append(":");
            stringBuilder.append(val);
            stringBuilder.append(" ");

        }
        final String myval = stringBuilder.toString();
        debug.append(myval);


        // Reset so that the final block of languages, input methods and density is appended
        // without repeating the earlier version lines.
        avers = "";
        avers += "Lang1: " + language + "\n" + "Lang2:" + language2 + "\n";
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service is unavailable, the input-method list is left out, while languages and
        // density are still appended.
        if (imm != null) {
            List<InputMethodInfo> enabledInputMethodList = imm.getEnabledInputMethodList();
            avers += enabledInputMethodList.toString();
        }
        avers += "\n" + "X: " + Resources.getSystem().getDisplayMetrics().xdpi + " Y: " + Resources.getSystem().getDisplayMetrics().ydpi + "\n";
        debug.append(avers);

        return debug.toString();

    }

    /**

     * @param fuelQuantityIn measure conversion
     * @param selectedUnitSystem from_id selected unit system
     * @return converted value
     *
     */
    public static ConvertedValue convertFuelExtended(FuelQuantity fuelQuantityIn, double userVal,
                                              String selectedUnitSystem, Context context) {
        // Adds separate US and UK gallon labels and a miles-per-litre label to the convertFuel
        // logic; the km_l and l_100_KM branches compute exactly as they do there. An unmatched
        // label returns a default ConvertedValue and leaves fuelQuantityIn untouched.
        ConvertedValue convertedValue = new ConvertedValue();
        if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.mpg_US_fuel))) { // US gallons
            fuelQuantityIn.setMilesPerGallon(userVal);
            convertedValue = new ConvertedValue(fuelQuantityIn, 235.2145832948 / userVal, 100.0 / userVal);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.mpg_UK_fuel))) { // UK imperial gallons
            // UK values are stored through the unit-aware setter and converted to MIGALUS by
            // FuelQuantity, instead of using the fixed ratios of the US branches.
            fuelQuantityIn.set(fuelQuantityIn, userVal, FuelUnit.MIGALUK);

            double gallonsPer100Miles = 100 / fuelQuantityIn.convert(FuelUnit.MIGALUS);

            // Example: for userVal 40 the first number is 282.4809362797 / 40 = 7.062, and the
            // second is 100 divided by the MIGALUS value.
            convertedValue = new ConvertedValue(fuelQuantityIn, 282.4809362797 / userVal, gallonsPer100Miles);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.km_l_fuel))) {
            fuelQuantityIn.setKilometersPerLiter(userVal);
            convertedValue = new ConvertedValue(fuelQuantityIn, 100.0 / userVal, 42.51437074999199 / userVal);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.l_100_KM_fuel))) {
            fuelQuantityIn.setKilometersPerLiter(100 / userVal);
            convertedValue = new ConvertedValue(fuelQuantityIn, userVal, userVal * 0.4251437074999199);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.g_100_MI_US_fuel))) { // US gallons
            fuelQuantityIn.setMilesPerGallon(100 / userVal);
            // Same as the g_100_MI branch of convertFuel: userVal 4 stores 25 and yields 9.4086
            // and 4.
            convertedValue = new ConvertedValue(fuelQuantityIn, 2.352145832948 * userVal, userVal);
        } else if (selectedUnitSystem.equalsIgnoreCase(context.getString(R.string.mi_l_UK_fuel))) { // UK imperial gallons
            // Stored in FuelUnit.MIL; the first number divides 235.2145832948 by the MIGALUS
            // equivalent, and the second is 26.41720524014256 / userVal, so userVal 10 gives
            // 2.6417.
            fuelQuantityIn.set(fuelQuantityIn, userVal, FuelUnit.MIL);

            double converted = 235.2145832948 / fuelQuantityIn.convert(FuelUnit.MIGALUS);

            convertedValue = new ConvertedValue(fuelQuantityIn, converted, 26.41720524014256 / userVal);
        }
        return convertedValue;
    }



}

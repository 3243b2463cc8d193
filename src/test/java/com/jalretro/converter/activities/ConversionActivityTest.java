/*
 * Drives ConversionActivity under Robolectric. Each case opens the screen for one category number,
 * picks a spinner unit, types input, and reads the list rows joined with bars. It checks one
 * figure per category, how text that is not a number and an unknown category behave, and how
 * preferences change which rows appear and how they are formatted. It also covers saving the
 * position, the info menu, and tap-to-copy against long-press-to-swap. Preferences committed
 * through App.preferences stay in effect for the rest of a test, so later steps see them.
 */
package com.jalretro.converter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.jalretro.converter.R;
import com.jalretro.converter.utils.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConversionActivityTest {

    /**
     * Builds the activity with the category number in the CONVERSION_NUMBER extra, then drains the
     * main looper so work posted during setup has run before any assertion.
     */
    private static ConversionActivity open(int number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversionActivity.class)
                .putExtra("CONVERSION_NUMBER", number);
        ConversionActivity a = Robolectric.buildActivity(ConversionActivity.class, intent).setup().get();
        idle();
        return a;
    }

    /**
     * Runs everything queued on the main looper; with Robolectric's paused looper, posted work
     * would otherwise stay pending.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Idles after the selection and again after the text, so each listener's posted work finishes
     * before the next step. The unit is chosen first because the input is read in the selected
     * unit.
     */
    private static void enter(ConversionActivity a, int pos, String input) {
        spinner(a).setSelection(pos);
        idle();
        ((EditText) a.findViewById(R.id.input)).setText(input);
        idle();
    }

    private static Spinner spinner(ConversionActivity a) { return a.findViewById(R.id.spinner); }

    /**
     * Starts and ends the string with a bar, as in |a|b|, so a contains check on |row| matches
     * whole rows only. For example, "1 Meters" cannot match inside "11 Meters".
     */
    private static String rows(ConversionActivity a) {
        ListView list = a.findViewById(R.id.listview);
        StringBuilder s = new StringBuilder("|");
        for (int i = 0; i < list.getCount(); i++) s.append(list.getItemAtPosition(i)).append('|');
        return s.toString();
    }

    // category, spinner position, input, expected row
    private static final Object[][] FIGURES = {
            {0, 5, "1", "1.6093 Kilometers"}, {1, 4, "1", "86,400 Seconds"}, {2, 1, "100", "373.15 Kelvin"},
            {3, 12, "1", "3.7854 Liters"}, {4, 3, "1", "453.5924 Grams"}, {5, 0, "1", "100 Hectares"},
            {6, 3, "1", "1,024 Kilobytes"}, {7, 5, "1", "101,325 Pascals"},
            {8, 0, "10", "4.2514 Kilometers per liter"}, {9, 1, "60", "96.5606 Kilometers per hour"},
            {10, 7, "1", "3,600,000 Joules"}, {11, 1, "1", "1.3558 Newton meters"},
            {12, 0, "180", "3.1416 Radians"}, {13, 8, "1", "1,000 No prefix"},
            {14, 4, "3600", "1 Ampere hours (1000 ÷ value)"},
    };

    @Test
    public void everyCategoryConvertsIntoEveryUnit() {
        for (Object[] f : FIGURES) {
            // Both values are cast from Object because FIGURES mixes Integer and String cells.
            int number = (Integer) f[0], pos = (Integer) f[1];
            // Each figure opens a fresh activity, so one category's spinner and input never carry
            // into the next.
            ConversionActivity a = open(number);
            enter(a, pos, (String) f[2]);
            String rows = rows(a);
            assertTrue(number + ": " + rows, rows.contains("|" + f[3] + "|"));
            if (number != 14) { // the chosen unit's row equals the input
                assertTrue(number + ": " + rows, rows.contains("|" + f[2] + " " + spinner(a).getItemAtPosition(pos) + "|"));
            }
        }
        ConversionActivity t = open(2); // text that is not a number converts as 0
        enter(t, 0, "abc");
        // Fahrenheit is listed first, and 0 °F converts to (0 − 32) × 5 / 9 = −17.7778, which is
        // the Celsius row right after it.
        assertTrue(rows(t), rows(t).startsWith("|0 Fahrenheit|-17.7778 Celsius|"));

        // Category 15 lies past the last figure, 14, and the screen answers with the error_report
        // toast. The string is read through t only because getString needs a context.
        open(15);
        assertEquals(t.getString(R.string.error_report), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsChooseRowsAndFormat() {
        // Both flags are committed synchronously, so the activities opened next read them.
        App.preferences.edit().putBoolean("key_uk", true).putBoolean("key_data", true).commit();
        ConversionActivity v = open(3);
        enter(v, 6, "1");
        // With key_uk set, the volume spinner holds 13 units, and the one that gives 3.7854 Liters
        // sits at position 6 instead of 12.
        assertTrue(rows(v), rows(v).contains("|3.7854 Liters|") && spinner(v).getCount() == 13);
        ConversionActivity w = open(4);
        enter(w, 5, "1");
        assertTrue(rows(w), rows(w).contains("|907,184.74 Grams|"));
        // Fuel input 10 at position 0 gives 4.2514 km/L. Dividing 100 by that gives 23.5215 L/100
        // km, and gallons per 100 miles is 100 / 10 = 10.
        ConversionActivity f = open(8);
        enter(f, 0, "10");
        assertEquals("|10 Miles per gallon|4.2514 Kilometers per liter|23.5215 Liters per 100 kilometers|10 Gallons per 100 miles|", rows(f));
        // A negative economy yields 0 in every row, including the inverse ones, rather than a
        // negative or infinite value.
        enter(f, 0, "-5");
        assertEquals("|0 Miles per gallon|0 Kilometers per liter|0 Liters per 100 kilometers|0 Gallons per 100 miles|", rows(f));
        ConversionActivity d = open(6);
        enter(d, 3, "1");
        // With key_data set, 1 at position 3 gives 1,000 Kilobytes instead of the 1,024 that
        // FIGURES expects without it.
        assertTrue(rows(d), rows(d).contains("|1,000 Kilobytes|"));

        // Two decimals, a comma as decimal mark and a space as group mark now apply to every row
        // of the digital activity still open.
        App.preferences.edit().putString("key_decimals", "2").putString("decimal_separator", ",")
                .putString("group_separator", " ").commit();
        enter(d, 3, "1234.5");
        // An input of 1234.5 becomes 1234500 grouped as 1 234 500, while 1.2345 rounded to two
        // decimals reads 1,23.
        assertTrue(rows(d), rows(d).contains("|1 234 500 Kilobytes|") && rows(d).contains("|1,23 Gigabytes|"));
        // The value none turns grouping off, so 2,000 prints as 2000.
        App.preferences.edit().putString("group_separator", "none").commit();
        enter(d, 3, "2");
        assertTrue(rows(d), rows(d).contains("|2000 Kilobytes|"));
    }

    @Test
    public void saveRestoresPositionAndNumberAndInfoShowsDigitalHelp() {
        for (int number : new int[]{0, 3}) { // a plain key and a key_uk-suffixed one
            ConversionActivity a = open(number);
            enter(a, 5, "2");
            // clickMenuItem returns whether the activity handled the item, so this asserts the
            // save action exists and ran.
            assertTrue(shadowOf(a).clickMenuItem(R.id.action_save));
            assertEquals(a.getString(R.string.saving_position), ShadowToast.getTextOfLatestToast());

            // A second activity for the same number must restore the saved spinner position and
            // input, and recompute the rows from them.
            ConversionActivity b = open(number);
            assertEquals(5, spinner(b).getSelectedItemPosition());
            assertEquals("2", ((EditText) b.findViewById(R.id.input)).getText().toString());
            assertTrue(rows(b), rows(b).contains("|2 " + spinner(b).getItemAtPosition(5) + "|"));
        }

        for (int number : new int[]{0, 6}) { // the info action only for digital
            ConversionActivity a = open(number);
            // Running onCreateOptionsMenu and then onPrepareOptionsMenu on a hand-made RoboMenu
            // reproduces the menu without a toolbar. action_info must be visible only for category
            // 6.
            RoboMenu menu = new RoboMenu(a);
            a.onCreateOptionsMenu(menu);
            a.onPrepareOptionsMenu(menu);
            assertEquals(number == 6, menu.findItem(R.id.action_info).isVisible());
            if (number == 6) {
                assertTrue(shadowOf(a).clickMenuItem(R.id.action_info));
                // The info dialog's message must be the data_detail string.
                assertEquals(a.getString(R.string.data_detail),
                        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            }
        }
    }

    @Test
    public void tapCopiesLongPressSwapsAndKeySwapExchangesThem() {
        for (boolean swapped : new boolean[]{false, true}) {
            // key_swap exchanges the two gestures. When false, a tap copies and a long press
            // swaps; when true, it is the reverse, and the same assertions must hold both ways.
            App.preferences.edit().putBoolean("key_swap", swapped).commit();
            ConversionActivity a = open(0);
            enter(a, 5, "1");
            ListView list = a.findViewById(R.id.listview);
            // List row 6 holds 1.6093 Kilometers for input 1 at spinner position 5.
            Runnable copy = () -> list.performItemClick(null, 6, 6);
            Runnable swap = () -> list.getOnItemLongClickListener().onItemLongClick(list, null, 6, 6);
            (swapped ? swap : copy).run();
            ClipboardManager cm = a.getSystemService(ClipboardManager.class);
            assertEquals("1.6093 Kilometers", cm.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Copied 1.6093 Kilometers to clipboard", ShadowToast.getTextOfLatestToast());

            (swapped ? copy : swap).run();
            // Drains the looper so the spinner selection made by the swap takes effect before it
            // is read.
            idle();
            // Swapping moves the spinner to the same position as the row and keeps the input 1, so
            // the rows now read 1 Kilometers and 1,000 Meters.
            assertEquals(6, spinner(a).getSelectedItemPosition());
            assertEquals(a.getString(R.string.swapped) + " Kilometers", ShadowToast.getTextOfLatestToast());
            assertTrue(rows(a), rows(a).contains("|1,000 Meters|") && rows(a).contains("|1 Kilometers|"));
        }
    }
}

/*
 * Drives DateActivity, opened with number 31, in four modes chosen through modeSpinner: date
 * difference, adding or subtracting a period on a date, time difference, and adding or subtracting
 * a period on a time. Dialogs are answered through Robolectric's latest dialog. Number pickers are
 * turned by calling the activity's pickerValueListener directly, and results are read from the
 * resultView and daysView fields.
 */
package com.jalretro.converter.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;

import com.jalretro.converter.R;
import com.jalretro.converter.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DateActivityTest {

    private static DateActivity start(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateActivity.class)
                .putExtra(Constants.NUMBER_KEY, 31);
        DateActivity a = Robolectric.buildActivity(DateActivity.class, intent).setup().get();
        idle();
        // Changes the spinner only when needed, since selecting the already selected position does
        // not fire its listener.
        if (mode != a.modeSpinner.getSelectedItemPosition()) {
            a.modeSpinner.setSelection(mode);
            idle();
        }
        return a;
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    // Presses a button, sets the dialog it opens (year, month, day or hour, minute) and confirms.
    private static void pick(DateActivity a, int buttonId, int... v) {
        a.findViewById(buttonId).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 0 is January. Both picker dialogs extend
        // AlertDialog, so the positive button is found the same way, and clicking it delivers the
        // picked values to the activity.
        if (d instanceof DatePickerDialog) ((DatePickerDialog) d).updateDate(v[0], v[1], v[2]);
        else ((TimePickerDialog) d).updateTime(v[0], v[1]);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void turn(DateActivity a, NumberPicker p, int value) {
        // setValue does not notify an OnValueChangeListener, so the next line calls the activity's
        // listener itself with the new value.
        p.setValue(value);
        ((NumberPicker.OnValueChangeListener) a.pickerValueListener).onValueChange(p, 0, value);
    }

    private static String result(DateActivity a) { return a.resultView.getText().toString(); }

    @Test
    public void dateDifferenceShowsPeriodAndTotalDaysAndCopies() {
        DateActivity a = start(0);
        pick(a, R.id.original, 2024, 0, 1);
        // With only the start date picked, no result is shown yet.
        assertEquals("", result(a));
        pick(a, R.id.enddate, 2024, 1, 15);
        // From 1 January to 15 February 2024 is 45 days, which reads as 1 Month 2 Weeks. Each part
        // ends in a space, hence the trailing space.
        assertEquals("1 Month 2 Weeks ", result(a));
        assertEquals("45 Days ", a.daysView.getText().toString());

        a.resultView.performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text drops that trailing space.
        assertEquals("1 Month 2 Weeks", cm.getPrimaryClip().getItemAt(0).getText().toString());

        pick(a, R.id.enddate, 2024, 0, 4);
        assertEquals("3 Days ", result(a));
        // For a three-day gap the total-days line stays empty.
        assertEquals("", a.daysView.getText().toString());
    }

    @Test
    public void addAndSubtractDate() {
        DateActivity a = start(1);
        turn(a, a.yearPicker, 1);
        turn(a, a.monthPicker, 1);
        turn(a, a.weekPicker, 1);
        turn(a, a.dayPicker, 1);
        // The pickers alone give no result until a date is chosen.
        assertEquals("", result(a));
        pick(a, R.id.choose, 2024, 0, 31);
        // Adding one year, month, week and day to 31 January 2024 gives 31 January 2025, then 28
        // February since February has no 31st, then 7 March, then 8 March, a Saturday.
        assertEquals("Saturday, March 8, 2025", result(a));
        a.modeGroup.check(R.id.radioSubtract);
        // Checking the subtract radio recomputes at once: going back the same way gives 31 January
        // 2023, then 31 December 2022, then 24 December, then Friday 23 December.
        assertEquals("Friday, December 23, 2022", result(a));
    }

    @Test
    public void timeDifference() {
        DateActivity a = start(2);
        pick(a, R.id.original, 9, 15);
        assertEquals("", result(a));
        pick(a, R.id.enddate, 17, 45);
        // From 9:15 to 17:45 is 8 hours 30 minutes.
        assertEquals("8 Hours 30 Minutes ", result(a));
    }

    @Test
    public void addAndSubtractTime() {
        DateActivity a = start(3);
        pick(a, R.id.choose, 10, 30);
        assertEquals("10:30 AM", result(a));
        // In this mode monthPicker and dayPicker supply hours and minutes: 10:30 plus 2 h 15 min
        // is 12:45 PM, and subtracting gives 8:15 AM.
        turn(a, a.monthPicker, 2);
        turn(a, a.dayPicker, 15);
        assertEquals("12:45 PM", result(a));
        a.modeGroup.check(R.id.radioSubtract);
        assertEquals("8:15 AM", result(a));
    }

    @Test
    public void savedModeIsRestoredAndModeChangeResets() {
        DateActivity a = start(2);
        pick(a, R.id.original, 9, 15);
        pick(a, R.id.enddate, 10, 15);
        // Saving stores mode 2, and switching to mode 0 afterwards clears the result.
        shadowOf(a).clickMenuItem(R.id.action_save);
        a.modeSpinner.setSelection(0);
        idle();
        assertEquals("", result(a));

        DateActivity b = start(-1);
        // The new activity restores mode 2, and its end button carries the time modes' end_time
        // label.
        assertEquals(2, b.modeSpinner.getSelectedItemPosition());
        assertEquals(a.getString(R.string.end_time), ((android.widget.Button) b.findViewById(R.id.enddate)).getText().toString());
    }
}

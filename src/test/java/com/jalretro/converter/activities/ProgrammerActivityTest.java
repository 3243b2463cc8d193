/*
 * Drives ProgrammerActivity, opened with number 30. Keypad buttons type into editText_from, and
 * the list shows the number in binary, octal, decimal and hex rows. Long-pressing a row makes that
 * row's base the input base. The tests check which keys are enabled in each base, the input
 * filters, copy on tap, values too large for a long, clear and backspace, and that saving restores
 * both the base and the digits.
 */
package com.jalretro.converter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.jalretro.converter.R;
import com.jalretro.converter.utils.Constants;

import java.math.BigInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProgrammerActivityTest {

    private ProgrammerActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgrammerActivity.class)
                .putExtra(Constants.NUMBER_KEY, 30);
        ProgrammerActivity activity = Robolectric.buildActivity(ProgrammerActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private static void press(ProgrammerActivity a, int... ids) {
        for (int id : ids) { a.findViewById(id).performClick(); idle(); }
    }

    private static void longPressRow(ProgrammerActivity a, int row) {
        ListView list = a.findViewById(R.id.listview);
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        idle();
    }

    private static EditText field(ProgrammerActivity a) { return a.findViewById(R.id.editText_from); }

    private static String rows(ProgrammerActivity a) {
        ListView list = a.findViewById(R.id.listview);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) s.append(list.getAdapter().getItem(i)).append('|');
        return s.toString();
    }

    /**
     * This is 255 in all four bases, reached below from each input base in turn.
     */
    private static final String ROWS_255 = "BIN 11111111|OCT 377|DEC 255|HEX FF|";

    @Test
    public void keypadConvertsInEveryBase() {
        ProgrammerActivity a = start();
        // Binary is the starting input base, so the 2 key is disabled.
        assertFalse(a.findViewById(R.id.b2).isEnabled());
        // Eight ones in binary are 255.
        press(a, R.id.bOne, R.id.bOne, R.id.bOne, R.id.bOne, R.id.bOne, R.id.bOne, R.id.bOne, R.id.bOne);
        assertEquals(ROWS_255, rows(a));

        longPressRow(a, 1); // octal: base change clears the input
        assertEquals("", field(a).getText().toString());
        assertEquals("BIN 0|OCT 0|DEC 0|HEX 0|", rows(a));
        assertEquals(a.getString(R.string.swapped) + " " + a.getString(R.string.octal_program), ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.b7).isEnabled());
        assertFalse(a.findViewById(R.id.b8).isEnabled());
        // Octal 377 is 3·64 + 7·8 + 7 = 255.
        press(a, R.id.b3, R.id.b7, R.id.b7);
        assertEquals(ROWS_255, rows(a));

        longPressRow(a, 2); // decimal
        // Decimal input shows the decimal_reqs hint and disables the hex keys.
        assertEquals(a.getString(R.string.decimal_reqs), field(a).getHint().toString());
        assertFalse(a.findViewById(R.id.bA).isEnabled());
        press(a, R.id.b2, R.id.b5, R.id.b5);
        assertEquals(ROWS_255, rows(a));

        longPressRow(a, 3); // hexadecimal
        assertTrue(a.findViewById(R.id.bA).isEnabled());
        // Hex FF is 15·16 + 15 = 255.
        press(a, R.id.bF, R.id.bF);
        assertEquals(ROWS_255, rows(a));

        // a tap copies the row
        ListView list = a.findViewById(R.id.listview);
        // Tapping row 2 copies the whole row text, including its DEC prefix.
        list.performItemClick(null, 2, 2);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DEC 255", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // 30 hex digits exceed a long
        for (int i = 2; i < 30; i++) press(a, R.id.bF);
        // The loop's 28 extra F presses on top of the two already typed make 30 hex digits, and 30
        // F digits equal 2^120 − 1, which is 120 one-bits.
        BigInteger max = BigInteger.ONE.shiftLeft(120).subtract(BigInteger.ONE);
        assertEquals("DEC " + max, list.getAdapter().getItem(2));
        assertEquals("OCT " + max.toString(8), list.getAdapter().getItem(1));
    }

    @Test
    public void filtersDropInvalidCharactersAndBinaryRefusesLeadingZero() {
        ProgrammerActivity a = start();
        // In binary a leading 0 key press becomes 1 and shows the zero_warning toast.
        press(a, R.id.bZero);
        assertEquals("1", field(a).getText().toString());
        assertEquals(a.getString(R.string.zero_warning), ShadowToast.getTextOfLatestToast());
        press(a, R.id.bZero);
        // A 2 appended straight to the field is refused in binary, leaving 10.
        field(a).append("2");
        assertEquals("10", field(a).getText().toString());

        String[][] perBase = {{"8", "7"}, {"A", "9"}, {"G", "a"}}; // octal, decimal, hex: refused, kept
        for (int base = 1; base <= 3; base++) {
            // Each base switch clears the field, so afterwards only the accepted character
            // remains.
            longPressRow(a, base);
            field(a).append(perBase[base - 1][0]);
            field(a).append(perBase[base - 1][1]);
            assertEquals(perBase[base - 1][1], field(a).getText().toString());
        }
    }

    @Test
    public void clearAndBackspace() {
        ProgrammerActivity a = start();
        press(a, R.id.bOne, R.id.bZero, R.id.bOne, R.id.bOne);
        field(a).setSelection(2);
        // With the cursor at 2 in 1011, backspace removes the 0 before it, which leaves 111 with
        // the cursor at 1.
        press(a, R.id.back2);
        assertEquals("111", field(a).getText().toString());
        assertEquals(1, field(a).getSelectionStart());

        field(a).setSelection(3);
        // A long press on backspace with the cursor at 3 leaves 1, and the rows follow the new
        // value.
        a.findViewById(R.id.back2).performLongClick();
        assertEquals("1", field(a).getText().toString());
        assertEquals("BIN 1|OCT 1|DEC 1|HEX 1|", rows(a));

        // Clear empties the field, and the rows fall back to 0.
        press(a, R.id.bClear);
        assertEquals("", field(a).getText().toString());
        assertEquals("BIN 0|OCT 0|DEC 0|HEX 0|", rows(a));
    }

    @Test
    public void saveStoresBaseAndNumberAndReopeningRestoresThem() {
        ProgrammerActivity a = start();
        // Chooses hex and types FF before saving.
        longPressRow(a, 3);
        press(a, R.id.bF, R.id.bF);
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_save));
        assertEquals(a.getString(R.string.saving_position), ShadowToast.getTextOfLatestToast());

        ProgrammerActivity b = start();
        // The new activity restores spinner_from to hex, refills the digits and re-enables the hex
        // keys.
        assertEquals(3, ((android.widget.Spinner) b.findViewById(R.id.spinner_from)).getSelectedItemPosition());
        assertEquals("FF", field(b).getText().toString());
        assertEquals(ROWS_255, rows(b));
        assertTrue(b.findViewById(R.id.bA).isEnabled());
    }
}

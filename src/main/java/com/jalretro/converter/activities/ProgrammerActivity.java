/*
 * Screen that converts one number between binary, octal, decimal and hexadecimal. The spinner
 * picks the input base, and its listener clears the field and calls setMode, which swaps the
 * field's input filters and hint and enables or dims the on-screen digit and letter buttons. Those
 * buttons append to the field, and every text change runs ConversionTextWatcher, which parses the
 * text in the selected base and rewrites the four list rows with the value in each base. Rows 0 to
 * 3 hold bases 2, 8, 10 and 16, the same order setMode gives spinner positions, so a tap or long
 * press on a row either copies it or makes that row's base the input base, depending on the swap
 * setting. The base position and the number are kept in preferences by the save menu action and in
 * the instance state bundle across recreation.
 */
package com.jalretro.converter.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalretro.converter.R;
import com.jalretro.converter.utils.App;

import java.util.ArrayList;
import java.util.Arrays;

import app.main.MainActivity;
import app.measure.Base;
import app.measure.FuelQuantity;
import app.measure.UnitFactor;

// Programmer or binary, hexadecimal, octal conversions
@SuppressLint("NonConstantResourceId")
public class ProgrammerActivity extends MainActivity {

    /**
     * Chooses the input base; setMode reads its positions 0 to 3 as binary, octal, decimal and
     * hexadecimal, while the text watcher matches its item names against string resources instead.
     */
    public Spinner unitSpinner;
    public Button  buttonZero, buttonOne, button2, button3, button4,
                    button5, button6, button7, button8, button9,
                    buttonA, buttonB, buttonC, buttonD, buttonE, buttonF, clearButton;
    public ImageButton backButton;
    public LinearLayout hexButtonsLayout;
    /**
     * Taken from the launching intent and used only to build the preference key under which the
     * spinner position is saved.
     */
    public int conversionNumber; // to know which conversion was clicked
    /**
     * Spinner position cached by several listeners; each of them reads it from the spinner again
     * before use rather than relying on an earlier value.
     */
    public int selectedUnit;
    /**
     * Static spinner entries; the spinner adapter is built on the list assigned in onCreate, and
     * row taps look names up in it by position.
     */
    public static ArrayList<String> units = new ArrayList<>();
    public ArrayAdapter<String> listAdapter;
    /**
     * Backing list of listAdapter; after onCreate its entries are only overwritten with set, never
     * added or removed, so its size stays equal to shortUnitNames.
     */
    public ArrayList<String> shortResults = new ArrayList<>();
    /**
     * When true, tap and long press on a result row trade roles: a tap changes the input base and
     * a long press copies the row.
     */
    public boolean swapMode = false;
    public EditText inputField;
    /**
     * Last number read from the field or from preferences; the same value is written back to
     * preferences and the instance state bundle.
     */
    public String selectedUnitName, savedNumber;
    /**
     * Label prefixes for the result rows; index i labels the row holding the value in the i-th
     * base, and the watcher indexes 0 to 3, so at least four names are needed.
     */
    public String[] shortUnitNames;

    // Listeners
    public final View.OnClickListener digitListener = new View.OnClickListener() {
        @Override
        public void onClick(View clickView) {

            // Shared by all ten digit buttons; the pressed button's id decides which digit is
            // appended.
            int id = clickView.getId(); // clicked button ID

            String number = inputField.getText().toString(); // Inserted number

            // Both cached fields are refreshed on every press, though only the position is used
            // below.
            selectedUnitName = unitSpinner.getSelectedItem().toString(); // Selected item name
            selectedUnit = unitSpinner.getSelectedItemPosition(); // Selected item position

            // In binary mode (position 0), pressing zero on an empty field shows a snackbar and
            // appends 1 instead of 0, so a binary number there cannot start with 0; other bases
            // accept a leading zero. The int is appended by string concatenation, e.g. "12" plus 3
            // gives "123".
            if      (id == R.id.bZero) { if (number.isEmpty() && selectedUnit == 0) { customSnackbar(); number += 1; } else number += 0; }
            else if (id == R.id.bOne)   number += 1;
            else if (id == R.id.b2)     number += 2;
            else if (id == R.id.b3)     number += 3;
            else if (id == R.id.b4)     number += 4;
            else if (id == R.id.b5)     number += 5;
            else if (id == R.id.b6)     number += 6;
            else if (id == R.id.b7)     number += 7;
            else if (id == R.id.b8)     number += 8;
            else if (id == R.id.b9)     number += 9;

            // Digits are always appended at the end, not at the cursor; setText runs the field's
            // input filters and then the text watcher, which recomputes every row.
            inputField.setText(number);
            // Puts the cursor back at the end because setText moves it, and the backspace buttons
            // delete the character before the cursor.
            inputField.setSelection(inputField.getText().length());
        }
    };

    public final View.OnLongClickListener backspaceLongListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View clickView) {
            // Long press deletes up to two characters before the cursor: with the cursor at 5 it
            // removes characters 3 and 4 and leaves the cursor at 3; at 1 it removes one; at 0
            // nothing changes.
            if(inputField.toString().length() >= 2) {
                int start = inputField.getSelectionStart();

                if (start >= 2) {
                    // The edited Editable is set back as the whole text, so the watcher runs once
                    // on the shortened number, and the cursor is placed again after setText.
                    inputField.setText(inputField.getText().delete(start - 2, start));
                    inputField.setSelection(start - 2);
                }
                else if (start > 0) {
                    inputField.setText(inputField.getText().delete(start - 1, start));
                    inputField.setSelection(start - 1);
                }
            }
            // Returning true consumes the long press so the short-click backspace listener on the
            // same button does not also fire.
            return true;
        }
    };

    /**
     * Deletes the single character before the cursor, e.g. cursor 3 in "1010" leaves "100" with
     * the cursor at 2; nothing happens with the cursor at 0.
     */
    public final View.OnClickListener backspaceListener = new View.OnClickListener() {
        @Override
        public void onClick(View clickView) {

            if(inputField.toString().length() >= 1) {
                int start = inputField.getSelectionStart();

                if (start > 0) {
                    inputField.setText(inputField.getText().delete(start - 1, start));
                    inputField.setSelection(start - 1);
                }
            }
        }
    };

    public final View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View clickView) {

            // Only the bClear id empties the text; any other view given this listener writes its
            // text back unchanged.
            int id = clickView.getId(); // clicked button ID

            String number = inputField.getText().toString(); // Inserted number

            if (id == R.id.bClear) number = "";

            // Setting empty text makes the watcher reset every row to its short name followed by
            // 0.
            inputField.setText(number); // Sets the complete number back to the editText
            inputField.setSelection(inputField.getText().length());
        }
    };

    // Letter buttons listener
    public final View.OnClickListener letterListener = new View.OnClickListener() {
        @Override
        public void onClick(View clickView) {

            int id = clickView.getId(); // clicked button ID

            // Letters are appended at the end like digits; the letter buttons are disabled outside
            // hexadecimal mode by setLetterButtonsEnabled.
            String number = inputField.getText().toString(); // Inserted number

            // Letters come from the string resources a to f; the hex filter pattern accepts either
            // case, so whichever case those resources hold passes the filter.
            if      (id == R.id.bA) number += getString(R.string.a);
            else if (id == R.id.bB) number += getString(R.string.b);
            else if (id == R.id.bC) number += getString(R.string.c);
            else if (id == R.id.bD) number += getString(R.string.d);
            else if (id == R.id.bE) number += getString(R.string.e);
            else if (id == R.id.bF) number += getString(R.string.f);

            inputField.setText(number); // Sets the complete number back to the editText
            inputField.setSelection(inputField.getText().length());
        }
    };

    // Allow programmer activity input
    public class ConversionTextWatcher implements TextWatcher {
        public void afterTextChanged(Editable arg0) {}

        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}

        /**
         * Recomputes all result rows on each change, reading the text from inputField rather than
         * from the callback arguments.
         */
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            // Length protection
            if (inputField.getText().toString().length() <= 30) {

                // Text longer than 30 characters is skipped entirely, leaving the rows from the
                // last accepted value; every mode's LengthFilter(30) normally keeps the field
                // within that limit.
                savedNumber = inputField.getText().toString();

                selectedUnit = unitSpinner.getSelectedItemPosition();

                // The base is chosen by the selected item's name, compared case-insensitively with
                // the four program string resources, not by spinner position.
                selectedUnitName = unitSpinner.getSelectedItem().toString();

                FuelQuantity number;

                // A null or empty item name shows a short toast and leaves the rows untouched.
                if (selectedUnitName != null && !selectedUnitName.isEmpty()) {
                    if (!savedNumber.isEmpty()) {

                        // Each branch builds a FuelQuantity whose value is a UnitFactor parsed
                        // from the text in that base; an exception shows a long toast and returns
                        // before any row is rewritten.
                        if (selectedUnitName.equalsIgnoreCase(getString(R.string.binary_program))) {
                            try {
                                number = new FuelQuantity();
                                number.value = new UnitFactor<>(savedNumber, Base.B2);
                            }
                            catch (Exception e) {
                                Toast.makeText(ProgrammerActivity.this, getString(R.string.error_toast_programmer) + e + inputField.getText().toString().length(), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        else if (selectedUnitName.equalsIgnoreCase(getString(R.string.octal_program))) {
                            try {
                                number = new FuelQuantity();
                                number.value = new UnitFactor<>(savedNumber, Base.B8);
                            }
                            catch (Exception e) {
                                Toast.makeText(ProgrammerActivity.this, getString(R.string.error_toast_programmer) + e + inputField.getText().toString().length(), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        else if (selectedUnitName.equalsIgnoreCase(getString(R.string.decimal_program))) {
                            try {
                                number = new FuelQuantity();
                                number.value = new UnitFactor<>(savedNumber, Base.B10);
                            }
                            catch (Exception e) {
                                Toast.makeText(ProgrammerActivity.this, getString(R.string.error_toast_programmer) + e + inputField.getText().toString().length(), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        else if (selectedUnitName.equalsIgnoreCase(getString(R.string.hexadecimal_program))) {
                            try {
                                number = new FuelQuantity();
                                number.value = new UnitFactor<>(savedNumber, Base.B16);
                            }
                            catch (Exception e) {
                                Toast.makeText(ProgrammerActivity.this, getString(R.string.error_toast_programmer) + e + inputField.getText().toString().length(), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        else {
                            // A name matching none of the four resources leaves number unassigned,
                            // so this branch must return before the conversion below uses it.
                            errorSnackbar();
                            return;
                        }

                        try {
                            // Rows 0 to 3 receive bases 2, 8, 10 and 16 in that order, each
                            // prefixed by the short name at the same index and a space.
                            shortResults.set(0, shortUnitNames[0] + " " + number.toBase(Base.B2));
                            shortResults.set(1, shortUnitNames[1] + " " + number.toBase(Base.B8));
                            shortResults.set(2, shortUnitNames[2] + " " + number.toBase(Base.B10));
                            shortResults.set(3, shortUnitNames[3] + " " + number.toBase(Base.B16));

                            // The adapter holds shortResults itself, so changing entries with set
                            // is enough and only this notification is needed to redraw the list.
                            listAdapter.notifyDataSetChanged(); // Update list view with shortResults
                        }
                        catch (Exception e) {
                            // Any failure here, including shortResults or shortUnitNames holding
                            // fewer than four entries, shows a toast; rows already set before the
                            // failure keep their new text.
                            Toast.makeText(ProgrammerActivity.this, getString(R.string.error_toast_programmer) + e + inputField.getText().toString().length(), Toast.LENGTH_LONG).show();
                        }
                    }
                    else { // Clears out everything
                        // Empty text resets each row to its short name followed by a space and 0;
                        // the loop bound comes from shortResults but indexes shortUnitNames, which
                        // works because shortResults was copied from that array.
                        for (int i = 0; i < shortResults.size(); i++) {
                            shortResults.set(i, shortUnitNames[i] + " " + "0");
                        }
                        listAdapter.notifyDataSetChanged();
                    }

                } else {
                    Toast.makeText(ProgrammerActivity.this, "Spinner error", Toast.LENGTH_SHORT).show(); // No unit name selected in the spinner
                }
            }
        }
    }

    // *----------------------------------------------------------* Input field filters *----------------------------------------------------------*

    public final InputFilter[] binaryFilters = new InputFilter[] {
            new InputFilter.LengthFilter(30),
            new BinaryInputFilter()
    };

    /**
     * Each mode's array puts LengthFilter(30) first and the base filter second; setFilters
     * replaces the whole set, so switching modes drops the previous base's filter.
     */
    public final InputFilter[] octalFilters = new InputFilter[] {
            new InputFilter.LengthFilter(30),
            new OctalInputFilter()
    };

    public final InputFilter[] hexFilters = new InputFilter[] {
            new InputFilter.LengthFilter(30),
            new HexInputFilter()
    };

    public final InputFilter[] decimalFilters = new InputFilter[] {
            new InputFilter.LengthFilter(30),
            new DecimalInputFilter()
    };

    // Sets keyboard
    public void setKeyboard() {
        // Hides the soft keyboard by window input mode and by asking the input method manager to
        // close it for the focused view; with no focused view only the mode is set.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    // Shows input field and disables keyboard from showing
    public void showInputField() {
        setKeyboard();
        // The field still takes focus and shows a cursor, but tapping it does not raise the
        // keyboard, leaving the on-screen buttons as the input.
        inputField.setShowSoftInputOnFocus(false);
        inputField.requestFocus();
        // The letter row is made visible in every mode; setLetterButtonsEnabled decides whether
        // its buttons respond.
        hexButtonsLayout.setVisibility(View.VISIBLE);
    }

    // Disables or enables letter buttons in Hexadecimal input mode
    public void setLetterButtonsEnabled(boolean enabled) {
        buttonA.setEnabled(enabled);
        buttonB.setEnabled(enabled);
        buttonC.setEnabled(enabled);
        buttonD.setEnabled(enabled);
        buttonE.setEnabled(enabled);
        buttonF.setEnabled(enabled);
        // Disabled letters are drawn at half opacity so their state is visible.
        float alpha = enabled ? 1.0f : .5f;
        buttonA.setAlpha(alpha);
        buttonB.setAlpha(alpha);
        buttonC.setAlpha(alpha);
        buttonD.setAlpha(alpha);
        buttonE.setAlpha(alpha);
        buttonF.setAlpha(alpha);
    }

    // Disables or enables digit buttons in different input modes
    public void updateDigitButtons(int maxDigit, boolean enabled) {
        // Zero and one are valid in every base, so they are always enabled; a maxDigit other than
        // 0, 7 or 9 returns after only that.
        buttonZero.setEnabled(true);
        buttonOne.setEnabled(true);

        // Specific range of digits to enable
        switch (maxDigit) {
            // Binary disables 2 to 9 regardless of enabled; 2 to 7 are dimmed here, and 8 and 9 by
            // the lines after the switch, reached through break.
            case 0: // Binary
                button2.setEnabled(false);
                button3.setEnabled(false);
                button4.setEnabled(false);
                button5.setEnabled(false);
                button6.setEnabled(false);
                button7.setEnabled(false);
                button8.setEnabled(false);
                button9.setEnabled(false);
                button2.setAlpha(.5f);
                button3.setAlpha(.5f);
                button4.setAlpha(.5f);
                button5.setAlpha(.5f);
                button6.setAlpha(.5f);
                button7.setAlpha(.5f);
                break;
            // Octal sets 2 to 7 from enabled but shows them at full opacity either way; 8 and 9
            // are disabled here and dimmed after the switch.
            case 7: // Octal
                button2.setEnabled(enabled);
                button3.setEnabled(enabled);
                button4.setEnabled(enabled);
                button5.setEnabled(enabled);
                button6.setEnabled(enabled);
                button7.setEnabled(enabled);
                button8.setEnabled(false);
                button9.setEnabled(false);
                button2.setAlpha(1.0f);
                button3.setAlpha(1.0f);
                button4.setAlpha(1.0f);
                button5.setAlpha(1.0f);
                button6.setAlpha(1.0f);
                button7.setAlpha(1.0f);
                break;
            // Decimal and hexadecimal share this case and return early, which skips the dimming of
            // 8 and 9 below.
            case 9: // Decimal and HEX
                button2.setEnabled(enabled);
                button3.setEnabled(enabled);
                button4.setEnabled(enabled);
                button5.setEnabled(enabled);
                button6.setEnabled(enabled);
                button7.setEnabled(enabled);
                button8.setEnabled(enabled);
                button9.setEnabled(enabled);
                button2.setAlpha(1.0f);
                button3.setAlpha(1.0f);
                button4.setAlpha(1.0f);
                button5.setAlpha(1.0f);
                button6.setAlpha(1.0f);
                button7.setAlpha(1.0f);
                button8.setAlpha(1.0f);
                button9.setAlpha(1.0f);
                return;
            default:
                return;
        }
        // Only the binary and octal cases reach these lines, both having disabled 8 and 9.
        button8.setAlpha(.5f);
        button9.setAlpha(.5f);
    }

    // Sets mode for input of binary, octal, decimal or hexadecimal
    public void setMode(int mode) {
        // Mode numbers equal spinner positions: 0 binary, 1 octal, 2 decimal, 3 hexadecimal. Each
        // case shows the field, swaps filters and hint, then updates buttons; for example mode 1
        // sets octalFilters, disables the letters and enables digits up to 7.
        switch (mode) {
            case 0: // Binary
                showInputField();
                inputField.setFilters(binaryFilters);
                inputField.setHint(R.string.binary_reqs);
                setLetterButtonsEnabled(false);
                updateDigitButtons(0, false);
                break;
            case 1: // Octal
                showInputField();
                inputField.setFilters(octalFilters);
                inputField.setHint(R.string.octal_reqs);
                setLetterButtonsEnabled(false);
                updateDigitButtons(7, true);
                break;
            case 2: // Decimal
                showInputField();
                inputField.setFilters(decimalFilters);
                inputField.setHint(R.string.decimal_reqs);
                setLetterButtonsEnabled(false);
                updateDigitButtons(9, true);
                break;
            case 3: // Hexadecimal
                showInputField();
                inputField.setFilters(hexFilters);
                inputField.setHint(R.string.hex_reqs);
                setLetterButtonsEnabled(true);
                updateDigitButtons(9, true);
                break;
            default:
                // Any other mode shows the error snackbar and leaves filters, hint and buttons as
                // they were.
                errorSnackbar();
                break;
        }
    }

    // ----------------------- OnCreate, Instance state, onResume, OnCreateOptionsMenu, onPrepareOptionsMenu functions -----------------------------//

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.programmer_convert);
        setTitle(getString(R.string.programmer_activity));

        // Gets the conversion activity number from main menu
        Intent intent = getIntent();
        // The extra defaults to 0 when absent; with 4 the saved position is read and written under
        // the key "UNIT4".
        conversionNumber = intent.getIntExtra("CONVERSION_NUMBER", 0);

        // Short names are read before shortResults is copied from them, so the list starts with
        // one row per short name showing just the name.
        shortUnitNames = getResources().getStringArray(R.array.programmer_activity_units_shortened);

        // The static units list is replaced with a fresh copy from resources on each creation.
        units = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.programmer_activity_units)));

        shortResults = new ArrayList<>(Arrays.asList(shortUnitNames)); // Short results based on shortUnitNames

        // Read only here, so a swap setting changed while this screen is open takes effect only
        // after it is created again.
        swapMode = App.getBoolean("key_swap", false);

        // Adapter for spinner
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_item, units);

        // Adapter to show spinner's drop down list
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Initializing different typed converter views
        unitSpinner = findViewById(R.id.spinner_from);
        ListView listView = findViewById(R.id.listview);

        unitSpinner.setAdapter(adapter);

        inputField = findViewById(R.id.editText_from);

        buttonA = findViewById(R.id.bA);
        buttonB = findViewById(R.id.bB);
        buttonC = findViewById(R.id.bC);
        buttonD = findViewById(R.id.bD);
        buttonE = findViewById(R.id.bE);
        buttonF = findViewById(R.id.bF);

        clearButton = findViewById(R.id.bClear);
        backButton = findViewById(R.id.back2);

        buttonZero = findViewById(R.id.bZero);
        buttonOne  = findViewById(R.id.bOne);
        button2    = findViewById(R.id.b2);
        button3    = findViewById(R.id.b3);
        button4    = findViewById(R.id.b4);
        button5    = findViewById(R.id.b5);
        button6    = findViewById(R.id.b6);
        button7    = findViewById(R.id.b7);
        button8    = findViewById(R.id.b8);
        button9    = findViewById(R.id.b9);

        hexButtonsLayout = findViewById(R.id.linearButtonsHEX);

        // listAdapter wraps the same shortResults list the watcher edits, so it must exist before
        // the watcher is attached and any text is set.
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shortResults); // Array list adapter to display short results
        listView.setAdapter(listAdapter);

        // Text Listeners for input field
        inputField.addTextChangedListener(new ConversionTextWatcher());

        // Letter buttons click listeners
        buttonA.setOnClickListener(letterListener);
        buttonB.setOnClickListener(letterListener);
        buttonC.setOnClickListener(letterListener);
        buttonD.setOnClickListener(letterListener);
        buttonE.setOnClickListener(letterListener);
        buttonF.setOnClickListener(letterListener);

        // Digit buttons click listeners
        buttonZero.setOnClickListener(digitListener);
        buttonOne.setOnClickListener(digitListener);
        button2.setOnClickListener(digitListener);
        button3.setOnClickListener(digitListener);
        button4.setOnClickListener(digitListener);
        button5.setOnClickListener(digitListener);
        button6.setOnClickListener(digitListener);
        button7.setOnClickListener(digitListener);
        button8.setOnClickListener(digitListener);
        button9.setOnClickListener(digitListener);

        clearButton.setOnClickListener(clearListener); // Clear button click listener
        backButton.setOnClickListener(backspaceListener); // Back space button click listener
        // The back button carries both listeners: a tap deletes one character, a long press
        // deletes two.
        backButton.setOnLongClickListener(backspaceLongListener);

        // Sets previous shared saved variables if any such exist
        savedNumber = App.preferences.getString("PROGRAMMER", ""); // number to convert variable
        // The base position is stored per conversionNumber, while the number shares the single key
        // PROGRAMMER.
        String unit = "UNIT" + conversionNumber;
        selectedUnit = App.preferences.getInt(unit, 0); // From unit position variable

        // Position and mode are applied before the saved text so it is filtered and parsed in the
        // saved base; a stored position outside 0 to 3 makes setMode show the error snackbar.
        unitSpinner.setSelection(selectedUnit, true);
        setMode(selectedUnit);
        // Only a non-empty saved number is set; setText then triggers the watcher to fill the
        // rows.
        if (savedNumber != null && !savedNumber.isEmpty()) inputField.setText(savedNumber); // don't set if field is blank to prevent null error

        // set item click listener for listview
        listView.setClickable(true);
        // A tap copies the row or, in swap mode, makes its base the input base; if that changes
        // the spinner selection, the spinner listener clears the field and switches mode.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // swap mode disabled
                if (!swapMode) { copyClipboard(parent, position); }

                // swap mode enabled
                else {
                    // The row position is used directly as the spinner position because rows and
                    // spinner entries share the same base order.
                    unitSpinner.setSelection(position, true); // sets spinner to long pressed position
                    swapSnackbar(units.get(position));
                }
            }
        });

        // set long item click listener for listview
        listView.setLongClickable(true);
        // Long press mirrors the tap with the two actions exchanged.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // swap mode disabled
                if (!swapMode) {
                    unitSpinner.setSelection(position, true); // sets spinner to position
                    swapSnackbar(units.get(position));
                }

                // swap mode enabled
                else copyClipboard(parent, position); // clipboard

                return true; // True if the callback consumed the long click, false otherwise
            }
        });

        // Item listener for spinner
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Clearing first resets the rows through the watcher before the new mode's filters
                // and buttons are applied.
                inputField.setText(""); // Clears previous number in the editText

                selectedUnit = unitSpinner.getSelectedItemPosition(); // Selected item position

                // Positions 0 to 3 pick a mode; anything else shows the error snackbar.
                if (selectedUnit >= 0 && selectedUnit <= 3) setMode(selectedUnit);

                else errorSnackbar();
            }
            public void onNothingSelected(AdapterView<?> arg0) {
                inputField.setText(""); // Clears editText of previous number
            }
        });
    }

    // Save instance state
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        // Reads the spinner and field directly at save time rather than trusting the cached
        // fields.
        selectedUnit = unitSpinner.getSelectedItemPosition();

        savedNumber = inputField.getText().toString();

        // These keys are read back in onRestoreInstanceState.
        savedInstanceState.putInt("SAVED_STATE_SPIN", selectedUnit);
        savedInstanceState.putString("SAVED_STATE_NUM", savedNumber);

        super.onSaveInstanceState(savedInstanceState);
    }

    // Restore instance state
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        selectedUnit = savedInstanceState.getInt("SAVED_STATE_SPIN");
        savedNumber = savedInstanceState.getString("SAVED_STATE_NUM");

        // Applies the saved position and then the saved text, which the watcher converts in that
        // base.
        unitSpinner.setSelection(selectedUnit, true);
        inputField.setText(savedNumber);

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the keyboard again each time the screen returns to the foreground.
        setKeyboard();
    }

    //------------------------------------- on press save button using menu -------------------------------------//

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The inflated menu carries save and info items; this screen shows only save.
        menu.findItem(R.id.action_save).setVisible(true);
        menu.findItem(R.id.action_info).setVisible(false);
        return super.onPrepareOptionsMenu(menu); // get actual result
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId(); // Handle item selection

        // Save stores the spinner position every time but writes the number only when the field is
        // non-empty, so clearing the field and saving keeps the previously saved number.
        if (id == R.id.action_save) {

            selectedUnit = unitSpinner.getSelectedItemPosition();

            String unit = "UNIT" + conversionNumber;
            savedNumber = inputField.getText().toString();

            App.putInt(unit, selectedUnit); // save here when save button is pressed

            if (savedNumber != null && !savedNumber.isEmpty()) App.putString("PROGRAMMER", savedNumber); // update current number every time save button is clicked

            // Confirms the save with a snackbar showing the saving_position message.
            customSnackbar(getString(R.string.saving_position));

            return true;
        }
        return super.onOptionsItemSelected(item); // super for actual result
    }
}

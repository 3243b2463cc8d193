/*
 * Converts a number typed by the user between units of one measurement category, chosen by the
 * "Message" intent extra, and shows the result live. onCreate picks the category's unit names,
 * fills both spinners from one adapter and wires listeners so that editing the input or changing
 * either spinner calls convert. convert reads the four view fields, builds a UnitConverter from
 * the two selected unit names and writes the rounded result to toText. Tapping the result copies
 * it to the clipboard.
 */
package com.jalretro.converter.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalretro.converter.BaseActivity;
import com.jalretro.converter.R;
import com.jalretro.converter.UnitConverter;
import com.jalretro.converter.UnitConverter.Unit;

import java.math.BigDecimal;

/**
 * The four view fields are null until onCreate assigns them, so convert must not run before then.
 */
public class ConvertActivity extends BaseActivity {

    private Spinner fromSpinner, toSpinner;
    private EditText fromText;
    private TextView toText;

    /* Sending data to UI */
    public void convert(View view) {

        // The spinner items are the plain unit-name strings from onCreate, so the casts hold and
        // the names go straight to Unit.fromName.
        final String fromMeasurement = (String) fromSpinner.getSelectedItem();
        final String toMeasurement = (String) toSpinner.getSelectedItem();

        String num = fromText.getText().toString();

        /* Check if string is numeric */
        double output;
        // Text that isNumeric rejects, such as an empty field while the user clears it, is
        // converted as 0 rather than raising an error.
        if (isNumeric(num))
            output = Double.parseDouble(num);
        else
            output = 0;

        Unit from = Unit.fromName(fromMeasurement);
        Unit to = Unit.fromName(toMeasurement);
        UnitConverter unitConverter = new UnitConverter(from, to);
        // The same variable first holds the parsed input and then the converted value.
        output = unitConverter.convert(output);
        // Rounding is kept unless the result rounds to zero, so values that round to zero show
        // unrounded.
        double roundOutput = round(output);
        if (roundOutput != 0)
            output = roundOutput;
        // String.valueOf on a double can give exponent form, such as "1.0E-5"; the clipboard
        // handler below turns that into plain digits.
        toText.setText(String.valueOf(output));

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert);


        String[] items;

        // The extra doubles as the activity title below and as the key that selects the unit list.
        final String getMessage = getIntent().getStringExtra("Message");

        // Switch them measurement and change the measurements
        // accordingly s we can change them per language
        if (getMessage.equalsIgnoreCase(getString(R.string.length))) {
            // Each array must hold names Unit.fromName accepts, because convert passes the
            // selected entry through unchanged.
            items = new String[]{"Inches", "Centimeters", "Feet", "Yards", "Meters", "Miles", "Kilometers", "Millimeters", "Picometers"};
        } else if (getMessage.equalsIgnoreCase(getString(R.string.temp))) {
            items = new String[]{"Celsius", "Fahrenheit", "Kelvin"};
        } else if (getMessage.equalsIgnoreCase(getString(R.string.time))) {
            items = new String[]{"Years", "Months", "Weeks", "Days", "Hours", "Minutes", "Seconds", "Milliseconds"};
        } else if (getMessage.equalsIgnoreCase(getString(R.string.weight))) {
            items = new String[]{"Kilograms", "Grams", "Pounds", "Tons", "Ounces", "Stones", "MetricTons"};
        } else if (getMessage.equalsIgnoreCase(getString(R.string.digital))) {
            items = new String[]{"bit", "Byte", "KB", "MB", "GB", "TB", "PB", "Packets", "Blocks"};
        } else if (getMessage.equalsIgnoreCase(getString(R.string.cooking))) {
            items = new String[]{"Teaspoons", "Tablespoons", "Cups", "FluidOunces", "Pints", "Quarts", "Gallons", "Liters", "Milliliters"};
        } else {
            items = new String[]{"Error"};
            Toast.makeText(this, "We have encountered an error, please notify the developer", Toast.LENGTH_SHORT).show();
        }


        // A single adapter backs both spinners, so "from" and "to" always offer the same units.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, items);

        // For drop down menu where the from and to spinners can be clicked.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        /* Connect the from and to spinners to the layout */
        fromSpinner = (Spinner) findViewById(R.id.spinner_from);
        toSpinner = (Spinner) findViewById(R.id.spinner_to);

        fromSpinner.setAdapter(adapter);
        toSpinner.setAdapter(adapter);
        // Every listener is attached only after all four view fields are set, since convert reads
        // each of them.
        fromText = (EditText) findViewById(R.id.editText_from);
        toText = (TextView) findViewById(R.id.text_to);
        // Each edit of the input calls convert, so the result follows the typing without a button
        // press.
        fromText.addTextChangedListener(new ConvertTextWatcher(fromText));
        setTitle(getMessage);
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // convert does not read its view argument, so the view passed here has no effect.
                convert(view);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                convert(view);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //Copy text to clipboard
        toText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the displayed result, so a tap copies the value from the most recent
                // convert call.
                String toTextString = toText.getText().toString();
                // Re-parsing through BigDecimal copies the double's exponent form as plain digits
                // where BigDecimal's toString allows, e.g. "1.0E-5" becomes "0.000010". Infinity
                // and NaN have no BigDecimal form and are copied as shown.
                String copyText = toTextString;
                try {
                    copyText = new BigDecimal(toTextString).toString();
                } catch (NumberFormatException e) {
                    // copied as shown
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.num), String.valueOf(copyText));
                // getSystemService may return null; in that case nothing is copied and no toast
                // appears.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(ConvertActivity.this,
                            getString(R.string.copy) + " " + copyText + " " + getString(R.string.clipboard),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Adapts text edits to convert; only onTextChanged acts, and the stored view is passed along
     * but never read by convert.
     */
    private class ConvertTextWatcher implements TextWatcher {
        private View view;

        private ConvertTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every character change, including deletions that leave the field empty or
            // partial.
            convert(view);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}

/*
 * Shows one length in all nine units: convert reads the typed number and the spinner's unit,
 * builds a Converter.Length through that unit's setter, and showConversion rewrites every list row
 * from it. Text edits and spinner changes both trigger convert. Spinner entries, list rows and
 * unitNames share one order, so a long press on a row selects that unit, and a tap copies the row
 * text to the clipboard.
 */
package com.jalretro.converter.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.converter.units.Converter;
import com.jalretro.converter.R;
import com.jalretro.converter.Utils.App;
import com.jalretro.converter.Utils.BaseConverterActivity;
import com.jalretro.converter.Utils.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;

/* This activity converts length: inches, cm,  feet, yards, etc. */
public class LengthActivity extends BaseConverterActivity {
    private EditText inputField;
    /**
     * Backed directly by listItems, so showConversion's set calls appear after
     * notifyDataSetChanged.
     */
    ArrayAdapter<String> adapter;
    private Spinner unitSpinner;
    /**
     * Latest result of convert; a new object each call.
     */
    Converter.Length converted;
    /**
     * Must hold exactly nine entries, one per unit, since showConversion sets indexes 0 to 8.
     */
    ArrayList<String> listItems = new ArrayList<String>();
    /**
     * Static, so shared by all instances of this class; each onCreate refills it with the same
     * names, used for row suffixes and the long-press lookup.
     */
    static ArrayList<String> unitNames = new ArrayList<String>();
    /**
     * Replaced in onCreate by a pattern derived from the precision setting.
     */
    private String decimalPattern = "#0.";

    @Override
    public final int getNavigationId() {
        return App.getNavigationId(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_convert);

        setTitle(getString(R.string.length));
        decimalPattern = NumberUtils.getDecimalPattern(App.getPrecision(this));
        // Array position is the unit index everywhere: spinner, list rows and the branches in
        // convert must all keep this order.
        String[] units = {"Inches","Centimeters","Feet","Yards","Meters","Miles","Kilometers","Picometers","Millimeters"};

        // Array for items for later
        listItems = new ArrayList<String>(Arrays.asList(units));
        // Separate from listItems so the names survive the row texts being overwritten.
        unitNames = new ArrayList<String>(Arrays.asList(units));

        // Adapter for spinner
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, units);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner = (Spinner) findViewById(R.id.spinner);
        unitSpinner.setAdapter(spinnerAdapter);

        // Adapter for listview
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, listItems);
        listView.setAdapter(adapter);

        // Find Edittext and add text watcher for updates
        inputField = (EditText) findViewById(R.id.input);
        // Each edit recomputes every row.
        inputField.addTextChangedListener(new TextChangeListener(inputField));

        // Re-runs convert whenever the selected unit changes.
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                convert(view);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Copy to clipboard when tapping on a value
        listView.setClickable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copy text to clipboard
                String value = (String) parent.getItemAtPosition(position);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.num), String.valueOf(value));
                // With no clipboard service nothing is copied and no message is shown.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(view, getString(R.string.copy) + separator + value +
                            " "+ getString(R.string.clipboard),Snackbar.LENGTH_SHORT)
                            .show();
                }
            }
        });
        // Set value in selector on long press
        listView.setLongClickable(true);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions equal spinner positions; changing the selection makes the spinner
                // listener run convert for the new unit.
                unitSpinner.setSelection(position, true);
                unitSelected(unitNames.get(position));
                // Consumes the long press so the tap handler does not also fire.
                return true;
            }
        });
    }

    /**
     * Set at construction, before onCreate builds the listeners that use it.
     */
    String separator = " ";
    // Function to show values
    private void showConversion(Converter.Length converted) {
        // Row text is the formatted value, the separator and the name at the same index, e.g.
        // "2.54 Centimeters" if getCentimeters returns 2.54 under the current pattern.
        listItems.set(0, NumberUtils.format(converted.getInches(),decimalPattern) + separator + unitNames.get(0));
        listItems.set(1, NumberUtils.format(converted.getCentimeters(),decimalPattern) + separator + unitNames.get(1));
        listItems.set(2, NumberUtils.format(converted.getFeet(),decimalPattern) + separator + unitNames.get(2));
        listItems.set(3, NumberUtils.format(converted.getYards(),decimalPattern) + separator + unitNames.get(3));
        listItems.set(4, NumberUtils.format(converted.getMeters(),decimalPattern) + separator + unitNames.get(4));
        listItems.set(5, NumberUtils.format(converted.getMiles(),decimalPattern) + separator + unitNames.get(5));
        listItems.set(6, NumberUtils.format(converted.getKilometers(),decimalPattern) + separator + unitNames.get(6));
        listItems.set(7, NumberUtils.format(converted.getPicometers(),decimalPattern) + separator + unitNames.get(7));
        listItems.set(8, NumberUtils.format(converted.getMillimeters(),decimalPattern) + separator + unitNames.get(8));
    // Needed because set does not notify the adapter by itself.
    adapter.notifyDataSetChanged();
    }

    // Function to update conversions
    public void convert(View view) {
        unitSpinner.getSelectedItem();
        String value = inputField.getText().toString(); // Get text
        // -1 when nothing is selected, which reaches the invalid-selection branch.
        int spinner = unitSpinner.getSelectedItemPosition(); // Get spinner position
        // Stays 0 when isNumeric rejects the text, so the rows show the conversion of zero rather
        // than stale numbers.
        double input = 0d;

        if (NumberUtils.isNumeric(value)) {
            input = Double.parseDouble(value);
        }
        // Picks the setter for the unit at this spinner position, following the units array order.
        if (spinner == 0) {
            converted = new Converter.Length().setInches(input);
        } else if (spinner == 1) {
            converted = new Converter.Length().setCentimeters(input);
        } else if (spinner == 2) {
            converted = new Converter.Length().setFeet(input);
        } else if (spinner == 3) {
            converted = new Converter.Length().setYards(input);
        } else if (spinner == 4) {
            converted = new Converter.Length().setMeters(input);
        } else if (spinner == 5) {
            converted = new Converter.Length().setMiles(input);
        } else if (spinner == 6) {
            converted = new Converter.Length().setKilometers(input);
        } else if (spinner == 7) {
            converted = new Converter.Length().setPicometers(input);
        } else if (spinner == 8) {
            converted = new Converter.Length().setMillimeters(input);
        } else {handleInvalidSelection();return;}
        showConversion(converted);
    }

    /**
     * Passes the stored view to convert on every text change.
     */
    final class TextChangeListener implements TextWatcher {

        private View view;

        private TextChangeListener(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The text has already changed here, so convert reads the new value.
            convert(view);
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}

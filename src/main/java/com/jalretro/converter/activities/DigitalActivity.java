/*
 * Shows one data-size value in all ten units at once: the user types a number and picks its unit
 * in the spinner, convert builds a Converter.DigitalSize from that unit, and showConversion
 * rewrites every list row from it. Edits to the input and changes of spinner selection both re-run
 * convert, so the list follows the latest text and unit. List rows, spinner entries and unitNames
 * share one order, which lets a long press on a row select the same unit in the spinner. A tap on
 * a row copies that row's text to the clipboard. The bit-mode setting, read once in onCreate,
 * decides which family of setters and getters convert and showConversion use.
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

/* This activity converts digital size: bits, bytes, KB, MB, GB, etc. */
public class DigitalActivity extends BaseConverterActivity {
    private EditText inputField;
    /**
     * Wraps listItems itself rather than a copy, so edits made with listItems.set show up once
     * notifyDataSetChanged is called.
     */
    ArrayAdapter<String> adapter;
    private Spinner unitSpinner;
    /**
     * Result of the latest successful convert; each call replaces it with a new object.
     */
    Converter.DigitalSize converted;
    /**
     * Row texts, one per unit in the order of the units array; showConversion overwrites indexes 0
     * to 9, so this list must keep exactly ten entries.
     */
    ArrayList<String> listItems = new ArrayList<String>();
    /**
     * Static, so there is one list for the class that every instance of this activity shares; each
     * onCreate replaces it with the same ten names, used as row suffixes and as the long-press
     * lookup from row position to unit name.
     */
    static ArrayList<String> unitNames = new ArrayList<String>();
    /**
     * Placeholder until onCreate replaces it with a pattern built from the precision setting.
     */
    private String decimalPattern = "#0.";
    /**
     * Read only in onCreate, so a change to the setting applies once the activity is created
     * again.
     */
    private boolean bitMode = false;

    @Override
    public final int getNavigationId() {
        return App.getNavigationId(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_convert);

        setTitle(getString(R.string.data));
        bitMode = App.isBitMode(this); // Register bitmode value
        decimalPattern = NumberUtils.getDecimalPattern(App.getPrecision(this));
        // Position in this array is the unit index for the whole screen: spinner position, list
        // row and the branch taken in convert all follow it, so reordering or adding a unit means
        // changing convert and showConversion to match.
        String[] units = {"bits","Bytes","KB","MB","GB","TB","PB","Kilobits", "Megabits", "Gigabits"};

        // Array for items for later
        listItems = new ArrayList<String>(Arrays.asList(units));
        // Kept apart from listItems because row texts get overwritten while the names must stay
        // intact.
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
        // Every edit to the field recomputes all rows.
        inputField.addTextChangedListener(new TextChangeListener(inputField));

        // Runs on each change of the selected unit and re-runs convert with the new unit.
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
                // The copied value is the whole row text, number and unit name together, such as
                // "5 Bytes".
                String value = (String) parent.getItemAtPosition(position);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.num), String.valueOf(value));
                // getSystemService may return null; then nothing is copied and no Snackbar
                // appears.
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
                // Works because row positions equal spinner positions; when the position differs,
                // the spinner's own listener then re-runs convert for the new unit.
                unitSpinner.setSelection(position, true);
                unitSelected(unitNames.get(position));
                // Returning true consumes the long press, so the tap handler does not also copy
                // the row.
                return true;
            }
        });
    }

    /**
     * As an instance field initializer it runs at construction, before onCreate, so the listeners
     * built there already see this value.
     */
    String separator = " ";
    // Function to show values
    private void showConversion(Converter.DigitalSize converted) {
        listItems.set(0, NumberUtils.format(converted.getBits(),decimalPattern) + separator + unitNames.get(0));
        listItems.set(1, NumberUtils.format(converted.getBytes(),decimalPattern) + separator + unitNames.get(1));
        // Rows 0 and 1 use the same getters in both modes; only rows 2 to 9 switch, and they read
        // the same bitMode field that chose the setter in convert, so setter and getter families
        // always match.
        if (bitMode) {
            listItems.set(2, NumberUtils.format(converted.getKilobytesBitMode(),decimalPattern) + separator + unitNames.get(2));
            listItems.set(3, NumberUtils.format(converted.getMegabytesBitMode(),decimalPattern) + separator + unitNames.get(3));
            listItems.set(4, NumberUtils.format(converted.getGigabytesBitMode(),decimalPattern) + separator + unitNames.get(4));
            listItems.set(5, NumberUtils.format(converted.getTerabytesBitMode(),decimalPattern) + separator + unitNames.get(5));
            listItems.set(6, NumberUtils.format(converted.getPetabytesBitMode(),decimalPattern) + separator + unitNames.get(6));
            listItems.set(7, NumberUtils.format(converted.getKilobitsBitMode(),decimalPattern) + separator + unitNames.get(7));
            listItems.set(8, NumberUtils.format(converted.getMegabitsBitMode(),decimalPattern) + separator + unitNames.get(8));
            listItems.set(9, NumberUtils.format(converted.getGigabitsBitMode(),decimalPattern) + separator + unitNames.get(9));
        }
        else {
            listItems.set(2, NumberUtils.format(converted.getKilobytes(),decimalPattern) + separator + unitNames.get(2));
            listItems.set(3, NumberUtils.format(converted.getMegabytes(),decimalPattern) + separator + unitNames.get(3));
            listItems.set(4, NumberUtils.format(converted.getGigabytes(),decimalPattern) + separator + unitNames.get(4));
            listItems.set(5, NumberUtils.format(converted.getTerabytes(),decimalPattern) + separator + unitNames.get(5));
            listItems.set(6, NumberUtils.format(converted.getPetabytes(),decimalPattern) + separator + unitNames.get(6));
            listItems.set(7, NumberUtils.format(converted.getKilobits(),decimalPattern) + separator + unitNames.get(7));
            listItems.set(8, NumberUtils.format(converted.getMegabits(),decimalPattern) + separator + unitNames.get(8));
            listItems.set(9, NumberUtils.format(converted.getGigabits(), decimalPattern) + separator + unitNames.get(9));
        }
    // Needed because set changes the backing list without notifying the adapter.
    adapter.notifyDataSetChanged();
    }

    // Function to update conversions
    public void convert(View view) {
        String value = inputField.getText().toString(); // Get text
        // Android returns -1 when nothing is selected, which lands in the invalid-selection branch
        // below.
        int spinner = unitSpinner.getSelectedItemPosition(); // Get spinner position
        // Text that isNumeric rejects leaves this at 0, so the rows show the conversion of zero
        // instead of keeping earlier numbers.
        double input = 0d;

        if (NumberUtils.isNumeric(value)) {
            input = Double.parseDouble(value);
        }
        if (bitMode) {
            // Positions follow the units array: 0 bits, 1 Bytes, 2 to 6 KB through PB, 7 to 9
            // Kilobits through Gigabits.
            if (spinner == 0) {
                converted = new Converter.DigitalSize().setBits(input);
            } else if (spinner == 1) {
                converted = new Converter.DigitalSize().setBytes(input);
            } else if (spinner == 2) {
                converted = new Converter.DigitalSize().setKilobytesBitMode(input);
            } else if (spinner == 3) {
                converted = new Converter.DigitalSize().setMegabytesBitMode(input);
            } else if (spinner == 4) {
                converted = new Converter.DigitalSize().setGigabytesBitMode(input);
            } else if (spinner == 5) {
                converted = new Converter.DigitalSize().setTerabytesBitMode(input);
            } else if (spinner == 6) {
                converted = new Converter.DigitalSize().setPetabytesBitMode(input);
            } else if (spinner == 7) {
                converted = new Converter.DigitalSize().setKilobitsBitMode(input);
            } else if (spinner == 8) {
                converted = new Converter.DigitalSize().setMegabitsBitMode(input);
            } else if (spinner == 9) {
                converted = new Converter.DigitalSize().setGigabitsBitMode(input);
            } else {handleInvalidSelection();return;}
        }
        else {
            if (spinner == 0) {
                converted = new Converter.DigitalSize().setBits(input);
            } else if (spinner == 1) {
                converted = new Converter.DigitalSize().setBytes(input);
            } else if (spinner == 2) {
                converted = new Converter.DigitalSize().setKilobytes(input);
            } else if (spinner == 3) {
                converted = new Converter.DigitalSize().setMegabytes(input);
            } else if (spinner == 4) {
                converted = new Converter.DigitalSize().setGigabytes(input);
            } else if (spinner == 5) {
                converted = new Converter.DigitalSize().setTerabytes(input);
            } else if (spinner == 6) {
                converted = new Converter.DigitalSize().setPetabytes(input);
            } else if (spinner == 7) {
                converted = new Converter.DigitalSize().setKilobits(input);
            } else if (spinner == 8) {
                converted = new Converter.DigitalSize().setMegabits(input);
            } else if (spinner == 9) {
                converted = new Converter.DigitalSize().setGigabits(input);
            } else {handleInvalidSelection();return;}
        }
        showConversion(converted);
    }
    /**
     * Holds the view only to pass it on to convert on each text change.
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
            // Called once the text has already changed, so convert reads the new content.
            convert(view);
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}

/*
 * Converts an area typed in a text field from the unit chosen in a spinner into eight area units
 * and lists each formatted result. Every text change and every spinner selection calls convert,
 * which builds a Converters.Area from the selected index and hands it to showResults to rewrite
 * the list rows in place. The spinner, the list rows and unitLabels all share the unit order set
 * in onCreate, so index i means the same unit everywhere. Tapping a row copies its text to the
 * clipboard, and long-pressing a row makes that row's unit the input unit.
 */
package com.jalretro.converter.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

import com.jalretro.converter.R;
import com.jalretro.converter.Utils.App;
import com.jalretro.converter.Utils.BaseConverterActivity;
import com.converter.units.Converters;

import java.util.ArrayList;
import java.util.Arrays;

public class AreaActivity extends BaseConverterActivity {
    private Spinner unitSpinner;
    private EditText inputField;
    /**
     * Plain unit names in spinner order, appended to each result row and read by the long-press
     * handler; it is static, so every instance shares it, and onCreate replaces it.
     */
    static ArrayList<String> unitLabels = new ArrayList<>();
    /**
     * Backing list of the result ListView; showResults overwrites slots 0 to 7, so it must already
     * hold eight entries, which onCreate seeds with the unit names before the adapter is built.
     */
    ArrayList<String> displayItems = new ArrayList<>();
    ArrayAdapter<String> listAdapter;
    Converters.Area result;
    /**
     * Put between a formatted number and its unit label, and also used in the copy confirmation
     * text.
     */
    String separator = " ";

    @Override
    public final int getThemeResId() {
        return App.getThemeResId(this);
    }

    /**
     * Starting pattern only; onCreate replaces it with NumberUtils.patternFor of the app's
     * precision setting before any conversion can run.
     */
    private String decimalPattern="#0.";

    /**
     * Reads every unit from one Area and writes row i with unit label i, so the getter order here
     * must match the units array in onCreate. For example, row 1 becomes the formatted square
     * meters, a space, then "Sq Meters". The rows are changed in place, so notifyDataSetChanged is
     * what makes the ListView redraw them.
     */
    private void showResults(Converters.Area value){
        displayItems.set(0, com.jalretro.converter.Utils.NumberUtils.format(value.getSquareKilometers(),decimalPattern)+ separator + unitLabels.get(0));
        displayItems.set(1, com.jalretro.converter.Utils.NumberUtils.format(value.getSquareMeters(),decimalPattern)+ separator + unitLabels.get(1));
        displayItems.set(2, com.jalretro.converter.Utils.NumberUtils.format(value.getSquareMiles(),decimalPattern)+ separator + unitLabels.get(2));
        displayItems.set(3, com.jalretro.converter.Utils.NumberUtils.format(value.getSquareYards(),decimalPattern)+ separator + unitLabels.get(3));
        displayItems.set(4, com.jalretro.converter.Utils.NumberUtils.format(value.getSquareFeet(),decimalPattern)+ separator + unitLabels.get(4));
        displayItems.set(5, com.jalretro.converter.Utils.NumberUtils.format(value.getSquareInches(),decimalPattern)+ separator + unitLabels.get(5));
        displayItems.set(6, com.jalretro.converter.Utils.NumberUtils.format(value.getHectares(),decimalPattern)+ separator + unitLabels.get(6));
        displayItems.set(7, com.jalretro.converter.Utils.NumberUtils.format(value.getAcres(),decimalPattern)+ separator + unitLabels.get(7));
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Uses the spinner position to choose which setter receives the typed value, then shows all
     * units through showResults. Positions 0 to 7 follow the units array; any other position, such
     * as -1 when nothing is selected, goes to onInvalidSelection.
     */
    public void convert(View v) {
        unitSpinner.getSelectedItem();
        String valueFrom = inputField.getText().toString();

        int spinner_pos = unitSpinner.getSelectedItemPosition();
        // Text that NumberUtils.isNumeric rejects is converted as 0 rather than reaching
        // parseDouble and throwing, so the list always shows some result.
        double value = (com.jalretro.converter.Utils.NumberUtils.isNumeric(valueFrom)) ? Double.parseDouble(valueFrom) : 0;

        if (spinner_pos == 0) {
            Converters.Area data = new Converters.Area().setSquareKilometers(value);
            result = data;
            showResults(result);
        } else if (spinner_pos == 1) {
            Converters.Area data = new Converters.Area().setSquareMeters(value);
            result = data;
            showResults(result);

        } else if (spinner_pos == 2) {
            Converters.Area data = new Converters.Area().setSquareMiles(value);
            result = data;
            showResults(result);
        } else if (spinner_pos == 3) {
            Converters.Area data = new Converters.Area().setSquareYards(value);
            result = data;
            showResults(result);

        } else if (spinner_pos == 4) {
            Converters.Area data = new Converters.Area().setSquareFeet(value);
            result = data;
            showResults(result);

        } else if (spinner_pos == 5) {
            Converters.Area data = new Converters.Area().setSquareInches(value);
            result = data;
            showResults(result);

        } else if (spinner_pos == 6) {
            Converters.Area data = new Converters.Area().setHectares(value);
            result = data;
            showResults(result);

        }else if(spinner_pos==7){
            Converters.Area data = new Converters.Area().setAcres(value);
            result = data;
            showResults(result);
        } else onInvalidSelection();

    }

    /**
     * Reconverts on each text change so the list follows every keystroke; it stores the view it
     * was built with only to pass it on to convert.
     */
    final class ConvertTextWatcher implements TextWatcher {

        private View targetView;

        private ConvertTextWatcher(View targetView) {
            this.targetView = targetView;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            convert(targetView);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
    /**
     * Order matters here: decimalPattern and both lists must exist before the adapters and
     * listeners, because the first selection or text event calls convert and showResults straight
     * away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_convert);
        setTitle(getString(R.string.area));

        decimalPattern = com.jalretro.converter.Utils.NumberUtils.patternFor(App.getPrecision(this));

        // This order fixes what each index means for the spinner, the list rows, convert and
        // showResults.
        String[] units = { "Sq Kilometers", "Sq Meters", "Sq Miles", "Sq Yards", "Sq Feet", "Sq Inches","Hectares","Acres"};
        // Two separate copies: displayItems is overwritten with results, while unitLabels keeps
        // the bare names.
        displayItems = new ArrayList<>(Arrays.asList(units));
        unitLabels = new ArrayList<>(Arrays.asList(units));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, units);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        unitSpinner = (Spinner) findViewById(R.id.spinner);
        unitSpinner.setAdapter(dataAdapter);

        ListView listView = (ListView) findViewById(R.id.listview);
        // The adapter wraps displayItems itself, so the set calls in showResults and the notify
        // that follows update the visible rows.
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, displayItems);
        listView.setAdapter(listAdapter);

        inputField = (EditText) findViewById(R.id.input);
        inputField.addTextChangedListener(new AreaActivity.ConvertTextWatcher(inputField));

        // A new unit reconverts the unchanged text, so the same number is read in the new input
        // unit.
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                convert(arg1);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        listView.setClickable(true);
        // Copies the tapped row, number and label together, as plain text; the confirmation
        // Snackbar (-1 is LENGTH_SHORT) appears only when the clipboard service is available.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String str = (String) parent.getItemAtPosition(position);
                ClipboardManager clipBoard = (ClipboardManager) AreaActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(AreaActivity.this.getString(R.string.num), String.valueOf(str));
                if (clipBoard != null) {
                    clipBoard.setPrimaryClip(clipData);
                    Snackbar.make(view, AreaActivity.this.getString(R.string.copy) + separator + str + " " + AreaActivity.this.getString(R.string.clipboard), -1).show();
                }
            }
        });

        listView.setLongClickable(true);
        // A row position equals a spinner position because both use the same unit order. Selecting
        // it fires the spinner listener, which reconverts the current text in that unit.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View v, int position, long id)
            {
                unitSpinner.setSelection(position,true);
                showSelectedUnit(unitLabels.get(position));
                return true;
            }
        });

    }
}

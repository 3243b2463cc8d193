/*
 * Shows one pressure in all nine units: convert builds a Converter.Pressure from the typed number
 * and the remembered unit index, and showConversion rewrites every list row from it. Unlike
 * reading the spinner directly, the unit comes from unitIndex, which only the spinner's selection
 * listener updates before calling convert. Spinner entries, list rows and unitNames share one
 * order, so a long press selects that row's unit and a tap copies the row text.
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

/* This activity converts pressure: Pa,  psi,  bars, etc. */
public class PressureActivity extends BaseConverterActivity {
    private EditText inputField;
    ArrayAdapter<String> adapter;
    private Spinner unitSpinner;
    /**
     * Latest result of convert; replaced on each call.
     */
    Converter.Pressure converted;
    /**
     * Updated only in the selection listener; until that listener first runs it holds the int
     * default 0, so conversions use Pascals.
     */
    private int unitIndex;
    /**
     * Must stay at nine entries, since showConversion sets indexes 0 to 8.
     */
    ArrayList<String> listItems = new ArrayList<String>();
    /**
     * Static, so one list is shared by all instances of this class; refilled in each onCreate and
     * used for row suffixes and the long-press lookup.
     */
    static ArrayList<String> unitNames = new ArrayList<String>();
    /**
     * Replaced in onCreate by the pattern for the precision setting.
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

        setTitle(getString(R.string.pressure_detail));
        decimalPattern = NumberUtils.getDecimalPattern(App.getPrecision(this));
        // Array position is the unit index: spinner, list rows and the branches in convert must
        // all keep this order.
        String[] units = {"Pascals","Megapascals","Kilopascals","PSI", "PSF", "Atmospheres", "Bars", "mmHg", "inHg"};

        // Array for items for later
        listItems = new ArrayList<String>(Arrays.asList(units));
        // Copy kept apart from listItems so names are not lost when rows are rewritten.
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
        // Each edit recomputes every row with the current unitIndex.
        inputField.addTextChangedListener(new TextChangeListener(inputField));

        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Must be set before convert, which reads this field instead of the spinner.
                unitIndex = unitSpinner.getSelectedItemPosition();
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
                // If the clipboard service is unavailable, nothing is copied and no message
                // appears.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(view, getString(R.string.copy)
                            + separator + value + " " + getString(R.string.clipboard),Snackbar.LENGTH_SHORT)
                            .show();
                }
            }
        });
        // Set value in selector on long press
        listView.setLongClickable(true);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows and spinner share positions; the resulting selection change runs the
                // listener above, which updates unitIndex and converts.
                unitSpinner.setSelection(position, true);
                unitSelected(unitNames.get(position));
                // Consumes the long press so the row is not also copied.
                return true;
            }
        });
    }

    /**
     * Field initializer runs at construction, before onCreate creates the listeners that read it.
     */
    String separator = " ";

    // Function to get string values in order to populate listView
    private void showConversion(Converter.Pressure converted) {
        // Each row joins the formatted value, the separator and the name at the same index, e.g.
        // "101.3 Kilopascals" if getKilopascals returns 101.3 under the pattern.
        listItems.set(0, NumberUtils.format(converted.getPascals(),decimalPattern) + separator + unitNames.get(0));
        listItems.set(1, NumberUtils.format(converted.getMegapascals(),decimalPattern) + separator + unitNames.get(1));
        listItems.set(2, NumberUtils.format(converted.getKilopascals(),decimalPattern) + separator + unitNames.get(2));
        listItems.set(3, NumberUtils.format(converted.getPsi(),decimalPattern) + separator + unitNames.get(3));
        listItems.set(4, NumberUtils.format(converted.getPsf(),decimalPattern) + separator + unitNames.get(4));
        listItems.set(5, NumberUtils.format(converted.getAtmospheres(),decimalPattern) + separator + unitNames.get(5));
        listItems.set(6, NumberUtils.format(converted.getBars(),decimalPattern) + separator + unitNames.get(6));
        listItems.set(7, NumberUtils.format(converted.getMmHg(),decimalPattern) + separator + unitNames.get(7));
        listItems.set(8, NumberUtils.format(converted.getInHg(),decimalPattern) + separator + unitNames.get(8));
    // Required since set alone does not tell the adapter the data changed.
    adapter.notifyDataSetChanged();
    }

    // Function to update conversions
    public void convert(View view) {
        String value = inputField.getText().toString(); // Get text

        // Left at 0 when isNumeric rejects the text, so the rows show the conversion of zero
        // rather than earlier numbers.
        double input = 0d;
        if (NumberUtils.isNumeric(value)) {
            input = Double.parseDouble(value);
        }
        // Picks the setter for the remembered unit, in units array order.
        if (unitIndex == 0) {
            converted = new Converter.Pressure().setPascals(input);
        } else if (unitIndex == 1) {
            converted = new Converter.Pressure().setMegapascals(input);
        } else if (unitIndex == 2) {
            converted = new Converter.Pressure().setKilopascals(input);
        } else if (unitIndex == 3) {
            converted = new Converter.Pressure().setPsi(input);
        } else if (unitIndex == 4) {
            converted = new Converter.Pressure().setPsf(input);
        } else if (unitIndex == 5) {
            converted = new Converter.Pressure().setAtmospheres(input);
        } else if (unitIndex == 6) {
            converted = new Converter.Pressure().setBars(input);
        } else if (unitIndex == 7) {
            converted = new Converter.Pressure().setMmHg(input);
        } else if (unitIndex == 8) {
            converted = new Converter.Pressure().setInHg(input);
        } else {handleInvalidSelection(); return;}
    showConversion(converted);
    }

    /**
     * Forwards every text change to convert, passing the stored view.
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
            // Runs once the text has already changed, so convert sees the new content.
            convert(view);
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}

/*
 * Converts a weight typed into the input field, read in the unit chosen in the spinner, into eight
 * units shown as rows of a list. Typing and choosing a unit both call convert, which builds a
 * Converters.Weight from the number. updateResults then writes each unit's formatted value into
 * resultLabels and refreshes the list adapter. Tapping a row copies its text to the clipboard, and
 * long-pressing a row makes that row's unit the input unit. onCreate must run first, since it
 * creates the views, adapters and lists that convert relies on.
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

import com.units.conversion.Converters;
import com.jalretro.converter.R;
import com.jalretro.converter.Utils.App;
import com.jalretro.converter.Utils.BaseConverterActivity;
import com.jalretro.converter.Utils.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class WeightActivity extends BaseConverterActivity {
    /**
     * Static, so it is shared by every instance, and onCreate rebuilds it; its order is the index
     * order used by convert, updateResults and the long-press handler.
     */
    static ArrayList<String> units = new ArrayList<>();
    private Spinner unitSpinner;
    private EditText inputField;
    ArrayAdapter<String> listAdapter;
    ArrayList<String> resultLabels = new ArrayList<String>();
    Converters.Weight lastResult;
    /**
     * Only a default; onCreate replaces it with a pattern built from the app's precision setting.
     */
    private String decimalPattern = "#0.";
    String separator = " ";

    /**
     * Overwrites resultLabels in place, one index per unit, as the value, the separator and the
     * unit name; the list adapter wraps this same list, so notifyDataSetChanged is enough to
     * redraw the rows, and set needs all eight entries to exist.
     */
    private void updateResults(Converters.Weight temp) {

        resultLabels.set(0, (NumberUtils.format(temp.getOuncesUs(), decimalPattern)) + separator + units.get(0));
        resultLabels.set(1, (NumberUtils.format(temp.getGrams(), decimalPattern)) + separator + units.get(1));
        resultLabels.set(2, (NumberUtils.format(temp.getKilograms(), decimalPattern)) + separator + units.get(2));
        resultLabels.set(3, (NumberUtils.format(temp.getPounds(), decimalPattern)) + separator + units.get(3));
        resultLabels.set(4, (NumberUtils.format(temp.getStonesUk(), decimalPattern)) + separator + units.get(4));
        resultLabels.set(5, (NumberUtils.format(temp.getMetricTons(), decimalPattern)) + separator + units.get(5));
        resultLabels.set(6, (NumberUtils.format(temp.getTonsUs(), decimalPattern)) + separator + units.get(6));
        resultLabels.set(7, (NumberUtils.format(temp.getSlugs(), decimalPattern)) + separator + units.get(7));
        listAdapter.notifyDataSetChanged();
    }

    public void convert(View v) {
        Converters.Weight temp;
        unitSpinner.getSelectedItem();
        String text = inputField.getText().toString();
        // Positions follow the array in onCreate: 0 is ounces and 7 is slugs.
        int unitId = unitSpinner.getSelectedItemPosition();
        // If NumberUtils.isNumeric rejects the text, for example an empty field, input stays 0 and
        // every row shows zero.
        double input = 0;
        if (NumberUtils.isNumeric(text)) {
            input = Double.parseDouble(text);
        }
        if (unitId == 0) {
            temp = new Converters.Weight().setOuncesUs(input);
        } else if (unitId == 1) {
            temp = new Converters.Weight().setGrams(input);
        } else if (unitId == 2) {
            temp = new Converters.Weight().setKilograms(input);
        } else if (unitId == 3) {
            temp = new Converters.Weight().setPounds(input);
        } else if (unitId == 4) {
            temp = new Converters.Weight().setStonesUk(input);
        } else if (unitId == 5) {
            temp = new Converters.Weight().setMetricTons(input);
        } else if (unitId == 6) {
            temp = new Converters.Weight().setTonsUs(input);
        } else if (unitId == 7) {
            temp = new Converters.Weight().setSlugs(input);
        } else {
            onInvalidSelection();
            return;
        }
        lastResult = temp;
        updateResults(lastResult);
    }

    /**
     * Converts again on every text change; the other two callbacks do nothing.
     */
    final class ConvertTextWatcher implements TextWatcher {

        private View inputView;

        private ConvertTextWatcher(View v) {
            inputView = v;
        }

        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            convert(this.inputView);
        }

        public final void afterTextChanged(Editable editable) {
        }
    }

    @Override
    public final int getThemeResId() {
        // The theme comes from App, looked up through this activity's context.
        return App.getThemeId(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_convert);
        setTitle(getString(R.string.weight));
        // Precision is read only here, so a changed setting shows up only after the activity is
        // created again.
        decimalPattern = NumberUtils.getPattern(App.getPrecision(this));
        String[] array = new String[]{"Ounces US", "Grams", "Kilograms", "Pounds", "Stones UK", "Metric Tons", "Tons US", "Slugs"};
        // The unit names fill the rows until the first conversion; units is a separate copy, so
        // overwriting the labels leaves the names intact.
        resultLabels = new ArrayList<String>(Arrays.asList(array));
        units = new ArrayList<String>(Arrays.asList(array));

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, array);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner = ((Spinner) findViewById(R.id.spinner));
        unitSpinner.setAdapter(adapter);
        ListView resultList = (ListView) findViewById(R.id.listview);
        listAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, resultLabels);
        resultList.setAdapter(listAdapter);
        inputField = ((EditText) findViewById(R.id.input));
        inputField.addTextChangedListener(new ConvertTextWatcher(inputField));
        // A new unit converts the current text again; the row view passed to convert is not used
        // by it.
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                convert(view);
            }

            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        resultList.setClickable(true);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {

                // The copied text is the whole row label, unit name included, not just the number.
                String value = (String) adapterView.getItemAtPosition(i);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.num), String.valueOf(value));
                // Without a clipboard service, nothing is copied and no Snackbar appears.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(view, getString(R.string.copy) + separator + value + " " + getString(R.string.clipboard),
                            Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        resultList.setLongClickable(true);
        resultList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Rows and spinner entries share one order, so row i selects unit i; the spinner's
                // listener then converts the same text again, now read as that unit.
                unitSpinner.setSelection(i, true);
                onUnitSelected(units.get(i));
                // Returning true marks the long press as handled.
                return true;
            }
        });

    }
}

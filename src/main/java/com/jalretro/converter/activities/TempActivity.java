/*
 * Shows a temperature entry field, a unit spinner and a list with one row per unit, and refills
 * every row whenever the text or the spinner selection changes. onCreate builds the spinner, the
 * rows and the static units list from one label array, so index i names the same unit in all
 * three. Each change runs convert. convert parses the input, builds a k.g through a method chosen
 * by the stored spinner position, and hands it to updateResults, which formats the rows and
 * redraws them. Tapping a row copies its text to the clipboard, and long-pressing a row selects
 * that unit in the spinner.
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

import com.a.a.k;
import com.jalretro.converter.R;
import com.jalretro.converter.Utils.App;
import com.jalretro.converter.Utils.BaseConverterActivity;
import com.jalretro.converter.Utils.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class TempActivity extends BaseConverterActivity {	
	/**
	 * Class-wide label list that onCreate reassigns. updateResults and the long-press handler read
	 * the label for row i from it, so it must hold three entries before either of them runs.
	 */
	static ArrayList<String> units = new ArrayList<String>();
	k.g result;

	ArrayList<String> displayItems = new ArrayList<String>();
	ArrayAdapter<String> listAdapter;
	private EditText inputField;
	private Spinner unitSpinner;
	/**
	 * Placeholder pattern, replaced in onCreate by one built from the precision setting.
	 */
	private String numberFormat = "#0.";
	String separator = " ";
	/**
	 * Only the spinner listener writes this, and convert reads it. It starts at 0, the first
	 * entry, so typing before any selection event uses the first unit.
	 */
	private int selectedPosition;



	@Override
	public final int getThemeId() {
        return App.getThemeId(this);
    }

	public void convert(View v){
        String input = inputField.getText().toString();

        double value = 0;

        // Input that fails NumberUtils.isNumeric leaves value at 0, so the rows show what k.g
        // yields for zero rather than stale numbers.
        if (NumberUtils.isNumeric(input))
            value = Double.parseDouble(input);

        k.g temp;
        // The method called for position i is the same one updateResults reads back for row i. For
        // example, position 1 calls a(value) and row 1 is filled from result.a(). Keep both sides
        // in step when adding a unit.
        if (selectedPosition == 0)
            temp =  new k.g().b(value);
        else if (selectedPosition == 1)
            temp =  new k.g().a(value);
        else if (selectedPosition == 2)
            temp =  new k.g().c(value);
        else {
            // Positions past 2 go to the base class and return early, leaving result and the rows
            // unchanged.
            onUnknownUnit();
            return;
        }

		result = temp;
		updateResults(result);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_convert);
		setTitle(getString(R.string.temperature_activity));
		numberFormat = NumberUtils.getPattern(App.getPrecision(this));
		String[] conversions = {" ° Fahrenheit", " ° Celsius", " Kelvin"};
		displayItems = new ArrayList<String>(Arrays.asList(conversions));
        TempActivity.units = new ArrayList<>(Arrays.asList(conversions));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item,conversions);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unitSpinner = (Spinner) findViewById(R.id.spinner);
		unitSpinner.setAdapter(adapter);

		ListView listV = (ListView) findViewById(R.id.listview);
		listAdapter = new ArrayAdapter<>(this, 
				android.R.layout.simple_list_item_1, displayItems);
		listV.setAdapter(listAdapter);

		inputField = (EditText) findViewById(R.id.input);
		inputField.addTextChangedListener(new TemperatureInputWatcher(inputField));

		unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Stores the position before converting, because convert reads this field rather
				// than the spinner.
				TempActivity.this.selectedPosition = unitSpinner.getSelectedItemPosition();
				TempActivity.this.convert(arg1);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		listV.setClickable(true);
		listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView a, View v, int position, long id) {
				String data = (String) a.getItemAtPosition(position);

				// getSystemService can return null, and the check below then skips both the copy
				// and the Snackbar.
				ClipboardManager clipboard = (ClipboardManager) TempActivity.this.getSystemService(CLIPBOARD_SERVICE);

				ClipData clip;
				clip = ClipData.newPlainText(TempActivity.this.getString(R.string.num), String.valueOf(data));
				if (clipboard != null)
				{
					clipboard.setPrimaryClip(clip);
					// -1 is Snackbar.LENGTH_SHORT.
					Snackbar.make(v, TempActivity.this.getString(R.string.copy) + separator + data + " " + TempActivity.this.getString(R.string.clipboard), -1).show();
				}
			}
		});
		listV.setLongClickable(true);
		listV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			        int position, long arg3) {

				// If the position changes, the spinner's item-selected listener fires and
				// recomputes the rows for the new unit.
				TempActivity.this.unitSpinner.setSelection(position, true);
				TempActivity.this.onUnitSelected(units.get(position));
				return true;
			}
		});
	}

	/**
	 * Overwrites rows 0 to 2 in place with set, so displayItems must already hold three entries,
	 * which onCreate ensures. Each row is the formatted number, the separator and the matching
	 * label.
	 */
	private void updateResults(k.g result) {
        // Fahrenheit
        displayItems.set(0, NumberUtils.format(result.b(), numberFormat) + separator + units.get(0));

        // Celsius
        displayItems.set(1, NumberUtils.format(result.a(), numberFormat) + separator + units.get(1));
			
		// Kelvin
		displayItems.set(2, NumberUtils.format(result.c(), numberFormat) + separator + units.get(2));
		
		// set does not notify the adapter, so the ListView redraws only after this call.
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * Reruns convert on every edit; convert does not read the View it receives. The other two
	 * callbacks are empty because TextWatcher requires them.
	 */
	final class TemperatureInputWatcher implements TextWatcher {

    	private View watchedView;
    	private TemperatureInputWatcher(View tv) {
    		watchedView = tv;
    	}

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start,
				int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start,
				int before, int count) {
			convert(watchedView);
		}
	}
}

/*
 * Shows a volume entry field, a spinner of sixteen units and one result row per unit, and
 * recomputes all rows when the text or the spinner selection changes. onCreate builds the spinner,
 * the rows and the static units list from one label array, so position i names the same unit
 * everywhere. convert reads the spinner position, builds a k.i from the parsed input through the
 * method tied to that position, and passes it to updateResults, which formats each value into its
 * row and redraws the list. Tapping a row copies its text to the clipboard, and long-pressing a
 * row selects that unit in the spinner.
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

public class VolumeActivity extends BaseConverterActivity {
	/**
	 * Backing list of the ListView. It is replaced in onCreate by a copy of the label array, so it
	 * holds sixteen entries that updateResults overwrites in place.
	 */
	ArrayList<String> displayItems = new ArrayList<String>();
	ArrayAdapter<String> listAdapter;
	/**
	 * The k.i most recently built by convert; it is assigned only after a known position matched.
	 */
	k.i result;
	/**
	 * Class-wide labels that onCreate reassigns. updateResults and the long-press handler index
	 * into it, so it needs sixteen entries before they run.
	 */
	static ArrayList<String> units = new ArrayList<String>();

	private EditText inputField;
	private Spinner unitSpinner;
	/**
	 * Placed between each formatted number and its label in the rows and in the copy message.
	 */
	String separator = " ";
	/**
	 * Placeholder pattern, replaced in onCreate by one built from the precision setting.
	 */
	private String numberFormat = "#0.";


	/**
	 * Convert to all units from the input position
	 */
	public void convert(View v){
		String input = inputField.getText().toString();
		// Read from the spinner on each call, so no field has to be kept in step with the
		// selection.
		int selectedPosition = unitSpinner.getSelectedItemPosition();

        double value = 0;

        // Input that fails NumberUtils.isNumeric leaves value at 0, so every row then shows the
        // result for zero.
        if (NumberUtils.isNumeric(input))
            value = Double.parseDouble(input);

		k.i volume;

        // Position i calls the same method that updateResults reads back for row i. For example,
        // position 4 calls b(value) and row 4 is filled from result.b(). Position 15 calls
        // g(value) and row 15 reads result.g(). Both sides must change together when a unit is
        // added or reordered.
        if (selectedPosition == 0)
            volume =  new k.i().p(value);
        else if (selectedPosition == 1)
            volume =  new k.i().o(value);
        else if (selectedPosition == 2)
            volume =  new k.i().n(value);
        else if (selectedPosition == 3)
            volume =  new k.i().m(value);
        else if (selectedPosition == 4)
            volume =  new k.i().b(value);
        else if (selectedPosition == 5)
            volume =  new k.i().a(value);
        else if (selectedPosition == 6)
            volume =  new k.i().d(value);
        else if (selectedPosition == 7)
            volume = new k.i().c(value);
        else if (selectedPosition == 8)
            volume =  new k.i().j(value);
        else if (selectedPosition == 9)
            volume =  new k.i().i(value);
        else if (selectedPosition == 10)
            volume =  new k.i().l(value);
        else if (selectedPosition == 11)
            volume = new k.i().k(value);
        else if (selectedPosition == 12)
            volume =  new k.i().f(value);
        else if (selectedPosition == 13)
            volume =  new k.i().e(value);
        else if (selectedPosition == 14)
            volume =  new k.i().h(value);
        else if (selectedPosition == 15)
            volume = new k.i().g(value);
        else {
            // Positions past 15 go to the base class and return early, leaving result and the rows
            // as they were.
            onUnknownUnit();
            return;
        }
		result = volume;
		updateResults(result);

	}
	@Override
	public final int getThemeId() {
        return App.getThemeId(this);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_convert);
		setTitle(getString(R.string.volume));
		// The precision setting turns into the format pattern that every row uses from here on.
		numberFormat = NumberUtils.getPattern(App.getPrecision(this));
		// The order of this array fixes the spinner positions tested in convert and the row
		// indexes written in updateResults, so reordering it means updating both.
		String[] conversions = {"Teaspoons US", "Teaspoons UK", "Tablespoons US", "Tablespoons UK", "Cups US",
                "Cups UK", "Fluid Ounces US", "Fluid Ounces UK", "Pints US", "Pints UK", "Quarts US",
                "Quarts UK", "Gallons US", "Gallons UK", "Milliliters", "Liters"};

		displayItems = new ArrayList<String>(Arrays.asList(conversions));
		// Reassigning the static list means that the most recently created activity supplies the
		// labels.
		units = new ArrayList<String>(Arrays.asList(conversions));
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
		inputField.addTextChangedListener(new VolumeInputWatcher(inputField));

		unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View v, int position,
					long id) {
				// convert looks up the position itself, so the listener only forwards the event.
				VolumeActivity.this.convert(v);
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
				ClipboardManager clipboard =  (ClipboardManager) VolumeActivity.this.getSystemService(CLIPBOARD_SERVICE);

				ClipData clip;
				clip = ClipData.newPlainText(VolumeActivity.this.getString(R.string.num), String.valueOf(data));
				if (clipboard != null)
				{
					clipboard.setPrimaryClip(clip);
					// -1 is Snackbar.LENGTH_SHORT.
					Snackbar.make(v, VolumeActivity.this.getString(R.string.copy) + separator + data + " " + VolumeActivity.this.getString(R.string.clipboard), -1).show();
				}
			}
		});

		listV.setLongClickable(true);
		listV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			        int position, long arg3) {

				// If the position changes, the spinner listener fires and convert recomputes all
				// rows for the pressed unit.
				VolumeActivity.this.unitSpinner.setSelection(position, true);
				VolumeActivity.this.onUnitSelected(units.get(position));
				return true;
			}
		});
	}
	
	/**
	 * Overwrites rows 0 to 15 with set. This relies on displayItems already holding sixteen
	 * entries, and on units listing labels in the same order as the getters below.
	 */
	private void updateResults(k.i result) {
		// Teaspoons US
		displayItems.set(0, NumberUtils.format(result.p(), numberFormat)+separator+ units.get(0));

		// Teaspoons UK
		displayItems.set(1, NumberUtils.format(result.o(), numberFormat)+separator+ units.get(1));

		// Tablespoons US
		displayItems.set(2, NumberUtils.format(result.n(), numberFormat)+separator+ units.get(2));

		// Tablespoons UK
		displayItems.set(3, NumberUtils.format(result.m(), numberFormat)+separator+ units.get(3));

		// Cups US
		displayItems.set(4, NumberUtils.format(result.b(), numberFormat)+separator+ units.get(4));

		// Cups UK
		displayItems.set(5, NumberUtils.format(result.a(), numberFormat)+separator+ units.get(5));

		// Fluid Ounces US
		displayItems.set(6, NumberUtils.format(result.d(), numberFormat)+separator+ units.get(6));

		// Fluid Ounces UK
		displayItems.set(7, NumberUtils.format(result.c(), numberFormat)+separator+ units.get(7));

		// Pints US
		displayItems.set(8, NumberUtils.format(result.j(), numberFormat)+separator+ units.get(8));

		// Pints UK
		displayItems.set(9, NumberUtils.format(result.i(), numberFormat)+separator+ units.get(9));

		// Quarts US
		displayItems.set(10, NumberUtils.format(result.l(), numberFormat)+separator+ units.get(10));

		// Quarts UK
		displayItems.set(11,NumberUtils.format(result.k(), numberFormat)+separator+ units.get(11));

		// Gallons US
		displayItems.set(12, NumberUtils.format(result.f(), numberFormat)+separator+ units.get(12));

		// Gallons UK
		displayItems.set(13, NumberUtils.format(result.e(), numberFormat)+separator+ units.get(13));

		// Milliliters
		displayItems.set(14, NumberUtils.format(result.h(), numberFormat)+separator+ units.get(14));

		// Liters
		displayItems.set(15, NumberUtils.format(result.g(), numberFormat)+separator+ units.get(15));
		
		// set does not notify the adapter, so the list redraws only after this call.
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * Calls convert on each text change, so the rows follow every keystroke; convert ignores the
	 * View it is given. The before and after callbacks are empty because TextWatcher requires
	 * them.
	 */
	final class VolumeInputWatcher implements TextWatcher {

    	private View watchedView;
    	private VolumeInputWatcher(View tv) {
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

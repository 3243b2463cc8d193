/*
 * Shows a time entry field, a unit spinner and eight result rows, and recomputes every row
 * whenever the text or the spinner selection changes. onCreate builds the spinner, the rows and
 * the static unitNames list from one label array, so index i names the same unit in all three.
 * convert identifies the chosen unit by comparing the spinner's label text with unitNames. It then
 * builds a k.h from the parsed input through the matching method and passes it to updateResults,
 * which writes each formatted value into its row. Tapping a row copies its text to the clipboard,
 * and long-pressing a row selects that unit in the spinner.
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

public class TimeActivity extends BaseConverterActivity {
	/**
	 * Placed between each formatted number and its label in the rows and in the copy message.
	 */
	String separator = " ";

	ArrayList<String> displayItems = new ArrayList<String>();
	ArrayAdapter<String> listAdapter;
	k.h result;
	/**
	 * Class-wide labels that onCreate reassigns. convert, updateResults and the long-press handler
	 * index into it, so it needs eight entries before any of them runs.
	 */
	static ArrayList<String> unitNames = new ArrayList<String>();
	private EditText inputField;
	private Spinner unitSpinner;
	/**
	 * Placeholder pattern, replaced in onCreate by one built from the precision setting.
	 */
	private String numberFormat = "#0.";

	@Override
	public final int getThemeId() {
		return App.getThemeId(this);
	}

	public void convert(View v){
		// The unit is taken from the label the spinner shows, not from its position, so it only
		// matches while the spinner adapter and unitNames come from the same array.
		String unit = (String) unitSpinner.getSelectedItem();

        String input = inputField.getText().toString();

        double value = 0;

        // Input that fails NumberUtils.isNumeric leaves value at 0, so every row then shows the
        // result for zero.
        if (NumberUtils.isNumeric(input))
            value = Double.parseDouble(input);

		k.h temp;
		// Comparison is case-insensitive. Selecting "Hours" matches unitNames.get(3) and calls
		// b(value), and updateResults later fills row 3 from result.b(). The method used for a
		// unit here must match the getter read for its row.
		if (unit.equalsIgnoreCase(unitNames.get(0)))
			temp = new k.h().c(value);
		else if (unit.equalsIgnoreCase(unitNames.get(1)))
			temp = new k.h().f(value);
		else if (unit.equalsIgnoreCase(unitNames.get(2)))
			temp = new k.h().d(value);
		else if (unit.equalsIgnoreCase(unitNames.get(3)))
			temp = new k.h().b(value);
		else if (unit.equalsIgnoreCase(unitNames.get(4)))
			temp = new k.h().a(value);
		else if (unit.equalsIgnoreCase(unitNames.get(5)))
			temp = new k.h().g(value);
		else if (unit.equalsIgnoreCase(unitNames.get(6)))
			temp = new k.h().e(value);
		else if (unit.equalsIgnoreCase(unitNames.get(7)))
			temp = new k.h().h(value);
		else{
			// A label matching none of the eight goes to the base class and returns before result
			// or the rows change.
			onUnknownUnit();
			return;
		}
		result= temp;
		updateResults(result);

	}

	/**
	 * Overwrites rows 0 to 7 in place with set, which needs displayItems to already hold eight
	 * entries, as onCreate sets up.
	 */
	private void updateResults(k.h result) {
		// Milliseconds
		displayItems.set(0, NumberUtils.format(result.c(), numberFormat) + separator + unitNames.get(0));

		// Seconds
		displayItems.set(1, NumberUtils.format(result.f(), numberFormat) + separator + unitNames.get(1));

		// Minutes
		displayItems.set(2, NumberUtils.format(result.d(), numberFormat) + separator + unitNames.get(2));

		// Hours
		displayItems.set(3, NumberUtils.format(result.b(), numberFormat) + separator + unitNames.get(3));

		// Days
		displayItems.set(4, NumberUtils.format(result.a(), numberFormat) + separator + unitNames.get(4));

		// Weeks
		displayItems.set(5, NumberUtils.format(result.g(), numberFormat) + separator + unitNames.get(5));

		// Months
		displayItems.set(6, NumberUtils.format(result.e(), numberFormat) + separator + unitNames.get(6));

		// Years
		displayItems.set(7, NumberUtils.format(result.h(), numberFormat) + separator + unitNames.get(7));
		// set does not notify the adapter, so the list redraws only after this call.
		listAdapter.notifyDataSetChanged();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_convert);
		setTitle(getString(R.string.time));
		numberFormat = NumberUtils.getPattern(App.getPrecision(this));
		String[] conversions = {"Milliseconds", "Seconds", "Minutes",
								"Hours", "Days", "Weeks", "Months", "Years"};
		displayItems = new ArrayList<String>(Arrays.asList(conversions));
		// The spinner adapter and displayItems are built from this same array, which keeps label,
		// row and spinner position aligned.
		TimeActivity.unitNames = new ArrayList<>(Arrays.asList(conversions));
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, conversions);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unitSpinner = (Spinner) findViewById(R.id.spinner);
		unitSpinner.setAdapter(adapter);

		ListView listV = (ListView) findViewById(R.id.listview);
		listAdapter = new ArrayAdapter<String>(this, 
				android.R.layout.simple_list_item_1, displayItems);
		listV.setAdapter(listAdapter);

		inputField = (EditText) findViewById(R.id.input);
		inputField.addTextChangedListener(new TimeInputWatcher(inputField));

		unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// No position is saved here, because convert reads the selected item from the
				// spinner itself.
				TimeActivity.this.convert(arg1);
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
				ClipboardManager clipboard = (ClipboardManager) TimeActivity.this.getSystemService(CLIPBOARD_SERVICE);

				ClipData clip;
				clip = ClipData.newPlainText(TimeActivity.this.getString(R.string.num), String.valueOf(data));
				if (clipboard != null)
				{
					clipboard.setPrimaryClip(clip);
					// -1 is Snackbar.LENGTH_SHORT.
					Snackbar.make(v, TimeActivity.this.getString(R.string.copy) + separator + data + " " + TimeActivity.this.getString(R.string.clipboard), -1).show();
				}
			}
		});

		listV.setLongClickable(true);
		listV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			        int position, long arg3) {

				// If the position changes, the spinner listener fires and convert recomputes all
				// rows for that unit.
				TimeActivity.this.unitSpinner.setSelection(position, true);
				TimeActivity.this.onUnitSelected(unitNames.get(position));
				return true;
			}
		});
	}

    /**
     * Recomputes on every edit by calling convert, which ignores its View argument. The empty
     * callbacks exist only because TextWatcher declares them.
     */
    final class TimeInputWatcher implements TextWatcher {

    	private View watchedView;
    	private TimeInputWatcher(View tv) {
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

/*
 * Converts one temperature into Fahrenheit, Celsius and Kelvin, shown as three rows in a ListView.
 * The rows live in the results list behind resultAdapter. onCreate inserts three placeholder rows,
 * so convert can overwrite positions 0 to 2 and then notify the adapter. convert runs after every
 * text change and on every spinner selection, using the chosen unit label and the input. Input
 * that Double.parseDouble rejects, empty text included, is converted as 0.
 */
package com.jalretro.converter.Activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalretro.converter.R;

import java.util.ArrayList;

public class TempConvertActivity  extends AppCompatActivity {

    /**
     * convert compares these exact labels, ignoring case, so a label changed here must also be
     * changed in its branches.
     */
    String[] units = {"°F", "°C", "°K"};
    /**
     * The 3 is only a capacity. The list stays empty until onCreate inserts rows, and set on an
     * empty list throws IndexOutOfBoundsException.
     */
    ArrayList<String> results = new ArrayList<>(3);
    private Spinner unitSpinner;
    private EditText inputField;
    ArrayAdapter<String> resultAdapter;

    private boolean isNumeric(String s){
        try{
            Double.parseDouble(s);
            return true;
        }catch (NumberFormatException ne){
            return false;
        }
    }

    /**
     * Hides the soft keyboard or asks to show it for the focused view, and does nothing when no
     * view has focus.
     */
    private void updateSoftInput(boolean hide){
        View view = getCurrentFocus();
        InputMethodManager inputMethodManager;
        if(hide){
            if(view != null){
                inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                assert inputMethodManager != null;
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
                return;
            }
        }
        else if(view != null){
            inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            assert inputMethodManager != null;
            inputMethodManager.showSoftInput(view, 1);
        }
    }

    /**
     * Each branch converts the input to all three scales and rounds each to four decimals, by
     * multiplying by 10000, rounding and dividing back. For example, 100 °C gives 212.0 °F, 100.0
     * °C and 373.15 °K.
     */
    public void convert(View view){

        String selected = (String)unitSpinner.getSelectedItem();
        String input = inputField.getText().toString();
        // Bare unit names are written first and remain only if the label matches no branch.
        results.set(0, "°F");
        results.set(1, "°C");
        results.set(2, "°K");
        double in = 0.0;
        if(isNumeric(input)){
            double d = Double.parseDouble(input);
            in = d;
        }
        if(selected.equalsIgnoreCase("°C")){
            // From Celsius, F = C * 1.8 + 32 and K = C + 273.15.
            double Ftemp = ((in * 1.8D) + 32.0);
            double Ctemp = in;
            double Ktemp = (in + 273.15D);
            results.set(0, (new StringBuilder()).append(" ").append((double)Math.round(Ftemp * 10000D) / 10000D).append(" °F").toString());
            results.set(1, (new StringBuilder()).append(" ").append((double)Math.round(Ctemp * 10000D) / 10000D).append(" °C").toString());
            results.set(2, (new StringBuilder()).append(" ").append((double)Math.round(Ktemp * 10000D) / 10000D).append(" °K").toString());
        }else if(selected.equalsIgnoreCase("°F")){
            // 5 / 9D divides in double, not int, so 212 °F gives 100.0 °C and 373.15 °K.
            double Ctemp = (in - 32D) * (5 / 9D);
            double Ktemp = (Ctemp + 273.15D);
            double Ftemp = in;
            results.set(0, (new StringBuilder()).append(" ").append((double)Math.round(Ftemp * 10000D) / 10000D).append(" °F").toString());
            results.set(1, (new StringBuilder()).append(" ").append((double)Math.round(Ctemp * 10000D) / 10000D).append(" °C").toString());
            results.set(2, (new StringBuilder()).append(" ").append((double)Math.round(Ktemp * 10000D) / 10000D).append(" °K").toString());
        }else if(selected.equalsIgnoreCase("°K")){
            // From Kelvin, F = K * 1.8 - 459.67 and C = K - 273.15, so 300 °K gives 80.33 °F and
            // 26.85 °C.
            double Ftemp = in * 1.8D - 459.67D;
            double Ctemp = in - 273.15D;
            double Ktemp = in;
            if(in == 0.0D){
                Ftemp = -459.67D;
                Ctemp = -273.15D;
            }
            results.set(0, (new StringBuilder()).append(" ").append((double)Math.round(Ftemp * 10000D) / 10000D).append(" °F").toString());
            results.set(1, (new StringBuilder()).append(" ").append((double)Math.round(Ctemp * 10000D) / 10000D).append(" °C").toString());
            results.set(2, (new StringBuilder()).append(" ").append((double)Math.round(Ktemp * 10000D) / 10000D).append(" °K").toString());
        }else{
            // An unmatched label shows a toast and returns before the adapter is notified.
            Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
            return;
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConf){
        super.onConfigurationChanged(newConf);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp_convert);
        ArrayAdapter<String> categoriesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, units);
        categoriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner = (Spinner)findViewById(R.id.spinner);
        unitSpinner.setAdapter(categoriesAdapter);
        ListView resultList = (ListView)findViewById(R.id.listview);
        // The adapter wraps the results list itself, so set calls in convert show up after
        // notifyDataSetChanged.
        resultAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results);
        resultList.setAdapter(resultAdapter);
        inputField = (EditText)findViewById(R.id.input);
        inputField.addTextChangedListener(new InputWatcher(inputField));
        setTitle(getString(R.string.temperature_activity));
        // Placeholder rows so that convert() can replace each position
        resultAdapter.insert("1", 0);
        resultAdapter.insert("2", 1);
        resultAdapter.insert("3", 2);
        // Changing the unit converts the current input again, so the rows follow the new unit
        // without retyping.
        unitSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
                convert(view);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterview){}
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == android.R.id.home){
            updateSoftInput(true);
            super.onBackPressed();
        }
        return true;
    }

    /**
     * Converts in afterTextChanged, once the Editable holds the new text. The stored view is only
     * passed on to convert.
     */
    private class InputWatcher  implements TextWatcher {

        private View view;
        private InputWatcher(View view){
            super();
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable s){
            convert(view);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after){

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count){

        }
    }
}

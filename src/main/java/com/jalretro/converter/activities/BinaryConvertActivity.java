/*
 * Converts a number typed by the user between binary and decimal, and shows the result as the text
 * changes. A spinner offers the labels "Binary" and "Decimal". Picking one clears the input and
 * sets the input mode. In Binary mode, on-screen 0, 1 and delete buttons appear, the soft keyboard
 * is hidden, and filters allow only 0, 1 and space, up to 15 characters. In Decimal mode only the
 * 15-character cap applies and the keyboard is shown. Each text change of at most 15 characters
 * runs convert, which writes to resultView, and tapping the result copies it to the clipboard.
 */
package com.jalretro.converter.Activities;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalretro.converter.R;

public class BinaryConvertActivity extends AppCompatActivity {

    private Spinner spinner;
    private EditText inputField;
    /**
     * Index of the spinner item last chosen; 0 is "Binary" because of the label order built in
     * onCreate.
     */
    private int selectedPosition;
    private Button zeroButton;
    private Button oneButton;
    /**
     * Used by the delete button's touch handler to tell a completed single tap apart from other
     * touch events.
     */
    private GestureDetector gestureDetector;
    private TextView resultView;
    private ImageButton backButton;

    /**
     * Builds the digits by prepending number % 2 and halving until zero, e.g. 6 gives remainders
     * 0, 1, 1 and so "110". Zero and every negative number return "0", since the loop only runs
     * for positive values.
     */
    private String toBinary(long number){
        String s = "";
        if(number <= 0L){
            s = "0";
        }
        while(number > 0L) {
            s = (new StringBuilder()).append(number % 2L).append(s).toString();
            number /= 2L;
        }
        return s;
    }

    /**
     * True when Double.parseDouble accepts the text, so "-2.5" or "1e3" count as numeric; empty
     * text fails to parse and gives false.
     */
    private boolean isNumeric(String s){
        try{
            Double.parseDouble(s);
            return true;
        }catch (NumberFormatException ne){
            return false;
        }
    }

    /**
     * Only a non-empty string of 0s and 1s that does not start with "0" is parsed, e.g. "1010"
     * gives "10". Anything else, including "0", "01" or text with spaces, gives "0". A 15-digit
     * value, the input field's cap, is at most 32767, so it fits in an int.
     */
    private String binaryToDecimal(String s){
        String ret = "0";
        if(s.matches("[01]+") && (!s.startsWith("0"))){
            ret = String.valueOf(Integer.parseInt(s, 2));
        }
        return ret;
    }

    /**
     * Acts on whichever view has focus and does nothing when none has. Hiding uses flag 2
     * (HIDE_NOT_ALWAYS) and showing uses flag 1 (SHOW_IMPLICIT).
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
     * Decimal input is parsed as a long and written in binary ("10" gives "1010"). Binary input
     * goes through binaryToDecimal. Empty input, decimal input that is no whole number (a lone
     * "-" or "."), or a spinner label other than these two, shows "0".
     */
    public void convert(View view){
        String selected = (String)spinner.getSelectedItem();
        String input = inputField.getText().toString();
        if(isNumeric(input)){
            Double.parseDouble(input);
        }
        if(selected.equalsIgnoreCase("Decimal") && !input.isEmpty()){
            try {
                // Negative decimal input parses, but toBinary turns it into "0", so "-5" shows
                // "0".
                selected = toBinary(Long.parseLong(input));
            } catch (NumberFormatException e) {
                selected = "0";
            }
        }else if(selected.equalsIgnoreCase("Binary") && !input.isEmpty()){
            selected = String.valueOf(binaryToDecimal(input));
        } else {
            selected = "0";
        }
        resultView.setText(selected);
    }

    @Override
    public void onConfigurationChanged(Configuration newConf){
        super.onConfigurationChanged(newConf);
    }

    /**
     * Builds the spinner, finds the views and attaches the listeners. The Binary or Decimal setup
     * of the input is done only inside onItemSelected below.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.binary_convert);
        // Keep these exact texts and this order: convert compares the labels and onItemSelected
        // treats position 0 as Binary.
        String[] units = {"Binary", "Decimal"};
        ArrayAdapter<String> categoriesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, units);
        categoriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner = (Spinner)findViewById(R.id.spinner_from);
        spinner.setAdapter(categoriesAdapter);
        inputField = (EditText)findViewById(R.id.editText_from);
        resultView = (TextView)findViewById(R.id.text_to);
        zeroButton = (Button)findViewById(R.id.b0);
        oneButton = (Button)findViewById(R.id.b1);
        gestureDetector = new GestureDetector(this, new TapListener());
        backButton = (ImageButton)findViewById(R.id.back);
        // The watcher recomputes the result on each edit, so no convert button is needed.
        inputField.addTextChangedListener(new InputWatcher(inputField));
        spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
                // Clearing first keeps digits typed for one base from being read as the other. It
                // also fires the watcher, which resets the result to "0".
                inputField.setText("");
                selectedPosition = spinner.getSelectedItemPosition();
                // Applied only in the Decimal branch; the Binary branch builds its own cap
                // alongside the digit filter.
                InputFilter filter = new android.text.InputFilter.LengthFilter(15);
                if(BinaryConvertActivity.this.selectedPosition == 0) {
                    // Binary input: use the on-screen 0/1 keys instead of the soft keyboard
                    BinaryConvertActivity.this.zeroButton.setVisibility(View.VISIBLE);
                    BinaryConvertActivity.this.oneButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                    updateSoftInput(true);
                    BinaryConvertActivity.this.inputField.setShowSoftInputOnFocus(false);
                    // A leading zero is refused. On empty input the warning is shown and "1" is
                    // entered instead, so the text never starts with 0, as binaryToDecimal
                    // requires.
                    BinaryConvertActivity.this.zeroButton.setOnClickListener(new android.view.View.OnClickListener(){
                        @Override
                        public void onClick(View view){
                            String input = inputField.getText().toString();
                            if(!input.isEmpty()){
                                inputField.setText((new StringBuilder()).append(input).append("0").toString());
                            }else{
                                Toast.makeText(BinaryConvertActivity.this, R.string.zero_warning, Toast.LENGTH_SHORT).show();
                                inputField.setText("1");
                            }
                            // Moves the cursor to the end after setText, so the next digit and the
                            // delete button act at the end of the text.
                            inputField.setSelection(inputField.getText().length());
                        }
                    });
                    BinaryConvertActivity.this.oneButton.setOnClickListener(new android.view.View.OnClickListener(){
                        @Override
                        public void onClick(View view){
                            String input = inputField.getText().toString();
                            inputField.setText((new StringBuilder()).append(input).append("1").toString());
                            inputField.setSelection(inputField.getText().length());
                        }
                    });
                    BinaryConvertActivity.this.backButton.setOnTouchListener(new android.view.View.OnTouchListener(){
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            // A touch the detector reports as a single tap is sent as a delete key
                            // press. Every other touch event but the press that starts a tap
                            // removes the character before the cursor directly and returns false.
                            if (gestureDetector.onTouchEvent(event)) {
                                inputField.dispatchKeyEvent(new KeyEvent(0, KeyEvent.KEYCODE_DEL));
                                return true;
                            }
                            else {
                                // Delete the character before the cursor
                                int start = inputField.getSelectionStart();
                                if (start > 0 && event.getAction() != MotionEvent.ACTION_DOWN) {
                                    inputField.setText(inputField.getText().delete(start - 1, start));
                                    // Puts the cursor back where the removed character was, since
                                    // the text was replaced.
                                    inputField.setSelection(start - 1);
                                }
                                return false;
                            }
                        }
                    });
                    // Two filters: the 15-character cap and one that lets through only 0, 1 and
                    // space.
                    InputFilter[] lengthFilter = new InputFilter[2];
                    lengthFilter[0] = new android.text.InputFilter.LengthFilter(15);
                    lengthFilter[1] = new android.text.InputFilter(){
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            // An empty source is a deletion, so it always passes.
                            if(source.equals("")){
                                return source;
                            }
                            String input = source.toString();
                            // Inserted text with any other character is dropped whole; pasting
                            // "102" inserts nothing.
                            if(input.matches("[01 ]+")){
                                return source;
                            }else{
                                return "";
                            }
                        }
                    };
                    inputField.setFilters(lengthFilter);
                }else{
                    // Swapping in only the length cap removes the binary digit filter, so any
                    // keyboard character can be typed. convert then shows "0" for text
                    // Long.parseLong rejects.
                    inputField.setFilters(new InputFilter[]{filter});
                    BinaryConvertActivity.this.zeroButton.setVisibility(View.GONE);
                    BinaryConvertActivity.this.oneButton.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    updateSoftInput(false);
                    BinaryConvertActivity.this.inputField.setShowSoftInputOnFocus(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterview){}
        });
        // Copies whatever result text is currently shown and confirms it with a toast naming the
        // number.
        resultView.setOnClickListener(new android.view.View.OnClickListener(){

            @Override
            public void onClick(View view){
                String num = resultView.getText().toString();
                ClipboardManager clipboardManager = (ClipboardManager)BinaryConvertActivity.this.getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(BinaryConvertActivity.this.getString(R.string.num), num);
                if(clipboardManager != null){
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(BinaryConvertActivity.this, BinaryConvertActivity.this.getString(R.string.copy) + " " + num + " " + BinaryConvertActivity.this.getString(R.string.clipboard), Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * The home (up) button hides the keyboard before leaving. Every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if(item.getItemId() == android.R.id.home){
            updateSoftInput(true);
            super.onBackPressed();
        }
        return true;
    }

    /**
     * Returning true from onSingleTapUp makes the detector's onTouchEvent return true for the
     * release that ends a single tap.
     */
    private class TapListener extends android.view.GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e){
            return true;
        }

    }

    /**
     * Runs convert while the text is at most 15 characters, so longer text leaves the last result
     * on screen. The stored view is only handed on to convert, which does not read it.
     */
    private class InputWatcher implements TextWatcher {
        private View view;
        private InputWatcher(View view){
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable s){}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after){}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count){
            if(inputField.getText().toString().length() <= 15){
                convert(view);
            }
        }
    }
}

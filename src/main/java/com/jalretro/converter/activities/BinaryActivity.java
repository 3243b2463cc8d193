/*
 * Converts a whole number between binary, decimal, hexadecimal and octal and lists all four forms.
 * Picking an input base in the spinner clears the field and installs that base's character filter
 * and input setup. In binary mode it also shows on-screen 0, 1 and delete buttons in place of the
 * soft keyboard. Each text change up to maxLength calls convert, which parses the text with
 * Converters.NumberBase in the chosen base and rewrites four prefixed rows; parse errors are shown
 * as a toast. Tapping a row copies it, and long-pressing a row switches the input base to that
 * row's base.
 */
package com.jalretro.converter.Activities;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalretro.converter.R;
import com.jalretro.converter.Utils.App;
import com.jalretro.converter.Utils.BaseConverterActivity;
import com.converter.units.Converters;

import java.util.ArrayList;
import java.util.Arrays;

public class BinaryActivity extends BaseConverterActivity {

    private EditText inputField;
    private Spinner baseSpinner;
    private Button zeroButton, oneButton;
    private ImageButton backButton;
    /**
     * Tells a single tap on the delete button apart from its other touch events; see
     * SingleTapListener.
     */
    private GestureDetector gestureDetector;
    /**
     * Index of the current input base in baseNames; set by the spinner listener and by convert,
     * and read by onResume.
     */
    private int modeIndex;
    /**
     * Base names in spinner order, used by the long-press handler; static, so every instance
     * shares it, and onCreate replaces it.
     */
    static ArrayList<String> unitLabels = new ArrayList<>();
    ArrayList<String> displayItems = new ArrayList<>();
    ArrayAdapter<String> listAdapter;
    /**
     * This order fixes the meaning of each index for the spinner, modeIndex, the rows and
     * prefixes.
     */
    String[] baseNames = { "Binary", "Decimal", "Hexadecimal", "Octal"};
    /**
     * Row i's label for base i; the same array also seeds the four rows before any conversion.
     */
    String[] prefixes = {"BIN:", "DEC:", "HEX:", "OCT:"};
    Converters.NumberBase result;
    /**
     * Maximum input length, enforced by every mode's LengthFilter and checked again by the text
     * watcher.
     */
    int maxLength = 30;
    String separator=" ";

    @Override
    public final int getThemeResId() {
        return App.getThemeResId(this);
    }

    /**
     * Fills the four rows in baseNames order from one NumberBase, each as its prefix, a space and
     * the getter's text, then notifies the adapter because the list was changed in place.
     */
    private void showResults(Converters.NumberBase value){
        displayItems.set(0, prefixes[0]+" "+value.getBinary());
        displayItems.set(1, prefixes[1]+" "+value.getDecimal());
        displayItems.set(2, prefixes[2]+" "+value.getHex());
        displayItems.set(3, prefixes[3]+" "+value.getOctal());
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Parses the text in the base at the spinner position and shows all four forms. Each branch
     * catches any exception from its setter and shows it in a toast; for decimal, hex and octal
     * the toast also appends the text length. An empty field leaves the earlier rows unchanged.
     */
    public void convert(View v) {
        baseSpinner.getSelectedItem();
        String valueFrom = inputField.getText().toString();
        modeIndex = baseSpinner.getSelectedItemPosition();
        if (com.jalretro.converter.Utils.NumberUtils.isNumeric(valueFrom.toString())) {
            Double.parseDouble(valueFrom);
        }

        // Skipping empty text means that clearing the field, as the spinner listener does, neither
        // fails nor wipes the shown results.
        if (!valueFrom.isEmpty()) {
            if (modeIndex == 0) {
                try {
                    Converters.NumberBase data = new Converters.NumberBase().setBinary(valueFrom);
                    result = data;
                    showResults(result);
                } catch (Exception error) {
                    Toast.makeText(BinaryActivity.this, "Error " + error, Toast.LENGTH_SHORT).show();
                }

            } else if (modeIndex == 1) {
                try {
                    Converters.NumberBase data = new Converters.NumberBase().setDecimal(valueFrom);
                    result = data;
                    showResults(result);

                } catch (Exception error) {
                    Toast.makeText(BinaryActivity.this, "Error " + error + inputField.getText().toString().length(), Toast.LENGTH_SHORT).show();
                }

            } else if (modeIndex == 2) {
                try {
                    Converters.NumberBase data = new Converters.NumberBase().setHex(valueFrom);
                    result = data;
                    showResults(result);

                } catch (Exception error) {
                    Toast.makeText(BinaryActivity.this, "Error " + error + inputField.getText().toString().length(), Toast.LENGTH_SHORT).show();
                }


            } else if (modeIndex == 3) {
                try {
                    Converters.NumberBase data = new Converters.NumberBase().setOctal(valueFrom);
                    result = data;
                    showResults(result);

                } catch (Exception error) {
                    Toast.makeText(BinaryActivity.this, "Error " + error + inputField.getText().toString().length(), Toast.LENGTH_SHORT).show();
                }


            }else onInvalidSelection();

        }

    }

    /**
     * Reconverts on each text change, but text longer than maxLength is not converted: with a
     * limit of 30, 30 characters still convert while 31 return early.
     */
    final class InputTextWatcher implements TextWatcher {

        private View targetView;

        private InputTextWatcher(View targetView) {
            this.targetView = targetView;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (inputField.getText().toString().length() > maxLength) {
                return;
            }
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
     * onSingleTapUp returns true, so gestureDetector.onTouchEvent reports true for the release
     * that completes a single tap; the delete button uses that to send exactly one DEL key.
     */
    final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.binary_convert);
        setTitle(getString(R.string.binary_activity));

        // Separate copies: unitLabels keeps the base names for long-press, and displayItems starts
        // as the bare prefixes so all four slots exist before showResults sets them.
        unitLabels = new ArrayList<>(Arrays.asList(baseNames));
        displayItems = new ArrayList<>(Arrays.asList(prefixes));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, baseNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        baseSpinner = (Spinner) findViewById(R.id.spinner_from);
        ListView listView = (ListView) findViewById(R.id.listview);
        baseSpinner.setAdapter(dataAdapter);
        inputField = (EditText) findViewById(R.id.editText_from);
        zeroButton = (Button) findViewById(R.id.b0);
        oneButton = (Button) findViewById(R.id.b1);

        gestureDetector = new GestureDetector(this, new SingleTapListener());
        backButton = (ImageButton) findViewById(R.id.back);

        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, displayItems);
        listView.setAdapter(listAdapter);


        inputField.addTextChangedListener(new InputTextWatcher(inputField));

        // Each new base clears the field first; that clear fires the watcher, and convert ignores
        // empty text. The filter arrays are rebuilt on every selection, but only the one for the
        // chosen base is installed. Each filter lets a deletion through (empty source) and
        // otherwise accepts or drops the whole inserted chunk. In decimal mode, for example, "42"
        // is kept while "4x" inserts nothing.
        baseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                inputField.setText("");
                modeIndex = baseSpinner.getSelectedItemPosition();
                // Despite its name, this array is the octal filter: digits 0 to 7 only.
                final InputFilter[] lengthFilter = { new InputFilter.LengthFilter(maxLength),
                        new InputFilter(){
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
                                if (source.equals(""))
                                    return source;
                                if (source.toString().matches("^[0-7]+$")) {
                                    return source;
                                }
                                return "";
                            }
                        }
                };
                // Decimal filter: an inserted chunk must be digits, optionally led by one minus
                // sign that is followed by at least one digit in the same chunk.
                final InputFilter[] lengthFilterDec = { new InputFilter.LengthFilter(maxLength),
                        new InputFilter(){
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
                                if (source.equals(""))
                                    return source;
                                if (source.toString().matches("^-?\\d+$")) {
                                    return source;
                                }
                                return "";
                            }
                        }
                };

                // Hex filter: accepts either letter case, so lowercase typed text is kept as
                // typed.
                final InputFilter[] lengthFilterHex = { new InputFilter.LengthFilter(maxLength),
                        new InputFilter(){
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
                                if (source.equals(""))
                                    return source;
                                if (source.toString().matches("^[0-9A-Fa-f]+$")) {
                                    return source;
                                }
                                return "";
                            }
                        }
                };
                // Binary mode: input comes from the on-screen buttons, so the soft keyboard is
                // hidden and stops opening on focus while the field keeps focus for the cursor.
                if (modeIndex == 0) {
                    com.jalretro.converter.Utils.NumberUtils.hideKeyboard(BinaryActivity.this);
                    zeroButton.setVisibility(View.VISIBLE);
                    oneButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                    inputField.requestFocus();
                    inputField.setShowSoftInputOnFocus(false);

                    // A zero may not come first: on an empty field this warns and enters "1"
                    // instead, so empty becomes "1" and "1" then becomes "10". Because setText
                    // puts the cursor back at the start, it is moved to the end afterwards.
                    zeroButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String curStr = inputField.getText().toString();
                            if(!curStr.isEmpty()) {
                                inputField.setText(curStr + "0");
                            } else {
                                Snackbar.make(findViewById(android.R.id.content), R.string.zero_warning , -1).show();
                                inputField.setText("1");
                            }
                            inputField.setSelection(inputField.getText().length());
                        }
                    });
                    oneButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String curStr = inputField.getText().toString();
                            inputField.setText(curStr + "1");
                            inputField.setSelection(inputField.getText().length());
                        }
                    });
                    // A completed single tap sends one DEL key press, which removes the character
                    // before the cursor. Other events except the initial press, for example
                    // movement while the button is held, take the manual delete below. Returning
                    // false leaves those events to the button's normal handling.
                    backButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (gestureDetector.onTouchEvent(event)) {
                                inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                                return true;
                            }
                            int cursorPosition = inputField.getSelectionStart();
                            if (cursorPosition > 0 && event.getAction() != MotionEvent.ACTION_DOWN) {
                                // Every other touch event but the press that starts a tap removes
                                // the character before the cursor.
                                // setText resets the cursor, so it is put back one place left.
                                inputField.setText(inputField.getText().delete(cursorPosition- 1, cursorPosition));
                                inputField.setSelection(cursorPosition - 1);

                            }
                            return false;
                        }
                    });
                    // Binary filter: only 0, 1 and spaces, limited to maxLength. Button input
                    // passes through it as well, because setText runs the field's filters.
                    inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength),
                            new InputFilter() {
                                @Override
                                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                    if (source.equals("")) // for backspace
                                        return source;
                                    if (source.toString().matches("[01 ]+")) {
                                        return source;
                                    }
                                    return "";
                                }
                            }
                            });
                    inputField.setHint("0-1");

                } else if(modeIndex == 1)   {
                    com.jalretro.converter.Utils.NumberUtils.hideKeyboard(BinaryActivity.this);
                    inputField.setFilters(lengthFilterDec);
                    inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    zeroButton.setVisibility(View.GONE);
                    oneButton.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    inputField.setHint("0-9");
                    inputField.setShowSoftInputOnFocus(true);
                    com.jalretro.converter.Utils.NumberUtils.showKeyboard(BinaryActivity.this);
                }
                else if(modeIndex == 2) {
                    com.jalretro.converter.Utils.NumberUtils.hideKeyboard(BinaryActivity.this);
                    inputField.setFilters(lengthFilterHex);
                    inputField.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS|InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    inputField.setHint("A-F & 0-9");
                    zeroButton.setVisibility(View.GONE);
                    oneButton.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    inputField.setShowSoftInputOnFocus(true);
                    com.jalretro.converter.Utils.NumberUtils.showKeyboard(BinaryActivity.this);
                }

                else if(modeIndex == 3) {
                    com.jalretro.converter.Utils.NumberUtils.hideKeyboard(BinaryActivity.this);
                    inputField.setFilters(lengthFilter);
                    inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    zeroButton.setVisibility(View.GONE);
                    oneButton.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    inputField.setHint("0-7");
                    inputField.setShowSoftInputOnFocus(true);
                    com.jalretro.converter.Utils.NumberUtils.showKeyboard(BinaryActivity.this);
                }
                else onInvalidSelection();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        listView.setClickable(true);
        // Copies the tapped row, prefix included, as plain text; the confirmation Snackbar (-1 is
        // LENGTH_SHORT) is shown only when the clipboard service exists.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String str = (String) parent.getItemAtPosition(position);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(BinaryActivity.this.getString(R.string.num), String.valueOf(str));
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        Snackbar.make(view, BinaryActivity.this.getString(R.string.copy) + " " + str + " " + BinaryActivity.this.getString(R.string.clipboard), -1).show();}
            }
        });
        listView.setLongClickable(true);
        // Row positions match spinner positions because prefixes follow baseNames order. Choosing
        // a different base fires the spinner listener, which clears the field and switches the
        // input mode.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View v, int position, long id)
            {
                baseSpinner.setSelection(position,true);
                showSelectedUnit(unitLabels.get(position));
                return true;
            }
        });

    }

    /**
     * When the screen returns in binary mode, the soft keyboard stays hidden, since input comes
     * from the on-screen buttons.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(modeIndex == 0){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

}

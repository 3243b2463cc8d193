/*
 * Drives a four-mode date and time calculator picked from a spinner: mode 0 gives the difference
 * between two dates, mode 1 adds or subtracts years, months, weeks and days to a date, mode 2
 * gives the difference between two times, and mode 3 adds or subtracts hours and minutes to a
 * time. Picker dialogs write into one shared Calendar and copy it into originalDate, endDate or
 * chosenDate, setting a matching flag. Number pickers and the radio group store offsets and a
 * plus/minus index. Every listener then calls updateResult, which reads only those fields and
 * fills the result views. A spinner change resets all picked state first, and the chosen mode can
 * be saved to preferences and read back at start.
 */
package com.jalretro.converter.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.jalretro.converter.R;
import com.jalretro.converter.utils.App;

import app.main.MainActivity;
import app.datetime.ChronoHelper;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatterBuilder;
import org.joda.time.format.PeriodFormatter;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;

/**
 * All state lives in public fields so the static helpers, which take the activity as a parameter,
 * can read and write it just as the inner listener classes do.
 */
@SuppressWarnings({"ResourceType", "MalformedFormatString"})
public class DateActivity extends MainActivity {

    // Unit labels loaded from string resources in onCreate
    public String daysUnitText, hoursUnitText, yearsUnitText, monthsUnitText, weeksUnitText,
            daySuffixText, hourUnitText, minuteUnitText,minutesUnitText, yearUnitText, monthUnitText, weekUnitText;

    public static final int defaultPosition = 0;
    public Button originalButton, endButton, chooseButton;
    public String originalDateText, endDateText, chosenDateText;
    public TextView differenceLabel, resultView, daysView, yearLabelView, monthLabelView, weekLabelView, dayLabelView;
    // Set by the picker dialogs from calendar.getTime(); resetFields sets all three to the current
    // moment, so they are non-null after it runs, and the flags below tell whether the user has
    // really picked them.
    public Date originalDate, endDate, chosenDate;
    // Shared by every picker dialog; each pick changes only some fields of it in place, so the
    // fields it leaves alone keep the values from the last pick, or from the moment of the last
    // reset.
    public Calendar calendar;
    // Offsets from the number pickers; in mode 3, monthValue holds hours and dayValue holds
    // minutes, matching the labels set for that mode.
    public int yearValue = 0, monthValue = 0, weekValue = 0, dayValue = 0;
    public boolean originalSet = false, endSet = false, chosenSet = false, is24HourFormat = true;
    // radioIndex is the checked child's position in modeGroup, where 0 adds and 1 subtracts;
    // conversionNumber comes from the launching intent and forms the preference key for the saved
    // mode.
    public int spinnerPosition, radioIndex, conversionNumber;
    public DatePickerDialog datePickerDialog;
    public Spinner modeSpinner;
    public RadioGroup modeGroup;
    public LinearLayout labelsLayout, buttonsLayout;
    public RelativeLayout resultsPanel, diffPanel, subPanel;
    public NumberPicker yearPicker, monthPicker, weekPicker, dayPicker;

    // One instance of each listener serves several views, and each one works out the source view
    // from its id.
    public final SpinnerSelectionListener spinnerListener = new SpinnerSelectionListener();
    public final ResultCopyListener copyClickListener = new ResultCopyListener();
    public final PickButtonListener pickClickListener = new PickButtonListener();
    public final PickerValueListener pickerValueListener = new PickerValueListener();
    public final ModeCheckedListener modeCheckedListener = new ModeCheckedListener();

    // Rebuilds the result text for the current spinnerPosition from the activity's fields; when
    // the needed dates are not yet set, or the mode is unknown, it returns without touching any
    // view.
    public static void updateResult(@NonNull final DateActivity activity) {
        String result = "";
        final Date _original = activity.originalDate;
        final Date _end = activity.endDate;
        final Date _chosen = activity.chosenDate;

        // Mode 0, date difference: both the original and the end date must have been picked.
        if (activity.spinnerPosition == 0) {
            if (!activity.originalSet || !activity.endSet) {
                return;
            }
            DateTime dt1 = null;
            DateTime dt2 = null;
            if (_original != null) dt1 = new DateTime(_original);
            if (_end != null) dt2 = new DateTime(_end);

            activity.differenceLabel.setText(R.string.difference);

            PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
            // Years, months, weeks and days are printed in this order, each followed by a singular
            // then a plural label. The labels carry their own surrounding spaces from onCreate.
            builder.appendYears();
            builder.appendSuffix(activity.yearUnitText, activity.yearsUnitText);

            builder.appendMonths();
            builder.appendSuffix(activity.monthUnitText, activity.monthsUnitText);

            builder.appendWeeks();
            builder.appendSuffix(activity.weekUnitText, activity.weeksUnitText);

            builder.appendDays();
            builder.appendSuffix(activity.daySuffixText, activity.daysUnitText);

            // Zero fields are left out, so a span of 1 year, 0 months and 15 days prints as "1
            // year 2 weeks 1 day " with no months part.
            builder.printZeroNever();

            PeriodFormatter pf = builder.toFormatter();
            // The standard Joda period splits the span into years, then months, then weeks, then
            // days, in the same order the formatter prints them.
            Period p = new Period(dt1, dt2);
            activity.resultView.setText(pf.print(p));

            final LocalDate originalDay = new LocalDate(_original);
            final LocalDate endDay = new LocalDate(_end);

            // Counts whole calendar days between the two local dates, with the sign removed so the
            // pick order does not matter; for example the 1st to the 15th of a month gives 14.
            final int days = Math.abs(Days.daysBetween(originalDay, endDay).getDays());
            String daysTemp = " " + activity.getString(R.string.days_date_activity) + " ";
            // Under a week the total-days line would repeat the period already shown (5 days
            // prints only as "5 days" above), so it is left empty; from 7 days on the total is
            // shown, for example "14 days ".
            if (days < 7) {
                if (days == 0) {
                    result = "";
                } else if (days < 0) {
                    result = Math.abs(days) + daysTemp;
                } else {
                    result = "";
                }
            } else {
                result = days + daysTemp;
            }
            activity.daysView.setText(result);
            activity.daysView.setVisibility(View.VISIBLE);
        } else if (activity.spinnerPosition == 1 | activity.spinnerPosition == 3) {
            if (!activity.chosenSet) {
                return;
            }
            // Starts from the picked moment, including whatever time of day the shared calendar
            // held at the time of the pick.
            DateTime dateTime = new DateTime(_chosen);
            activity.differenceLabel.setText(R.string.result_view);

            if (activity.spinnerPosition == 1) {
                // The radio child index picks between the plus and minus calls. Any other index
                // leaves result empty, and resultView is then cleared below.
                if (activity.radioIndex == 0) {
                    // Zero offsets are skipped, and the units are applied largest first; Joda
                    // keeps dates valid by moving to the last valid day, so the 31st of January
                    // plus 1 month gives the last day of February, and 1 day more then gives the
                    // 1st of March.
                    if (activity.yearValue != 0) {
                        dateTime = dateTime.plusYears(
                                activity.yearValue);
                    }
                    if (activity.monthValue != 0) {
                        dateTime = dateTime.plusMonths(
                                activity.monthValue);
                    }
                    if (activity.weekValue != 0) {
                        dateTime = dateTime.plusWeeks(
                                activity.weekValue);
                    }
                    if (activity.dayValue != 0) {
                        dateTime = dateTime.plusDays(
                                activity.dayValue);
                    }

                    // Prints the full localized date, with the ISO text as the fallback.
                    DateTimeFormatter f = DateTimeFormat.fullDate();
                    result = (f == null ? dateTime.toString(): f.print(dateTime));
                } else if (activity.radioIndex == 1) {
                    // Subtracting uses the same largest-first order, so the month step is applied
                    // before the day step.
                    if (activity.yearValue != 0) {
                        dateTime = dateTime.minusYears(
                                activity.yearValue);
                    }
                    if (activity.monthValue != 0) {
                        dateTime = dateTime.minusMonths(
                                activity.monthValue);
                    }
                    if (activity.weekValue != 0) {
                        dateTime = dateTime.minusWeeks(
                                activity.weekValue);
                    }
                    if (activity.dayValue != 0) {
                        dateTime = dateTime.minusDays(
                                activity.dayValue);
                    }
                    DateTimeFormatter f = DateTimeFormat.fullDate();
                    result = (f == null ? dateTime.toString() : f.print(dateTime));
                }
            } else {
                // Mode 3 treats the month picker as hours and the day picker as minutes; for
                // example 22:30 plus 3 and 45 gives 02:15, and the short time format drops the
                // change of day.
                if (activity.radioIndex == 0) {
                    if (activity.monthValue != 0) {
                        dateTime = dateTime.plusHours(
                                activity.monthValue);
                    }
                    if (activity.dayValue != 0) {
                        dateTime = dateTime.plusMinutes(
                                activity.dayValue);
                    }

                    DateTimeFormatter f = DateTimeFormat.shortTime();
                    result = (f == null ? dateTime.toString(): f.print(dateTime));
                } else if (activity.radioIndex == 1) {
                    if (activity.monthValue != 0) {
                        dateTime = dateTime.minusHours(
                                activity.monthValue);
                    }
                    if (activity.dayValue != 0) {
                        dateTime = dateTime.minusMinutes(
                                activity.dayValue);
                    }
                    DateTimeFormatter f = DateTimeFormat.shortTime();
                    result = (f == null ? dateTime.toString() : f.print(dateTime));
                }
            }
        } else if (activity.spinnerPosition == 2) {
            // Mode 2, time difference: both the start and the end time must have been picked.
            if (!activity.originalSet || !activity.endSet) {
                return;
            }
            DateTime dt1 = null;
            DateTime dt2 = null;
            if (_original != null) dt1 = new DateTime(_original);
            if (_end != null) dt2 = new DateTime(_end);
            activity.differenceLabel.setText(R.string.difference);

            // Time difference uses days, hours and minutes with their labels.
            PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
            builder.appendDays();
            builder.appendSuffix(activity.daySuffixText, activity.daysUnitText);

            builder.appendHours();
            builder.appendSuffix(activity.hourUnitText, activity.hoursUnitText);

            builder.appendMinutes();
            builder.appendSuffix(activity.minuteUnitText, activity.minutesUnitText);

            builder.printZeroNever();

            PeriodFormatter pf = builder.toFormatter();
            Period p = new Period(dt1, dt2);
            // For example, a start at 09:15 and an end at 17:40 print as "8 hours 25 minutes ",
            // with the zero days part left out.
            result = pf.print(p);
        } else {
            // Any other spinner position leaves every view unchanged.
            return;
        }
        // Mode 0 has already written resultView and shown daysView itself; the other modes write
        // their text here and hide the total-days line.
        if (activity.spinnerPosition != 0) {
            activity.resultView.setText(result);
            activity.daysView.setText(" ");
            activity.daysView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets fields and labels
     */
    public final void resetFields() {
        // Clears all three text views, moves every date to the present moment and clears the
        // picked flags, so updateResult shows nothing until new picks arrive; it also zeroes the
        // number pickers.
        differenceLabel.setText("");
        resultView.setText("");
        daysView.setText("");
        // A fresh Calendar also drops any date or time left by earlier picks, so the next dialog
        // opens on the current moment.
        calendar = Calendar.getInstance();
        chosenDate = calendar.getTime();
        originalDate = calendar.getTime();
        endDate = calendar.getTime();
        chosenSet = false;
        originalSet = false;
        endSet = false;
        resetPickers();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Clears the picked state after the default back handling has run.
        resetFields();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The views must be looked up before the listeners and labels below use them, and
        // setContentView must come first for findViewById to find anything.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.date_convert);
        final Context context = DateActivity.this;
        setTitle(getString(R.string.date));

        conversionNumber = getIntent().getIntExtra("CONVERSION_NUMBER", 0);
        calendar = Calendar.getInstance();

        originalButton = findViewById(R.id.original);
        endButton = findViewById(R.id.enddate);
        resultView = findViewById(R.id.result);
        daysView = findViewById(R.id.days);
        differenceLabel = findViewById(R.id.difference);

        yearPicker = findViewById(R.id.yearNumPick);
        monthPicker = findViewById(R.id.monthNumPick);
        weekPicker = findViewById(R.id.weekNumPick);
        dayPicker = findViewById(R.id.dayNumPick);
        resultsPanel = findViewById(R.id.resultsPanel);
        diffPanel = findViewById(R.id.date_diff);
        subPanel = findViewById(R.id.date_sub);
        chooseButton = findViewById(R.id.choose);

        modeGroup = findViewById(R.id.radioGroup);
        labelsLayout = findViewById(R.id.linearLabels);
        buttonsLayout = findViewById(R.id.linearButtons);

        yearLabelView = findViewById(R.id.yearLabel);
        monthLabelView = findViewById(R.id.monthLabel);
        weekLabelView = findViewById(R.id.weekLabel);
        dayLabelView = findViewById(R.id.dayLabel);
        modeSpinner = findViewById(R.id.spinner);

        List<String> list = Arrays.asList(getResources().getStringArray(R.array.date_activity_options));
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(adapter);

        // Tapping a result copies it
        resultView.setOnClickListener(copyClickListener);
        daysView.setOnClickListener(copyClickListener);

        // Sets up listeners
        modeGroup.setOnCheckedChangeListener(modeCheckedListener);
        chooseButton.setOnClickListener(pickClickListener);
        originalButton.setOnClickListener(pickClickListener);
        endButton.setOnClickListener(pickClickListener);
        modeSpinner.setOnItemSelectedListener(spinnerListener);
        yearPicker.setOnValueChangedListener(pickerValueListener);
        monthPicker.setOnValueChangedListener(pickerValueListener);
        weekPicker.setOnValueChangedListener(pickerValueListener);
        dayPicker.setOnValueChangedListener(pickerValueListener);
        resetPickers();
        // Each offset picker allows 0 to 999; negative shifts come from the minus radio choice,
        // not from negative picker values.
        yearPicker.setMinValue(0);
        yearPicker.setMaxValue(999);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(999);
        weekPicker.setMinValue(0);
        weekPicker.setMaxValue(999);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(999);
        // Unit labels used by updateResult
        daySuffixText = " " + getString(R.string.day_date_activity) + " ";

        daysUnitText = " " + getString(R.string.days_date_activity) + " ";
        hourUnitText = " " + getString(R.string.hour_date_activity) + " ";
        hoursUnitText = " " + getString(R.string.hours_date_activity) + " ";
        minuteUnitText = " " + getString(R.string.minute_date_activity) + " ";
        minutesUnitText =  " " + getString(R.string.minutes_date_activity) + " ";
        yearUnitText = " " + getString(R.string.year_date_activity) + " ";
        yearsUnitText = " " + getString(R.string.years_date_activity) + " ";
        weekUnitText = " " + getString(R.string.week_date_activity) + " ";
        weeksUnitText = " " + getString(R.string.weeks_date_activity) + " ";
        monthUnitText = " " + getString(R.string.month_date_activity) + " ";
        monthsUnitText = " " + getString(R.string.months_date_activity) + " ";

        resetPickers();
        // Caches the system 12/24-hour setting; formatTime and the time dialog read it again
        // before each use.
        is24HourFormat = android.text.format.DateFormat.is24HourFormat(this);

        // The saved mode is stored per conversion number, for example "UNIT5" when the intent
        // carried 5, and defaults to 0, the date difference mode.
        String unit = "UNIT" + conversionNumber;
        spinnerPosition = App.preferences.getInt(unit, 0);
        // Selecting the saved position lets the spinner listener registered above lay out the
        // panels for that mode.
        modeSpinner.setSelection(spinnerPosition, true);
    }

    /**
     * Inflate save button
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // Stores the spinner's current position under the same key that onCreate reads, so
                // this mode is the one selected on the next launch.
                spinnerPosition = modeSpinner.getSelectedItemPosition();
                String unit = "UNIT" + conversionNumber;
                App.putInt(unit, spinnerPosition);
                customSnackbar(getString(R.string.saving_position));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Only the save action is offered on this screen; the info action is hidden.
        menu.findItem(R.id.action_save).setVisible(true);
        menu.findItem(R.id.action_info).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores spinner position and radio selection
        spinnerPosition = savedInstanceState.getInt("SAVED_STATE_SPIN");
        radioIndex = savedInstanceState.getInt("SAVED_STATE_RADIO");
        modeSpinner.setSelection(spinnerPosition, true);
        // The radio button is found by its position and checked by its id, which fires the checked
        // listener and thereby sets radioIndex again.
        modeGroup.check(modeGroup.getChildAt(radioIndex).getId());

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Reads the spinner itself rather than the field, so the saved value is the visible
        // selection.
        spinnerPosition = modeSpinner.getSelectedItemPosition();
        outState.putInt("SAVED_STATE_SPIN", spinnerPosition);
        outState.putInt("SAVED_STATE_RADIO", radioIndex);
        super.onSaveInstanceState(outState);
    }

    // Used by the two difference modes: zeroes the pickers, swaps the picker panel for the
    // two-button panel and places the results panel below it.
    public static void showDiffLayout(@NonNull DateActivity activity) {
        activity.resetPickers();
        activity.subPanel.setVisibility(View.GONE);
        activity.diffPanel.setVisibility(View.VISIBLE);
        // Changes the results panel's existing layout params in place, re-anchoring it under the
        // visible panel.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.resultsPanel.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.date_diff);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.resultsPanel);
        activity.resultsPanel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
    // Used by the two shift modes: zeroes the pickers, shows the picker panel instead of the
    // two-button panel and anchors the results below it.
    public static void showPickerLayout(@NonNull DateActivity activity) {
        activity.resetPickers();
        activity.diffPanel.setVisibility(View.GONE);
        activity.subPanel.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.resultsPanel.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.date_sub);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.resultsPanel);
        activity.resultsPanel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @NonNull
    public static String formatTime(@NonNull DateActivity activity, @NonNull DateTime dt) {
        // Re-reads the system setting each call, so a 17:05 time prints as "17:05" in 24-hour mode
        // and as "5:05 PM" otherwise.
        activity.is24HourFormat = android.text.format.DateFormat.is24HourFormat(activity);
        final DateTimeFormatter formatterA = DateTimeFormat.forPattern(activity.is24HourFormat ? "HH:mm" : "h:mm a");
        return formatterA.print(dt);
    }

    /**
     * Resets the fields, switches the layout to the selected mode and calls updateResult()
     */
    @SuppressWarnings("NullableProblems")
    private final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Resets before changing layout, so dates and offsets picked in one mode never feed
            // the result of another.
            spinnerPosition = modeSpinner.getSelectedItemPosition();
            resetFields();
            switch (spinnerPosition) {
                case 0:
                    showDiffLayout(DateActivity.this);
                    originalButton.setText(R.string.original_date);
                    endButton.setText(R.string.end_date);
                    break;
                case 1:
                    showPickerLayout(DateActivity.this);
                    // Mode 1 shows all four pickers again, undoing what mode 3 hides, and the
                    // weight sum of 4 splits the row into four equal columns.
                    yearPicker.setVisibility(View.VISIBLE);
                    yearLabelView.setVisibility(View.VISIBLE);
                    weekLabelView.setVisibility(View.VISIBLE);
                    weekPicker.setVisibility(View.VISIBLE);
                    chooseButton.setText(R.string.pick_date);
                    yearLabelView.setText(DateActivity.this.yearsUnitText);
                    monthLabelView.setText(DateActivity.this.monthsUnitText);
                    weekLabelView.setText(DateActivity.this.weeksUnitText);
                    dayLabelView.setText(DateActivity.this.daysUnitText);
                    labelsLayout.setWeightSum(4);
                    buttonsLayout.setWeightSum(4);
                    break;
                case 3:
                    showPickerLayout(DateActivity.this);
                    // Mode 3 shows only two pickers, relabelled as hours and minutes, so the
                    // weight sum drops to 2 to split the row in halves.
                    yearLabelView.setVisibility(View.GONE);
                    yearPicker.setVisibility(View.GONE);
                    weekLabelView.setVisibility(View.GONE);
                    weekPicker.setVisibility(View.GONE);
                    chooseButton.setText(R.string.pick_time);
                    monthLabelView.setText(DateActivity.this.hoursUnitText);
                    dayLabelView.setText(DateActivity.this.minutesUnitText);
                    labelsLayout.setWeightSum(2);
                    buttonsLayout.setWeightSum(2);
                    break;
                case 2:
                    // Mode 2 reuses the two-button difference layout, relabelled for times.
                    showDiffLayout(DateActivity.this);
                    chooseButton.setText(R.string.pick_time);
                    originalButton.setText(R.string.start_time);
                    endButton.setText(R.string.end_time);
                    break;
                default:
                    break;
            }
            updateResult(DateActivity.this);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // With no item selected, all picked state is cleared.
            resetFields();
        }
    }

    /**
     * Selecting radio button calls updateResult()
     */
    private final class ModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged(RadioGroup group, int checkedId) {
            // Turns the checked button's id into its position in the group, the form updateResult
            // compares against 0 and 1.
            View radioButton = modeGroup.findViewById(checkedId);
            radioIndex = modeGroup.indexOfChild(radioButton);
            updateResult(DateActivity.this);
        }
    }

    /**
     * Stores the changed picker value and calls updateResult()
     */
    private final class PickerValueListener implements NumberPicker.OnValueChangeListener {
        @Override
        public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Routes the new value into the field that matches the picker's id; the stored value
            // stays until resetPickers zeroes it.
            final int i = picker.getId();
            if (i == R.id.yearNumPick) {
                yearValue = picker.getValue();
            } else if (i == R.id.monthNumPick) {
                monthValue = picker.getValue();
            } else if (i == R.id.weekNumPick) {
                weekValue = picker.getValue();
            } else if (i == R.id.dayNumPick) {
                dayValue = picker.getValue();
            }
            updateResult(DateActivity.this);
        }
    }

    /**
     * Copies the clicked result text to the clipboard
     */
    private final class ResultCopyListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            int i = view.getId();
            String result = "";
            // & binds tighter than |, so copying happens when both difference dates are set or the
            // chosen date is set.
            if (DateActivity.this.originalSet & DateActivity.this.endSet | DateActivity.this.chosenSet) {
                // A click from any other view copies an empty string.
                if (i == R.id.result) {
                    result = result + DateActivity.this.resultView.getText();
                } else if (i == R.id.days) {
                    result = result + DateActivity.this.daysView.getText();
                }
                // Trimming removes the padding the unit labels add around the text.
                DateActivity.this.copyClipboard(result.trim());
            }
        }
    }

    /**
     * Opens a date or time picker for the clicked button, depending on the selected mode
     */
    private final class PickButtonListener implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {
            final int i = view.getId();
            // Date modes 0 and 1 open a date dialog; time modes 2 and 3 open a time dialog.
            if(spinnerPosition == 0 | spinnerPosition == 1) {
                final Context context = view.getContext();
                // The callback captures the clicked view's id, so the picked value goes to the
                // button that opened the dialog.
                final DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Only the date fields of the shared calendar change, so its time of day
                        // is carried into the stored date.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.WEEK_OF_MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        datePickerDialog.updateDate(
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH) - 1,
                                calendar.get(Calendar.DAY_OF_MONTH)
                        );
                        if (i == R.id.choose) {
                            chosenDate = calendar.getTime();
                            // Dates are shown on the buttons in the default locale's medium style.
                            chosenDateText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(chosenDate);
                            chooseButton.setText(chosenDateText);
                            chosenSet = true;
                        } else if (i == R.id.original) {
                            originalDate = calendar.getTime();
                            originalDateText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(originalDate);
                            originalButton.setText(originalDateText);
                            originalSet = true;
                        } else if (i == R.id.enddate) {
                            endDate = calendar.getTime();
                            endDateText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(endDate);
                            endButton.setText(endDateText);
                            endSet = true;
                        }
                        // Recomputes once the dialog has stored its value; updateResult itself
                        // waits until every date the mode needs is set.
                        updateResult(DateActivity.this);
                    }
                };

                // The dialog opens on the calendar's current date, which is the last pick, or
                // today after a reset.
                final int year = calendar.get(Calendar.YEAR);
                final int currentMonth = calendar.get(Calendar.MONTH);
                final int day = calendar.get(Calendar.DAY_OF_MONTH);
                datePickerDialog = new DatePickerDialog(context, datePickerListener, year, currentMonth, day);
                datePickerDialog.show();

            } else if (spinnerPosition == 2 | spinnerPosition == 3){
                final Context context = view.getContext();
                final TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // Only hour and minute change; the calendar's date and seconds stay as
                        // they were, so both times in mode 2 share the same date unless a date was
                        // picked earlier.
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);


                        if (i == R.id.original) {
                            originalDate = calendar.getTime();
                            DateTime dt = new DateTime(originalDate);
                            originalButton.setText(formatTime(DateActivity.this, dt));
                            originalSet = true;
                        } else if (i == R.id.enddate) {
                            endDate = calendar.getTime();
                            DateTime dt = new DateTime(endDate);
                            endButton.setText(formatTime(DateActivity.this, dt));
                            endSet = true;
                        } else if (i == R.id.choose) {
                            chosenDate = calendar.getTime();
                            DateTime dt = new DateTime(chosenDate);
                            chooseButton.setText(formatTime(DateActivity.this, dt));
                            chosenSet = true;
                        }
                        updateResult(DateActivity.this);
                    }
                };
                int hour, minute;
                // Re-reads the system setting so the dialog matches the current 12/24-hour choice.
                is24HourFormat = android.text.format.DateFormat.is24HourFormat(DateActivity.this);
                // The dialog takes the hour of day (0-23) in either format.
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);

                // The last argument picks a 24-hour or AM/PM dialog layout.
                new TimePickerDialog(context, timePickerListener, hour, minute, is24HourFormat).show();
            }
        }
    }

    /**
     * Resets the number pickers and their values to 0
     */
    public final void resetPickers() {
        // The fields and the picker views are zeroed together, so updateResult never applies an
        // offset the user can no longer see.
        yearValue = 0;
        monthValue = 0;
        weekValue = 0;
        dayValue = 0;
        yearPicker.setValue(yearValue);
        monthPicker.setValue(monthValue);
        weekPicker.setValue(weekValue);
        dayPicker.setValue(dayValue);
    }
}

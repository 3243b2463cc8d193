/*
 * Lets the user pick a start date and an end date with date picker dialogs, then shows how many
 * days lie between them. Both dialogs write into one shared Calendar, whose current value also
 * seeds the next dialog that opens. Each picker stores a Date, shows it on its button and sets a
 * flag. updateResult fills resultView only once both flags are set.
 */
package com.jalretro.converter.Activities;

import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.jalretro.converter.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class DateConvertActivity extends AppCompatActivity {

    Button originalButton;
    Button endDateButton;
    TextView resultView;
    /**
     * Shared by both pickers, so each dialog opens at the last date picked. Only year, month and
     * day are set, so the time of day stays the one from when the activity was created.
     */
    Calendar calendar;
    Date startDate, endDate;
    String startDateText, endDateText;
    /**
     * Each flag only ever becomes true, when its date is first picked.
     */
    Boolean startSet = false, endSet = false;


    /**
     * Converts both Dates to LocalDate so that only calendar days count. The count is end minus
     * start, so 3 March to 1 March gives "-2 Days". Equal dates give the same_date text instead of
     * "0 Days".
     */
    private String formatDaysBetween(){

        LocalDate startDate = new LocalDate(this.startDate);
        LocalDate endDate = new LocalDate(this.endDate);
        int days = Days.daysBetween(startDate, endDate).getDays();
        if (days == 0){
            return getString(R.string.same_date);
        } else {
            return days + " Days";
        }

    }

    /**
     * Leaves the earlier text in place until both dates exist.
     */
    private void updateResult(){
        if(startSet && endSet){
            resultView.setText(formatDaysBetween());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_convert);
        a.a.a.a.a_2.a(this);
        calendar = Calendar.getInstance();
        originalButton = (Button)findViewById(R.id.original);
        endDateButton = (Button)findViewById(R.id.enddate);
        resultView = (TextView)findViewById(R.id.result);

        originalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener(){

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // getTime returns a new Date, so later changes to calendar by the end
                        // picker do not alter startDate.
                        startDate = calendar.getTime();
                        startDateText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());
                        originalButton.setText(startDateText);
                        startSet = true;
                        updateResult();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        endDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // As with startDate, this is a separate Date taken from the shared
                        // calendar at the moment of picking.
                        endDate = calendar.getTime();
                        endDateText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());
                        endDateButton.setText(endDateText);
                        endSet = true;
                        updateResult();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });


        // Copies the day count text, recomputed from the current dates, to the clipboard once both
        // dates have been picked.
        resultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) (DateConvertActivity.this).getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.num), formatDaysBetween());
                if (clipboard != null && startSet && endSet){
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(DateConvertActivity.this, DateConvertActivity.this.getString(R.string.copy) + " " + DateConvertActivity.this.formatDaysBetween() + DateConvertActivity.this.getString(R.string.clipboard), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

}

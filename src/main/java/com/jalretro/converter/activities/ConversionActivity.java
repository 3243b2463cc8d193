/*
 * Shows one amount converted into every unit of a single measurement category. The category index
 * comes from the launching intent and picks the title and the string array of unit labels. The
 * spinner picks the source unit and the text field gives the amount. Each text change or spinner
 * selection runs convert, which maps the selected label to a unit constant, builds the matching
 * quantity object and passes it to an overloaded setList. That method writes one formatted row per
 * unit into the result list, in the same order as the label array. Preferences read at creation
 * decide US-only or US/UK lists, decimal or binary digital units, and whether a tap or a long
 * press copies a row; the menu saves the spinner position and input, and creation restores them.
 */
package com.jalretro.converter.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Debug;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;

import com.jalretro.converter.R;
import com.jalretro.converter.utils.App;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;

import app.main.ConversionUtils;
import app.main.ConvertedValue;
import app.main.MainActivity;
import app.measure.AngleConverter;
import app.measure.AngleQuantity;
import app.measure.AngleUnit;
import app.measure.AreaQuantity;
import app.measure.AreaUnit;
import app.measure.ChargeQuantity;
import app.measure.ChargeUnit;
import app.measure.DigitalQuantity;
import app.measure.DigitalUnit;
import app.measure.EnergyQuantity;
import app.measure.EnergyUnit;
import app.measure.FuelQuantity;
import app.measure.FuelUnit;
import app.measure.LengthConverter;
import app.measure.LengthQuantity;
import app.measure.LengthUnit;
import app.measure.MassUnit;
import app.measure.UnitFactor;
import app.measure.PowerConverter;
import app.measure.PrefixQuantity;
import app.measure.PrefixUnit;
import app.measure.PressureQuantity;
import app.measure.PressureUnit;
import app.measure.SpeedUnit;
import app.measure.TemperatureConverter;
import app.measure.TemperatureUnit;
import app.measure.TimeUnit;
import app.measure.TorqueUnit;
import app.measure.VolumeConverter;
import app.measure.VolumeUnit;
import app.measure.WeightQuantity;

@Keep
public class ConversionActivity extends MainActivity {
    // instance appearance
    private EditText fromEditText;
    /**
     * Source-unit spinner; its adapter holds the same label array as listItems, so a spinner index
     * and a result-row index name the same unit.
     */
    private Spinner options;

    /**
     * Unit labels for the current category, rebuilt in onCreate; every setList appends
     * listItems.get(i) to row i, so the row order written there must match this array's order.
     */
    private static ArrayList<String> listItems = new ArrayList<>(); // main spinner text items
    /**
     * Backing list of the result ListView; each entry is overwritten in place with "formatted
     * value + space + label", so its size never changes after onCreate.
     */
    private ArrayList<String> editable = new ArrayList<>(); // result list items
    /**
     * Adapter bound to editable; setList and setListZero change editable directly and then call
     * notifyDataSetChanged, without which the ListView would keep showing the old rows.
     */
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Preference key for the saved input text: the category number as a string, for example "3"
     * for volume, shared by the US and UK variants of a category.
     */
    private String stringUnitValue;

    // instance functions
    private int unitNumber;
    /**
     * Row cursor shared by the setList overloads; each overload resets it to 0 and bumps it after
     * every row, so the value only has meaning during one call.
     */
    private int num = 0;

    // instance states
    private int spinPosition;
    private final int defaultSpinPosition = 0;
    /**
     * Last input text read from or written to the text field, preferences or saved instance state;
     * it is scratch state, not consulted by convert.
     */
    private String edit;

    // instance preferences
    private boolean data_mode = false;
    /**
     * When true ("key_uk" preference), the US-only label arrays are loaded and every US/UK branch
     * below takes its shorter US path; when false the combined US/UK arrays and branches are used.
     */
    private boolean uk_hidden = false;
    /**
     * Swaps the two list gestures: false means tap copies and long press selects that unit as the
     * source, true reverses them.
     */
    private boolean swapped_actions = false;

    /**
     * Recomputes all result rows from the current text and spinner label. Each category branch
     * compares the label against its string resources case-insensitively, sets the quantity in the
     * matching unit and calls the setList overload for that quantity type. If no label matches,
     * the freshly constructed default quantity is still listed. Fuel and electricity skip
     * conversion for inputs of zero or below and show zeros instead.
     */
    private void convert() {
        VolumeUnit inch3 = VolumeUnit.IN;
        VolumeUnit cm3 = VolumeUnit.CM;
        VolumeUnit ft3 = VolumeUnit.FT;
        VolumeUnit dL = VolumeUnit.DL;
        VolumeUnit liter = VolumeUnit.L;
        VolumeUnit milliLiter = VolumeUnit.MILL;
        VolumeUnit gallUS = VolumeUnit.GALUS;
        VolumeUnit quartUS = VolumeUnit.QTUS;
        VolumeUnit pintUS = VolumeUnit.PTUS;
        VolumeUnit ounceUS = VolumeUnit.FLOZUS;
        VolumeUnit cupUS = VolumeUnit.CUPUS;
        VolumeUnit tablespoonUS = VolumeUnit.TBSPUS;
        VolumeUnit teaspoonUS = VolumeUnit.TSPUS;
        // The text and spinner position are stored into fields as well, although only the local
        // values feed the conversion below.
        edit = fromEditText.getText().toString();
        spinPosition = options.getSelectedItemPosition();
        // The label text, not the index, chooses the unit in most branches, so the labels in the
        // string arrays must equal the string resources tested here; electricity is the exception
        // and selects by index.
        String unitValue = options.getSelectedItem().toString();
        // Any text that ConversionUtils.isNumeric rejects, such as an empty field or a lone minus
        // sign, converts as 0.0 instead of raising an error, so typing never crashes the list.
        double useEdit = ConversionUtils.isNumeric(edit) ? Double.parseDouble(edit) : 0.0;

        // unitNumber is fixed in onCreate from the intent; cases 0 to 14 match the category titles
        // set there.
        switch (unitNumber) {
            case 0:
                // Length: the quantity is reset to the entered value in the selected unit and then
                // expressed in all ten length units by setList.
                LengthQuantity length = new LengthQuantity();
                if (unitValue.equalsIgnoreCase(getString(R.string.inches_length))) {
                    length = new LengthQuantity();
                    length.set(length, useEdit, LengthUnit.IN);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.centimeters_length))) {
                    length = new LengthQuantity();
                    length.set(length, useEdit, LengthUnit.CM);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.feet_length))) {
                    length = new LengthQuantity();
                    length.set(length, useEdit, LengthUnit.FT);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.yards_length))) {
                    length = new LengthQuantity();
                    length.set(length, useEdit, LengthUnit.YD);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.meters_length))) {
                    length = new LengthQuantity();
                    length.set(length, useEdit, LengthUnit.M);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.miles_length))) {
                    length = new LengthQuantity();
                    length.set(length, useEdit, LengthUnit.MI);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.kilometers_length))) {
                    length = new LengthQuantity();
                    length.set(length, useEdit, LengthUnit.KM);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.picometers_length))) {
                    length = new LengthQuantity();
                    length.set(length, useEdit, LengthUnit.PM);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.millimeters_length))) {
                    length = new LengthQuantity();
                    length.set(length, useEdit, LengthUnit.MILM);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.light_years_length))) {
                    length = new LengthQuantity();
                    length.set(length, useEdit, LengthUnit.LY);
                }
                // Reached whether or not a label matched, so an unknown label lists the default
                // LengthQuantity's conversions.
                setList(length);
                break;
            case 1:
                // Time values are held in a PowerConverter with TimeUnit constants; its setList
                // overload writes the eleven time rows from milliseconds to centuries.
                PowerConverter time = new PowerConverter();
                if (unitValue.equalsIgnoreCase(getString(R.string.milliseconds_time))) {
                    time = new PowerConverter();
                    time.set(time, useEdit, TimeUnit.MS);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.seconds_time))) {
                    time = new PowerConverter();
                    time.set(time, useEdit, TimeUnit.S);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.minutes_date_activity))) {
                    time = new PowerConverter();
                    time.set(time, useEdit, TimeUnit.MIN);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.hours_date_activity))) {
                    time = new PowerConverter();
                    time.set(time, useEdit, TimeUnit.H);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.days_date_activity))) {
                    time = new PowerConverter();
                    time.set(time, useEdit, TimeUnit.D);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.weeks_date_activity))) {
                    time = new PowerConverter();
                    time.set(time, useEdit, TimeUnit.WK);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.fortnights_time))) {
                    time = new PowerConverter();
                    time.set(time, useEdit, TimeUnit.FN);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.months_date_activity))) {
                    time = new PowerConverter();
                    time.set(time, useEdit, TimeUnit.MON);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.years_date_activity))) {
                    time = new PowerConverter();
                    time.set(time, useEdit, TimeUnit.Y);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.decades_time))) {
                    time = new PowerConverter();
                    time.set(time, useEdit, TimeUnit.DE);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.centuries_time))) {
                    time = new PowerConverter();
                    time.set(time, useEdit, TimeUnit.C);
                }
                setList(time);
                break;
            case 2:
                // Temperature: the five scales are set and listed the same way; conversions
                // between them are done by TemperatureConverter, not by a shared factor here.
                TemperatureConverter temperatureConverter = new TemperatureConverter();
                if (unitValue.equalsIgnoreCase(getString(R.string.fahrenheit_temp))) {
                    temperatureConverter = new TemperatureConverter();
                    temperatureConverter.set(temperatureConverter, useEdit, TemperatureUnit.F);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.celsius_temp))) {
                    temperatureConverter = new TemperatureConverter();
                    temperatureConverter.set(temperatureConverter, useEdit, TemperatureUnit.C);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.kelvin_temp))) {
                    temperatureConverter = new TemperatureConverter();
                    temperatureConverter.set(temperatureConverter, useEdit, TemperatureUnit.K);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.rankine_temp))) {
                    temperatureConverter = new TemperatureConverter();
                    temperatureConverter.set(temperatureConverter, useEdit, TemperatureUnit.R);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.réaumur_temp))) {
                    temperatureConverter = new TemperatureConverter();
                    temperatureConverter.set(temperatureConverter, useEdit, TemperatureUnit.RE);
                }
                setList(temperatureConverter);
                break;
            case 3:
                // Volume has two label sets: the US-only array uses plain labels such as
                // teaspoons_volume, while the US/UK array uses labels such as teaspoons_us_volume
                // and teaspoons_uk_volume, so the branch must agree with the array loaded in
                // onCreate.
                VolumeConverter volume = new VolumeConverter();
                // US-only mode: the generic cup, spoon, pint, quart and gallon labels map to the
                // US units.
                if (uk_hidden) {
                    if (unitValue.equalsIgnoreCase(getString(R.string.teaspoons_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, teaspoonUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.tablespoons_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, tablespoonUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.cups_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, cupUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.fluid_ounces_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, ounceUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.pints_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, pintUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.quarts_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, quartUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.gallons_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, gallUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.milliliters_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, milliLiter);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.liters_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, liter);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.deciliters_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, dL);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.cubic_feet_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, ft3);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.cubic_centimeters_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, cm3);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.cubic_inches_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, inch3);
                    }

                } else {
                    // US/UK mode: each household unit appears twice, and the _us_ or _uk_ label
                    // decides between, for example, VolumeUnit.TSPUS and VolumeUnit.TSPUK.
                    if (unitValue.equalsIgnoreCase(getString(R.string.teaspoons_us_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, teaspoonUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.teaspoons_uk_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, VolumeUnit.TSPUK);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.tablespoons_us_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, tablespoonUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.tablespoons_uk_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, VolumeUnit.TBSPUK);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.cups_us_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, cupUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.cups_uk_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, VolumeUnit.CUPUK);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.fluid_ounces_us_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, ounceUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.fluid_ounces_uk_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, VolumeUnit.FLOZUK);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.pints_us_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, pintUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.pints_uk_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, VolumeUnit.PTUK);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.quarts_us_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, quartUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.quarts_uk_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, VolumeUnit.QTUK);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.gallons_us_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, gallUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.gallons_uk_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, VolumeUnit.GALUK);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.milliliters_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, milliLiter);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.liters_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, liter);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.deciliters_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, dL);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.cubic_feet_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, ft3);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.cubic_centimeters_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, cm3);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.cubic_inches_volume))) {
                        volume = new VolumeConverter();
                        volume.set(volume, useEdit, inch3);
                    }
                }
                // Rows are written in the order of the loaded array, 13 rows in US-only mode and
                // 20 in US/UK mode.
                setList(volume);
                break;
            case 4:
                // Weight in US-only mode is handed to ConversionUtils.convertWeight with the raw
                // label, and its result goes to the setList overload matching its return type; the
                // US/UK path maps labels here.
                WeightQuantity weight = new WeightQuantity();
                if (uk_hidden) {
                    setList(ConversionUtils.convertWeight(weight, useEdit, unitValue, this));
                } else {
                    if (unitValue.equalsIgnoreCase(getString(R.string.ounces_us_weight))) {
                        weight = new WeightQuantity();
                        weight.set(weight, useEdit, MassUnit.USOZ);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.grams_weight))) {
                        weight = new WeightQuantity();
                        weight.set(weight, useEdit, MassUnit.G);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.kilograms_weight))) {
                        weight = new WeightQuantity();
                        weight.set(weight, useEdit, MassUnit.KG);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.pounds_weight))) {
                        weight = new WeightQuantity();
                        weight.set(weight, useEdit, MassUnit.LB);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.stones_uk_weight))) {
                        weight = new WeightQuantity();
                        weight.set(weight, useEdit, MassUnit.STUK);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.metric_tons_weight))) {
                        weight = new WeightQuantity();
                        weight.set(weight, useEdit, MassUnit.TM);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.tons_us_weight))) {
                        weight = new WeightQuantity();
                        weight.set(weight, useEdit, MassUnit.TUS);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.slugs_weight))) {
                        weight = new WeightQuantity();
                        weight.set(weight, useEdit, MassUnit.SLUG);
                    }
                    else if (unitValue.equalsIgnoreCase(getString(R.string.grains_weight))) {
                        weight = new WeightQuantity();
                        weight.set(weight, useEdit, MassUnit.GRAIN);
                    }
                    // Called only on the US/UK path, because the US-only path already listed its
                    // result.
                    setList(weight);
                }
                break;
            case 5:
                AreaQuantity area = new AreaQuantity();
                if (unitValue.equalsIgnoreCase(getString(R.string.sq_kilo_area))) {
                    area = new AreaQuantity();
                    area.set(area, useEdit, AreaUnit.K);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.sq_meters_area))) {
                    area = new AreaQuantity();
                    area.set(area, useEdit, AreaUnit.M);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.sq_miles_area))) {
                    area = new AreaQuantity();
                    area.set(area, useEdit, AreaUnit.MI);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.sq_yards_area))) {
                    area = new AreaQuantity();
                    area.set(area, useEdit, AreaUnit.YD);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.sq_feet_area))) {
                    area = new AreaQuantity();
                    area.set(area, useEdit, AreaUnit.FT);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.sq_inches_area))) {
                    area = new AreaQuantity();
                    area.set(area, useEdit, AreaUnit.IN);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.hectares_area))) {
                    area = new AreaQuantity();
                    area.set(area, useEdit, AreaUnit.HA);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.acres_area))) {
                    area = new AreaQuantity();
                    area.set(area, useEdit, AreaUnit.AC);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.ares_area))) {
                    area = new AreaQuantity();
                    area.set(area, useEdit, AreaUnit.A);
                }
                setList(area);
                break;
            case 6:
                // Digital units go through ConversionUtils with the label; data_mode picks the
                // decimal or the binary helper, and setList(DigitalQuantity) applies the same flag
                // to choose the SI rows or the other rows.
                DigitalQuantity digital = new DigitalQuantity();
                setList(data_mode ?
                        ConversionUtils.convertDigitalDecimal(digital, useEdit, unitValue, this) :
                        ConversionUtils.convertDigitalBinary(digital, useEdit, unitValue, this));
                break;
            case 7:
                PressureQuantity pressure = new PressureQuantity();
                if (unitValue.equalsIgnoreCase(getString(R.string.pascals_pressure))) {
                    pressure = new PressureQuantity();
                    pressure.set(pressure, useEdit, PressureUnit.PA);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.megapascals_pressure))) {
                    pressure = new PressureQuantity();
                    pressure.set(pressure, useEdit, PressureUnit.MPA);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.kilopascals_pressure))) {
                    pressure = new PressureQuantity();
                    pressure.set(pressure, useEdit, PressureUnit.KPA);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.psi_pressure))) {
                    pressure = new PressureQuantity();
                    pressure.set(pressure, useEdit, PressureUnit.LBFIN);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.psf_pressure))) {
                    pressure = new PressureQuantity();
                    pressure.set(pressure, useEdit, PressureUnit.LBFFT);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.atmospheres_pressure))) {
                    pressure = new PressureQuantity();
                    pressure.set(pressure, useEdit, PressureUnit.ATM);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.bars_pressure))) {
                    pressure = new PressureQuantity();
                    pressure.set(pressure, useEdit, PressureUnit.BAR);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.mmhg_pressure))) {
                    pressure = new PressureQuantity();
                    pressure.set(pressure, useEdit, PressureUnit.MMHG);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.inhg_pressure))) {
                    pressure = new PressureQuantity();
                    pressure.set(pressure, useEdit, PressureUnit.INHG32);
                }
                setList(pressure);
                break;
            case 8:
                // Fuel needs a positive input because two of the labels are inverted with 100 /
                // useEdit; zero or negative amounts fall through to setListZero instead.
                if (useEdit > 0) {
                    FuelQuantity fuel = new FuelQuantity();
                    // Stays null only if neither mode assigns it, which cannot happen because
                    // unmatched labels return early.
                    ConvertedValue fuelValue = null;
                    if (uk_hidden) {
                        if (unitValue.equalsIgnoreCase(getString(R.string.mpg_fuel))) {
                            // Miles per gallon and km per litre are stored directly through the
                            // FuelQuantity setters.
                            fuel.setMilesPerGallon(useEdit);
                        }
                        else if (unitValue.equalsIgnoreCase(getString(R.string.km_l_fuel))) {
                            fuel.setKilometersPerLiter(useEdit);
                        }
                        else if (unitValue.equalsIgnoreCase(getString(R.string.l_100_KM_fuel))) {
                            // Litres per 100 km is turned into km per litre: an input of 5 gives
                            // 100 / 5 = 20 km/L.
                            fuel.setKilometersPerLiter(100 / useEdit);
                        }
                        else if (unitValue.equalsIgnoreCase(getString(R.string.g_100_MI_fuel))) {
                            // Gallons per 100 miles is turned into miles per gallon: an input of 4
                            // gives 100 / 4 = 25 mpg.
                            fuel.setMilesPerGallon(100 / useEdit);
                        } else {
                            // An unrecognised fuel label leaves the list as it was and skips
                            // conversion entirely.
                            return;
                        }
                        // The helper receives the prepared quantity, the raw input and the label,
                        // and returns a ConvertedValue that also carries the litres-per-100-km and
                        // gallons-per-100-miles figures used by setList.
                        fuelValue = ConversionUtils.convertFuel(fuel, useEdit, unitValue, this);
                    } else {
                        if (unitValue.equalsIgnoreCase(getString(R.string.mpg_US_fuel))) {
                            fuel.setMilesPerGallon(useEdit);
                        }
                        else if (unitValue.equalsIgnoreCase(getString(R.string.mpg_UK_fuel))) {
                            // UK mpg and miles per litre have no dedicated setter, so they go
                            // through set with the FuelUnit constant instead.
                            fuel.set(fuel, useEdit, FuelUnit.MIGALUK);
                        }
                        else if (unitValue.equalsIgnoreCase(getString(R.string.km_l_fuel))) {
                            fuel.setKilometersPerLiter(useEdit);
                        }
                        else if (unitValue.equalsIgnoreCase(getString(R.string.l_100_KM_fuel))) {
                            fuel.setKilometersPerLiter(100 / useEdit);
                        }
                        else if (unitValue.equalsIgnoreCase(getString(R.string.g_100_MI_US_fuel))) {
                            fuel.setMilesPerGallon(100 / useEdit);
                        }
                        else if (unitValue.equalsIgnoreCase(getString(R.string.mi_l_UK_fuel))) {
                            fuel.set(fuel, useEdit, FuelUnit.MIL);
                        } else {
                            return;
                        }
                        // US/UK mode uses the extended helper, which pairs with the six-row branch
                        // of setList(ConvertedValue).
                        fuelValue = ConversionUtils.convertFuelExtended(fuel, useEdit, unitValue, this);
                    }
                    setList(fuelValue);
                } else {
                    // Covers an input of zero, a negative number and any text isNumeric rejected,
                    // since those all become useEdit <= 0.
                    setListZero();
                }
                break;
            case 9:
                // Speed values are held in an AngleConverter with SpeedUnit constants; six rows
                // from km/h to Mach are listed.
                AngleConverter speed = new AngleConverter();
                if (unitValue.equalsIgnoreCase(getString(R.string.kmh_speed))) {
                    speed = new AngleConverter();
                    speed.set(speed, useEdit, SpeedUnit.KMH);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.mph_speed))) {
                    speed = new AngleConverter();
                    speed.set(speed, useEdit, SpeedUnit.MIH);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.meters_second_speed))) {
                    speed = new AngleConverter();
                    speed.set(speed, useEdit, SpeedUnit.MS);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.feet_second_speed))) {
                    speed = new AngleConverter();
                    speed.set(speed, useEdit, SpeedUnit.FTS);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.knots_speed))) {
                    speed = new AngleConverter();
                    speed.set(speed, useEdit, SpeedUnit.KN);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.mach_speed))) {
                    speed = new AngleConverter();
                    speed.set(speed, useEdit, SpeedUnit.MA);
                }
                setList(speed);
                break;
            case 10:
                // Energy: thirteen units from joules to metric horsepower-hours, listed in the
                // same order by setList(EnergyQuantity).
                EnergyQuantity energy = new EnergyQuantity();
                if (unitValue.equalsIgnoreCase(getString(R.string.joules_energy))) {
                    energy = new EnergyQuantity();
                    energy.set(energy, useEdit, EnergyUnit.J);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.kilojoules_energy))) {
                    energy = new EnergyQuantity();
                    energy.set(energy, useEdit, EnergyUnit.KJ);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.calories_energy))) {
                    energy = new EnergyQuantity();
                    energy.set(energy, useEdit, EnergyUnit.CALIT);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.kilocalories_energy))) {
                    energy = new EnergyQuantity();
                    energy.set(energy, useEdit, EnergyUnit.KCALIT);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.inch_pounds_energy))) {
                    energy = new EnergyQuantity();
                    energy.set(energy, useEdit, EnergyUnit.INLBF);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.foot_pounds_energy))) {
                    energy = new EnergyQuantity();
                    energy.set(energy, useEdit, EnergyUnit.FTLBF);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.megawatt_hours_energy))) {
                    energy = new EnergyQuantity();
                    energy.set(energy, useEdit, EnergyUnit.MWH);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.kilowatt_hours_energy))) {
                    energy = new EnergyQuantity();
                    energy.set(energy, useEdit, EnergyUnit.KWH);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.electron_volts_energy))) {
                    energy = new EnergyQuantity();
                    energy.set(energy, useEdit, EnergyUnit.EV);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.btus_energy))) {
                    energy = new EnergyQuantity();
                    energy.set(energy, useEdit, EnergyUnit.BTU);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.barrels_oil_energy))) {
                    energy = new EnergyQuantity();
                    energy.set(energy, useEdit, EnergyUnit.BOE);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.hp_us_energy))) {
                    energy = new EnergyQuantity();
                    energy.set(energy, useEdit, EnergyUnit.HPH);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.hp_metric_energy))) {
                    energy = new EnergyQuantity();
                    energy.set(energy, useEdit, EnergyUnit.HPHM);
                }
                setList(energy);
                break;
            case 11:
                // Torque values are held in a LengthConverter with TorqueUnit constants.
                LengthConverter torque = new LengthConverter();
                // Torque reuses the energy labels inch_pounds_energy and foot_pounds_energy, so
                // the torque array must contain those same strings.
                if (unitValue.equalsIgnoreCase(getString(R.string.inch_pounds_energy))) {
                    torque = new LengthConverter();
                    torque.set(torque, useEdit, TorqueUnit.LBFIN);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.foot_pounds_energy))) {
                    torque = new LengthConverter();
                    torque.set(torque, useEdit, TorqueUnit.LBFFT);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.newton_meters_torque))) {
                    torque = new LengthConverter();
                    torque.set(torque, useEdit, TorqueUnit.NM);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.kilogram_meters_torque))) {
                    torque = new LengthConverter();
                    torque.set(torque, useEdit, TorqueUnit.KGFM);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.dyne_centimeters_torque))) {
                    torque = new LengthConverter();
                    torque.set(torque, useEdit, TorqueUnit.DYNCM);
                }
                setList(torque);
                break;
            case 12:
                // Angle: labels are tested in one order here, but setList writes rows in the array
                // order (degrees, gradians, seconds, minutes, mils, quadrants, radians,
                // revolutions).
                AngleQuantity angle = new AngleQuantity();
                if (unitValue.equalsIgnoreCase(getString(R.string.degrees_angle))) {
                    angle = new AngleQuantity();
                    angle.set(angle, useEdit, AngleUnit.D);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.gradians_angle))) {
                    angle = new AngleQuantity();
                    angle.set(angle, useEdit, AngleUnit.G);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.minutes_angle))) {
                    angle = new AngleQuantity();
                    angle.set(angle, useEdit, AngleUnit.M);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.mils_angle))) {
                    angle = new AngleQuantity();
                    angle.set(angle, useEdit, AngleUnit.MIL);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.quadrants_angle))) {
                    angle = new AngleQuantity();
                    angle.set(angle, useEdit, AngleUnit.Q);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.radians_angle))) {
                    angle = new AngleQuantity();
                    angle.set(angle, useEdit, AngleUnit.RAD);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.revolutions_angle))) {
                    angle = new AngleQuantity();
                    angle.set(angle, useEdit, AngleUnit.R);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.seconds_angle))) {
                    angle = new AngleQuantity();
                    angle.set(angle, useEdit, AngleUnit.S);
                }
                setList(angle);
                break;
            case 13:
                // Metric prefixes: the value is re-expressed under each of twenty prefixes, with
                // noprefix mapped to PrefixUnit.NN.
                PrefixQuantity prefix = new PrefixQuantity();
                if (unitValue.equalsIgnoreCase(getString(R.string.atto))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.A);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.centi))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.C);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.deci))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.D);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.deka))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.DA);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.exa))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.E);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.femto))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.F);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.giga))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.G);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.hecto))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.H);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.kilo))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.K);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.mega))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.M);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.micro))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.MU);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.milli))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.MIL);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.nano))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.N);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.noprefix))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.NN);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.peta))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.PE);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.tera))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.T);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.yocto))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.YO);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.yotta))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.Y);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.zepto))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.ZO);
                }
                else if (unitValue.equalsIgnoreCase(getString(R.string.zetta))) {
                    prefix = new PrefixQuantity();
                    prefix.set(prefix, useEdit, PrefixUnit.Z);
                }
                setList(prefix);
                break;
            case 14:
                // Electricity shares the fuel rule: only positive input is converted, otherwise
                // every row shows zero.
                if (useEdit > 0) {
                    ChargeQuantity charge = new ChargeQuantity();
                    // This category selects by spinner index instead of by label, so the order of
                    // electricity_units must match these eight indexes.
                    if (spinPosition == 0) {
                        // Index 0 inverts the input before storing it in amp-hours: an input of 4
                        // stores 1000 / 4 = 250 AH, which is why the positive-input guard is
                        // needed.
                        charge.set(charge, 1000 / useEdit, ChargeUnit.AH);
                    } else if (spinPosition == 1) {
                        charge.set(charge, useEdit, ChargeUnit.AH);
                    } else if (spinPosition == 2) {
                        charge.set(charge, useEdit, ChargeUnit.AM);
                    } else if (spinPosition == 3) {
                        charge.set(charge, useEdit, ChargeUnit.AS);
                    } else if (spinPosition == 4) {
                        charge.set(charge, useEdit, ChargeUnit.C);
                    } else if (spinPosition == 5) {
                        charge.set(charge, useEdit, ChargeUnit.FR);
                    } else if (spinPosition == 6) {
                        charge.set(charge, useEdit, ChargeUnit.F);
                    } else if (spinPosition == 7) {
                        charge.set(charge, useEdit, ChargeUnit.FA12);
                    }
                    // Any index above 7 leaves the new ChargeQuantity unset before it is listed.
                    setList(charge);
                } else {
                    setListZero();
                }
                break;
            default:
                // Categories without a conversion branch here, such as 15 and 30, show an error
                // snackbar and leave the rows as their initial labels.
                errorSnackbar();
                break;
        }
    }

    /**
     * Suffix for the per-mode spinner-position keys; note the mapping: uk_hidden true (US-only
     * list) yields "US", false (US/UK list) yields "UK".
     */
    private String getCurrentConfigUSUK() {
        return (uk_hidden) ? "US" : "UK";
    }

    /**
     * Builds a fresh formatter from the current preferences, so a settings change applies on the
     * next conversion without restarting the screen.
     */
    private DecimalFormat getDecimalFormat() {
        DecimalFormat format = new DecimalFormat();
        // The decimals preference is stored as a string and parsed here; a value such as "4"
        // rounds 3.14159 to 3.1416.
        format.setMaximumFractionDigits(Integer.parseInt(App.getString("key_decimals", App.getInstance().getString(R.string.settings_decimal_places_default))));

        DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
        String defaultDecimal = App.getInstance().getString(R.string.default_decimal_separator);
        // Only the first character of the stored separator string is used as the decimal mark.
        symbols.setDecimalSeparator(App.preferences.getString("decimal_separator", defaultDecimal).charAt(0));
        String defaultGroup = App.getInstance().getString(R.string.default_group_separator);
        String group = App.preferences.getString("group_separator", defaultGroup);
        // Grouping is off when the stored group separator equals the "none" resource string;
        // otherwise its first character is used, for example 1234567 with "," becomes 1,234,567.
        boolean usesDigitGrouping = !group.equals(getString(R.string.group_separator_none));
        format.setGroupingUsed(usesDigitGrouping);
        if (usesDigitGrouping) {
            symbols.setGroupingSeparator(group.charAt(0));
        }
        // The symbols object is a copy, so the changes above take effect only once it is set back
        // on the format.
        format.setDecimalFormatSymbols(symbols);
        return format;
    }

    /**
     * Read once in onCreate before the label array is chosen, because uk_hidden picks between the
     * US and US/UK arrays.
     */
    private void getPrefs() {
        data_mode = App.getBoolean("key_data", false);
        uk_hidden = App.getBoolean("key_uk", false);
        swapped_actions = App.getBoolean("key_swap", false);
    }

    /**
     * True for categories whose label array does not depend on uk_hidden; their saved spinner
     * position uses a single key per category.
     */
    private boolean isRegularUnit() {
        switch (unitNumber) {
            case 0: // length
            case 1: // time
            case 2: // temp
            case 5: // area
            case 6: // digital
            case 7: // pressure
            case 9: // speed
            case 10: // energy
            case 11: // torque
            case 12: // angle
            case 13: // prefix
            case 14: // electricity
            // The programmer category keeps a single position key even though convert has no
            // branch for it.
            case 30: // programmer
                return true;
            // Volume, weight and fuel load different arrays per mode, so an index saved in one
            // mode would point at another unit in the other; they use mode-suffixed keys instead.
            case 3: // volume
            case 4: // weight
            case 8: // fuel
            default: // no unit
                return false;
        }
    }

    /**
     * Restores the saved spinner index and input for a regular category; the index defaults to 0
     * and an empty saved text leaves the field untouched.
     */
    private void restoreLastPosition() {
        edit = App.preferences.getString(stringUnitValue, "");
        // The key is "UNIT" plus the category number, for example "UNIT0" for length.
        spinPosition = App.preferences.getInt("UNIT" + unitNumber, 0);
        // A changed selection reaches the item-selected listener, which runs convert with the
        // restored unit.
        options.setSelection(spinPosition, true);
        if (edit != null && !edit.isEmpty()) {
            // setText triggers the EditTextWatcher, so the restored amount is converted at once.
            fromEditText.setText(edit);
        }
    }

    /**
     * Same as restoreLastPosition, but the index key carries the US/UK suffix, so both modes of a
     * category keep separate positions.
     */
    private void restoreLastPositionSpecial() {
        edit = App.preferences.getString(stringUnitValue, "");
        // For volume in US-only mode the key is "UNIT3US"; in US/UK mode it is "UNIT3UK".
        spinPosition = App.preferences.getInt("UNIT" + unitNumber + getCurrentConfigUSUK(), 0);
        options.setSelection(spinPosition, true);
        if (edit != null && !edit.isEmpty()) {
            fromEditText.setText(edit);
        }
    }

    /**
     * Chooses between the single-key and the mode-suffixed key scheme; saving uses the same test,
     * so both sides read and write the same key.
     */
    private void restorePositionSwitcher() {
        if (isRegularUnit()) {
            restoreLastPosition();
        } else {
            restoreLastPositionSpecial();
        }
    }

    /**
     * Saves the current spinner index and input for a regular category under the keys
     * restoreLastPosition reads.
     */
    private void saveLastPosition() {
        spinPosition = options.getSelectedItemPosition();
        edit = fromEditText.getText().toString();
        App.putInt("UNIT" + unitNumber, spinPosition);
        // Empty input is not written, so a previously saved amount stays in preferences.
        if (edit != null && !edit.isEmpty()) {
            App.putString(stringUnitValue, edit);
        }
        // The snackbar appears even when only the index was stored.
        customSnackbar(getString(R.string.saving_position));
    }

    /**
     * Mode-suffixed counterpart of saveLastPosition; the input text key is still shared between
     * modes.
     */
    private void saveLastPositionSpecial() {
        spinPosition = options.getSelectedItemPosition();
        edit = fromEditText.getText().toString();
        App.putInt("UNIT" + unitNumber + getCurrentConfigUSUK(), spinPosition);
        if (edit != null && !edit.isEmpty()) {
            App.putString(stringUnitValue, edit);
        }
        customSnackbar(getString(R.string.saving_position));
    }

    /**
     * Called from the save menu item; the position key must match the scheme used by
     * restorePositionSwitcher.
     */
    private void savePositionSwitcher() {
        if (isRegularUnit()) {
            saveLastPosition();
        } else {
            saveLastPositionSpecial();
        }
    }

    /**
     * Fuel rows come partly from conversions of the FuelQuantity and partly from the litres per
     * 100 km and gallons per 100 miles of ConvertedValue. US-only mode writes 4 rows and the
     * other mode writes 6, so the fuel array must have at least that many entries.
     */
    private void setList(ConvertedValue fuel) {
        FuelQuantity qty = fuel.quantity;
        double litersPer100Km = fuel.litersPer100Km;
        double gallonsPer100Miles = fuel.gallonsPer100Miles;

        num = 0;
        // The first row is always US miles per gallon, whatever the mode.
        editable.set(num, getDecimalFormat().format(qty.convert(FuelUnit.MIGALUS)) + " " + listItems.get(num));
        num += 1;
        // US-only mode lists km per litre, then the two per-100 figures taken from the
        // ConvertedValue rather than from the quantity.
        if (uk_hidden) {
            editable.set(num, getDecimalFormat().format(qty.convert(FuelUnit.KML)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(litersPer100Km) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(gallonsPer100Miles) + " " + listItems.get(num));
        } else {
            // US/UK mode inserts UK mpg after US mpg and ends with miles per litre.
            editable.set(num, getDecimalFormat().format(qty.convert(FuelUnit.MIGALUK)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(qty.convert(FuelUnit.KML)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(litersPer100Km) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(gallonsPer100Miles) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(qty.convert(FuelUnit.MIL)) + " " + listItems.get(num));
            num += 1;
        }
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Rows must follow speed_activity_units: km/h, mph, m/s, ft/s, knots, Mach.
     */
    private void setList(AngleConverter speed) {
        num = 0;
        editable.set(num, getDecimalFormat().format(speed.convert(SpeedUnit.KMH)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(speed.convert(SpeedUnit.MIH)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(speed.convert(SpeedUnit.MS)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(speed.convert(SpeedUnit.FTS)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(speed.convert(SpeedUnit.KN)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(speed.convert(SpeedUnit.MA)) + " " + listItems.get(num));
        num += 1;
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Rows must follow temp_activity_units: Fahrenheit, Celsius, Kelvin, Rankine, Réaumur.
     */
    private void setList(TemperatureConverter temperature) {
        num = 0;
        editable.set(num, getDecimalFormat().format(temperature.convert(TemperatureUnit.F)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(temperature.convert(TemperatureUnit.C)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(temperature.convert(TemperatureUnit.K)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(temperature.convert(TemperatureUnit.R)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(temperature.convert(TemperatureUnit.RE)) + " " + listItems.get(num));
        num += 1;
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Eleven time rows, from milliseconds up to centuries, matching time_activity_units.
     */
    private void setList(PowerConverter time) {
        num = 0;
        editable.set(num, getDecimalFormat().format(time.convert(TimeUnit.MS)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(time.convert(TimeUnit.S)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(time.convert(TimeUnit.MIN)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(time.convert(TimeUnit.H)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(time.convert(TimeUnit.D)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(time.convert(TimeUnit.WK)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(time.convert(TimeUnit.FN)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(time.convert(TimeUnit.MON)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(time.convert(TimeUnit.Y)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(time.convert(TimeUnit.DE)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(time.convert(TimeUnit.C)) + " " + listItems.get(num));
        num += 1;
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Five torque rows matching torque_activity_units.
     */
    private void setList(LengthConverter torque) {
        num = 0;
        editable.set(num, getDecimalFormat().format(torque.convert(TorqueUnit.LBFIN)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(torque.convert(TorqueUnit.LBFFT)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(torque.convert(TorqueUnit.NM)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(torque.convert(TorqueUnit.KGFM)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(torque.convert(TorqueUnit.DYNCM)) + " " + listItems.get(num));
        num += 1;
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Household units come first and depend on the mode, and the six metric and cubic rows follow;
     * their starting index is wherever the mode branch left num, 7 in US-only mode and 14 in US/UK
     * mode.
     */
    private void setList(VolumeConverter volume) {
        VolumeUnit inch3 = VolumeUnit.IN;
        VolumeUnit cm3 = VolumeUnit.CM;
        VolumeUnit ft3 = VolumeUnit.FT;
        VolumeUnit dL = VolumeUnit.DL;
        VolumeUnit liter = VolumeUnit.L;
        VolumeUnit milliLiter = VolumeUnit.MILL;
        VolumeUnit gallUS = VolumeUnit.GALUS;
        VolumeUnit quartUS = VolumeUnit.QTUS;
        VolumeUnit pintUS = VolumeUnit.PTUS;
        VolumeUnit ounceUS = VolumeUnit.FLOZUS;
        VolumeUnit cupUS = VolumeUnit.CUPUS;
        VolumeUnit tablespoonUS = VolumeUnit.TBSPUS;
        VolumeUnit teaspoonUS = VolumeUnit.TSPUS;

        num = 0;
        // US-only mode writes only the US household units, matching volume_us_activity_units.
        if (uk_hidden) {
            editable.set(num, getDecimalFormat().format(volume.convert(teaspoonUS)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(tablespoonUS)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(cupUS)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(ounceUS)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(pintUS)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(quartUS)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(gallUS)) + " " + listItems.get(num));
            num += 1;
        } else {
            editable.set(num, getDecimalFormat().format(volume.convert(teaspoonUS)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(VolumeUnit.TSPUK)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(tablespoonUS)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(VolumeUnit.TBSPUK)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(cupUS)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(VolumeUnit.CUPUK)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(ounceUS)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(VolumeUnit.FLOZUK)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(pintUS)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(VolumeUnit.PTUK)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(quartUS)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(VolumeUnit.QTUK)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(gallUS)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(volume.convert(VolumeUnit.GALUK)) + " " + listItems.get(num));
            num += 1;
        }
        // Shared tail: the cursor continues from the branch above, so these six rows land after
        // the household rows in both layouts.
        editable.set(num, getDecimalFormat().format(volume.convert(milliLiter)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(volume.convert(liter)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(volume.convert(dL)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(volume.convert(cm3)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(volume.convert(inch3)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(volume.convert(ft3)) + " " + listItems.get(num));
        num += 1;
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Eight angle rows; seconds come before minutes here, so the label array must list them in
     * that order.
     */
    private void setList(AngleQuantity angle) {
        num = 0;
        editable.set(num, getDecimalFormat().format(angle.convert(AngleUnit.D)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(angle.convert(AngleUnit.G)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(angle.convert(AngleUnit.S)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(angle.convert(AngleUnit.M)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(angle.convert(AngleUnit.MIL)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(angle.convert(AngleUnit.Q)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(angle.convert(AngleUnit.RAD)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(angle.convert(AngleUnit.R)) + " " + listItems.get(num));
        num += 1;
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Nine area rows, from square kilometres to ares, matching area_activity_units.
     */
    private void setList(AreaQuantity area) {
        num = 0;
        editable.set(num, getDecimalFormat().format(area.convert(AreaUnit.K)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(area.convert(AreaUnit.M)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(area.convert(AreaUnit.MI)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(area.convert(AreaUnit.YD)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(area.convert(AreaUnit.FT)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(area.convert(AreaUnit.IN)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(area.convert(AreaUnit.HA)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(area.convert(AreaUnit.AC)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(area.convert(AreaUnit.A)) + " " + listItems.get(num));
        num += 1;
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Bits and bytes come first, then eight prefixed units; the data_mode flag must agree with the
     * one used in convert, or rows would mix decimal and binary figures.
     */
    private void setList(DigitalQuantity digital) {
        num = 0;
        editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.B)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.BY)) + " " + listItems.get(num));
        num += 1;
        // Decimal mode lists the SI-prefixed constants; the last row has no cursor increment
        // because nothing follows it.
        if (data_mode) {
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.SIKB)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.SIMB)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.SIGB)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.SITB)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.SIPB)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.SIKBI)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.SIMBI)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.SIGBI)) + " " + listItems.get(num));
        } else {
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.KB)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.MB)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.GB)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.TB)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.PB)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.KBI)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.MBI)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(digital.convert(DigitalUnit.GBI)) + " " + listItems.get(num));
        }
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Weight rows: the US-only layout omits stones and slugs, so it writes 7 rows against 9 in
     * US/UK mode; grains come last in both.
     */
    private void setList(WeightQuantity weight) {
        MassUnit ounce = MassUnit.USOZ;
        MassUnit gram = MassUnit.G;
        MassUnit kilogram = MassUnit.KG;
        MassUnit pound = MassUnit.LB;
        MassUnit tonne = MassUnit.TM;
        MassUnit tonUs = MassUnit.TUS;

        num = 0;
        // US-only layout, matching weight_us_activity_units.
        if (uk_hidden) {
            editable.set(num, getDecimalFormat().format(weight.convert(ounce)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(weight.convert(gram)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(weight.convert(kilogram)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(weight.convert(pound)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(weight.convert(tonne)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(weight.convert(tonUs)) + " " + listItems.get(num));
            num += 1;
        } else {
            editable.set(num, getDecimalFormat().format(weight.convert(ounce)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(weight.convert(gram)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(weight.convert(kilogram)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(weight.convert(pound)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(weight.convert(MassUnit.STUK)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(weight.convert(tonne)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(weight.convert(tonUs)) + " " + listItems.get(num));
            num += 1;
            editable.set(num, getDecimalFormat().format(weight.convert(MassUnit.SLUG)) + " " + listItems.get(num));
            num += 1;
        }
        // Shared last row, written at index 6 or 8 depending on the mode.
        editable.set(num, getDecimalFormat().format(weight.convert(MassUnit.GRAIN)) + " " + listItems.get(num));
        num += 1;
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Electricity shows a single row at index 0 holding the charge in amp-hours; the remaining
     * rows keep whatever text they had.
     */
    private void setList(ChargeQuantity charge) {
        num = 0;
        // scaled by the factor of the unit the charge was entered in
        double scaled = charge.scale(ChargeUnit.AH.factor, ((ChargeUnit) ((UnitFactor) charge.value).unit).factor);
        // The label for row 0 comes from electricity_units, so this one row is tied to the first
        // spinner entry.
        editable.set(num, getDecimalFormat().format(scaled) + " " + listItems.get(num));
        num += 1;
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Thirteen energy rows, from joules to metric horsepower-hours, matching
     * energy_activity_units.
     */
    private void setList(EnergyQuantity energy) {
        num = 0;
        editable.set(num, getDecimalFormat().format(energy.convert(EnergyUnit.J)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(energy.convert(EnergyUnit.KJ)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(energy.convert(EnergyUnit.CALIT)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(energy.convert(EnergyUnit.KCALIT)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(energy.convert(EnergyUnit.INLBF)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(energy.convert(EnergyUnit.FTLBF)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(energy.convert(EnergyUnit.MWH)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(energy.convert(EnergyUnit.KWH)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(energy.convert(EnergyUnit.EV)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(energy.convert(EnergyUnit.BTU)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(energy.convert(EnergyUnit.BOE)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(energy.convert(EnergyUnit.HPH)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(energy.convert(EnergyUnit.HPHM)) + " " + listItems.get(num));
        num += 1;
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Ten length rows, from inches to light years, matching length_activity_units.
     */
    private void setList(LengthQuantity length) {
        num = 0;
        editable.set(num, getDecimalFormat().format(length.convert(LengthUnit.IN)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(length.convert(LengthUnit.CM)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(length.convert(LengthUnit.FT)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(length.convert(LengthUnit.YD)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(length.convert(LengthUnit.M)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(length.convert(LengthUnit.MI)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(length.convert(LengthUnit.KM)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(length.convert(LengthUnit.PM)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(length.convert(LengthUnit.MILM)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(length.convert(LengthUnit.LY)) + " " + listItems.get(num));
        num += 1;
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Twenty prefix rows in alphabetical order of the prefix names, matching prefix_units.
     */
    private void setList(PrefixQuantity prefix) {
        num = 0;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.A)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.C)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.D)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.DA)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.E)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.F)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.G)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.H)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.K)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.M)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.MU)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.MIL)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.N)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.NN)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.PE)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.T)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.YO)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.Y)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.ZO)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(prefix.convert(PrefixUnit.Z)) + " " + listItems.get(num));
        num += 1;
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Nine pressure rows, from pascals to inches of mercury, matching pressure_activity_units.
     */
    private void setList(PressureQuantity pressure) {
        num = 0;
        editable.set(num, getDecimalFormat().format(pressure.convert(PressureUnit.PA)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(pressure.convert(PressureUnit.MPA)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(pressure.convert(PressureUnit.KPA)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(pressure.convert(PressureUnit.LBFIN)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(pressure.convert(PressureUnit.LBFFT)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(pressure.convert(PressureUnit.ATM)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(pressure.convert(PressureUnit.BAR)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(pressure.convert(PressureUnit.MMHG)) + " " + listItems.get(num));
        num += 1;
        editable.set(num, getDecimalFormat().format(pressure.convert(PressureUnit.INHG32)) + " " + listItems.get(num));
        num += 1;
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Used when fuel or electricity input is zero, negative or non-numeric; it covers every row,
     * unlike setList(ChargeQuantity), which writes only the first.
     */
    private void setListZero() {
        // show a zero result for every unit
        for (int i = 0; i < editable.size(); i++) {
            // The zero goes through the same formatter, so it follows the user's decimal and
            // grouping settings.
            editable.set(i, getDecimalFormat().format(0) + " " + listItems.get(i));
        }
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Cancelable help dialog with the data_detail text; the menu item that opens it is shown only
     * for the digital category.
     */
    private void showHelpDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.help);
        dialog.setMessage(R.string.data_detail);
        dialog.setCancelable(true);
        dialog.create();
        dialog.show();
    }

    /**
     * Makes the tapped row's unit the source unit; since row and spinner indexes line up, position
     * selects the same unit, and the current input is then read in that unit.
     */
    private void swapResults(int position) {
        options.setSelection(position, true);
        swapSnackbar(listItems.get(position));
    }

    /**
     * Wires the screen in a fixed order: category and preferences first, then the label arrays and
     * adapters, then the listeners, then the restore of saved values, so that the restored values
     * already trigger conversions.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_convert);

        Intent intent = getIntent();
        // Without the extra the category defaults to 0, length.
        unitNumber = intent.getIntExtra("CONVERSION_NUMBER", 0);
        // Preference key for this category's saved input, for example "13" for prefixes.
        stringUnitValue = String.valueOf(unitNumber);

        // Titles cover more categories than convert handles; 15, 30, 31 and 32 get a title here
        // but no conversion branch.
        switch (unitNumber) {
            case 0:
                setTitle(R.string.length);
                break;
            case 1:
                setTitle(R.string.time);
                break;
            case 2:
                setTitle(R.string.temperature_activity);
                break;
            case 3:
                setTitle(R.string.volume);
                break;
            case 4:
                setTitle(R.string.weight);
                break;
            case 5:
                setTitle(R.string.area);
                break;
            case 6:
                setTitle(R.string.digital);
                break;
            case 7:
                setTitle(R.string.pressure_detail);
                break;
            case 8:
                setTitle(R.string.fuel_activity);
                break;
            case 9:
                setTitle(R.string.speed);
                break;
            case 10:
                setTitle(R.string.energy);
                break;
            case 11:
                setTitle(R.string.torque);
                break;
            case 12:
                setTitle(R.string.angle);
                break;
            case 13:
                setTitle(R.string.prefix);
                break;
            case 14:
                setTitle(R.string.electricity);
                break;
            case 15:
                setTitle(R.string.experimental_activity);
                break;
            case 30:
                setTitle(R.string.programmer_activity);
                break;
            case 31:
                setTitle(R.string.date_activity);
                break;
            case 32:
                setTitle(R.string.tip_activity);
                break;
            default:
                setTitle(0);
                break;
        }

        // Must precede the array choice below, since uk_hidden selects between the US and US/UK
        // arrays.
        getPrefs();
        Resources res = getResources();
        // Fallback array for categories without a case below, such as 31 and 32.
        int arrayInt = R.array.error;
        switch (unitNumber) {
            case 0:
                arrayInt = R.array.length_activity_units;
                break;
            case 1:
                arrayInt = R.array.time_activity_units;
                break;
            case 2:
                arrayInt = R.array.temp_activity_units;
                break;
            case 3:
                // US-only mode loads the shorter US array, matching the uk_hidden branches in
                // convert and setList.
                arrayInt = uk_hidden ? R.array.volume_us_activity_units : R.array.volume_uk_activity_units;
                break;
            case 4:
                arrayInt = uk_hidden ? R.array.weight_us_activity_units : R.array.weight_uk_activity_units;
                break;
            case 5:
                arrayInt = R.array.area_activity_units;
                break;
            case 6:
                arrayInt = R.array.digital_activity_units;
                break;
            case 7:
                arrayInt = R.array.pressure_activity_units;
                break;
            case 8:
                arrayInt = uk_hidden ? R.array.fuel_us_activity_units : R.array.fuel_uk_activity_units;
                break;
            case 9:
                arrayInt = R.array.speed_activity_units;
                break;
            case 10:
                arrayInt = R.array.energy_activity_units;
                break;
            case 11:
                arrayInt = R.array.torque_activity_units;
                break;
            case 12:
                arrayInt = R.array.angle_activity_units;
                break;
            case 13:
                arrayInt = R.array.prefix_units;
                break;
            case 14:
                arrayInt = R.array.electricity_units;
                break;
            case 15:
                arrayInt = R.array.length_activity_units_beta;
                break;
            case 30:
                arrayInt = R.array.programmer_activity_units;
                break;
        }

        // Both lists start as the labels, so until the first conversion each row shows just a unit
        // name.
        String[] list_main = res.getStringArray(arrayInt);
        editable = new ArrayList<>(Arrays.asList(list_main));
        // Separate copies: overwriting editable with results leaves listItems as the clean label
        // source.
        listItems = new ArrayList<>(Arrays.asList(list_main));

        // editable holds the results while listItems keeps the unit names
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_item, list_main);
        // The spinner shows the same array, which keeps spinner indexes aligned with result rows.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The result list is bound to editable itself, so in-place changes plus
        // notifyDataSetChanged refresh it.
        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, editable);
        ListView listView = findViewById(R.id.listview);

        options = findViewById(R.id.spinner);
        options.setAdapter(adapter);
        listView.setAdapter(arrayAdapter);

        fromEditText = findViewById(R.id.input);
        // Every keystroke reruns convert through the watcher.
        fromEditText.addTextChangedListener(new EditTextWatcher());

        // Selecting a source unit reruns convert with the current input.
        options.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                convert();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Runs after both listeners exist, so the restored unit and text are converted
        // immediately.
        restorePositionSwitcher();

        listView.setClickable(true);
        // Tap action depends on swapped_actions: copy by default, select as source unit when
        // swapped.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (swapped_actions) {
                    swapResults(pos);
                } else {
                    copyClipboard(parent, pos);
                }
            }
        });

        listView.setLongClickable(true);
        // Long press does the opposite of a tap.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                if (swapped_actions) {
                    copyClipboard(parent, pos);
                } else {
                    swapResults(pos);
                }
                // Returning true consumes the long press, so a normal click is not also delivered.
                return true;
            }
        });

        // Sets the keyboard type and focus once the text field exists.
        setKeyboard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the save and info items; their visibility is set in onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    /**
     * Handles the two menu items and passes anything else, such as toolbar navigation, to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_save:
                // Writes the current unit and amount so the next onCreate for this category
                // restores them.
                savePositionSwitcher();
                return true;
            case R.id.action_info:
                showHelpDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The save item is always visible, and the info item only for the digital category.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        isRegularUnit();
        menu.findItem(R.id.action_save).setVisible(true);
        menu.findItem(R.id.action_info).setVisible((unitNumber == 6));
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Runs after onCreate, so the instance-state values replace the unit and input restored from
     * preferences.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        spinPosition = savedInstanceState.getInt("SAVED_STATE_SPIN");
        edit = savedInstanceState.getString("SAVED_STATE_NUM");
        // Setting the selection and the text both lead to a convert, through the spinner listener
        // and the text watcher.
        options.setSelection(spinPosition, true);
        fromEditText.setText(edit);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Reapplies the keyboard settings and focus whenever the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        setKeyboard();
    }

    /**
     * Saves the current unit index and input under the keys read back in onRestoreInstanceState.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        spinPosition = options.getSelectedItemPosition();
        edit = fromEditText.getText().toString();
        savedInstanceState.putInt("SAVED_STATE_SPIN", spinPosition);
        savedInstanceState.putString("SAVED_STATE_NUM", edit);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Configures the input field for numeric entry, keeps the soft keyboard shown and focuses the
     * field.
     */
    public void setKeyboard() {
        // Fuel input excludes the signed flag, so the keyboard offers no minus sign there; other
        // categories, such as temperature, accept negative values.
        fromEditText.setInputType((unitNumber == 8) ?
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL :
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Asks the window to keep the soft keyboard open whenever this screen has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        fromEditText.requestFocus();
        // If a debugger is attached the activity finishes itself; this is checked both on creation
        // and on every resume.
        if (Debug.isDebuggerConnected()) finish();
    }

    /**
     * Text listener that reruns the whole conversion on each edit.
     */
    public final class EditTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                try {
                    Double.parseDouble(s.toString().replace(',', '.'));
                } catch (NumberFormatException ignore) {}
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every character change, including deletions, so clearing the field shows the
            // zero-input result.
            ConversionActivity.this.convert();
        }
    }
}

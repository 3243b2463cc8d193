/*
 * Shows a two-column grid of converter categories and opens the matching screen when a cell is
 * tapped. onCreate builds fourteen GridItem entries, publishes the list through the static units
 * field, attaches a GridAdapter that reports taps back through onItemClick, and applies the saved
 * sort order. The options menu re-sorts that same list in place through sortItems, which stores
 * the mode with App and tells the adapter to redraw, so the adapter must exist before any sort
 * runs. onResume reapplies the theme and adds or strips divider decorations so they match
 * App.showBorders.
 */
package com.jalretro.converter.activities;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.jalretro.converter.adapters.GridAdapter;
import com.jalretro.converter.adapters.GridItem;
import com.jalretro.converter.R;
import com.jalretro.converter.settings.SettingsActivity;
import com.jalretro.converter.utils.App;
import com.jalretro.converter.utils.Constants;

import app.main.ConversionUtils;
import app.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Main extends MainActivity implements GridAdapter.OnItemClickListener {
    public      static        boolean                          needsRefresh;
    /**
     * The list the grid shows, the same instance as items.
     */
    public      static        ArrayList<GridItem>              units;
    private     static final  String                           TAG          = "Main";
    private                   RecyclerView                     recyclerView;
    private                   GridAdapter                      adapter;
    /**
     * The one list the adapter displays; it is filled once per onCreate and then only reordered in
     * place, so the adapter and the static units field both see each new order without being
     * handed a new list.
     */
    private                   ArrayList<GridItem>              items        =
            new ArrayList<>();
    /**
     * The sort mode last passed to sortItems. The grid always uses 2 spans.
     */
    private                   int sortMode = 2;

    /**
     * Starts this screen from any Context: NEW_TASK lets a non-activity context launch it, and
     * SINGLE_TOP reuses an instance already at the top of the stack instead of pushing a second
     * one.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, Main.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    /**
     * Sorts the grid list in place: 0 sorts by title A to Z, 1 by title Z to A, and 2 by item
     * number. Any other mode keeps the current order but still refreshes. The mode goes to
     * App.setSortOrder first, and its result is kept in sortMode.
     */
    private void sortItems(int mode) {
        // The mode is saved before sorting so that it survives restarts; onCreate reads it back
        // with App.getSortOrder and passes it here again.
        sortMode = App.setSortOrder(this, mode);
        // Title modes compare the resolved strings rather than the resource ids, so the order
        // follows the text shown in the current locale; String.compareTo compares UTF-16 code
        // units, so it is case-sensitive and an uppercase title sorts before a lowercase one.
        if (mode == 0) {
            Collections.sort(items, new Comparator<GridItem>() {
                @Override
                public final int compare(GridItem o1, GridItem o2) {
                    String text1 = Main.this.getString(o1.title);
                    String text2 =
                            Main.this.getString(o2.title);
                    return text1.compareTo(text2);
                }
            });
        }
        else if (mode == 1) {
            // The same comparison with the operands swapped, which reverses the order to Z to A.
            Collections.sort(items, new Comparator<GridItem>() {
                @Override
                public final int compare(GridItem o1, GridItem o2) {
                    String text1 = Main.this.getString(o1.title);
                    String text2 =
                            Main.this.getString(o2.title);
                    return text2.compareTo(text1);
                }
            });
        }
        else if (mode == 2) {
            // For example, Programmer (30) against Date (31) gives 30 - 31 = -1, so Programmer
            // comes first and the list ends with Torque, Programmer, Date.
            Collections.sort(items, new Comparator<GridItem>() {
                @Override
                public final int compare(GridItem o1, GridItem o2) {
                    // Subtraction cannot overflow here, because the item numbers set in onCreate
                    // run from 0 to 31.
                    return o1.number - o2.number;
                }
            });
        }
        // refresh the grid
        adapter.notifyDataSetChanged();
    }

    /**
     * GridAdapter calls this when a cell is tapped.
     */
    @Override
    public final void onItemClick(GridItem item) {
        // The item number serves both as the key for sort mode 2 and as the NUMBER_KEY value sent
        // to the screen it opens.
        int   num           = item.number;
        Class currentActivity = item.activity;
        // the programmer and date screens are started directly
        boolean conversion = currentActivity == ProgrammerActivity.class
                | currentActivity == DateActivity.class;

        // Only the programmer and date items open their own activity class; every other item opens
        // ConversionActivity whatever its activity field holds, and the number in NUMBER_KEY tells
        // that screen which category to show. Tapping Programmer, for instance, sends 30 to
        // ProgrammerActivity. Both branches slide the new screen in from the left.
        if (conversion) {
            Bundle s = ActivityOptions.makeCustomAnimation(
                    Main.this, android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right
            )
                                      .toBundle();
            Intent intent = new Intent(Main.this, currentActivity);
            intent.putExtra(Constants.NUMBER_KEY, num);
            startActivity(intent, s);
        }
        else {
            Bundle s = ActivityOptions.makeCustomAnimation(
                    Main.this, android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right
            )
                                      .toBundle();
            Intent intent = new Intent(Main.this, ConversionActivity.class);
            intent.putExtra(Constants.NUMBER_KEY, num);
            startActivity(intent, s);
        }
    }

    /**
     * Returns whatever style id ConversionUtils.getThemeStyle picks for this context.
     */
    public final int getThemeId() {
        return ConversionUtils.getThemeStyle(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recyclerView);

        // The saved mode is read before the list is built, but the sort itself waits until the
        // adapter exists.
        sortMode = App.getSortOrder(this);
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The grid's size does not depend on its content, so RecyclerView can skip a full relayout
        // when the data changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(true);

        // Numbers run 0 to 11 (Constants.LENGTH to Constants.TORQUE), then 30 and 31, the numbers
        // the screens switch on. Type sorting orders by these values.
        GridItem item = new GridItem(
                R.drawable.length, R.string.length, Constants.LENGTH,
                ConversionActivity.class
        );
        items.add(item);
        item = new GridItem(
                R.drawable.time, R.string.time, Constants.TIME,
                ConversionActivity.class
        );
        items.add(item);
        item = new GridItem(
                R.drawable.temp, R.string.temperature_activity,
                Constants.TEMP, ConversionActivity.class
        );
        items.add(item);
        item = new GridItem(
                R.drawable.volume, R.string.volume, Constants.VOLUME,
                ConversionActivity.class
        );
        items.add(item);
        item = new GridItem(
                R.drawable.weight, R.string.weight, Constants.WEIGHT,
                ConversionActivity.class
        );
        items.add(item);
        item = new GridItem(
                R.drawable.area, R.string.area, Constants.AREA,
                ConversionActivity.class
        );
        items.add(item);
        item = new GridItem(
                R.drawable.digit_storage, R.string.digital, Constants.DIGITAL,
                ConversionActivity.class
        );
        items.add(item);
        item = new GridItem(
                R.drawable.pressure, R.string.pressure_detail, Constants.PRESSURE,
                ConversionActivity.class
        );
        items.add(item);
        item = new GridItem(
                R.drawable.fuel, R.string.fuel, Constants.FUEL,
                ConversionActivity.class
        );
        items.add(item);
        item = new GridItem(
                R.drawable.speedometer, R.string.speed, Constants.SPEED,
                ConversionActivity.class
        );
        items.add(item);
        item = new GridItem(
                R.drawable.energy, R.string.energy, Constants.ENERGY,
                ConversionActivity.class
        );
        items.add(item);
        item = new GridItem(
                R.drawable.torque_wrench, R.string.torque, Constants.TORQUE,
                ConversionActivity.class
        );
        items.add(item);
        item = new GridItem(
                R.drawable.programmer,
                R.string.programmer_activity, 30, ProgrammerActivity.class
        );
        items.add(item);
        item = new GridItem(
                R.drawable.date, R.string.date, 31, DateActivity.class);
        items.add(item);

        // This points the static field at this instance's list, so a recreated Main replaces what
        // other code reads through units.
        units = items;
        adapter = new GridAdapter(items, this);
        recyclerView.setAdapter(adapter);
        // This must come after setAdapter because sortItems calls adapter.notifyDataSetChanged.
        // The items were added in number order, so mode 2 leaves them as they are, while a saved
        // title order is applied here.
        sortItems(sortMode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled id returns true to mark the selection consumed; any other id falls through
        // to the superclass.
        if (id == R.id.action_settings) {
            Intent intent = new Intent(Main.this, SettingsActivity.class);
            Bundle bundle = ActivityOptions.makeCustomAnimation(
                    this, android.R.anim.fade_in,
                    android.R.anim.fade_out
            ).toBundle();
            startActivity(intent, bundle);
            return true;
        }
        else if (id == R.id.action_help) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.help);
            builder.setMessage(R.string.help_detail);
            // Cancelable lets the back key dismiss the help dialog.
            builder.setCancelable(true);
            builder.create();
            builder.show();
            return true;
        }
        else if (id == R.id.ascend) {
            // The menu ids map to sortItems modes: ascend to 0, descend to 1 and type to 2.
            sortItems(0);
            return true;
        }
        else if (id == R.id.descend) {
            sortItems(1);
            return true;
        }
        else if (id == R.id.type) {
            sortItems(2);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on returning from SettingsActivity, so the theme and the border state
        // below are rechecked each time the screen comes back.
        refreshTheme(this);
        // The decoration count shows whether borders are currently drawn. Dividers are removed
        // only when some exist and the setting is off, and added only when none exist and it is
        // on, so repeated resumes never stack duplicate dividers.
        if (recyclerView.getItemDecorationCount() > 0) {
            if (!App.showBorders(this)) {
                // remove the borders one by one
                while (recyclerView.getItemDecorationCount() > 0) {
                    int count = recyclerView.getItemDecorationCount();
                    if (count <= 0) {
                        throw new IndexOutOfBoundsException("0 is an invalid index for size "
                                .concat(String.valueOf(count)));
                    }
                    int currentCount = recyclerView.getItemDecorationCount();
                    if (currentCount <= 0) {
                        throw new IndexOutOfBoundsException("0 is an invalid index for size "
                                .concat(String.valueOf(currentCount)));
                    }
                    // Index 0 is always removed, so the remaining decorations shift down until the
                    // count reaches zero and the loop ends.
                    recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
                }
            }
        }
        else {
            if (App.showBorders(this)) {
                // Two dividers are needed for a grid: the VERTICAL one draws a line below each
                // cell and the HORIZONTAL one a line to its right. Both use the menu_border
                // drawable, which outlines every cell.
                DividerItemDecoration one =
                        new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                DividerItemDecoration two =
                        new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
                one.setDrawable(getResources().getDrawable(R.drawable.menu_border));
                two.setDrawable(getResources().getDrawable(R.drawable.menu_border));
                recyclerView.addItemDecoration(one);
                recyclerView.addItemDecoration(two);
            }

        }
    }
}

/*
 * Checks the launcher Main under Robolectric. It covers the default preferences written on first
 * launch, the grid's fourteen titles in type order, and the class and number each tap starts. It
 * also covers the sort menu and its stored key_sort, the help and settings actions, the key_border
 * decorations on resume, and the restart after a theme change. The titles helper builds each cell
 * through the adapter's getView instead of reading visible children.
 */
package com.jalretro.converter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import com.jalretro.converter.R;
import com.jalretro.converter.settings.SettingsActivity;
import com.jalretro.converter.utils.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private static List<String> titles(Main main) {
        GridView grid = main.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView title = grid.getAdapter().getView(i, null, grid).findViewById(R.id.title);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void appStartsWritesDefaultsAndListsTheGrid() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // first launch: the defaults from res/xml/preferences.xml are stored
        Context context = RuntimeEnvironment.getApplication();
        // Setup alone must have stored key_theme with the dark_mode_theme default.
        assertTrue(App.preferences.contains("key_theme"));
        assertEquals(context.getString(R.string.dark_mode_theme), App.getString("key_theme", null));
        assertEquals(Arrays.asList("Length", "Time", "Temperature", "Volume", "Weight", "Area",
                "Digital Storage", "Pressure", "Fuel Economy", "Speed", "Energy", "Torque",
                "Programmer", "Date"), titles(main));
    }

    /**
     * Clicks a freshly built cell and returns the Intent that click started, or null if none was
     * started.
     */
    private static Intent click(Main main, int position) {
        GridView grid = main.findViewById(R.id.recyclerView);
        grid.getAdapter().getView(position, null, grid).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tappingAnItemOpensItsScreenWithItsNumber() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Each row gives a grid position, the expected activity and the expected
        // CONVERSION_NUMBER. Positions 0 to 11 pass their own index, while position 12 passes 30
        // and position 13 passes 31.
        Object[][] cases = {{0, ConversionActivity.class, 0}, {11, ConversionActivity.class, 11},
                {12, ProgrammerActivity.class, 30}, {13, DateActivity.class, 31}};
        for (Object[] c : cases) {
            Intent intent = click(main, (Integer) c[0]);
            assertEquals(((Class<?>) c[1]).getName(), intent.getComponent().getClassName());
            assertEquals(c[2], intent.getIntExtra("CONVERSION_NUMBER", -1));
        }
    }

    @Test
    public void menuSortsAndKeepsTheOrderShowsHelpAndOpensSettings() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        List<String> byType = titles(main);
        List<String> sorted = new ArrayList<>(byType);
        Collections.sort(sorted);

        shadowOf(main).clickMenuItem(R.id.ascend);
        assertEquals(sorted, titles(main));
        // A newly built Main shows the same order, so the sort choice is stored and not only
        // applied to this instance.
        assertEquals(sorted, titles(Robolectric.buildActivity(Main.class).setup().get()));

        shadowOf(main).clickMenuItem(R.id.descend);
        Collections.reverse(sorted);
        assertEquals(sorted, titles(main));
        // The descending order is stored as key_sort 1.
        assertEquals(1, App.preferences.getInt("key_sort", -1));

        shadowOf(main).clickMenuItem(R.id.type);
        // Choosing type order restores the original order for later launches.
        assertEquals(byType, titles(Robolectric.buildActivity(Main.class).setup().get()));

        shadowOf(main).clickMenuItem(R.id.action_help);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bordersFollowTheSettingOnResume() {
        App.preferences.edit().putBoolean("key_border", true).commit();
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        GridView grid = controller.get().findViewById(R.id.recyclerView);
        // With key_border on, the grid carries two decorations.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) grid).getItemDecorationCount());
        controller.pause().resume();
        // Resuming with the setting unchanged must not add a second pair.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) grid).getItemDecorationCount());

        App.preferences.edit().putBoolean("key_border", false).commit();
        controller.pause().resume();
        // Turning key_border off removes every decoration on the next resume.
        assertEquals(0, ((android.support.v7.widget.RecyclerView) grid).getItemDecorationCount());
    }

    @Test
    public void changingTheThemeRestartsTheLauncher() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        controller.pause().resume();
        // A resume with the theme unchanged keeps the activity running.
        assertFalse(controller.get().isFinishing());

        Context context = RuntimeEnvironment.getApplication();
        App.preferences.edit().putString("key_theme", context.getString(R.string.light_mode_theme)).commit();
        controller.pause().resume();
        // Once the theme preference changes, the next resume finishes this Main and starts a new
        // Main.
        assertTrue(controller.get().isFinishing());
        assertEquals(Main.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}

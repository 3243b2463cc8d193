package com.jalretro.converter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.jalretro.converter.R;
import com.jalretro.converter.utils.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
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
        assertTrue(App.preferences.contains("key_theme"));
        assertEquals(context.getString(R.string.dark_mode_theme), App.getString("key_theme", null));
        assertEquals(Arrays.asList("Length", "Time", "Temperature", "Volume", "Weight", "Area",
                "Digital Storage", "Pressure", "Fuel Economy", "Speed", "Energy", "Torque",
                "Programmer", "Date"), titles(main));
    }
}

/*
 * Launches the launcher activity under Robolectric with native graphics and draws its whole window
 * into a bitmap. It saves that bitmap as a PNG and prints each grid cell's title. It asserts
 * nothing, so it passes unless some step throws.
 */
package com.jalretro.converter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalretro.converter.activities.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (see README): runs the launcher Main in Robolectric, visible, writes
 * target/screens/main.png and prints the grid's titles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().visible().get();
        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size. The visible() call above attaches the window so
        // the decor has a non-zero size, and a zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/main.png");
        // mkdirs creates target/screens when it is missing; without it, FileOutputStream fails on
        // a fresh checkout.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView grid = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Builds each cell fresh from the adapter with a null convertView, instead of reading
            // views already on screen.
            View cell = grid.getAdapter().getView(i, null, grid);
            System.out.println(((TextView) cell.findViewById(R.id.title)).getText());
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}

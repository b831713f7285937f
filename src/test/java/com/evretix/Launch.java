/*
 * Starts MainActivity under Robolectric and prints the toolbar texts, the bottom-tab texts and the
 * names of the product rows attached to the list. It then draws the whole window into a bitmap and
 * saves it as target/home.png. The native graphics mode is what lets the draw produce real pixels.
 */
package com.evretix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evretix.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not part of the test run): the shop server stand-in, then MainActivity
 * under Robolectric; prints what Home shows and writes target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTestCase {
    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView products = main.findViewById(R.id.relative_product_list);
        // Waits for an adapter and at least one attached row, so the names and the drawing have
        // content.
        waitUntil(() -> products.getAdapter() != null && products.getChildCount() > 0);
        System.out.println("Toolbar: " + texts(main.findViewById(R.id.toolbar)));
        System.out.println("Tabs: " + texts(main.findViewById(R.id.bottom_navigation)));
        List<String> names = new ArrayList<>();
        // Only attached children are read, so the names cover the rows laid out on screen, not
        // every product.
        for (int i = 0; i < products.getChildCount(); i++) {
            names.add(((TextView) products.getChildAt(i).findViewById(R.id.txt_product_name)).getText().toString());
        }
        System.out.println("Products: " + names);
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size, which setupActivity has already laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // No window frame is drawn here, so the list's layout animation, started by that draw, never
        // advances: end it and draw again.
        for (int i = 0; i < products.getChildCount(); i++) products.getChildAt(i).clearAnimation();
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target/
        // does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}

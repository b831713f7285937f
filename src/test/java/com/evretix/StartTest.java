package com.evretix;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evretix.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import utils.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;

/** Home at the start, with paging; the cart badge rule. */
public class StartTest extends AppTestCase {
    @Test
    public void homeShowsLogoSearchBadgeTabsAndPagesOfProducts() {
        AppPrefs.putInt(getApplication(), "cart_count", 7);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.relative_product_list);
        waitUntil(() -> itemCount(main, R.id.relative_product_list) > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_logo).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_search).getVisibility());
        assertEquals("7", ((TextView) main.findViewById(R.id.cart_badge)).getText().toString());
        assertEquals(Arrays.asList("Home", "Collection", "Offer Zone", "My Order", "My Account"),
                texts(main.findViewById(R.id.bottom_navigation)));
        assertEquals(10, itemCount(main, R.id.relative_product_list));
        assertTrue(texts(list.getChildAt(0)).contains("Kanjivaram silk saree"));

        server.unavailablePage = 2;
        list.scrollBy(0, 100000);
        // The load-more row shows in the last place while page 2 loads; a refused page 2 is retried.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(9).itemView
                .findViewById(R.id.loadmore_progress).getVisibility());
        retryRefusedPage(list);
        waitUntil(() -> itemCount(main, R.id.relative_product_list) == 14);
        list.scrollBy(0, 100000);
        assertTrue(texts(list.findViewHolderForAdapterPosition(13).itemView).contains("Pearl stud earrings"));
    }

    @Test
    public void badgeHiddenAtZeroAndCappedAt99() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = c.get().findViewById(R.id.cart_badge);
        assertEquals(View.GONE, badge.getVisibility());
        AppPrefs.putInt(getApplication(), "cart_count", 150);
        c.pause().resume();
        badge = c.get().findViewById(R.id.cart_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("99", badge.getText().toString());
    }
}

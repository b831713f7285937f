package com.evretix;

import com.evretix.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {
    @Test
    public void homeListsTheFirstPageOfProducts() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> itemCount(main, R.id.relative_product_list) > 0);
        System.out.println(texts(main.getWindow().getDecorView()));
        assertTrue(itemCount(main, R.id.relative_product_list) >= 10);
    }
}

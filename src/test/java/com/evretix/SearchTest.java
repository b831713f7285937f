package com.evretix;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evretix.activity.MainActivity;
import com.evretix.activity.ProductDetailsActivity;
import com.evretix.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Home search bar lists the matching products, page by page, and opens one. */
public class SearchTest extends AppTestCase {
    @Test
    public void searchBarListsMatchingProductsAndOpensOne() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.linear_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        server.pageSize = 2;
        server.unavailablePage = 2;
        ((EditText) search.findViewById(R.id.edt_search)).setText("silk");
        search.findViewById(R.id.img_search).performClick();
        waitUntil(() -> itemCount(search, R.id.recyclerview_productlist) > 0);
        RecyclerView list = search.findViewById(R.id.recyclerview_productlist);
        retryRefusedPage(list);
        waitUntil(() -> itemCount(search, R.id.recyclerview_productlist) == 3);
        list.scrollBy(0, 100000);
        assertEquals("Mysore silk saree", texts(list.findViewHolderForAdapterPosition(2).itemView).get(0));
        list.scrollToPosition(0);
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Banarasi silk saree", texts(list.findViewHolderForAdapterPosition(1).itemView).get(0));

        // A heart logged out, backed out of the login, asks for the login again.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_favourite).performClick();
        cancelLogIn(search);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_favourite).performClick();
        cancelLogIn(search);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("product_id"));
        assertEquals("Banarasi Silk Saree", open.getStringExtra("product_name"));
    }
}

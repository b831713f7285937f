/*
 * Checks the Collection tab of MainActivity. openSarees() sets the login state in AppPrefs, waits
 * for Home's products, switches tabs and opens the first category. The tests then page a
 * subcategory's products, add one to the cart and to favourites, and go back. name() reads a
 * product row by adapter position, scrolling first so the holder is bound. The `server` from
 * AppTestCase is changed between steps (pageSize, unavailablePage) to force paging and a refused
 * page.
 */
package com.evretix;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evretix.activity.CartListActivity;
import com.evretix.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import utils.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Collection, its categories, subcategories and their products; SubCategoryFragment's rules. */
public class CollectionTest extends AppTestCase {
    /** Logs in as userId (null: logged out), opens the Collection tab and taps the Sarees category tile. */
    private MainActivity openSarees(String userId) {
        Context ctx = getApplication();
        // A null userId stores ISLOGIN false and a null USERID, which is how the logged-out test
        // starts; USERTYPE "0" is set either way.
        AppPrefs.putBoolean(ctx, "ISLOGIN", userId != null);
        AppPrefs.putString(ctx, "USERID", userId);
        AppPrefs.putString(ctx, "USERTYPE", "0");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Home's product list is awaited first, so the tab switch comes after start-up loading.
        waitUntil(() -> itemCount(main, R.id.relative_product_list) > 0);
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        // Child 1 of the bottom navigation, tapped above, must show exactly three category tiles.
        waitUntil(() -> itemCount(main, R.id.recyclerview_category) == 3);
        RecyclerView categories = main.findViewById(R.id.recyclerview_category);
        assertEquals(List.of("Sarees", "Kurtis", "Jewellery"), texts(categories));
        // Child 0 is Sarees, since the assertion above fixes the order, and it must open two
        // subcategories.
        categories.getChildAt(0).performClick();
        waitUntil(() -> itemCount(main, R.id.recyclerview_subcategory) == 2);
        return main;
    }

    private static String name(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no attached holder, so
        // the list is scrolled there and the holder awaited. The row's first text is taken as the
        // name.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return texts(list.findViewHolderForAdapterPosition(position).itemView).get(0);
    }

    @Test
    public void categoryOpensSubcategoriesAndATilePagesItsOwnProductsToCartAndFavourite() {
        MainActivity main = openSarees("1");
        // This is set after openSarees, so the category's first product list has already come at
        // the default size (the five rows asserted below). Only the subcategory's list is paged
        // one product at a time.
        server.pageSize = 1;
        RecyclerView subs = main.findViewById(R.id.recyclerview_subcategory);
        RecyclerView products = main.findViewById(R.id.recyclerview_productlist);
        assertEquals(List.of("Silk sarees", "Cotton sarees"), texts(subs));
        // The subcategory list's parent must carry a background so that it hides the category
        // tiles behind it.
        assertNotNull("covers the category tiles", ((View) subs.getParent()).getBackground());
        assertEquals(5, itemCount(main, R.id.recyclerview_productlist));
        assertEquals("Kanjivaram silk saree", name(products, 0));

        // Cotton Sarees (subcategory 2 of category 1), a product a page: page 2 is its own, not category 1's.
        server.unavailablePage = 2;
        // With one product a page and page 2 refused, the second product can only appear after
        // retryRefusedPage recovers that page. The two names below then prove that page 2 comes
        // from Cotton sarees.
        subs.getChildAt(1).performClick();
        retryRefusedPage(products);
        waitUntil(() -> itemCount(main, R.id.recyclerview_productlist) >= 2);
        assertEquals("Chanderi cotton saree", name(products, 0));
        assertEquals("Handloom cotton saree", name(products, 1));

        // Row 1 is Handloom cotton saree; the cart below must list the same product as "Handloom
        // Cotton Saree".
        View row = products.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.txt_add_to_cart).performClick();
        waitUntil(() -> "Added to cart".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> texts(main.findViewById(R.id.cart_badge)).equals(List.of("1")));
        // Two taps on the heart check both directions of the toggle, each confirmed by its own
        // toast.
        row.findViewById(R.id.img_favourite).performClick();
        waitUntil(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
        row.findViewById(R.id.img_favourite).performClick();
        waitUntil(() -> "Removed from favourites".equals(ShadowToast.getTextOfLatestToast()));

        ((View) main.findViewById(R.id.cart_badge).getParent()).performClick();
        // The badge's parent, tapped just above, is the clickable cart entry. Its started intent
        // is built into CartListActivity.
        Intent cart = shadowOf(main).getNextStartedActivity();
        CartListActivity cartList = Robolectric.buildActivity(CartListActivity.class, cart).setup().get();
        waitUntil(() -> itemCount(cartList, R.id.recyclerview_cart) == 1);
        assertTrue(texts(cartList.findViewById(R.id.recyclerview_cart)).contains("Handloom Cotton Saree"));

        main.onBackPressed();
        // Idling the main looper lets the back press finish before the views are checked: the
        // product list must be gone and the three category tiles back.
        shadowOf(main.getMainLooper()).idle();
        assertNull(main.findViewById(R.id.recyclerview_productlist));
        assertEquals(3, itemCount(main, R.id.recyclerview_category));
    }

    @Test
    public void aRefusedRequestShowsTechnicalError() {
        // A stored login the server does not know: the product list still answers, add favourite is refused.
        MainActivity main = openSarees("99");
        RecyclerView products = main.findViewById(R.id.recyclerview_productlist);
        name(products, 0);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_favourite).performClick();
        // User 99 still gets the product list, but the favourite request is refused. The refusal
        // must show R.string.technical_error while the list keeps its five rows.
        waitUntil(() -> main.getString(R.string.technical_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, itemCount(main, R.id.recyclerview_productlist));
        // A refusal that comes after a turn of the phone finds the list gone.
        turnBeforeTheAnswer(main, () -> products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_favourite).performClick());
    }

    @Test
    public void aLoggedOutHeartAsksForTheLoginAgainAfterABackOut() {
        MainActivity main = openSarees(null);
        RecyclerView products = main.findViewById(R.id.recyclerview_productlist);
        // name() is called only so the first row is bound before its heart is tapped.
        name(products, 0);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_favourite).performClick();
        cancelLogIn(main);
        // The second tap checks that cancelling the first login prompt does not stop the heart
        // from asking again.
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_favourite).performClick();
        cancelLogIn(main);
    }
}

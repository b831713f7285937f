/*
 * Tests the Favourites screen that MainActivity opens from its toolbar menu. Favourites are added
 * over the API before the activity starts, and updateProduct adjusts single products on the
 * server. row() scrolls a position into view and returns its bound row. The first test goes
 * through login, paging with a refused second page, removal, add to cart and opening a product.
 * The second checks reseller prices on recycled rows, and the third the empty state.
 */
package com.evretix;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evretix.activity.CartListActivity;
import com.evretix.activity.MainActivity;
import com.evretix.activity.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import api.ApiClient;
import api.ApiService;
import utils.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavouritesTest extends AppTestCase {
    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.recyclerview_fevourite_list);
        // A holder exists only for an attached position, so the list is scrolled first and the
        // wait covers the layout pass that binds it.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.txt_product_name)).getText().toString();
    }

    @Test
    public void favouritesAfterLoginPageRemoveAddToCartAndOpen() throws Exception {
        ApiService api = ApiClient.getClient().create(ApiService.class);
        // Twelve favourites are more than the first page holds, so the list needs a second page.
        for (int id = 1; id <= 12; id++) {
            api.addToFavourite(Map.of(), Map.of("user_id", "1", "product_id", "" + id)).execute();
        }
        // Product 3 gets an MRP of 1799 and product 4 loses its sell price, so the rows show
        // varied price fields.
        server.updateProduct("3", "mrpprice", "1799");
        server.updateProduct("4", "sellprice", "");
        // Page 2 is refused at first, so only 10 rows show until retryRefusedPage gets it.
        server.unavailablePage = 2;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Menu menu = shadowOf(main).getOptionsMenu();
        // Favourites is opened while logged out, so logIn answers the prompt before anything
        // loads.
        main.onOptionsItemSelected(menu.findItem(R.id.fevourite));
        logIn(main, "9876543210", "1234");
        waitUntil(() -> itemCount(main, R.id.recyclerview_fevourite_list) == 10);
        retryRefusedPage(main.findViewById(R.id.recyclerview_fevourite_list));
        waitUntil(() -> itemCount(main, R.id.recyclerview_fevourite_list) == 12);
        assertEquals("", ((TextView) row(main, 9).findViewById(R.id.txt_discount)).getText().toString());

        assertEquals("Temple necklace", name(row(main, 0)));
        // Row 0 is Temple necklace before the removal. Removing it moves Kundan necklace set up,
        // and the server's second page then holds the one item beyond the first ten, 11 in all.
        row(main, 0).findViewById(R.id.img_favourite).performClick();
        waitUntil(() -> itemCount(main, R.id.recyclerview_fevourite_list) == 11);
        assertEquals("Kundan necklace set", name(row(main, 0)));
        assertEquals(1, api.getFavourites(Map.of(), Map.of("user_id", "1", "page_no", "2")).execute().body().getData().size());

        // Add to cart from a favourite row updates the stored cart_count, which is awaited before
        // the cart is opened.
        row(main, 0).findViewById(R.id.txt_add_to_cart).performClick();
        waitUntil(() -> AppPrefs.getInt(main, "cart_count") == 1);
        shadowOf(main).getOptionsMenu().findItem(R.id.cart).getActionView().performClick();
        CartListActivity cart = Robolectric.buildActivity(CartListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> itemCount(cart, R.id.recyclerview_cart) == 1);
        // The cart must list the name in title case, while the Favourites row shows it in sentence
        // case.
        assertTrue(texts(cart.findViewById(R.id.recyclerview_cart)).contains("Kundan Necklace Set"));

        // After the removal, row 0 must open product 11, so the rows run from the last-added
        // favourite down.
        row(main, 0).findViewById(R.id.card_main).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("11", open.getStringExtra("product_id"));
        ProductDetailsActivity pd = Robolectric.buildActivity(ProductDetailsActivity.class, open).setup().get();
        waitUntil(() -> itemCount(pd, R.id.recyclerview_related_product) == 2);
        // Advances the main looper by 100 ms before reading the favourite menu icon. That icon
        // must come from R.drawable.ic_favoritess for this favourite product.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.drawable.ic_favoritess, shadowOf(shadowOf(pd).getOptionsMenu().findItem(R.id.fevourite).getIcon()).getCreatedFromResId());
        // A turn of the phone while the cart's answer is on its way: the answer finds Favourites gone.
        turnBeforeTheAnswer(main, () -> row(main, 0).findViewById(R.id.txt_add_to_cart).performClick());
    }

    @Test
    public void resellerRowsRecycledFromStruckPricesShowTheirOwn() throws Exception {
        ApiService api = ApiClient.getClient().create(ApiService.class);
        for (int id = 1; id <= 12; id++) {
            api.addToFavourite(Map.of(), Map.of("user_id", "2", "product_id", "" + id)).execute();
            // Products 1 to 3 keep their reseller discount, so the rows checked at the end,
            // positions 11 down to 9, are exactly those three.
            if (id >= 4) server.updateProduct("" + id, "reseller_discount", "0"); // the struck-through MRP
        }
        // Product 12 has no MRP, which is why row 0 must show an empty reseller MRP.
        server.updateProduct("12", "mrpprice", "");
        // A page size of 20 puts all twelve favourites on one page.
        server.pageSize = 20;
        AppPrefs.putBoolean(RuntimeEnvironment.getApplication(), "ISLOGIN", true);
        AppPrefs.putString(RuntimeEnvironment.getApplication(), "USERID", "2");
        // USERTYPE "1" gives the reseller view, for user 2, whose favourites were added above.
        AppPrefs.putString(RuntimeEnvironment.getApplication(), "USERTYPE", "1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.fevourite));
        waitUntil(() -> itemCount(main, R.id.recyclerview_fevourite_list) == 12);
        assertEquals("", ((TextView) row(main, 0).findViewById(R.id.txt_reseller_mrp)).getText().toString());
        ((RecyclerView) main.findViewById(R.id.recyclerview_fevourite_list)).scrollBy(0, 3000);
        // The 3000-pixel scroll just above reaches the end of the list. Positions 11 to 9 are then
        // bound into holders recycled from rows with struck prices, and each must show a Reseller
        // price with the strike-through flag clear.
        for (int position = 11; position >= 9; position--) { // Kanjivaram, Banarasi, Mysore: their own discount
            TextView price = row(main, position).findViewById(R.id.txt_reseller_prices);
            assertTrue(price.getText().toString(), price.getText().toString().startsWith("Reseller"));
            assertEquals(0, price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Test
    public void noFavouritesShowsTheEmptyAnimation() {
        AppPrefs.putBoolean(RuntimeEnvironment.getApplication(), "ISLOGIN", true);
        AppPrefs.putString(RuntimeEnvironment.getApplication(), "USERID", "1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // User 1 has no favourites added here. The condition needs both the Favourites list and a
        // visible av_from_code view.
        main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.fevourite));
        waitUntil(() -> main.findViewById(R.id.recyclerview_fevourite_list) != null
                && main.findViewById(R.id.av_from_code).getVisibility() == View.VISIBLE);
    }
}

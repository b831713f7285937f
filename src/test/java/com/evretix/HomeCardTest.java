/*
 * Exercises the product cards on Home's relative_product_list. startHome() creates a fresh
 * MainActivity in the field main and waits for products; card(), struck() and badge() all read
 * from whichever activity startHome() set last. Tests change server products, global switches or
 * the AppPrefs login before calling startHome() again, so each new activity loads with the new
 * settings. The cases cover opening a product, cart and favourite actions across a login, customer
 * and reseller price lines, and the out-of-stock rule.
 */
package com.evretix;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evretix.activity.CartListActivity;
import com.evretix.activity.MainActivity;
import com.evretix.activity.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import utils.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** The Home product card; the list prices and the out-of-stock rule of ProductListAdapter. */
public class HomeCardTest extends AppTestCase {
    private MainActivity main;

    @Test
    public void cardOpensProductCartActionsGoOnAfterLoginAndHeartToggles() {
        startHome();
        // The details intent must carry the product id as a string and the name in title case,
        // while the card shows it in sentence case.
        card(0, R.id.card_main).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("product_id"));
        assertEquals("Kanjivaram Silk Saree", open.getStringExtra("product_name"));

        // A heart logged out, backed out of the login, asks for the login again.
        card(0, R.id.img_favourite).performClick();
        cancelLogIn(main);
        card(0, R.id.img_favourite).performClick();
        cancelLogIn(main);

        // Add to cart while logged out leads to the login. The badge turning "1" after logIn shows
        // the add went on without a second tap.
        card(0, R.id.txt_add_to_cart).performClick();
        logIn(main, "9876543210", "1234");
        waitUntil(() -> "1".equals(badge()));
        // Buy now on card 1 must add that product and start the cart, so the cart then holds both
        // products.
        card(1, R.id.txt_buy_now).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        CartListActivity cart = Robolectric.buildActivity(CartListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> itemCount(cart, R.id.recyclerview_cart) == 2);
        assertTrue(texts(cart.findViewById(R.id.recyclerview_cart)).containsAll(Arrays.asList("Kanjivaram Silk Saree", "Banarasi Silk Saree")));

        card(0, R.id.img_favourite).performClick();
        // These messages are looked for among the window's view texts, not through ShadowToast.
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("Added to favourites"));
        card(0, R.id.img_favourite).performClick();
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("Removed from favourites"));
        // A turn of the phone while the cart's answer is on its way: the answer finds Home gone.
        turnBeforeTheAnswer(main, () -> card(0, R.id.txt_add_to_cart).performClick());
    }

    @Test
    public void listPricesForCustomersAndResellersAndPercentOff() {
        server.updateProduct("9", "mrpprice", "549");
        // A product without a sell price and one without an MRP list without the missing price.
        server.updateProduct("3", "sellprice", "");
        server.updateProduct("4", "mrpprice", "");
        startHome();
        assertEquals("", ((TextView) card(3, R.id.txt_reseller_prices)).getText().toString());
        // The percent off is rounded from (3499 − 2499) / 3499 = 28.6 % to 29 %.
        assertEquals(Arrays.asList("Kanjivaram silk saree", "OFFER ₹ 2499", "MRP ", "₹ 3499", "29 % Off", "Add to cart", "Buy now"), texts(card(0, R.id.card_main)));
        // A full-price product, bound into a row that a discounted one used, shows no percentage.
        ((RecyclerView) main.findViewById(R.id.relative_product_list)).scrollBy(0, 1500);
        assertEquals("", ((TextView) card(8, R.id.txt_discount)).getText().toString());
        // For a customer, card 0's txt_reseller_prices is drawn struck through.
        assertTrue(struck(0, R.id.txt_reseller_prices));

        // Switches to a reseller: user 2, USERTYPE "1" and a USERDISCOUNT of 10, which shows up in
        // the last price of this test.
        AppPrefs.putBoolean(getApplication(), "ISLOGIN", true);
        AppPrefs.putString(getApplication(), "USERID", "2");
        AppPrefs.putString(getApplication(), "USERTYPE", "1");
        AppPrefs.putString(getApplication(), "USERDISCOUNT", "10");
        for (int id = 5; id <= 8; id++) server.updateProduct("" + id, "reseller_discount", "0"); // the struck-through MRP
        startHome();
        // The reseller card has no percent-off text and gains a Reseller price line.
        assertEquals(Arrays.asList("Kanjivaram silk saree", "OFFER ₹ 2499", "Reseller ₹ 2299", "MRP ", "₹ 3499", "Add to cart", "Buy now"), texts(card(0, R.id.card_main)));
        assertTrue(struck(0, R.id.txt_reseller_mrp));
        // Card 2's price shows without the Reseller prefix, and card 3's MRP line must be empty.
        assertEquals(Arrays.asList("₹ 1999", ""), Arrays.asList(((TextView) card(2, R.id.txt_reseller_prices)).getText().toString(),
                ((TextView) card(3, R.id.txt_reseller_mrp)).getText().toString()));
        // Rows recycled from struck-through MRPs show the reseller price of a discounted product unstruck.
        ((RecyclerView) main.findViewById(R.id.relative_product_list)).scrollBy(0, 1500);
        // The scroll pulls in the next page, 14 products in all.
        waitUntil(() -> itemCount(main, R.id.relative_product_list) == 14);
        assertEquals("Reseller ₹ 509", ((TextView) card(8, R.id.txt_reseller_prices)).getText().toString());
        assertTrue(!struck(8, R.id.txt_reseller_prices) && !struck(9, R.id.txt_reseller_prices));

        // The reseller's own percentage (USERDISCOUNT) off the sell price, cut truncated: 2499 - 249.
        server.setGlobalvars("define_reseller_discount_activation", 0, "define_reseller_discount_by_user_seperate_activation", 1);
        // The switches reach the server before the new activity loads. 10 % of 2499 is 249.9, and
        // 2250 is the truncated cut; rounding it would give 2249.
        startHome();
        assertEquals("Reseller ₹ 2250", ((TextView) card(0, R.id.txt_reseller_prices)).getText().toString());
    }

    @Test
    public void outOfStockRuleFollowsItsFlag() {
        AppPrefs.putBoolean(getApplication(), "ISLOGIN", true);
        AppPrefs.putString(getApplication(), "USERID", "1");
        // Flag 2: only stock status "1" goes to the cart (Mysore Silk Saree, position 2, is out of stock).
        startHome();
        card(2, R.id.txt_add_to_cart).performClick();
        card(2, R.id.txt_buy_now).performClick();
        // Both taps on the out-of-stock card must show a toast and add nothing, so the badge stays
        // GONE.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Out of Stock", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.cart_badge).getVisibility());
        // Flag 1: any product goes to the cart.
        server.setGlobalvars("define_product_out_of_stock_buycart_activation", 1);
        startHome();
        card(2, R.id.txt_add_to_cart).performClick();
        waitUntil(() -> "1".equals(badge()));
        // The count stays 2, so the successful add from Home shows no toast of its own.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /**
     * Each call replaces main with a new activity, so views found earlier belong to the old one.
     */
    private void startHome() {
        main = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> itemCount(main, R.id.relative_product_list) > 0);
    }

    private View card(int position, int viewId) {
        RecyclerView list = main.findViewById(R.id.relative_product_list);
        // Scrolls only when the position has no bound holder. A card already on screen therefore
        // keeps the list where an earlier scrollBy left it, which the recycling checks rely on.
        if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private boolean struck(int position, int viewId) {
        // True when the strike-through paint flag is set on that text.
        return (((TextView) card(position, viewId)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    private String badge() {
        TextView badge = main.findViewById(R.id.cart_badge);
        // A hidden badge reads as "" whatever text it holds, so "1" means visible and showing 1.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }
}

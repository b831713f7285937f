/*
 * Tests the cart screen against the server: its lines and totals, the plus, minus and delete
 * buttons, the badge on MainActivity's menu, and a cart the server can no longer load. Each test
 * adds lines through ApiService, logs user 1 in through preferences, and opens the cart from
 * MainActivity's menu. Row buttons are driven through tap, which waits until the cart reloaded
 * from the server is bound.
 */
package com.evretix;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evretix.activity.CartListActivity;
import com.evretix.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import api.ApiClient;
import api.ApiService;
import utils.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends AppTestCase {
    /**
     * Set in each test once the cart is open, and shared by row, text and tap.
     */
    private CartListActivity cart;

    @Test
    public void cartLinesTotalsPlusMinusRemoveAndEmpty() throws Exception {
        ApiService api = ApiClient.getClient().create(ApiService.class);
        // The lines go straight to the server for user 1 before any screen opens.
        api.addToCart(Map.of(), Map.of("user_id", "1", "product_id", "1", "quantity", "2")).execute();
        api.addToCart(Map.of(), Map.of("user_id", "1", "product_id", "14", "quantity", "1")).execute();
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class);
        AppPrefs.putBoolean(mc.get(), "ISLOGIN", true);
        AppPrefs.putString(mc.get(), "USERID", "1");
        // The count is stored in advance so the badge already shows when MainActivity is set up.
        AppPrefs.putInt(mc.get(), "cart_count", 2);
        MainActivity main = mc.setup().get();
        assertEquals(View.VISIBLE, badge(main).getVisibility());
        // The cart item shows a custom action view, the one that holds the badge, so the click
        // goes to that view.
        shadowOf(main).getOptionsMenu().findItem(R.id.cart).getActionView().performClick();
        cart = Robolectric.buildActivity(CartListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Once both lines are in, the header total is 2499 × 2 = 4998 plus 299.5 rounded to 300,
        // giving 5298.
        waitUntil(() -> itemCount(cart, R.id.recyclerview_cart) == 2);
        // Kanjivaram 2499 x 2 + Pearl 299.5 x 1 rounded per line
        assertEquals(Arrays.asList("2 items", "₹ 5298"), texts(cart.findViewById(R.id.linear_cart_header)));
        // Plus on the second line makes it 2 × 299.5 = 599, so the total is 4998 + 599 = 5597.
        tap(1, R.id.txt_incress);
        assertEquals(Arrays.asList("Pearl Stud Earrings", "₹ 299.5", "-", "2", "+"), texts(row(1)));
        assertEquals("₹ 5597", text(R.id.txt_cart_total_rs));
        // Minus on the first line leaves one at 2499, so the total is 2499 + 599 = 3098.
        tap(0, R.id.txt_min);
        assertEquals("₹ 3098", text(R.id.txt_cart_total_rs));
        // Minus at quantity 1 removes the line, leaving one line worth 599.
        tap(0, R.id.txt_min);
        assertEquals("1 items", text(R.id.txt_cart_iteam));
        assertEquals("₹ 599", text(R.id.txt_cart_total_rs));
        // Deleting the last line empties the cart, and the cart's main layout is hidden.
        tap(0, R.id.img_delete);
        assertEquals(View.GONE, cart.findViewById(R.id.relative_main).getVisibility());
        // Resuming MainActivity fetches the count again, and a count of zero hides the badge.
        mc.pause().resume();
        waitUntil(() -> badge(main).getVisibility() == View.GONE);
    }

    @Test
    public void aCartTheServerNoLongerLoadsCannotGoToCheckout() throws Exception {
        ApiService api = ApiClient.getClient().create(ApiService.class);
        api.addToCart(Map.of(), Map.of("user_id", "1", "product_id", "1", "quantity", "1")).execute();
        api.addToCart(Map.of(), Map.of("user_id", "1", "product_id", "2", "quantity", "1")).execute();
        AppPrefs.putBoolean(getApplication(), "ISLOGIN", true);
        AppPrefs.putString(getApplication(), "USERID", "1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).getOptionsMenu().findItem(R.id.cart).getActionView().performClick();
        cart = Robolectric.buildActivity(CartListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> itemCount(cart, R.id.recyclerview_cart) == 2);
        // The shop withdraws the second product: the reload after a plus is refused.
        server.updateProduct("2", "id", "withdrawn");
        // Plus on the first line reloads the cart, and the server refuses that reload with
        // "Unknown product".
        row(0).findViewById(R.id.txt_incress).performClick();
        waitUntil(() -> "Unknown product".equals(ShadowToast.getTextOfLatestToast()));
        // The whole cart is hidden, so nothing leads on to checkout.
        assertEquals(View.GONE, cart.findViewById(R.id.relative_main).getVisibility());
    }

    private TextView badge(MainActivity main) {
        // The badge lives inside the cart item's action view, not in the activity's own layout.
        return shadowOf(main).getOptionsMenu().findItem(R.id.cart).getActionView().findViewById(R.id.cart_badge);
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        // Only rows that are laid out have a holder.
        return ((RecyclerView) cart.findViewById(R.id.recyclerview_cart)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row's button and waits for the cart the server then holds. */
    private void tap(int position, int id) {
        RecyclerView list = cart.findViewById(R.id.recyclerview_cart);
        // A reload installs a new adapter, so the old one is kept for comparison. A new adapter
        // with row 0 bound means the new cart is on screen.
        RecyclerView.Adapter<?> before = list.getAdapter();
        row(position).findViewById(id).performClick();
        // The other branch ends the wait when av_from_code turns visible, so a tap that leaves no
        // row 0 to bind does not wait until the time runs out.
        waitUntil(() -> list.getAdapter() != before && list.findViewHolderForAdapterPosition(0) != null
                || cart.findViewById(R.id.av_from_code).getVisibility() == View.VISIBLE);
    }
}

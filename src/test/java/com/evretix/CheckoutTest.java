/*
 * Runs a full checkout under Robolectric against the `server` from AppTestCase. checkout() fills
 * customer 1's cart through the API, marks the login in AppPrefs, starts MainActivity, opens the
 * cart through the toolbar and builds CreateOrderActivity from the intent the cart starts. The
 * tests then read the order summary through summary(), switch payment methods and place the order.
 * The fields main and order are set only by checkout(), so it must run before anything reads them.
 */
package com.evretix;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.evretix.activity.CartListActivity;
import com.evretix.activity.CreateOrderActivity;
import com.evretix.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import api.ApiClient;
import api.ApiService;
import utils.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends AppTestCase {
    private MainActivity main;
    private CreateOrderActivity order;

    /** Customer "1" with Kanjivaram 2499 x 2 and Pearl 299.5 x 1 in the cart proceeds to checkout. */
    private void checkout() throws Exception {
        // The cart is filled through the API before any activity starts, so the cart screen finds
        // both lines on its first load. The three pieces (2 + 1) are what the COD charge counts.
        ApiService api = ApiClient.getClient().create(ApiService.class);
        api.addToCart(Map.of(), Map.of("user_id", "1", "product_id", "1", "quantity", "2")).execute();
        api.addToCart(Map.of(), Map.of("user_id", "1", "product_id", "14", "quantity", "1")).execute();
        AppPrefs.putBoolean(RuntimeEnvironment.getApplication(), "ISLOGIN", true);
        AppPrefs.putString(RuntimeEnvironment.getApplication(), "USERID", "1");
        main = Robolectric.setupActivity(MainActivity.class);
        // Goes on only once a non-empty USERNAME is in AppPrefs; the test never writes it, so it
        // comes from the app after start-up.
        waitUntil(() -> !AppPrefs.getString(main, "USERNAME").isEmpty());
        CartListActivity cart = openCart();
        waitUntil(() -> itemCount(cart, R.id.recyclerview_cart) == 2);
        cart.findViewById(R.id.relative_process_check).performClick();
        // The proceed tap only records an intent, and Robolectric does not launch it. So the
        // intent is taken from the shadow and CreateOrderActivity is built and set up with it by
        // hand.
        Intent intent = shadowOf(cart).getNextStartedActivity();
        order = Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().get();
    }

    private CartListActivity openCart() {
        // The cart entry is an action view in the options menu, so the click goes to that view and
        // not through onOptionsItemSelected. The started intent is then replayed into a new
        // CartListActivity.
        shadowOf(main).getOptionsMenu().findItem(R.id.cart).getActionView().performClick();
        return Robolectric.buildActivity(CartListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private String text(int id) {
        return ((TextView) order.findViewById(id)).getText().toString();
    }

    /** Subtotal, discount, GST, COD charge and net total as the summary shows them. */
    private String summary() {
        // Gives five space-separated fields. When the COD line is not VISIBLE its place holds "-",
        // so every payment method keeps the same shape, e.g. online gives "₹ 5298 - ₹ 100 ₹ 260 -
        // ₹ 5458".
        return text(R.id.txt_total_prices) + " " + text(R.id.txt_discount) + " " + text(R.id.txt_gst) + " "
                + (order.findViewById(R.id.txt_cod).getVisibility() == View.VISIBLE ? text(R.id.txt_cod) : "-") + " "
                + text(R.id.txt_net_total);
    }

    @Test
    public void checkoutPlacesTheOrderThenMyOrdersListsItAndTheCartIsEmpty() throws Exception {
        checkout();
        // The address form is expected to be prefilled with the user's saved details; this test
        // types none of them.
        assertEquals(Arrays.asList("Asha Patel", "9876543210", "12 MG Road", "380001", "India"), Arrays.asList(
                text(R.id.edt_full_name), text(R.id.edt_mobile), text(R.id.edt_address), text(R.id.edt_pincode), text(R.id.edt_country)));
        AutoCompleteTextView state = order.findViewById(R.id.edt_state);
        // The state list arrives after the screen opens, so the adapter is awaited before its five
        // entries are counted.
        waitUntil(() -> state.getAdapter() != null);
        assertEquals(5, state.getAdapter().getCount());
        // COD: GST 5 % of 5298 rounded, COD 20 per piece x 3
        assertEquals("₹ 5298 - ₹ 0 ₹ 265 ₹ 60 ₹ 5623", summary());
        order.findViewById(R.id.radio_online).performClick();
        // Online takes a 100 discount, and the expected GST is 5 % of the discounted 5198 (5298 −
        // 100), which is 259.9 shown as 260. The total is 5198 + 260 = 5458, with no COD charge.
        assertEquals("₹ 5298 - ₹ 100 ₹ 260 - ₹ 5458", summary());
        order.findViewById(R.id.radio_bank_transfer).performClick();
        // Bank transfer has no discount and no COD charge, so the total is 5298 + 265 = 5563.
        assertEquals("₹ 5298 - ₹ 0 ₹ 265 - ₹ 5563", summary());
        assertTrue(texts(order.findViewById(R.id.linear_bank_details)).contains("Bank : State Bank of India"));
        order.findViewById(R.id.radio_cod).performClick();
        // Switches back to COD, whose total of 5623 is what the order list is checked for later.
        order.findViewById(R.id.relative_process_check).performClick();
        assertFalse(order.isFinishing()); // no city yet
        ((TextView) order.findViewById(R.id.edt_city)).setText("Ahmedabad");
        state.setText("Gujarat");
        order.findViewById(R.id.relative_process_check).performClick();
        waitUntil(order::isFinishing);
        // Placing the order must reset the stored cart_count to 0.
        assertEquals(0, AppPrefs.getInt(main, "cart_count"));
        Intent home = shadowOf(order).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0); // closes the stale cart screen

        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        // Child 3 of the bottom navigation, tapped just above, shows recyclerview_order_list. The
        // one order placed here should be its only row, listed at the COD total.
        waitUntil(() -> itemCount(main, R.id.recyclerview_order_list) == 1);
        assertTrue(texts(main.findViewById(R.id.recyclerview_order_list)).contains("Order total :- ₹ 5623"));
        CartListActivity cart = openCart();
        // The reopened cart must show its av_from_code view, which the test takes as the empty
        // cart.
        waitUntil(() -> cart.findViewById(R.id.av_from_code).getVisibility() == View.VISIBLE);
    }

    @Test
    public void summaryWithPerLineGstAndPartialAdvance() throws Exception {
        // The switches reach the server before checkout(), so the order screen reads them on its
        // first load. With these values the summary uses per-line GST and shows the advance lines
        // asserted below.
        server.setGlobalvars("dis_gst_charge_by_default_fixed", 0, "dis_cod_charge_partialy_advanced_payment_apply", 1);
        checkout();
        // GST per line: 2499 x 2 x (2.5 + 2.5) % = 249.9 -> 250, 299.5 x (1.5 + 1.5) % = 8.985 -> 9
        assertEquals("₹ 5298 - ₹ 0 ₹ 259 ₹ 60 ₹ 5617", summary());
        // The net total is 5298 + 259 + 60 = 5617. 10 % of it is 561.7, shown as 562, and the
        // pending part is 5617 − 562 = 5055.
        assertEquals("Advance payment (10 %) ₹ 562", text(R.id.txt_parsayal_payment));
        assertEquals("Pending on delivery ₹ 5055", text(R.id.txt_parsayal_payment_pending));
        order.findViewById(R.id.radio_online).performClick();
        // The advance lines belong to COD only, so choosing online hides them.
        assertEquals(View.GONE, order.findViewById(R.id.txt_parsayal_payment).getVisibility());
    }
}

/*
 * Checks the My Order tab and OrderDetailsActivity against orders created straight through the
 * app's own ApiService. Each test first places orders with placeOrders, then edits the server's
 * order records, then opens the list with myOrder, so the orders exist before the tab loads them.
 * open depends on row having bound the holder before it taps it. The first test pages the list two
 * orders at a time with page 2 refused, then checks the courier, copy and tracking actions. The
 * second maps each status, payment code and GST setting to its label and colour.
 */
package com.evretix;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evretix.activity.MainActivity;
import com.evretix.activity.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import api.ApiClient;
import api.ApiService;
import utils.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppTestCase {
    /** Places one order per payment code for customer "1" (ids from 1001) and logs in as LoginActivity stores it. */
    private static void placeOrders(String... pays) throws Exception {
        // execute() runs each call synchronously, so every cart add and order is stored before the
        // next request starts.
        ApiService api = ApiClient.getClient().create(ApiService.class);
        for (String pay : pays) {
            // A cart add comes before each placeOrder, so every order has a single line of product
            // 1 at quantity 2. That is why its details show one product row.
            api.addToCart(Map.of(), Map.of("user_id", "1", "product_id", "1", "quantity", "2")).execute();
            api.placeOrder(Map.of(), Map.of("user_id", "1", "fullname", "Asha Patel", "cmobile", "9876543210",
                    "address", "12 MG Road", "city", "Ahmedabad", "zipcode", "380001", "state", "Gujarat",
                    "payment_method", pay, "gst", "24.8")).execute();
        }
        Context ctx = RuntimeEnvironment.getApplication();
        // Only the login flag and user id are set here; USERTYPE is left as it is.
        AppPrefs.putBoolean(ctx, "ISLOGIN", true);
        AppPrefs.putString(ctx, "USERID", "1");
    }

    /**
     * Opens the fourth tab (index 3) and returns once the list holds exactly count rows. With
     * paging on, count must be the number of rows the first page shows, not the total.
     */
    private static MainActivity myOrder(int count) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        waitUntil(() -> itemCount(main, R.id.recyclerview_order_list) == count);
        return main;
    }

    /**
     * Scrolls to the row and waits for its holder, because findViewHolderForAdapterPosition gives
     * null until the row is bound.
     */
    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.recyclerview_order_list);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the row, builds OrderDetailsActivity from the intent the tap queued, and returns once
     * linear_main is visible, which marks the details as loaded.
     */
    private static OrderDetailsActivity open(MainActivity main, int position) {
        row(main, position).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        waitUntil(() -> details.findViewById(R.id.linear_main).getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void myOrderPagesAndOpensAnEarlierPagesOrderWithItsTracking() throws Exception {
        // There are three orders and two per page, so the first page shows 2 rows and the third
        // order comes from page 2.
        server.pageSize = 2;
        placeOrders("1", "1", "1");
        // Order 1002 gets status 3 with a courier, a docket and a link. Order 1001 gets only a
        // docket, which is the no-link case checked at the end.
        server.updateOrder("1002", "status", "3", "courier_name", "BlueDart", "tracking_docket", "BD1002",
                "courier_tracking_link", "https://track.example/BD1002");
        server.updateOrder("1001", "status", "3", "tracking_docket", "BD1001");
        server.unavailablePage = 2;
        MainActivity main = myOrder(2); // the first page's last row in view asks for the next, refused once
        retryRefusedPage(main.findViewById(R.id.recyclerview_order_list));
        // The list runs newest first, so position 0 is 1003, position 1 is 1002 and position 2 is
        // 1001.
        waitUntil(() -> itemCount(main, R.id.recyclerview_order_list) == 3);

        OrderDetailsActivity details = open(main, 1);
        // The items total is 2 × 2499 = 4998. The GST of 24.8 is shown rounded as ₹ 25, while the
        // total adds it unrounded: 4998 + 24.8 = 5022.8.
        assertTrue(texts(details.findViewById(R.id.linear_main)).containsAll(List.of("Asha Patel", "12 MG Road",
                "Ahmedabad , Gujarat", "\u20B9 4998", "\u20B9 25", "\u20B9 5022.8", "Dispatched Order",
                "Payment Method Cash On Delivery", "Courier Name : BlueDart", "Tracking Docket No. : BD1002")));
        assertEquals(1, itemCount(details, R.id.recyclerview_productlist));
        // The copy button puts the docket number on the system clipboard, where it is read back as
        // plain text.
        details.findViewById(R.id.txt_copy).performClick();
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("BD1002", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Track now starts an ACTION_VIEW intent whose data is the courier link.
        details.findViewById(R.id.txt_track_now).performClick();
        Intent track = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, track.getAction());
        assertEquals("https://track.example/BD1002", track.getDataString());
        // An order with a docket but no link has nothing to track.
        details = open(main, 2);
        // open already consumed the details intent, so any intent found here could only come from
        // this track tap.
        details.findViewById(R.id.txt_track_now).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void orderStatusPaymentAndGstLabels() throws Exception {
        // This places orders 1001 to 1005 with payment codes 1, 2, 3, 1, 2. The loop gives order
        // 100i status i, so the newest-first list shows statuses 5 down to 1.
        placeOrders("1", "2", "3", "1", "2");
        for (int i = 1; i <= 5; i++) server.updateOrder("100" + i, "status", "" + i);
        // Order 1002's gst_type 2 is expected to show ₹ 0. Order 1003's empty gst_type with an
        // IGST of 18.5 is expected to show ₹ 19.
        server.updateOrder("1002", "gst_type", "2");
        server.updateOrder("1003", "gst_type", "", "igst_tax_amount", "18.5");
        MainActivity main = myOrder(5);
        // Expected labels per row: row 0 is order 1005 (status 5, code 2) and row 4 is order 1001
        // (status 1, code 1). So code 1 reads Cash On Delivery, code 2 Online Payment and code 3
        // Bank Transfer.
        String[][] rows = {{"Closed Order", "Online Payment"}, {"Rejected Order", "Cash On Delivery"},
                {"Dispatched Order", "Bank Transfer"}, {"Confirm Order", "Online Payment"}, {"Pending Order", "Cash On Delivery"}};
        // Status colours in the same row order, resolved to colour ints through getColor so they
        // can be compared with getCurrentTextColor.
        int[] colors = {R.color.off_prices, R.color.red, R.color.conform, R.color.colorAccent, R.color.pending};
        for (int i = 0; i < 5; i++) {
            TextView status = row(main, i).findViewById(R.id.txt_order_status);
            // Comparing one list of label, payment text and colour per row makes a failure show
            // all three values together.
            assertEquals(List.of(rows[i][0], rows[i][1], main.getColor(colors[i])), List.of(status.getText().toString(),
                    ((TextView) row(main, i).findViewById(R.id.txt_payment_mode)).getText().toString(), status.getCurrentTextColor()));
        }
        // Expected detail values for rows 2 to 4 (orders 1003, 1002, 1001), indexed by i - 2. The
        // online label keeps the trailing space the screen shows.
        String[][] details = {{"Payment Method Bank Transfer", "\u20B9 19"}, {"Payment Method Online ", "\u20B9 0"},
                {"Payment Method Cash On Delivery", "\u20B9 25"}};
        for (int i = 2; i < 5; i++) {
            // Each open builds a new details activity from the same MainActivity, whose earlier
            // intent the previous open already consumed.
            OrderDetailsActivity d = open(main, i);
            TextView status = d.findViewById(R.id.txt_order_status);
            assertEquals(List.of(details[i - 2][0], details[i - 2][1], rows[i][0], main.getColor(colors[i])),
                    List.of(((TextView) d.findViewById(R.id.txt_payment_method)).getText().toString(),
                            ((TextView) d.findViewById(R.id.txt_gst)).getText().toString(),
                            status.getText().toString(), status.getCurrentTextColor()));
        }
    }
}

/*
 * Shows one order's full details. The activity takes an order id and a page number from its
 * launching intent, asks the server for that page of the user's order list, and searches the
 * returned orders for the id. When the id is missing from a page, the request is repeated one page
 * lower until the id turns up or page 1 is reached. Then the main layout is made visible and
 * bindOrderDetails fills the views from inside the Retrofit callback. The matched order is kept in
 * shownOrder, which the Copy and Track listeners set up in onCreate read when tapped.
 */
package com.evretix.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.ApiService;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.adapter.OrderProductAdapter;
import com.evretix.model.CommanModel;
import com.evretix.model.order.OrderListResponceModel;
import com.evretix.model.order.OrderModel;
import com.evretix.model.order.OrderProductModel;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import utils.AppLogger;
import utils.AppPrefs;
import utils.NetworkUtils;

/**
 * progressDialog and showErrorMessage used below are not declared here, so they are inherited from
 * BaseActivity.
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.linear_main)
    LinearLayout linear_main;

    @BindView(R.id.txt_name)
    TextView txt_name;

    @BindView(R.id.txt_mobile_number)
    TextView txt_mobile_number;

    @BindView(R.id.txt_address)
    TextView txt_address;

    @BindView(R.id.txt_city)
    TextView txt_city;

    @BindView(R.id.txt_subtotal_title)
    TextView txt_subtotal_title;

    @BindView(R.id.txt_subtotal)
    TextView txt_subtotal;

    @BindView(R.id.txt_discount_title)
    TextView txt_discount_title;

    @BindView(R.id.txt_discount)
    TextView txt_discount;

    @BindView(R.id.txt_scharge_title)
    TextView txt_scharge_title;

    @BindView(R.id.txt_scharge)
    TextView txt_scharge;

    @BindView(R.id.txt_cod_title)
    TextView txt_cod_title;

    @BindView(R.id.txt_cod)
    TextView txt_cod;

    @BindView(R.id.txt_total_title)
    TextView txt_total_title;

    @BindView(R.id.txt_total)
    TextView txt_total;

    @BindView(R.id.txt_payment_method)
    TextView txt_payment_method;

    @BindView(R.id.txt_order_status)
    TextView txt_order_status;

    @BindView(R.id.recyclerview_productlist)
    RecyclerView recyclerview_productlist;

    @BindView(R.id.txt_gst_title)
    TextView txt_gst_title;

    @BindView(R.id.txt_gst)
    TextView txt_gst;

    @BindView(R.id.card_track_details)
    CardView card_track_details;

    @BindView(R.id.txt_courier_name)
    TextView txt_courier_name;

    @BindView(R.id.txt_tracking_no)
    TextView txt_tracking_no;

    @BindView(R.id.txt_track_link)
    TextView txt_track_link;

    @BindView(R.id.txt_copy)
    TextView txt_copy;

    @BindView(R.id.txt_track_now)
    TextView txt_track_now;

    /**
     * Body of the latest page response; it is null when the server answered with an error status.
     */
    OrderListResponceModel orderResponse;
    /**
     * Sent to the server as page_no. Starts at the caller's last loaded page and steps back a page
     * at a time until the order is found.
     */
    private int pageNo = 1;
    /**
     * The id to look for, compared ignoring case. It becomes null when the intent has no order_id,
     * and then no order ever matches.
     */
    private String orderId = "";
    /**
     * Orders of the most recently fetched page. Each response replaces it, so after a step back it
     * holds the lower page.
     */
    private ArrayList<OrderModel> orderList;
    /**
     * The order bound on screen, whose docket Copy copies and whose link Track opens.
     */
    private OrderModel shownOrder;
    /**
     * Products of the bound order, handed to the adapter as is.
     */
    private ArrayList<OrderProductModel> productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind must follow setContentView, because it looks the views up in the inflated layout.
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle("My Order Details ");
        // The up arrow enabled here is handled in onOptionsItemSelected through android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        orderList = new ArrayList<>();
        productList = new ArrayList<>();
        // Hidden until a response is handled, so empty fields never show while loading. With no
        // network it stays hidden, since no request is made.
        linear_main.setVisibility(View.GONE);

        // Defaults to 0 when the extra is missing. The step-back rule in onResponse only runs
        // above 1, so 0 means a single request for page "0".
        pageNo = getIntent().getIntExtra("currentPage", 0);
        orderId = getIntent().getStringExtra("order_id");

        AppLogger.debug("currentPage" + pageNo + "::" + orderId);

        txt_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners read shownOrder at tap time, so they rely on bindOrderDetails
                // having matched an order first.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label is "number"; its text is the docket of the bound order.
                ClipData clip = ClipData.newPlainText("number", shownOrder.getTrackingDocket());
                clipboard.setPrimaryClip(clip);
                AppPrefs.showToast(getApplicationContext(), "Copy");
            }
        });

        txt_track_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_VIEW lets the system pick a handler for the courier link, for example a
                // browser for an http URL. An order without a link has nothing to open.
                if (TextUtils.isEmpty(shownOrder.getCourierTrackingLink())) return;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(shownOrder.getCourierTrackingLink()));
                startActivity(i);
            }
        });

        // Without a connection nothing is requested and no message is shown here.
        if (NetworkUtils.isNetworkAvailable(this)) {
            fetchOrderList();
        }
    }

    private void fetchOrderList() {
        // Shown once per request. Each step back to a lower page shows it again after onResponse
        // has dismissed it.
        progressDialog.show();
        Map<String, String> headers = new HashMap<>();
        // Authorization header whose name and value both come from string resources.
        headers.put(getResources().getString(R.string.autorization),
                getResources().getString(R.string.api_header));

        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        // page_no is sent as text, so 3 becomes "3".
        map.put("page_no", String.valueOf(pageNo));

        // Logs every form field, including the user id, for debugging.
        for (String key : map.keySet()) {
            AppLogger.debug("Map=key" + key + "==" + map.get(key));
        }

        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks back on the main thread, so the views can be changed inside them.
        ApiClient.getClient().create(ApiService.class).getOrderList(headers, map)
                .enqueue(new Callback<OrderListResponceModel>() {
                    @Override
                    public void onFailure(Call<OrderListResponceModel> call, Throwable t) {
                        progressDialog.dismiss();
                        OrderDetailsActivity.this.showErrorMessage(getString(R.string.error));
                    }

                    @Override
                    public void onResponse(Call<OrderListResponceModel> call, Response<OrderListResponceModel> response) {
                        // Read before the success check; for an error status body() is null and
                        // only errorBody() is used.
                        orderResponse = response.body();
                        // Dismissed before any retry so that the next fetchOrderList can show it
                        // afresh.
                        progressDialog.dismiss();
                        try {
                            if (response.isSuccessful()) {

                                // The cast needs getData to return an ArrayList. A null body or
                                // another list type throws, and the catch below shows the
                                // technical error.
                                orderList = (ArrayList<OrderModel>) orderResponse.getData();
                                // An order missing from this page is looked for on the page
                                // before it.
                                boolean found = false;
                                // There is no break, so every order on the page is checked; found
                                // only ever flips to true.
                                for (OrderModel orderModel : orderList) {
                                    if (orderModel.getId().equalsIgnoreCase(orderId)) {
                                        found = true;
                                    }
                                }
                                // Example: with currentPage 3 and the order on page 1, pages 3, 2
                                // and 1 are requested in turn. The search stops at page 1, or at
                                // once when pageNo is 0 or 1, and the layout is then shown even if
                                // nothing matched.
                                if (!found && pageNo > 1) {
                                    pageNo--;
                                    fetchOrderList();
                                    // return keeps this response from binding; the callback of the
                                    // new request binds instead.
                                    return;
                                }
                                linear_main.setVisibility(View.VISIBLE);
                                // Runs inside the try, so a number-format error in the tax fields
                                // is reported as the technical error.
                                bindOrderDetails();

                            } else {
                                // The error body is parsed as CommanModel. A message is shown only
                                // when it has one, and the layout stays hidden either way.
                                CommanModel error = new Gson().fromJson(response.errorBody().string(), CommanModel.class);
                                if (!TextUtils.isEmpty(error.getMessage())) {
                                    OrderDetailsActivity.this.showErrorMessage(error.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from the body, the casts or the binding ends here,
                            // after the dialog was already dismissed.
                            AppLogger.error("Error" + e.getMessage());
                            OrderDetailsActivity.this.showErrorMessage(getString(R.string.technical_error));
                        }
                    }
                });
    }

    private void bindOrderDetails() {

        // Every order with a matching id is bound in turn. If a page held the id twice, the last
        // match would end up in shownOrder and on screen.
        for (OrderModel orderModel : orderList) {
            if (orderModel.getId().equalsIgnoreCase(orderId)) {
                shownOrder = orderModel;

                // Each field is set only when non-empty; otherwise the view keeps the layout's
                // text.
                if (!TextUtils.isEmpty(orderModel.getFullname())) {
                    txt_name.setText(orderModel.getFullname());
                }

                if (!TextUtils.isEmpty(orderModel.getCmobile())) {
                    txt_mobile_number.setText(orderModel.getCmobile());
                }

                if (!TextUtils.isEmpty(orderModel.getAddress1())) {
                    txt_address.setText(orderModel.getAddress1());
                }

                if (!TextUtils.isEmpty(orderModel.getCity())) {
                    // Joins city and state with " , ", so "Pune" and "Maharashtra" show as "Pune ,
                    // Maharashtra".
                    txt_city.setText(orderModel.getCity() + " , " + orderModel.getState());
                }

                if (!TextUtils.isEmpty(orderModel.getSubtotal())) {
                    txt_subtotal.setText("₹ " + orderModel.getSubtotal());
                }

                if (!TextUtils.isEmpty(orderModel.getDiscount())) {
                    txt_discount.setText("₹ " + orderModel.getDiscount());
                }

                if (!TextUtils.isEmpty(orderModel.getScharge())) {
                    txt_scharge.setText("₹ " + orderModel.getScharge());
                }

                // The COD row is hidden when the value is empty or exactly "0" compared as text,
                // so "0.00" still shows. Once hidden, nothing here makes it visible again.
                if (!TextUtils.isEmpty(orderModel.getSchargeCod()) && !orderModel.getSchargeCod().equalsIgnoreCase("0")) {
                    txt_cod.setText("₹ " + orderModel.getSchargeCod());
                } else {
                    txt_cod.setVisibility(View.GONE);
                    txt_cod_title.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(orderModel.getGrandtotal())) {
                    txt_total.setText("₹ " + orderModel.getGrandtotal());
                }

                if (!TextUtils.isEmpty(orderModel.getPaymentMethod())) {
                    // Codes "1", "2" and "3" map to labels; any other code leaves the layout's
                    // text.
                    if (orderModel.getPaymentMethod().equalsIgnoreCase("1")) {
                        txt_payment_method.setText("Payment Method Cash On Delivery");
                    } else if (orderModel.getPaymentMethod().equalsIgnoreCase("2")) {
                        txt_payment_method.setText("Payment Method Online ");
                    } else if (orderModel.getPaymentMethod().equalsIgnoreCase("3")) {
                        txt_payment_method.setText("Payment Method Bank Transfer");
                    }
                }

                if (!TextUtils.isEmpty(orderModel.getStatus())) {
                    if (orderModel.getStatus().equalsIgnoreCase("1")) {
                        txt_order_status.setText("Pending Order");
                        // Context.getColor(int) exists from API 23 (M), so older devices get the
                        // label but keep the layout's text color.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            txt_order_status.setTextColor(getColor(R.color.pending));
                        }
                    } else if (orderModel.getStatus().equalsIgnoreCase("2")) {
                        txt_order_status.setText("Confirm Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            txt_order_status.setTextColor(getColor(R.color.colorAccent));
                        }
                    } else if (orderModel.getStatus().equalsIgnoreCase("3")) {
                        txt_order_status.setText("Dispatched Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            txt_order_status.setTextColor(getColor(R.color.conform));
                        }
                    } else if (orderModel.getStatus().equalsIgnoreCase("4")) {
                        txt_order_status.setText("Rejected Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            txt_order_status.setTextColor(getColor(R.color.red));
                        }
                    } else if (orderModel.getStatus().equalsIgnoreCase("5")) {
                        txt_order_status.setText("Closed Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            txt_order_status.setTextColor(getColor(R.color.off_prices));
                        }
                    }
                }

                // With a GST type only type "1" (CGST + SGST) shows an amount; without one IGST is shown
                if (!TextUtils.isEmpty(orderModel.getGstType())) {
                    if (orderModel.getGstType().equalsIgnoreCase("1")
                            && !TextUtils.isEmpty(orderModel.getCgstTaxAmount())
                            && !TextUtils.isEmpty(orderModel.getSgstTaxAmount())) {
                        // Both amounts are parsed as floats, summed and rounded. "4.5" + "4.5"
                        // gives 9.0 and shows "₹ 9"; "2.3" + "2.4" gives 4.7 and shows "₹ 5".
                        // Non-numeric text throws NumberFormatException.
                        txt_gst.setText("₹ "
                                + String.valueOf(Math.round(Float.valueOf(orderModel.getCgstTaxAmount()) + Float.valueOf(orderModel.getSgstTaxAmount()))));
                    } else {
                        txt_gst.setText("₹ 0");
                    }
                } else if (!TextUtils.isEmpty(orderModel.getIgstTaxAmount())) {
                    // Math.round rounds halves up, so "12.5" shows "₹ 13".
                    txt_gst.setText("₹ " + String.valueOf(Math.round(Float.valueOf(orderModel.getIgstTaxAmount()))));
                } else {
                    txt_gst.setText("₹ 0");
                }

                // The adapter is set only for a non-empty product list; otherwise the RecyclerView
                // has no adapter and shows nothing.
                if (orderModel.getOrder() != null && orderModel.getOrder().size() > 0) {

                    // Like orderList above, this cast needs getOrder to return an ArrayList.
                    productList = (ArrayList<OrderProductModel>) orderModel.getOrder();

                    recyclerview_productlist.setLayoutManager(
                            new LinearLayoutManager(getApplicationContext()));

                    OrderProductAdapter adapter = new OrderProductAdapter(getApplicationContext(), productList);
                    recyclerview_productlist.setAdapter(adapter);
                    // Stops the list from taking part in nested scrolling with its parents.
                    ViewCompat.setNestedScrollingEnabled(recyclerview_productlist, false);
                }

                // The tracking card depends only on the docket; the courier name and link are
                // filled inside it when present.
                if (!TextUtils.isEmpty(orderModel.getTrackingDocket())) {

                    card_track_details.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(orderModel.getCourierName())) {
                        txt_courier_name.setText("Courier Name : " + orderModel.getCourierName());
                    }

                    if (!TextUtils.isEmpty(orderModel.getTrackingDocket())) {
                        txt_tracking_no.setText("Tracking Docket No. : " + orderModel.getTrackingDocket());
                    }

                    if (!TextUtils.isEmpty(orderModel.getCourierTrackingLink())) {
                        txt_track_link.setText("Link :- " + orderModel.getCourierTrackingLink());
                    }
                } else {
                    // Hidden explicitly rather than left to the layout's initial visibility.
                    card_track_details.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // finish closes this screen and returns to the one that started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Loads the user's cart from the server, lists its lines with an item count and a rupee subtotal,
 * and passes the totals, charge settings and bank details to CreateOrderActivity when the checkout
 * layout is tapped. The flow starts in onCreate, which calls loadCart. Its success handler copies
 * the COD and GST settings from the response's global settings into fields and then calls
 * setupCartView. setupCartView recomputes quantity, subtotal and discounts, stores them in the
 * response's master record and builds the adapter. The adapter's callbacks go through
 * updateCartItem or removeCartItem, and each successful change clears the list and runs loadCart
 * again, so the screen is always rebuilt from the server's cart. onClick reads whatever state the
 * last load left in cartResponse and the fields.
 */
package com.evretix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.ApiService;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.evretix.R;
import com.evretix.adapter.CartListAdapter;
import com.evretix.model.CommanModel;
import com.evretix.model.cart.CartModel;
import com.evretix.model.cart.CartResponceModel;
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

public class CartListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_cart_iteam)
    TextView txt_cart_iteam;
    @BindView(R.id.txt_cart_total_rs)
    TextView txt_cart_total_rs;
    @BindView(R.id.recyclerview_cart)
    RecyclerView recyclerview_cart;
    @BindView(R.id.relative_process_check)
    RelativeLayout relative_process_check;
    @BindView(R.id.relative_main)
    RelativeLayout relative_main;
    /**
     * Replaced by a new adapter on every setupCartView, so the update and remove handlers always
     * notify the adapter built for the current list.
     */
    private CartListAdapter cartAdapter;
    /**
     * Replaced by the response's list on each successful load. The same list backs the adapter,
     * the position lookups in the callbacks and the "cartmodel" extra.
     */
    private ArrayList<CartModel> cartItems;
    /**
     * Set to response.body() on every load, including failed ones. It starts as an empty model so
     * the field is never null before the first response.
     */
    private CartResponceModel cartResponse;
    /**
     * Sum of the numeric quantity strings of all lines; setupCartView resets it to zero before
     * each pass.
     */
    private int totalQuantity = 0;
    private int disCodChargeFixedRateAmount = 0;
    /**
     * Advance-payment percentage, copied only when the partial-advance flag in the global settings
     * is 1.
     */
    private int codPartialPayment = 0;
    /**
     * Whole-number GST rate formed from CGST plus SGST. It stays 0 unless both the GST-apply flag
     * and the default-fixed flag are 1.
     */
    private int gst = 0;
    private int disGstChargeByDefaultFixed = 0;
    /**
     * Holds the per-unit COD fixed rate taken from the response until setupCartView multiplies it
     * by the total quantity.
     */
    private int codFixRate = 0;
    /**
     * The ...Apply fields hold the server's flags as they came in; this code treats the value 1 as
     * enabled.
     */
    private int disCodChargeFixedRateApply;
    private int disCodChargePartialyAdvancedPaymentApply;
    private int disGstChargeApply;
    /**
     * subTotal and the two discount fields are rebuilt from scratch by setupCartView on every
     * load.
     */
    private int subTotal = 0;
    private int resellerDiscount = 0;
    private int onlinePaymentDiscount = 0;
    @BindView(R.id.av_from_code)
    LottieAnimationView av_from_code;

    /**
     * The main layout stays hidden until a load returns a non-empty cart. Without network nothing
     * is requested, so the screen stays blank.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Cart");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        cartItems = new ArrayList<>();
        relative_process_check.setOnClickListener(this);
        cartResponse = new CartResponceModel();
        relative_main.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadCart();
        }
    }

    /**
     * Sends a one-step quantity change for a product. The callbacks always pass quantity "1", with
     * is_decrease "1" to step down and "0" to step up.
     */
    private void updateCartItem(final String productId, final String quantity, String isDecrease,
                                String productId_image) {
        progressDialog.show();
        Map<String, String> headers = new HashMap<>();
        // Authorization header whose name and value both come from string resources; the same
        // header is used by all three requests.
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        // User id saved in preferences under "USERID"; each request sends it so the server picks
        // this user's cart.
        params.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        params.put("product_id", productId);
        params.put("quantity", quantity);
        params.put("is_decrease", isDecrease);
        params.put("product_image_id", productId_image);


        ApiService service = ApiClient.getClient().create(ApiService.class);
        Call<CommanModel> call = service.updateCart(headers, params);
        call.enqueue(new Callback<CommanModel>() {
            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
            }

            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                // Read before the status check. The TextUtils.isEmpty guards keep a null message
                // from being shown.
                CommanModel cartUpdateResponseModel = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (!TextUtils.isEmpty(cartUpdateResponseModel.getMessage()))
                            showInfoMessage(cartUpdateResponseModel.getMessage());
                        // Empties the visible list before the reload, so old rows and counts are
                        // not shown while loadCart waits for the server.
                        if (cartItems.size() > 0) {
                            cartItems.clear();
                            cartAdapter.notifyDataSetChanged();
                        }
                        // The totals are not adjusted locally; they are recomputed from the fresh
                        // server response.
                        loadCart();

                    } else {
                        if (!TextUtils.isEmpty(cartUpdateResponseModel.getMessage()))
                            showErrorMessage(cartUpdateResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    // Catches any exception raised while handling the response, such as a null
                    // body, and shows a generic technical-error text.
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });
    }

    private void loadCart() {
        progressDialog.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        ApiService service = ApiClient.getClient().create(ApiService.class);
        Call<CartResponceModel> call = service.getCart(headers, params);
        call.enqueue(new Callback<CartResponceModel>() {
            @Override
            public void onFailure(Call<CartResponceModel> call, Throwable t) {
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
            }

            @Override
            public void onResponse(Call<CartResponceModel> call, Response<CartResponceModel> response) {
                cartResponse = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // The cast requires the list returned by getData to be an ArrayList,
                        // because the field and the intent extra use that type.
                        cartItems = (ArrayList<CartModel>) cartResponse.getData();

                        if (cartItems != null && cartItems.size() > 0) {
                            relative_main.setVisibility(View.VISIBLE);
                            av_from_code.setVisibility(View.GONE);
                            // codFixRate is assigned only when both the COD-charge flag and the
                            // fixed-rate flag are 1; otherwise it keeps its current value.
                            if (cartResponse.getGlobalvars().getDisCodChargeApply() == 1) {
                                if (cartResponse.getGlobalvars().getDisCodChargeFixedRateApply() == 1) {
                                    codFixRate = cartResponse.getGlobalvars().getDisCodChargeFixedRateAmount();
                                }
                            }
                            if (cartResponse.getGlobalvars().getDisCodChargePartialyAdvancedPaymentApply() == 1) {
                                codPartialPayment = cartResponse.getGlobalvars().getDisCodChargePartialyAdvancedPaymentInPercentage();
                            }
                            if (cartResponse.getGlobalvars().getDisGstChargeApply() == 1) {
                                disGstChargeApply = cartResponse.getGlobalvars().getDisGstChargeApply();
                                if (cartResponse.getGlobalvars().getDisGstChargeByDefaultFixed() == 1) {
                                    // Both tax parts are added before rounding, for example 9 + 9
                                    // gives 18 and 2.25 + 2.25 = 4.5 rounds to 5.
                                    gst = (int) Math.round(cartResponse.getGlobalvars().getDisGstChargeByCgst().doubleValue() + cartResponse.getGlobalvars().getDisGstChargeBySgst().doubleValue());
                                }
                            }
                            if (cartResponse.getGlobalvars().getDisCodChargeApply() == 1) {
                                disCodChargeFixedRateApply = cartResponse.getGlobalvars().getDisCodChargeFixedRateApply();
                            }
                            // These two flags are copied on every non-empty load, whatever the
                            // other flags say.
                            disGstChargeByDefaultFixed = cartResponse.getGlobalvars().getDisGstChargeByDefaultFixed();
                            disCodChargePartialyAdvancedPaymentApply = cartResponse.getGlobalvars().getDisCodChargePartialyAdvancedPaymentApply();
                            // Runs only after every charge field is set, because setupCartView
                            // scales codFixRate and onClick forwards these values.
                            setupCartView();
                        } else {
                            relative_main.setVisibility(View.GONE);
                            av_from_code.setVisibility(View.VISIBLE);
                            av_from_code.setAnimation("empty.json");
                            av_from_code.playAnimation();
                            av_from_code.loop(true);
                            // An empty cart resets the stored cart count to 0 so other screens
                            // stop showing a stale badge.
                            AppPrefs.putInt(getApplicationContext(), "cart_count", 0);
                        }
                    } else {
                        // A cart that did not load cannot go to checkout.
                        relative_main.setVisibility(View.GONE);
                        // Parses the error body as a CommanModel to get the server's message. A
                        // body that is not JSON of that shape falls through to the catch.
                        showErrorMessage(new Gson().fromJson(response.errorBody().string(), CommanModel.class).getMessage());
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });
    }

    private void setupCartView() {
        // These totals are reset first because every reload calls setupCartView again; without the
        // reset the values would add onto the previous load.
        totalQuantity = 0;
        subTotal = 0;
        resellerDiscount = 0;
        onlinePaymentDiscount = 0;

        for (CartModel cartModel : cartItems) {
            if (!TextUtils.isEmpty(cartModel.getQuantity())) {
                // Integer.valueOf throws on a non-numeric quantity. setupCartView runs inside
                // loadCart's try, so that case shows the technical-error message.
                totalQuantity = totalQuantity + Integer.valueOf(cartModel.getQuantity());
            }

            if (!TextUtils.isEmpty(cartModel.getSellprice()) && !TextUtils.isEmpty(cartModel.getQuantity())) {
                // Each line is rounded to whole rupees before it is added, for example 99.5 × 3 =
                // 298.5 rounds to 299.
                float productTotalPrice = (Float.valueOf(cartModel.getSellprice()) * Float.valueOf(cartModel.getQuantity()));
                subTotal += Math.round(productTotalPrice);
            }

            // The reseller discount is per unit, so it is multiplied by the quantity and rounded
            // per line the same way as the price.
            if (!TextUtils.isEmpty(cartModel.getResellerDiscount()) && !TextUtils.isEmpty(cartModel.getQuantity())) {
                float productTotalResellerDiscount = (Float.valueOf(cartModel.getResellerDiscount()) * Float.valueOf(cartModel.getQuantity()));
                resellerDiscount += Math.round(productTotalResellerDiscount);
            }
            if (!TextUtils.isEmpty(cartModel.getSpecialOnlinePaymentDiscountAmount()) && !TextUtils.isEmpty(cartModel.getQuantity())) {
                float productTotalSpecialOnlinePaymentDiscount = (Float.valueOf(cartModel.getSpecialOnlinePaymentDiscountAmount()) * Float.valueOf(cartModel.getQuantity()));
                onlinePaymentDiscount += Math.round(productTotalSpecialOnlinePaymentDiscount);
            }
        }
        AppLogger.debug("SUBTOTAL " + subTotal + "::" + resellerDiscount + "::" + onlinePaymentDiscount);
        // The totals are stored in the master record because the subtotal label and onClick read
        // them from there, not from the fields.
        cartResponse.getMaster().setSubTotal(subTotal);
        cartResponse.getMaster().setResellerDiscount(resellerDiscount);
        cartResponse.getMaster().setOnlinePaymentDiscount(onlinePaymentDiscount);
        // Turns the per-unit rate into a charge for the whole cart, for example a rate of 40 with
        // 3 units gives 120. The guards skip the work when either value is 0.
        if (totalQuantity != 0) {
            if (codFixRate != 0)
                codFixRate = Math.round(totalQuantity * codFixRate);
        }

        recyclerview_cart.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        cartAdapter = new CartListAdapter(CartListActivity.this, cartItems);
        recyclerview_cart.setAdapter(cartAdapter);
        cartAdapter.setCartActionListener(new CartListAdapter.CartActionListener() {
            @Override
            public void onDecrease(int position) {
                // The position is looked up in cartItems at tap time, so it must match the list
                // the adapter was built with.
                updateCartItem(cartItems.get(position).getProductId(), "1", "1",
                        cartItems.get(position).getProductimageid());
            }

            @Override
            public void onRemove(int position) {
                if (NetworkUtils.isNetworkAvailable(CartListActivity.this)) {
                    // Removal uses the cart row id from getId, while quantity updates use the
                    // product id and image id.
                    removeCartItem(cartItems.get(position).getId());
                }
            }

            @Override
            public void onIncrease(int position) {
                if (NetworkUtils.isNetworkAvailable(CartListActivity.this)) {
                    updateCartItem(cartItems.get(position).getProductId(), "1", "0",
                            cartItems.get(position).getProductimageid());
                }
            }

        });

        // The stored cart_count is the number of lines, not the total quantity; three units of one
        // product count as 1.
        AppPrefs.putInt(getApplicationContext(), "cart_count", cartItems.size());
        txt_cart_iteam.setText(cartItems.size() + " items");
        // The rupee sign is followed by the master subtotal written just above, not by the raw
        // server value.
        txt_cart_total_rs.setText("\u20B9 " + cartResponse.getMaster().getSubTotal());
    }

    /**
     * Deletes one cart row by its id and, on success, rebuilds the screen through loadCart like
     * updateCartItem does.
     */
    private void removeCartItem(String id) {
        progressDialog.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        params.put("cart_id", id);

        ApiService service = ApiClient.getClient().create(ApiService.class);
        Call<CommanModel> call = service.deleteCartItem(headers, params);
        call.enqueue(new Callback<CommanModel>() {
            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
            }

            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                CommanModel cartDeleteResponseModel = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        showInfoMessage(cartDeleteResponseModel.getMessage());
                        // Clears the list and notifies the adapter right away; the reload below
                        // only runs if the network is still available.
                        cartItems.clear();
                        cartAdapter.notifyDataSetChanged();
                        if (NetworkUtils.isNetworkAvailable(CartListActivity.this)) {
                            loadCart();
                        }
                    } else {
                        showErrorMessage(cartDeleteResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow enabled in onCreate only finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Sends the current cart state to checkout. The "cartmodel" extra is the ArrayList passed
        // as a Serializable, so every CartModel in it must be serializable when the intent is
        // started.
        if (v == relative_process_check) {
            startActivity(new Intent(this, CreateOrderActivity.class)
                    .putExtra("subTotal", cartResponse.getMaster().getSubTotal())
                    .putExtra("totalWeight", cartResponse.getMaster().getTotalWeight())
                    .putExtra("totalShippingWeight", cartResponse.getMaster().getTotalShippingWeight())
                    .putExtra("resellerDiscount", cartResponse.getMaster().getResellerDiscount())
                    .putExtra("onlinePaymentDiscount", cartResponse.getMaster().getOnlinePaymentDiscount())
                    .putExtra("gst", gst)
                    .putExtra("cod_fix_rate", codFixRate)
                    .putExtra("dis_cod_charge_fixed_rate_amount", disCodChargeFixedRateAmount)
                    .putExtra("cod_partialy_payment", codPartialPayment)
                    .putExtra("dis_gst_charge_by_default_fixed", disGstChargeByDefaultFixed)
                    .putExtra("dis_cod_charge_fixed_rate_apply", disCodChargeFixedRateApply)
                    .putExtra("cod_charge_apply", cartResponse.getGlobalvars().getDisCodChargeApply())
                    .putExtra("cartmodel", cartItems)
                    .putExtra("dis_cod_charge_partialy_advanced_payment_apply", disCodChargePartialyAdvancedPaymentApply)
                    .putExtra("bank", cartResponse.getBankDetails().getBank())
                    .putExtra("dis_gst_charge_apply", disGstChargeApply)
                    .putExtra("account_type", cartResponse.getBankDetails().getAccountType())
                    .putExtra("account_name", cartResponse.getBankDetails().getAccountName())
                    .putExtra("account_number", cartResponse.getBankDetails().getAccountNumber())
                    .putExtra("ifsc", cartResponse.getBankDetails().getIfsc())
                    .putExtra("branch", cartResponse.getBankDetails().getBranch())
            );
        }
    }


}

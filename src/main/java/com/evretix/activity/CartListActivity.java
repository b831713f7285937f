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

import e7.d_2;
import e7.r_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.AppLogger;
import util.AppPrefs;
import util.NetworkUtils;

/**
 * Shows the server cart, recomputes the totals locally and hands them to CreateOrderActivity
 * together with the charge flags. Flag fields hold 1 for on.
 */
public class CartListActivity extends BaseActivity implements View.OnClickListener {
    @BindView
    TextView txt_cart_iteam, txt_cart_total_rs;
    @BindView
    RecyclerView recyclerview_cart;
    @BindView
    RelativeLayout relative_process_check, relative_main;
    private CartListAdapter cartAdapter;
    private ArrayList<CartModel> cartItems;
    private CartResponceModel cartResponse;
    private int totalQuantity = 0;
    private int disCodChargeFixedRateAmount = 0;
    private int codPartialPayment = 0;
    private int gst = 0;
    private int disGstChargeByDefaultFixed = 0;
    private int codFixRate = 0;
    private int disCodChargeFixedRateApply;
    private int disCodChargePartialyAdvancedPaymentApply;
    private int disGstChargeApply;
    private int subTotal = 0;
    private int resellerDiscount = 0;
    private int onlinePaymentDiscount = 0;
    @BindView
    LottieAnimationView av_from_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        ButterKnife.bind(this);
        D().w("Cart");
        D().s(true);
        D().t(true);
        cartItems = new ArrayList<>();
        relative_process_check.setOnClickListener(this);
        new ArrayList();
        new ArrayList();
        cartResponse = new CartResponceModel();
        // The main view stays hidden until a non-empty cart loads. With no network it stays
        // hidden.
        relative_main.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadCart();
        }
    }

    private void updateCartItem(final String productId, final String quantity, String isDecrease,
                                String productId_image) {
        // Both callbacks below dismiss what is shown here, on failure and on response.
        preferences.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        params.put("product_id", productId);
        // Quantity is always a step of "1". is_decrease "1" decrements and "0" increments,
        // matching onDecrease and onIncrease.
        params.put("quantity", quantity);
        params.put("is_decrease", isDecrease);
        params.put("product_image_id", productId_image);


        ApiService service = ApiClient.getClient().b(ApiService.class);
        e7.b_2<CommanModel> call = service.updateCart(headers, params);
        call.j(new d_2<CommanModel>() {
            @Override
            public void a(e7.b_2<CommanModel> call, Throwable t) {
                preferences.dismiss();
                showErrorMessage(getString(R.string.error));
            }

            @Override
            public void b(e7.b_2<CommanModel> call, r_2<CommanModel> response) {
                CommanModel cartUpdateResponseModel = response.a();
                preferences.dismiss();
                // Any exception while handling the body shows the generic technical error instead
                // of escaping the callback.
                try {
                    if (response.d()) {
                        if (!TextUtils.isEmpty(cartUpdateResponseModel.getMessage()))
                            showInfoMessage(cartUpdateResponseModel.getMessage());
                        // Old rows are cleared before the reload, so the list stays empty until
                        // loadCart fills it again.
                        if (cartItems.size() > 0) {
                            cartItems.clear();
                            cartAdapter.g();
                        }
                        loadCart();

                    } else {
                        if (!TextUtils.isEmpty(cartUpdateResponseModel.getMessage()))
                            showErrorMessage(cartUpdateResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });
    }

    private void loadCart() {
        preferences.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        ApiService service = ApiClient.getClient().b(ApiService.class);
        e7.b_2<CartResponceModel> call = service.getCart(headers, params);
        call.j(new d_2<CartResponceModel>() {
            @Override
            public void a(e7.b_2<CartResponceModel> call, Throwable t) {
                preferences.dismiss();
                showErrorMessage(getString(R.string.error));
            }

            @Override
            public void b(e7.b_2<CartResponceModel> call, r_2<CartResponceModel> response) {
                cartResponse = response.a();
                preferences.dismiss();
                try {
                    if (response.d()) {
                        // The cast requires getData to return an ArrayList; otherwise the
                        // ClassCastException goes to the catch below.
                        cartItems = (ArrayList<CartModel>) cartResponse.getData();

                        if (cartItems != null && cartItems.size() > 0) {
                            relative_main.setVisibility(View.VISIBLE);
                            av_from_code.setVisibility(View.GONE);
                            // codFixRate is taken only when both COD flags are 1. Otherwise it
                            // keeps its earlier value, which starts at 0.
                            if (cartResponse.getGlobalvars().getDisCodChargeApply() == 1) {
                                if (cartResponse.getGlobalvars().getDisCodChargeFixedRateApply() == 1) {
                                    codFixRate = cartResponse.getGlobalvars().getDisCodChargeFixedRateAmount();
                                }
                            }
                            if (cartResponse.getGlobalvars().getDisCodChargePartialyAdvancedPaymentApply() == 1) {
                                codPartialPayment = cartResponse.getGlobalvars().getDisCodChargePartialyAdvancedPaymentInPercentage();
                            }
                            // gst is cgst plus sgst rounded to a whole number, e.g. 2.5 + 2.5 = 5
                            // or 9.0 + 9.0 = 18. It is set only when the apply and default-fixed
                            // flags are both 1.
                            if (cartResponse.getGlobalvars().getDisGstChargeApply() == 1) {
                                disGstChargeApply = cartResponse.getGlobalvars().getDisGstChargeApply();
                                if (cartResponse.getGlobalvars().getDisGstChargeByDefaultFixed() == 1) {
                                    gst = (int) Math.round(cartResponse.getGlobalvars().getDisGstChargeByCgst().doubleValue() + cartResponse.getGlobalvars().getDisGstChargeBySgst().doubleValue());
                                }
                            }
                            if (cartResponse.getGlobalvars().getDisCodChargeApply() == 1) {
                                disCodChargeFixedRateApply = cartResponse.getGlobalvars().getDisCodChargeFixedRateApply();
                            }
                            // These two flags are copied whatever the apply flags say.
                            disGstChargeByDefaultFixed = cartResponse.getGlobalvars().getDisGstChargeByDefaultFixed();
                            disCodChargePartialyAdvancedPaymentApply = cartResponse.getGlobalvars().getDisCodChargePartialyAdvancedPaymentApply();
                            setupCartView();
                        } else {
                            relative_main.setVisibility(View.GONE);
                            av_from_code.setVisibility(View.VISIBLE);
                            av_from_code.setAnimation("empty.json");
                            av_from_code.q();
                            av_from_code.p(true);
                            // An empty cart resets the stored cart count to 0.
                            AppPrefs.setInt(getApplicationContext(), "cart_count", 0);
                        }
                    } else {
                        showErrorMessage(cartResponse.getMessage());
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });
    }

    private void setupCartView() {
        // Totals are reset because this runs again after every reload.
        totalQuantity = 0;
        subTotal = 0;
        resellerDiscount = 0;
        onlinePaymentDiscount = 0;

        for (CartModel cartModel : cartItems) {
            // A non-numeric quantity throws NumberFormatException. Since this runs inside
            // loadCart's try, that shows the technical error.
            if (!TextUtils.isEmpty(cartModel.getQuantity())) {
                totalQuantity = totalQuantity + Integer.valueOf(cartModel.getQuantity());
            }

            if (!TextUtils.isEmpty(cartModel.getSellprice()) && !TextUtils.isEmpty(cartModel.getQuantity())) {
                // Each line is rounded to whole rupees before summing, e.g. 199.5 × 3 = 598.5
                // gives 599, so the sum can differ from rounding the grand total.
                float productTotalPrice = (Float.valueOf(cartModel.getSellprice()) * Float.valueOf(cartModel.getQuantity()));
                subTotal += Math.round(productTotalPrice);
            }

            if (!TextUtils.isEmpty(cartModel.getResellerDiscount()) && !TextUtils.isEmpty(cartModel.getQuantity())) {
                float productTotalResellerDiscount = (Float.valueOf(cartModel.getResellerDiscount()) * Float.valueOf(cartModel.getQuantity()));
                resellerDiscount += Math.round(productTotalResellerDiscount);
            }
            if (!TextUtils.isEmpty(cartModel.getSpecialOnlinePaymentDiscountAmount()) && !TextUtils.isEmpty(cartModel.getQuantity())) {
                float productTotalSpecialOnlinePaymentDiscount = (Float.valueOf(cartModel.getSpecialOnlinePaymentDiscountAmount()) * Float.valueOf(cartModel.getQuantity()));
                onlinePaymentDiscount += Math.round(productTotalSpecialOnlinePaymentDiscount);
            }
        }
        AppLogger.log("SUBTOTAL " + subTotal + "::" + resellerDiscount + "::" + onlinePaymentDiscount);
        // The locally computed totals overwrite the master values, so onClick sends these numbers.
        cartResponse.getMaster().setSubTotal(subTotal);
        cartResponse.getMaster().setResellerDiscount(resellerDiscount);
        cartResponse.getMaster().setOnlinePaymentDiscount(onlinePaymentDiscount);
        // The per-item COD rate becomes a rate for the whole cart, e.g. 20 × 3 items = 60.
        if (totalQuantity != 0) {
            if (codFixRate != 0)
                codFixRate = Math.round(totalQuantity * codFixRate);
        }

        recyclerview_cart.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        cartAdapter = new CartListAdapter(CartListActivity.this, cartItems);
        recyclerview_cart.setAdapter(cartAdapter);
        // Callbacks look up items in cartItems by adapter position.
        cartAdapter.setCartActionListener(new CartListAdapter.CartActionListener() {
            @Override
            public void onDecrease(int position) {
                updateCartItem(cartItems.get(position).getProductId(), "1", "1",
                        cartItems.get(position).getProductimageid());
            }

            @Override
            public void onRemove(int position) {
                if (NetworkUtils.isNetworkAvailable(CartListActivity.this)) {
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

        // The stored count is the number of lines, not the quantity, e.g. two lines of 3 each
        // store 2.
        AppPrefs.setInt(getApplicationContext(), "cart_count", cartItems.size());
        txt_cart_iteam.setText(cartItems.size() + " items");
        // The shown total is the subtotal before any discount.
        txt_cart_total_rs.setText("\u20B9 " + cartResponse.getMaster().getSubTotal());
    }

    private void removeCartItem(String id) {
        preferences.show();
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        // cart_id is the cart line id from getId, not the product id.
        params.put("cart_id", id);

        ApiService service = ApiClient.getClient().b(ApiService.class);
        e7.b_2<CommanModel> call = service.deleteCartItem(headers, params);
        call.j(new d_2<CommanModel>() {
            @Override
            public void a(e7.b_2<CommanModel> call, Throwable t) {
                preferences.dismiss();
                showErrorMessage(getString(R.string.error));
            }

            @Override
            public void b(e7.b_2<CommanModel> call, r_2<CommanModel> response) {
                CommanModel cartDeleteResponseModel = response.a();
                preferences.dismiss();
                try {
                    if (response.d()) {
                        showInfoMessage(cartDeleteResponseModel.getMessage());
                        // After a delete the list is emptied, and it is refilled only if the
                        // network is available.
                        cartItems.clear();
                        cartAdapter.g();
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
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == relative_process_check) {
            // The list goes as a Serializable extra, so CartModel must stay serializable. All
            // other values come from the last loaded response and setupCartView.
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

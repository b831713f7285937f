/*
 * Reads the cart totals and charge flags from the launching intent and fills the address form from
 * the stored profile. It then recomputes the summary each time the payment choice changes.
 * showSummary stores discount, gstAmount, codCharge and netTotal in fields that placeOrder later
 * sends, so the server receives the same figures shown on screen. The state list loads in the
 * background only as autocomplete suggestions, and the state field accepts any typed text. Placing
 * an order needs both the form check and a network to pass first.
 */
package com.evretix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.model.StateModel;
import com.evretix.model.StateResponceModel;
import com.evretix.model.cart.CartModel;
import com.evretix.model.ordermodel.OrderResponceModel;
import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import utils.AppPrefs;
import utils.NetworkUtils;

/**
 * Checkout opened by CartListActivity: the address from the stored profile, the payment choice,
 * the price summary worked out from the cart's extras, and the place-order request; an order
 * placed goes back to MainActivity, closing the cart screen, which loads only when opened.
 */
public class CreateOrderActivity extends BaseActivity {

    @BindView(R.id.edt_full_name)
    TextInputEditText edt_full_name;
    @BindView(R.id.edt_mobile)
    TextInputEditText edt_mobile;
    @BindView(R.id.edt_mobile_alternative)
    TextInputEditText edt_mobile_alternative;
    @BindView(R.id.edt_email)
    TextInputEditText edt_email;
    @BindView(R.id.edt_address)
    TextInputEditText edt_address;
    @BindView(R.id.edt_landmark)
    TextInputEditText edt_landmark;
    @BindView(R.id.edt_city)
    TextInputEditText edt_city;
    @BindView(R.id.edt_pincode)
    TextInputEditText edt_pincode;
    @BindView(R.id.edt_state)
    AppCompatAutoCompleteTextView edt_state;
    @BindView(R.id.edt_country)
    TextInputEditText edt_country;
    @BindView(R.id.edt_order_note)
    TextInputEditText edt_order_note;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.radio_btn_home_address)
    RadioButton radio_btn_home_address;
    @BindView(R.id.radio_btn_office_address)
    RadioButton radio_btn_office_address;
    @BindView(R.id.radio_group_payment)
    RadioGroup radio_group_payment;
    @BindView(R.id.radio_cod)
    RadioButton radio_cod;
    @BindView(R.id.radio_online)
    RadioButton radio_online;
    @BindView(R.id.radio_bank_transfer)
    RadioButton radio_bank_transfer;
    @BindView(R.id.txt_discount_cod)
    TextView txt_discount_cod;
    @BindView(R.id.txt_discount_online_payment)
    TextView txt_discount_online_payment;
    @BindView(R.id.txt_discount_bank_tran)
    TextView txt_discount_bank_tran;
    @BindView(R.id.txt_total_prices)
    TextView txt_total_prices;
    @BindView(R.id.txt_discount)
    TextView txt_discount;
    @BindView(R.id.txt_gst)
    TextView txt_gst;
    @BindView(R.id.txt_shipping_charge)
    TextView txt_shipping_charge;
    @BindView(R.id.txt_cod_title)
    TextView txt_cod_title;
    @BindView(R.id.txt_cod)
    TextView txt_cod;
    @BindView(R.id.txt_net_total)
    TextView txt_net_total;
    @BindView(R.id.txt_parsayal_payment)
    TextView txt_parsayal_payment;
    @BindView(R.id.txt_parsayal_payment_pending)
    TextView txt_parsayal_payment_pending;
    @BindView(R.id.txt_total_payment)
    TextView txt_total_payment;
    @BindView(R.id.txt_title_bootam)
    TextView txt_title_bootam;
    @BindView(R.id.linear_bank_details)
    LinearLayout linear_bank_details;
    @BindView(R.id.txt_bank)
    TextView txt_bank;
    @BindView(R.id.txt_account_type)
    TextView txt_account_type;
    @BindView(R.id.txt_account_name)
    TextView txt_account_name;
    @BindView(R.id.txt_account_number)
    TextView txt_account_number;
    @BindView(R.id.txt_ifsc)
    TextView txt_ifsc;
    @BindView(R.id.txt_branch)
    TextView txt_branch;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.relative_process_check)
    RelativeLayout relative_process_check;

    /**
     * Cart subtotal in whole rupees from the cart screen. All amounts here are ints, and rounding
     * happens only where a percentage is taken.
     */
    private int subTotal;
    private int resellerDiscount;
    private int onlinePaymentDiscount;
    /**
     * A percentage, used only when dis_gst_charge_apply and dis_gst_charge_by_default_fixed are
     * both 1.
     */
    private int gst;
    /**
     * A flat COD fee, added only when COD is chosen and cod_charge_apply and
     * dis_cod_charge_fixed_rate_apply are both 1.
     */
    private int codFixRate;
    /**
     * The percent of the net total to be paid in advance for COD when the partial-advance flag is
     * 1.
     */
    private int codPartialPayment;
    /**
     * These and the following _apply fields are flags from the intent. Only the value 1 turns a
     * rule on, and a missing extra reads as 0.
     */
    private int disGstChargeByDefaultFixed;
    private int disCodChargeFixedRateApply;
    private int disCodChargePartialyAdvancedPaymentApply;
    private int disGstChargeApply;
    private int codChargeApply;
    /**
     * Read only for the per-line GST. If the extra is absent this is null, and the per-line GST
     * stays 0.
     */
    private ArrayList<CartModel> cartItems;

    /**
     * The amounts of the current payment choice, as sent with the order.
     */
    private int discount;
    private int gstAmount;
    private int codCharge;
    private int netTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Checkout");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent intent = getIntent();
        // Missing extras default to 0, so a launch without them shows every amount as 0.
        subTotal = intent.getIntExtra("subTotal", 0);
        resellerDiscount = intent.getIntExtra("resellerDiscount", 0);
        onlinePaymentDiscount = intent.getIntExtra("onlinePaymentDiscount", 0);
        gst = intent.getIntExtra("gst", 0);
        codFixRate = intent.getIntExtra("cod_fix_rate", 0);
        codPartialPayment = intent.getIntExtra("cod_partialy_payment", 0);
        disGstChargeByDefaultFixed = intent.getIntExtra("dis_gst_charge_by_default_fixed", 0);
        disCodChargeFixedRateApply = intent.getIntExtra("dis_cod_charge_fixed_rate_apply", 0);
        disCodChargePartialyAdvancedPaymentApply = intent.getIntExtra("dis_cod_charge_partialy_advanced_payment_apply", 0);
        disGstChargeApply = intent.getIntExtra("dis_gst_charge_apply", 0);
        codChargeApply = intent.getIntExtra("cod_charge_apply", 0);
        // An unchecked cast of the serialized cart lines passed by the cart screen.
        cartItems = (ArrayList<CartModel>) intent.getSerializableExtra("cartmodel");

        // The bank lines are set once here, but they are shown only while bank transfer is chosen
        // (see showSummary).
        txt_bank.setText("Bank : " + intent.getStringExtra("bank"));
        txt_account_type.setText("Account type : " + intent.getStringExtra("account_type"));
        txt_account_name.setText("Account name : " + intent.getStringExtra("account_name"));
        txt_account_number.setText("Account number : " + intent.getStringExtra("account_number"));
        txt_ifsc.setText("IFSC : " + intent.getStringExtra("ifsc"));
        txt_branch.setText("Branch : " + intent.getStringExtra("branch"));

        // Prefills from keys that LoginActivity writes. City, landmark and state are not stored,
        // so they start empty.
        edt_full_name.setText(AppPrefs.getString(this, "USERNAME"));
        edt_mobile.setText(AppPrefs.getString(this, "USERMOBILE"));
        edt_mobile_alternative.setText(AppPrefs.getString(this, "SECOUNDMOBILE"));
        edt_email.setText(AppPrefs.getString(this, "USEREMAIL"));
        edt_address.setText(AppPrefs.getString(this, "ADDRESS"));
        edt_pincode.setText(AppPrefs.getString(this, "PINCODE"));
        edt_country.setText(AppPrefs.getString(this, "COUNTRY"));
        // Address type "2" checks the office button; any other stored value checks home.
        if (AppPrefs.getString(this, "ADDRESSTYPE").equals("2")) {
            radio_btn_office_address.setChecked(true);
        } else {
            radio_btn_home_address.setChecked(true);
        }

        // Any change of payment choice recomputes the amounts, so the values sent always match the
        // last selection.
        radio_group_payment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showSummary();
            }
        });
        // Runs once so the summary shows before the first change. With no payment option checked,
        // neither the online discount nor the COD charge is counted.
        showSummary();

        relative_process_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs before the network check, so its messages show even when
                // offline.
                if (isFormValid() && NetworkUtils.isNetworkAvailable(CreateOrderActivity.this)) {
                    placeOrder();
                }
            }
        });

        // Without a network the state field still works, just without suggestions.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadStates();
        }
    }

    /**
     * Parses a cart line's text amount. Null or empty text counts as 0, while non-numeric text
     * throws NumberFormatException.
     */
    private float number(String value) {
        return TextUtils.isEmpty(value) ? 0 : Float.valueOf(value);
    }

    /**
     * Discount: reseller, plus the online one when paying online. GST: the fixed rate on the
     * discounted subtotal, or else each line's cgst + sgst on its discounted price. COD charge and
     * the partial advance only for COD with their flags on. No extra carries shipping, so it is 0.
     */
    private void showSummary() {
        boolean cod = radio_cod.isChecked();
        boolean online = radio_online.isChecked();
        // Example: with reseller 50 and online 20, choosing online gives 70; with COD or bank
        // transfer the discount stays 50.
        discount = resellerDiscount + (online ? onlinePaymentDiscount : 0);

        gstAmount = 0;
        if (disGstChargeApply == 1) {
            if (disGstChargeByDefaultFixed == 1) {
                // Example: subtotal 1000, discount 70 and gst 18 give round(930 * 18 / 100) =
                // round(167.4) = 167. The multiplication is done in int before the float division.
                gstAmount = Math.round((subTotal - discount) * gst / 100f);
            } else if (cartItems != null) {
                for (CartModel item : cartItems) {
                    // The per-unit price after the line's reseller discount and, for online
                    // payment, its special online discount.
                    float price = number(item.getSellprice()) - number(item.getResellerDiscount())
                            - (online ? number(item.getSpecialOnlinePaymentDiscountAmount()) : 0);
                    // Each line is rounded on its own before summing. Example: price 99.5,
                    // quantity 2 and cgst 9 + sgst 9 give round(35.82) = 36.
                    gstAmount += Math.round(price * number(item.getQuantity())
                            * (number(item.getCgstTax()) + number(item.getSgstTax())) / 100);
                }
            }
        }

        // Example: COD with both flags at 1 and codFixRate 40 gives 40. Any other payment gives 0
        // and hides the COD rows.
        codCharge = (cod && codChargeApply == 1 && disCodChargeFixedRateApply == 1) ? codFixRate : 0;
        txt_cod_title.setVisibility(codCharge != 0 ? View.VISIBLE : View.GONE);
        txt_cod.setVisibility(codCharge != 0 ? View.VISIBLE : View.GONE);

        // Example: 1000 - 70 + 167 + 0 = 1097. No shipping amount is added.
        netTotal = subTotal - discount + gstAmount + codCharge;

        // Each payment option's label shows the discount that option would get, whatever the
        // current choice; only the online label adds the online discount.
        txt_discount_cod.setText("Discount \u20B9 " + resellerDiscount);
        txt_discount_cod.setVisibility(resellerDiscount != 0 ? View.VISIBLE : View.GONE);
        txt_discount_online_payment.setText("Discount \u20B9 " + (resellerDiscount + onlinePaymentDiscount));
        txt_discount_online_payment.setVisibility(resellerDiscount + onlinePaymentDiscount != 0 ? View.VISIBLE : View.GONE);
        txt_discount_bank_tran.setText("Discount \u20B9 " + resellerDiscount);
        txt_discount_bank_tran.setVisibility(resellerDiscount != 0 ? View.VISIBLE : View.GONE);

        txt_total_prices.setText("\u20B9 " + subTotal);
        txt_discount.setText("- \u20B9 " + discount);
        txt_gst.setText("\u20B9 " + gstAmount);
        txt_shipping_charge.setText("\u20B9 0");
        txt_cod.setText("\u20B9 " + codCharge);
        txt_net_total.setText("\u20B9 " + netTotal);
        txt_total_payment.setText("\u20B9 " + netTotal);
        txt_title_bootam.setText("Total \u20B9 " + netTotal);

        if (cod && disCodChargePartialyAdvancedPaymentApply == 1) {
            // Example: a net total of 1097 at 20 % gives an advance of round(219.4) = 219 and 878
            // pending on delivery.
            int advance = Math.round(netTotal * codPartialPayment / 100f);
            txt_parsayal_payment.setText("Advance payment (" + codPartialPayment + " %) \u20B9 " + advance);
            txt_parsayal_payment_pending.setText("Pending on delivery \u20B9 " + (netTotal - advance));
            txt_parsayal_payment.setVisibility(View.VISIBLE);
            txt_parsayal_payment_pending.setVisibility(View.VISIBLE);
        } else {
            txt_parsayal_payment.setVisibility(View.GONE);
            txt_parsayal_payment_pending.setVisibility(View.GONE);
        }

        linear_bank_details.setVisibility(radio_bank_transfer.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the state names into the autocomplete, which starts suggesting after one typed
     * character.
     */
    private void loadStates() {
        apiService.getStates().enqueue(new Callback<StateResponceModel>() {
            @Override
            public void onFailure(Call<StateResponceModel> call, Throwable throwable) {
                showErrorMessage(getString(R.string.error));
            }

            @Override
            public void onResponse(Call<StateResponceModel> call, Response<StateResponceModel> response) {
                // A failed status just leaves the field without suggestions. A success whose body
                // or data is null throws and shows the technical error.
                StateResponceModel model = response.body();
                try {
                    if (response.isSuccessful() && model.getCode() == 200) {
                        ArrayList<String> stateNames = new ArrayList<>();
                        for (StateModel state : model.getData()) {
                            stateNames.add(state.getName());
                        }
                        edt_state.setAdapter(new ArrayAdapter<String>(CreateOrderActivity.this, android.R.layout.simple_dropdown_item_1line, stateNames));
                        edt_state.setThreshold(1);
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });
    }

    /**
     * Checks the fields in order and reports only the first empty one. The alternative mobile,
     * email, landmark, country and note may be blank.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(edt_full_name.getText().toString().trim())) {
            showErrorMessage("Enter full name");
        } else if (TextUtils.isEmpty(edt_mobile.getText().toString().trim())) {
            showErrorMessage("Enter mobile number");
        } else if (TextUtils.isEmpty(edt_address.getText().toString().trim())) {
            showErrorMessage("Enter address");
        } else if (TextUtils.isEmpty(edt_city.getText().toString().trim())) {
            showErrorMessage("Enter city");
        } else if (TextUtils.isEmpty(edt_pincode.getText().toString().trim())) {
            showErrorMessage("Enter pincode");
        } else if (TextUtils.isEmpty(edt_state.getText().toString().trim())) {
            showErrorMessage("Enter state");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Sends the form fields as typed, together with the amounts last computed by showSummary.
     */
    private void placeOrder() {
        progressDialog.show();
        Map<String, String> header = new HashMap<>();
        header.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> param = new HashMap<>();
        param.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        param.put("fullname", edt_full_name.getText().toString().trim());
        param.put("cmobile", edt_mobile.getText().toString().trim());
        param.put("cmobile_secondary", edt_mobile_alternative.getText().toString().trim());
        param.put("email", edt_email.getText().toString().trim());
        param.put("address", edt_address.getText().toString().trim());
        param.put("landmark_1", edt_landmark.getText().toString().trim());
        param.put("city", edt_city.getText().toString().trim());
        param.put("zipcode", edt_pincode.getText().toString().trim());
        param.put("state", edt_state.getText().toString().trim());
        param.put("country", edt_country.getText().toString().trim());
        // Address type 2 means office and 1 means home, matching the prefill rule in onCreate.
        param.put("address_type", radio_btn_office_address.isChecked() ? "2" : "1");
        // Payment code 2 is online and 3 is bank transfer. Otherwise the code is 1, which covers
        // COD and also the case where no option is checked.
        param.put("payment_method", radio_online.isChecked() ? "2" : radio_bank_transfer.isChecked() ? "3" : "1");
        param.put("order_note", edt_order_note.getText().toString().trim());
        param.put("subtotal", String.valueOf(subTotal));
        param.put("discount", String.valueOf(discount));
        param.put("gst", String.valueOf(gstAmount));
        // Shipping is always sent as 0, as shown on screen.
        param.put("scharge", "0");
        param.put("scharge_cod", String.valueOf(codCharge));
        param.put("grandtotal", String.valueOf(netTotal));

        apiService.placeOrder(header, param).enqueue(new Callback<OrderResponceModel>() {
            @Override
            public void onFailure(Call<OrderResponceModel> call, Throwable throwable) {
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
            }

            @Override
            public void onResponse(Call<OrderResponceModel> call, Response<OrderResponceModel> response) {
                OrderResponceModel model = response.body();
                progressDialog.dismiss();
                try {
                    // Only the HTTP status decides success here; the body's code field is not
                    // checked.
                    if (response.isSuccessful()) {
                        AppPrefs.showToast(getApplicationContext(), model.getMessage());
                        // Screens that read cart_count then see no items in the cart.
                        AppPrefs.putInt(getApplicationContext(), "cart_count", 0);
                        // CLEAR_TOP finishes the screens above an existing MainActivity, including
                        // the cart screen. SINGLE_TOP reuses that MainActivity instead of creating
                        // a new one.
                        startActivity(new Intent(CreateOrderActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    } else {
                        showErrorMessage(model.getMessage());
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
        }
        return super.onOptionsItemSelected(item);
    }
}

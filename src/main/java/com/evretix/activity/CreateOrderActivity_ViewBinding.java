/*
 * Looks up each widget of the order-creation screen under a given root view and stores it into the
 * matching field of CreateOrderActivity, so the activity can use those fields once the constructor
 * returns. Every lookup goes through ButterKnife's Utils.findRequiredViewAsType, which throws an
 * exception naming the field when the id is absent from the view tree or the view found is not of
 * the requested type. The layout must already be inflated into the root view before this binding
 * is built.
 */
package com.evretix.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.Unbinder;

import com.evretix.R;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.internal.Utils;

/**
 * Holds no state of its own; all its work happens in the constructor, and its results live only in
 * the activity's fields.
 */
public class CreateOrderActivity_ViewBinding implements Unbinder {
    /**
     * The view argument is the root searched for every id. The assignments run top to bottom, so
     * if one lookup throws, the fields after it stay unassigned and the activity holds a partly
     * bound screen.
     */
    public CreateOrderActivity_ViewBinding(CreateOrderActivity activity, View view) {
        // The quoted text passed with each id only feeds the exception message, so it should keep
        // matching the field name it describes.
        activity.txt_parsayal_payment_pending = Utils.findRequiredViewAsType(view, R.id.txt_parsayal_payment_pending, "field 'txt_parsayal_payment_pending'", TextView.class);

        // Address and contact inputs; edt_state is cast to AppCompatAutoCompleteTextView rather
        // than TextInputEditText, so the layout must declare that exact widget type under this id.
        activity.edt_full_name = Utils.findRequiredViewAsType(view, R.id.edt_full_name, "field 'edt_full_name'", TextInputEditText.class);
        activity.edt_mobile = Utils.findRequiredViewAsType(view, R.id.edt_mobile, "field 'edt_mobile'", TextInputEditText.class);
        activity.edt_email = Utils.findRequiredViewAsType(view, R.id.edt_email, "field 'edt_email'", TextInputEditText.class);
        activity.edt_address = Utils.findRequiredViewAsType(view, R.id.edt_address, "field 'edt_address'", TextInputEditText.class);
        activity.edt_landmark = Utils.findRequiredViewAsType(view, R.id.edt_landmark, "field 'edt_landmark'", TextInputEditText.class);
        activity.edt_city = Utils.findRequiredViewAsType(view, R.id.edt_city, "field 'edt_city'", TextInputEditText.class);
        activity.edt_pincode = Utils.findRequiredViewAsType(view, R.id.edt_pincode, "field 'edt_pincode'", TextInputEditText.class);
        activity.edt_state = Utils.findRequiredViewAsType(view, R.id.edt_state, "field 'edt_state'", AppCompatAutoCompleteTextView.class);
        activity.edt_country = Utils.findRequiredViewAsType(view, R.id.edt_country, "field 'edt_country'", TextInputEditText.class);
        // The three payment-choice buttons are looked up by id on their own, not through their
        // RadioGroup, so each one must be present in the layout.
        activity.radio_cod = Utils.findRequiredViewAsType(view, R.id.radio_cod, "field 'radio_cod'", RadioButton.class);
        activity.radio_online = Utils.findRequiredViewAsType(view, R.id.radio_online, "field 'radio_online'", RadioButton.class);
        activity.radio_bank_transfer = Utils.findRequiredViewAsType(view, R.id.radio_bank_transfer, "field 'radio_bank_transfer'", RadioButton.class);

        // Labels for the per-method discounts and the price summary lines, which the activity
        // fills with text.
        activity.txt_discount_cod = Utils.findRequiredViewAsType(view, R.id.txt_discount_cod, "field 'txt_discount_cod'", TextView.class);
        activity.txt_discount_online_payment = Utils.findRequiredViewAsType(view, R.id.txt_discount_online_payment, "field 'txt_discount_online_payment'", TextView.class);
        activity.txt_discount_bank_tran = Utils.findRequiredViewAsType(view, R.id.txt_discount_bank_tran, "field 'txt_discount_bank_tran'", TextView.class);
        activity.txt_total_prices = Utils.findRequiredViewAsType(view, R.id.txt_total_prices, "field 'txt_total_prices'", TextView.class);
        activity.txt_gst = Utils.findRequiredViewAsType(view, R.id.txt_gst, "field 'txt_gst'", TextView.class);
        activity.txt_shipping_charge = Utils.findRequiredViewAsType(view, R.id.txt_shipping_charge, "field 'txt_shipping_charge'", TextView.class);
        activity.txt_total_payment = Utils.findRequiredViewAsType(view, R.id.txt_total_payment, "field 'txt_total_payment'", TextView.class);
        activity.txt_discount = Utils.findRequiredViewAsType(view, R.id.txt_discount, "field 'txt_discount'", TextView.class);
        // Bound as a RelativeLayout, so the layout element with this id must be a RelativeLayout
        // or one of its subclasses.
        activity.relative_process_check = Utils.findRequiredViewAsType(view, R.id.relative_process_check, "field 'relative_process_check'", RelativeLayout.class);
        activity.edt_mobile_alternative = Utils.findRequiredViewAsType(view, R.id.edt_mobile_alternative, "field 'edt_mobile_alternative'", TextInputEditText.class);
        // Each RadioGroup and the buttons bound next to it are found separately in the whole tree
        // under view, so nesting in the layout does not change these lookups.
        activity.radio_group = Utils.findRequiredViewAsType(view, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        activity.radio_btn_home_address = Utils.findRequiredViewAsType(view, R.id.radio_btn_home_address, "field 'radio_btn_home_address'", RadioButton.class);
        activity.radio_btn_office_address = Utils.findRequiredViewAsType(view, R.id.radio_btn_office_address, "field 'radio_btn_office_address'", RadioButton.class);
        activity.radio_group_payment = Utils.findRequiredViewAsType(view, R.id.radio_group_payment, "field 'radio_group_payment'", RadioGroup.class);
        activity.txt_cod_title = Utils.findRequiredViewAsType(view, R.id.txt_cod_title, "field 'txt_cod_title'", TextView.class);
        activity.txt_cod = Utils.findRequiredViewAsType(view, R.id.txt_cod, "field 'txt_cod'", TextView.class);

        // A single Spinner bound under the generic id spinner; the layout must contain exactly
        // that id.
        activity.spinner = Utils.findRequiredViewAsType(view, R.id.spinner, "field 'spinner'", Spinner.class);
        activity.txt_net_total = Utils.findRequiredViewAsType(view, R.id.txt_net_total, "field 'txt_net_total'", TextView.class);
        activity.txt_parsayal_payment = Utils.findRequiredViewAsType(view, R.id.txt_parsayal_payment, "field 'txt_parsayal_payment'", TextView.class);

        // Bank account labels together with the LinearLayout that contains them, bound so the
        // activity can fill the labels and show or hide the block.
        activity.txt_bank = Utils.findRequiredViewAsType(view, R.id.txt_bank, "field 'txt_bank'", TextView.class);
        activity.txt_account_type = Utils.findRequiredViewAsType(view, R.id.txt_account_type, "field 'txt_account_type'", TextView.class);
        activity.txt_account_name = Utils.findRequiredViewAsType(view, R.id.txt_account_name, "field 'txt_account_name'", TextView.class);
        activity.txt_account_number = Utils.findRequiredViewAsType(view, R.id.txt_account_number, "field 'txt_account_number'", TextView.class);
        activity.txt_ifsc = Utils.findRequiredViewAsType(view, R.id.txt_ifsc, "field 'txt_ifsc'", TextView.class);
        activity.txt_branch = Utils.findRequiredViewAsType(view, R.id.txt_branch, "field 'txt_branch'", TextView.class);
        activity.linear_bank_details = Utils.findRequiredViewAsType(view, R.id.linear_bank_details, "field 'linear_bank_details'", LinearLayout.class);
        activity.edt_order_note = Utils.findRequiredViewAsType(view, R.id.edt_order_note, "field 'edt_order_note'", TextInputEditText.class);
        activity.txt_title_bootam = Utils.findRequiredViewAsType(view, R.id.txt_title_bootam, "field 'txt_title_bootam'", TextView.class);

    }

    /**
     * Has an empty body, so calling it changes none of the fields set in the constructor.
     */
    @Override
    public void unbind() {
    }
}

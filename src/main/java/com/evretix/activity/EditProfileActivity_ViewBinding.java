/*
 * Finds the edit-profile form's inputs, state spinner and save button under a given root view and
 * assigns them to EditProfileActivity's fields. Each lookup uses ButterKnife's
 * Utils.findRequiredViewAsType, which throws with the quoted field name when an id is missing or
 * has the wrong view type.
 */
package com.evretix.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.evretix.R;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.internal.Utils;

/**
 * Holds nothing itself; the constructor's assignments are its whole effect.
 */
public class EditProfileActivity_ViewBinding implements Unbinder{

    /**
     * Assignments run in order, so a failed lookup leaves every later field unset.
     */
    public EditProfileActivity_ViewBinding(EditProfileActivity activity, View view) {
        activity.edt_full_name= Utils.findRequiredViewAsType(view, R.id.edt_full_name, "field 'edt_full_name'", TextInputEditText.class);
        activity.edt_mobile= Utils.findRequiredViewAsType(view, R.id.edt_mobile, "field 'edt_mobile'", TextInputEditText.class);
        activity.edt_mobile_alternative= Utils.findRequiredViewAsType(view, R.id.edt_mobile_alternative, "field 'edt_mobile_alternative'", TextInputEditText.class);
        activity.edt_email= Utils.findRequiredViewAsType(view, R.id.edt_email, "field 'edt_email'", TextInputEditText.class);
        activity.edt_address= Utils.findRequiredViewAsType(view, R.id.edt_address, "field 'edt_address'", TextInputEditText.class);
        activity.edt_landmark= Utils.findRequiredViewAsType(view, R.id.edt_landmark, "field 'edt_landmark'", TextInputEditText.class);
        activity.edt_city= Utils.findRequiredViewAsType(view, R.id.edt_city, "field 'edt_city'", TextInputEditText.class);
        activity.edt_pincode= Utils.findRequiredViewAsType(view, R.id.edt_pincode, "field 'edt_pincode'", TextInputEditText.class);
        activity.edt_country= Utils.findRequiredViewAsType(view, R.id.edt_country, "field 'edt_country'", TextInputEditText.class);
        // Must be a Spinner, since EditProfileActivity sets an ArrayAdapter and a selection
        // listener on it.
        activity.spinner= Utils.findRequiredViewAsType(view, R.id.spinner, "field 'spinner'", Spinner.class);
        // Bound as a RelativeLayout because the activity uses this container as its clickable save
        // button.
        activity.btn_save_profile= Utils.findRequiredViewAsType(view, R.id.btn_save_profile, "field 'btn_save_profile'", RelativeLayout.class);
    }

    /**
     * Has an empty body, so the fields assigned in the constructor stay as they are.
     */
    @Override
    public void unbind() {
    }
}

/*
 * Fills AccountFragment's bound view fields by looking up each layout id in the inflated view.
 * ButterKnife.bind in AccountFragment reaches this class through its Target_ViewBinding naming and
 * returns it as the Unbinder.
 */
package com.evretix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evretix.R;

import butterknife.internal.Utils;

public class AccountFragment_ViewBinding implements Unbinder {
  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    // Each lookup fails at bind time when the id is missing or the view is of another type, and
    // the quoted field name is put into that error message to point at the field.
    target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
    target.txt_mobile_number = Utils.findRequiredViewAsType(source, R.id.txt_mobile_number, "field 'txt_mobile_number'", TextView.class);
    target.img_edit_profile = Utils.findRequiredViewAsType(source, R.id.img_edit_profile, "field 'img_edit_profile'", ImageView.class);
    target.relative_my_order = Utils.findRequiredViewAsType(source, R.id.relative_my_order, "field 'relative_my_order'", RelativeLayout.class);
    target.relative_fevouritelist = Utils.findRequiredViewAsType(source, R.id.relative_fevouritelist, "field 'relative_fevouritelist'", RelativeLayout.class);
    target.relative_privacy_police = Utils.findRequiredViewAsType(source, R.id.relative_privacy_police, "field 'relative_privacy_police'", RelativeLayout.class);
    target.relative_tearm_condiction = Utils.findRequiredViewAsType(source, R.id.relative_tearm_condiction, "field 'relative_tearm_condiction'", RelativeLayout.class);
    target.relative_refund_cancellation = Utils.findRequiredViewAsType(source, R.id.relative_refund_cancellation, "field 'relative_refund_cancellation'", RelativeLayout.class);
    target.relative_contact_us = Utils.findRequiredViewAsType(source, R.id.relative_contact_us, "field 'relative_contact_us'", RelativeLayout.class);
    target.relative_logout = Utils.findRequiredViewAsType(source, R.id.relative_logout, "field 'relative_logout'", RelativeLayout.class);
    target.relative_details = Utils.findRequiredViewAsType(source, R.id.relative_details, "field 'relative_details'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}

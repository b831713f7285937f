/*
 * Binds the filter row's name and value TextViews to FilterAdapter.BindViewHolder when
 * ButterKnife.bind runs there; a missing id makes the bind throw, and unbind does nothing.
 */
package com.evretix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evretix.R;

import butterknife.internal.Utils;

public class FilterAdapter$BindViewHolder_ViewBinding implements Unbinder {
  public FilterAdapter$BindViewHolder_ViewBinding(FilterAdapter.BindViewHolder target, View source) {
    target.txt_filter_name = Utils.findRequiredViewAsType(source, R.id.txt_filter_name, "field 'txt_filter_name'", TextView.class);
    target.txt_filter_value = Utils.findRequiredViewAsType(source, R.id.txt_filter_value, "field 'txt_filter_value'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

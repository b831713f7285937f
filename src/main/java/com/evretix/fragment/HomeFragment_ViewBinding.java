/*
 * Finds the RecyclerView with id relative_product_list in the inflated view and stores it in the
 * fragment's field; unbind leaves the field set.
 */
package com.evretix.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evretix.R;

import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    target.relative_product_list = Utils.findRequiredViewAsType(source, R.id.relative_product_list, "field 'relative_product_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Assigns CategoriesFragment's single RecyclerView field from the inflated layout when
 * ButterKnife.bind runs; unbind releases nothing.
 */
package com.evretix.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evretix.R;

import butterknife.internal.Utils;

public class CategoriesFragment_ViewBinding implements Unbinder {
  public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
    target.recyclerview_category = Utils.findRequiredViewAsType(source, R.id.recyclerview_category, "field 'recyclerview_category'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

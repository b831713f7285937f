/*
 * Finds recyclerview_offer and recyclerview_product in the inflated view by id and assigns them to
 * the fragment's fields; findRequiredViewAsType fails when either is missing, and unbind does
 * nothing.
 */
package com.evretix.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evretix.R;

import butterknife.internal.Utils;

public class OfferFragment_ViewBinding implements Unbinder {
  public OfferFragment_ViewBinding(OfferFragment target, View source) {
    target.recyclerview_offer = Utils.findRequiredViewAsType(source, R.id.recyclerview_offer, "field 'recyclerview_offer'", RecyclerView.class);
    target.recyclerview_product = Utils.findRequiredViewAsType(source, R.id.recyclerview_product, "field 'recyclerview_product'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Binds the activity's product grid field to the view with that id in the given source view;
 * unbind does nothing, so the field keeps its reference.
 */
package com.evretix.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evretix.R;

public class OfferActivity_ViewBinding implements Unbinder {
  public OfferActivity_ViewBinding(OfferActivity target, View source) {
    target.recyclerview_productlist = Utils.findRequiredViewAsType(source, R.id.recyclerview_productlist, "field 'recyclerview_productlist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

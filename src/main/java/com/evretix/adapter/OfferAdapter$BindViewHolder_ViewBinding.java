/*
 * Binds the offer row's image and its clickable container to OfferAdapter.BindViewHolder when
 * ButterKnife.bind runs there; a missing id makes the bind throw, and unbind does nothing.
 */
package com.evretix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.evretix.R;

import butterknife.internal.Utils;

public class OfferAdapter$BindViewHolder_ViewBinding implements Unbinder {
  public OfferAdapter$BindViewHolder_ViewBinding(OfferAdapter.BindViewHolder target, View source) {
    target.img_offer = Utils.findRequiredViewAsType(source, R.id.img_offer, "field 'img_offer'", ImageView.class);
    target.linea_main = Utils.findRequiredViewAsType(source, R.id.linea_main, "field 'linea_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}

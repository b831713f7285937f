package com.evretix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.evretix.R;

import r0.a_2;

public class OfferAdapter$BindViewHolder_ViewBinding implements Unbinder {
  /**
   * Binds the banner image and its clickable container by view id. unbind releases nothing.
   */
  public OfferAdapter$BindViewHolder_ViewBinding(OfferAdapter.BindViewHolder target, View source) {
    target.img_offer = a_2.c(source, R.id.img_offer, "field 'img_offer'", ImageView.class);
    target.linea_main = a_2.c(source, R.id.linea_main, "field 'linea_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}

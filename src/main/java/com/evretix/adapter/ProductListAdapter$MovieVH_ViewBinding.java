/*
 * Looks up each child view of one product row by its id and stores it in the matching field of a
 * ProductListAdapter.MovieVH holder. It fills each of the thirteen fields once, and the view's
 * type is checked against the type the field declares.
 */
package com.evretix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.evretix.R;

import butterknife.internal.Utils;

public class ProductListAdapter$MovieVH_ViewBinding implements Unbinder {
  /**
   * Every lookup is required, so a missing id or a view of another type makes Utils throw; the
   * quoted field name goes into that exception's message. The lookups run in a fixed order against
   * the same row view, and none of them depends on another.
   */
  public ProductListAdapter$MovieVH_ViewBinding(ProductListAdapter.MovieVH target, View source) {
    target.card_main = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'card_main'", CardView.class);
    target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", ImageView.class);
    target.img_freeshipping = Utils.findRequiredViewAsType(source, R.id.img_freeshipping, "field 'img_freeshipping'", ImageView.class);
    target.img_favourite = Utils.findRequiredViewAsType(source, R.id.img_favourite, "field 'img_favourite'", ImageView.class);
    target.txt_product_name = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txt_product_name'", TextView.class);
    target.txt_offer_prices = Utils.findRequiredViewAsType(source, R.id.txt_offer_prices, "field 'txt_offer_prices'", TextView.class);
    target.txt_mrp_title = Utils.findRequiredViewAsType(source, R.id.txt_mrp_title, "field 'txt_mrp_title'", TextView.class);
    target.txt_discount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txt_discount'", TextView.class);
    target.txt_reseller_prices = Utils.findRequiredViewAsType(source, R.id.txt_reseller_prices, "field 'txt_reseller_prices'", TextView.class);
    target.txt_add_to_cart = Utils.findRequiredViewAsType(source, R.id.txt_add_to_cart, "field 'txt_add_to_cart'", TextView.class);
    target.img_discount = Utils.findRequiredViewAsType(source, R.id.img_discount, "field 'img_discount'", ImageView.class);
    target.txt_reseller_mrp = Utils.findRequiredViewAsType(source, R.id.txt_reseller_mrp, "field 'txt_reseller_mrp'", TextView.class);
    target.txt_buy_now = Utils.findRequiredViewAsType(source, R.id.txt_buy_now, "field 'txt_buy_now'", TextView.class);
  }

  /**
   * Reached through the Unbinder interface. The holder keeps every field it was given in the
   * constructor, because the holder owns them for as long as the row lives.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }
}

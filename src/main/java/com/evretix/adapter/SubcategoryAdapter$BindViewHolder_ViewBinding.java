/*
 * Binds the subcategory row holder's card, image and name fields from an inflated row by resource
 * id, casting each to the field's type. unbind leaves the fields set.
 */
package com.evretix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evretix.R;

import butterknife.internal.Utils;

// ButterKnife resolves this class by name at runtime.
public class SubcategoryAdapter$BindViewHolder_ViewBinding implements Unbinder {
  /**
   * Called through ButterKnife.bind in SubcategoryAdapter.BindViewHolder. A missing or mistyped
   * view throws an exception naming the field.
   */
  public SubcategoryAdapter$BindViewHolder_ViewBinding(SubcategoryAdapter.BindViewHolder target, View source) {
    target.card_main = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'card_main'", RelativeLayout.class);
    target.img_category = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'img_category'", ImageView.class);
    target.txt_subcategory_name = Utils.findRequiredViewAsType(source, R.id.txt_subcategory_name, "field 'txt_subcategory_name'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

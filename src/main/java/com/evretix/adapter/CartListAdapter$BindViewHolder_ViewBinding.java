/*
 * Fills the seven view fields of one CartListAdapter.BindViewHolder from a list_cart row when it
 * is constructed. ButterKnife.bind in the holder's constructor runs this, so the fields are set
 * before onBindViewHolder uses them.
 */
package com.evretix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evretix.R;

public class CartListAdapter$BindViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the row lacks the id or holds a different view class, so the layout
     * and the field types must stay in step; the string names the field in that error.
     */
    public CartListAdapter$BindViewHolder_ViewBinding(CartListAdapter.BindViewHolder target, View source) {
        target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", ImageView.class);
        target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
        target.txt_product_name = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txt_product_name'", TextView.class);
        target.txt_sell_prices = Utils.findRequiredViewAsType(source, R.id.txt_sell_prices, "field 'txt_sell_prices'", TextView.class);
        target.txt_min = Utils.findRequiredViewAsType(source, R.id.txt_min, "field 'txt_min'", TextView.class);
        target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
        target.txt_incress = Utils.findRequiredViewAsType(source, R.id.txt_incress, "field 'txt_incress'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}

/*
 * Fills the nine view fields of a product row holder from its inflated row, looking up each id in
 * the given view and checking it against the field's widget type. ButterKnife.bind in the holder's
 * constructor finds this class from the holder's class name and calls this constructor.
 * findRequiredViewAsType throws when a view is missing or of another type, naming the quoted
 * field. unbind clears nothing, so the references stay on the holder.
 */
package com.evretix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evretix.R;

public class OrderProductAdapter$BindViewHolder_ViewBinding implements Unbinder {
    public OrderProductAdapter$BindViewHolder_ViewBinding(OrderProductAdapter.BindViewHolder bindViewHolder, View view) {
        bindViewHolder.img_product = Utils.findRequiredViewAsType(view, R.id.img_product, "field 'img_product'", ImageView.class);
        bindViewHolder.img_delete = Utils.findRequiredViewAsType(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
        bindViewHolder.txt_product_name = Utils.findRequiredViewAsType(view, R.id.txt_product_name, "field 'txt_product_name'", TextView.class);
        bindViewHolder.txt_sell_prices = Utils.findRequiredViewAsType(view, R.id.txt_sell_prices, "field 'txt_sell_prices'", TextView.class);
        bindViewHolder.txt_off = Utils.findRequiredViewAsType(view, R.id.txt_off, "field 'txt_off'", TextView.class);
        bindViewHolder.txt_min = Utils.findRequiredViewAsType(view, R.id.txt_min, "field 'txt_min'", TextView.class);
        bindViewHolder.txt_count = Utils.findRequiredViewAsType(view, R.id.txt_count, "field 'txt_count'", TextView.class);
        bindViewHolder.txt_incress = Utils.findRequiredViewAsType(view, R.id.txt_incress, "field 'txt_incress'", TextView.class);
        bindViewHolder.linear_cart = Utils.findRequiredViewAsType(view, R.id.linear_cart, "field 'linear_cart'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}

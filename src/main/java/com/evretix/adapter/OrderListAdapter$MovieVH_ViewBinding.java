/*
 * Fills the eight view fields of an order row holder from its inflated row, looking up each id in
 * the given view and checking it against the field's widget type. ButterKnife.bind in the holder's
 * constructor finds this class from the holder's class name and calls this constructor.
 * findRequiredViewAsType throws when a view is missing or of another type, naming the quoted
 * field. unbind clears nothing, so the holder keeps its views.
 */
package com.evretix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evretix.R;

public class OrderListAdapter$MovieVH_ViewBinding implements Unbinder {
    public OrderListAdapter$MovieVH_ViewBinding(OrderListAdapter.MovieVH orderViewHolder, View view) {
        orderViewHolder.txt_order_date = Utils.findRequiredViewAsType(view, R.id.txt_order_date, "field 'txt_order_date'", TextView.class);
        orderViewHolder.card_main = Utils.findRequiredViewAsType(view, R.id.card_main, "field 'card_main'", CardView.class);
        orderViewHolder.txt_order_id = Utils.findRequiredViewAsType(view, R.id.txt_order_id, "field 'txt_order_id'", TextView.class);
        orderViewHolder.txt_rs = Utils.findRequiredViewAsType(view, R.id.txt_rs, "field 'txt_rs'", TextView.class);
        orderViewHolder.txt_order_status = Utils.findRequiredViewAsType(view, R.id.txt_order_status, "field 'txt_order_status'", TextView.class);
        orderViewHolder.txt_shipping_details_title = Utils.findRequiredViewAsType(view, R.id.txt_shipping_details_title, "field 'txt_shipping_details_title'", TextView.class);
        orderViewHolder.txt_trackshipment = Utils.findRequiredViewAsType(view, R.id.txt_trackshipment, "field 'txt_trackshipment'", TextView.class);
        orderViewHolder.txt_payment_mode = Utils.findRequiredViewAsType(view, R.id.txt_payment_mode, "field 'txt_payment_mode'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}

/*
 * Assigns each view that CartListActivity's bound fields name by looking up its id in the given
 * root view and checking the expected type. findRequiredViewAsType fails with the quoted field
 * description when a view is missing or has the wrong type.
 */
package com.evretix.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evretix.R;

public class CartListActivity_ViewBinding implements Unbinder {
    public CartListActivity_ViewBinding(CartListActivity cartListActivity, View view) {
        cartListActivity.txt_cart_iteam = Utils.findRequiredViewAsType(view, R.id.txt_cart_iteam, "field 'txt_cart_iteam'", TextView.class);
        cartListActivity.txt_cart_total_rs = Utils.findRequiredViewAsType(view, R.id.txt_cart_total_rs, "field 'txt_cart_total_rs'", TextView.class);
        cartListActivity.recyclerview_cart = Utils.findRequiredViewAsType(view, R.id.recyclerview_cart, "field 'recyclerview_cart'", RecyclerView.class);
        cartListActivity.relative_process_check = Utils.findRequiredViewAsType(view, R.id.relative_process_check, "field 'relative_process_check'", RelativeLayout.class);
        cartListActivity.relative_main = Utils.findRequiredViewAsType(view, R.id.relative_main, "field 'relative_main'", RelativeLayout.class);
        cartListActivity.av_from_code = Utils.findRequiredViewAsType(view, R.id.av_from_code, "field 'av_from_code'", LottieAnimationView.class);
    }

    /**
     * Does nothing, so the activity's fields keep their view references after unbind is called.
     */
    @Override
    public void unbind() {
    }
}

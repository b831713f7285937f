/*
 * Assigns OrderFragment's two bound view fields from the inflated layout by id; ButterKnife.bind
 * locates this class from the target's class name plus "_ViewBinding".
 */
package com.evretix.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.evretix.R;

import butterknife.internal.Utils;

public class OrderFragment_ViewBinding implements Unbinder {

    /**
     * Each lookup throws if its id is absent or the view has another type, naming the field in the
     * message.
     */
    public OrderFragment_ViewBinding(OrderFragment target, View view) {
        target.recyclerview_order_list = Utils.findRequiredViewAsType(view, R.id.recyclerview_order_list, "field 'recyclerview_order_list'", RecyclerView.class);
        target.av_from_code = Utils.findRequiredViewAsType(view, R.id.av_from_code, "field 'av_from_code'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
    }
}

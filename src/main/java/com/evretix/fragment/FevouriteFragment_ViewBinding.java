/*
 * Assigns FevouriteFragment's RecyclerView and Lottie animation view from the inflated layout
 * during ButterKnife.bind; each lookup fails at once if its id is absent, and unbind releases
 * nothing.
 */
package com.evretix.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.evretix.R;

import butterknife.internal.Utils;

public class FevouriteFragment_ViewBinding implements Unbinder {
  public FevouriteFragment_ViewBinding(FevouriteFragment target, View source) {
    target.recyclerview_fevourite_list = Utils.findRequiredViewAsType(source, R.id.recyclerview_fevourite_list, "field 'recyclerview_fevourite_list'", RecyclerView.class);
    target.av_from_code = Utils.findRequiredViewAsType(source, R.id.av_from_code, "field 'av_from_code'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
  }
}

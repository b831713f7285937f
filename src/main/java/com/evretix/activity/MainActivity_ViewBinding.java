package com.evretix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evretix.R;

import binding.ViewBindingUtils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.txt_title = ViewBindingUtils.findRequiredViewAsType(source, 
      R.id.txt_title, 
      "field 'txt_title'", 
      TextView.class);
    target.img_logo = ViewBindingUtils.findRequiredViewAsType(source, 
      R.id.img_logo, 
      "field 'img_logo'", 
      ImageView.class);
    target.linear_search = ViewBindingUtils.findRequiredViewAsType(source, 
      R.id.linear_search, 
      "field 'linear_search'", 
      LinearLayout.class);
    target.search_view = ViewBindingUtils.findRequiredViewAsType(source, 
      R.id.search_view, 
      "field 'search_view'", 
      TextView.class);
  }
}

/*
 * Binds MainActivity's four annotated view fields by looking up each id in the source view and
 * casting it to the field's type.
 */
package com.evretix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evretix.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // findRequiredViewAsType throws when the id is absent or the view has another type, using the
    // quoted field description in its message.
    target.txt_title = Utils.findRequiredViewAsType(source, 
      R.id.txt_title, 
      "field 'txt_title'", 
      TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, 
      R.id.img_logo, 
      "field 'img_logo'", 
      ImageView.class);
    target.linear_search = Utils.findRequiredViewAsType(source, 
      R.id.linear_search, 
      "field 'linear_search'", 
      LinearLayout.class);
    target.search_view = Utils.findRequiredViewAsType(source, 
      R.id.search_view, 
      "field 'search_view'", 
      TextView.class);
  }

  /**
   * Clears nothing, so the four fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}

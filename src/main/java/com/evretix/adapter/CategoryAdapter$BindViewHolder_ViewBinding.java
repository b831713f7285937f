/*
 * Assigns the card, image and name views of one list_home_category row to a
 * CategoryAdapter.BindViewHolder, called from the holder's ButterKnife.bind. A missing id or a
 * wrong view class throws, so the layout and the field types must match.
 */
package com.evretix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evretix.R;

public class CategoryAdapter$BindViewHolder_ViewBinding implements Unbinder {
    public CategoryAdapter$BindViewHolder_ViewBinding(CategoryAdapter.BindViewHolder target, View source) {
        target.card_main = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'card_main'", RelativeLayout.class);
        target.img_category = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'img_category'", ImageView.class);
        target.txt_subcategory_name = Utils.findRequiredViewAsType(source, R.id.txt_subcategory_name, "field 'txt_subcategory_name'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}

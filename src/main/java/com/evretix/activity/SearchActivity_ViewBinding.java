/*
 * Copies edt_search, img_search and recyclerview_productlist out of the given root into the
 * SearchActivity fields as soon as it is constructed. Utils.findRequiredViewAsType throws if an id
 * is missing or the view has another type.
 */
package com.evretix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evretix.R;

public class SearchActivity_ViewBinding implements Unbinder {

    public SearchActivity_ViewBinding(SearchActivity activity, View view) {
        activity.edt_search = Utils.findRequiredViewAsType(view, R.id.edt_search, "field 'edt_search'", EditText.class);
        activity.img_search = Utils.findRequiredViewAsType(view, R.id.img_search, "field 'img_search'", ImageView.class);
        activity.recyclerview_productlist = Utils.findRequiredViewAsType(view, R.id.recyclerview_productlist, "field 'recyclerview_productlist'", RecyclerView.class);
    }

    /**
     * Does nothing, so the activity fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}

/*
 * Finds the fragment's two RecyclerViews by id in the inflated view and assigns them to its fields
 * when ButterKnife.bind runs in onCreateView.
 */
package com.evretix.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evretix.R;

public class SubCategoryFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup fails if the id is absent or the view is not a RecyclerView.
     */
    public SubCategoryFragment_ViewBinding(SubCategoryFragment subCategoryFragment, View view) {
        subCategoryFragment.recyclerview_subcategory = Utils.findRequiredViewAsType(view, R.id.recyclerview_subcategory, "field 'recyclerview_subcategory'", RecyclerView.class);
        subCategoryFragment.recyclerview_productlist = Utils.findRequiredViewAsType(view, R.id.recyclerview_productlist, "field 'recyclerview_productlist'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // No references to the target are held, so there is nothing to release.
    }
}

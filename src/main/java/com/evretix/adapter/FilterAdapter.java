/*
 * Lists product filter attributes, one row per FilterModel, each showing the attribute name beside
 * its value. The adapter keeps the caller's list, inflates list_filter for every row, and relies
 * on ButterKnife to fill the holder's two TextViews. Nothing is clickable, and the list is only
 * read.
 */
package com.evretix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.model.productdetails.FilterModel;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.BindViewHolder> {

    private Context context;
    private ArrayList<FilterModel> filters;

    public FilterAdapter(Context context, ArrayList<FilterModel> filters) {
        this.filters = filters;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, so that list must not
        // be null.
        return filters.size();
    }

    @Override
    public void onBindViewHolder(BindViewHolder viewHolder, int position) {
        FilterModel filterModel = filters.get(position);

        // An empty attribute or value shows no text, so a recycled view keeps none of its previous.
        if (!TextUtils.isEmpty(filterModel.getAttribute())) {
            viewHolder.txt_filter_name.setText(filterModel.getAttribute());
        } else {
            viewHolder.txt_filter_name.setText("");
        }

        if (!TextUtils.isEmpty(filterModel.getValue())) {
            viewHolder.txt_filter_value.setText(filterModel.getValue());
        } else {
            viewHolder.txt_filter_value.setText("");
        }
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The adapter's own context is used for inflating, and the parent is passed but not
        // attached, so RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_filter, viewGroup, false);
        return new BindViewHolder(itemView);
    }

    /**
     * The two fields are set through FilterAdapter$BindViewHolder_ViewBinding, so both ids must
     * exist in list_filter.
     */
    public class BindViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_filter_name)
        TextView txt_filter_name;
        @BindView(R.id.txt_filter_value)
        TextView txt_filter_value;


        public BindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}

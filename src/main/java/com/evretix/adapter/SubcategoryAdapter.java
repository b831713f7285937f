/*
 * Shows a SubCategoryFragment's subcategories as rows with a capitalized name and an image, and
 * reports taps by position. The fragment supplies the context for inflation, the spinner and
 * resources. Glide requests are made with the fragment, so they follow its lifecycle. Taps are
 * ignored until setListener is given a listener.
 */
package com.evretix.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.fragment.SubCategoryFragment;
import com.evretix.model.subcategory.SubcategoryModel;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import utils.NetworkUtils;

public class SubcategoryAdapter extends RecyclerView.Adapter<SubcategoryAdapter.BindViewHolder> {
    private OnSubcategoryClickListener listener;
    /**
     * Must be attached when rows are created or bound, since getContext and getResources are
     * called on it.
     */
    SubCategoryFragment fragment;
    /**
     * Held by reference. Its size sets the row count, so it must not be null.
     */
    private ArrayList<SubcategoryModel> subcategories;

    public SubcategoryAdapter(SubCategoryFragment fragment,
                              ArrayList<SubcategoryModel> models) {
        this.fragment = fragment;
        this.subcategories = models;
    }

    @Override
    public int getItemCount() {
        return subcategories.size();
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, int position) {
        SubcategoryModel model = subcategories.get(position);

        // Both branches set the text, so a recycled row never shows another subcategory's name.
        if (!TextUtils.isEmpty(model.getName())){
            String icap = NetworkUtils.capitalize(model.getName()
                    .toLowerCase());
            holder.txt_subcategory_name.setText(icap);
        } else {
            holder.txt_subcategory_name.setText("");
        }

        // The progress drawable and the image request are created only when img is non-empty;
        // without one the not-found image shows.
        if (!TextUtils.isEmpty(model.getImg())) {
            // A spinner is made only for rows that have an image path and is shown as the
            // placeholder while it loads.
            CircularProgressDrawable circularProgressDrawabl = new CircularProgressDrawable(fragment.getContext());
            circularProgressDrawabl.setStrokeWidth(5);
            circularProgressDrawabl.setCenterRadius(25);
            circularProgressDrawabl.setColorSchemeColors(fragment.getResources().getColor(R.color.colorPrimaryDark));
            circularProgressDrawabl.start();

            String path = model.getImg();
            // Logs each image path under the tag "Image_path".
            Log.d("Image_path",path);

            // A failed load shows img_not_found.
            Glide.with(fragment)
                    .load(path)
                    .apply(new RequestOptions()
                            .placeholder(circularProgressDrawabl)
                            .error(R.drawable.img_not_found))
                    .into(holder.img_category);
        } else {
            Glide.with(fragment).load(R.drawable.img_not_found).into(holder.img_category);
        }
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time.
                if (listener != null) listener.onItemClick(position);
            }
        });
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the list_home_category layout without attaching it to parent.
        View v = LayoutInflater.from(fragment.getContext()).inflate(R.layout.list_home_category, parent, false);
        return new BindViewHolder(v);
    }

    public void setListener(OnSubcategoryClickListener l) {
        this.listener = l;
    }

    public interface OnSubcategoryClickListener {
        void onItemClick(int position);
    }

    /**
     * Its fields are filled by ButterKnife from SubcategoryAdapter$BindViewHolder_ViewBinding.
     */
    public class BindViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_main)
        RelativeLayout card_main;
        @BindView(R.id.img_category)
        ImageView img_category;
        @BindView(R.id.txt_subcategory_name)
        TextView txt_subcategory_name;

        public BindViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}

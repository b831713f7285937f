/*
 * Lists categories for a CategoriesFragment, with each CategoryModel filling one row with a name
 * and an image. A tap on the row's card is reported to a CategoryClickListener by position. All
 * context comes from the fragment, so rows must only be created and bound while the fragment is
 * attached.
 */
package com.evretix.adapter;

import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evretix.R;
import com.evretix.fragment.CategoriesFragment;
import com.evretix.model.category.CategoryModel;

import java.util.ArrayList;

import utils.NetworkUtils;

/**
 * Binds category tiles in list_home_category rows, like SubcategoryAdapter.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.BindViewHolder> {
    private CategoryClickListener listener;
    /**
     * requireContext on this fragment throws if it is detached, and both onCreateViewHolder and
     * each image bind rely on it.
     */
    CategoriesFragment fragment;
    private ArrayList<CategoryModel> categories;

    public CategoryAdapter(CategoriesFragment fragment, ArrayList<CategoryModel> categories) {
        this.fragment = fragment;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, final int position) {
        CategoryModel model = categories.get(position);

        if (!TextUtils.isEmpty(model.getName())) {
            // The name is lower-cased before NetworkUtils.capitalize, so "FRESH FRUITS" arrives
            // there as "fresh fruits"; an empty or null name leaves the text unset.
            holder.txt_subcategory_name.setText(NetworkUtils.capitalize(model.getName().toLowerCase()));
        }

        if (!TextUtils.isEmpty(model.getImg())) {
            CircularProgressDrawable drawable = new CircularProgressDrawable(fragment.requireContext());
            drawable.setStrokeWidth(5f);
            drawable.setCenterRadius(25f);
            drawable.setColorSchemeColors(fragment.getResources().getColor(R.color.colorPrimaryDark));
            drawable.start();

            // Glide.with(fragment) ties the load to the fragment's lifecycle, so pending loads
            // stop when it is destroyed; the spinner shows while loading and img_not_found shows
            // on failure.
            Glide.with(fragment)
                    .load(model.getImg())
                    .apply(new RequestOptions()
                            .placeholder(drawable)
                            .error(R.drawable.img_not_found))
                    .into(holder.img_category);
        }
        // The click reports the position captured at bind time; clicks before
        // setCategoryClickListener are ignored.
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onCategoryClick(position);
            }
        });
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.list_home_category, parent, false);
        return new BindViewHolder(v);
    }

    public void setCategoryClickListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    public interface CategoryClickListener {
        void onCategoryClick(int position);
    }

    /**
     * The fields stay package-private so CategoryAdapter$BindViewHolder_ViewBinding can assign
     * them when ButterKnife.bind runs in the constructor.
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

/*
 * Lists an order's products in a RecyclerView using one row layout, list_cart. Each bind writes
 * the product name and a rupee-prefixed price, hides the delete icon, the txt_off view and the
 * linear_cart group, and loads the product image through Glide. Glide shows a spinning placeholder
 * while loading and a not-found image on failure. The product list is held by reference and must
 * not be null, since getItemCount calls size() on it.
 */
package com.evretix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evretix.R;
import com.evretix.model.order.OrderProductModel;

import java.util.ArrayList;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.BindViewHolder> {

    private ArrayList<OrderProductModel> products;
    private Context context;


    public OrderProductAdapter(Context context, ArrayList<OrderProductModel> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderProductAdapter.BindViewHolder holder, int position) {
        final OrderProductModel product = products.get(position);

        // An empty name clears the text, so a recycled row shows nothing from its previous
        // product.
        if (!TextUtils.isEmpty(product.getProductName())) {
            holder.txt_product_name.setText(product.getProductName());
        } else {
            holder.txt_product_name.setText("");
        }

        // An empty price shows no price, so a recycled row keeps none of an earlier product's.
        if (!TextUtils.isEmpty(product.getProductPrice())) {
            holder.txt_sell_prices.setText("\u20B9 " + product.getProductPrice());
        } else {
            holder.txt_sell_prices.setText("");
        }

        // These three views in list_cart are hidden on every bind of this list.
        holder.img_delete.setVisibility(View.GONE);
        holder.txt_off.setVisibility(View.GONE);
        holder.linear_cart.setVisibility(View.GONE);

        // pr_imgt takes priority over timg1. If both are empty, the not-found image shows.
        if (!TextUtils.isEmpty(product.getPr_imgt())) {

            // A new, already started drawable is made for each bind and spins while Glide loads.
            // Its stroke width of 5 and radius of 25 are pixel values.
            CircularProgressDrawable drawable = new CircularProgressDrawable(context);
            drawable.setStrokeWidth(5f);
            drawable.setCenterRadius(25f);
            drawable.setColorSchemeColors(context.getResources().getColor(R.color.colorAccent));
            drawable.start();

            Glide.with(context).load(product.getPr_imgt()).apply(new RequestOptions().placeholder(drawable).error(R.drawable.img_not_found)).into(holder.img_product);


        } else if (!TextUtils.isEmpty(product.getTimg1())) {
            // Same placeholder setup, used for the timg1 fallback image.
            CircularProgressDrawable drawable = new CircularProgressDrawable(context);
            drawable.setStrokeWidth(5f);
            drawable.setCenterRadius(25f);
            drawable.setColorSchemeColors(context.getResources().getColor(R.color.colorAccent));
            drawable.start();

            Glide.with(context).load(product.getTimg1()).apply(new RequestOptions().placeholder(drawable).error(R.drawable.img_not_found)).into(holder.img_product);
        } else {
            // Loading through Glide, rather than setting the resource directly, also cancels any
            // request an earlier bind started on this view.
            Glide.with(context).load(R.drawable.img_not_found).into(holder.img_product);
        }
    }

    /**
     * Fields are package-private so the binding class in this package can assign them.
     */
    public class BindViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_product)
        ImageView img_product;
        @BindView(R.id.img_delete)
        ImageView img_delete;
        @BindView(R.id.txt_product_name)
        TextView txt_product_name;
        @BindView(R.id.txt_sell_prices)
        TextView txt_sell_prices;
        @BindView(R.id.txt_off)
        TextView txt_off;
        @BindView(R.id.txt_min)
        TextView txt_min;
        @BindView(R.id.txt_count)
        TextView txt_count;
        @BindView(R.id.txt_incress)
        TextView txt_incress;
        @BindView(R.id.linear_cart)
        LinearLayout linear_cart;

        public BindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public OrderProductAdapter.BindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's context rather than the parent's, and left unattached, so
        // RecyclerView adds the row itself.
        View v1 = LayoutInflater.from(context).inflate(R.layout.list_cart, parent, false);
        return new BindViewHolder(v1);
    }
}

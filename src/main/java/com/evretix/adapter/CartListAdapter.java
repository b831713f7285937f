/*
 * Shows the cart as a RecyclerView list in which each CartModel fills one inflated list_cart row
 * with its name, price, quantity and image. The row's minus, plus and delete controls call a
 * CartActionListener with the row's position. The adapter never changes the list itself, and a
 * listener can be set at any time because each click looks for one when it happens.
 */
package com.evretix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evretix.R;
import com.evretix.model.cart.CartModel;

import java.util.ArrayList;

/**
 * Cart lines in list_cart rows; minus, plus and remove are passed to the listener with the row's
 * position.
 */
public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.BindViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so edits the caller makes show up once it notifies the
     * adapter; it must not be null, since getItemCount reads its size.
     */
    private ArrayList<CartModel> cartItems;
    /**
     * Null until setCartActionListener runs; clicks before then are dropped.
     */
    private CartActionListener listener;

    public CartListAdapter(Context context, ArrayList<CartModel> cartItems) {
        this.context = context;
        this.cartItems = cartItems;
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    @NonNull
    @Override
    public BindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_cart, parent, false);
        return new BindViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BindViewHolder holder, final int position) {
        CartModel item = cartItems.get(position);

        holder.txt_product_name.setText(item.getProductName());
        // The price follows the rupee sign and a space, so a sellprice of 250 shows as "₹ 250".
        holder.txt_sell_prices.setText("\u20B9 " + item.getSellprice());
        holder.txt_count.setText(item.getQuantity());

        // The thumbnail is preferred and timg1 is the fallback; if both are empty, no image
        // request is made for this row.
        String image = !TextUtils.isEmpty(item.getProdimgthum()) ? item.getProdimgthum() : item.getTimg1();
        if (!TextUtils.isEmpty(image)) {
            // A fresh spinning drawable for each bind serves as Glide's placeholder while loading,
            // and img_not_found replaces it if the load fails.
            CircularProgressDrawable drawable = new CircularProgressDrawable(context);
            drawable.setStrokeWidth(5f);
            drawable.setCenterRadius(25f);
            drawable.setColorSchemeColors(context.getResources().getColor(R.color.colorAccent));
            drawable.start();
            Glide.with(context).load(image).apply(new RequestOptions().placeholder(drawable).error(R.drawable.img_not_found)).into(holder.img_product);
        }

        // position is captured at bind time, so a click reports the index this row had when it was
        // last bound; after items move or are removed, the rows must be rebound for the indices to
        // stay right.
        holder.txt_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onDecrease(position);
            }
        });
        holder.txt_incress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onIncrease(position);
            }
        });
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onRemove(position);
            }
        });
    }

    public void setCartActionListener(CartActionListener listener) {
        this.listener = listener;
    }

    public interface CartActionListener {
        void onDecrease(int position);

        void onRemove(int position);

        void onIncrease(int position);
    }

    /**
     * The fields stay package-private because CartListAdapter$BindViewHolder_ViewBinding assigns
     * them directly when ButterKnife.bind runs.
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
        @BindView(R.id.txt_min)
        TextView txt_min;
        @BindView(R.id.txt_count)
        TextView txt_count;
        @BindView(R.id.txt_incress)
        TextView txt_incress;

        public BindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Fills a RecyclerView of related products, one card per model, with image, capitalized name,
 * offer price, MRP or discount label, a reseller price, a free-shipping badge and two action
 * buttons. Price strings are parsed as floats and rounded to whole rupees. The stored USERTYPE
 * preference and the flags in productDetails' global vars decide which prices and labels appear.
 * Card taps, add-to-cart and buy-now go to the listener given to setListener by row position.
 * Add-to-cart and buy-now also set the model's cart_count to "1" and rebind the row.
 */
package com.evretix.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.model.productdetails.ProductDetailsResponceModel;
import com.evretix.model.productdetails.RelatedProductModel;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import utils.AppLogger;
import utils.AppPrefs;
import utils.NetworkUtils;

public class RelatedProductAdapter extends RecyclerView.Adapter<RelatedProductAdapter.BindViewHolder> {
/**
 * Used for inflating rows, Glide requests, colour lookup, preferences and toasts.
 */
private Context context;
/**
 * Stays null until setListener is called. The card click calls it without a null check.
 */
private OnRelatedProductClickListener listener;
/**
 * Held by reference, not copied. The click handlers write cart_count into its models.
 */
private ArrayList<RelatedProductModel>models;
/**
 * Supplies the global flags read on every bind and click, so getGlobalvars must return non-null.
 */
private ProductDetailsResponceModel productDetails;

    public RelatedProductAdapter(Context c,
                                 ArrayList<RelatedProductModel>models,
                                 ProductDetailsResponceModel productDetails) {
        this.context = c;
        this.models = models;
        this.productDetails = productDetails;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, so models must not be null.
        return models.size();
    }

    @Override
    public void onBindViewHolder(BindViewHolder holder, int position) {
        RelatedProductModel model = models.get(position);
        // A new spinner is made on each bind and shown as the Glide placeholder until img1 loads.
        CircularProgressDrawable circularProgressDrawabl = new CircularProgressDrawable(context);
        circularProgressDrawabl.setStrokeWidth(5);
        circularProgressDrawabl.setCenterRadius(25);
        circularProgressDrawabl.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimaryDark));
        circularProgressDrawabl.start();

        // The image request is made only for a non-empty img1; without one the not-found image
        // shows.
        if (!TextUtils.isEmpty(model.getImg1())){

             Glide.with(context)
                    .load(model.getImg1())
                    .apply(new RequestOptions()
                            .placeholder(circularProgressDrawabl)
                            .error(R.drawable.img_not_found))
                    .into(holder.img_product);
        } else {
            Glide.with(context).load(R.drawable.img_not_found).into(holder.img_product);
        }

        if (!TextUtils.isEmpty(model.getName())){
            // The name is lower-cased before capitalize, so "RED SHIRT" is capitalized from "red
            // shirt".
            String icap = NetworkUtils.capitalize(model.getName()
                    .toLowerCase());
            holder.txt_product_name.setText(""+icap);
        }

        if (!TextUtils.isEmpty(model.getSellprice())){
            // The sell price must be numeric. For example, "1299.5" parses to 1299.5f, rounds to
            // 1300 and shows "OFFER ₹ 1300".
            holder.txt_offer_prices.setText("OFFER ₹ "+ Math.round(Float.valueOf(model.getSellprice())));
        }

        // A USERTYPE of "1" shows the MRP label with a struck-through MRP and hides the discount
        // image. Any other value shows a percentage discount instead.
        if (AppPrefs.getString(context,"USERTYPE").equalsIgnoreCase("1")) {
            holder.img_discount.setVisibility(View.GONE);
            holder.txt_discount.setText("MRP ");
            // An empty MRP clears the text. For example, "1500" shows "₹ 1500", and the next line
            // strikes it through.
            holder.txt_reseller_mrp.setText(TextUtils.isEmpty(model.getMrpprice()) ? "" : "₹ "+ Math.round(Float.valueOf(model.getMrpprice())));
            holder.txt_reseller_mrp.setPaintFlags(holder.txt_reseller_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }else {
            // Hides the reseller MRP and clears the discount label first, so a recycled row shows
            // no stale percentage.
            holder.txt_reseller_mrp.setVisibility(View.GONE);
            holder.txt_discount.setText("");
            if (!TextUtils.isEmpty(model.getMrpprice()) && !TextUtils.isEmpty(model.getSellprice())) {
                int sp = Math.round(Float.valueOf(model.getSellprice()));
                int mrp = Math.round(Float.valueOf(model.getMrpprice()));
                // A zero on either side shows no discount label, and this also keeps the
                // division below from dividing by zero.
                if (sp == 0 || mrp == 0) {

                } else {
                    if (sp < mrp) {
                        try {
                            // Uses integer division. For example, sp=750 and mrp=1000 give
                            // 75000/1000=75, so the discount is 25. sp=333 and mrp=1000 give 33,
                            // so the discount is 67.
                            int discount_final = 100 - (sp * 100 / mrp);
                            // Only results from 1 to 99 produce a label.
                            if (discount_final == 0 || discount_final >= 100) {

                            } else {
                                // For example, a discount of 25 shows "25 % Off".
                                holder.txt_discount.setText(String.valueOf(discount_final) + " % Off");

                            }
                        } catch (Exception e) {
                            System.out.println("Catch" + e.getMessage());
                        }
                    }
                }

            }
        }

        // A recycled row starts again from the shown MRP title and an unstruck price. Reseller
        // prices are written only when the reseller module flag is 1.
        holder.txt_mrp_title.setVisibility(View.VISIBLE);
        holder.txt_reseller_prices.setPaintFlags(holder.txt_reseller_prices.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // Reseller prices are set only when the reseller module flag is 1. Inside, a USERTYPE "1"
        // user gets either a flat per-product discount or a stored percentage, depending on which
        // activation flag is 1.
        if (productDetails.getGlobalvars().getDefineResellerModuleActivation() == 1) {
            if (AppPrefs.getString(context,"USERTYPE").equalsIgnoreCase("1")) {
                // Per-product mode: getResellerDiscount holds an amount in rupees that is
                // subtracted from the sell price.
                if (productDetails.getGlobalvars().getDefineResellerDiscountActivation() == 1) {
                    //RESELLER DISCOUNT CODE
                    AppLogger.debug("RESELLERDISCOUNT :: " + model.getResellerDiscount());
                    // An empty or "0" reseller discount, or no sell price, falls back to the
                    // struck-through MRP.
                    if (TextUtils.isEmpty(model.getResellerDiscount()) || model.getResellerDiscount().equalsIgnoreCase("0") || TextUtils.isEmpty(model.getSellprice())) // reseller else code
                    {
                        holder.txt_reseller_prices.setText(TextUtils.isEmpty(model.getMrpprice()) ? "" : "₹ "+ Math.round(Float.valueOf(model.getMrpprice())));
                        holder.txt_reseller_prices.setPaintFlags(holder.txt_reseller_prices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        int sellpriceRound = Math.round(Float.valueOf(model.getSellprice()));
                        holder.txt_mrp_title.setVisibility(View.GONE);
                        // For example, a sell price of "999.6" rounds to 1000 and a reseller
                        // discount of "150" leaves sm=850. The next line shows "Reseller ₹ 850",
                        // with the MRP title hidden.
                        int sm = sellpriceRound - Math.round(Float.valueOf(model.getResellerDiscount()));
                        holder.txt_reseller_prices.setText("Reseller ₹ " + String.valueOf(sm));

                    }

                } else if (productDetails.getGlobalvars().getDefineResellerDiscountByUserSeperateActivation() == 1) {
                    // CALCULATE DISCOUNT PERCENTAGE RESELLER DISCOUNT CODE
                    if (TextUtils.isEmpty(AppPrefs.getString(context,"USERDISCOUNT")) || TextUtils.isEmpty(model.getSellprice())) {
                        // With no stored USERDISCOUNT or no sell price, the struck-through MRP is
                        // shown.
                        holder.txt_reseller_prices.setText(TextUtils.isEmpty(model.getMrpprice()) ? "" : "₹ "+ Math.round(Float.valueOf(model.getMrpprice())));
                        holder.txt_reseller_prices.setPaintFlags(holder.txt_reseller_prices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        int sellpriceRound=Math.round(Float.valueOf(model.getSellprice()));
                        // User percentage mode: the percentage comes from the USERDISCOUNT
                        // preference, rounded. For example, "12.4" becomes 12.
                        int resellerDiscountPercent = Math.round(Float.valueOf(AppPrefs.getString(context,"USERDISCOUNT")));
                        holder.txt_mrp_title.setVisibility(View.GONE);
                        // The multiply happens before the divide, in integers. For example, a sell
                        // price of 999 at 12% gives 11988/100=119, so res_Disc_fin is 880.
                        int disc = (Math.round(Float.valueOf(model.getSellprice()))) * resellerDiscountPercent / 100;
                        int res_Disc_fin = sellpriceRound - disc;
                        holder.txt_reseller_prices.setText("Reseller ₹ " + String.valueOf(res_Disc_fin));

                    }
                }

            }else {
                // Under the reseller module, a user whose USERTYPE is not "1" sees the MRP struck
                // through in the reseller price slot.
                holder.txt_reseller_prices.setText(TextUtils.isEmpty(model.getMrpprice()) ? "" : "₹ "+ Math.round(Float.valueOf(model.getMrpprice())));
                holder.txt_reseller_prices.setPaintFlags(holder.txt_reseller_prices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // The badge needs both shipping flags at 1 and a shippingType of "1". Every branch sets
        // the visibility, so a recycled row never keeps an old badge.
        if ( productDetails.getGlobalvars().getDisShippingChargeApply() == 1
                && productDetails.getGlobalvars().getDefineShippingTypeFreePaidActivation() == 1 ) {

            if (!TextUtils.isEmpty(model.getShippingType())&&model.getShippingType().equalsIgnoreCase("1")) {
                holder.img_freeshipping.setVisibility(View.VISIBLE);
            }else {
                holder.img_freeshipping.setVisibility(View.GONE);
            }

        }else {
            holder.img_freeshipping.setVisibility(View.GONE);
        }

        // The handler captures the position bound here and passes it to onItemClick.
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
        // With the out-of-stock flag at 1 the item can be added regardless of stock. At 2 it can
        // be added only when stockstatus is "1". Any other flag value shows an "Out of Stock"
        // toast. A null listener returns before any change.
        holder.txt_add_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productDetails.getGlobalvars().getDefineProductOutOfStockBuycartActivation()==1){
                    if (listener==null)

                        return;
                }else if (productDetails.getGlobalvars().getDefineProductOutOfStockBuycartActivation()==2){
                    if (model.getStockstatus().equalsIgnoreCase("1")){
                        if (listener==null)

                            return;
                    }else {
                        AppPrefs.showToast(context,"Out of Stock");
                        return;
                    }

                }else {
                    AppPrefs.showToast(context,"Out of Stock");
                    return;
                }
                // Marks the shared model as in the cart and rebinds its row before the listener is
                // told.
                models.get(position).cart_count = "1";
                notifyItemChanged(position);
                listener.onAddToCart(position);
            }
        });
        // Runs the same stock and listener checks as add-to-cart, then calls onBuyNow instead.
        holder.txt_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productDetails.getGlobalvars().getDefineProductOutOfStockBuycartActivation()==1){
                    if (listener==null)

                        return;
                }else if (productDetails.getGlobalvars().getDefineProductOutOfStockBuycartActivation()==2){
                    if (model.getStockstatus().equalsIgnoreCase("1")){
                        if (listener==null)

                            return;
                    }else {
                        AppPrefs.showToast(context,"Out of Stock");
                        return;
                    }

                }else {
                    AppPrefs.showToast(context,"Out of Stock");
                    return;
                }
                models.get(position).cart_count = "1";
                notifyItemChanged(position);
                listener.onBuyNow(position);
            }
        });

    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, as RecyclerView adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.list_related_product,parent,false);
        return new BindViewHolder(v);
    }

    /**
     * Replaces any earlier listener. It is read at click time, so setting it later still affects
     * rows already bound.
     */
    public void setListener(OnRelatedProductClickListener l) {
        this.listener = l;
    }

    /**
     * Each callback receives the row position, which indexes the list passed to the constructor.
     */
    public interface OnRelatedProductClickListener {
        void onItemClick(int position);
        void onAddToCart(int position);
        void onBuyNow(int position);
    }

    /**
     * Its fields are package-private because the generated binding class in this package assigns
     * them directly.
     */
    public class BindViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_main)
        CardView card_main;
        @BindView(R.id.img_product)
        ImageView img_product;
        @BindView(R.id.img_freeshipping)
        ImageView img_freeshipping;
        @BindView(R.id.txt_product_name)
        TextView txt_product_name;
        @BindView(R.id.txt_offer_prices)
        TextView txt_offer_prices;
        @BindView(R.id.txt_mrp_title)
        TextView txt_mrp_title;
        @BindView(R.id.txt_discount)
        TextView txt_discount;
        @BindView( R.id.txt_reseller_prices)
        TextView txt_reseller_prices;
        @BindView( R.id.txt_add_to_cart)
        TextView txt_add_to_cart;

        @BindView(R.id.img_discount)
        ImageView img_discount;
        @BindView( R.id.txt_reseller_mrp)
        TextView txt_reseller_mrp;
        @BindView( R.id.txt_buy_now)
        TextView txt_buy_now;

        public BindViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through RelatedProductAdapter$BindViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }
    }

}

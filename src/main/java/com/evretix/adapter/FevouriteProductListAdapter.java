/*
 * Shows favourite products as RecyclerView rows, with an optional load-more row drawn in place of
 * the last entry. Binding a product row reads the item, the response's global flags and the stored
 * USERTYPE, USERDISCOUNT and SHIPPINGAPPLY preferences to choose the prices, discount text and
 * shipping badge. Taps go to the FavouriteActionListener with the position the row was bound at;
 * add-to-cart first marks the item in the shared list. The screen drives the footer through
 * showLoadMore, hideLoadMore and showError, and a retry tap clears the error before the listener
 * is asked to reload.
 */
package com.evretix.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.model.fevourite.FevouriteModel;
import com.evretix.model.fevourite.FevouriteResponceModel;
import com.wang.avi.AVLoadingIndicatorView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import utils.AppLogger;
import utils.AppPrefs;
import utils.NetworkUtils;

public class FevouriteProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for strings, colours, stored preferences and Glide loads during binding.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy; the add-to-cart handler writes cart_count into its
     * entries.
     */
    private ArrayList<FevouriteModel> items;
    /**
     * Its global flags are read on every product bind to decide reseller pricing and free
     * shipping.
     */
    private FevouriteResponceModel responseModel;
    /**
     * When true, the last position is drawn as the loader row rather than as a product.
     */
    private boolean loadMoreVisible = false;
    /**
     * Chooses between the error message and the spinner in the loader row.
     */
    private boolean hasError = false;
    /**
     * The last non-null message given to showError; while it is null the loader row shows the
     * unknown-error string.
     */
    private String errorMessage;

    private FavouriteActionListener listener;

    public FevouriteProductListAdapter(Context context, ArrayList<FevouriteModel> items,FevouriteResponceModel responseModel){
        this.context = context;
        this.items = items;
        this.responseModel=responseModel;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn.
        return items==null ? 0 : items.size();
    }


    /**
     * This method tells whether the viewHolder
     * will be loader or item viewHolder
     */
    @Override
    public int getItemViewType(int position) {
        // Only the last position can be type 1, and only while loadMoreVisible is set; with four
        // items and the flag on, position 3 is the loader and 0 to 2 are products.
        return (position == items.size() - 1  && loadMoreVisible) ? 1 : 0 /* feed item */;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The item is fetched for every row, the loader row included, since the loader takes the
        // place of the last list entry.
        final FevouriteModel item = items.get(position);
        switch (getItemViewType(position)) {

            case 1: // load-more row: progress or error message
                LoadMoreViewHolder loadMoreVH = (LoadMoreViewHolder) viewHolder;
                if(hasError){
                    loadMoreVH.errorLayout.setVisibility(View.VISIBLE);
                    loadMoreVH.progressBar.setVisibility(View.GONE);
                    loadMoreVH.errorText.setText(errorMessage != null ? errorMessage : context.getString(R.string.error_msg_unknown));
                }else{
                    loadMoreVH.errorLayout.setVisibility(View.GONE);
                    loadMoreVH.progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case 0 :
                final MovieVH movieVH= (MovieVH)viewHolder;

                // A new spinner is built on each product bind and is used only as the placeholder
                // while a remote image loads.
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(25f);
                circularProgressDrawable.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimaryDark));
                circularProgressDrawable.start();
                // An empty image URL shows the not-found image and an empty name no name, so a
                // recycled view keeps nothing of the item it showed before.
                if (!TextUtils.isEmpty(item.getImg1())) {

                    Glide.with(context).load(item.getImg1()).apply(new RequestOptions().placeholder(circularProgressDrawable).error(R.drawable.img_not_found)).into(movieVH.img_product);
                } else {
                    Glide.with(context).load(R.drawable.img_not_found).into(movieVH.img_product);
                }
                if (!TextUtils.isEmpty(item.getName())) {
                    // The name is lowercased first and then passed to NetworkUtils.capitalize.
                    movieVH.txt_product_name.setText(""+ NetworkUtils.capitalize(item.getName().toLowerCase()));
                } else {
                    movieVH.txt_product_name.setText("");
                }
                if (!TextUtils.isEmpty(item.getSellprice())) {
                    // The sell price string is parsed and rounded, so "749.5" is shown as "OFFER ₹
                    // 750".
                    movieVH.txt_offer_prices.setText("OFFER ₹ " + Math.round(Float.valueOf(item.getSellprice())));
                }

                // For USERTYPE "1" the struck-through MRP goes in txt_reseller_mrp and
                // txt_discount holds a "MRP " label. For other users that MRP view is hidden and
                // txt_discount gets the percentage off.
                if (AppPrefs.getString(context, "USERTYPE").equalsIgnoreCase("1")) {
                    movieVH.img_discount.setVisibility(View.GONE);
                    movieVH.txt_discount.setText("MRP ");
                    movieVH.txt_reseller_mrp.setText(TextUtils.isEmpty(item.getMrpprice()) ? "" : "₹ " + Math.round(Float.valueOf(item.getMrpprice())));
                    movieVH.txt_reseller_mrp.setPaintFlags(movieVH.txt_reseller_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    movieVH.txt_reseller_mrp.setVisibility(View.GONE);
                    movieVH.txt_discount.setText("");
                    if (!TextUtils.isEmpty(item.getMrpprice()) && !TextUtils.isEmpty(item.getSellprice())) {
                        // Both prices are rounded before the percentage is worked out, so
                        // fractions are lost before the division.
                        int sellprice = Math.round(Float.valueOf(item.getSellprice()));
                        int mrpprice = Math.round(Float.valueOf(item.getMrpprice()));
                        if (sellprice != 0 && mrpprice != 0 && sellprice < mrpprice) {
                            try {
                                // Integer division truncates: sell 750 and MRP 1000 give 75, so
                                // the text is "25 % Off"; sell 333 and MRP 1000 give 33, so it is
                                // "67 % Off".
                                int calculation_sellprice = (sellprice * 100) / mrpprice;
                                int calculation = 100 - calculation_sellprice;
                                // 100 occurs when the sell price is under one percent of MRP (sell
                                // 5, MRP 1000 gives 0). In that case, or at 0, no discount text
                                // is shown.
                                if (calculation == 0 || calculation >= 100) {

                                } else {
                                    movieVH.txt_discount.setText(String.valueOf(calculation) + " % Off");
                                }

                            } catch (Exception ex) {
                                System.out.println("Catch" + ex.getMessage());
                            }

                        }
                    }

                }

                // Reseller pricing applies only when the module flag in the response's global
                // settings is 1. A recycled row starts again from the shown MRP title and an
                // unstruck price.
                movieVH.txt_mrp_title.setVisibility(View.VISIBLE);
                movieVH.txt_reseller_prices.setPaintFlags(movieVH.txt_reseller_prices.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                // When neither discount flag below is 1 for a USERTYPE "1" user, the reseller
                // price text is not written on this bind.
                if(responseModel.getGlobalvars().getDefineResellerModuleActivation()==1){



                    if (AppPrefs.getString(context, "USERTYPE").equalsIgnoreCase("1")) {
                        // A fixed per-item discount takes priority over the per-user percentage.
                        // An empty or "0" discount, or no sell price, falls back to the struck-through
                        // MRP.
                        if(responseModel.getGlobalvars().getDefineResellerDiscountActivation()==1){
                            AppLogger.debug("RESELLERDISCOUNT :: "+item.getResellerDiscount());

                            if(TextUtils.isEmpty(item.getResellerDiscount()) || item.getResellerDiscount().equalsIgnoreCase("0") || TextUtils.isEmpty(item.getSellprice())){
                                movieVH.txt_reseller_prices.setText(TextUtils.isEmpty(item.getMrpprice()) ? "" : "₹ " + Math.round(Float.valueOf(item.getMrpprice())));
                                movieVH.txt_reseller_prices.setPaintFlags(movieVH.txt_reseller_prices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }else{
                                movieVH.txt_mrp_title.setVisibility(View.GONE);
                                // Each string is rounded before subtracting: sell "499.5" and
                                // discount "50" give 500 - 50, shown as "Reseller ₹ 450".
                                movieVH.txt_reseller_prices.setText("Reseller ₹ " +String.valueOf(Math.round(Float.valueOf(item.getSellprice())) - Math.round(Float.valueOf(item.getResellerDiscount()))));
                            }
                        }else if(responseModel.getGlobalvars().getDefineResellerDiscountByUserSeperateActivation()==1){
                            // USERDISCOUNT is a stored percentage. When it or the sell price is
                            // empty, no reseller price is shown.
                            if(TextUtils.isEmpty(AppPrefs.getString(context,"USERDISCOUNT")) || TextUtils.isEmpty(item.getSellprice())){
                                movieVH.txt_reseller_prices.setText(TextUtils.isEmpty(item.getMrpprice()) ? "" : "₹ " + Math.round(Float.valueOf(item.getMrpprice())));
                                movieVH.txt_reseller_prices.setPaintFlags(movieVH.txt_reseller_prices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }else{
                                movieVH.txt_mrp_title.setVisibility(View.GONE);
                                // The percentage is applied with integer arithmetic: sell 500 at
                                // 10 gives 500 - 5000/100 = 450; sell 199 at 15 gives 199 -
                                // 2985/100 = 199 - 29 = 170.
                                movieVH.txt_reseller_prices.setText("Reseller ₹ " +String.valueOf(Math.round(Float.valueOf(item.getSellprice())) - (Math.round(Float.valueOf(item.getSellprice())) * Math.round(Float.valueOf(AppPrefs.getString(context,"USERDISCOUNT"))))/100));
                            }
                        }


                    } else {
                        // Users whose USERTYPE is not "1" see only the struck-through MRP in the
                        // reseller price slot.
                        movieVH.txt_reseller_prices.setText(TextUtils.isEmpty(item.getMrpprice()) ? "" : "₹ " + Math.round(Float.valueOf(item.getMrpprice())));
                        movieVH.txt_reseller_prices.setPaintFlags(movieVH.txt_reseller_prices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }

                // The free-shipping badge needs all three flags to be 1 (two global settings and
                // the stored SHIPPINGAPPLY) and the item's shipping type "1". Every other case
                // hides it, so a recycled row never keeps an old badge.
                if(responseModel.getGlobalvars().getDisShippingChargeApply()==1 && responseModel.getGlobalvars().getDefineShippingTypeFreePaidActivation()==1 && AppPrefs.getInt(context,"SHIPPINGAPPLY")==1){
                    if(!TextUtils.isEmpty(item.getShippingType()) && item.getShippingType().equalsIgnoreCase("1")){
                        movieVH.img_freeshipping.setVisibility(View.VISIBLE);
                    }else{
                        movieVH.img_freeshipping.setVisibility(View.GONE);
                    }
                }else{
                    movieVH.img_freeshipping.setVisibility(View.GONE);
                }


                // Every row gets the same favourite drawable, whatever the item.
                Glide.with(context).load(R.drawable.ic_favorites).into(movieVH.img_favourite);
                movieVH.card_main.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is the one captured at bind time. With no listener set,
                            // the tap is ignored.
                            listener.onItemClick(position);
                        }
                    }
                });
                movieVH.img_favourite.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onFavouriteClick(position);
                        }
                    }
                });

                movieVH.txt_add_to_cart.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The item is marked before the rebind is requested, and the listener
                            // is told last, so it sees the item already marked. Without a listener
                            // nothing changes.
                            items.get(position).cart_count = "1";
                            notifyItemChanged(position);
                            listener.onAddToCart(position);
                        }
                    }
                });

                break;
        }


    }

    /**
     * The following method decides the type of ViewHolder to display in the RecyclerView
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {  
        // Only types 0 and 1 come from getItemViewType; any other type would leave this null.
        RecyclerView.ViewHolder viewHolder = null;  
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());  
  
        switch (viewType) {  
            case 0:  
                View v1 = inflater.inflate(R.layout.list_product,parent,false);  
                viewHolder = new MovieVH(v1);  
                break;  
            case 1:  
                View v2 = inflater.inflate(R.layout.item_progress,parent, false);  
                viewHolder = new LoadMoreViewHolder(v2);  
                break;  
        }  
  
        return viewHolder;  
    }

    /**
     * Sets the flag only, with no notify call, so the last row changes type only when the list is
     * next notified or rebound.
     */
    public void showLoadMore(){
        loadMoreVisible = true;
    }

    /**
     * Like showLoadMore, takes effect only on a later notify or rebind.
     */
    public void hideLoadMore(){
        loadMoreVisible = false;
    }

    /**
     * May be null; product-row taps then do nothing.
     */
    public void setListener(FavouriteActionListener listener){
        this.listener = listener;
    }

    /**
     * Fields are filled by ButterKnife through FevouriteProductListAdapter$MovieVH_ViewBinding, so
     * each id must exist in list_product.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {

        @BindView(R.id.card_main)
        CardView card_main;

        @BindView(R.id.img_product)
        ImageView img_product;

        @BindView(R.id.img_freeshipping)
        ImageView img_freeshipping;

        @BindView(R.id.img_discount)
        ImageView img_discount;

        @BindView(R.id.img_favourite)
        ImageView img_favourite;

        @BindView(R.id.txt_product_name)
        TextView txt_product_name;

        @BindView(R.id.txt_offer_prices)
        TextView txt_offer_prices;
        @BindView(R.id.txt_mrp_title)
        TextView txt_mrp_title;
        @BindView(R.id.txt_discount)
        TextView txt_discount;
        @BindView(R.id.txt_reseller_prices)
        TextView txt_reseller_prices;

        @BindView(R.id.txt_reseller_mrp)
        TextView txt_reseller_mrp;

        @BindView(R.id.txt_add_to_cart)
        TextView txt_add_to_cart;


        public MovieVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }






    /**
     * The footer row built from item_progress: the spinner and the error layout with its retry
     * button, which onBindViewHolder switches between.
     */
    protected class LoadMoreViewHolder extends RecyclerView.ViewHolder
            implements  View.OnClickListener{

        private AVLoadingIndicatorView progressBar;
        private LinearLayout errorLayout;
        private TextView errorText;
        private ImageButton retryButton;

        public LoadMoreViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.loadmore_progress);
            retryButton = view.findViewById(R.id.loadmore_retry);
            errorText = view.findViewById(R.id.loadmore_errortxt);
            errorLayout = view.findViewById(R.id.loadmore_errorlayout);

            // Both the retry button and the whole error layout start a retry.
            retryButton.setOnClickListener(this);
            errorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                // Tapping clears the error, redraws the row as progress and asks the screen for
                // the page again.
                case R.id.loadmore_errorlayout: case R.id.loadmore_retry:  showError(false, null);
                    // showError has already cleared the flag and requested a redraw of the last
                    // row. The message passed is null, so the last error text is kept for any
                    // later failure.
                    listener.onRetryLoadMore();
            }
        }
    }

    /**
     * Sets the error state and requests a rebind of the last row, which must be the loader row for
     * the change to show. A null message keeps the previous one; if none was ever given, the row
     * shows error_msg_unknown.
     */
    public void showError(boolean enabled, String message){
        hasError = enabled;
        notifyItemChanged(items.size()-1);
        if(message != null){
            errorMessage = message;
        }
    }

    /**
     * All four callbacks come from taps; the three item callbacks receive the adapter position the
     * row was bound at.
     */
    public interface FavouriteActionListener {
        void onItemClick(int position);
        void onFavouriteClick(int position);
        void onAddToCart(int position);
        void onRetryLoadMore();
    }
}

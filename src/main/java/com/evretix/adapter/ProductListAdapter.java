/*
 * Shows a paged list of products in a RecyclerView, drawing every row from a ProductListModel and
 * a shared ProductListResponceModel whose global flags pick the pricing, shipping and stock rules.
 * onBindViewHolder reads each product's string fields, rounds the prices and fills the row. Where
 * the load-more flag is on, it draws the last position as a spinner or error footer instead. Row
 * clicks change the model and the row first and then report the bound position to an
 * OnProductActionListener, which the screen must set with setOnProductActionListener before the
 * rows can be clicked. The screen drives paging through enableLoadMore, disableLoadMore and
 * setErrorState.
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
import com.evretix.model.productlist.ProductListModel;
import com.evretix.model.productlist.ProductListResponceModel;
import com.wang.avi.AVLoadingIndicatorView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import utils.AppLogger;
import utils.AppPrefs;
import utils.NetworkUtils;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two are the only values getItemViewType returns, so onCreateViewHolder never falls
     * through its switch with a null holder.
     */
    private static final int VIEW_TYPE_MOVIE_VH = 0;
    private static final int VIEW_TYPE_LOAD_MORE = 1;

    /**
     * The footer has no entry of its own in this list: the footer takes the last element's
     * position while load-more is on.
     */
    private ArrayList<ProductListModel> products;
    private Context context;
    /**
     * Its global flags are read again on every bind and every click, not copied when the adapter
     * is built.
     */
    private ProductListResponceModel response;

    /**
     * This flag, hasError and errorMessage together decide what the last position shows. They
     * change only through the public methods below and the footer's retry click.
     */
    private boolean loadMoreVisible = false;
    private boolean hasError = false;
    /**
     * This holds the last message passed in that was not null; a null passed later leaves it as it
     * is.
     */
    private String errorMessage;
    private OnProductActionListener listener;

    public ProductListAdapter(Context context, ArrayList<ProductListModel> products, ProductListResponceModel response) {
        this.context = context;
        this.products = products;
        this.response = response;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case VIEW_TYPE_MOVIE_VH:
                View view = inflater.inflate(R.layout.list_product, parent, false);
                viewHolder = new MovieVH(view);
                break;

            case VIEW_TYPE_LOAD_MORE:
                view = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadMoreViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * This holds only for the last index and only while load-more is on. With 10 products,
     * position 9 becomes the footer and positions 0 to 8 stay product rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == products.size() - 1 && loadMoreVisible) {
            return VIEW_TYPE_LOAD_MORE;
        }

        return VIEW_TYPE_MOVIE_VH;
    }

    /**
     * The position is final so that the click listeners built below can capture it. Every callback
     * then reports the position this row had when it was bound, not where it sits now.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The product is read even for the footer position. The footer position is still a real
        // list index, so the get succeeds there too.
        final ProductListModel product = products.get(position);
        int viewType = getItemViewType(position);

        switch (viewType) {
            case VIEW_TYPE_MOVIE_VH:
                final MovieVH movieVH = (MovieVH) holder;

                // A new spinner is built for every bind and is only used as Glide's placeholder
                // while img1 loads.
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(25f);
                circularProgressDrawable.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimaryDark));
                circularProgressDrawable.start();

                // An empty image URL goes straight to the not-found drawable, and a URL that fails
                // to load shows that same drawable through error().
                if (!TextUtils.isEmpty(product.getImg1())) {
                    Glide.with(context).load(product.getImg1()).apply(new RequestOptions().placeholder(circularProgressDrawable).error(R.drawable.img_not_found)).into(movieVH.img_product);
                } else {
                    Glide.with(context).load(R.drawable.img_not_found).into(movieVH.img_product);
                }

                if (!TextUtils.isEmpty(product.getName())) {
                    movieVH.txt_product_name.setText("" + NetworkUtils.capitalize(product.getName().toLowerCase()));
                }

                //offer prices
                if (!TextUtils.isEmpty(product.getSellprice())) {
                    // The price string is parsed as a float and rounded half up, so "449.5" shows
                    // as "OFFER ₹ 450" and "449.4" as "OFFER ₹ 449".
                    movieVH.txt_offer_prices.setText("OFFER \u20B9 " + Math.round(Float.valueOf(product.getSellprice())));
                }

                //mrp prices
                if (AppPrefs.getString(context, "USERTYPE").equalsIgnoreCase("1")) {
                    // A USERTYPE of "1" picks the reseller layout. The discount badge is hidden,
                    // the label reads "MRP " and the rounded MRP appears struck through in its own
                    // view.
                    movieVH.img_discount.setVisibility(View.GONE);
                    movieVH.txt_discount.setText("MRP ");
                    movieVH.txt_reseller_mrp.setText(TextUtils.isEmpty(product.getMrpprice()) ? "" : "\u20B9 " + Math.round(Float.valueOf(product.getMrpprice())));
                    movieVH.txt_reseller_mrp.setPaintFlags(movieVH.txt_reseller_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // Every other user type hides the reseller MRP view. The discount label starts
                    // empty and shows a percentage only when both prices are present and positive
                    // and the sell price is below the MRP.
                    movieVH.txt_reseller_mrp.setVisibility(View.GONE);
                    movieVH.txt_discount.setText("");

                    if (!TextUtils.isEmpty(product.getMrpprice()) && !TextUtils.isEmpty(product.getSellprice())) {

                        // Both prices are rounded before they are compared. A sell price of
                        // "599.6" against an MRP of "600" becomes 600 against 600, so no discount
                        // text appears.
                        int sellprice = Math.round(Float.valueOf(product.getSellprice()));
                        int mrpprice = Math.round(Float.valueOf(product.getMrpprice()));

                        // A zero on either side skips the percentage, which also keeps mrpprice from
                        // being a zero divisor.
                        if (sellprice != 0 && mrpprice != 0) {

                            if (sellprice < mrpprice) {

                                try {

                                    int percentage = 0;

                                    // Integer division truncates the ratio. With sellprice=450 and
                                    // mrpprice=600, 45000/600=75, which gives "25 % Off". With sellprice=599
                                    // and mrpprice=600, 59900/600=99, which gives "1 % Off".
                                    percentage = 100 - (sellprice * 100) / mrpprice;

                                    // Since sellprice < mrpprice, the result is at least 1. It reaches 100 only
                                    // when the sell price is under a hundredth of the MRP, for
                                    // example 5 against 600, and then no discount text is shown.
                                    if (percentage != 0 && percentage < 100) {

                                        movieVH.txt_discount.setText(String.valueOf(percentage) + " % Off");

                                    }

                                } catch (Exception e) {
                                    System.out.println("Catch" + e.getMessage());
                                }

                            }
                        }

                    }
                }

                //reseller prices
                // A recycled row starts again from the shown MRP title and an unstruck price.
                movieVH.txt_mrp_title.setVisibility(View.VISIBLE);
                movieVH.txt_reseller_prices.setPaintFlags(movieVH.txt_reseller_prices.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                // The reseller price view is only rewritten while the reseller module flag is 1;
                // with any other value it keeps the reset done just above.
                if (response.getGlobalvars().getDefineResellerModuleActivation() == 1) {
                    if (AppPrefs.getString(context, "USERTYPE").equalsIgnoreCase("1")) {
                        // A product-level discount flag of 1 takes priority over the per-user
                        // mode, which the else-if reaches only when this flag is not 1.
                        if (response.getGlobalvars().getDefineResellerDiscountActivation() == 1) {
                            AppLogger.debug("RESELLERDISCOUNT :: " + product.getResellerDiscount());
                            // An empty or "0" product discount, or no sell price to take it off,
                            // falls back to the struck-through MRP.
                            if (TextUtils.isEmpty(product.getResellerDiscount()) || product.getResellerDiscount().equalsIgnoreCase("0") || TextUtils.isEmpty(product.getSellprice())) {

                                movieVH.txt_reseller_prices.setText(TextUtils.isEmpty(product.getMrpprice()) ? "" : "\u20B9 " + Math.round(Float.valueOf(product.getMrpprice())));
                                movieVH.txt_reseller_prices.setPaintFlags(movieVH.txt_reseller_prices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            } else {

                                movieVH.txt_mrp_title.setVisibility(View.GONE);
                                // The discount is a flat amount taken off the rounded sell price.
                                // With a sell price of "500" and a reseller discount of "49.6",
                                // 500 − 50 gives "Reseller ₹ 450".
                                movieVH.txt_reseller_prices.setText("Reseller \u20B9 " + String.valueOf(Math.round(Float.valueOf(product.getSellprice())) - Math.round(Float.valueOf(product.getResellerDiscount()))));
                            }

                        } else if (response.getGlobalvars().getDefineResellerDiscountByUserSeperateActivation() == 1) {

                            // The per-user mode reads its discount from the stored USERDISCOUNT
                            // preference. An empty value, or no sell price, falls back to the
                            // struck-through MRP.
                            if (TextUtils.isEmpty(AppPrefs.getString(context, "USERDISCOUNT")) || TextUtils.isEmpty(product.getSellprice())) {

                                movieVH.txt_reseller_prices.setText(TextUtils.isEmpty(product.getMrpprice()) ? "" : "\u20B9 " + Math.round(Float.valueOf(product.getMrpprice())));
                                movieVH.txt_reseller_prices.setPaintFlags(movieVH.txt_reseller_prices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            } else {

                                movieVH.txt_mrp_title.setVisibility(View.GONE);
                                // The user discount is a percentage, and integer division
                                // truncates it. With a sell price of 499 and a USERDISCOUNT of 10,
                                // 4990/100 = 49, so the row shows "Reseller ₹ 450".
                                movieVH.txt_reseller_prices.setText("Reseller \u20B9 " + String.valueOf(
                                        Math.round(Float.valueOf(product.getSellprice())) -
                                                Math.round(Math.round(Float.valueOf(product.getSellprice())) * Math.round(Float.valueOf(AppPrefs.getString(context, "USERDISCOUNT"))) / 100)));

                            }

                        }
                    } else {

                        // When the module is on but the user is not a reseller, this view shows
                        // the MRP struck through, and the MRP title stays visible.
                        movieVH.txt_reseller_prices.setText(TextUtils.isEmpty(product.getMrpprice()) ? "" : "\u20B9 " + Math.round(Float.valueOf(product.getMrpprice())));
                        movieVH.txt_reseller_prices.setPaintFlags(movieVH.txt_reseller_prices.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    }
                }

                //Free Shipping
                if (response.getGlobalvars().getDisShippingChargeApply() == 1 &&
                        response.getGlobalvars().getDefineShippingTypeFreePaidActivation() == 1) {

                    // The badge shows only when both global shipping flags are 1 and the product's
                    // shipping type is "1"; every other case hides it, so a recycled row never
                    // keeps a stale badge.
                    if (!TextUtils.isEmpty(product.getShippingType()) && product.getShippingType().equalsIgnoreCase("1")) {
                        movieVH.img_freeshipping.setVisibility(View.VISIBLE);
                    } else {
                        movieVH.img_freeshipping.setVisibility(View.GONE);
                    }

                } else {
                    movieVH.img_freeshipping.setVisibility(View.GONE);
                }

                //Favourite
                if (!TextUtils.isEmpty(product.getIsFavourite()) && product.getIsFavourite().equalsIgnoreCase("1")) {

                    // The icon is loaded through Glide from a drawable resource. The favourite
                    // click below swaps it the same way.
                    Glide.with(context).load(R.drawable.ic_favorites).into(movieVH.img_favourite);

                } else {

                    Glide.with(context).load(R.drawable.ic_unfavorites).into(movieVH.img_favourite);

                }

                // This click calls the listener without checking it for null, so
                // setOnProductActionListener must run before a row can be clicked.
                movieVH.card_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(position);
                    }
                });

                // The click does nothing while no listener is set, so the icon and the model's
                // flag stay as they are.
                movieVH.img_favourite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The icon flips at once, based on the favourite flag read at bind time.
                        // The flag in the model flips with it.
                        if (listener != null) {
                            if (!TextUtils.isEmpty(product.getIsFavourite()) && product.getIsFavourite().equalsIgnoreCase("1")) {

                                Glide.with(context).load(R.drawable.ic_unfavorites).into(movieVH.img_favourite);
                                product.setIsFavourite("0");
                                listener.onRemoveFavourite(position);

                            } else {

                                Glide.with(context).load(R.drawable.ic_favorites).into(movieVH.img_favourite);
                                product.setIsFavourite("1");
                                listener.onAddFavourite(position);

                            }
                        }
                    }
                });

                // A stock activation of 1 lets any product be added. A value of 2 allows it only
                // when the stock status is "1", and every other value shows the out-of-stock
                // toast. Without a listener, an allowed click does nothing.
                movieVH.txt_add_to_cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (response.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 1) {
                            if (listener != null) {
                                // The model is marked with a count of "1" and the row is queued
                                // for a rebind before the listener hears about the add.
                                products.get(position).cart_count = "1";
                                notifyItemChanged(position);
                                listener.onAddToCart(position);
                            }
                        } else if (response.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 2 && product.getStockstatus().equalsIgnoreCase("1")) {
                            if (listener != null) {
                                products.get(position).cart_count = "1";
                                notifyItemChanged(position);
                                listener.onAddToCart(position);
                            }
                        } else {

                            AppPrefs.showToast(context, "Out of Stock");

                        }
                    }
                });

                // This follows the same stock rules and the same model update as add to cart, but
                // it reports onBuyNow instead.
                movieVH.txt_buy_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (response.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 1) {
                            if (listener != null) {
                                products.get(position).cart_count = "1";
                                notifyItemChanged(position);
                                listener.onBuyNow(position);
                            }
                        } else if (response.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 2 && product.getStockstatus().equalsIgnoreCase("1")) {
                            if (listener != null) {
                                products.get(position).cart_count = "1";
                                notifyItemChanged(position);
                                listener.onBuyNow(position);
                            }
                        } else {

                            AppPrefs.showToast(context, "Out of Stock");

                        }
                    }
                });

                break;

            case VIEW_TYPE_LOAD_MORE:
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                // Error mode swaps the spinner for the error layout. Leaving error mode swaps them
                // back, so a recycled footer never keeps the other state visible.
                if (hasError) {
                    loadMoreViewHolder.errorLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.progressBar.setVisibility(View.GONE);

                    // This shows the last stored message, or the app's generic unknown-error
                    // string when none has been given yet.
                    loadMoreViewHolder.errorText.setText(errorMessage != null ?
                            errorMessage :
                            context.getString(R.string.error_msg_unknown));

                } else {
                    loadMoreViewHolder.errorLayout.setVisibility(View.GONE);
                    loadMoreViewHolder.progressBar.setVisibility(View.VISIBLE);
                }

                break;
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is asked for.
        return products == null ? 0 : products.size();
    }


    /**
     * Neither this method nor disableLoadMore calls notify. The change shows the next time the
     * last position is bound, for example after the screen notifies the list of new items.
     */
    public void enableLoadMore() {
        this.loadMoreVisible = true;
    }

    /**
     * Marks the last item as a regular item instead of the loading view.
     */
    public void disableLoadMore() {
        this.loadMoreVisible = false;
    }

    /**
     * Set flag that defines if the loading more progress is showing or error view.
     *
     * @param hasError to set when load more has failed and you want to set the ViewHolder in error mode.
     */
    public void setErrorState(boolean hasError, String message) {

        // notifyItemChanged only queues a rebind of the last index for a later layout pass, so the
        // message stored just below is what that rebind shows.
        this.hasError = hasError;
        notifyItemChanged(products.size() - 1);

        //if message is provided, it will replace the current one
        if (message != null) {
            this.errorMessage = message;
        }
    }

    //View holders

    protected class MovieVH extends RecyclerView.ViewHolder {

        /**
         * ButterKnife.bind in the constructor assigns these fields, matching each field to the
         * view with the id in its annotation in the list_product layout.
         */
        @BindView(R.id.card_main)
        CardView card_main;

        @BindView(R.id.img_product)
        ImageView img_product;

        @BindView(R.id.img_freeshipping)
        ImageView img_freeshipping;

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

        @BindView(R.id.txt_add_to_cart)
        TextView txt_add_to_cart;

        @BindView(R.id.img_discount)
        ImageView img_discount;

        @BindView(R.id.txt_reseller_mrp)
        TextView txt_reseller_mrp;

        @BindView(R.id.txt_buy_now)
        TextView txt_buy_now;

        public MovieVH(View itemView) {
            super(itemView);
            // Binding happens once per holder; a recycled holder keeps these view references and
            // only gets new values in onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This holder is built from item_progress, where it draws the spinner or the error row.
     */
    protected class LoadMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AVLoadingIndicatorView progressBar;
        private ImageButton retryButton;
        private TextView errorText;
        private LinearLayout errorLayout;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            // These views are found by plain findViewById, not by ButterKnife like the product
            // row, and they are typed by assignment.
            progressBar = itemView.findViewById(R.id.loadmore_progress);
            retryButton = itemView.findViewById(R.id.loadmore_retry);
            errorText = itemView.findViewById(R.id.loadmore_errortxt);
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            // The retry button and the whole error layout share one handler, so a tap on either
            // starts the retry.
            retryButton.setOnClickListener(this);
            errorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.loadmore_errorlayout:
                case R.id.loadmore_retry:
                    // Clears the flag, rebinds the footer as a spinner and asks the screen for the
                    // page again. The null message keeps the previous one.
                    setErrorState(false, null);
                    // This calls the listener without a null check, so the listener must be set
                    // before a retry can be tapped.
                    listener.onRetryLoadMore();

                    break;
            }
        }


    }

    /**
     * This replaces any listener set earlier. Rows already bound use the new one, because their
     * clicks read the field each time instead of keeping a copy.
     */
    public void setOnProductActionListener(OnProductActionListener listener) {
        this.listener = listener;
    }

    //Listener

    public interface OnProductActionListener {
        /**
         * Each position passed to these callbacks is the index into the products list that the row
         * had when it was last bound.
         */
        void onItemClick(int position);

        void onAddFavourite(int position);

        void onRemoveFavourite(int position);

        void onAddToCart(int position);

        void onBuyNow(int position);

        /**
         * The footer's retry click calls this after it has already put the footer back into
         * spinner mode.
         */
        void onRetryLoadMore();

    }
}

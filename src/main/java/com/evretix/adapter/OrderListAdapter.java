/*
 * Shows a paged list of orders in a RecyclerView with two row kinds: order cards (view type 0) and
 * a load-more footer (type 1) that shows either a progress indicator or an error message with
 * retry. The footer is not an added row: while loadMoreEnabled is set, whatever element sits last
 * in orders is drawn as the footer instead of as an order. showLoadMore and hideLoadMore only flip
 * that flag, while setLoadMoreError also asks for the last row to be rebound. Taps reach an
 * OnOrderClickListener: card taps with their position, and retry taps after the error flag is
 * cleared.
 */
package com.evretix.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.model.order.OrderModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so changes the caller makes appear after a notify call; getItemCount
     * reads null as an empty list.
     */
    private ArrayList<OrderModel> orders;
    private Context context;
    /**
     * When true, the last position is the footer (see getItemViewType).
     */
    private boolean loadMoreEnabled = false;
    /**
     * Chooses what the footer shows: the error layout when true, the progress indicator when
     * false.
     */
    private boolean hasLoadMoreError = false;
    /**
     * Footer error text; while it is null, the footer falls back to R.string.error_msg_unknown.
     */
    private String errorMessage;
    private OnOrderClickListener orderClickListener;

    public OrderListAdapter(Context context, ArrayList<OrderModel> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" text into day-first 12-hour text that ends with a space, so hour
     * 14 becomes "02" plus the locale's PM marker. Returns the text unchanged when it does not
     * match the input pattern.
     */
    private String formatDate(String datee) {
        String formattedDate = datee;
        // Both formatters use the default locale and time zone, so the wall-clock time is carried
        // over unshifted. parse reads only the leading match, so any text after the seconds is
        // ignored.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy hh:mm a ");
        try {
            Date orderDate = input.parse(datee);
            formattedDate = output.format(orderDate);
        } catch (ParseException e) {
            // A parse failure is only logged, and the method then returns the input as given.
            e.printStackTrace();
        }
        return formattedDate;
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }


    /**
     * With three orders and loading enabled, position 2 returns 1 and positions 0 and 1 return 0.
     * onCreateViewHolder and onBindViewHolder switch on these same two values.
     */
    @Override
    public int getItemViewType(int position) {
        // the last row becomes the load-more footer while loading is enabled
        return (position == orders.size() - 1 && loadMoreEnabled) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final OrderModel order = orders.get(position);

        int viewType = getItemViewType(position);

        switch (viewType) {

            case 1:
                // check for error view
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                // Exactly one of the error layout and the progress indicator is visible, chosen by
                // hasLoadMoreError at bind time.
                if (hasLoadMoreError) {
                    loadMoreViewHolder.errorLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.progressBar.setVisibility(View.GONE);
                    // set error message
                    loadMoreViewHolder.errorText.setText(errorMessage != null ? errorMessage : context.getString(R.string.error_msg_unknown));
                } else {
                    loadMoreViewHolder.errorLayout.setVisibility(View.GONE);
                    loadMoreViewHolder.progressBar.setVisibility(View.VISIBLE);
                }
                break;

            case 0:
                MovieVH orderViewHolder = (MovieVH) holder;

                // Each text below is set only for a non-empty value, so an empty value leaves the
                // view with whatever text it already has.
                if (!TextUtils.isEmpty(order.getId())) {
                    orderViewHolder.txt_order_id.setText("Order Id # " + order.getId());
                }


                if (!TextUtils.isEmpty(order.getDate())) {
                    orderViewHolder.txt_order_date.setText("Order Date :- " + formatDate(order.getDate()));
                }

                if (!TextUtils.isEmpty(order.getGrandtotal())) {
                    orderViewHolder.txt_rs.setText("Order total :- \u20B9 " + order.getGrandtotal());
                }

                // Status codes "1" to "5" pick a label and a colour; for example, "3" gives
                // "Dispatched Order" in R.color.conform. Any other code leaves the view as it was.
                // Context.getColor(int) exists only from API 23, so older devices keep the current
                // text colour.
                if (!TextUtils.isEmpty(order.getStatus())) {
                    if (order.getStatus().equalsIgnoreCase("1")) {
                        orderViewHolder.txt_order_status.setText("Pending Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            orderViewHolder.txt_order_status.setTextColor(context.getColor(R.color.pending));
                        }
                    } else if (order.getStatus().equalsIgnoreCase("2")) {
                        orderViewHolder.txt_order_status.setText("Confirm Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            orderViewHolder.txt_order_status.setTextColor(context.getColor(R.color.colorAccent));
                        }
                    } else if (order.getStatus().equalsIgnoreCase("3")) {
                        orderViewHolder.txt_order_status.setText("Dispatched Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            orderViewHolder.txt_order_status.setTextColor(context.getColor(R.color.conform));
                        }
                    } else if (order.getStatus().equalsIgnoreCase("4")) {
                        orderViewHolder.txt_order_status.setText("Rejected Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            orderViewHolder.txt_order_status.setTextColor(context.getColor(R.color.red));
                        }
                    } else if (order.getStatus().equalsIgnoreCase("5")) {
                        orderViewHolder.txt_order_status.setText("Closed Order");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            orderViewHolder.txt_order_status.setTextColor(context.getColor(R.color.off_prices));
                        }
                    }
                }


                // Payment codes "1", "2" and "3" map to a label; other codes leave the text
                // unchanged.
                if (!TextUtils.isEmpty(order.getPaymentMethod())) {

                    if (order.getPaymentMethod().equalsIgnoreCase("1")) {
                        orderViewHolder.txt_payment_mode.setText("Cash On Delivery");
                    } else if (order.getPaymentMethod().equalsIgnoreCase("2")) {
                        orderViewHolder.txt_payment_mode.setText("Online Payment");
                    } else if (order.getPaymentMethod().equalsIgnoreCase("3")) {
                        orderViewHolder.txt_payment_mode.setText("Bank Transfer");

                    }


                }

                // The shipping title and track-shipment views are hidden on every order row of
                // this list.
                orderViewHolder.txt_shipping_details_title.setVisibility(View.GONE);
                orderViewHolder.txt_trackshipment.setVisibility(View.GONE);


                // A new listener is set on each bind. It reports the position passed to this bind,
                // not a live adapter position, and does nothing while no listener is registered.
                orderViewHolder.card_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (orderClickListener != null) {
                            orderClickListener.onItemClick(position);
                        }
                    }
                });

                break;
        }
    }

    /**
     * Type 1 inflates item_progress and type 0 inflates list_my_order; any other type leaves
     * holder null. Inflating with attachToRoot false lets the parent's layout params apply while
     * RecyclerView does the attaching.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                View v2 = layoutInflater.inflate(R.layout.item_progress, parent, false);
                holder = new LoadMoreViewHolder(v2);
                break;
            case 0:
                View v1 = layoutInflater.inflate(R.layout.list_my_order, parent, false);
                holder = new MovieVH(v1);
                break;
        }
        return holder;
    }


    /**
     * Fields are package-private so the binding class in this package can assign them when
     * ButterKnife.bind runs.
     */
    protected class MovieVH extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_order_date)
        TextView txt_order_date;
        @BindView(R.id.card_main)
        CardView card_main;
        @BindView(R.id.txt_order_id)
        TextView txt_order_id;
        @BindView(R.id.txt_rs)
        TextView txt_rs;
        @BindView(R.id.txt_order_status)
        TextView txt_order_status;
        @BindView(R.id.txt_shipping_details_title)
        TextView txt_shipping_details_title;
        @BindView(R.id.txt_trackshipment)
        TextView txt_trackshipment;
        @BindView(R.id.txt_payment_mode)
        TextView txt_payment_mode;


        public MovieVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Looks its views up directly. Both the retry button and the whole error layout route their
     * taps to this holder.
     */
    protected class LoadMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView errorText;
        private AVLoadingIndicatorView progressBar;
        private LinearLayout errorLayout;
        private ImageButton retryButton;


        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.loadmore_progress);
            retryButton = itemView.findViewById(R.id.loadmore_retry);
            errorText = itemView.findViewById(R.id.loadmore_errortxt);
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout);
            retryButton.setOnClickListener(this);
            errorLayout.setOnClickListener(this);
        }

        /**
         * Both views clear the error flag, so the footer's next bind shows the progress indicator
         * again, and ask the screen for the page again. The last message is kept.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.loadmore_errorlayout:
                case R.id.loadmore_retry:
                    setLoadMoreError(false, null);
                    // The screen is asked to reload only after the footer has been switched back
                    // to its progress state.
                    orderClickListener.onRetryLoadMore();
                    break;
            }
        }
    }


    /**
     * Only sets the flag. Nothing is notified, so the last row changes type once it is next
     * rebound or the list is refreshed.
     */
    public void showLoadMore() {
        loadMoreEnabled = true;
    }

    public void hideLoadMore() {
        loadMoreEnabled = false;
    }

    /**
     * While this is null, card taps are ignored.
     */
    public void setOnOrderClickListener(OnOrderClickListener listener) {
        this.orderClickListener = listener;
    }

    /**
     * The flag is set before the last row is passed to notifyItemChanged. A null msg keeps the previous message,
     * so clearing the error does not erase it.
     */
    public void setLoadMoreError(boolean error, String msg) {
        this.hasLoadMoreError = error;
        // notifyItemChanged only schedules a rebind, so errorMessage, stored on the next line, is
        // already set when the footer binds.
        notifyItemChanged(orders.size() - 1);
        if (msg != null) errorMessage = msg;
    }

    /**
     * onItemClick receives the position captured at bind time; onRetryLoadMore follows a tap on
     * the footer's retry button or error layout.
     */
    public interface OnOrderClickListener {
        void onItemClick(int position);

        void onRetryLoadMore();
    }

}

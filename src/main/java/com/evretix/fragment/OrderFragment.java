/*
 * Shows the signed-in user's orders in a list that loads one page at a time from the order-list
 * API. onCreateView binds the views, and initViews requests the first page if a network is
 * available. Each response either builds the adapter (first page) or appends to the shared orders
 * list, then sets isLastPage from the server's page count. Scrolling near the end advances pageNo
 * and requests again; after a failed page, the footer's retry requests that page once more. When
 * the first request returns code 400, a looping empty-state animation is shown instead of rows.
 */
package com.evretix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.evretix.R;
import com.evretix.activity.OrderDetailsActivity;
import com.evretix.adapter.OrderListAdapter;
import com.evretix.model.order.OrderListResponceModel;
import com.evretix.model.order.OrderModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import api.ApiClient;
import api.ApiService;

import utils.AppLogger;
import utils.AppPrefs;
import utils.EndlessScrollListener;
import utils.NetworkUtils;
import utils.ProgressDialog2;

/**
 * The recycler view and animation fields stay null until ButterKnife binds them in onCreateView.
 */
public class OrderFragment extends Fragment {
    @BindView(R.id.recyclerview_order_list)
    RecyclerView recyclerview_order_list;
    @BindView(R.id.av_from_code)
    LottieAnimationView av_from_code;

    /**
     * The adapter is built on this same list object, so rows appended here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<OrderModel> orders;
    private OrderListAdapter orderAdapter;
    /**
     * initViews gives this an empty model; each response body replaces it.
     */
    private OrderListResponceModel responseModel;
    private LinearLayoutManager layoutManager;
    private ProgressDialog2 progressDialog;

    /**
     * pageNo starts at firstPage (1). isLoading is set while a next page is requested and cleared
     * once it is appended; a failed page keeps it set until the footer's retry brings the page.
     * isLastPage stops the scroll listener from asking for more.
     */
    private int totalPages;
    /**
     * pageNo is also passed to OrderDetailsActivity as "currentPage" when an order is opened.
     */
    private int firstPage = 1, pageNo = 1;
    private boolean isLoading = false, isLastPage = false;

    public OrderFragment() {
    }

    /**
     * Only the first page shows the blocking progress dialog; later pages rely on the adapter's
     * load-more footer.
     */
    private void loadOrders() {
        if (pageNo == firstPage) {
            progressDialog.show();
        }
        // Both the header name and its value come from string resources.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put(requireActivity().getString(R.string.autorization), requireActivity().getString(R.string.api_header));

        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("user_id", AppPrefs.getString(getContext(), "USERID"));
        requestBody.put("page_no", String.valueOf(pageNo));

        // Logs every request field for debugging.
        Set<String> set = requestBody.keySet();
        for (String key : set) {
            String value = requestBody.get(key);
            AppLogger.debug("Map=key" + key + "==" + value);
        }
        // A new service proxy is created from ApiClient's client on each call.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<OrderListResponceModel> call = apiService.getOrderList(headerMap, requestBody);
        // Retrofit on Android runs the request in the background and delivers both callbacks on
        // the main thread, where the views below may be touched.
        call.enqueue(new Callback<OrderListResponceModel>() {
            @Override
            public void onResponse(Call<OrderListResponceModel> call, Response<OrderListResponceModel> response) {
                responseModel = response.body();
                progressDialog.dismiss();
                // A screen the user has left has nothing to show the answer on.
                if (!isAdded()) return;

                try {
                    if (response.isSuccessful()) {
                        if (responseModel.getCode() == 200) {
                            av_from_code.setVisibility(View.GONE);
                            // Example: with totalPage 3, page 1 shows the footer, page 2 shows it
                            // again, and page 3 sets isLastPage so scrolling stops asking.
                            totalPages = response.body().getTotalPage();
                            // First page builds the list, later pages are appended to it
                            if (pageNo == firstPage) {
                                orders = (ArrayList<OrderModel>) responseModel.getData();
                                setupRecyclerView();
                                // A single page, or a total of 0, ends paging at once without a
                                // footer.
                                if (pageNo > totalPages || pageNo == totalPages) {
                                    isLastPage = true;
                                } else {
                                    orderAdapter.showLoadMore();
                                }
                            } else {
                                // Appends in place rather than building a new adapter, keeping the
                                // scroll position and the existing listener.
                                orders.addAll(responseModel.getData());
                                orderAdapter.notifyDataSetChanged();
                                orderAdapter.hideLoadMore();

                                // Clearing isLoading only after a successful append lets
                                // EndlessScrollListener request the next page again.
                                isLoading = false;
                                if (pageNo == totalPages) {
                                    isLastPage = true;
                                } else {
                                    orderAdapter.showLoadMore();
                                }
                            }

                        } else if (isLoading) {
                            // A later page that failed is offered again behind the footer's retry.
                            orderAdapter.setLoadMoreError(true, null);
                        } else if (responseModel.getCode() == 400) {
                            av_from_code.setVisibility(View.VISIBLE);
                            av_from_code.setAnimation("empty.json");
                            av_from_code.playAnimation();
                            av_from_code.loop(true);
                        }
                    } else {

                        if (!TextUtils.isEmpty(responseModel.getMessage())) {
                            AppPrefs.showToast(getContext(), responseModel.getMessage());
                        }

                    }
                } catch (Exception e) {
                    // Any error while reading the body lands here; for a later page the footer
                    // still offers a retry.
                    AppLogger.error("Error" + e.getMessage());
                    AppPrefs.showToast(getContext(), getString(R.string.technical_error));
                    if (isLoading) orderAdapter.setLoadMoreError(true, null);
                }
            }

            @Override
            public void onFailure(Call<OrderListResponceModel> call, Throwable t) {
                // The dialog is dismissed before the isAdded check so it is not left on screen
                // after the fragment is gone.
                progressDialog.dismiss();
                if (!isAdded()) return;
                AppPrefs.showToast(getContext(), getString(R.string.error));
                if (isLoading) orderAdapter.setLoadMoreError(true, null);
            }
        });
    }

    /**
     * Creates the dialog and an empty list, then requests pageNo only when online; offline,
     * nothing is requested and no adapter is set.
     */
    private void initViews(View view) {
        progressDialog = ProgressDialog2.create(getContext());
        responseModel = new OrderListResponceModel();
        orders = new ArrayList<>();

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadOrders();
        }
    }

    /**
     * Runs only for the first page and builds a new layout manager, adapter, click listener and
     * scroll listener around orders.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());

        recyclerview_order_list.setLayoutManager(layoutManager);

        orderAdapter = new OrderListAdapter(getContext(), orders);
        recyclerview_order_list.setAdapter(orderAdapter);

        orderAdapter.setOnOrderClickListener(new OrderListAdapter.OnOrderClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the tapped order's details, passing its id and the page last requested.
                startActivity(new Intent(getContext(), OrderDetailsActivity.class)
                        .putExtra("order_id", orders.get(position).getId())
                        .putExtra("currentPage", pageNo));
            }

            @Override
            public void onRetryLoadMore() {
                // pageNo was already advanced by loadMore, so this requests the page that failed
                // rather than skipping it.
                loadOrders();
            }
        });

        recyclerview_order_list.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMore() {
                // isLoading is set before the request so the listener does not fire again while
                // the page is in flight.
                isLoading = true;
                pageNo += 1;
                loadOrders();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Binding must come before initViews, because the request it starts updates the bound
        // views.
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }
}

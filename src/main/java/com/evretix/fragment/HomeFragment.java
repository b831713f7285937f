/*
 * Shows a paged two-column product grid where the user can add a product to the cart, buy it at
 * once, favourite or unfavourite it, or open its details. onCreateView binds the views and, when
 * the network is up, starts loadProducts for page 1. The first response builds the adapter and the
 * endless-scroll listener, which then asks for one page after another until pageNumber reaches
 * totalPages. The scroll listener and the response callback share pageNumber, isLoading and
 * isLastPage. Actions that need a login store selectedPosition and open LoginActivity, and
 * onActivityResult replays the action by its request code once the login returns RESULT_OK.
 */
package com.evretix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.activity.CartListActivity;
import com.evretix.activity.LoginActivity;
import com.evretix.activity.MainActivity;
import com.evretix.activity.ProductDetailsActivity;
import com.evretix.adapter.ProductListAdapter;
import com.evretix.model.CommanModel;
import com.evretix.model.productlist.ProductListModel;
import com.evretix.model.productlist.ProductListResponceModel;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import api.ApiService;

import utils.AppLogger;
import utils.AppPrefs;
import utils.EndlessScrollListener;
import utils.NetworkUtils;
import utils.ProgressDialog2;

/**
 * The host activity must be MainActivity, because addToCart casts getActivity to it to raise the
 * cart count.
 */
public class HomeFragment extends Fragment {


    /**
     * Page numbers start at 1. When pageNumber equals firstPage, the load is a fresh one that
     * shows the progress dialog and rebuilds the adapter.
     */
    private int firstPage = 1;
    private int pageNumber = firstPage;
    /**
     * True from loadMore until a later page arrives successfully. A failure leaves it true, so
     * only the footer retry loads that page again.
     */
    private boolean isLoading = false;
    /**
     * Set once the server's totalPages has been reached, and handed to the scroll listener through
     * isLastPage().
     */
    private boolean isLastPage = false;
    /**
     * Page count from the latest successful body, used to decide whether load-more stays on.
     */
    private int totalPages;
    private String searchText = "";

    /**
     * Backing list for the grid. The first page replaces it and later pages append to it, and the
     * adapter's reported positions index into it.
     */
    private ArrayList<ProductListModel> productList;
    private LinearLayoutManager layoutManager;

    private ProductListAdapter productAdapter;
    /**
     * Only index 0 is read, by runLayoutAnimation.
     */
    private int[] layoutAnimationIds = {R.anim.layout_animation_up_to_down};
    private ProgressDialog2 progressDialog;
    /**
     * Latest product-list body. The one present when setupRecyclerView runs is also handed to the
     * adapter.
     */
    private ProductListResponceModel responseModel;
    /**
     * Row index remembered when an action must wait for a login, read back in onActivityResult.
     */
    private int selectedPosition = 0;

    @BindView(R.id.relative_product_list)
    RecyclerView relative_product_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        ButterKnife.bind(this, rootView);
        // Binding must come before initView, because the request initView starts ends in
        // setupRecyclerView, which uses the bound RecyclerView.
        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {
        responseModel = new ProductListResponceModel();
        progressDialog = ProgressDialog2.create(getContext());
        productList = new ArrayList<>();
        // Without a network no request is made here and the grid stays empty.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadProducts();
        }


    }

    private void loadProducts() {

        // Only the first page blocks the screen with the dialog. Later pages load behind the
        // grid's load-more footer.
        if (pageNumber == firstPage) {
            progressDialog.show();
        }

        Map<String, String> mapAuthorization = new HashMap<>();
        // The header name and value both come from string resources, so every request carries the
        // same fixed authorization header.
        mapAuthorization.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppPrefs.getString(getContext(), "USERID"));
        // page_no is the page just advanced to by loadMore, or the same page again when
        // onRetryLoadMore calls this.
        map.put("page_no", String.valueOf(pageNumber));
        map.put("search_text", searchText);
        // Logs every request parameter at debug level, the user id included.
        for (String key : map.keySet()) {
            AppLogger.debug("Map=" + "key" + key + "==" + map.get(key));
        }


        // enqueue runs the call in the background, and Retrofit on Android delivers onResponse or
        // onFailure on the main thread, so the callbacks can touch views directly.
        ApiClient.getClient()
                .create(ApiService.class)
                .getProductList(mapAuthorization, map)
                .enqueue(new Callback<ProductListResponceModel>() {


                    @Override
                    public void onResponse(Call<ProductListResponceModel> call, Response<ProductListResponceModel> response) {

                        responseModel = response.body();
                        // The dialog is closed before the isAdded check, so it is dismissed even
                        // when the fragment has already been detached.
                        progressDialog.dismiss();
                        // A screen the user has left has nothing to show the answer on.
                        if (!isAdded()) return;
                        try {
                            if (response.isSuccessful()) {

                                // totalPages is refreshed from each successful body before the
                                // code decides whether more pages remain.
                                totalPages = response.body().getTotalPage();
                                if (pageNumber == firstPage) {

                                    // The first page replaces the list outright. The cast requires
                                    // getData to return an ArrayList; any other type ends in the
                                    // catch below.
                                    productList = (ArrayList<ProductListModel>) responseModel.getData();
                                    setupRecyclerView();
                                    runLayoutAnimation();
                                    // This is the same as pageNumber < totalPages. With totalPages
                                    // 3, page 1 turns on load-more; with totalPages 1 or 0, page 1
                                    // is already the last.
                                    if (pageNumber <= totalPages && pageNumber != totalPages) {
                                        productAdapter.enableLoadMore();
                                    } else {
                                        isLastPage = true;
                                    }
                                } else {
                                    // Later pages are appended to productList and the adapter is
                                    // told to redraw everything.
                                    productList.addAll(responseModel.getData());
                                    productAdapter.notifyDataSetChanged();
                                    // Load-more is switched off and isLoading is cleared first,
                                    // and the check below switches it back on only while pages
                                    // remain. For example, page 2 of 3 turns it on, while page 3
                                    // of 3 sets isLastPage.
                                    productAdapter.disableLoadMore();
                                    isLoading = false;
                                    if (pageNumber != totalPages) {
                                        productAdapter.enableLoadMore();
                                    } else {
                                        isLastPage = true;
                                    }
                                }
                            } else {
                                // An unsuccessful reply shows the server's message only when that
                                // message is non-empty.
                                if (!TextUtils.isEmpty(responseModel.getMessage())) {
                                    showError(responseModel.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            // An exception thrown while reading the body or building the list,
                            // such as a failed cast, is logged and shown as a generic technical
                            // error.
                            AppLogger.error("Error " + e.getMessage());
                            showError(getString(R.string.technical_error));
                            // A later page that failed is offered again behind the footer's retry.
                            if (isLoading) productAdapter.setErrorState(true, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductListResponceModel> call, Throwable throwable) {
                        // Network and conversion failures arrive here, and the dialog closes
                        // before the isAdded check, as in onResponse.
                        progressDialog.dismiss();
                        if (!isAdded()) return;
                        showError(getString(R.string.error));
                        // After a first-page failure isLoading is false, so only the snackbar
                        // appears and the footer is left alone.
                        if (isLoading) productAdapter.setErrorState(true, null);
                    }
                });
    }

    private void runLayoutAnimation() {
        // Loads the top-to-bottom row animation, attaches it to the grid and schedules it to run
        // on the next layout after the data refresh.
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(getContext(), this.layoutAnimationIds[0]);
        relative_product_list.setLayoutAnimation(layoutAnimationController);
        productAdapter.notifyDataSetChanged();
        relative_product_list.scheduleLayoutAnimation();
    }

    private void setupRecyclerView() {
        // Two columns. The field's LinearLayoutManager type fits because GridLayoutManager extends
        // it, and the endless-scroll listener is built on this manager.
        layoutManager = new GridLayoutManager(getContext(), 2);
        relative_product_list.setLayoutManager(layoutManager);
        productAdapter = new ProductListAdapter(getContext(), productList, responseModel);
        relative_product_list.setAdapter(productAdapter);
        relative_product_list.setHasFixedSize(false);
        runLayoutAnimation();

        // The listener is given the fragment's isLastPage and isLoading flags, plus a loadMore
        // that advances exactly one page.
        relative_product_list.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            protected void loadMore() {
                // isLoading is set before the request starts, so the listener's isLoading()
                // reports the page as in flight until the response clears it.
                isLoading = true;
                pageNumber++;
                loadProducts();
            }
        });


        productAdapter.setOnProductActionListener(new ProductListAdapter.OnProductActionListener() {
            @Override
            public void onAddToCart(int position) {
                // The position is kept so that onActivityResult with request code 123 can add the
                // same product after a login.
                selectedPosition = position;
                if (AppPrefs.getBoolean(getContext(), "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        // addToCart sends a fixed quantity of 1 whatever cart count is passed in.
                        addToCart(productList.get(position).getId(), productList.get(position).getCart_count(), false);
                    }
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    // Request code 123 ties the login result back to add-to-cart in
                    // onActivityResult.
                    startActivityForResult(intent, 123);
                }
            }

            @Override
            public void onItemClick(int position) {
                // ProductDetailsActivity receives the product's name and id as extras.
                startActivity(new Intent(getContext(), ProductDetailsActivity.class).
                        putExtra("product_name", productList.get(position).getName()).
                        putExtra("product_id", productList.get(position).getId()));
            }

            @Override
            public void onRemoveFavourite(int position) {
                // Removing a favourite goes ahead without the login check that adding one
                // performs.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    removeFromWishlist(productList.get(position).getId());
                }
            }

            @Override
            public void onBuyNow(int position) {
                // Buy now differs from add-to-cart only in passing isBuy true, which opens the
                // cart after a success. Its login request code is 789.
                selectedPosition = position;
                if (AppPrefs.getBoolean(getContext(), "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        addToCart(productList.get(position).getId(), productList.get(position).getCart_count(), true);
                    }
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, 789);
                }
            }

            @Override
            public void onAddFavourite(int position) {
                // Request code 456 pairs with favouriting. A login that does not return RESULT_OK
                // also resets this product's favourite flag in onActivityResult.
                selectedPosition = position;
                if (AppPrefs.getBoolean(getContext(), "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        addToWishlist(productList.get(position).getId());
                    }
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, 456);
                }
            }

            @Override
            public void onRetryLoadMore() {
                // loadMore has already advanced pageNumber and isLoading is still set, so this
                // asks again for the page that failed.
                loadProducts();
            }
        });
    }

    /**
     * Posts one unit of the product to the cart for the stored user, and isBuy decides whether the
     * cart screen opens afterwards.
     */
    private void addToCart(String id, String cart_count, final boolean isBuy) {
        progressDialog.show();

        Map<String, String> mapAuthorization = new HashMap<>();
        mapAuthorization.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppPrefs.getString(getContext(), "USERID"));
        map.put("product_id", id);
        map.put("quantity", "1");
        map.put("is_decrease", "0");

        for (String key : map.keySet()) {
            AppLogger.debug("Map=" + "key" + key + "==" + map.get(key));
        }

        ApiClient.getClient()
                .create(ApiService.class)
                .addToCart(mapAuthorization, map)
                .enqueue(new Callback<CommanModel>() {
                    @Override
                    public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                        CommanModel responseModel = response.body();
                        progressDialog.dismiss();
                        if (!isAdded()) return;
                        try {
                            if (response.isSuccessful()) {
                                // Success needs both an HTTP success and code 200 in the body.
                                // Only then is MainActivity's cart count incremented.
                                if (responseModel.getCode() == 200) {
                                    ((MainActivity) getActivity()).incrementCartCount();
                                    if (!TextUtils.isEmpty(responseModel.getMessage())) {
                                        showMessage(responseModel.getMessage());
                                        // The cart screen opens only when the server also sent a
                                        // non-empty message, because this check sits inside the
                                        // message test.
                                        if (isBuy) {
                                            startActivity(new Intent(getContext(), CartListActivity.class));
                                        }
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(responseModel.getMessage())) {
                                    showError(responseModel.getMessage());

                                }
                            }
                        } catch (Exception e) {
                            // Any exception while reading the reply, such as a missing body, ends
                            // here as a generic technical error.
                            showError(getString(R.string.technical_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<CommanModel> call, Throwable throwable) {
                        progressDialog.dismiss();
                        if (!isAdded()) return;
                        showError(getString(R.string.error));
                    }
                });
    }

    /**
     * Marks the product as a favourite on the server and shows the reply. productList's own
     * favourite flag is not changed here.
     */
    private void addToWishlist(String product_id) {
        progressDialog.show();
        Map<String, String> mapAuthorization = new HashMap<>();
        mapAuthorization.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppPrefs.getString(getContext(), "USERID"));
        map.put("product_id", product_id);


        ApiClient.getClient()
                .create(ApiService.class)
                .addToFavourite(mapAuthorization, map)
                .enqueue(new Callback<CommanModel>() {
                    @Override
                    public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                        CommanModel responseModel = response.body();
                        progressDialog.dismiss();
                        if (!isAdded()) return;
                        try {
                            if (response.isSuccessful()) {
                                // Both outcomes show the server's message without checking whether
                                // it is empty.
                                showMessage(responseModel.getMessage());
                            } else {
                                showError(responseModel.getMessage());
                            }
                        } catch (Exception e) {
                            showError(getString(R.string.technical_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<CommanModel> call, Throwable throwable) {
                        progressDialog.dismiss();
                        if (!isAdded()) return;
                        showError(getString(R.string.error));
                    }
                });
    }

    /**
     * Removes the product from the server's favourites and shows the reply, leaving the local list
     * untouched.
     */
    private void removeFromWishlist(String productId) {
        progressDialog.show();
        Map<String, String> mapAuthorization = new HashMap<>();
        mapAuthorization.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppPrefs.getString(getContext(), "USERID"));
        map.put("product_id", productId);

        ApiClient.getClient()
                .create(ApiService.class)
                .removeFromFavourite(mapAuthorization, map)
                .enqueue(new Callback<CommanModel>() {
                    @Override
                    public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                        CommanModel responseModel = response.body();
                        progressDialog.dismiss();
                        if (!isAdded()) return;
                        try {
                            if (response.isSuccessful()) {
                                showMessage(responseModel.getMessage());
                            } else {
                                showError(responseModel.getMessage());
                            }
                        } catch (Exception e) {
                            showError(getString(R.string.technical_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<CommanModel> call, Throwable throwable) {
                        progressDialog.dismiss();
                        if (!isAdded()) return;
                        showError(getString(R.string.error));
                    }
                });
    }

    /**
     * Every failure path passes through here, so AppPrefs.handleError receives each message before
     * the snackbar shows it.
     */
    private void showError(String message) {
        AppPrefs.handleError(getContext(), message);
        showSnackbar(message);
    }

    private void showSnackbar(String message) {
        // getActivity must be non-null here. Each callback in this class checks isAdded before it
        // reaches this point.
        View sbView = getActivity().findViewById(android.R.id.content);
        if (sbView != null) {
            Snackbar snackbar = Snackbar.make(sbView, message, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    private void showMessage(String message) {
        showSnackbar(message);
    }

    // Resumes the action that required the user to log in first
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each resumed action uses the selectedPosition saved before LoginActivity opened, and it
        // still checks the network first.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                addToCart(productList.get(selectedPosition).getId(), productList.get(selectedPosition).getCart_count(), false);
            }
        } else if (requestCode == 456 && resultCode == Activity.RESULT_OK) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                addToWishlist(productList.get(selectedPosition).getId());
            }
        } else if (requestCode == 789 && resultCode == Activity.RESULT_OK) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                addToCart(productList.get(selectedPosition).getId(), productList.get(selectedPosition).getCart_count(), true);
            }
        } else if (requestCode == 456) {
            // Without a login the heart goes back to empty, as the server has it.
            productList.get(selectedPosition).setIsFavourite("0");
            // Only that row is redrawn, so its heart reflects the reset flag.
            productAdapter.notifyItemChanged(selectedPosition);
        }
    }

}

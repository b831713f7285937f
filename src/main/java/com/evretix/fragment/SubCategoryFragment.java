/*
 * Shows a category's products in a two-column grid that loads further pages as the user scrolls,
 * with a horizontal strip of subcategories above it; picking one swaps the grid's contents. The
 * arguments give the starting category, and loadProducts fetches one page at a time. On each first
 * page, setupProductList builds the grid and then calls loadSubcategories to fill the strip. The
 * paging state (pageNumber, totalPages, isLoadingMore, isLastPage) is shared by the response
 * handler, the scroll listener and the subcategory click, which resets it. Cart and wishlist
 * actions send their own requests, go through the login screen when needed and resume in
 * onActivityResult.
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
import com.evretix.adapter.SubcategoryAdapter;
import com.evretix.model.CommanModel;
import com.evretix.model.productlist.ProductListModel;
import com.evretix.model.productlist.ProductListResponceModel;
import com.evretix.model.subcategory.SubcategoryModel;
import com.evretix.model.subcategory.SubcategoryResponceModel;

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

public class SubCategoryFragment extends Fragment {

    @BindView(R.id.recyclerview_subcategory)
    RecyclerView recyclerview_subcategory;
    @BindView(R.id.recyclerview_productlist)
    RecyclerView recyclerview_productlist;

    /**
     * firstPage is the number the server's paging starts at; comparing pageNumber with it tells a
     * fresh load from a follow-up page.
     */
    private int firstPage = 1;
    /**
     * pageNumber is the page the current or next request asks for; totalPages is read again from
     * every successful product response.
     */
    private int totalPages, pageNumber = 1;
    private boolean isLoadingMore = false;
    private boolean isLastPage = false;
    private String searchText = "";
    /**
     * categoryId follows the subcategory last picked and feeds paging and retry; currentCategoryId
     * keeps the id from the arguments, so the strip is always fetched for the starting category.
     */
    private String categoryId, currentCategoryId = "", categoryName, productType;
    private ProgressDialog2 progressDialog;
    private SubcategoryAdapter subcategoryAdapter;
    private ProductListAdapter productAdapter;
    private ArrayList<SubcategoryModel> subcategories;
    private ArrayList<ProductListModel> products;
    /**
     * These are single-entry arrays; only index 0 is read when an animation runs.
     */
    int[] subcategoryAnimation = {R.anim.layout_animation_left_to_right};
    int[] productAnimation = {R.anim.layout_animation_up_to_down};
    /**
     * Holds the GridLayoutManager built in setupProductList, and the endless scroll listener reads
     * positions from it.
     */
    private LinearLayoutManager gridLayoutManager;
    /**
     * Every product response replaces this field, but an adapter keeps the instance that was
     * current when it was built.
     */
    private ProductListResponceModel productListResponse;

    public SubCategoryFragment() {
        // The first load sends type "1"; picking a subcategory switches it to "2".
        productType = "1";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subcategory, container, false);
        // Binding must run before initViews, which touches the bound RecyclerViews.
        ButterKnife.bind(this, view);
        initViews(view);

        return view;
    }

    /**
     * Loads the layout animation, refreshes the adapter, then schedules the animation so it plays
     * on the next layout pass; subcategoryAdapter must already exist.
     */
    private void runSubcategoryAnimation() {
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(getContext(), subcategoryAnimation[0]);
        recyclerview_subcategory.setLayoutAnimation(controller);
        subcategoryAdapter.notifyDataSetChanged();
        recyclerview_subcategory.scheduleLayoutAnimation();
    }

    /**
     * Does the same for the product grid; productAdapter must already exist.
     */
    private void runProductAnimation() {
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(getContext(), productAnimation[0]);
        recyclerview_productlist.setLayoutAnimation(controller);
        productAdapter.notifyDataSetChanged();
        recyclerview_productlist.scheduleLayoutAnimation();
    }

    private void initViews(View view) {
        productListResponse = new ProductListResponceModel ();
        // The arguments must hold category_name and category_id; if the fragment has no arguments,
        // getArguments returns null and this line throws.
        categoryName = getArguments().getString("category_name");
        categoryId = getArguments().getString("category_id");
        currentCategoryId = categoryId;
        progressDialog = ProgressDialog2.create(getContext());
        products = new ArrayList<>();
        // The strip stays hidden until setupSubcategories fills it after the first product page.
        recyclerview_subcategory.setVisibility(View.GONE);
        // When offline, nothing is requested and the screen stays empty.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadProducts(categoryId, productType);
        }
    }

    /**
     * Builds a new horizontal adapter over the list that loadSubcategories just returned, then
     * shows the strip.
     */
    private void setupSubcategories() {
        recyclerview_subcategory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        subcategoryAdapter = new SubcategoryAdapter(this, subcategories);
        recyclerview_subcategory.setAdapter(subcategoryAdapter);
        recyclerview_subcategory.setVisibility(View.VISIBLE);
        recyclerview_subcategory.setHasFixedSize(false);
        runSubcategoryAnimation();


        // Set click listener
        subcategoryAdapter.setListener(new SubcategoryAdapter.OnSubcategoryClickListener() {
            @Override
            public void onItemClick(int position) {

                // The grid empties before the network check, so a tap while offline leaves it
                // empty.
                if (products.size() > 0) {
                    products.clear();
                    productAdapter.notifyDataSetChanged();
                }

                // categoryName becomes the screen title the next time loadSubcategories succeeds.
                categoryName = subcategories.get(position).getCategoryName();


                if (NetworkUtils.isNetworkAvailable(getContext())) {

                    //clear products
                    if (products.size() > 0) {
                        products.clear();
                        productAdapter.notifyDataSetChanged();
                    }

                    // Reset pagination state
                    pageNumber = firstPage;
                    isLoadingMore = false;
                    isLastPage = false;

                    // Subcategory loads send type "2" with the subcategory's id, and categoryId
                    // keeps that id for later pages and retries.
                    productType = "2";
                    categoryId = subcategories.get(position).getId();
                    loadProducts(subcategories.get(position).getId(), productType);
                }
            }
        });
    }

    private void showErrorMessage(String message) {
        AppPrefs.showToast(getContext(), message);
    }

    /**
     * Success and error messages go out as the same toast.
     */
    private void showSuccessMessage(String message) {
        AppPrefs.showToast(getContext(), message);

    }

    /**
     * Fetches the child categories of the id given, which here is always currentCategoryId, titles
     * the screen with categoryName and rebuilds the strip.
     */
    private void loadSubcategories(String categoryId) {
        progressDialog.show();
        AppLogger.debug("Category Id :-" + categoryId);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<SubcategoryResponceModel> call = apiService.getSubcategories(categoryId);

        call.enqueue(new Callback<SubcategoryResponceModel>() {
            @Override
            public void onResponse(Call<SubcategoryResponceModel> call, Response<SubcategoryResponceModel> response) {
                SubcategoryResponceModel responseModel = response.body();
                // The dialog is dismissed before the isAdded check, so it does not stay up after
                // the user has left.
                progressDialog.dismiss();
                if (!isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        // The title uses categoryName, which a subcategory tap may have changed.
                        getActivity().setTitle(categoryName);
                        // If the data is not an ArrayList, the cast throws and ends in the catch,
                        // which shows technical_error.
                        subcategories = (ArrayList<SubcategoryModel>) responseModel.getData();
                        setupSubcategories();
                    } else {
                        showErrorMessage(responseModel.getMessage());
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<SubcategoryResponceModel> call, Throwable t) {
                progressDialog.dismiss();
                if (!isAdded()) return;
                showErrorMessage(getString(R.string.error));
            }
        });
    }


    /**
     * Requests the page held in the pageNumber field for the given id and type, so callers must
     * set pageNumber first.
     */
    private void loadProducts(String category_id, String type) {


        // show the loader on screen for first time only
        if (pageNumber == firstPage) {
            progressDialog.show();
        }

        //Api call
        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        //add header
        Map<String, String> headers = new HashMap<>();
        // Every request carries an authorization header whose name and value come from string
        // resources.
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        //add params
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getString(getContext(), "USERID"));
        params.put("sub_category_id", category_id);
        params.put("page_no", String.valueOf(pageNumber));
        params.put("search_text", searchText);
        params.put("type", type);

        // Logs each parameter as it is sent.
        for (String key : params.keySet()) {
            AppLogger.debug("Map=key" + key + "==" + params.get(key));
        }

        Call<ProductListResponceModel> call = apiService.getProductList(headers, params);

        call.enqueue(new Callback<ProductListResponceModel>() {
            @Override
            public void onResponse(Call<ProductListResponceModel> call, Response<ProductListResponceModel> response) {

                    productListResponse = response.body();

                    progressDialog.dismiss();
                    // A screen the user has left has nothing to show the answer on.
                    if (!isAdded()) return;
                    try {
                        if (response.isSuccessful()) {
                            // A successful HTTP reply can still carry a non-200 code in its body;
                            // that case is handled below.
                            if (productListResponse.getCode() == 200) {
                                // totalPages is re-read on every page, so the last-page test
                                // follows the server's latest count.
                                totalPages = response.body().getTotalPage();
                                if (pageNumber == firstPage) { // First page

                                    // The first page replaces the list object itself, so
                                    // setupProductList must build a new adapter over it.
                                    products = (ArrayList<ProductListModel>) productListResponse.getData();
                                    setupProductList();
                                    runProductAnimation();

                                    // For example, totalPages 3 turns on load more after page 1;
                                    // totalPages 1 marks page 1 as the last; totalPages 0 fails
                                    // the first test and also marks it the last.
                                    if (pageNumber <= totalPages) {
                                        if (pageNumber != totalPages) {
                                            productAdapter.enableLoadMore();
                                        } else {
                                            isLastPage = true;
                                        }
                                    } else {
                                        isLastPage = true;
                                    }
                                } else { //more pages

                                    // Later pages are appended in place to the same list the
                                    // adapter holds.
                                    products.addAll(productListResponse.getData());
                                    productAdapter.notifyDataSetChanged();
                                    // The footer is dropped and then added again unless this was
                                    // the last page; with totalPages 3, page 2 turns it back on
                                    // and page 3 sets isLastPage.
                                    productAdapter.disableLoadMore();
                                    isLoadingMore = false;

                                    if (pageNumber == totalPages) {
                                        isLastPage = true;
                                    } else {
                                        productAdapter.enableLoadMore();
                                    }
                                }
                            } else if (isLoadingMore) {
                                // A later page that failed is offered again behind the footer's
                                // retry.
                                productAdapter.setErrorState(true, null);
                            } else {
                                // A first page with a non-200 code still fetches the subcategory
                                // strip and leaves the grid as it was.
                                if (NetworkUtils.isNetworkAvailable(getContext())) {
                                    loadSubcategories(currentCategoryId);
                                }
                            }
                        } else {
                            showErrorMessage(productListResponse.getMessage());
                        }
                    } catch (Exception e) {
                        showErrorMessage(getString(R.string.technical_error));
                        // Only a paging request marks the footer as failed; a failed first page
                        // shows just the toast.
                        if (isLoadingMore) productAdapter.setErrorState(true, null);
                    }
            }

            @Override
            public void onFailure(Call<ProductListResponceModel> call, Throwable t) {
                progressDialog.dismiss();
                if (!isAdded()) return;
                showErrorMessage(getString(R.string.error));
                if (isLoadingMore) productAdapter.setErrorState(true, null);
            }
        });
    }

    /**
     * Runs on every first-page response: it sets a two-column grid, a fresh adapter over products,
     * the subcategory fetch, and new scroll and action listeners.
     */
    private void setupProductList() {
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerview_productlist.setLayoutManager(gridLayoutManager);
        productAdapter = new ProductListAdapter(getContext(), products, productListResponse);
        recyclerview_productlist.setAdapter(productAdapter);
        recyclerview_productlist.setHasFixedSize(false);
        runProductAnimation();

        if (NetworkUtils.isNetworkAvailable(getContext()))
            loadSubcategories(currentCategoryId);


        // loadMore advances pageNumber before the request, so page_no carries the next page.
        // isLoadingMore stays true until a later page's response clears it (a failed page waits
        // for the footer's retry), and isLoading() reports that flag.
        recyclerview_productlist.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            protected void loadMore() {
                isLoadingMore = true;
                pageNumber = pageNumber + 1;
                loadProducts(categoryId, productType);
            }

            @Override
            public boolean isLoading() {
                return isLoadingMore;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }
        });

        // Callback to handle all actions
        productAdapter.setOnProductActionListener(new ProductListAdapter.OnProductActionListener() {
            @Override
            public void onAddToCart(int position) {
                // The position is saved so onActivityResult can repeat the add after login;
                // request code 123 marks this action.
                selectedPosition = position;
                // check if user is logged in
                if (AppPrefs.getBoolean(getContext(), "ISLOGIN")) {
                    // check for Internet connection
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        // The quantity sent is the product's current cart_count.
                        addToCart(products.get(position).getId(), products.get(position).getCart_count(), false);
                    }
                } else {
                    Intent i = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(i, 123);
                }
            }

            @Override
            public void onItemClick(int position) {
                // Opens the details screen with the product's name and id, with no login check.
                Intent intent = new Intent(getContext(), ProductDetailsActivity.class)
                        .putExtra("product_name", products.get(position).getName())
                        .putExtra("product_id", products.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onRemoveFavourite(int position) {
                // Removal has no login check here, unlike adding.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    removeFromWishlist(products.get(position).getId());
                }
            }

            @Override
            public void onBuyNow(int position) {

                selectedPosition = position;
                // check if user is logged in
                if (AppPrefs.getBoolean(getContext(), "ISLOGIN")) {
                    // check for Internet connection
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        // Passing true for buyNow makes a successful add open the cart list.
                        addToCart(products.get(position).getId(), products.get(position).getCart_count(), true);
                    }
                } else {
                    Intent i = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(i, 789);
                }
            }

            @Override
            public void onAddFavourite(int position) {
                selectedPosition = position;
                // check if user is logged in
                if (AppPrefs.getBoolean(getContext(), "ISLOGIN")) {
                    // check for Internet connection
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        addToWishlist(products.get(position).getId());
                    }
                } else {
                    Intent i = new Intent(getContext(), LoginActivity.class);
                    // Code 456 also resets the heart when login does not return RESULT_OK.
                    startActivityForResult(i, 456);
                }
            }

            @Override
            public void onRetryLoadMore() {
                // pageNumber is not advanced, so the page that failed is asked for again; for
                // example, a failed page 3 is retried as page_no 3.
                loadProducts(categoryId, productType);
            }

        });
    }

    /**
     * Index into products of the item whose action waited for login; it points at the right item
     * only while products is unchanged.
     */
    private int selectedPosition = 0;

    // Resume the action that was interrupted by the login screen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // These codes match those sent by the action listener: 123 add to cart, 456 favourite, 789
        // buy now; only RESULT_OK resumes the action.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {

            // check for Internet connection
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                addToCart(products.get(selectedPosition).getId(), products.get(selectedPosition).getCart_count(), false);
            }
        } else if (requestCode == 456 && resultCode == Activity.RESULT_OK) {

            // check for Internet connection
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                addToWishlist(products.get(selectedPosition).getId());
            }
        } else if (requestCode == 789 && resultCode == Activity.RESULT_OK) {

            // check for Internet connection
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                addToCart(products.get(selectedPosition).getId(), products.get(selectedPosition).getCart_count(), true);
            }
        } else if (requestCode == 456) {
            // Without a login the heart goes back to empty, as the server has it.
            products.get(selectedPosition).setIsFavourite("0");
            // Redraws only that row.
            productAdapter.notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Adds the product with the given quantity; buyNow opens the cart list after a success that
     * carries a message.
     */
    private void addToCart(String product_id, String cart_count, boolean buyNow) {

        progressDialog.show();

        //add header
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        //add params
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getString(getContext(), "USERID"));
        params.put("product_id", product_id);
        params.put("quantity", cart_count);

        for (String key : params.keySet()) {
            AppLogger.debug("Map=key" + key + "==" + params.get(key));
        }

        //Api call
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommanModel> call = apiService.addToCart(headers ,params);

        call.enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {

                CommanModel responseModel = response.body();
                progressDialog.dismiss();
                if (!isAdded()) return;

                try {
                    // On success the host is cast to MainActivity to raise its cart count; any
                    // other host makes the cast throw into the catch, which shows technical_error.
                    if (response.isSuccessful()) {

                        ((MainActivity)getActivity()).incrementCartCount();

                        // The cart screen opens only when the server sends a non-empty message
                        // along with the success.
                        if (!TextUtils.isEmpty(responseModel.getMessage())) {
                            showSuccessMessage(responseModel.getMessage());

                            //check whether to move on cartlist or not
                            if (buyNow) {
                                Intent cartlist = new Intent(getContext(), CartListActivity.class);
                                startActivity(cartlist);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(responseModel.getMessage())) {
                            showErrorMessage(responseModel.getMessage());
                        }
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                progressDialog.dismiss();
                if (!isAdded()) return;
                showErrorMessage(getString(R.string.error));
            }
        });
    }

    /**
     * Marks the product as a favourite on the server; the item's local flag is not changed here,
     * and only a toast reports the result.
     */
    private void addToWishlist(String product_id) {

        progressDialog.show();

        //add header
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        //add params
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getString(getContext(), "USERID"));
        params.put("product_id", product_id);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommanModel> call = apiService.addToFavourite(headers, params);
        call.enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {

                CommanModel responseModel = response.body();
                progressDialog.dismiss();
                if (!isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        showSuccessMessage(responseModel.getMessage());
                    } else {
                        showErrorMessage(responseModel.getMessage());
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                progressDialog.dismiss();
                if (!isAdded()) return;
                showErrorMessage(getString(R.string.error));
            }
        });
    }

    /**
     * Works like addToWishlist but calls the removal endpoint.
     */
    private void removeFromWishlist(String product_id) {



        progressDialog.show();

        //add header
        Map<String, String> headers = new HashMap<>();
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        //add params
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getString(getContext(), "USERID"));
        params.put("product_id", product_id);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<CommanModel> call = apiService.removeFromFavourite(headers, params);
        call.enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {

                CommanModel responseModel = response.body();
                progressDialog.dismiss();
                if (!isAdded()) return;

                try {
                    if (response.isSuccessful()) {
                        showSuccessMessage(responseModel.getMessage());
                    } else {
                        showErrorMessage(responseModel.getMessage());
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }

            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                progressDialog.dismiss();
                if (!isAdded()) return;
                showErrorMessage(getString(R.string.error));
            }
        });
    }
}

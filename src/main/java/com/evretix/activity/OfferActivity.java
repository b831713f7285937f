/*
 * Shows a two-column grid of offer products for the category named in the launching intent, loaded
 * page by page from the product-list API. The first page replaces productList and builds the
 * adapter and scroll listener in setupRecycler. Later pages, asked for by that listener, are
 * appended to the same list; pageNo, loading and isLastPage are shared between the network
 * callback and the listener. Card actions add to cart, buy now or change favourites, sending a
 * logged-out user to login first and replaying the action for selectedPosition in
 * onActivityResult. The cart count is kept in preferences and drives the toolbar badge.
 */
package com.evretix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.adapter.ProductListAdapter;
import com.evretix.model.CommanModel;
import com.evretix.model.productlist.ProductListModel;
import com.evretix.model.productlist.ProductListResponceModel;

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

public class OfferActivity extends BaseActivity {
    /**
     * Body of the latest product-list response; also handed to the adapter when the first page
     * builds it.
     */
    private ProductListResponceModel productListResponse;
    /**
     * Backing list shared with the adapter. The first page replaces the reference, so
     * setupRecycler must follow it; later pages append in place so the existing adapter sees them.
     */
    private ArrayList<ProductListModel> productList;
    private ProductListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Page count from the latest successful response, compared with pageNo to decide whether a
     * load-more footer is added.
     */
    private int totalPages;
    private int firstPage = 1;
    /**
     * Page being requested. loadMore advances it before the call, and a retry keeps it, so a
     * failed page is asked for again rather than skipped.
     */
    private int pageNo = 1;
    /**
     * True while a later page is in flight or waits for the footer's retry, so the scroll listener
     * does not ask for another page on top of it.
     */
    private boolean loading = false;
    /**
     * Set once the final page is shown; the scroll listener reads it and stops asking for more.
     */
    private boolean isLastPage = false;
    /**
     * Sent as search_text with every page request; nothing in this class changes it from its
     * starting value.
     */
    private String searchText = "";
    private String categoryName = "";
    private String categoryId = "";
    /**
     * Filled from the intent in onCreate and sent as offer_value with every page request.
     */
    private String offerValue= "";
    /**
     * Only index 0 is read, by scheduleListAnimation.
     */
    int[] layoutAnimation = {R.anim.layout_animation_up_to_down};
    /**
     * Sent as the type field on every page request, including retries and later pages.
     */
    private String productType = "1";


    @BindView(R.id.recyclerview_productlist)
    RecyclerView recyclerview_productlist;
    /**
     * Position of the card whose cart, buy-now or favourite action started; onActivityResult reads
     * it again after login to replay that action.
     */
    private int selectedPosition = 0;
    /**
     * Assigned only when the options menu is built, so updateCartBadge does nothing before then.
     */
    private TextView cartBadge;
    /**
     * Local copy of the cart_count preference, reloaded in onResume and raised by
     * incrementCartCount.
     */
    private int cartCount = 0;

    /**
     * The spinner is shown only for the first page; later pages show progress through the
     * adapter's footer instead.
     */
    private void loadProducts(String subCategoryId, String productType) {
        if (pageNo == firstPage) {
            progressDialog.show();
        }


        Map<String, String> headerMap = new HashMap<>();
        headerMap.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        requestBodyMap.put("sub_category_id", subCategoryId);
        requestBodyMap.put("page_no", String.valueOf(pageNo));
        requestBodyMap.put("search_text", searchText);
        requestBodyMap.put("type", productType);
        requestBodyMap.put("offer_value", offerValue);

        // Logs each request field at debug level before the call is queued.
        for (String key : requestBodyMap.keySet()) {
            AppLogger.debug("Map=key" + key + "==" + requestBodyMap.get(key));
        }

        // The call is asynchronous; the callbacks below run later and decide, from pageNo and
        // loading, whether this was the first page or a later one.
        ApiClient.getClient().create(ApiService.class).getProductList(headerMap, requestBodyMap).enqueue(new Callback<ProductListResponceModel>() {
            @Override
            public void onFailure(Call<ProductListResponceModel> call, Throwable t) {
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
                // A later page that failed is offered again behind the footer's retry.
                if (loading) adapter.setErrorState(true, null);
            }

            @Override
            public void onResponse(Call<ProductListResponceModel> call, Response<ProductListResponceModel> response) {
                productListResponse = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful())  {

                        // The code inside the body is checked besides the HTTP status; a non-200
                        // code on a later page shows the retry footer, while on the first page
                        // nothing is shown.
                        if (productListResponse.getCode() == 200) {
                            totalPages = response.body().getTotalPage();
                            if (pageNo == firstPage) {
                                // The list reference is swapped here, so setupRecycler must run
                                // after this line for the new adapter to hold the loaded items.
                                productList = (ArrayList<ProductListModel>) productListResponse.getData();
                                setupRecycler();
                                scheduleListAnimation();
                                // A footer is added only when more pages remain. With totalPages 0
                                // or 1 nothing is added and isLastPage is set below.
                                if (pageNo <= totalPages) {
                                    // Example: totalPages 3 and pageNo 1 passes both checks, so
                                    // the footer is added and the method returns.
                                    if (pageNo != totalPages) {
                                        adapter.enableLoadMore();
                                        // Returning here keeps isLastPage false so scrolling can
                                        // fetch the next page.
                                        return;
                                    }
                                }
                            } else {
                                // Appends in place; the adapter holds this same list, so
                                // notifyDataSetChanged shows the new cards.
                                productList.addAll(productListResponse.getData());
                                adapter.notifyDataSetChanged();
                                // The footer is taken off first and may be put back just below, so
                                // at most one footer is shown.
                                adapter.disableLoadMore();
                                // Cleared before any return so the scroll listener may ask for the
                                // next page once the footer is back.
                                loading = false;
                                // With totalPages 3, page 2 adds the footer back and page 3 falls
                                // through to set isLastPage.
                                if (pageNo != totalPages) {

                                    adapter.enableLoadMore();
                                    return;
                                }

                            }
                            // no more pages to load
                            isLastPage = true;
                        } else if (loading) {
                            adapter.setErrorState(true, null);
                        }

                    } else {
                        // An unsuccessful HTTP status shows the message read from the body.
                        showErrorMessage(productListResponse.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception while reading the response lands here, including one from a
                    // body that is null.
                    showErrorMessage(getString(R.string.technical_error));
                    if (loading) adapter.setErrorState(true, null);
                }
            }
        });

    }

    /**
     * Loads the up-to-down layout animation, refreshes the adapter and replays the animation so
     * the cards appear in sequence.
     */
    private void scheduleListAnimation() {
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(getApplicationContext(), layoutAnimation[0]);
        recyclerview_productlist.setLayoutAnimation(layoutAnimationController);
        adapter.notifyDataSetChanged();
        recyclerview_productlist.scheduleLayoutAnimation();
    }

    /**
     * Runs when the first page arrives; it builds a new grid manager and adapter over the current
     * productList and wires the scroll and card-action listeners to this activity.
     */
    private void setupRecycler() {
        // Two columns; the same manager is handed to the endless-scroll listener to track
        // position.
        layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerview_productlist.setLayoutManager(layoutManager);

        adapter = new ProductListAdapter(getApplicationContext(), productList, productListResponse);
        recyclerview_productlist.setAdapter(adapter);
        // Fixed size is turned off because the item count changes as pages and the footer come and
        // go.
        recyclerview_productlist.setHasFixedSize(false);
        scheduleListAnimation();

        // The listener reads loading and isLastPage live from this activity, so no state needs
        // passing in.
        recyclerview_productlist.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            protected void loadMore() {
                // Set before the request so scroll events that arrive meanwhile are ignored;
                // pageNo then moves on, for example from 1 to 2.
                loading = true;
                pageNo++;
                loadProducts(categoryId, productType);
            }
        });

        adapter.setOnProductActionListener(new ProductListAdapter.OnProductActionListener() {
            @Override
            public void onAddToCart(int pos) {
                // Saved before the login check so onActivityResult can repeat the action on the
                // same card after login.
                selectedPosition = pos;
                if (AppPrefs.getBoolean(
                        getApplicationContext(),
                        "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        // The product's cart count is sent as the quantity.
                        addToCart(
                                productList
                                        .get(pos)
                                        .getId(),
                                productList
                                        .get(pos)
                                        .getCart_count(),false);
                    }
                }
                else {
                    Intent in = new Intent(
                            getApplicationContext(),
                            LoginActivity.class);
                    // Request code 123 makes onActivityResult replay a plain add-to-cart.
                    startActivityForResult(in, 123);
                }

            } // onItemClick() listens for if an item is clicked in the adapter and gets its current position to start a new activity and passing data to that new activity

            @Override
            public void onItemClick(int pos) {
                startActivity(new Intent(getApplicationContext(),
                        ProductDetailsActivity.class)
                        .putExtra("product_name", productList.get(pos)
                                .getName())
                        .putExtra("product_id", productList.get(pos)
                                .getId()));
            }

            @Override
            public void onRemoveFavourite(int pos) {
                // Unlike the other actions, this neither checks login nor records
                // selectedPosition.
                if (NetworkUtils.isNetworkAvailable(OfferActivity.this)) {
                    removeFromFavourites(productList.get(pos).getId());
                }
            }

            @Override
            public void onBuyNow(int pos) {
                selectedPosition = pos;
                if (AppPrefs.getBoolean(
                        getApplicationContext(),
                        "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(OfferActivity.this)) {
                        addToCart(
                                productList
                                        .get(pos)
                                        .getId(),
                                productList
                                        .get(pos)
                                        .getCart_count(), true);
                    }
                } else {
                    Intent i = new Intent(OfferActivity.this, LoginActivity.class);
                    // Request code 789 makes onActivityResult replay the add with buy-now set,
                    // which then opens the cart.
                    startActivityForResult(i, 789);
                }
            }

            @Override
            public void onAddFavourite(int pos) {
                selectedPosition = pos;
                if (AppPrefs.getBoolean(
                        getApplicationContext(),
                        "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(OfferActivity.this)) {
                        addToFavourites(productList.get(pos).getId());
                    }
                } else {
                    Intent i = new Intent(OfferActivity.this, LoginActivity.class);
                    // Request code 456 replays the favourite after a successful login; any other
                    // result for 456 resets the heart in onActivityResult.
                    startActivityForResult(i, 456);
                }
            }

            @Override
            public void onRetryLoadMore() {
                // Reuses the current pageNo, so the page that failed is fetched again; loading is
                // still true from loadMore, so scrolling cannot start a second request meanwhile.
                loadProducts(categoryId, productType);
            }
        });

    }

    /**
     * The cart screen opens for buy-now only when the server returns a non-empty message, since
     * that step sits inside the message check.
     */
    private void addToCart(String productId, String quantity,boolean isBuyNow) {
        progressDialog.show();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        requestBodyMap.put("product_id", productId);
        requestBodyMap.put("quantity", quantity);
        for (String key : requestBodyMap.keySet()) {
            AppLogger.debug("Map=key" + key + "==" + requestBodyMap.get(key));
        }

        ApiClient.getClient().create(ApiService.class).addToCart(headerMap, requestBodyMap).enqueue(new Callback<CommanModel>() {
            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
            }

            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                CommanModel addToCart = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // Any successful HTTP response raises the stored count by one, whatever
                        // the body holds.
                        incrementCartCount();
                        if (!TextUtils.isEmpty(addToCart.getMessage())) {
                            showInfoMessage(addToCart.getMessage());
                            if (isBuyNow) {
                                startActivity(new Intent(OfferActivity.this, CartListActivity.class));
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(addToCart.getMessage())) {
                            showErrorMessage(addToCart.getMessage());
                        }
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });
    }

    /**
     * Shows the server's message as info on success and as an error otherwise; the card's
     * favourite flag is not changed here.
     */
    private void addToFavourites(String productId) {
        progressDialog.show();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        requestBodyMap.put("product_id", productId);
        ApiClient.getClient().create(ApiService.class).addToFavourite(headerMap, requestBodyMap).enqueue(new Callback<CommanModel>() {
            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
            }

            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                CommanModel favouriteResponse = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        showInfoMessage(favouriteResponse.getMessage());
                    } else {
                        showErrorMessage(favouriteResponse.getMessage());
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });
    }

    /**
     * Same request shape as addToFavourites, sent to the remove endpoint.
     */
    private void removeFromFavourites(String productId) {

        progressDialog.show();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        requestBodyMap.put("product_id", productId);
        ApiClient.getClient().create(ApiService.class).removeFromFavourite(headerMap, requestBodyMap).enqueue(new Callback<CommanModel>() {
            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
            }

            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                CommanModel favouriteResponse = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        showInfoMessage(favouriteResponse.getMessage());
                    } else {
                        showErrorMessage(favouriteResponse.getMessage());
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });
    }
    /**
     * Shows the count capped at 99, so 150 displays as 99, and hides the badge at 0; visibility is
     * changed only when it differs.
     */
    private void updateCartBadge() {
        if (cartBadge != null) {

            if (cartCount != 0) {
                cartBadge.setText(String.valueOf(Math.min(cartCount, 99)));
                if (cartBadge.getVisibility()!= View.VISIBLE){
                    cartBadge.setVisibility(View.VISIBLE);
                }
            } else {
                if (cartBadge.getVisibility()!= View.GONE){
                    cartBadge.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 123 add to cart, 789 buy now, 456 add favourite, 741 open cart. Each
        // replay needs RESULT_OK and a network connection.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                addToCart(productList.get(selectedPosition).getId(), productList.get(selectedPosition).getCart_count(), false);
            }
        } else if (requestCode == 789 && resultCode == RESULT_OK) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                addToCart(productList.get(selectedPosition).getId(), productList.get(selectedPosition).getCart_count(), true
                );
            }
        } else if (requestCode == 456 && resultCode == RESULT_OK) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                addToFavourites(productList.get(selectedPosition).getId());
            }
        } else if (requestCode == 741 && resultCode == RESULT_OK) {
            // Login started from the toolbar cart; on success the cart opens directly.
            startActivity(new Intent(this, CartListActivity.class));
        } else if (requestCode == 456) {
            // Without a login the heart goes back to empty, as the server has it.
            productList.get(selectedPosition).setIsFavourite("0");
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        ButterKnife.bind(this);

        // Extras read here feed every request; category_id becomes sub_category_id and
        // category_name the toolbar title.
        categoryId = getIntent().getStringExtra("category_id");
        offerValue = getIntent().getStringExtra("offer_value");
        categoryName=getIntent().getStringExtra("category_name");
        getSupportActionBar().setTitle(categoryName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Empty model and list so fields are not null before the first response; when offline no
        // request is sent and no adapter is set.
        productListResponse = new ProductListResponceModel();
        productList = new ArrayList<>();
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadProducts(categoryId, productType);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mainactivity_toolbar_menu, menu);
        // Only the cart item stays visible in this screen's toolbar.
        menu.findItem(R.id.fevourite).setVisible(false);
        MenuItem cartItem = menu.findItem(R.id.cart);
        menu.findItem(R.id.nav_search).setVisible(false);

        // A custom action view takes clicks away from the menu item, so the listener below
        // forwards them to onOptionsItemSelected.
        MenuItemCompat.setActionView(cartItem, R.layout.custom_action_item_layout);
        FrameLayout cartLayout = (FrameLayout) MenuItemCompat.getActionView(cartItem);
        // The badge view exists only after this; updateCartBadge then applies the count already
        // held.
        cartBadge = cartLayout.findViewById(R.id.cart_badge);
        updateCartBadge();
        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(cartItem);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.cart) {
            // A logged-out user logs in first; 741 in onActivityResult then opens the cart.
            if (AppPrefs.getBoolean(getApplicationContext(), "ISLOGIN")) {
                startActivity(new Intent(this, CartListActivity.class));
                return true;
            } else {
                // No true is returned here, so the call falls through to the superclass after
                // login is started.
                startActivityForResult(new Intent(this, LoginActivity.class), 741);
            }
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on each resume so changes made in other screens appear; invalidateOptionsMenu
        // rebuilds the menu, which calls updateCartBadge again.
        cartCount = AppPrefs.getInt(getApplicationContext(), "cart_count");
        updateCartBadge();
        invalidateOptionsMenu();

    }
    /**
     * Saves the new count at once so other screens reading cart_count see it, and rebuilds the
     * menu to refresh the badge.
     */
    public void incrementCartCount() {

        cartCount++;
        AppPrefs.putInt(getApplicationContext(), "cart_count", cartCount);
        invalidateOptionsMenu();
    }
}

/*
 * Runs a text search against the product list endpoint and shows the results in a grid, paging
 * further through EndlessScrollListener. search resets the paging state and loads page 1, which
 * replaces the list and builds a new adapter. Later pages append to the same list and toggle the
 * adapter's load-more row. Product actions call the server through send. When the user is not
 * logged in, an action first starts LoginActivity for a result and is replayed in onActivityResult
 * using selectedPosition.
 */
package com.evretix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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

import utils.AppPrefs;
import utils.EndlessScrollListener;
import utils.NetworkUtils;

/**
 * Lists the products matching the typed text in a two-column grid. Cart and favourite actions ask
 * for a login first, with the same request codes as OfferActivity (123, 789, 456). Later pages
 * load on scrolling, as on Home, with the same search_text.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.recyclerview_productlist)
    RecyclerView recyclerview_productlist;

    private ArrayList<ProductListModel> productList = new ArrayList<>();
    /**
     * The row a login was started for. onActivityResult reads it, so it must stay valid until the
     * login returns.
     */
    private int selectedPosition = 0;
    private ProductListAdapter adapter;
    /**
     * The last submitted text, reused for later pages even if the box has changed since.
     */
    private String searchText = "";
    private int pageNumber = 1;
    /**
     * True while a later page is in flight. The callbacks also use it to tell that a failure
     * belongs to a later page.
     */
    private boolean isLoading = false;
    /**
     * Set from the total page count after each page. It stops the scroll listener from asking for
     * more.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Search");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerview_productlist.setLayoutManager(layoutManager);
        recyclerview_productlist.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            // Loading is marked before the request, so the listener does not fire again while this
            // page runs.
            @Override
            protected void loadMore() {
                isLoading = true;
                pageNumber++;
                loadPage();
            }
        });

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other actions keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
    }

    private Map<String, String> headers() {
        Map<String, String> header = new HashMap<>();
        header.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        return header;
    }

    private void search() {
        String text = edt_search.getText().toString().trim();
        // Empty text or no network leaves the current results as they are.
        if (TextUtils.isEmpty(text) || !NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        searchText = text;
        // Resetting to page 1 makes the next response replace the list instead of appending to it.
        pageNumber = 1;
        isLoading = false;
        isLastPage = false;
        loadPage();
    }

    private void loadPage() {
        // Later pages show the adapter's load-more row instead of the dialog.
        if (pageNumber == 1) {
            progressDialog.show();
        }
        Map<String, String> param = new HashMap<>();
        param.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        param.put("page_no", String.valueOf(pageNumber));
        param.put("search_text", searchText);

        apiService.getProductList(headers(), param).enqueue(new Callback<ProductListResponceModel>() {
            @Override
            public void onFailure(Call<ProductListResponceModel> call, Throwable t) {
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
                // A later page that failed is offered again behind the footer's retry.
                if (isLoading) adapter.setErrorState(true, null);
            }

            @Override
            public void onResponse(Call<ProductListResponceModel> call, Response<ProductListResponceModel> response) {
                ProductListResponceModel model = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful() && model.getCode() == 200) {
                        if (pageNumber == 1) {
                            // Page 1 uses the response's own list as productList, and the actions
                            // index into it by position.
                            productList = (ArrayList<ProductListModel>) model.getData();
                            showProducts(model);
                            if (productList.isEmpty()) {
                                showInfoMessage(model.getMessage());
                            }
                        } else {
                            productList.addAll(model.getData());
                            // Removes the footer row before the new items are shown.
                            adapter.disableLoadMore();
                            adapter.notifyDataSetChanged();
                            isLoading = false;
                        }
                        // Example: with a total of 3 pages, pages 1 and 2 turn load-more back on,
                        // and page 3 sets isLastPage and leaves it off.
                        isLastPage = pageNumber >= model.getTotalPage();
                        if (!isLastPage) {
                            adapter.enableLoadMore();
                        }
                    } else if (isLoading) {
                        adapter.setErrorState(true, null);
                    } else {
                        // A rejected first page clears the grid.
                        productList = new ArrayList<>();
                        recyclerview_productlist.setAdapter(null);
                        showErrorMessage(model.getMessage());
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                    // isLoading stays true after a failed later page, so the footer retry asks for
                    // the same pageNumber.
                    if (isLoading) adapter.setErrorState(true, null);
                }
            }
        });
    }

    private void showProducts(ProductListResponceModel model) {
        // A fresh adapter is built for each first page, given the list and the whole response
        // model.
        adapter = new ProductListAdapter(this, productList, model);
        recyclerview_productlist.setAdapter(adapter);
        adapter.setOnProductActionListener(new ProductListAdapter.OnProductActionListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(SearchActivity.this, ProductDetailsActivity.class)
                        .putExtra("product_name", productList.get(position).getName())
                        .putExtra("product_id", productList.get(position).getId()));
            }

            @Override
            public void onAddFavourite(int position) {
                selectedPosition = position;
                if (AppPrefs.getBoolean(getApplicationContext(), "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(SearchActivity.this)) {
                        favourite(position, true);
                    }
                } else {
                    // Request code 456 resumes the favourite add after login. If the login is
                    // cancelled, onActivityResult clears the heart instead.
                    startActivityForResult(new Intent(SearchActivity.this, LoginActivity.class), 456);
                }
            }

            @Override
            public void onRemoveFavourite(int position) {
                if (NetworkUtils.isNetworkAvailable(SearchActivity.this)) {
                    favourite(position, false);
                }
            }

            @Override
            public void onAddToCart(int position) {
                selectedPosition = position;
                if (AppPrefs.getBoolean(getApplicationContext(), "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(SearchActivity.this)) {
                        addToCart(position, false);
                    }
                } else {
                    startActivityForResult(new Intent(SearchActivity.this, LoginActivity.class), 123);
                }
            }

            @Override
            public void onBuyNow(int position) {
                selectedPosition = position;
                if (AppPrefs.getBoolean(getApplicationContext(), "ISLOGIN")) {
                    if (NetworkUtils.isNetworkAvailable(SearchActivity.this)) {
                        addToCart(position, true);
                    }
                } else {
                    startActivityForResult(new Intent(SearchActivity.this, LoginActivity.class), 789);
                }
            }

            @Override
            public void onRetryLoadMore() {
                // Asks again for the same pageNumber, since it is increased only in loadMore.
                loadPage();
            }
        });
    }

    /**
     * Always adds a single unit of the product.
     */
    private void addToCart(int position, boolean isBuyNow) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        param.put("product_id", productList.get(position).getId());
        param.put("quantity", "1");
        param.put("is_decrease", "0");
        send(apiService.addToCart(headers(), param), true, isBuyNow);
    }

    private void favourite(int position, boolean add) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        param.put("product_id", productList.get(position).getId());
        // Favourite calls leave cart_count alone and never open the cart.
        send(add ? apiService.addToFavourite(headers(), param) : apiService.removeFromFavourite(headers(), param), false, false);
    }

    /**
     * Shows the answer's message; a cart add also counts up cart_count, and buy now opens the cart.
     */
    private void send(Call<CommanModel> request, final boolean isCart, final boolean isBuyNow) {
        progressDialog.show();
        request.enqueue(new Callback<CommanModel>() {
            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
            }

            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                CommanModel model = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (isCart) {
                            // Counts up by one for each successful add.
                            AppPrefs.putInt(getApplicationContext(), "cart_count", AppPrefs.getInt(getApplicationContext(), "cart_count") + 1);
                        }
                        showInfoMessage(model.getMessage());
                        if (isBuyNow) {
                            // Buy now opens the cart only after the add has succeeded.
                            startActivity(new Intent(SearchActivity.this, CartListActivity.class));
                        }
                    } else {
                        showErrorMessage(model.getMessage());
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replays the action that needed a login, for the row saved in selectedPosition.
        if (resultCode == RESULT_OK && NetworkUtils.isNetworkAvailable(this)) {
            if (requestCode == 123) {
                addToCart(selectedPosition, false);
            } else if (requestCode == 789) {
                addToCart(selectedPosition, true);
            } else if (requestCode == 456) {
                favourite(selectedPosition, true);
            }
        } else if (requestCode == 456) {
            // Without a login the heart goes back to empty, as the server has it.
            productList.get(selectedPosition).setIsFavourite("0");
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

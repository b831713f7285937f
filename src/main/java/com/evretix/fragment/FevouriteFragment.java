/*
 * Shows the user's favourite products page by page in a two-column grid and lets each be added to
 * the cart, opened in ProductDetailsActivity or removed. loadFavourites requests the current
 * pageNo. The first page's reply builds the adapter and scroll listener in setupRecyclerView, and
 * later pages, asked for by the listener's loadMore, are appended. pageNo, isLoading, isLastPage
 * and totalPages are shared between the scroll listener, the retry callback and the reply handler.
 * Add-to-cart and remove each post to their own endpoint and update the cart badge or the list on
 * success.
 */
package com.evretix.fragment;

import android.content.Context;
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

import com.airbnb.lottie.LottieAnimationView;
import com.evretix.R;
import com.evretix.activity.MainActivity;
import com.evretix.activity.ProductDetailsActivity;
import com.evretix.adapter.FevouriteProductListAdapter;
import com.evretix.model.CommanModel;
import com.evretix.model.fevourite.FevouriteModel;
import com.evretix.model.fevourite.FevouriteResponceModel;
import com.google.android.material.snackbar.Snackbar;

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

public class FevouriteFragment extends Fragment {

    @BindView(R.id.recyclerview_fevourite_list)
    RecyclerView recyclerview_fevourite_list;

    @BindView(R.id.av_from_code)
    LottieAnimationView av_from_code;

    /**
     * Created only in setupRecyclerView, on the first page's code-200 reply; until then the action
     * callbacks and the retry footer do not exist.
     */
    private FevouriteProductListAdapter adapter;
    private ArrayList<FevouriteModel> favourites;
    private ProgressDialog2 progressDialog;

    /**
     * Holds a single layout animation; runLayoutAnimation uses entry 0.
     */
    int[] layoutAnimationIds = new int[]{R.anim.layout_animation_up_to_down};

    /**
     * Pages are 1-based: pageNo starts at firstPage, and comparing the two decides whether a reply
     * replaces the list or is appended.
     */
    private int firstPage = 1;
    private int pageNo = 1;
    /**
     * Taken from each code-200 reply; it is 0 until the first one arrives.
     */
    private int totalPages;
    /**
     * Set in loadMore and cleared only when a later page arrives with code 200; a failed page
     * keeps it set until the footer's retry brings the page.
     */
    private boolean isLoading = false;
    /**
     * Once set, the scroll listener's isLastPage() reports it for the rest of this fragment's
     * life.
     */
    private boolean isLastPage = false;
    private LinearLayoutManager layoutManager;
    /**
     * The latest reply body; the first page's body is also handed to the adapter in
     * setupRecyclerView.
     */
    private FevouriteResponceModel responseModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fevourite, container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Initialize loaderDialog
        progressDialog = ProgressDialog2.create(getContext());
        favourites = new ArrayList<>();
        // Without network no request is made, the grid stays unset and the empty animation is not
        // shown either.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadFavourites();
        }
    }


    /**
     * Setting the controller, then notifying and scheduling, makes the current items animate in on
     * the next layout pass.
     */
    private void runLayoutAnimation() {
        final Context context = getContext();
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, layoutAnimationIds[0]);

        recyclerview_fevourite_list.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recyclerview_fevourite_list.scheduleLayoutAnimation();
    }

    private void setupRecyclerView() {
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerview_fevourite_list.setLayoutManager(layoutManager);
        adapter = new FevouriteProductListAdapter(getContext(), favourites, responseModel);
        recyclerview_fevourite_list.setAdapter(adapter);
        runLayoutAnimation();

        recyclerview_fevourite_list.addOnScrollListener(new EndlessScrollListener(layoutManager) {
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
                // isLoading is raised before the request and reported through isLoading() to the
                // listener; pageNo is advanced here, not in loadFavourites, so a list showing page
                // 1 next asks for page 2.
                isLoading = true;
                pageNo += 1;
                loadFavourites();
            }
        });

        adapter.setListener(new FevouriteProductListAdapter.FavouriteActionListener() {
            @Override
            public void onAddToCart(int position) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // The product id is sent along with the item's cart_count as the quantity.
                    addToCart(favourites.get(position).getId(), favourites.get(position).getCart_count());
                }
            }

            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(getContext(), ProductDetailsActivity.class)
                        .putExtra("product_name", favourites.get(position).getName())
                        .putExtra("product_id", favourites.get(position).getId()));
            }

            @Override
            public void onFavouriteClick(int position) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // The position is kept so the reply can drop the same list entry.
                    removeFavourite(favourites.get(position).getId(), position);
                }
            }

            @Override
            public void onRetryLoadMore() {
                loadFavourites();
            }
        });
    }

    private void loadFavourites() {
        // Only the first page shows the blocking dialog; later pages rely on the adapter's footer.
        if (pageNo == firstPage) {
            progressDialog.show();
        }

        Map<String, String> headerMap = new HashMap<>();
        // Header name and value both come from string resources; every request in this fragment
        // sends the same pair.
        headerMap.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", AppPrefs.getString(getContext(), "USERID"));
        dataMap.put("page_no", String.valueOf(pageNo));
        Set<String> dataMapKeys = dataMap.keySet();
        for (String key : dataMapKeys) {
            AppLogger.debug("Map=" + "key" + key + "==" + dataMap.get(key));
        }

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getFavourites(headerMap, dataMap).enqueue(new Callback<FevouriteResponceModel>() {
            @Override
            public void onResponse(Call<FevouriteResponceModel> call, Response<FevouriteResponceModel> response) {
                // Stored in the field before anything else, so setupRecyclerView below passes this
                // reply to the adapter.
                responseModel = response.body();
                progressDialog.dismiss();
                // A screen the user has left has nothing to show the answer on.
                if (!isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        if (responseModel.getCode() == 200) {
                            av_from_code.setVisibility(View.GONE);
                            totalPages = response.body().getTotalPage();
                            if (pageNo == firstPage) {
                                // The first page replaces the list object, so setupRecyclerView
                                // must run after this assignment to build the adapter over it; the
                                // cast needs getData to return an ArrayList.
                                favourites = (ArrayList<FevouriteModel>) responseModel.getData();
                                setupRecyclerView();
                                // For page 1 the test reduces to totalPages greater than 1: with 3
                                // pages a load-more footer is shown, with 1 or 0 pages isLastPage
                                // is set at once.
                                if (pageNo <= totalPages && pageNo != totalPages) {
                                    adapter.showLoadMore();
                                } else {
                                    isLastPage = true;
                                }

                            } else {
                                // Later pages are appended, the footer is hidden and isLoading
                                // cleared; the footer comes back unless this page equals
                                // totalPages, e.g. page 2 of 3 shows it again, page 3 of 3 ends
                                // paging.
                                favourites.addAll(responseModel.getData());
                                adapter.notifyDataSetChanged();
                                adapter.hideLoadMore();
                                isLoading = false;
                                if (pageNo == totalPages) {
                                    isLastPage = true;
                                } else {
                                    adapter.showLoadMore();
                                }
                            }
                        } else if (isLoading) {
                            // A later page that failed is offered again behind the footer's retry.
                            adapter.showError(true, null);
                        } else {
                            // A non-200 code while no later page is loading means the first page:
                            // the looping empty-state animation is shown in place of the grid.
                            av_from_code.setVisibility(View.VISIBLE);
                            av_from_code.setAnimation("empty.json");
                            av_from_code.playAnimation();
                            av_from_code.loop(true);
                        }
                    } else {
                        if (!TextUtils.isEmpty(responseModel.getMessage())) {
                            showMessage(responseModel.getMessage());
                        }
                    }
                } catch (Exception e) {
                    AppLogger.error("Error" + e.getMessage());
                    showMessage(getString(R.string.technical_error));
                    // A failed later page shows the footer's retry as well; a first page that
                    // fails leaves only the message.
                    if (isLoading) adapter.showError(true, null);
                }
            }

            @Override
            public void onFailure(Call<FevouriteResponceModel> call, Throwable t) {
                progressDialog.dismiss();
                if (!isAdded()) return;
                showMessage(getString(R.string.error));
                if (isLoading) adapter.showError(true, null);
            }
        });
    }

    /**
     * Posts user, product and quantity to the cart endpoint behind the dialog; success shows the
     * server message and raises the cart count in the host activity.
     */
    private void addToCart(String productId, String quentity) {
        progressDialog.show();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> dataMap = new HashMap<>();

        dataMap.put("user_id", AppPrefs.getString(getContext(), "USERID"));
        dataMap.put("product_id", productId);
        dataMap.put("quantity", quentity);
        Set<String> dataMapKeys = dataMap.keySet();
        for (String key : dataMapKeys) {
            AppLogger.debug("Map=" + "key" + key + "==" + dataMap.get(key));
        }

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.addToCart(headerMap, dataMap).enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                CommanModel responseModel = response.body();
                progressDialog.dismiss();
                if (!isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        if (!TextUtils.isEmpty(responseModel.getMessage())) {
                            showToast(responseModel.getMessage());
                        }
                        ((MainActivity) getActivity()).incrementCartCount();
                    } else {
                        if (!TextUtils.isEmpty(responseModel.getMessage())) {
                            showMessage(responseModel.getMessage());
                        }
                    }
                } catch (Exception e) {
                    showMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                progressDialog.dismiss();
                if (!isAdded()) return;
                showMessage(getString(R.string.error));
            }
        });
    }

    /**
     * Removes a favourite on the server, then drops the entry at the captured position from the
     * list and refreshes the whole grid.
     */
    private void removeFavourite(String itemId, final int position) {
        progressDialog.show();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("user_id", AppPrefs.getString(getContext(), "USERID"));
        dataMap.put("product_id", itemId);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.removeFromFavourite(headerMap, dataMap).enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                CommanModel responseModel = response.body();
                progressDialog.dismiss();
                if (!isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        showToast(responseModel.getMessage());
                        // Removal is by the position captured at the click, applied to the list as
                        // it stands when the reply arrives.
                        favourites.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        showMessage(responseModel.getMessage());
                    }
                } catch (Exception e) {
                    showMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                progressDialog.dismiss();
                if (!isAdded()) return;
                showMessage(getString(R.string.error));
            }
        });
    }

    /**
     * Empty or null messages are dropped, so a reply without a message shows nothing.
     */
    private void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showSnackbar(message);
        }
    }

    private void showSnackbar(String message) {
        // Attaches the snackbar to the activity's content view; it needs getActivity() to be
        // non-null, which the callers' isAdded checks provide.
        View view = getActivity().findViewById(android.R.id.content);
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }

    private void showToast(String message) {
        AppPrefs.showToast(getContext(), message);
    }
}

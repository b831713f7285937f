/*
 * Fetches the offer list when the view is created and the network is up, and shows it as a
 * vertical list whose rows open OfferActivity for the offer's category. The offer request runs
 * under the progress dialog, and its successful response builds the adapter in setupOfferList. The
 * add-to-cart and favourite requests send the same authorization header and user parameters as the
 * product grid. onActivityResult replays one of them after a login, taking the product from
 * productList at selectedPosition.
 */
package com.evretix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.activity.CartListActivity;
import com.evretix.activity.MainActivity;
import com.evretix.activity.OfferActivity;
import com.evretix.adapter.OfferAdapter;
import com.evretix.model.CommanModel;
import com.evretix.model.offer.OfferModel;
import com.evretix.model.offer.OfferResponceModel;
import com.evretix.model.productlist.ProductListModel;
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
import utils.NetworkUtils;
import utils.ProgressDialog2;

/**
 * addToCart casts the host activity to MainActivity to raise the cart count.
 */
public class OfferFragment extends Fragment {


    @BindView(R.id.recyclerview_offer)
    RecyclerView recyclerview_offer;
    @BindView(R.id.recyclerview_product)
    RecyclerView recyclerview_product;

    /**
     * Filled from the offer response, and indexed by the clicked row in the offer listener.
     */
    private ArrayList<OfferModel> offerList;
    private int pageSize = 1;
    private ArrayList<ProductListModel> productList;
    private ProgressDialog2 progressDialog;

    /**
     * Row index that onActivityResult uses to pick the product whose action waited for a login.
     */
    private int selectedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_offer, container, false);

        ButterKnife.bind(this, rootView);
        // Binding comes first because the offer response ends in setupOfferList, which uses the
        // bound RecyclerView.
        initView();

        return rootView;
    }

    private void loadOffers() {
        // Unlike the cart and favourite calls, getOffers carries no authorization header and no
        // parameters.
        progressDialog.show();
        ApiClient.getClient()
                .create(ApiService.class)
                .getOffers()
                .enqueue(new Callback<OfferResponceModel>() {
                    @Override
                    public void onResponse(Call<OfferResponceModel> call, Response<OfferResponceModel> response) {
                        OfferResponceModel model = response.body();
                        // The dialog closes before the isAdded check, so it does not outlive a
                        // detached fragment.
                        progressDialog.dismiss();
                        if (!isAdded()) return;
                        try {
                            if (response.isSuccessful()) {
                                // The cast requires getData to return an ArrayList. Any other
                                // type, or a missing body, is caught below as a technical error.
                                offerList = (ArrayList<OfferModel>) model.getData();
                                setupOfferList();
                            } else {

                                // An unsuccessful reply shows the server's message without
                                // checking that it is non-empty.
                                showError(model.getMessage());
                            }

                        } catch (Exception e) {
                            showError(getString(R.string.technical_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<OfferResponceModel> call, Throwable throwable) {
                        progressDialog.dismiss();
                        if (!isAdded()) return;
                        showError(getString(R.string.error));
                    }
                });
    }

    private void initView() {
        offerList = new ArrayList<>();
        productList = new ArrayList<>();
        progressDialog = ProgressDialog2.create(getContext());
        // Without a network no request is made and the offer list stays empty.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadOffers();
        }
    }

    private void setupOfferList() {
        recyclerview_offer.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview_offer.setNestedScrollingEnabled(false);
        OfferAdapter adapter = new OfferAdapter(getContext(), offerList);
        recyclerview_offer.setAdapter(adapter);

        adapter.setListener(new OfferAdapter.OfferClickListener() {
            @Override
            public void onOfferClick(int postion) {
                // OfferActivity receives the offer's category id, offer value and name, all read
                // from offerList at the clicked position.
                startActivity(new Intent(getContext(), OfferActivity.class)
                        .putExtra("category_id", offerList.get(postion).getCategoryId())
                        .putExtra("offer_value", offerList.get(postion).getOfferValue())
                        .putExtra("category_name", offerList.get(postion).getName()));
            }
        });
    }

    /**
     * Adds one unit of the product to the cart for the stored user, and isBuy opens the cart after
     * a success that carries a message.
     */
    private void addToCart(String product_id, String cart_count, final boolean isBuy) {
        progressDialog.show();

        Map<String, String> mapAuthorization = new HashMap<>();
        mapAuthorization.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppPrefs.getString(getContext(), "USERID"));
        map.put("product_id", product_id);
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
                        try {
                            if (response.isSuccessful()) {
                                // Success needs both an HTTP success and code 200 in the body
                                // before the cart count rises and the message shows.
                                if (responseModel.getCode() == 200) {
                                    ((MainActivity) getActivity()).incrementCartCount();
                                    if (!TextUtils.isEmpty(responseModel.getMessage())) {
                                        showMessage(responseModel.getMessage());
                                        // The cart screen opens only when the success message is
                                        // non-empty, because this test sits inside the message
                                        // check.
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
                            // Any exception while reading the reply, such as a missing body, is
                            // shown as a generic technical error.
                            showError(getString(R.string.technical_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<CommanModel> call, Throwable throwable) {
                        progressDialog.dismiss();
                        showError(getString(R.string.error));
                    }
                });
    }

    /**
     * Marks the product as a favourite on the server and shows the reply whether or not the
     * request succeeded.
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
                        showError(getString(R.string.error));
                    }
                });
    }

    /**
     * Every failure path comes here, so AppPrefs.handleError receives each message before the
     * snackbar shows it.
     */
    private void showError(String message) {
        AppPrefs.handleError(getContext(), message);
        showSnackbar(message);
    }

    private void showSnackbar(String message) {
        // The snackbar attaches to the activity's content view and is skipped if that view is
        // missing.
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
        // Only RESULT_OK resumes an action. Request code 123 means add to cart, 456 means
        // addToWishlist, and 789 means buy now.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            // The resumed action takes its product from productList at selectedPosition, and it
            // still needs a network.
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
        }
    }


}

/*
 * Loads the category list from the API once the view is created and shows it as a two-column grid;
 * tapping a category opens SubCategoryFragment with that category's id and name. initViews checks
 * the network and starts loadCategories, whose callback hands the list to showCategories. The
 * click handler reads from the same categories field.
 */
package com.evretix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.adapter.CategoryAdapter;
import com.evretix.model.category.CategoryModel;
import com.evretix.model.category.CategoryResponceModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import api.ApiClient;
import api.ApiService;

import utils.NetworkUtils;
import utils.ProgressDialog2;
import utils.AppPrefs;

public class CategoriesFragment extends Fragment {

    @BindView(R.id.recyclerview_category)
    RecyclerView recyclerview_category;

    private ProgressDialog2 progressDialog;
    /**
     * Starts empty and is replaced by the server list; the click handler indexes it, so it must
     * stay the list the adapter shows.
     */
    private ArrayList<CategoryModel> categories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        ButterKnife.bind(this, view);

        initViews(view);
        return view;
    }

    private void initViews(View view) {
        categories = new ArrayList<>();
        // Initialize loaderDialog
        progressDialog = ProgressDialog2.create(getContext());

        // With no network nothing is requested and the grid stays empty, with no message.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadCategories();
        }
    }

    private void loadCategories() {
        progressDialog.show();
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getCategories().enqueue(new Callback<CategoryResponceModel>() {
            @Override
            public void onResponse(Call<CategoryResponceModel> call, Response<CategoryResponceModel> response) {
                CategoryResponceModel responseModel = response.body();
                // The dialog is dismissed before the isAdded check so it never stays up, while a
                // detached fragment shows nothing, since getString and the toast need its context.
                progressDialog.dismiss();
                if (!isAdded()) return;
                try {
                    if (response.isSuccessful()) {
                        // The cast needs getData to return an ArrayList; any exception in either
                        // branch, including a null body, lands in the catch and shows the
                        // technical-error text.
                        categories = (ArrayList<CategoryModel>) responseModel.getData();
                        showCategories();
                    } else {
                        showMessage(responseModel.getMessage());
                    }
                } catch (Exception e) {
                    showMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<CategoryResponceModel> call, Throwable t) {
                progressDialog.dismiss();
                if (!isAdded()) return;
                showMessage(getString(R.string.error));
            }
        });
    }

    private void showCategories() {
        recyclerview_category.setLayoutManager(new GridLayoutManager(getContext(), 2));
        CategoryAdapter categoryAdapter = new CategoryAdapter(this, categories);
        recyclerview_category.setAdapter(categoryAdapter);
        categoryAdapter.setCategoryClickListener(new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                Bundle data = new Bundle();
                // The position is the adapter position, so it indexes the same list that was
                // passed to CategoryAdapter.
                data.putString("category_id", categories.get(position).getId());
                data.putString("category_name", categories.get(position).getName());
                SubCategoryFragment fragment = new SubCategoryFragment();
                fragment.setArguments(data);
                replaceFragment(fragment);
            }
        });
    }

    public void replaceFragment(Fragment someFragment) {
        // Adds rather than replaces and records a back-stack entry, so this grid stays underneath
        // and Back returns to it.
        getParentFragmentManager().beginTransaction()
                .add(R.id.fragment_container, someFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void showMessage(String message) {
        AppPrefs.showToast(getContext(), message);
    }
}

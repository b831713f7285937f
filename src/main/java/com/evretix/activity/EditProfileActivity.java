/*
 * Shows the signed-in user's profile in a form, lets the user pick a state from a server list, and
 * posts the edited values back. onCreate binds the views and then starts two independent requests,
 * one for the profile and one for the state list. Their replies can arrive in either order, so
 * both fillProfileFields and the states callback set the spinner to the saved state. The shared
 * fields user, stateNames and states connect the two callbacks. saveProfile reads the form
 * together with selectedStateName and closes the screen once the server accepts the update.
 */
package com.evretix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.model.CommanModel;
import com.evretix.model.StateModel;
import com.evretix.model.StateResponceModel;
import com.evretix.model.usermodel.UserModel;
import com.evretix.model.usermodel.UserResponceModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.AppLogger;
import utils.AppPrefs;
import utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The inherited members progressDialog, apiService, showErrorMessage and showSnackbar are used by
 * every request below.
 */
public class EditProfileActivity extends BaseActivity {

    /**
     * These annotated fields are null until ButterKnife.bind runs in onCreate, which has to happen
     * after setContentView.
     */
    @BindView(R.id.edt_full_name)
    TextInputEditText edt_full_name;

    @BindView(R.id.edt_mobile)
    TextInputEditText edt_mobile;

    @BindView(R.id.edt_mobile_alternative)
    TextInputEditText edt_mobile_alternative;


    @BindView(R.id.edt_email)
    TextInputEditText edt_email;

    @BindView(R.id.edt_address)
    TextInputEditText edt_address;

    @BindView(R.id.edt_landmark)
    TextInputEditText edt_landmark;

    @BindView(R.id.edt_city)
    TextInputEditText edt_city;

    @BindView(R.id.edt_pincode)
    TextInputEditText edt_pincode;

    @BindView(R.id.edt_country)
    TextInputEditText edt_country;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.btn_save_profile)
    RelativeLayout btn_save_profile;
    /**
     * Replaced by the server copy when the profile reply arrives; until then it holds the empty
     * model created in onCreate.
     */
    private UserModel user;
    /**
     * Spinner labels: index 0 is the placeholder and each later entry is a state name in server
     * order.
     */
    private ArrayList<String> stateNames;
    /**
     * Server state records, used to turn a picked name back into its id.
     */
    private ArrayList<StateModel> states;
    private ArrayAdapter stateAdapter;
    /**
     * Sent as the state on save; it stays the empty string when there is no saved state and the
     * user picks none.
     */
    private String selectedStateName = "";
    private String selectedStateId;

    /**
     * On HTTP 200 with code 200, builds the spinner from the state list. Any other code in a
     * successful reply leaves the spinner empty with no message.
     */
    private void loadStates() {
        progressDialog.show();
        apiService.getStates().enqueue(new Callback<StateResponceModel>() {

            @Override
            public void onFailure(Call<StateResponceModel> call, Throwable throwable) {
                progressDialog.dismiss();
                showErrorMessage(getResources().getString(R.string.error));
            }

            @Override
            public void onResponse(Call<StateResponceModel> call, Response<StateResponceModel> response) {
                // body() is null for error replies, which is why it is only read inside the
                // isSuccessful branch.
                StateResponceModel stateResponse = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (stateResponse.getCode() == 200) {
                            // With states A, B and C the labels become [Select State, A, B, C], so
                            // state B (index 1 in states) sits at spinner position 2.
                            stateNames.add(0, "Select State");
                            // If getData returns a list that is not an ArrayList, this cast
                            // throws, and the catch below shows the technical error.
                            states = (ArrayList<StateModel>) stateResponse.getData();
                            AppLogger.debug("STATE" + states.size());
                            for (int i = 0; i < states.size(); i++) {
                                stateNames.add(states.get(i).getName());
                            }
                            stateAdapter = new ArrayAdapter<String>(EditProfileActivity.this, android.R.layout.simple_spinner_item, stateNames);
                            stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(stateAdapter);
                            // Opens on the saved state when the profile came first.
                            spinner.setSelection(Math.max(0, stateNames.indexOf(user.getState())));
                            // The listener is attached after the initial setSelection call above.
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                                    // Positions are offset by the placeholder, so the id is found
                                    // by a case-insensitive name match instead. The placeholder
                                    // leaves selectedStateName and selectedStateId as they were.
                                    if (position == 0) return;
                                    selectedStateName = adapterView.getItemAtPosition(position).toString();

                                    // The first case-insensitive name match gives the id. If
                                    // nothing matches, selectedStateId keeps its earlier value.
                                    for (int i = 0; i < states.size(); i++) {
                                        if (selectedStateName.equalsIgnoreCase(states.get(i).getName())) {
                                            selectedStateId = states.get(i).getId();
                                            break;
                                        }
                                    }


                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });


                        }
                    } else {
                        // Error replies are parsed as CommanModel to show the server's message; an
                        // unreadable body throws and ends in the catch below.
                        showErrorMessage(new Gson().fromJson(response.errorBody().string(), CommanModel.class).getMessage());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppLogger.error("Error" + ex.getMessage());
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });

    }


    /**
     * Posts the form to updateProfile. Only the name, email and alternative mobile are trimmed,
     * and the other text fields are sent exactly as typed.
     */
    private void saveProfile() {
        progressDialog.show();
        final Map<String, String> header = new HashMap<>();
        // Both the header name and its value come from string resources, and loadUserProfile
        // builds the same header.
        header.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> param = new HashMap<>();
        // The user id comes from preferences under the key USERID, the same key loadUserProfile
        // reads.
        param.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        param.put("fullname", edt_full_name.getText().toString().trim());
        param.put("email", edt_email.getText().toString().trim());
        param.put("cmobile_secondary", edt_mobile_alternative.getText().toString().trim());
        param.put("address", edt_address.getText().toString());
        param.put("zipcode", edt_pincode.getText().toString());
        // This is the picked name, or the saved one that fillProfileFields copied in. The primary
        // mobile is never sent, which matches that field being locked once the server has a value
        // for it.
        param.put("state", selectedStateName);
        param.put("country", edt_country.getText().toString());
        param.put("landmark_1", edt_landmark.getText().toString());
        param.put("city", edt_city.getText().toString());

        // Logs every key and value at debug level, including the email address and phone number.
        for (String key : param.keySet()) {
            AppLogger.debug("Map=key" + key + "==" + param.get(key));
        }

        apiService.updateProfile(header, param).enqueue(new Callback<CommanModel>() {
            @Override
            public void onFailure(Call<CommanModel> call, Throwable throwable) {
                progressDialog.dismiss();
                AppLogger.error("Error" + throwable.getMessage());
                showErrorMessage(getString(R.string.error));
            }

            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                progressDialog.dismiss();
                CommanModel updateResponse = response.body();
                try {

                    if (response.isSuccessful()) {
                        // On success the message is shown and the activity closes at once. A null
                        // body throws, and the catch shows the technical error instead.
                        showSnackbar(updateResponse.getMessage());
                        finish();
                    } else {
                        showErrorMessage(new Gson().fromJson(response.errorBody().string(), CommanModel.class).getMessage());
                    }

                } catch (Exception ex) {
                    // The exception is dropped here; only the generic message reaches the user.
                    ex.getMessage();
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });


    }

    /**
     * Fetches the profile for the stored user id and hands it to fillProfileFields through the
     * user field.
     */
    private void loadUserProfile() {
        progressDialog.show();
        final Map<String, String> header = new HashMap<>();
        header.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> param = new HashMap<>();
        param.put("user_id", AppPrefs.getString(this, "USERID"));
        for (String key : param.keySet()) {
            AppLogger.debug("Map=key" + key + ":" + param.get(key));
        }
        apiService.getUserDetails(header, param).enqueue(new Callback<UserResponceModel>() {
            @Override
            public void onFailure(Call<UserResponceModel> call, Throwable throwable) {
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
                AppLogger.error("Error" + throwable.getMessage());
            }

            @Override
            public void onResponse(Call<UserResponceModel> call, Response<UserResponceModel> response) {
                UserResponceModel userResponceModel = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // A null data field makes fillProfileFields throw, which lands in the
                        // catch and shows the technical error.
                        user = userResponceModel.getData();
                        fillProfileFields();
                    } else {
                        showErrorMessage(new Gson().fromJson(response.errorBody().string(), CommanModel.class).getMessage());
                    }

                } catch (Exception ex) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });


    }

    /**
     * Copies each non-empty profile value into its field. Empty values leave the field as it is,
     * so nothing the user has typed is overwritten with blanks.
     */
    private void fillProfileFields() {

        if (!TextUtils.isEmpty(user.getFullname())) {
            edt_full_name.setText(user.getFullname());
        }
        if (!TextUtils.isEmpty(user.getCmobile())) {
            edt_mobile.setText(user.getCmobile());
            // A mobile number already on file becomes read-only; when the server has none, the
            // field stays editable.
            edt_mobile.setEnabled(false);
        }
        if (!TextUtils.isEmpty(user.getCmobileSecondary())) {
            edt_mobile_alternative.setText(user.getCmobileSecondary());
        }
        if (!TextUtils.isEmpty(user.getEmail())) {
            edt_email.setText(user.getEmail());
        }
        if (!TextUtils.isEmpty(user.getAddress1())) {
            edt_address.setText(user.getAddress1());
        }
        if (!TextUtils.isEmpty(user.getLandmark1())) {
            edt_landmark.setText(user.getLandmark1());
        }
        if (!TextUtils.isEmpty(user.getCity())) {
            edt_city.setText(user.getCity());
        }
        if (!TextUtils.isEmpty(user.getZipcode())) {
            edt_pincode.setText(user.getZipcode());
        }
        if (!TextUtils.isEmpty(user.getCountry())) {
            edt_country.setText(user.getCountry());
        }
        // The saved state is sent until another state is picked.
        if (!TextUtils.isEmpty(user.getState())) {
            selectedStateName = user.getState();
        }
        // Opens on the saved state when the states came first; setAdapter resets it otherwise.
        spinner.setSelection(Math.max(0, stateNames.indexOf(user.getState())));
    }

    /**
     * Sets up the screen, then starts both loads; the save button works only once the views are
     * bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        // Gives loadStates a model to read if the state list arrives before the profile. A state
        // that is not in the list makes indexOf return -1, and Math.max turns that into the
        // placeholder position 0.
        user = new UserModel();


        getSupportActionBar().setTitle("Edit Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Both lists must exist before loadStates runs, because its callback adds to stateNames.
        stateNames = new ArrayList<>();
        states = new ArrayList<>();

        // Without a network connection neither request starts and no message is shown, so the form
        // stays empty.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadUserProfile();
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadStates();
        }

        btn_save_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check runs on each tap, and nothing at all happens while offline.
                if (NetworkUtils.isNetworkAvailable(EditProfileActivity.this))
                    saveProfile();
            }
        });
    }

    /**
     * The action bar's up arrow, enabled in onCreate, closes the screen without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

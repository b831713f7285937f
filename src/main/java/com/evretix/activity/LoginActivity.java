/*
 * Checks that the mobile and password are filled and a network is up, then posts them to the login
 * endpoint. On success, saveUser stores the returned profile in AppPrefs. The screen then either
 * hands RESULT_OK back to a caller that started it for a result, or opens MainActivity. A failure
 * leaves the screen open with a message. SearchActivity waits for that RESULT_OK to replay the
 * action that needed a login.
 */
package com.evretix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.model.CommanModel;
import com.evretix.model.usermodel.UserModel;
import com.evretix.model.usermodel.UserResponceModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import utils.AppPrefs;
import utils.NetworkUtils;

/**
 * Logs in with mobile and password, stores the user in AppPrefs and returns RESULT_OK to the
 * caller; started with no caller (after logout) it opens MainActivity.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.edt_mobile)
    TextInputEditText edt_mobile;
    @BindView(R.id.edt_password)
    TextInputEditText edt_password;
    @BindView(R.id.btn_login)
    RelativeLayout btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Login");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mobile is trimmed, but the password is taken exactly as typed, so spaces
                // count.
                if (TextUtils.isEmpty(edt_mobile.getText().toString().trim())) {
                    showErrorMessage("Enter mobile number");
                } else if (TextUtils.isEmpty(edt_password.getText().toString())) {
                    showErrorMessage("Enter password");
                } else if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                    login();
                }
            }
        });
    }

    private void login() {
        progressDialog.show();
        Map<String, String> header = new HashMap<>();
        header.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> param = new HashMap<>();
        param.put("mobile", edt_mobile.getText().toString().trim());
        param.put("password", edt_password.getText().toString());

        apiService.login(header, param).enqueue(new Callback<UserResponceModel>() {
            @Override
            public void onFailure(Call<UserResponceModel> call, Throwable throwable) {
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
            }

            @Override
            public void onResponse(Call<UserResponceModel> call, Response<UserResponceModel> response) {
                // The dialog closes before the body is read, so an exception below never leaves it
                // showing.
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        // A success whose body or data is null throws here, ending in the
                        // technical-error message without saving anything.
                        saveUser(response.body().getData());
                        // getCallingActivity is non-null only when this screen was started with
                        // startActivityForResult, so a plain start goes on to MainActivity.
                        if (getCallingActivity() != null) {
                            setResult(RESULT_OK);
                        } else {
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        }
                        // finish runs in both branches, so a successful login never leaves this
                        // screen in the back stack.
                        finish();
                    } else {
                        // A refused login comes back as HTTP 400 with its message in the error body.
                        showErrorMessage(new Gson().fromJson(response.errorBody().string(), CommanModel.class).getMessage());
                    }
                } catch (Exception e) {
                    // Reached on a null body, a null error body, or an error body that does not
                    // parse as CommanModel.
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });
    }

    /**
     * Writes the keys that MainActivity's profile refresh writes, plus ISLOGIN and USERID.
     */
    private void saveUser(UserModel user) {
        AppPrefs.putString(getApplicationContext(), "USERID", user.getId());
        AppPrefs.putString(getApplicationContext(), "USERNAME", user.getFullname());
        AppPrefs.putString(getApplicationContext(), "USERMOBILE", user.getUsername());
        AppPrefs.putString(getApplicationContext(), "USERTYPE", user.getUserType());
        AppPrefs.putString(getApplicationContext(), "USEREMAIL", user.getEmail());
        AppPrefs.putString(getApplicationContext(), "ADDRESSTYPE", user.getAddressType());
        AppPrefs.putString(getApplicationContext(), "COUNTRY", user.getCountry());
        AppPrefs.putString(getApplicationContext(), "SECOUNDMOBILE", user.getCmobileSecondary());
        AppPrefs.putString(getApplicationContext(), "PINCODE", user.getZipcode());
        AppPrefs.putString(getApplicationContext(), "ADDRESS", user.getAddress1());
        AppPrefs.putString(getApplicationContext(), "USERDISCOUNT", user.getUserDiscount());
        // ISLOGIN is set last. SearchActivity checks it before cart and favourite actions.
        AppPrefs.putBoolean(getApplicationContext(), "ISLOGIN", true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closing with the up arrow sets no result, so a waiting caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

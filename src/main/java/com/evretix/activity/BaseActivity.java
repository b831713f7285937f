/*
 * Gives each screen its ApiService and its loading dialog, both created in onCreate, plus toast
 * and snackbar helpers for messages.
 */
package com.evretix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evretix.R;
import com.google.android.material.snackbar.Snackbar;

import api.ApiClient;
import api.ApiService;
import utils.ProgressDialog2;

/**
 * Base of every screen: the API service, the loading dialog and the message
 * helpers. An empty error message shows the generic error text; an empty info message shows nothing.
 */
public class BaseActivity extends AppCompatActivity {
    protected ApiService apiService;
    protected ProgressDialog2 progressDialog;

    /**
     * Subclasses must call super.onCreate before using apiService or progressDialog, because both
     * stay null until this runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each screen creates its own service proxy, but all of them share the one Retrofit from
        // ApiClient.
        apiService = ApiClient.getClient().create(ApiService.class);
        progressDialog = ProgressDialog2.create(this);
    }

    public void showErrorMessage(String message) {
        Toast.makeText(this, TextUtils.isEmpty(message) ? getString(R.string.error) : message, Toast.LENGTH_LONG).show();
    }

    public void showInfoMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The snackbar attaches to the window's content view and stays for the long duration.
     */
    public void showSnackbar(String message) {
        if (!TextUtils.isEmpty(message)) {
            Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
        }
    }
}

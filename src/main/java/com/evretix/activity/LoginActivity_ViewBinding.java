/*
 * Binds LoginActivity's three view fields by id when ButterKnife.bind runs in onCreate. A missing
 * view or a wrong type makes findRequiredViewAsType throw, naming the field in its message.
 */
package com.evretix.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evretix.R;
import com.google.android.material.textfield.TextInputEditText;

public class LoginActivity_ViewBinding implements Unbinder {

    public LoginActivity_ViewBinding(LoginActivity activity, View view) {
        activity.edt_mobile = Utils.findRequiredViewAsType(view, R.id.edt_mobile, "field 'edt_mobile'", TextInputEditText.class);
        activity.edt_password = Utils.findRequiredViewAsType(view, R.id.edt_password, "field 'edt_password'", TextInputEditText.class);
        activity.btn_login = Utils.findRequiredViewAsType(view, R.id.btn_login, "field 'btn_login'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}

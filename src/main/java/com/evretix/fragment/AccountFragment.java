/*
 * Shows the signed-in user's name and mobile number from AppPrefs and turns each row of the
 * account screen into an action: web pages, profile editing, logout, or the favourites screen.
 * onCreateView binds the layout, then setupViews fills the header and wires one shared click
 * handler. onResume refills the header so values changed elsewhere appear on return. The ISLOGIN
 * flag decides whether the details block and the logout row show.
 */
package com.evretix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.activity.EditProfileActivity;
import com.evretix.activity.LoginActivity;

import utils.AppPrefs;

public class AccountFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned by AccountFragment_ViewBinding when ButterKnife.bind runs in onCreateView; every
     * bound field here is null until then.
     */
    @BindView(R.id.txt_user_name)
    TextView txt_user_name;
    @BindView(R.id.txt_mobile_number)
    TextView txt_mobile_number;
    @BindView(R.id.img_edit_profile)
    ImageView img_edit_profile;
    @BindView(R.id.relative_my_order)
    RelativeLayout relative_my_order;

    @BindView(R.id.relative_fevouritelist)
    RelativeLayout relative_fevouritelist;

    @BindView(R.id.relative_privacy_police)
    RelativeLayout relative_privacy_police;
    @BindView(R.id.relative_tearm_condiction)
    RelativeLayout relative_tearm_condiction;
    @BindView(R.id.relative_refund_cancellation)
    RelativeLayout relative_refund_cancellation;
    @BindView(R.id.relative_contact_us)
    RelativeLayout relative_contact_us;
    @BindView(R.id.relative_logout)
    RelativeLayout relative_logout;
    @BindView(R.id.relative_details)
    RelativeLayout relative_details;

    /**
     * Request code that ties the login started from the favourites row to the check in
     * onActivityResult; any other code is ignored there.
     */
    private static final int LOGIN_FOR_FAVOURITES = 123;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // Binding has to happen before setupViews, which reads and wires the bound views.
        ButterKnife.bind(this, view);

        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        if (AppPrefs.getBoolean(getContext(), "ISLOGIN")) {
            txt_user_name.setText(AppPrefs.getString(getContext(), "USERNAME"));
            txt_mobile_number.setText(AppPrefs.getString(getContext(), "USERMOBILE"));
            // The name is set fresh first, then a USERTYPE of "1" (any case) appends the suffix,
            // so a stored name N shows as "N (Reseller)".
            if (AppPrefs.getString(getContext(), "USERTYPE").equalsIgnoreCase("1"))
                txt_user_name.setText(txt_user_name.getText().toString() + " (Reseller)");
            relative_details.setVisibility(View.VISIBLE);
            relative_logout.setVisibility(View.VISIBLE);
        } else {
            relative_details.setVisibility(View.GONE);
            relative_logout.setVisibility(View.GONE);
        }
        // Both rows get the shared listener but are hidden right after, so their branches in
        // onClick are reached only if something makes them visible again.
        relative_my_order.setOnClickListener(this);
        relative_my_order.setVisibility(View.GONE);
        relative_fevouritelist.setVisibility(View.GONE);
        relative_fevouritelist.setOnClickListener(this);
        relative_privacy_police.setOnClickListener(this);
        relative_tearm_condiction.setOnClickListener(this);
        relative_refund_cancellation.setOnClickListener(this);
        relative_contact_us.setOnClickListener(this);
        relative_logout.setOnClickListener(this);
        img_edit_profile.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the header logic of setupViews so a name or number changed in
        // EditProfileActivity, or a login done meanwhile, shows on return; since the name is reset
        // before the suffix, repeated resumes never stack " (Reseller)".
        if (AppPrefs.getBoolean(getContext(), "ISLOGIN")) {
            txt_user_name.setText(AppPrefs.getString(getContext(), "USERNAME"));
            txt_mobile_number.setText(AppPrefs.getString(getContext(), "USERMOBILE"));
            if (AppPrefs.getString(getContext(), "USERTYPE").equalsIgnoreCase("1"))
                txt_user_name.setText(txt_user_name.getText().toString() + " (Reseller)");
            relative_details.setVisibility(View.VISIBLE);
            relative_logout.setVisibility(View.VISIBLE);
        } else {
            relative_details.setVisibility(View.GONE);
            relative_logout.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the fragment in R.id.fragment_container with a fade and adds no back-stack entry, so
     * Back does not return to this screen.
     */
    public void replaceFragment(Fragment someFragment) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.fragment_container, someFragment);
        // Allowing state loss lets this run from onActivityResult after the state is saved without
        // throwing, though the swap may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login started with LOGIN_FOR_FAVOURITES leads on to the favourites
        // screen; cancelling login leaves this screen as it is.
        if (requestCode == LOGIN_FOR_FAVOURITES && resultCode == Activity.RESULT_OK) {
            replaceFragment(new FevouriteFragment());
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null for the branches that act by themselves (favourites, the order row), so only
        // the web, logout and edit-profile branches reach startActivity below.
        Intent intent = null;
        if (v == relative_my_order) {
            // no action
        } else if (v == relative_fevouritelist) {
            if (AppPrefs.getBoolean(getContext(), "ISLOGIN")) {
                replaceFragment(new FevouriteFragment());
            } else {
                startActivityForResult(new Intent(getContext(), LoginActivity.class), LOGIN_FOR_FAVOURITES);
            }
        } else if (v == relative_privacy_police) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.store.example/privacy"));
        } else if (v == relative_tearm_condiction) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.store.example/terms-condition"));
        } else if (v == relative_refund_cancellation) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.store.example/shipping"));
        } else if (v == relative_contact_us) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.store.example/contact"));
        } else if (v == relative_logout) {
            // Preferences are cleared before the login screen starts, and NEW_TASK with CLEAR_TASK
            // drops the existing task so Back cannot return to signed-in screens.
            AppPrefs.clear(getContext());
            intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }else if (v == img_edit_profile) {
            intent = new Intent(getContext(), EditProfileActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}

/*
 * Hosts the app's main screen: a toolbar, a bottom navigation bar whose positions 0 to 4 each swap
 * the fragment container through replaceFragment, and a cart badge in the toolbar menu. Every tab
 * handler, back-press path and login result sets the toolbar title, logo and search bar together,
 * then calls invalidateOptionsMenu so onCreateOptionsMenu rebuilds the menu and redraws the badge
 * from cartCount. The orders tab, cart and favourites are gated on the "ISLOGIN" preference. When
 * it is false they start LoginActivity for a result, and onActivityResult finishes the action by
 * request code. onResume refreshes the stored user profile from the API and reloads cartCount from
 * the "cart_count" preference.
 */
package com.evretix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.evretix.R;
import com.evretix.fragment.AccountFragment;
import com.evretix.fragment.CategoriesFragment;
import com.evretix.fragment.FevouriteFragment;
import com.evretix.fragment.HomeFragment;
import com.evretix.fragment.OfferFragment;
import com.evretix.fragment.OrderFragment;
import com.evretix.model.usermodel.UserResponceModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import utils.AppLogger;
import utils.AppPrefs;
import utils.NetworkUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    /**
     * Set false by the Home tab and true by tabs 1 to 4.
     */
    private boolean isSecondaryTab;

    private AHBottomNavigation bottomNavigation;
    private AHBottomNavigationAdapter navigationHelper;
    /**
     * Colour array from resources, handed to the adapter when it sets up the tabs.
     */
    private int[] tabColors;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.img_logo)
    ImageView img_logo;
    @BindView(R.id.linear_search)
    LinearLayout linear_search;
    @BindView(R.id.search_view)
    TextView search_view;

    /**
     * Created here, then replaced by a fresh dialog on each showExitDialog call.
     */
    private Dialog exitDialog;

    /**
     * onResume overwrites this from the "cart_count" preference, and incrementCartCount writes it
     * back there.
     */
    private int cartCount = 10;
    /**
     * Reassigned each time onCreateOptionsMenu inflates the menu. It is null until then, which
     * updateCartBadge checks.
     */
    private TextView cartBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        exitDialog = new Dialog(MainActivity.this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        bottomNavigation = findViewById(R.id.bottom_navigation);

        tabColors = getApplicationContext().getResources().getIntArray(R.array.tab_colors);
        // The tab items come from this menu resource, so its item order fixes the meaning of each
        // position in the listener below.
        navigationHelper = new AHBottomNavigationAdapter(this, R.menu.bootam_navigation);
        navigationHelper.setupWithBottomNavigation(bottomNavigation, tabColors);

        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setTranslucentNavigationEnabled(true);

        //For color change
        bottomNavigation.setAccentColor(Color.parseColor("#0D3D6E"));
        bottomNavigation.setInactiveColor(Color.parseColor("#747474"));

        linear_search.setOnClickListener(this);
        search_view.setOnClickListener(this);

        // Each branch sets the same toolbar elements so the toolbar matches the new fragment. Only
        // position 0 shows the logo and search bar and sets the title to app_name, and
        // onBackPressed relies on that title to recognise Home.
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                Log.d("Position", "++" + position);
                if (position == 0) {
                    linear_search.setVisibility(View.VISIBLE);
                    img_logo.setVisibility(View.VISIBLE);
                    txt_title.setVisibility(View.GONE);
                    txt_title.setText(getResources().getString(R.string.app_name));
                    isSecondaryTab = false;
                    invalidateOptionsMenu();
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    replaceFragment(new HomeFragment());
                } else if (position == 1) {
                    linear_search.setVisibility(View.GONE);
                    img_logo.setVisibility(View.GONE);
                    txt_title.setVisibility(View.VISIBLE);
                    txt_title.setText("Collection");

                    isSecondaryTab = true;
                    invalidateOptionsMenu();
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));

                    replaceFragment(new CategoriesFragment());
                } else if (position == 2) {

                    linear_search.setVisibility(View.GONE);
                    img_logo.setVisibility(View.GONE);
                    txt_title.setVisibility(View.VISIBLE);
                    txt_title.setText("Offer Zone");

                    isSecondaryTab = true;
                    invalidateOptionsMenu();
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));

                    replaceFragment(new OfferFragment());
                } else if (position == 3) {

                    // When not logged in, the login screen opens with request 456 and the handler
                    // returns before the fragment is replaced. onActivityResult opens the orders
                    // screen only if login returns RESULT_OK.
                    if (!AppPrefs.getBoolean(getApplicationContext(), "ISLOGIN")) {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 456);
                        return true;
                    }
                    linear_search.setVisibility(View.GONE);
                    img_logo.setVisibility(View.GONE);
                    txt_title.setVisibility(View.VISIBLE);
                    txt_title.setText("My Order");

                    isSecondaryTab = true;
                    invalidateOptionsMenu();
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));

                    replaceFragment(new OrderFragment());
                } else if (position == 4) {

                    linear_search.setVisibility(View.GONE);
                    img_logo.setVisibility(View.GONE);
                    txt_title.setVisibility(View.VISIBLE);
                    txt_title.setText("My Account");

                    isSecondaryTab = true;
                    invalidateOptionsMenu();
                    toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    replaceFragment(new AccountFragment());
                }
                return true;
            }
        });

        // Sets the Home state directly instead of through the tab listener. linear_search
        // visibility is not set here, so it keeps its layout value.
        img_logo.setVisibility(View.VISIBLE);
        txt_title.setVisibility(View.GONE);
        txt_title.setText(getResources().getString(R.string.app_name));
        invalidateOptionsMenu();
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        replaceFragment(new HomeFragment());


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainactivity_toolbar_menu, menu);

        MenuItem cartItem = menu.findItem(R.id.cart);
        MenuItem search_item = menu.findItem(R.id.nav_search);

        // The search menu item is always hidden. Search is reached through linear_search and
        // search_view instead.
        search_item.setVisible(false);

        // Set custom layout for cart item
        MenuItemCompat.setActionView(cartItem, R.layout.custom_action_item_layout);
        FrameLayout cartActionView = (FrameLayout) MenuItemCompat.getActionView(cartItem);
        cartBadge = cartActionView.findViewById(R.id.cart_badge);

        // The badge view is new after every inflation, so it must be refreshed here each time the
        // menu is rebuilt.
        updateCartBadge();

        // Handle click
        cartActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(cartItem);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Adds one, saves the count to the "cart_count" preference so the next onResume reads the same
     * value, then rebuilds the menu to redraw the badge.
     */
    public void incrementCartCount() {
        cartCount++;
        AppPrefs.putInt(getApplicationContext(), "cart_count", cartCount);
        invalidateOptionsMenu(); // Update UI
    }

    /**
     * Hides the badge at zero and otherwise shows the count capped at 99, for example 3 gives "3"
     * and 150 gives "99". The early returns skip setVisibility when the badge is already in the
     * wanted state.
     */
    private void updateCartBadge() {
        if (cartBadge != null) {
            if (cartCount == 0) {
                if (cartBadge.getVisibility() == View.GONE) return;
                cartBadge.setVisibility(View.GONE);
            } else {
                cartBadge.setText(String.valueOf(Math.min(cartCount, 99)));
                if (cartBadge.getVisibility() == View.VISIBLE) return;
                cartBadge.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int viewId = item.getItemId();
        Intent intent;
        // When logged in, opens the cart and consumes the event. Otherwise it starts login with
        // request 741 and falls through to the superclass.
        if (viewId == R.id.cart) {
            if (AppPrefs.getBoolean(getApplicationContext(), "ISLOGIN")) {
                intent = new Intent(this, CartListActivity.class);
                startActivity(intent);
                return true;
            } else {
                intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 741);
            }

        } else if (viewId == R.id.fevourite) {
            // Favourites replaces the fragment without moving the bottom navigation selection, so
            // the highlighted tab can differ from the shown screen.
            if (AppPrefs.getBoolean(getApplicationContext(), "ISLOGIN")) {
                linear_search.setVisibility(View.GONE);
                img_logo.setVisibility(View.GONE);
                txt_title.setVisibility(View.VISIBLE);
                txt_title.setText("Fevourite");
                invalidateOptionsMenu();
                toolbar.setBackgroundColor(getResources().getColor(R.color.white));

                replaceFragment(new FevouriteFragment());
            } else {
                intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 789);
            }

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The profile is fetched only when logged in and a network is available. The cart count
        // below is reloaded either way.
        if (AppPrefs.getBoolean(this, "ISLOGIN")) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                loadUserProfile();
            }
        }
        // Reloads the count that incrementCartCount saved, then redraws both the current badge and
        // the rebuilt menu.
        cartCount = AppPrefs.getInt(getApplicationContext(), "cart_count");
        updateCartBadge();
        invalidateOptionsMenu();
    }

    private void loadUserProfile() {
        Map<String, String> headermap = new HashMap<>();
        // The header name and value both come from string resources.
        headermap.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> parammap = new HashMap<>();
        parammap.put("user_id", AppPrefs.getString(this, "USERID"));

        // Logs every request parameter at debug level.
        for (String key : parammap.keySet()) {
            AppLogger.debug("Map=key" + key + ":" + parammap.get(key));
        }

        apiService.getUserDetails(headermap, parammap).enqueue(new Callback<UserResponceModel>() {
            @Override
            public void onFailure(Call<UserResponceModel> apiCall, Throwable throwable) {
                showErrorMessage(getString(R.string.error));
                AppLogger.error("Error" + throwable.getMessage());
            }

            @Override
            public void onResponse(Call<UserResponceModel> apiCall, Response<UserResponceModel> response) {
                UserResponceModel responseModel = response.body();
                try {
                    // On success, copies the profile fields and the reseller flag from the
                    // response into preferences under fixed keys.
                    if (response.isSuccessful()) {
                        AppPrefs.putString(getApplicationContext(), "USERNAME", responseModel.getData().getFullname());
                        AppPrefs.putString(getApplicationContext(), "USERMOBILE", responseModel.getData().getUsername());
                        AppPrefs.putString(getApplicationContext(), "USERTYPE", responseModel.getData().getUserType());
                        AppPrefs.putString(getApplicationContext(), "USEREMAIL", responseModel.getData().getEmail());

                        AppPrefs.putString(getApplicationContext(), "ADDRESSTYPE", responseModel.getData().getAddressType());

                        AppPrefs.putString(getApplicationContext(), "COUNTRY", responseModel.getData().getCountry());

                        AppPrefs.putString(getApplicationContext(), "SECOUNDMOBILE", responseModel.getData().getCmobileSecondary());
                        AppPrefs.putString(getApplicationContext(), "PINCODE", responseModel.getData().getZipcode());
                        AppPrefs.putString(getApplicationContext(), "ADDRESS", responseModel.getData().getAddress1());


                        AppPrefs.putString(getApplicationContext(), "USERDISCOUNT", responseModel.getData().getUserDiscount());
                        // This value comes from the response's global variables rather than from
                        // its user data, and is stored as an int.
                        AppPrefs.putInt(getApplicationContext(), "RESELLERMODUAL", responseModel.getGlobalvars().getDefineResellerModuleActivation());
                    } else
                        showErrorMessage(responseModel.getMessage());

                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the login launches: 741 from the cart, 456 from the orders tab and
        // 789 from favourites. Each continues the original action only on RESULT_OK.
        if ((requestCode == 741) && (resultCode == RESULT_OK)) {
            //Cart
            Intent intent = new Intent(this, CartListActivity.class);
            startActivity(intent);
        } else if ((requestCode == 456) && (resultCode == RESULT_OK)) {

            linear_search.setVisibility(View.GONE);
            img_logo.setVisibility(View.GONE);
            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText("My Order");
            invalidateOptionsMenu();
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));


            replaceFragment(new OrderFragment());
        } else if ((requestCode == 789) && (resultCode == RESULT_OK)) {

            linear_search.setVisibility(View.GONE);
            img_logo.setVisibility(View.GONE);
            txt_title.setVisibility(View.VISIBLE);
            txt_title.setText("Fevourite");

            invalidateOptionsMenu();
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            replaceFragment(new FevouriteFragment());

        }
        // This check is separate from the chain above, so it is evaluated for every result.
        if ((requestCode == 123) && (resultCode == RESULT_OK)) {
            showSnackbar("!@# DONE");
        }


    }


    @Override
    public void onBackPressed() {
        // When fm reports a non-zero count, back only calls fm.popBackStack() once per counted entry.
        // Otherwise it returns to Home from any other screen, and on Home it asks before exiting.
        AppLogger.debug("STACKCOUNT" + getSupportFragmentManager().getBackStackEntryCount() + ":");

        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() != 0) {
            for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                fm.popBackStack();
            }
        } else {
            // Home is recognised by the title text alone. Any screen that set another title is
            // sent back to Home, and only Home offers the exit dialog.
            if (!txt_title.getText().toString().equalsIgnoreCase(getResources().getString(R.string.app_name))) {
                Fragment homeFragment = new HomeFragment();
                txt_title.setText(getResources().getString(R.string.app_name));
                img_logo.setVisibility(View.VISIBLE);
                linear_search.setVisibility(View.VISIBLE);
                txt_title.setVisibility(View.GONE);
                // AHBottomNavigation's false argument skips the tab listener, so this branch sets
                // the toolbar and fragment itself.
                bottomNavigation.setCurrentItem(0, false);
                invalidateOptionsMenu();
                toolbar.setBackgroundColor(getResources().getColor(R.color.white));

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.fragment_container, homeFragment).commit();
            } else showExitDialog();

        }
    }

    /**
     * Builds a titleless dialog with a transparent window so the custom layout's own background
     * shows. Close only dismisses it, while Done finishes the activity.
     */
    private void showExitDialog() {
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_custom);
        exitDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView tvTitle, tvOne, tvClose, tvDone;
        tvTitle = exitDialog.findViewById(R.id.tvTitle);
        tvOne = exitDialog.findViewById(R.id.tvOne);
        tvClose = exitDialog.findViewById(R.id.tvClose);
        tvDone = exitDialog.findViewById(R.id.tvDone);

        tvTitle.setText(getString(R.string.app_name));
        tvOne.setText(getString(R.string.message_exit_app));

        tvClose.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs before dismiss, so the activity is already finishing when the dialog
                // closes.
                finish();
                exitDialog.dismiss();
            }
        });

        exitDialog.show();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Both search views open SearchActivity.
        if (v == linear_search) {
            intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
        } else if (v == search_view) {
            intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Swaps whatever is in fragment_container with a fade and adds no back stack entry, so back
     * navigation falls to the title check in onBackPressed. commitAllowingStateLoss lets it run
     * after state is saved, for example from onActivityResult.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss();


    }
}

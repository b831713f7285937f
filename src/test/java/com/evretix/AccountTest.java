/*
 * Covers the account side of the app through Robolectric against the server that AppTestCase
 * starts: logging in from the cart, the account page links, editing the profile, logging out and
 * reloading the profile on each return home. Each test either writes the login preferences before
 * MainActivity is created or logs in through the real LoginActivity form. It then waits with
 * waitUntil until the server's answers have been handled on the main looper. Profile saves are
 * checked by calling ApiService directly, so the assertions see what the server stored, not only
 * what the form showed.
 */
package com.evretix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.evretix.activity.CartListActivity;
import com.evretix.activity.EditProfileActivity;
import com.evretix.activity.LoginActivity;
import com.evretix.activity.MainActivity;
import com.evretix.model.usermodel.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import api.ApiClient;
import api.ApiService;
import utils.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {
    /**
     * Clicks the fifth child of the bottom navigation and waits until the details layout can be
     * found. The caller can then read or tap views of the account page.
     */
    private static MainActivity account(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(4).performClick();
        waitUntil(() -> main.findViewById(R.id.relative_details) != null);
        return main;
    }

    /**
     * Fills the login form with the one mobile number these tests use and the given password, then
     * submits. The caller does the waiting for the server's answer.
     */
    private static void logIn(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.edt_mobile)).setText("9876543210");
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * The login keys for user 1 are written before MainActivity is set up, so the activity starts
     * logged in without going through LoginActivity. It then opens the account page.
     */
    private static MainActivity loggedIn() {
        Context ctx = RuntimeEnvironment.getApplication();
        AppPrefs.putBoolean(ctx, "ISLOGIN", true);
        AppPrefs.putString(ctx, "USERID", "1");
        AppPrefs.putString(ctx, "USERNAME", "Asha Patel");
        AppPrefs.putString(ctx, "USERMOBILE", "9876543210");
        AppPrefs.putString(ctx, "USERTYPE", "0");
        return account(Robolectric.setupActivity(MainActivity.class));
    }

    @Test
    public void loginFromTheCartGoesOnAndAccountThenShowsTheUser() {
        // The controller is kept so the test can pause MainActivity while LoginActivity is in
        // front and resume it afterwards, as the system would.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = account(controller.get());
        // No one is logged in yet, so the user details are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.relative_details).getVisibility());
        main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.cart));
        // Tapped while logged out, the cart item starts LoginActivity for a result. The request is
        // kept so that result can be handed back to MainActivity below.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        controller.pause();
        // LoginActivity is built from the request's intent. Setting the calling activity makes its
        // setResult be recorded for MainActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        shadowOf(login).setCallingActivity(main.getComponentName());

        // A wrong password gives the error toast and leaves LoginActivity open, which isFinishing
        // confirms.
        logIn(login, "0000");
        waitUntil(() -> "Invalid mobile or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The right password finishes LoginActivity with RESULT_OK and stores the user id as "1".
        logIn(login, "1234");
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1", AppPrefs.getString(main, "USERID"));

        // Handing RESULT_OK back makes MainActivity go on to the cart, the step the login
        // interrupted.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(CartListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // On resume the account page reads the stored user and lists the name and then the mobile
        // number.
        controller.resume();
        assertEquals(List.of("Asha Patel", "9876543210"), texts(main.findViewById(R.id.relative_details)));
    }

    @Test
    public void accountOpensPagesEditProfileAndLogsOutToLogin() {
        MainActivity main = loggedIn();
        assertEquals(List.of("Asha Patel", "9876543210"), texts(main.findViewById(R.id.relative_details)));
        // Map.of has no fixed order, so each click is checked against the intent it started
        // straight away. Every row opens its page through an ACTION_VIEW intent rather than an
        // activity of the app.
        Map<Integer, String> pages = Map.of(R.id.relative_privacy_police, "privacy", R.id.relative_tearm_condiction,
                "terms-condition", R.id.relative_refund_cancellation, "shipping", R.id.relative_contact_us, "contact");
        for (Map.Entry<Integer, String> page : pages.entrySet()) {
            main.findViewById(page.getKey()).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, web.getAction());
            assertEquals("https://www.store.example/" + page.getValue(), web.getDataString());
        }
        main.findViewById(R.id.img_edit_profile).performClick();
        assertEquals(EditProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logout sets ISLOGIN to false and USERID back to "", the default of getString, then
        // starts LoginActivity.
        main.findViewById(R.id.relative_logout).performClick();
        assertFalse(AppPrefs.getBoolean(main, "ISLOGIN"));
        assertEquals("", AppPrefs.getString(main, "USERID"));
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // This LoginActivity has no calling activity, so a good login starts MainActivity instead
        // of only returning a result.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        logIn(login, "1234");
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens edit profile from My Account and waits for the profile and the 5 states to be in. */
    private static EditProfileActivity editProfile(MainActivity main, String fullname) {
        // Both conditions are needed. The spinner count shows the state list is in, and the
        // full-name check makes sure the form holds the latest saved profile, not one loaded
        // before a save.
        main.findViewById(R.id.img_edit_profile).performClick();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Spinner states = edit.findViewById(R.id.spinner);
        waitUntil(() -> states.getCount() == 6 && ((EditText) edit.findViewById(R.id.edt_full_name)).getText().toString().equals(fullname));
        return edit;
    }

    @Test
    public void editProfileFillsFromTheServerAndSaves() throws Exception {
        MainActivity main = loggedIn();
        // The form is filled from the server's profile for user 1. The mobile field is read-only,
        // and the spinner selects the stored state.
        EditProfileActivity edit = editProfile(main, "Asha Patel");
        EditText name = edit.findViewById(R.id.edt_full_name), city = edit.findViewById(R.id.edt_city);
        Spinner states = edit.findViewById(R.id.spinner);
        assertEquals("Ahmedabad", city.getText().toString());
        assertEquals("asha@example.com", ((EditText) edit.findViewById(R.id.edt_email)).getText().toString());
        assertFalse(edit.findViewById(R.id.edt_mobile).isEnabled());
        assertEquals("Gujarat", states.getSelectedItem());

        // After name and city are changed and saved, a direct server read shows the new values,
        // while state and email are unchanged.
        name.setText("Asha Shah");
        city.setText("Bengaluru");
        edit.findViewById(R.id.btn_save_profile).performClick();
        waitUntil(edit::isFinishing);
        ApiService api = ApiClient.getClient().create(ApiService.class);
        UserModel user = api.getUserDetails(Map.of(), Map.of("user_id", "1")).execute().body().getData();
        assertEquals(List.of("Asha Shah", "Bengaluru", "Gujarat", "asha@example.com"),
                List.of(user.getFullname(), user.getCity(), user.getState(), user.getEmail()));

        edit = editProfile(main, "Asha Shah");
        ((Spinner) edit.findViewById(R.id.spinner)).setSelection(2);
        edit.findViewById(R.id.btn_save_profile).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("Karnataka", api.getUserDetails(Map.of(), Map.of("user_id", "1")).execute().body().getData().getState());

        // A saved state that the list does not hold is kept by a save that picks none.
        api.updateProfile(Map.of(), Map.of("user_id", "1", "fullname", "Asha Shah", "email", "asha@example.com",
                "cmobile_secondary", "", "address", "12 MG Road", "zipcode", "380001", "state", "Goa",
                "country", "India", "landmark_1", "", "city", "Bengaluru")).execute();
        // The state was written straight to the server, past the form. Saving the reopened form
        // without touching the spinner leaves that state stored, which the final read shows.
        edit = editProfile(main, "Asha Shah");
        edit.findViewById(R.id.btn_save_profile).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("Goa", api.getUserDetails(Map.of(), Map.of("user_id", "1")).execute().body().getData().getState());
    }

    @Test
    public void everyReturnHomeStoresTheServersProfile() {
        // The activity is built but not yet set up, so the login keys for user 2 are in place
        // before onCreate, while no name is stored yet.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = controller.get();
        AppPrefs.putBoolean(main, "ISLOGIN", true);
        AppPrefs.putString(main, "USERID", "2");
        controller.setup();
        // Setting up MainActivity loads user 2's profile and copies it into preferences. The wait
        // ends once the name arrives, and the other keys are then checked in a fixed order.
        waitUntil(() -> AppPrefs.getString(main, "USERNAME").equals("Ravi Shah"));
        assertEquals(List.of("9123456780", "1", "ravi@example.com", "7 Ring Road", "395003", "India", "10"),
                List.of(AppPrefs.getString(main, "USERMOBILE"), AppPrefs.getString(main, "USERTYPE"),
                        AppPrefs.getString(main, "USEREMAIL"), AppPrefs.getString(main, "ADDRESS"),
                        AppPrefs.getString(main, "PINCODE"), AppPrefs.getString(main, "COUNTRY"),
                        AppPrefs.getString(main, "USERDISCOUNT")));
        // A wrong name is written. Pausing and resuming loads the profile again and writes the
        // server's name back, leaving ISLOGIN true.
        AppPrefs.putString(main, "USERNAME", "stale");
        controller.pause().resume();
        waitUntil(() -> AppPrefs.getString(main, "USERNAME").equals("Ravi Shah"));
        assertTrue(AppPrefs.getBoolean(main, "ISLOGIN"));
    }
}

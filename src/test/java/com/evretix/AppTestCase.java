/*
 * Base for the app's Robolectric tests. It starts a fresh ShopServer before each test and stops it
 * after, and gives helpers that wait on the main looper, read the texts of views, and drive
 * LoginActivity or a load-more retry row. Answers come on OkHttp's threads, and the app handles
 * them on the main looper, which Robolectric runs only when told to idle. For that reason every
 * wait idles the looper in a loop. Subclasses change fields of the server, such as unavailable and
 * unavailablePage, to make it refuse requests.
 */
package com.evretix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evretix.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the shop server stand-in for each test and lets the main looper run its answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * A new server is made for every test, so nothing set in one test carries into the next. The
     * field is protected so tests can change how it answers.
     */
    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server answers on OkHttp's threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Ten seconds are allowed. fail throws an AssertionError, which ends the loop there.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check, so work posted since the last pass has run
            // when the condition is read.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                // The short sleep gives OkHttp's threads time to answer without busy-spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked because waitUntil declares no checked
                // exceptions.
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the load-more row of the page the server refused, lets the server answer and taps its retry. */
    protected void retryRefusedPage(RecyclerView list) {
        waitUntil(() -> {
            // The adapter stays null until the list's first answer arrives, so the check simply
            // fails until then.
            if (list.getAdapter() == null) return false;
            // Scrolling to the last position gets that row bound. findViewHolderForAdapterPosition
            // returns null for rows that are not laid out.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
            return row != null && row.itemView.findViewById(R.id.loadmore_errorlayout) != null
                    && row.itemView.findViewById(R.id.loadmore_errorlayout).getVisibility() == View.VISIBLE;
        });
        // This is reset before the tap so the request the retry sends is answered.
        server.unavailablePage = 0;
        // The row is looked up again because the holder found inside the wait was not kept.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.loadmore_retry).performClick();
    }

    /**
     * Takes the user's step, then turns the phone while the server holds the step's answer: the
     * activity is made again and the fragment that asked is left. That answer then comes as a
     * refusal. Returns once every answer has come.
     */
    protected void turnBeforeTheAnswer(Activity activity, Runnable step) {
        // Inside the lock the order matters. The request has to leave before recreate, and
        // unavailable has to be true before the lock is released so the held answer turns into a
        // refusal.
        synchronized (server) {
            step.run();
            ShadowLooper.idleMainLooper(); // the step's request goes out
            activity.recreate();
            server.unavailable = true;
        }
        // ApiClient's call factory is its OkHttpClient, and that client's dispatcher counts calls
        // in flight. Zero means every answer has come back.
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        waitUntil(() -> calls.runningCallsCount() == 0);
        // One more idle runs the handlers of the last answers before the server is made available
        // again for later steps.
        ShadowLooper.idleMainLooper();
        server.unavailable = false;
    }

    protected static int itemCount(Activity activity, int recyclerId) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Returns 0 while the list is missing from the layout or has no adapter yet, so waits can
        // poll it before the first load.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The texts of every visible TextView under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is GONE or INVISIBLE is skipped together with everything under it. A
        // TextView inside a hidden layout therefore never counts.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Subclasses of TextView, such as Button and EditText, are counted too.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth-first in child order, so the list follows the layout from
            // top to bottom.
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /** Backs out of the LoginActivity that the caller just started for a result. */
    protected static void cancelLogIn(Activity caller) {
        // Checks that the caller's latest started activity is LoginActivity, then delivers
        // RESULT_CANCELED with no data.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(caller).receiveResult(intent, Activity.RESULT_CANCELED, null);
    }

    /**
     * Logs in on the LoginActivity that the caller just started for a result, as a user does, and
     * hands LoginActivity's result back to the caller.
     */
    protected static void logIn(Activity caller, String mobile, String password) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent);
        // The calling activity is set before setup so the result LoginActivity sets is recorded
        // for the caller.
        shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
        LoginActivity login = controller.setup().get();
        ((TextView) login.findViewById(R.id.edt_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        // The code and the intent from LoginActivity are passed on unchanged, so the caller reacts
        // as it would to a real login.
        shadowOf(caller).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }
}

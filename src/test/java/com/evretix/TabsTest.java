package com.evretix;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evretix.activity.MainActivity;
import com.evretix.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabs, the login gate of My Order, Back to Home and the exit dialog. */
public class TabsTest extends AppTestCase {
    @Test
    public void tabsShowTheirScreensAndBackReturnsHomeThenAsksToExit() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewGroup tabs = main.findViewById(R.id.bottom_navigation);
        TextView title = main.findViewById(R.id.txt_title);
        // Back on Home (from the start) asks to exit; Close keeps the app.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(texts(exit.getWindow().getDecorView()).contains(main.getString(R.string.message_exit_app)));
        exit.findViewById(R.id.tvClose).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        // Home left while its next page loads: the page the server refuses after that comes to no screen.
        RecyclerView home = main.findViewById(R.id.relative_product_list);
        waitUntil(() -> home.getChildCount() > 0);
        Fragment left = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        server.unavailablePage = 2;
        synchronized (server) { // the server answers once Home is gone
            home.scrollBy(0, 100000);
            tabs.getChildAt(1).performClick();
            waitUntil(() -> left.getContext() == null);
        }

        // tab, and a list the screen fills from the server (or a view it shows)
        int[][] screens = {{1, R.id.recyclerview_category}, {2, R.id.recyclerview_offer}, {4, R.id.relative_privacy_police}};
        String[] titles = {"Collection", "Offer Zone", "My Account"};
        for (int i = 0; i < screens.length; i++) {
            tabs.getChildAt(screens[i][0]).performClick();
            int id = screens[i][1];
            waitUntil(() -> main.findViewById(id) != null && (id == R.id.relative_privacy_police || itemCount(main, id) > 0));
            assertEquals(titles[i], title.getText().toString());
            assertEquals(View.GONE, main.findViewById(R.id.linear_search).getVisibility());
            backToHome(main);
        }

        // My Order logged out: a cancelled login leaves Home; after a login the tab shows its screen.
        tabs.getChildAt(3).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_search).getVisibility());
        tabs.getChildAt(3).performClick();
        logIn(main, "9876543210", "1234");
        waitUntil(() -> main.findViewById(R.id.av_from_code) != null
                && main.findViewById(R.id.av_from_code).getVisibility() == View.VISIBLE);
        assertEquals("My Order", title.getText().toString());
        backToHome(main);

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aTurnWhileCollectionOrOfferZoneLoadsLeavesTheAnswerNoScreen() {
        for (int tab : new int[]{1, 2}) {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            waitUntil(() -> itemCount(main, R.id.relative_product_list) > 0);
            turnBeforeTheAnswer(main, () -> ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(tab).performClick());
        }
    }

    private static void backToHome(MainActivity main) {
        main.onBackPressed();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment
                && itemCount(main, R.id.relative_product_list) > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_search).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.txt_title).getVisibility());
        // The Home tab is the selected one again.
        ViewGroup tabs = main.findViewById(R.id.bottom_navigation);
        assertEquals(Color.parseColor("#0D3D6E"), ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.parseColor("#747474"), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
    }
}

/*
 * Drives the Offer Zone end to end under Robolectric. A user opens Home, switches to the third
 * bottom-navigation tab and taps the first offer banner, and the test builds OfferActivity from
 * the intent MainActivity queued. The offer's products are served one per page with page 2
 * refused, so the list has to recover and still end at exactly three rows. Taps on the rows then
 * drive toasts, the cart badge and a CartListActivity built from the next started intent. The
 * second test follows the same path logged out to check the login gate on the heart and on the
 * cart.
 */
package com.evretix;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evretix.activity.CartListActivity;
import com.evretix.activity.MainActivity;
import com.evretix.activity.OfferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import utils.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Offer Zone, its banners and an offer's product list. */
public class OfferZoneTest extends AppTestCase {
    /**
     * Returns the item view at an adapter position. It scrolls first because
     * findViewHolderForAdapterPosition gives null until the row is bound. The wait must come
     * before the second lookup, which would otherwise dereference null.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bannerOpensTheOffersPagedProductsToCartBuyNowAndFavourite() {
        Context ctx = getApplication();
        // These are the preference keys a login stores, so MainActivity starts as customer 1 of
        // user type 0.
        AppPrefs.putBoolean(ctx, "ISLOGIN", true);
        AppPrefs.putString(ctx, "USERID", "1");
        AppPrefs.putString(ctx, "USERTYPE", "0");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Home's product list must have loaded before the tab switch. Tab index 2 shows the offer
        // banners, and this server has two of them.
        waitUntil(() -> itemCount(main, R.id.relative_product_list) > 0);
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        waitUntil(() -> itemCount(main, R.id.recyclerview_offer) == 2);
        // These are set after the banners load and before the tap, so only the offer's product
        // requests are paged one product at a time with page 2 refused.
        server.pageSize = 1;
        server.unavailablePage = 2;
        ((RecyclerView) main.findViewById(R.id.recyclerview_offer)).getChildAt(0).performClick();

        // getNextStartedActivity also removes the intent from the queue, so it is read once and
        // handed straight to the activity controller.
        Intent intent = shadowOf(main).getNextStartedActivity();
        OfferActivity offer = Robolectric.buildActivity(OfferActivity.class, intent).setup().get();
        assertEquals("Sarees: 25% Off and more", offer.getSupportActionBar().getTitle().toString());
        RecyclerView list = offer.findViewById(R.id.recyclerview_productlist);
        // This runs before any row is counted, because with page 2 refused the list holds only the
        // first product.
        retryRefusedPage(list);
        // The Sarees of 25 % off or more, a product a page: Kanjivaram, Banarasi, Chanderi.
        waitUntil(() -> itemCount(offer, R.id.recyclerview_productlist) >= 3);
        assertEquals("Chanderi cotton saree", texts(row(list, 2)).get(0));
        // The exact count of 3 checks that the retried page added its product once and that
        // nothing was added twice.
        assertEquals(3, itemCount(offer, R.id.recyclerview_productlist));

        // Row 0 is Kanjivaram. Adding it puts the first item in the cart, so the badge is expected
        // to read 1.
        row(list, 0).findViewById(R.id.txt_add_to_cart).performClick();
        waitUntil(() -> "Added to cart".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> texts(offer.findViewById(R.id.cart_badge)).equals(List.of("1")));
        // Two heart taps on the same row toggle the favourite. The first adds it and the second
        // removes it, and each is confirmed by its own toast.
        row(list, 0).findViewById(R.id.img_favourite).performClick();
        waitUntil(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
        row(list, 0).findViewById(R.id.img_favourite).performClick();
        waitUntil(() -> "Removed from favourites".equals(ShadowToast.getTextOfLatestToast()));
        // Buy now on the Chanderi row starts CartListActivity and also adds the product, which is
        // why the badge then reaches 2.
        row(list, 2).findViewById(R.id.txt_buy_now).performClick();
        waitUntil(() -> shadowOf(offer).peekNextStartedActivity() != null);
        assertEquals(CartListActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
        waitUntil(() -> texts(offer.findViewById(R.id.cart_badge)).equals(List.of("2")));

        ((View) offer.findViewById(R.id.cart_badge).getParent()).performClick();
        // The badge's parent is the tappable view. The intent it queues opens the cart, which must
        // hold the two products added above.
        Intent cart = shadowOf(offer).getNextStartedActivity();
        CartListActivity cartList = Robolectric.buildActivity(CartListActivity.class, cart).setup().get();
        waitUntil(() -> itemCount(cartList, R.id.recyclerview_cart) == 2);
        // The cart shows both names in title case, unlike the lower-case Chanderi name in the
        // offer row read earlier.
        assertTrue(texts(cartList.getWindow().getDecorView()).containsAll(List.of("Kanjivaram Silk Saree", "Chanderi Cotton Saree")));
    }

    @Test
    public void loggedOutHeartAsksForTheLoginAgainAndTheCartOpensAfterIt() {
        // No login preferences are set, so the offer screen runs logged out.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> itemCount(main, R.id.relative_product_list) > 0);
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        waitUntil(() -> itemCount(main, R.id.recyclerview_offer) == 2);
        ((RecyclerView) main.findViewById(R.id.recyclerview_offer)).getChildAt(0).performClick();
        OfferActivity offer = Robolectric.buildActivity(OfferActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = offer.findViewById(R.id.recyclerview_productlist);
        waitUntil(() -> itemCount(offer, R.id.recyclerview_productlist) > 0);
        // Each heart tap while logged out opens the login gate. Cancelling and tapping again
        // checks that the gate comes back a second time.
        row(list, 0).findViewById(R.id.img_favourite).performClick();
        cancelLogIn(offer);
        row(list, 0).findViewById(R.id.img_favourite).performClick();
        cancelLogIn(offer);

        ((View) offer.findViewById(R.id.cart_badge).getParent()).performClick();
        logIn(offer, "9876543210", "1234");
        assertEquals(CartListActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
    }
}

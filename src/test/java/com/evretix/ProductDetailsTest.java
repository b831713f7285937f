/*
 * Exercises ProductDetailsActivity reached from Home's first product card. It covers prices, stock
 * and reseller labels, favourites, cart and buy now, downloading and sharing, and reloading the
 * screen in place from a related-product card. Each test first shapes the server's products or
 * global flags, then calls open to seed the login preferences and wait for the sticky bar. row and
 * related lay the view tree out 1080 pixels wide before reading holders, because a RecyclerView
 * binds only the rows its layout has placed. heart reads the options menu after running the main
 * looper, because the menu rebuild happens on a later frame.
 */
package com.evretix;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evretix.activity.CartListActivity;
import com.evretix.activity.MainActivity;
import com.evretix.activity.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import shopserver.ShopServer;
import utils.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailsTest extends AppTestCase {
    /**
     * The application context, used by open for preferences and by the tests for the package,
     * permission and connectivity shadows.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Logs in as LoginActivity would, starts Home and opens its first product card (Kanjivaram, id 1). */
    private ProductDetailsActivity open(String userId, String userType, String discount) {
        // The tests pass user type 0 with discount 0 for a plain customer, and user type 1 with
        // discount 10 for a reseller.
        AppPrefs.putBoolean(ctx, "ISLOGIN", true);
        AppPrefs.putString(ctx, "USERID", userId);
        AppPrefs.putString(ctx, "USERTYPE", userType);
        AppPrefs.putString(ctx, "USERDISCOUNT", discount);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> itemCount(main, R.id.relative_product_list) > 0);
        // Row 0 of Home's list is Kanjivaram, id 1. The detail screen is built from the intent
        // this tap queued.
        row(main.findViewById(R.id.relative_product_list), 0).performClick();
        ProductDetailsActivity pd = Robolectric.buildActivity(ProductDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // stickey_view becoming visible is taken as the sign that the product has loaded.
        waitUntil(() -> pd.findViewById(R.id.stickey_view).getVisibility() == View.VISIBLE);
        return pd;
    }

    /**
     * Measures the view exactly 1080 wide and at most 4000 tall, then lays it out at its measured
     * height so nested RecyclerViews bind the rows that fit. It returns the same view so calls can
     * be chained.
     */
    private static View layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    /**
     * Unlike the scrolling row helpers elsewhere, this one only lays the list out. pos must fall
     * within the first 4000 pixels, or the holder lookup gives null.
     */
    private static View row(RecyclerView list, int pos) {
        return ((RecyclerView) layout(list)).findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The text of the view with this id in an activity, a dialog or a view. */
    private static String text(Object in, int id) {
        // Only Activity and Dialog are special-cased; anything else is cast to View. The view
        // found must be a TextView, or the cast fails.
        View v = in instanceof android.app.Activity ? ((android.app.Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Returns the cart badge's text, or an empty string while the badge is hidden, so no items
     * reads as "". The lookup goes through the decor view so it also finds views outside the
     * content layout.
     */
    private static String badge(ProductDetailsActivity pd) {
        TextView b = pd.getWindow().getDecorView().findViewById(R.id.cart_badge);
        return b.getVisibility() == View.VISIBLE ? b.getText().toString() : "";
    }

    /** Taps a related card's view and, for a card tap, waits for the reload of that product. */
    private static void related(ProductDetailsActivity pd, int pos, int id, String name) {
        // The tap goes to the child with this id inside the card at pos. A null name means the tap
        // is not expected to reload the product, so there is nothing to wait for.
        row(pd.findViewById(R.id.recyclerview_related_product), pos).findViewById(id).performClick();
        if (name == null) return;
        layout(pd.getWindow().getDecorView()); // lays the pager out over the emptied image list
        // The wait needs both the new name and a non-empty related list, because the next related
        // call reads rows of that list.
        waitUntil(() -> text(pd, R.id.txt_product_name).equals(name) && itemCount(pd, R.id.recyclerview_related_product) > 0);
    }

    /**
     * Reads the first item of the primary clip as text. It fails if nothing has been copied yet.
     */
    private static String clip() {
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void homeCardShowsTheProductAndAddBuyFavouriteCopyWork() {
        server.updateProduct("3", "sellprice", ""); // a related product without a sell price
        // A plain customer, id 1, with no discount.
        ProductDetailsActivity pd = open("1", "0", "0");
        // Laying the whole window out lets the related list bind, so the related product names
        // appear among the collected texts.
        List<String> shown = texts(layout(pd.getWindow().getDecorView()));
        // 29%Off traces as (3499 - 2499) / 3499 ≈ 28.58 percent, shown as 29.
        for (String s : new String[]{"Kanjivaram Silk Saree", "OFFER PRICE : ₹ 2499", "₹ 3499", "29%Off", "IN STOCK",
                "Pay Online and Get ₹ 50 Extra Discount", "Fabric", "Silk", "Banarasi silk saree", "Mysore silk saree"}) {
            assertTrue(s, shown.contains(s));
        }
        // The reseller block stays hidden for user type 0.
        assertEquals(View.GONE, pd.findViewById(R.id.relative_reseller).getVisibility());
        assertEquals("Handwoven Kanjivaram silk with zari border.", text(pd, R.id.txt_description).trim());
        assertEquals(2, ((ViewPager) pd.findViewById(R.id.photos_viewpager)).getAdapter().getCount());
        assertEquals(2, itemCount(pd, R.id.recyclerview_filter));

        // The clipboard must match the displayed description untrimmed; the trim above applies
        // only to the text check.
        pd.findViewById(R.id.txt_copy).performClick();
        assertEquals(text(pd, R.id.txt_description), clip());
        // The heart is driven through onOptionsItemSelected with a fake MenuItem; two calls add
        // the favourite and then remove it.
        pd.onOptionsItemSelected(new RoboMenuItem(R.id.fevourite));
        waitUntil(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
        pd.onOptionsItemSelected(new RoboMenuItem(R.id.fevourite));
        waitUntil(() -> "Removed from favourites".equals(ShadowToast.getTextOfLatestToast()));

        // The badge may already show a count. The "0" prefix makes an empty badge parse as 0, so
        // "" leads the wait to expect "1", and "2" would lead it to expect "3".
        String before = badge(pd);
        pd.findViewById(R.id.btn_add_to_cart).performClick();
        waitUntil(() -> badge(pd).equals(String.valueOf(Integer.parseInt("0" + before) + 1)));
        // After add and buy now, the cart has a single Kanjivaram row whose total is 2 × 2499 =
        // 4998.
        pd.findViewById(R.id.btn_buy_now).performClick();
        waitUntil(() -> shadowOf(pd).peekNextStartedActivity() != null);
        CartListActivity cart = Robolectric.buildActivity(CartListActivity.class, shadowOf(pd).getNextStartedActivity()).setup().get();
        waitUntil(() -> itemCount(cart, R.id.recyclerview_cart) == 1);
        assertEquals("₹ 4998", text(cart, R.id.txt_cart_total_rs));
    }

    @Test
    public void stockFlagOneAddsAnyProductAndTwoOnlyInStockOnes() {
        // Flag value 1 lets out-of-stock products into the cart. Value 2 refuses them, both from
        // related cards and from the detail buttons.
        String stock = "define_product_out_of_stock_buycart_activation";
        server.setGlobalvars(stock, 1);
        ProductDetailsActivity pd = open("1", "0", "0");
        related(pd, 1, R.id.txt_add_to_cart, null); // Mysore, out of stock, from its related card
        // A badge of 1 confirms that the out-of-stock product was added under flag 1.
        waitUntil(() -> badge(pd).equals("1"));
        // Opening Mysore reloads the screen in place, and its stock label reads Out Stock.
        related(pd, 1, R.id.card_main, "Mysore Silk Saree");
        assertEquals("Out Stock", text(pd, R.id.txt_stock));
        // The detail screen's own add button also accepts the out-of-stock product under flag 1.
        pd.findViewById(R.id.btn_add_to_cart).performClick();
        waitUntil(() -> badge(pd).equals("2"));

        server.setGlobalvars(stock, 2);
        // Reloading through Kanjivaram puts Mysore back at related position 1 for the next tap.
        related(pd, 0, R.id.card_main, "Kanjivaram Silk Saree");
        related(pd, 1, R.id.txt_add_to_cart, null);
        // The refusal from the related card is read as the latest toast right after the tap,
        // without a wait.
        assertEquals("Out of Stock", ShadowToast.getTextOfLatestToast());
        related(pd, 1, R.id.card_main, "Mysore Silk Saree");
        pd.findViewById(R.id.btn_buy_now).performClick();
        // The refusal from the detail screen's buy now is looked for among the window's texts.
        waitUntil(() -> texts(pd.getWindow().getDecorView()).contains("Out of Stock"));
        // On Mysore's screen, related position 1 is Banarasi.
        related(pd, 1, R.id.txt_buy_now, null); // Banarasi, in stock
        waitUntil(() -> shadowOf(pd).peekNextStartedActivity() != null);
        CartListActivity cart = Robolectric.buildActivity(CartListActivity.class, shadowOf(pd).getNextStartedActivity()).setup().get();
        // Two cart rows: Mysore, added twice under flag 1, and Banarasi from this buy now.
        waitUntil(() -> itemCount(cart, R.id.recyclerview_cart) == 2);

        // Offline, a related card empties the product: nothing is left to add, buy or favourite.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the reload cannot finish, so no name is given to wait for.
        related(pd, 0, R.id.card_main, null);
        // button_bootam holds the bottom add and buy buttons, and it must be gone.
        assertEquals(View.GONE, pd.findViewById(R.id.button_bootam).getVisibility());
        assertEquals(0, heart(pd));
    }

    @Test
    public void resellerPricesByProductAndByUserDiscount() {
        server.updateProduct("3", "mrpprice", ""); // a related product without an MRP
        // Customer 2 as a reseller (type 1) with a user discount of 10.
        ProductDetailsActivity pd = open("2", "1", "10");
        assertEquals("Seller PRICE : ₹ 2299", text(pd, R.id.txt_reseller_prices));
        // Row 0 of Kanjivaram's related list is Banarasi, and this is its reseller price.
        assertEquals("Reseller ₹ 1849", text(row(pd.findViewById(R.id.recyclerview_related_product), 0), R.id.txt_reseller_prices));
        pd.findViewById(R.id.linear_facebook).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // The share dialog starts from the seller price of 2299.
        assertEquals("Price :₹  2299", text(share, R.id.txt_selling_prices));
        ((TextView) share.findViewById(R.id.edt_add_price_per)).setText("10");
        // A margin of 10 typed into edt_add_price_per gives 2299 × 1.10 = 2528.9, shown as 2528,
        // so the fraction is dropped.
        assertEquals("₹  2528", text(share, R.id.edt_prices));

        // Turns the per-product reseller discount off and the per-user one on; the reload below
        // picks up the change.
        server.setGlobalvars("define_reseller_discount_activation", 0, "define_reseller_discount_by_user_seperate_activation", 1);
        related(pd, 0, R.id.card_main, "Banarasi Silk Saree");
        assertEquals("Seller PRICE : ₹ 1800", text(pd, R.id.txt_reseller_prices));
        // Row 0 of Banarasi's related list is Kanjivaram, so 2250 is Kanjivaram's reseller price
        // under the per-user discount.
        assertEquals("Reseller ₹ 2250", text(row(pd.findViewById(R.id.recyclerview_related_product), 0), R.id.txt_reseller_prices));
    }

    @Test
    public void downloadAndShareSendEveryImage() {
        // Installs two packages with icons so the share-target dialog has two rows to list.
        for (String p : new String[]{"com.whatsapp", "com.whatsapp.w4b"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = p;
            shadowOf(ctx.getPackageManager()).installPackage(info);
            shadowOf(ctx.getPackageManager()).setApplicationIcon(p, new ColorDrawable());
        }
        // Storage permission is granted up front so the downloads can write to the public
        // Downloads directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProductDetailsActivity pd = open("1", "0", "0");

        // Download saves every product image; the dialog with btn_ok shows once they are written.
        pd.findViewById(R.id.linear_download).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        for (String n : new String[]{"kanjivaram-1", "kanjivaram-2"}) {
            // Each file name is the product name, a dash, the image's own name ending in .png, and
            // an added .jpg suffix.
            assertTrue(n, new File(dir, "Kanjivaram Silk Saree-" + n + ".png.jpg").length() > 0);
            new File(dir, "Kanjivaram Silk Saree-" + n + ".png.jpg").delete(); // each share fetches them again
        }

        pd.findViewById(R.id.linear_whatsapp_share).performClick();
        RecyclerView variants = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_whatsapp);
        assertEquals(2, variants.getAdapter().getItemCount());
        assertEquals("Business Whatsapp", text(row(variants, 1), R.id.txt_title));
        // Choosing the second package opens the price dialog for that target.
        row(variants, 1).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        ((TextView) share.findViewById(R.id.edt_add_price)).setText("100");
        // A flat 100 added to the offer price of 2499 gives 2599.
        assertEquals("₹  2599", text(share, R.id.edt_prices));
        share.findViewById(R.id.btn_share_now).performClick();
        waitUntil(() -> shadowOf(pd).peekNextStartedActivity() != null);
        // The file deleted above exists again, which shows the share downloaded it anew.
        assertTrue(new File(dir, "Kanjivaram Silk Saree-kanjivaram-2.png.jpg").length() > 0);
        Intent sent = shadowOf(pd).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        // The send targets exactly the chosen package and carries both images.
        assertEquals("com.whatsapp.w4b", sent.getPackage());
        assertEquals(2, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // The caption copied to the clipboard carries the shared price and ends with a path built
        // from the dashed product name and its id.
        assertTrue(clip(), clip().contains(":- ₹ 2599") && clip().endsWith("/Kanjivaram-Silk-Saree-1"));

        pd.findViewById(R.id.linear_facebook).performClick();
        // This share shows an info dialog first; its btn_ohk must be tapped before the send intent
        // starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_now).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ohk) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ohk).performClick();
        sent = shadowOf(pd).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals("com.facebook.katana", sent.getPackage());

        pd.findViewById(R.id.linear_other).performClick();
        waitUntil(() -> shadowOf(pd).peekNextStartedActivity() != null);
        // The generic share wraps the send in a chooser, so the real intent is read from
        // EXTRA_INTENT.
        sent = shadowOf(pd).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals(2, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // This share puts the product name in EXTRA_TEXT.
        assertEquals("Kanjivaram Silk Saree", sent.getStringExtra(Intent.EXTRA_TEXT));

        // Images that do not download are not shared.
        server.stop();
        // With the server stopped the chooser still starts, but with an empty stream list and a
        // failure toast.
        pd.findViewById(R.id.linear_other).performClick();
        waitUntil(() -> shadowOf(pd).peekNextStartedActivity() != null);
        sent = shadowOf(pd).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(0, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        // A new server is assigned back to the shared field so later uses of server find a running
        // one.
        server = ShopServer.start();
    }

    /** The heart's icon, 0 while the heart is hidden. */
    private static int heart(ProductDetailsActivity pd) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the menu rebuild runs on a frame
        MenuItem heart = shadowOf(pd).getOptionsMenu().findItem(R.id.fevourite);
        // getCreatedFromResId gives the drawable resource the icon was built from, which can be
        // compared with R.drawable ids.
        return heart.isVisible() ? shadowOf(heart.getIcon()).getCreatedFromResId() : 0;
    }

    @Test
    public void relatedProductOpensWithItsOwnLabelsImagesTextAndHeart() {
        // Granted for the download below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Banarasi (id 2) gets an MRP of 1999 and a reseller_discount of 0. Once it opens, the
        // screen must show no discount label and no reseller block.
        server.updateProduct("2", "mrpprice", "1999", "reseller_discount", "0");
        ProductDetailsActivity pd = open("2", "1", "10");
        // Kanjivaram is favourited and its images downloaded before the switch, so the checks
        // after the reload show none of this carries over to Banarasi.
        pd.onOptionsItemSelected(new RoboMenuItem(R.id.fevourite));
        waitUntil(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
        pd.findViewById(R.id.linear_download).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);

        related(pd, 0, R.id.card_main, "Banarasi Silk Saree");
        assertEquals("", text(pd, R.id.txt_off));
        assertEquals(View.GONE, pd.findViewById(R.id.relative_reseller).getVisibility());
        // Banarasi was never favourited, so the heart shows the empty icon.
        assertEquals(R.drawable.ic_unfavorites, heart(pd));
        pd.findViewById(R.id.linear_other).performClick();
        waitUntil(() -> shadowOf(pd).peekNextStartedActivity() != null);
        Intent sent = shadowOf(pd).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        List<Uri> images = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        // The shared images are Banarasi's own, not the Kanjivaram files downloaded earlier.
        assertTrue(images.toString(), images.get(0).getPath().endsWith("banarasi-1.png.jpg"));
        pd.findViewById(R.id.linear_facebook).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_now).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ohk) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ohk).performClick();
        waitUntil(() -> clip().startsWith("Banarasi Silk Saree\n"));
        // The caption is rebuilt for Banarasi: it must contain Maroon and not Red.
        assertTrue(clip(), clip().contains("Maroon") && !clip().contains("Red"));

        // Back on Kanjivaram, its discount label, reseller block and filled heart return.
        related(pd, 0, R.id.card_main, "Kanjivaram Silk Saree");
        assertEquals("29%Off", text(pd, R.id.txt_off));
        assertEquals(View.VISIBLE, pd.findViewById(R.id.relative_reseller).getVisibility());
        assertEquals(R.drawable.ic_favoritess, heart(pd));

        // A product the server no longer gives leaves nothing to add, buy or favourite.
        server.updateProduct("2", "category_id", "withdrawn");
        // The toast count is taken before the tap, so the wait spots a new toast even if its text
        // matches an earlier one.
        int toasts = ShadowToast.shownToastCount();
        related(pd, 0, R.id.card_main, null);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts); // the refusal
        assertEquals(View.GONE, pd.findViewById(R.id.button_bootam).getVisibility());
        assertEquals(0, heart(pd));
    }

    @Test
    public void heartAfterTheLoginGateAndAfterACartAddShowsTheFavourite() {
        // No login preferences are set, so the detail screen opens logged out.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> itemCount(main, R.id.relative_product_list) > 0);
        row(main.findViewById(R.id.relative_product_list), 0).performClick();
        ProductDetailsActivity pd = Robolectric.buildActivity(ProductDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> pd.findViewById(R.id.stickey_view).getVisibility() == View.VISIBLE);
        // The heart tap opens the login gate. After logIn the favourite is added without a second
        // tap.
        pd.onOptionsItemSelected(new RoboMenuItem(R.id.fevourite));
        logIn(pd, "9876543210", "1234");
        waitUntil(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast()));
        pd.findViewById(R.id.btn_add_to_cart).performClick();
        waitUntil(() -> badge(pd).equals("1"));
        // After the cart add the heart must still show the filled icon, and the next tap removes
        // the favourite.
        assertEquals(R.drawable.ic_favoritess, heart(pd));
        pd.onOptionsItemSelected(new RoboMenuItem(R.id.fevourite));
        waitUntil(() -> "Removed from favourites".equals(ShadowToast.getTextOfLatestToast()));
    }
}

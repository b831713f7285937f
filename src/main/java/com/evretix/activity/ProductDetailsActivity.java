/*
 * Shows one product fetched from the server and lets the user add it to the cart, buy it, mark it
 * as a favourite, and download or share its images and text. loadProductDetails posts the product
 * id and stores the reply in detailsResponse. bindProductDetails then fills the views, the image
 * pager and the related-products grid from it. Sharing goes through showShareDialog or straight to
 * checkPermissionAndDownload; downloadNextImage then fetches images one by one through
 * ImageDownloadTask and saveImageToDownloads, and after the last image it picks an action from the
 * boolean flags that onClick set. Actions that need a login start LoginActivity for a result, and
 * onActivityResult replays them by request code.
 */
package com.evretix.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evretix.R;
import com.evretix.adapter.FilterAdapter;
import com.evretix.adapter.RelatedProductAdapter;
import com.evretix.adapter.WhatsappShareAdapter;
import com.evretix.model.CommanModel;
import com.evretix.model.ProductSubImages;
import com.evretix.model.WhatsappShareModel;
import com.evretix.model.productdetails.FilterModel;
import com.evretix.model.productdetails.ProductDetailsModel;
import com.evretix.model.productdetails.ProductDetailsResponceModel;
import com.evretix.model.productdetails.RelatedProductModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import api.ApiClient;
import api.ApiService;
import utils.AppLogger;
import utils.AppPrefs;
import utils.NetworkUtils;
import utils.PermissionManager;

/**
 * Acts as the click listener for the download, share, cart, buy and copy views wired in onCreate;
 * onClick tells them apart by comparing view identity.
 */
public class ProductDetailsActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Pages through productImages via ProductPagerAdapter; its current item decides which
     * product_image_id is sent when the product is added to the cart.
     */
    @BindView(R.id.photos_viewpager)
    ViewPager pager;
    @BindView(R.id.txt_product_name)
    TextView txt_product_name;
    @BindView(R.id.txt_sell_prices)
    TextView txt_sell_prices;
    @BindView(R.id.txt_gst)
    TextView txt_gst;
    @BindView(R.id.txt_unit)
    TextView txt_unit;
    @BindView(R.id.txt_mrp)
    TextView txt_mrp;
    /**
     * Holds the whole-number percent discount that bindProductDetails works out from the rounded
     * sell and MRP prices, or stays empty when none applies.
     */
    @BindView(R.id.txt_off)
    TextView txt_off;
    @BindView(R.id.txt_sku)
    TextView txt_sku;
    @BindView(R.id.txt_moq)
    TextView txt_moq;
    @BindView(R.id.recyclerview_filter)
    RecyclerView recyclerview_filter;
    @BindView(R.id.txt_description)
    TextView txt_description;
    @BindView(R.id.linear_description)
    RelativeLayout linear_description;
    @BindView(R.id.btn_add_to_cart)
    Button btn_add_to_cart;
    @BindView(R.id.txt_free_shipping)
    TextView txt_free_shipping;
    @BindView(R.id.txt_stock)
    TextView txt_stock;
    @BindView(R.id.relative_stock)
    RelativeLayout relative_stock;
    @BindView(R.id.relative_reseller)
    RelativeLayout relative_reseller;
    @BindView(R.id.txt_reseller_prices)
    TextView txt_reseller_prices;
    /**
     * Bound as a TextView but handled in onClick exactly like the add-to-cart button, except that
     * a successful add opens the cart.
     */
    @BindView(R.id.btn_buy_now)
    TextView btn_buy_now;
    @BindView(R.id.linear_related_product)
    LinearLayout linear_related_product;
    @BindView(R.id.recyclerview_related_product)
    RecyclerView recyclerview_related_product;
    @BindView(R.id.linear_other)
    LinearLayout linear_other;
    @BindView(R.id.linear_facebook)
    LinearLayout linear_facebook;
    @BindView(R.id.linear_whatsapp_share)
    LinearLayout linear_whatsapp_share;
    @BindView(R.id.linear_download)
    LinearLayout linear_download;
    /**
     * Bottom action bar; hidden until a successful product reply arrives, and hidden again while a
     * related product is loading.
     */
    @BindView(R.id.button_bootam)
    LinearLayout button_bootam;
    @BindView(R.id.txt_copy)
    TextView txt_copy;
    @BindView(R.id.txt_online_special_discount)
    TextView txt_online_special_discount;
    @BindView(R.id.linear_online_special_discount)
    LinearLayout linear_online_special_discount;
    @BindView(R.id.linear_informaction)
    LinearLayout linear_informaction;
    /**
     * Scrolling body of the page; kept hidden until the first successful reply and scrolled back
     * to the top when a related product is opened.
     */
    @BindView(R.id.stickey_view)
    NestedScrollView stickey_view;
    @BindView(R.id.img_cpy)
    ImageView img_cpy;
    @BindView(R.id.img_free_shipping)
    ImageView img_free_shipping;

    /**
     * Products from the last reply; every cart, favourite and stock check treats index 0 as the
     * product on show.
     */
    private ArrayList<ProductDetailsModel> productDetails;
    private ArrayList<FilterModel> filterList;
    private ArrayList<RelatedProductModel> relatedProducts;
    /**
     * Pager images in display order, main image first; it is also the download list, and imageUris
     * follows its order.
     */
    private ArrayList<ProductSubImages> productImages;
    /**
     * One entry for each package from whatsappPackages that onCreate finds installed; the share
     * sheet lists exactly these.
     */
    private ArrayList<WhatsappShareModel> whatsappShareList;
    /**
     * Last server reply; its global vars drive the shipping, GST, reseller and stock rules used by
     * binding, onClick and onActivityResult.
     */
    private ProductDetailsResponceModel detailsResponse;
    private RelatedProductAdapter relatedAdapter;
    /**
     * Kept from onCreateOptionsMenu so the favourite handler can swap the icon of item 0, the
     * heart.
     */
    private Menu optionsMenu;

    /**
     * isFavourite is 1 when the shown product is a favourite and 0 otherwise. cartCount starts at
     * 10, but onResume replaces it with the count stored under cart_count.
     */
    private int isFavourite, cartCount = 10;
    /**
     * downloadIndex points at the productImages entry being fetched. resellerPrice is the working
     * reseller price in the share dialog, reset each time from resellerPriceBackup.
     * relatedPosition remembers the related item for replays after login.
     */
    private int downloadIndex = 0, resellerPrice = 0, resellerPriceBackup = 0, relatedPosition = 0;
    private PermissionManager permissionManager;
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * sellPrice is the rounded sell price as text, shareText the HTML price line added to shared
     * text, imageFileName the name of the image being saved, and sharePackage the app chosen in
     * the share sheet; the price watchers write finalPrice and marginAmount.
     */
    private String sellPrice = "", shareText = "", imageFileName = "", userType = "", sharePackage = "", finalPrice, marginAmount;
    /**
     * whatsappSharePending, shareImageFlag, shareReady and downloadCompleteFlag decide what
     * downloadNextImage does after the last image; clipboardShareFlag, shareDescriptionFlag and
     * shareBothFlag choose between images only, text only, or both.
     */
    private boolean whatsappSharePending = false, shareReady = false, shareImageFlag = false, downloadCompleteFlag = false, clipboardShareFlag = false, shareDescriptionFlag = false, shareBothFlag = false, shareChecked;
    /**
     * cartBadge lives inside the cart menu action view and is null until onCreateOptionsMenu runs;
     * priceView and shareTitleView belong to the share dialog and the share sheet.
     */
    private TextView cartBadge, priceView, shareTitleView;
    private RecyclerView whatsappRecycler;
    private WhatsappShareAdapter whatsappShareAdapter;
    /**
     * File URIs of the images saved in this download run, sent as EXTRA_STREAM by every image
     * share.
     */
    ArrayList<Uri> imageUris;
    private ProgressDialog downloadDialog;
    private String productName = "", productId = "";
    /**
     * Candidate messaging packages; only the installed ones reach whatsappShareList.
     */
    private String[] whatsappPackages = new String[]{"com.whatsapp", "com.whatsapp.w4b", "com.WhatsApp2Plus", "com.gbwhatsapp"};
    /**
     * Filled once per bind with "attribute:- <tab>value" for each filter, with no separator
     * between filters, and cleared when a related product is opened.
     */
    private String attributesText = "";
    /**
     * Web link appended to non-reseller shares; for alias "Red Shirt" and id "42" it becomes the
     * web_url string followed by "Red-Shirt-42".
     */
    private String productUrl = "";


    /**
     * Returns true only when both the package info and the app icon are found; a
     * NameNotFoundException from either call is logged and gives false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try
        {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);

            pm.getApplicationIcon(packagename);

            return true;
        } catch ( PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d("Error", e.getMessage());
        }
        return false;
    }


    /**
     * Shows the dialog that reports finished downloads, with no title and a transparent background
     * so the layout draws its own frame; OK only closes it.
     */
    private void showDownloadCompleteDialog() {
        final Dialog dialog = new Dialog(ProductDetailsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_show_complete_download);
        dialog.show();
        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the progress dialog and posts user_id from prefs and the current productId with the
     * authorization header. On success it reveals the page and binds the reply, and the dialog is
     * closed on every outcome before anything else runs.
     */
    private void loadProductDetails() {
        progressDialog.show();

        Map<String, String> headeMap = new HashMap<>();
        headeMap.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        params.put("product_id", productId);

        for (String key : params.keySet()) {
            AppLogger.debug("Map=key" + key + "==" + params.get(key));
        }

        // Retrofit on Android delivers these callbacks on the main thread, so views are touched
        // directly inside them.
        apiService.getProductDetails(headeMap, params).enqueue(new Callback<ProductDetailsResponceModel>()
        {
            @Override
            public void onResponse(Call<ProductDetailsResponceModel> call, Response<ProductDetailsResponceModel> response)
            {
                // The reply replaces detailsResponse before the success check, so later clicks
                // read the global vars of the newest reply.
                detailsResponse = response.body();

                progressDialog.dismiss();

                try
                {
                    // Only a successful reply shows the page and bottom bar; the lists are taken
                    // from the reply as they are and read by bindProductDetails.
                    if (response.isSuccessful())
                    {
                        button_bootam.setVisibility(View.VISIBLE);
                        stickey_view.setVisibility(View.VISIBLE);
                        productDetails = (ArrayList<ProductDetailsModel>) detailsResponse.getData();
                        relatedProducts = (ArrayList<RelatedProductModel>) detailsResponse.getRelatedProduct();
                        bindProductDetails();
                    }
                    else {
                        showErrorMessage(detailsResponse.getMessage());
                    }
                } catch (Exception e) {
                    AppLogger.error("Error" + e.getMessage());
                    showErrorMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<ProductDetailsResponceModel> call, Throwable t)
            {
                // Transport failures, such as no connection or a timeout, show the generic error
                // and leave the page hidden.
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
            }
        });
    }

    //this is the Async Task code for downloading image to the local storage

    private class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread: opens only the first URL, decodes the stream into a Bitmap and
         * closes it. Any failure is printed and returns null, which saveImageToDownloads reports
         * as a failed download.
         */
        @Override
        protected Bitmap doInBackground(String... urls) {
            String imageUrl = urls[0];
            Bitmap bitmap = null;

            try {
                URL url = new URL(imageUrl);
                InputStream inputStream = url.openStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        /**
         * Runs on the main thread with the result; the chain starts the next download only after
         * this one has been saved.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            saveImageToDownloads(bitmap);
        }
    }

    /**
     * Writes the bitmap into the public Downloads folder, records its URI for sharing, moves the
     * download chain on and asks the media scanner to index the file.
     */
    private void saveImageToDownloads(Bitmap finalBitmap) {
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        File myDir = new File(root);
        // Creates the folder if it is missing; the result is ignored, because mkdirs returns false
        // when the folder already exists.
        myDir.mkdirs();

        // Name is productName, a dash, imageFileName and ".jpg"; for product "Shirt" and an image
        // URL ending in "product-img/a1" this gives "Shirt-a1.jpg".
        String fname = productName + "-" + imageFileName + ".jpg";
        File file = new File(myDir, fname);

        // Deleting first means that downloading the same product again replaces the earlier file
        // instead of adding to it.
        if (file.exists()) {
            file.delete();
        }

        // Writes JPEG at quality 100; try-with-resources closes the stream even when compress or
        // flush throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The URI is built whatever the write did; the bitmap null check below decides whether it
        // is kept.
        Uri uri = Uri.fromFile(file);
        // Images are saved one after another, so imageUris keeps the order of productImages. An
        // image that did not download is not shared.
        if (finalBitmap != null) {
            imageUris.add(uri);
        } else {
            AppPrefs.showToast(getApplicationContext(), "Download Failed");
        }

        // downloadNextImage only starts a task while the index is below the size, so this test
        // holds after each save. With 3 images the saves run at indexes 0, 1 and 2, and the third
        // raises the index to 3, which makes downloadNextImage run its finishing step.
        if (downloadIndex < productImages.size()) {
            downloadDialog.dismiss();
            downloadIndex++;
            downloadNextImage();
        } else {
            downloadDialog.dismiss();
            AppPrefs.showToast(getApplicationContext(), "Download Failed");
        }

        // Makes the new file show up in gallery and file apps; the completion listener only logs
        // the path and content URI.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });
    }

    /**
     * Fills the views from each product in productDetails and then sets up the related-products
     * grid. An empty field either hides its view or leaves it as clearProductViews set it. If the
     * list held several products, later ones would overwrite earlier ones' text.
     */
    private void bindProductDetails()
    {
        for (ProductDetailsModel product : productDetails)
        {
            if (!TextUtils.isEmpty(product.getName()))
            {
                txt_product_name.setText(product.getName());
            }

            if (!TextUtils.isEmpty(product.getSellprice())) {
                // Shows the raw price but keeps a rounded copy for the share dialog; "499.5"
                // rounds half up to "500".
                txt_sell_prices.setText("OFFER PRICE : " + '\u20B9' + " " + product.getSellprice());
                sellPrice = String.valueOf(Math.round(Float.valueOf(product.getSellprice())));
            }

            if (!TextUtils.isEmpty(product.getAlias()))
            {
                // Spaces in the alias become dashes so the link is a single path segment.
                productUrl = getString(R.string.web_url) + product.getAlias().replace(" ", "-") + "-" + productId;
            }

            if (!TextUtils.isEmpty(product.getMrpprice())) {
                txt_mrp.setText('\u20B9' + " " + product.getMrpprice());
                // Adds the strike-through flag to the existing paint flags, so the MRP shows as a
                // crossed-out former price.
                txt_mrp.setPaintFlags(txt_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // With sell 750 and MRP 1000: 750*100/1000 = 75, so dis = 25 and "25%Off" is shown.
            // Integer division truncates, so sell 333 and MRP 1000 give 33300/1000 = 33 and 67%
            // off.
            if (!TextUtils.isEmpty(product.getMrpprice())) {
                int sellpriceRound = Math.round(Float.valueOf(product.getSellprice()));
                int mrpPriceRound = Math.round(Float.valueOf(product.getMrpprice()));
                // A zero price or a sell price at or above MRP leaves txt_off empty, which also
                // rules out dividing by zero.
                if (sellpriceRound != 0 && mrpPriceRound != 0 && sellpriceRound < mrpPriceRound) {
                    try {
                        // get the percent discount
                        int dis = 100 - ((sellpriceRound * 100) / mrpPriceRound);
                        if (dis != 0 && dis < 100) {
                            txt_off.setText(String.valueOf(dis) + "%Off");
                        }

                    } catch (Exception e) {
                        System.out.println("Catch" + e.getMessage());
                    }
                }
            }

            if (!TextUtils.isEmpty(product.getStockstatus()))
            {
                // Only "1" counts as in stock; any other non-empty value shows the out-of-stock
                // style, and an empty status hides the label.
                if (product.getStockstatus().equalsIgnoreCase("1")) {
                    txt_stock.setText("IN STOCK");
                    relative_stock.setBackground(this.getDrawable(R.drawable.in_stock));
                } else {
                    txt_stock.setText("Out Stock");
                    relative_stock.setBackground(this.getDrawable(R.drawable.out_stock));
                }
            } else {
                txt_stock.setVisibility(View.GONE);
            }

            // Free shipping needs both global shipping switches set to 1 and the product's
            // shipping type "1"; every other case reads "Shipping Extra".
            if (detailsResponse.getGlobalvars().getDisShippingChargeApply() == 1 && detailsResponse.getGlobalvars().getDefineShippingTypeFreePaidActivation() == 1 && !TextUtils.isEmpty(product.getShippingType()) && product.getShippingType().equalsIgnoreCase("1")) {
                txt_free_shipping.setText("Free Shipping");
            } else {
                txt_free_shipping.setText("Shipping Extra");
            }

            if (!TextUtils.isEmpty(product.getSpecialOnlinePaymentDiscountAmount())) {
                // The online-payment bonus is shown only to USERTYPE "0" and only when the amount
                // is not "0"; an empty amount leaves the section hidden as clearProductViews left
                // it.
                if (AppPrefs.getString(getApplicationContext(), "USERTYPE").equalsIgnoreCase("0") && !product.getSpecialOnlinePaymentDiscountAmount().equalsIgnoreCase("0")) {
                    linear_online_special_discount.setVisibility(View.VISIBLE);
                    txt_online_special_discount.setText("Pay Online and Get \u20B9 " + product.getSpecialOnlinePaymentDiscountAmount() + " Extra Discount");
                } else {
                    linear_online_special_discount.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(product.getProductUnit()))
            {
                txt_unit.setText("Unit: " + product.getProductUnit());
            } else {
                txt_unit.setVisibility(View.GONE);
            }

            // With the global GST switch on, fixed mode adds the global SGST and CGST, for example
            // 9 + 9 gives "(18 % GST)", and otherwise the product's own rates are used, both of
            // which must be present. With the switch off, txt_gst keeps the empty text set by
            // clearProductViews.
            if (detailsResponse.getGlobalvars().getDisGstChargeApply() == 1)
            {
                if (detailsResponse.getGlobalvars().getDisGstChargeByDefaultFixed() == 1)
                {
                    int totalGST = (int) Math.round(detailsResponse.getGlobalvars().getDisGstChargeBySgst() + detailsResponse.getGlobalvars().getDisGstChargeByCgst());
                    txt_gst.setText("(" + String.valueOf(totalGST) + " % GST)");
                }
                else
                {
                    if (!TextUtils.isEmpty(product.getCgstTax()) && !TextUtils.isEmpty(product.getSgstTax()))
                    {
                        int totalGST = Math.round(Float.valueOf(product.getSgstTax()) + Float.valueOf(product.getCgstTax()));
                        AppLogger.debug("GST :--" + totalGST);
                        txt_gst.setText("(" + String.valueOf(totalGST) + " % GST)");

                    } else {
                        txt_gst.setVisibility(View.GONE);
                    }
                }
            }

            if (!TextUtils.isEmpty(product.getSku()))
            {
                txt_sku.setText("Sku : " + product.getSku());
            } else {
                txt_sku.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(product.getMoq())) {
                txt_moq.setText("Moq : " + product.getMoq());
            } else {
                txt_moq.setVisibility(View.GONE);
            }

            // Reseller pricing needs the reseller module switched on and USERTYPE "1"; a fixed
            // product discount takes precedence over a per-user percentage, and otherwise the
            // reseller row is hidden.
            if (detailsResponse.getGlobalvars().getDefineResellerModuleActivation() == 1 && AppPrefs.getString(getApplicationContext(), "USERTYPE").equalsIgnoreCase("1")) {
                if (detailsResponse.getGlobalvars().getDefineResellerDiscountActivation() == 1) {
                    if (!TextUtils.isEmpty(product.getResellerDiscount()) && !product.getResellerDiscount().equalsIgnoreCase("0")) {
                        // Rounds both values first: sell "500" with discount "25.4" gives 500 - 25
                        // = 475, which is shown and kept as the share dialog's starting reseller
                        // price.
                        txt_reseller_prices.setText("Seller PRICE : " + '\u20B9' + " " + String.valueOf(Math.round(Float.valueOf(product.getSellprice())) - Math.round(Float.valueOf(product.getResellerDiscount()))));
                        resellerPrice = Math.round(Float.valueOf(product.getSellprice())) - Math.round(Float.valueOf(product.getResellerDiscount()));
                        resellerPriceBackup = Math.round(Float.valueOf(product.getSellprice())) - Math.round(Float.valueOf(product.getResellerDiscount()));
                    } else {
                        relative_reseller.setVisibility(View.GONE);
                    }

                } else if (detailsResponse.getGlobalvars().getDefineResellerDiscountByUserSeperateActivation() == 1) {
                    if (!TextUtils.isEmpty(AppPrefs.getString(getApplicationContext(), "USERDISCOUNT"))) {
                        // The user percentage comes from prefs: sell "499.6" rounds to 500 and
                        // USERDISCOUNT "10" gives 500*10/100 = 50, so the reseller price is 500 -
                        // 50 = 450.
                        txt_reseller_prices.setText("Seller PRICE : " + '\u20B9' + " " + String.valueOf(Math.round(Float.valueOf(product.getSellprice())) - Math.round(Math.round(Float.valueOf(product.getSellprice())) * Math.round(Float.valueOf(AppPrefs.getString(getApplicationContext(), "USERDISCOUNT"))) / 100)));
                        resellerPrice = Math.round(Float.valueOf(product.getSellprice())) - Math.round(Math.round(Float.valueOf(product.getSellprice())) * Math.round(Float.valueOf(AppPrefs.getString(getApplicationContext(), "USERDISCOUNT"))) / 100);
                        resellerPriceBackup = Math.round(Float.valueOf(product.getSellprice())) - Math.round(Math.round(Float.valueOf(product.getSellprice())) * Math.round(Float.valueOf(AppPrefs.getString(getApplicationContext(), "USERDISCOUNT"))) / 100);
                    } else {
                        relative_reseller.setVisibility(View.GONE);
                    }
                }
            } else {
                relative_reseller.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(product.getLongd())) {
                // Description is stored as HTML and rendered as styled text; copy and share later
                // read this rendered text back as plain text.
                txt_description.setText(Html.fromHtml(product.getLongd()));
            } else {
                linear_description.setVisibility(View.GONE);
            }

            // A non-empty image list from the server replaces productImages; otherwise the current
            // list, empty after onCreate or a related switch, is kept.
            if (product.getImges() != null && product.getImges().size() > 0)
            {
                productImages = (ArrayList<ProductSubImages>) product.getImges();
            }

            // The main image, when present, is inserted at index 0, so it is the first page and
            // the first file downloaded.
            if (!TextUtils.isEmpty(product.getImg1())) {
                ProductSubImages images = new ProductSubImages();
                images.setProductImgId("");
                images.setProductImgThumb(product.getImg1());
                images.setProductImg(product.getImg1());
                productImages.add(0, images);
            }

            // The filter list feeds both the information rows and attributesText; with no filters
            // the information section is hidden.
            if (product.getFilterArray() != null && product.getFilterArray().size() > 0)
            {
                filterList = (ArrayList<FilterModel>) product.getFilterArray();
                recyclerview_filter.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerview_filter.setAdapter(new FilterAdapter(getApplicationContext(), filterList));
            } else {
                linear_informaction.setVisibility(View.GONE);
            }

            // A fresh adapter is set on each bind, and the tab layout becomes page dots tied to
            // the pager.
            if (productImages != null && productImages.size() > 0) {
                PagerAdapter adapter = new ProductPagerAdapter();
                pager.setAdapter(adapter);
                TabLayout tabLayou = findViewById(R.id.tab_layout);
                tabLayou.setupWithViewPager(pager, true);
            }

            // Only "1" is a favourite. Rebuilding the menu sets the icon from isFavourite, whether
            // or not the menu exists yet.
            isFavourite = "1".equalsIgnoreCase(product.getIsFavourite()) ? 1 : 0;
            invalidateOptionsMenu();

            // Filters (Color, Red) and (Size, M) add "Color:- <tab>RedSize:- <tab>M" to
            // attributesText.
            for (FilterModel filter : filterList) {
                attributesText += filter.getAttribute() + ":- \t" + filter.getValue();
            }
        }

        // Related products show in a two-column grid; nested scrolling is off so the outer scroll
        // view scrolls the whole page as one.
        if (relatedProducts != null && relatedProducts.size() > 0) {
            linear_related_product.setVisibility(View.VISIBLE);
            AppLogger.debug("Related Product : " + relatedProducts.size());

            recyclerview_related_product.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            recyclerview_related_product.setNestedScrollingEnabled(false);
            relatedAdapter = new RelatedProductAdapter(getApplicationContext(), relatedProducts, detailsResponse);
            recyclerview_related_product.setAdapter(relatedAdapter);

            // Related items can be opened in place, added to the cart or bought; the last two
            // remember the position for replays after login.
            relatedAdapter.setListener(new RelatedProductAdapter.OnRelatedProductClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Opening a related product reuses this activity: it resets the shared state
                    // and reloads with the new productId.
                    stickey_view.scrollTo(0, 0);
                    productName = relatedProducts.get(position).getName();
                    productId = relatedProducts.get(position).getId();
                    productDetails.clear();
                    productImages.clear();
                    // The pager is told of the emptied list before its next layout.
                    if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
                    // Downloads, shares and labels start over for the new product, as on a fresh open.
                    filterList.clear();
                    imageUris.clear();
                    downloadIndex = 0;
                    resellerPriceBackup = 0;
                    attributesText = "";
                    clearProductViews();
                    // Without the product there is nothing to add, buy or favourite until it loads.
                    button_bootam.setVisibility(View.GONE);
                    invalidateOptionsMenu();
                    // The related list is emptied and the grid notified, so old items vanish until
                    // the new reply brings its own.
                    if (relatedProducts.size() > 0) {
                        relatedProducts.clear();
                        relatedAdapter.notifyDataSetChanged();
                    }
                    // The title takes the new product's name, tinted by an HTML font tag.
                    getSupportActionBar().setTitle(Html.fromHtml("<font color='#5e3db8'>" + productName + "</font>"));

                    // With no network nothing is requested, and the page stays cleared with the
                    // bottom bar hidden.
                    if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        loadProductDetails();
                    }
                }

                @Override
                public void onAddToCart(int position) {
                    // The position is stored before the login check so that request code 741 can
                    // replay this add after a successful login.
                    relatedPosition = position;
                    if (AppPrefs.getBoolean(getApplicationContext(), "ISLOGIN")) {
                        if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                            // Quantity comes from the related item's own cart_count, and no image
                            // id is sent.
                            addToCart(relatedProducts.get(position).getId(), relatedProducts.get(position).getCart_count(), false, "");
                        }
                    } else {
                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivityForResult(i, 741);
                    }

                }

                @Override
                public void onBuyNow(int position) {
                    // Same as add-to-cart, but fromBuy is true and request code 963 replays it
                    // after login.
                    relatedPosition = position;
                    if (AppPrefs.getBoolean(getApplicationContext(), "ISLOGIN")) {
                        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            addToCart(relatedProducts.get(position).getId(), relatedProducts.get(position).getCart_count(), true, "");
                        }
                    } else {
                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivityForResult(i, 963);
                    }
                }
            });
        } else {
            linear_related_product.setVisibility(View.GONE);
        }
    }

    /**
     * Posts user, product, quantity and image id; on success it shows the server message,
     * vibrates, blinks the badge and raises the local cart count. When fromBuy is true, a
     * successful add also opens CartListActivity.
     */
    private void addToCart(String productId, String count, boolean fromBuy, String prodImgID) {
        progressDialog.show();

        Map<String, String> headeMap = new HashMap<>();
        headeMap.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        //product_image_id
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        params.put("product_id", productId);
        params.put("quantity", count);
        params.put("product_image_id", prodImgID);


        for (String key : params.keySet()) {
            AppLogger.debug("Map=key" + key + "==" + params.get(key));
        }

        // Builds its own service from ApiClient for each call.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.addToCart(headeMap, params).enqueue(new Callback<CommanModel>()
        {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response)
            {
                CommanModel commanModel = response.body();
                progressDialog.dismiss();

                try
                {
                    // A blank server message is not shown, but the other success feedback still
                    // runs.
                    if (response.isSuccessful()) {
                        if (!TextUtils.isEmpty(commanModel.getMessage())) {
                            showInfoMessage(commanModel.getMessage());
                        }

                        //vibrate call here
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(250);
                        }

                        // Expects cartBadge to exist already, which onCreateOptionsMenu guarantees
                        // once the menu has been built.
                        Animation startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                        cartBadge.startAnimation(startAnimation);
                        incrementCartCount();
                        if (fromBuy) {
                            startActivity(new Intent(ProductDetailsActivity.this, CartListActivity.class));
                        }

                    } else {
                        // A rejected add shows the server message only when it is not blank.
                        if (!TextUtils.isEmpty(commanModel.getMessage())) {
                            showErrorMessage(commanModel.getMessage());
                        }
                    }
                } catch (Exception e) {
                    AppLogger.error("Error" + e.getMessage());
                    showErrorMessage(getString(R.string.technical_error));
                }

            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                // Transport failures show the generic error; the cart count is not changed.
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
            }
        });

    }

    /**
     * Resets the page to an empty product before a load: it blanks every text field and puts views
     * back to the state binding expects.
     */
    private void clearProductViews()
    {
        txt_sell_prices.setText("");
        txt_unit.setText("");
        txt_gst.setText("");
        txt_stock.setText("");
        txt_reseller_prices.setText("");
        txt_mrp.setText("");
        txt_off.setText("");
        txt_sku.setText("");
        txt_moq.setText("");
        txt_description.setText("");
        // Views that binding hides or shows in one branch only go back to their layout state.
        for (View view : new View[]{relative_reseller, txt_stock, txt_unit, txt_gst, txt_sku, txt_moq, linear_description, linear_informaction}) {
            view.setVisibility(View.VISIBLE);
        }
        // Binding only ever shows these two sections, so they start hidden and appear only when
        // there is data for them.
        linear_online_special_discount.setVisibility(View.GONE);
        linear_related_product.setVisibility(View.GONE);
    }

    /**
     * Posts user and product to add a favourite and shows the server's message; the caller has
     * already changed the heart icon and isFavourite.
     */
    private void addToFavourite(String productId) {
        progressDialog.show();

        Map<String, String> headeMap = new HashMap<>();
        headeMap.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        params.put("product_id", productId);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.addToFavourite(headeMap, params).enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                // A null body on a rejected reply throws inside the try and ends in the
                // technical-error message.
                CommanModel commanModel = response.body();
                progressDialog.dismiss();
                try {

                    if (response.isSuccessful()) {
                        showInfoMessage(commanModel.getMessage());
                    } else {
                        showErrorMessage(commanModel.getMessage());
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
            }
        });

    }

    /**
     * Mirror of addToFavourite for removal; the same message rules apply.
     */
    private void removeFromFavourite(String productId)
    {
        progressDialog.show();

        Map<String, String> headeMap = new HashMap<>();
        headeMap.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));

        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPrefs.getString(getApplicationContext(), "USERID"));
        params.put("product_id", productId);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.removeFromFavourite(headeMap, params).enqueue(new Callback<CommanModel>() {

            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                CommanModel favoriteResponce = response.body();
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        showInfoMessage(favoriteResponce.getMessage());
                    } else {
                        showErrorMessage(favoriteResponce.getMessage());
                    }
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.technical_error));
                }
            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                progressDialog.dismiss();
                showErrorMessage(getString(R.string.error));
            }
        });

    }

    /**
     * Does nothing until the menu exists. A zero count hides the badge; otherwise the count is
     * shown capped at 99, so 150 shows "99".
     */
    private void updateCartBadge() {
        if (cartBadge != null) {
            if (cartCount == 0) {
                if (cartBadge.getVisibility() != View.GONE) {
                    cartBadge.setVisibility(View.GONE);
                }
            } else {
                cartBadge.setText(String.valueOf(Math.min(cartCount, 99)));
                if (cartBadge.getVisibility() != View.VISIBLE) {
                    cartBadge.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens the price dialog for a share. The base price is the reseller price for USERTYPE "1"
     * and the sell price otherwise, and the user may add a fixed amount or a percentage. Share now
     * builds shareText and then either sends text or starts the image download.
     */
    private void showShareDialog()
    {
        int sellPriceValue;
        // Expects sellPrice to hold a number, which bindProductDetails sets from the product's
        // sell price.
        sellPriceValue = Integer.valueOf(sellPrice);
        // Restoring the bound reseller price each time means every dialog starts from the
        // product's price, not from an earlier margin.
        resellerPrice = resellerPriceBackup;
        final Dialog dialog = new Dialog(ProductDetailsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.whatsapp_share_dialog);
        TextView txt_tile_dialog = dialog.findViewById(R.id.txt_tile_dialog);
        TextView sellingPrice = dialog.findViewById(R.id.txt_selling_prices);
        LinearLayout linear_margin = dialog.findViewById(R.id.linear_margin);
        LinearLayout linear_choice = dialog.findViewById(R.id.linear_choice);
        RadioGroup radio_group = dialog.findViewById(R.id.radio_group);
        RadioButton radio_image = dialog.findViewById(R.id.radio_image);
        RadioButton radio_description = dialog.findViewById(R.id.radio_description);
        RadioButton radio_both_share = dialog.findViewById(R.id.radio_both_share);
        priceView = dialog.findViewById(R.id.edt_prices);
        // The margin row shows and the mode-choice row stays hidden, so the mode stays at the
        // default set below unless a radio button gets checked.
        linear_margin.setVisibility(View.VISIBLE);
        linear_choice.setVisibility(View.GONE);
        // Image-only mode hides the margin row; the clipboard text still ends with the price line
        // built on Share now.
        radio_image.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    linear_margin.setVisibility(View.GONE);
                    clipboardShareFlag = true;
                    shareBothFlag = false;
                    shareDescriptionFlag = false;
                }
            }
        });
        radio_description.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    linear_margin.setVisibility(View.VISIBLE);
                    shareDescriptionFlag = true;
                    clipboardShareFlag = false;
                    shareBothFlag = false;
                }
            }
        });
        radio_both_share.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    linear_margin.setVisibility(View.VISIBLE);
                    shareBothFlag = true;
                    clipboardShareFlag = false;
                    shareDescriptionFlag = false;
                }
            }
        });
        // Default mode is both: images are downloaded and shared, and the text goes to the
        // clipboard.
        shareBothFlag = true;

        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_share_now = dialog.findViewById(R.id.btn_share_now);
        final TextInputEditText addprice = dialog.findViewById(R.id.edt_add_price);
        final TextInputEditText addPricePer = dialog.findViewById(R.id.edt_add_price_per);

        txt_tile_dialog.setText("Share " + productName);

        // For USERTYPE "1" with a non-zero sell price, the dialog starts from the reseller price;
        // everyone else starts from the rounded sell price.
        if (userType.equalsIgnoreCase("1") && sellPriceValue != 0) {
            sellingPrice.setText("Price :" + '\u20B9' + "  " + resellerPrice);
            priceView.setText('\u20B9' + "  " + String.valueOf(resellerPrice));
        } else {
            sellingPrice.setText("Price :" + '\u20B9' + "  " + sellPrice);
            priceView.setText('\u20B9' + "  " + sellPrice);
        }
        dialog.show();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Fixed-amount margin: each edit recomputes the price from the base, for example 500 + 50
        // = 550. While this field holds text the percent field is disabled, so only one margin
        // applies, and clearing it restores the base price.
        addprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    addPricePer.setEnabled(true);
                    if (userType.equalsIgnoreCase("1")) {
                        priceView.setText('\u20B9' + "  " + String.valueOf(+resellerPrice));
                    } else {
                        priceView.setText('\u20B9' + "  " + sellPrice);
                    }
                } else {
                    addPricePer.setEnabled(false);
                    int currentdata;
                    if (userType.equalsIgnoreCase("1")) {
                        // The entry must parse as a whole number; it is added to the reseller base
                        // for USERTYPE "1" and to the sell price otherwise.
                        currentdata = resellerPrice + Integer.valueOf(s.toString());

                    } else {
                        currentdata = Integer.valueOf(sellPrice) + Integer.valueOf(s.toString());
                    }
                    priceView.setText('\u20B9' + "  " + currentdata);
                    finalPrice = String.valueOf(currentdata);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Percentage margin: it disables the fixed-amount field while it holds text and recomputes
        // the price from the base on each edit.
        addPricePer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    addprice.setEnabled(true);
                    if (userType.equalsIgnoreCase("1")) {
                        priceView.setText('\u20B9' + "  " + String.valueOf(+resellerPrice));
                    } else {
                        priceView.setText('\u20B9' + "  " + sellPrice);
                    }
                } else {
                    addprice.setEnabled(false);
                    int actualprice, percent, currentdata;

                    if (userType.equalsIgnoreCase("1")) {
                        actualprice = resellerPrice;
                    } else {
                        actualprice = Integer.valueOf(sellPrice);
                    }
                    percent = Integer.valueOf(s.toString());
                    // Integer math truncates: base 499 at 15% gives 7485/100 = 74, so the price
                    // becomes 573 and marginAmount "74".
                    int per = (actualprice * percent) / 100;
                    currentdata = actualprice + per;
                    marginAmount = String.valueOf(per);

                    Log.d("Calculation", "::" + currentdata + "Rs" + actualprice + "Current" + percent);
                    priceView.setText('\u20B9' + "  " + currentdata);
                    finalPrice = String.valueOf(currentdata);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Builds shareText from the price on show, closes the dialog, then shares text right away
        // or downloads images first.
        btn_share_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank price is shown as "0" so that the price line is never empty.
                if (priceView.getText().toString().isEmpty()) {
                    priceView.setText("0");
                }

                // Reseller shares carry only the price; other users' shares also add productUrl
                // after the price paragraph.
                if (userType.equalsIgnoreCase("1")) {
                    shareText = "<p><br><b> Price &nbsp;:- " + priceView.getText().toString() + "<t> <t> " + "</t></b><br> " + "</p>";
                } else {
                    shareText = "<p><br><b> Price &nbsp;:- " + priceView.getText().toString() + "<t> <t> " + "</t></b><br> " + "</p> <br>" + productUrl;
                }

                dialog.dismiss();
                if (shareDescriptionFlag) {
                    shareTextToWhatsapp();
                } else {
                    checkPermissionAndDownload();
                }

            }
        });

    }

    /**
     * Sends name, attributes, description and the plain-text price line as one text message to
     * sharePackage; if the target cannot be started, the catch shows a toast.
     */
    private void shareTextToWhatsapp() {
        try {

            String descTxt = txt_product_name.getText().toString() + "\n"
                    + attributesText + "\n\n"
                    + txt_description.getText().toString() + "\n\n"
                    + Html.fromHtml(shareText).toString();

            whatsappSharePending = false;
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, descTxt);
            intent.setType("text/plain");
            intent.setPackage(sharePackage);
            startActivity(intent);
        } catch (Exception e) {
            AppPrefs.showToast(getApplicationContext(), "Not Found Whatsapp");
        }
    }

    /**
     * The image intent carries no text, so the full description goes to the clipboard first for
     * the user to paste. It tries the main Facebook app and falls back to the lite app if the
     * first cannot be started.
     */
    private void shareToFacebook() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("COPY", txt_product_name.getText().toString() + "\n"
                + attributesText + "\n\n"
                + txt_description.getText().toString() + "\n\n"
                        + Html.fromHtml(shareText).toString()
        );
        clipboard.setPrimaryClip(clip);

        try {
            Intent imageShareIntent = new Intent();
            // Every share of images sends the whole imageUris list, so it uses ACTION_SEND_MULTIPLE.
            imageShareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            // The second setType replaces the first, so the intent goes out as image/jpeg.
            imageShareIntent.setType("text/plain");
            imageShareIntent.setType("image/jpeg");
            imageShareIntent.
                    setPackage("com.facebook.katana");
            imageShareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            startActivity(imageShareIntent);
        } catch (Exception e) {
            try {
                Intent imageShareIntent = new Intent();
                imageShareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                imageShareIntent.setType("text/plain");
                imageShareIntent.setType("image/jpeg");
                imageShareIntent.
                        setPackage("com.facebook.lite");
                imageShareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                startActivity(imageShareIntent);
            } catch (Exception ee) {
                AppPrefs.showToast(getApplicationContext(), "Not Found FaceBook");
            }
        }

    }

    /**
     * Shows a horizontal sheet of the installed messaging packages; picking one sets sharePackage
     * and opens the price dialog. With no installed package the list is empty.
     */
    private void showWhatsappShareSheet() {
        final BottomSheetDialog dialog = new BottomSheetDialog(ProductDetailsActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_whatsapp_share, null);
        dialog.setContentView(dialogView);

        shareTitleView = dialog.findViewById(R.id.txt_title);
        whatsappRecycler = dialog.findViewById(R.id.recycler_view_whatsapp);
        whatsappRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        whatsappShareAdapter = new WhatsappShareAdapter(ProductDetailsActivity.this, whatsappShareList);
        whatsappRecycler.setAdapter(whatsappShareAdapter);
        shareTitleView.setText("Share " + productName);

        whatsappShareAdapter.setListener(new WhatsappShareAdapter.OnWhatsappClickListener() {
            @Override
            public void onItemClick(int position) {
                sharePackage = whatsappShareList.get(position).getPackagename();
                dialog.dismiss();
                showShareDialog();
            }
        });

        dialog.show();

    }

    /**
     * Asks for storage write permission through permissionManager. Once it is granted, it opens
     * the progress dialog and starts the download chain at the first image; a denial only shows a
     * toast.
     */
    private void checkPermissionAndDownload() {
        permissionManager.requestPermissions(PERMISSIONS, new PermissionManager.PermissionCallback()
        {
            @Override
            public void onGranted()
            {
                //progress
                downloadDialog = new ProgressDialog(ProductDetailsActivity.this);
                downloadDialog.setTitle("Download Image");
                downloadDialog.setMessage("Downloading...");
                downloadDialog.setIndeterminate(false);
                downloadDialog.show();
                // Every download or share fetches the product's images afresh.
                downloadIndex = 0;
                imageUris.clear();
                downloadNextImage();
            }

            @Override
            public void onDenied() {
                AppPrefs.showToast(getApplicationContext(), "No permission");
            }
        });
    }

    /**
     * Reads productImages each time it is asked, so clearing that list and notifying the adapter
     * empties the pager.
     */
    public class ProductPagerAdapter extends PagerAdapter
    {
        private LayoutInflater inflater;

        @Override
        public int getCount()
        {
            return productImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the inflated view itself as the page key, so identity is the
            // whole test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position)
        {
            inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View imageLayout = inflater.inflate(R.layout.image_slide, container, false);
            ImageView img_slide = imageLayout.findViewById(R.id.image_slide);
            RelativeLayout relative_layout = imageLayout.findViewById(R.id.relativelayout);
            // A spinning drawable tinted with the primary dark colour is the placeholder while
            // Glide loads, and a not-found image is shown on error.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(ProductDetailsActivity.this);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(25f);
            circularProgressDrawable.setColorSchemeColors(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
            circularProgressDrawable.start();
            ProductSubImages images = productImages.get(position);
            // An empty image URL leaves the slide blank without starting a load.
            if (!TextUtils.isEmpty(images.getProductImg()))
            {
                Glide.with(getApplicationContext())
                        .load(images.getProductImg())
                        .apply(new RequestOptions()
                                .placeholder(circularProgressDrawable)
                                .error(R.drawable.img_not_found)).into(img_slide);

            }
            // The view is added to the container and returned as its own key, which destroyItem
            // later removes.
            container.addView(imageLayout);
            return imageLayout;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Raises the count by one and stores it under cart_count, so onResume of this or another
     * screen reads it back; invalidating the menu redraws the badge.
     */
    public void incrementCartCount() {
        cartCount = cartCount + 1;
        AppPrefs.putInt(getApplicationContext(), "cart_count", cartCount);
        invalidateOptionsMenu();
    }

    /**
     * Starts the download at downloadIndex, or, once every image has been handled, closes the
     * progress dialog and runs the action that the flags ask for.
     */
    public void downloadNextImage() {
        if (downloadIndex < productImages.size()) {
            // Each image URL must contain "product-img/"; the part after it becomes imageFileName,
            // for example "…/product-img/a1" gives "a1".
            imageFileName = productImages.get(downloadIndex).getProductImg().split("product-img/")[1];
            new ImageDownloadTask().execute(productImages.get(downloadIndex).getProductImg());
        } else {
            downloadDialog.dismiss();
            // Messaging share: image-only and both modes act alike here, copying the text to the
            // clipboard and sending every saved image to sharePackage.
            if (whatsappSharePending)
            {
                AppLogger.debug("IMAGESHARE COUNT" + imageUris.size());
                try
                {
                    if (clipboardShareFlag)
                    {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("COPY", txt_product_name.getText().toString() + "\n"
                                + attributesText + "\n\n"
                                + txt_description.getText().toString() + "\n\n"
                                        + Html.fromHtml(shareText).toString()
                        );
                        clipboard.setPrimaryClip(clip);

                        Intent imageShareIntent = new Intent();
                        imageShareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        imageShareIntent.setType("text/plain");
                        imageShareIntent.setType("image/jpeg");
                        imageShareIntent.setPackage(sharePackage);
                        imageShareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                        startActivity(imageShareIntent);
                    }
                    else if (shareBothFlag)
                    {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("COPY", txt_product_name.getText().toString() + "\n"
                                + attributesText + "\n\n"
                                + txt_description.getText().toString() + "\n\n"
                                        + Html.fromHtml(shareText).toString()
                        );
                        clipboard.setPrimaryClip(clip);

                        Intent imageShareIntent = new Intent();
                        imageShareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        imageShareIntent.setType("text/plain");
                        imageShareIntent.setType("image/jpeg");
                        imageShareIntent.setPackage(sharePackage);
                        imageShareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                        startActivity(imageShareIntent);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    AppPrefs.showToast(getApplicationContext(), "Not Found");
                }

                // The flags are set to the post-share state so that the next run starts clean.
                shareImageFlag = false;
                downloadCompleteFlag = true;
                shareReady = true;
                whatsappSharePending = false;

                clipboardShareFlag = false;
                shareBothFlag = false;
                shareDescriptionFlag = false;
            } else {
                if (shareImageFlag) {
                    Intent intentShareImage = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
                    intentShareImage.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intentShareImage.putExtra(Intent.EXTRA_TEXT, productName);
                    intentShareImage.setType("image/*");
                    intentShareImage.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                    startActivity(Intent.createChooser(intentShareImage, "Share Image Using"));
                    shareImageFlag = false;
                } else if (shareReady) {
                    if (!AppPrefs.getBoolean(getApplicationContext(), "ISCHECKED")) {
                        final BottomSheetDialog dialog = new BottomSheetDialog(ProductDetailsActivity.this);
                        View dialogView = getLayoutInflater().inflate(R.layout.dialog_whsapp_copy_text, null);
                        dialog.setContentView(dialogView);
                        CheckBox checkBox = dialog.findViewById(R.id.checkbox);
                        Button btn_ohk = dialog.findViewById(R.id.btn_ohk);
                        dialog.show();
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                                if (isChecked) {
                                    AppPrefs.putBoolean(getApplicationContext(), "ISCHECKED", true);
                                    shareChecked = true;
                                } else {
                                    AppPrefs.putBoolean(getApplicationContext(), "ISCHECKED", false);
                                    shareChecked = false;
                                }
                            }
                        });
                        btn_ohk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                shareToFacebook();
                                dialog.dismiss();
                            }
                        });
                    } else {
                        shareToFacebook();
                    }
                } else {
                    // Plain download: it reports completion once and returns, which skips the flag
                    // reset that the share paths share below.
                    if (downloadCompleteFlag) {
                        downloadCompleteFlag = false;
                        shareImageFlag = false;
                        whatsappSharePending = false;
                        shareReady = true;

                        showDownloadCompleteDialog();
                    }
                    return;
                }
                shareImageFlag = false;
                whatsappSharePending = false;
                downloadCompleteFlag = true;
                shareReady = true;
            }
        }
    }

    /**
     * Replays actions that were interrupted by a login, matched by the request code that started
     * LoginActivity, and handles the text-share results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is add-to-cart after login. Out-of-stock mode 1 adds whatever the stock, mode 2 adds
        // only when stock status is "1", and any other mode reports out of stock.
        if (requestCode == 123 && resultCode == RESULT_OK) {

            if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 1) {
                if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                    addToCart(productDetails.get(0).getId(), "1", false, productImages.isEmpty() ? "" : productImages.get(pager.getCurrentItem()).getProductImgId());
                }
            } else if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 2) {
                if (productDetails.get(0).getStockstatus().equalsIgnoreCase("1")) {
                    if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        addToCart(productDetails.get(0).getId(), "1", false, productImages.isEmpty() ? "" : productImages.get(pager.getCurrentItem()).getProductImgId());
                    }
                } else {
                    AppPrefs.showToast(getApplicationContext(), "Out of Stock");
                }
            } else {
                AppPrefs.showToast(getApplicationContext(), "Out of Stock");
            }
        }
        // 1234 is buy now after login, with the same stock rules; a successful add then opens the
        // cart.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 1) {
                if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                    addToCart(productDetails.get(0).getId(), "1", true, productImages.isEmpty() ? "" : productImages.get(pager.getCurrentItem()).getProductImgId());
                }
            } else if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 2) {
                if (productDetails.get(0).getStockstatus().equalsIgnoreCase("1")) {
                    if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        addToCart(productDetails.get(0).getId(), "1", true, productImages.isEmpty() ? "" : productImages.get(pager.getCurrentItem()).getProductImgId());
                    }
                } else {
                    AppPrefs.showToast(getApplicationContext(), "Out of Stock");
                }
            } else {
                AppPrefs.showToast(getApplicationContext(), "Out of Stock");
            }
        }
        // 456 is the favourite tap after login; the product's server flag, not the icon, decides
        // between removing and adding.
        if (requestCode == 456 && resultCode == RESULT_OK) {

            if (!TextUtils.isEmpty(productDetails.get(0).getIsFavourite())) {
                if (productDetails.get(0).getIsFavourite().equalsIgnoreCase("1")) {
                    if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        removeFromFavourite(productDetails.get(0).getId());
                    }
                } else {
                    if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        addToFavourite(productDetails.get(0).getId());
                    }
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                    addToFavourite(productDetails.get(0).getId());
                }
            }
            // The heart follows the request sent; onResume rebuilds the menu with it.
            isFavourite = "1".equalsIgnoreCase(productDetails.get(0).getIsFavourite()) ? 0 : 1;
        }
        // 159 opens the cart once the login that the cart icon asked for succeeds.
        if (requestCode == 159 && resultCode == RESULT_OK) {
            startActivity(new Intent(ProductDetailsActivity.this, CartListActivity.class));
        }
        // 741, 852 and 963 act on the related item at relatedPosition, which was saved before the
        // login started.
        if (requestCode == 741 && resultCode == RESULT_OK) {
            if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                addToCart(relatedProducts.get(relatedPosition).getId(), relatedProducts.get(relatedPosition).getCart_count(), false, "");
            }
        }
        if (requestCode == 852 && resultCode == RESULT_OK) {
            if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                addToFavourite(relatedProducts.get(relatedPosition).getId());
            }
        }
        if (requestCode == 963 && resultCode == RESULT_OK) {
            if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                addToCart(relatedProducts.get(relatedPosition).getId(), relatedProducts.get(relatedPosition).getCart_count(), true, "");
            }
        }
        // 143 sends the built description text to the chosen sharePackage.
        if (requestCode == 143 && resultCode == Activity.RESULT_OK) {
            AppPrefs.showToast(ProductDetailsActivity.this, "Share Product description in Whatsapp.");
            try {

                String descTxt = txt_product_name.getText().toString() + "\n"
                        + attributesText + "\n\n"
                        + txt_description.getText().toString() + "\n\n"
                        + Html.fromHtml(shareText).toString();

                whatsappSharePending = false;
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, descTxt);
                intent.setType("text/plain");
                intent.setPackage(sharePackage);
                startActivity(intent);
            } catch (Exception e) {
                AppPrefs.showToast(getApplicationContext(), "Not Found Whatsapp");
            }
        }
        // 789 sends the same text, but to the fixed business-app package.
        if (requestCode == 789 && resultCode == Activity.RESULT_OK) {
            String descTxt = txt_product_name.getText().toString() + "\n"
                    + attributesText + "\n\n"
                    + txt_description.getText().toString() + "\n\n"
                    + Html.fromHtml(shareText).toString();

            AppPrefs.showToast(ProductDetailsActivity.this, "Share Product description in Whatsapp.");
            try {
                whatsappSharePending = false;
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, descTxt);
                intent.setType("text/plain");
                intent.setPackage("com.whatsapp.w4b");
                startActivity(intent);
            } catch (Exception e) {
                AppPrefs.showToast(getApplicationContext(), "Not Found Whatsapp");
            }
        }
    }


    /**
     * Each share button sets the flags that downloadNextImage reads after the last image, then
     * starts its flow. The cart and buy buttons apply the login and stock rules.
     */
    @Override
    public void onClick(View view)
    {
        // Download only: the completion dialog is shown after the last image.
        if (view == linear_download) {
            shareImageFlag = false;
            whatsappSharePending = false;
            shareReady = false;
            downloadCompleteFlag = true;
            checkPermissionAndDownload();
        } else if (view == linear_facebook) {
            shareImageFlag = false;
            whatsappSharePending = false;
            downloadCompleteFlag = false;
            shareReady = true;
            showShareDialog();
        } else if (view == linear_other) {
            shareImageFlag = true;
            whatsappSharePending = false;
            shareReady = false;
            downloadCompleteFlag = false;
            checkPermissionAndDownload();
        } else if (view == linear_whatsapp_share) {
            whatsappSharePending = true;
            shareImageFlag = false;
            downloadCompleteFlag = false;
            shareReady = false;
            showWhatsappShareSheet();
        } else {
            if (view == btn_add_to_cart) {
                if (AppPrefs.getBoolean(getApplicationContext(), "ISLOGIN")) {
                    // Same stock rules as the replay for request code 123; when the login is
                    // missing it starts LoginActivity with that code.
                    if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 1) {
                        if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                            addToCart(productDetails.get(0).getId(), "1", false, productImages.isEmpty() ? "" : productImages.get(pager.getCurrentItem()).getProductImgId());
                        }
                    } else if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 2) {
                        if (productDetails.get(0).getStockstatus().equalsIgnoreCase("1")) {
                            if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                                addToCart(productDetails.get(0).getId(), "1", false, productImages.isEmpty() ? "" : productImages.get(pager.getCurrentItem()).getProductImgId());
                            }
                        } else {
                            showSnackbar("Out of Stock");
                        }
                    } else {
                        showSnackbar("Out of Stock");
                    }
                } else {
                    Intent i = new Intent(ProductDetailsActivity.this, LoginActivity.class);
                    startActivityForResult(i, 123);
                }

            } else if (view == btn_buy_now) {
                if (AppPrefs.getBoolean(getApplicationContext(), "ISLOGIN")) {
                    if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 1) {
                        if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                            addToCart(productDetails.get(0).getId(), "1", true, productImages.isEmpty() ? "" : productImages.get(pager.getCurrentItem()).getProductImgId());
                        }
                    } else if (detailsResponse.getGlobalvars().getDefineProductOutOfStockBuycartActivation() == 2) {
                        if (productDetails.get(0).getStockstatus().equalsIgnoreCase("1")) {
                            if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                                addToCart(productDetails.get(0).getId(), "1", true, productImages.isEmpty() ? "" : productImages.get(pager.getCurrentItem()).getProductImgId());
                            }
                        } else {
                            showSnackbar("Out of Stock");
                        }
                    } else {
                        showSnackbar("Out of Stock");
                    }
                } else {
                    Intent i = new Intent(ProductDetailsActivity.this, LoginActivity.class);
                    startActivityForResult(i, 1234);
                }
            }
            else if (view == txt_copy) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("DEFG", txt_description.getText().toString());
                clipboard.setPrimaryClip(clip);
                AppPrefs.showToast(getApplicationContext(), "Text Copy");
            }
        }
    }

    /**
     * Binds the views, reads product_id and product_name from the intent, creates the lists, wires
     * the clicks and starts the first load. It also probes which messaging packages are installed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        btn_add_to_cart.setOnClickListener(this);
        txt_copy.setOnClickListener(this);

        int actionBarHeight;

        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // Page body and bottom bar stay hidden until a successful reply arrives.
        stickey_view.setVisibility(View.GONE);
        button_bootam.setVisibility(View.GONE);
        productId = getIntent().getStringExtra("product_id");
        productName = getIntent().getStringExtra("product_name");
        productDetails = new ArrayList<>();
        productImages = new ArrayList<>();
        whatsappShareList = new ArrayList<>();
        filterList = new ArrayList<>();
        relatedProducts = new ArrayList<>();
        imageUris = new ArrayList<>();
        productImages = new ArrayList<>();

        permissionManager = new PermissionManager(this);

        linear_download.setOnClickListener(this);
        linear_facebook.setOnClickListener(this);
        linear_other.setOnClickListener(this);
        linear_whatsapp_share.setOnClickListener(this);
        btn_buy_now.setOnClickListener(this);

        // An empty reply object stands in until the real one arrives.
        detailsResponse = new ProductDetailsResponceModel();
        userType = AppPrefs.getString(getApplicationContext(), "USERTYPE");

        // Sets every view to the empty-product state before the first bind.
        clearProductViews();

        // Without a network the page stays hidden; nothing retries the load.
        if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
            loadProductDetails();
        }

        for (int i = 0; i < whatsappPackages.length; i++) {
            Log.d("PACKAGEDATA", whatsappPackages[i]);

            if (isPackageInstalled(whatsappPackages[i])) {
                // Each installed package gets a random id from 0 to 9999.
                Random rand = new Random();
                int n = rand.nextInt(10000);
                WhatsappShareModel whatsappShareModel = new WhatsappShareModel();
                whatsappShareModel.id = n;
                whatsappShareModel.packagename = whatsappPackages[i];
                whatsappShareList.add(whatsappShareModel);
                Log.d("Application", "is already installed");
            } else {
                Log.d("Application", "is not currently installed.");
            }
        }
    }

    /**
     * Builds the menu each time it is invalidated: the heart icon follows isFavourite, and the
     * cart action view holds the badge.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainactivity_toolbar_menu, menu);
        optionsMenu = menu;
        optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, isFavourite == 1 ? R.drawable.ic_favoritess : R.drawable.ic_unfavorites));
        // The heart acts on the product shown, so it shows only while one is loaded.
        optionsMenu.getItem(0).setVisible(!productDetails.isEmpty());
        final MenuItem cartItem = menu.findItem(R.id.cart);
        // The cart uses a custom action view so that it can show the badge; its clicks are routed
        // back to onOptionsItemSelected by hand.
        MenuItemCompat.setActionView(cartItem, R.layout.custom_action_item_layout);
        FrameLayout cartLayout = (FrameLayout) MenuItemCompat.getActionView(cartItem);
        cartBadge = cartLayout.findViewById(R.id.cart_badge);
        updateCartBadge();
        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(cartItem);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Opening the cart needs a login; otherwise request code 159 reopens it after the login.
        if (id == R.id.cart) {
            if (AppPrefs.getBoolean(getApplicationContext(), "ISLOGIN")) {
                startActivity(new Intent(ProductDetailsActivity.this, CartListActivity.class));
                return true;
            } else {
                Intent i = new Intent(ProductDetailsActivity.this, LoginActivity.class);
                startActivityForResult(i, 159);
            }
        } else if (id == R.id.fevourite) {
            // A tap swaps the icon at once and sends the matching request; without a login,
            // request code 456 sends the request afterwards.
            if (AppPrefs.getBoolean(getApplicationContext(), "ISLOGIN")) {
                if (isFavourite == 1) {
                    optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_unfavorites));
                    if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        removeFromFavourite(productDetails.get(0).getId());
                    }
                } else {
                    optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favoritess));
                    if (NetworkUtils.isNetworkAvailable(ProductDetailsActivity.this)) {
                        addToFavourite(productDetails.get(0).getId());
                    }
                }
                // isFavourite follows the icon, so a second tap undoes the first.
                isFavourite = 1 - isFavourite;
            } else {
                Intent i = new Intent(ProductDetailsActivity.this, LoginActivity.class);
                startActivityForResult(i, 456);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Forwards the result to permissionManager, which made the request in
     * checkPermissionAndDownload and calls its onGranted or onDenied callback; any exception is
     * printed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (permissionManager != null)
                permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the stored cart count each time the screen comes back, then rebuilds the menu so the
     * badge shows it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        cartCount = AppPrefs.getInt(getApplicationContext(), "cart_count");
        invalidateOptionsMenu();
    }
}

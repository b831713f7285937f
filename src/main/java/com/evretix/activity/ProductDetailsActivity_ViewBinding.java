/*
 * Binds the views of the product details layout to ProductDetailsActivity's fields in the same
 * way: each id is found under source, cast to the field's class and assigned. A missing id or a
 * wrong class throws an error that quotes the field name. The requested classes follow the field
 * declarations, not the names: linear_description is a RelativeLayout, btn_buy_now a TextView and
 * button_bootam a LinearLayout. pager is the one field whose name differs from its id,
 * photos_viewpager, so renaming either side means changing that line too.
 */
package com.evretix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evretix.R;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The target's fields are assigned directly, so they must be reachable from this package and
     * cannot be private.
     */
    public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target, View source) {
        // stickey_view is requested as a NestedScrollView.
        target.stickey_view = Utils.findRequiredViewAsType(source, R.id.stickey_view, "field 'stickey_view'", NestedScrollView.class);
        target.txt_product_name = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txt_product_name'", TextView.class);
        target.txt_sell_prices = Utils.findRequiredViewAsType(source, R.id.txt_sell_prices, "field 'txt_sell_prices'", TextView.class);
        // relative_reseller and relative_stock are requested as RelativeLayouts.
        target.relative_reseller = Utils.findRequiredViewAsType(source, R.id.relative_reseller, "field 'relative_reseller'", RelativeLayout.class);
        target.txt_reseller_prices = Utils.findRequiredViewAsType(source, R.id.txt_reseller_prices, "field 'txt_reseller_prices'", TextView.class);
        target.txt_mrp = Utils.findRequiredViewAsType(source, R.id.txt_mrp, "field 'txt_mrp'", TextView.class);
        target.txt_off = Utils.findRequiredViewAsType(source, R.id.txt_off, "field 'txt_off'", TextView.class);
        target.txt_stock = Utils.findRequiredViewAsType(source, R.id.txt_stock, "field 'txt_stock'", TextView.class);
        target.relative_stock = Utils.findRequiredViewAsType(source, R.id.relative_stock, "field 'relative_stock'", RelativeLayout.class);
        // The LinearLayout entries here and below are cast to LinearLayout, so each view in the
        // layout must be a LinearLayout or a subclass.
        target.linear_online_special_discount = Utils.findRequiredViewAsType(source, R.id.linear_online_special_discount, "field 'linear_online_special_discount'", LinearLayout.class);
        target.txt_online_special_discount = Utils.findRequiredViewAsType(source, R.id.txt_online_special_discount, "field 'txt_online_special_discount'", TextView.class);
        target.txt_free_shipping = Utils.findRequiredViewAsType(source, R.id.txt_free_shipping, "field 'txt_free_shipping'", TextView.class);
        target.txt_sku = Utils.findRequiredViewAsType(source, R.id.txt_sku, "field 'txt_sku'", TextView.class);
        target.txt_moq = Utils.findRequiredViewAsType(source, R.id.txt_moq, "field 'txt_moq'", TextView.class);
        target.linear_download = Utils.findRequiredViewAsType(source, R.id.linear_download, "field 'linear_download'", LinearLayout.class);
        target.linear_facebook = Utils.findRequiredViewAsType(source, R.id.linear_facebook, "field 'linear_facebook'", LinearLayout.class);
        target.linear_other = Utils.findRequiredViewAsType(source, R.id.linear_other, "field 'linear_other'", LinearLayout.class);
        target.linear_whatsapp_share = Utils.findRequiredViewAsType(source, R.id.linear_whatsapp_share, "field 'linear_whatsapp_share'", LinearLayout.class);
        target.linear_informaction = Utils.findRequiredViewAsType(source, R.id.linear_informaction, "field 'linear_informaction'", LinearLayout.class);
        target.linear_related_product = Utils.findRequiredViewAsType(source, R.id.linear_related_product, "field 'linear_related_product'", LinearLayout.class);
        // The two RecyclerViews are looked up separately, each by its own id.
        target.recyclerview_related_product = Utils.findRequiredViewAsType(source, R.id.recyclerview_related_product, "field 'recyclerview_related_product'", RecyclerView.class);
        target.recyclerview_filter = Utils.findRequiredViewAsType(source, R.id.recyclerview_filter, "field 'recyclerview_filter'", RecyclerView.class);
        // Looked up as a RelativeLayout, so the layout's view for this id must be a RelativeLayout
        // or a subclass of it.
        target.linear_description = Utils.findRequiredViewAsType(source, R.id.linear_description, "field 'linear_description'", RelativeLayout.class);
        target.txt_copy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txt_copy'", TextView.class);
        target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
        // Id photos_viewpager fills field pager, and the error text quotes 'pager'.
        target.pager = Utils.findRequiredViewAsType(source, R.id.photos_viewpager, "field 'pager'", ViewPager.class);
        target.txt_unit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txt_unit'", TextView.class);
        target.txt_gst = Utils.findRequiredViewAsType(source, R.id.txt_gst, "field 'txt_gst'", TextView.class);
        // Requested as a Button; a view of another class under this id makes the lookup throw.
        target.btn_add_to_cart = Utils.findRequiredViewAsType(source, R.id.btn_add_to_cart, "field 'btn_add_to_cart'", Button.class);
        target.img_cpy = Utils.findRequiredViewAsType(source, R.id.img_cpy, "field 'img_cpy'", ImageView.class);
        target.img_free_shipping = Utils.findRequiredViewAsType(source, R.id.img_free_shipping, "field 'img_free_shipping'", ImageView.class);
        // Requested as a TextView, so a Button here would also pass the cast, since Button extends
        // TextView.
        target.btn_buy_now = Utils.findRequiredViewAsType(source, R.id.btn_buy_now, "field 'btn_buy_now'", TextView.class);
        // The last lookup; if it throws, all the fields above are already assigned.
        target.button_bootam = Utils.findRequiredViewAsType(source, R.id.button_bootam, "field 'button_bootam'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}

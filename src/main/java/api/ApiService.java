/*
 * Declares each server call as a Retrofit method that returns an unstarted Call, which the screens
 * then enqueue. The form-encoded POSTs send the header map as request headers and every entry of
 * the params map as a form field. The GET calls take no headers. Each response body is parsed by
 * the client's Gson converter into the named model type, so a reply's shape must match that model.
 */
package api;

import com.evretix.model.CommanModel;
import com.evretix.model.StateResponceModel;
import com.evretix.model.cart.CartResponceModel;
import com.evretix.model.category.CategoryResponceModel;
import com.evretix.model.fevourite.FevouriteResponceModel;
import com.evretix.model.offer.OfferResponceModel;
import com.evretix.model.order.OrderListResponceModel;
import com.evretix.model.ordermodel.OrderResponceModel;
import com.evretix.model.productdetails.ProductDetailsResponceModel;
import com.evretix.model.productlist.ProductListResponceModel;
import com.evretix.model.subcategory.SubcategoryResponceModel;
import com.evretix.model.usermodel.UserResponceModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The shop server's endpoints. The form calls take the header map and the form fields the screens build.
 */
public interface ApiService {

    /**
     * The search screen sends user_id, page_no and search_text; the reply carries the page's
     * products and a total page count.
     */
    @FormUrlEncoded
    @POST("api/product_list")
    Call<ProductListResponceModel> getProductList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/product_details")
    Call<ProductDetailsResponceModel> getProductDetails(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @GET("api/categories")
    Call<CategoryResponceModel> getCategories();

    /**
     * The id is sent as a category_id query parameter in the URL rather than as a form field.
     */
    @GET("api/subcategories")
    Call<SubcategoryResponceModel> getSubcategories(@Query("category_id") String categoryId);

    @GET("api/offers")
    Call<OfferResponceModel> getOffers();

    /**
     * Checkout uses this to fill its state suggestions from each entry's name.
     */
    @GET("api/states")
    Call<StateResponceModel> getStates();

    @FormUrlEncoded
    @POST("api/cart")
    Call<CartResponceModel> getCart(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * The search screen sends user_id, product_id, quantity 1 and is_decrease 0.
     */
    @FormUrlEncoded
    @POST("api/add_to_cart")
    Call<CommanModel> addToCart(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/update_cart")
    Call<CommanModel> updateCart(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/delete_cart")
    Call<CommanModel> deleteCartItem(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/favourites")
    Call<FevouriteResponceModel> getFavourites(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/add_favourite")
    Call<CommanModel> addToFavourite(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/remove_favourite")
    Call<CommanModel> removeFromFavourite(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/orders")
    Call<OrderListResponceModel> getOrderList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user_details")
    Call<UserResponceModel> getUserDetails(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/update_profile")
    Call<CommanModel> updateProfile(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * A refused login answers with an error status, and LoginActivity reads the message from the
     * error body.
     */
    @FormUrlEncoded
    @POST("api/login")
    Call<UserResponceModel> login(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * Checkout sends the address fields, a payment_method of 1, 2 or 3, and the amounts it worked
     * out itself.
     */
    @FormUrlEncoded
    @POST("api/place_order")
    Call<OrderResponceModel> placeOrder(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);
}

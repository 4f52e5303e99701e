/*
 * Declares the app's REST calls as a Retrofit interface. A Retrofit instance created from it turns
 * each method into an HTTP request relative to its base URL. Each method returns a Call, which the
 * caller either runs directly or enqueues with a callback. Writes mostly use form-encoded POST
 * fields, reads use GET with a query map so the caller chooses the parameters, and uploads use
 * multipart bodies. Each reply body is parsed into the declared response type by the converter
 * configured on that instance.
 */
package com.quatanix.genie.funcandi.service;

import com.quatanix.genie.funcandi.Cart.CartDeleteProductResponse;
import com.quatanix.genie.funcandi.ParentalSection.AnalysisResponse;
import com.quatanix.genie.funcandi.Payments.TokenResponse;
import com.quatanix.genie.funcandi.service.responses.AddToCart;
import com.quatanix.genie.funcandi.service.responses.AgeGroupArrayResponse;
import com.quatanix.genie.funcandi.service.responses.AllProductsArrayResponse;
import com.quatanix.genie.funcandi.service.responses.AllToyBankArrayResponse;
import com.quatanix.genie.funcandi.service.responses.CategoryArrayResponse;
import com.quatanix.genie.funcandi.service.responses.DonationResponse;
import com.quatanix.genie.funcandi.service.responses.FCMRegisterResponse;
import com.quatanix.genie.funcandi.service.responses.ForgotPasswordResponse;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;
import com.quatanix.genie.funcandi.service.responses.LandingPageArrayResponse;
import com.quatanix.genie.funcandi.service.responses.LoginResponse;
import com.quatanix.genie.funcandi.service.responses.MomentArrayResponse;
import com.quatanix.genie.funcandi.service.responses.MomentResponse;
import com.quatanix.genie.funcandi.service.responses.MomentsArrayResponse;
import com.quatanix.genie.funcandi.service.responses.NotificationResponse;
import com.quatanix.genie.funcandi.service.responses.OffersArrayResponse;
import com.quatanix.genie.funcandi.service.responses.OrdersArrayResponse;
import com.quatanix.genie.funcandi.service.responses.ParentalResponse;
import com.quatanix.genie.funcandi.service.responses.ToyBankArrayResponse;
import com.quatanix.genie.funcandi.service.responses.TrendingProductsArrayResponse;
import com.quatanix.genie.funcandi.videos.Models.VideoResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * No path has a leading slash, so Retrofit resolves each one against the base URL's path rather
 * than its host root. A trailing slash, as in "order/" or "product/", is kept in the request URL.
 */
public interface APIEndPoint {

    //----------------------------------------------Auth----------------------------------------------------------
    @FormUrlEncoded
    @POST("auth/login")
    Call<LoginResponse> getLoginResponse(@Field("userEmail") String email, @Field("password") String password);

    /**
     * Both social logins post only the provider's access token and reuse LoginResponse, the type
     * the email login returns, so callers can handle all three replies the same way.
     */
    @FormUrlEncoded
    @POST("auth/facebooklogin")
    Call<LoginResponse> getFacebookLoginResponse(@Field("accessToken") String accessToken);

    @FormUrlEncoded
    @POST("auth/gmailLogin")
    Call<LoginResponse> getGoogleLoginResponse(@Field("accessToken") String accessToken);

    /**
     * Logout takes no parameters and sends no fields, so the request itself names no user.
     */
    @POST("auth/logout")
    Call<GenericResponse> logout();

    /**
     * The reply is parsed as ForgotPasswordResponse, whose code ForgotPasswordPresenter compares
     * with the text "200".
     */
    @FormUrlEncoded
    @POST("auth/forgetpassword")
    Call<ForgotPasswordResponse> getForgotPasswordResponse(@Field("email") String email);

    //---------------------------------------------SignUp---------------------------------------------------------
    @FormUrlEncoded
    @POST("signup/register")
    Call<LoginResponse> getRegisterResponse(@Field("name") String name, @Field("email") String email, @Field("password") String password, @Field("phone") String phone);

    //------------------------------------------AddToCart-----------------------------------------------------------
    @FormUrlEncoded
    @POST("cart/addProduct")
    Call<AddToCart> addToCart(@Field("gameId") String gameId, @Field("quantity") String quantity, @Field("email") String email);

    /**
     * Returns the cart in an AddToCart body, the same type that adding a product returns.
     * MainPresenter counts the cart's products to set the item badge.
     */
    @FormUrlEncoded
    @POST("cart/getProduct")
    Call<AddToCart> getCartProducts(@Field("email") String email);

    /**
     * Deleting takes a game id and a quantity but no email, unlike adding and fetching.
     */
    @FormUrlEncoded
    @POST("cart/deleteproduct")
    Call<CartDeleteProductResponse> deleteCartProduct(@Field("gameId") String gameId, @Field("quantity") String quantity);


    //-------------------------------------------------Order---------------------------------------------
    @FormUrlEncoded
    @POST("order/add")
    Call<GenericResponse> getOrderResponse(@Field("nameDelivery") String name, @Field("postalAddress") String postalAddress, @Field("landMark") String landMark, @Field("pinCode") String pinCode, @Field("mobileNumber") String mobileNumber,
                                           @Field("totalPrice") String totalPrice, @Field("type") String type, @Field("paymentMode") String paymentMode, @Field("paymentId") String paymentId,
                                           @Field("transactionID") String transactionID, @Field("orderID") String orderID);

    @GET("order/")
    Call<OrdersArrayResponse> getOrders(@QueryMap Map<String, String> params);

    //----------------------------------------------Category--------------------------------------------------
    @FormUrlEncoded
    @POST("category/getAllCategory")
    Call<CategoryArrayResponse> getCategoryResponse(@Field("email") String email, @Field("token") String token, @Field("loginWay") String loginWay);

    //---------------------------------------------Trending Products-------------------------------------------
    @FormUrlEncoded
    @POST("product/trendingProduct")
    Call<TrendingProductsArrayResponse> getTrendingProductsResponse(@Field("email") String email, @Field("token") String token, @Field("loginWay") String loginWay);

    //------------------------------------------Related Products-----------------------------------------------
    @FormUrlEncoded
    @POST("product/relatedProducts")
    Call<TrendingProductsArrayResponse> getRelatedProductsResponse(@Field("email") String email, @Field("token") String token, @Field("loginWay") String loginWay, @Field("productId") String productId);

    //-------------------------------------------------Offers--------------------------------------------------
    @FormUrlEncoded
    @POST("offers")
    Call<OffersArrayResponse> getOffers(@Field("email") String email, @Field("token") String token, @Field("loginWay") String loginWay);

    //-------------------------------------------- Agegroup --------------------------------------------------
    @FormUrlEncoded
    @POST("agegroup/allAgeGroups")
    Call<AgeGroupArrayResponse> getAgeGroupResponse(@Field("email") String email, @Field("token") String token, @Field("loginWay") String loginWay);

    //-------------------------------------------- All Products --------------------------------------------------
    @GET("product/products/")
    Call<AllProductsArrayResponse> getProducts(@QueryMap Map<String, String> params);

    //-------------------------------------------- Product --------------------------------------------------
    @GET("product/")
    Call<LandingPageArrayResponse> getProduct(@QueryMap Map<String, String> params);

    //----------------------------------------Notification Response----------------------------------------------

    @GET("notifications")
    Call<NotificationResponse> getNotifications(@QueryMap Map<String, String> params);

    /**
     * All four values are sent as plain form strings. skillIds is a single field, so several ids
     * must already be combined into one string before the call.
     */
    @FormUrlEncoded
    @POST("activityBox")
    Call<GenericResponse> getActivityBox(@Field("ageGroupId") String ageGroupId, @Field("analysis") String analysis,
                                         @Field("subscriptionPackage") String subscriptionPackage, @Field("skillIds") String skillIds);

    //--------------------------------------------Parental Response----------------------------------------------------

    @Multipart
    @POST("parentalAnalysis/add")
    Call<ParentalResponse> addParental(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> dataFields);


    @Multipart
    @POST("playAndWin/uploadImage")
    Call<GenericResponse> addTaskImage(@Part MultipartBody.Part image);

    /**
     * The score is posted as a form string, so a numeric score is converted before the call.
     */
    @FormUrlEncoded
    @POST("playAndWin/submit")
    Call<GenericResponse> playandwinscore(@Field("score") String score);

    /**
     * Like the other GET reads here, only the caller's map decides which user or page is
     * requested.
     */
    @GET("parentalAnalysis/my/")
    Call<AnalysisResponse> getAnalysisResponse(@QueryMap Map<String, String> params);

    @GET("moments/moment")
    Call<MomentResponse> getMoment(@QueryMap Map<String, String> params);

    @GET("moments")
    Call<MomentsArrayResponse> getMomentsResponse(@QueryMap Map<String, String> params);

    @GET("moments/my")
    Call<MomentsArrayResponse> getMyMoments(@QueryMap Map<String, String> params);

    @GET("moments/likes")
    Call<GenericResponse> getLikes(@QueryMap Map<String, String> params);

    /**
     * Checking a favourite is a GET, so its parameters travel in the URL query rather than in a
     * body.
     */
    @GET("product/isFavorite")
    Call<GenericResponse> isFavorite(@QueryMap Map<String, String> params);

    /**
     * Marking a favourite is also a GET and returns only a GenericResponse, so the caller learns
     * success from its code.
     */
    @GET("product/favorite")
    Call<GenericResponse> favoriteProduct(@QueryMap Map<String, String> params);

    @GET("product/favorites")
    Call<AllProductsArrayResponse> getfavorites(@QueryMap Map<String, String> params);

    /**
     * Registration for push messages posts only the email field.
     */
    @FormUrlEncoded
    @POST("auth/fcm/register")
    Call<FCMRegisterResponse> fcmRegister(@Field("email") String email);

    /**
     * Adding a moment uploads only the image part and gets back a MomentArrayResponse, a different
     * type from the MomentResponse that getMoment reads.
     */
    @Multipart
    @POST("moments/add")
    Call<MomentArrayResponse> addMoment(@Part MultipartBody.Part image);

    /**
     * Deleting, checking and toggling a like all post the moment id under the same form field name
     * "id".
     */
    @FormUrlEncoded
    @POST("moments/delete")
    Call<GenericResponse> deleteMoment(@Field("id") String momentId);

    @FormUrlEncoded
    @POST("moments/isLiked")
    Call<GenericResponse> isliked(@Field("id") String momentId);

    /**
     * One endpoint serves both liking and unliking, so the caller cannot choose the direction.
     */
    @FormUrlEncoded
    @POST("moments/likeUnlike")
    Call<GenericResponse> likeDislikeMoment(@Field("id") String momentId);

    /**
     * Each RequestBody brings its own media type.
     */
    @Multipart
    @POST("toyBank/add")
    Call<ToyBankArrayResponse> addToToyBank(@Part MultipartBody.Part image, @Part("contactName") RequestBody contactName,
                                            @Part("mobile") RequestBody mobile, @Part("address") RequestBody address, @Part("description") RequestBody description);

    @GET("toyBank")
    Call<AllToyBankArrayResponse> showAllToyBanks(@QueryMap Map<String, String> params);

    @GET("donations")
    Call<DonationResponse> getDonations(@QueryMap Map<String, String> params);

    /**
     * The payment token request posts the email under "userEmail", the same field name the email
     * login uses.
     */
    @FormUrlEncoded
    @POST("paymentauth/android/token")
    Call<TokenResponse> getAccessToken(@Field("userEmail") String userEmail);

    /**
     * Videos are read like the other lists, with the caller's map as the whole query.
     */
    @GET("videos")
    Call<VideoResponse> getVideos(@QueryMap Map<String, String> params);


}

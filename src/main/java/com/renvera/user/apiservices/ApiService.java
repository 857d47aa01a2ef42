/*
 * Declares the backend endpoints the app calls. Retrofit turns this interface into an
 * implementation. Each method returns an unstarted Call that runs only when enqueue or execute is
 * called, as RetrofitPostCallBack.callRetrofit does with enqueue. Most endpoints are POSTs to a
 * path relative to the Retrofit base URL with a free-form JsonObject body, so the keys inside that
 * body are not checked here and must match what the server reads. The GET methods take their URL
 * as an argument at call time, so any query parameters must already be built into that string.
 */
package com.renvera.user.apiservices;

import com.google.gson.JsonObject;
import com.renvera.user.models.AppversionResponse.AppVersionResponse;
import com.renvera.user.models.CouponModel.CouponResponse;
import com.renvera.user.models.EndDateModel.EndDateResponse;
import com.renvera.user.models.OrderScheduleModel.OrderScheduleResponse;
import com.renvera.user.models.Others.CheckLatLngResponse;
import com.renvera.user.models.Others.CommonResponse;
import com.renvera.user.models.Others.DeliveryChargesModel;
import com.renvera.user.models.Others.GlobalTimeResponse;
import com.renvera.user.models.Others.UpdateCartModel;
import com.renvera.user.models.PriceShortByFinalResponse.PriceShortByResponse;
import com.renvera.user.models.VendorDetailModel.VendorDetailResponse;
import com.renvera.user.models.addAddressFinalResponse.AddAddressFinalResponse;
import com.renvera.user.models.addToNextDeliveryResponse.UnitAndChildFinalResponse;
import com.renvera.user.models.allTransectionResponse.AllTransectionFinalResponse;
import com.renvera.user.models.calanderApiResponseModify.CalanderFinalApiResponse;
import com.renvera.user.models.calanderApiResponseModify.CalenderEventsResponse;
import com.renvera.user.models.changeOrderResponse.ChangeOrderFinalResponse;
import com.renvera.user.models.checkDeliveryTime.OneTimeOrderDeliveryTimeResponse;
import com.renvera.user.models.confirmSubscriptionResponse.ConfirmSubscription;
import com.renvera.user.models.contactUsResponse.ContactUsResponse;
import com.renvera.user.models.currentBalanceResponse.CurrentBalResponse;
import com.renvera.user.models.galleryResponse.GalleryFinalResponse;
import com.renvera.user.models.getOrderHistoryResponse.OrderHistoryFinalResponse;
import com.renvera.user.models.getProfileReaponse.ProfileFinalResponse;
import com.renvera.user.models.getSubsStausResponse.SubscriptionStatusResponse;
import com.renvera.user.models.getSubscriptionTypeResponse.SubscriptionTypeResponse;
import com.renvera.user.models.logoutModel.LogoutResponse;
import com.renvera.user.models.manuallySelectedUnitPrice.UnitSelectedResponse;
import com.renvera.user.models.productCategoriesListFinalResponse.ProductCategoriesFinalResponse;
import com.renvera.user.models.productDetailResponse.ProductDetailResponse;
import com.renvera.user.models.productNextdelivryTimeResponse.ProductNextDelvryTmeResponse;
import com.renvera.user.models.responseActiveSubscriptions.ActiveSubscriptionsResponse;
import com.renvera.user.models.responseAllResgionState.AllRegionAreaResponse;
import com.renvera.user.models.responseBalanceAndDeliveryApi.BalAndDeliverFinalResponse;
import com.renvera.user.models.responseMilkMandetailsRecommandItems.MilkManRecommFinalResponse;
import com.renvera.user.models.responseProductDeliveryTime.ProductDeliveryTimeResponse;
import com.renvera.user.models.responseProductUnitList.ProductUnitList;
import com.renvera.user.models.responseRegionData.RegionDataResponse;
import com.renvera.user.models.responseUpdateOrder.UpdateOrderResponse;
import com.renvera.user.models.responseUpdateProfile.UpdataProfileResponse;
import com.renvera.user.models.responseVerificationOtp.VarificationResponse;
import com.renvera.user.models.subCategoriesModel.SubCategoriesResponse;
import com.renvera.user.models.superCategoryResponse.SuperCategoryFinalResponse;
import com.renvera.user.models.trackOrederApiResponse.UserProfileTrackOrderResponse;
import com.renvera.user.models.transactionDetailsResponse.TransectionFinalResponse;
import com.renvera.user.models.vendorListResponse.VendorResponse;
import com.renvera.user.models.vendorProductListResponse.VendorProductListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * A Call returned by any of these methods can be run only once; to send the same request again,
 * clone the Call or call the method again.
 */
public interface ApiService {

    // addAddress
    @POST("addAddress")
    Call<AddAddressFinalResponse> addAddress(@Body JsonObject body);

    //verificationOtp
    @POST("verificationOtp")
    Call<VarificationResponse> getVarifcationData(@Body JsonObject body);

    /**
     * Read-style endpoints such as this one still use POST, so their parameters travel in the JSON
     * body rather than in the URL.
     */
    @POST("getProfile")
    Call<ProfileFinalResponse> getProfileData(@Body JsonObject body);

    /**
     * The method name and the path differ; the server sees only the updateProfile path, so search
     * by path when matching this call to the backend.
     */
    @POST("updateProfile")
    Call<UpdataProfileResponse> getUpdateData(@Body JsonObject body);

    @POST("vendorDetails")
    Call<VendorDetailResponse> vendorDetails(@Body JsonObject body);

    @POST("productDetails")
    Call<ProductDetailResponse> getProductDetail(@Body JsonObject body);

    /**
     * The ConfirmSubscription model is shared with the addToNextDelivery call further down, so
     * changing its fields changes how both replies are parsed.
     */
    @POST("addSubscription")
    Call<ConfirmSubscription> addSubscription(@Body JsonObject body);

    @POST("getCategoriesAndSubscriptionTypes")
    Call<SubscriptionTypeResponse> getSunbscriptionType(@Body JsonObject body);

    @POST("getbalance")
    Call<CurrentBalResponse> getCurrentBal(@Body JsonObject body);


    // getAllRegions
    @POST("getAllRegions")
    Call<RegionDataResponse> getAllRegion(@Body JsonObject body);


    // getAllRegionsArea
    @POST("getAllRegionsArea")
    Call<AllRegionAreaResponse> getAllRegionsArea(@Body JsonObject body);

    @POST("transactiondetails")
    Call<TransectionFinalResponse> getTrasactionProduct(@Body JsonObject body);

    /**
     * This and changeSubscriptionStatus below both parse into SubscriptionStatusResponse, so that
     * model has to fit the replies of both endpoints.
     */
    @POST("addtransaction")
    Call<SubscriptionStatusResponse> getAddTransection(@Body JsonObject body);

    @POST("getMyOrders")
    Call<OrderHistoryFinalResponse> getOrders(@Body JsonObject body);

    @POST("changeSubscriptionStatus")
    Call<SubscriptionStatusResponse> getSubsStatus(@Body JsonObject body);

    @POST("referAfriend")
    Call<CommonResponse> getReferFriend(@Body JsonObject body);

    @POST("cancelOrderById")
    Call<CommonResponse> cancelOrderById(@Body JsonObject body);

    /**
     * Replies here, as for referAfriend, cancelOrderById and addfeedback, are parsed into the
     * shared CommonResponse model, so changes to it reach all four calls.
     */
    @POST("reedemcoupon")
    Call<CommonResponse> reedemcoupon(@Body JsonObject body);

    @POST("contactus")
    Call<ContactUsResponse> getContactUs(@Body JsonObject body);

    @POST("addfeedback")
    Call<CommonResponse> addfeedback(@Body JsonObject body);

    @POST("activeDeActiveSubscriptionList")
    Call<ActiveSubscriptionsResponse> getActivePauseSubscriptionList(@Body JsonObject body);

    @POST("checkCoupon")
    Call<CouponResponse> checkCoupon(@Body JsonObject body);

    @POST("getBalanceAndDeliveryInfo")
    Call<BalAndDeliverFinalResponse> getBalAndDel(@Body JsonObject body);

    /**
     * The path is getTransactions, while transactiondetails above is a separate endpoint with its
     * own response model.
     */
    @POST("getTransactions")
    Call<AllTransectionFinalResponse> getAllTransectionResponse(@Body JsonObject body);

    @POST("getVendorProductList")
    Call<VendorProductListResponse> getVendorProductList(@Body JsonObject body);

    @POST("getCalendraEvent")
    Call<CalenderEventsResponse> getCalanderData(@Body JsonObject body);

    @POST("getAllSubscriptions")
    Call<CalanderFinalApiResponse> getEventsDates(@Body JsonObject body);

    @POST("getDurations")
    Call<EndDateResponse> getEndDate(@Body JsonObject body);

    /**
     * The same server path is declared again below with ProductUnitList as the reply model; both
     * methods hit one endpoint and differ only in how the reply is parsed, so a change to one
     * model leaves the other untouched.
     */
    @POST("getProductUnitNameAndChieldren")
    Call<UnitAndChildFinalResponse> getProductUnitsListFromNextDlvry(@Body JsonObject body);

    @POST("changeOrder")
    Call<ChangeOrderFinalResponse> getChangeOrderData(@Body JsonObject body);

    @POST("categoryProduct")
    Call<ProductCategoriesFinalResponse> getCategoryProductsList(@Body JsonObject body);

    /**
     * Same endpoint as getProductUnitsListFromNextDlvry above; this variant reads the reply as
     * ProductUnitList.
     */
    @POST("getProductUnitNameAndChieldren")
    Call<ProductUnitList> getProductUnitsList(@Body JsonObject body);

    /**
     * This and updateusersubscriptions below share UpdateOrderResponse, so that model must cover
     * the fields either endpoint returns.
     */
    @POST("updateOrder")
    Call<UpdateOrderResponse> updateOrder(@Body JsonObject body);

    @POST("updateusersubscriptions")
    Call<UpdateOrderResponse> updateSbuscription(@Body JsonObject body);

    /**
     * checkCategoryDeliverThisCustomer is declared a second time further down, read as
     * ProductDeliveryTimeResponse; which method is called decides which model the same reply
     * fills.
     */
    @POST("checkCategoryDeliverThisCustomer")
    Call<ProductNextDelvryTmeResponse> getProductNextDlvryTme(@Body JsonObject body);

    @POST("addToNextDelivery")
    Call<ConfirmSubscription> getNextDelvieryData(@Body JsonObject body);

    @POST("saveCheckoutOrder")
    Call<UpdateCartModel> savePlaceOrder(@Body JsonObject body);

    @POST("getProductPriceManually")
    Call<UnitSelectedResponse> getProductPriceManually(@Body JsonObject body);

    @POST("recomdedItemMilkManDetails")
    Call<MilkManRecommFinalResponse> getMilkManDetails(@Body JsonObject body);

    /**
     * The caller passes the URL whole; an absolute URL replaces the base URL, while a relative one
     * is resolved against it.
     */
    @GET
    Call<UserProfileTrackOrderResponse> getTrackOrder(@Url String url);

    /**
     * Like the other GET methods here, there is no body or query annotation, so every parameter
     * must already be encoded in the URL string.
     */
    @GET
    Call<VendorResponse> getVendorList(@Url String url);

    @GET
    Call<OrderScheduleResponse> getOrderSchedules(@Url String url);

    @GET
    Call<GalleryFinalResponse> getAlbums(@Url String url);

    /**
     * Sends the customer position in the JSON body; the reply is read as CheckLatLngResponse.
     */
    @POST("checkCustomerlatLong")
    Call<CheckLatLngResponse> checkLatLng(@Body JsonObject body);

    /**
     * Logout is a POST, so whatever identifies the session or device has to be in the body.
     */
    @POST("logout")
    Call<LogoutResponse> getLogutResponse(@Body JsonObject body);

    /**
     * Uses a caller-built URL, like getTrackOrder, instead of a fixed path.
     */
    @GET
    Call<DeliveryChargesModel> getChargesOnDelivery(@Url String url);

    /**
     * The versions endpoint is read as AppVersionResponse; the keys in the body decide what the
     * server compares.
     */
    @POST("versions")
    Call<AppVersionResponse> getVersionResponse(@Body JsonObject body);

    /**
     * The URL for this call also comes from the caller and may point outside the base URL.
     */
    @GET
    Call<GlobalTimeResponse> getGlobalTime(@Url String url);

    @POST("getCategories")
    Call<SuperCategoryFinalResponse> getCategoryProducts(@Body JsonObject body);

    /**
     * Same path as getProductNextDlvryTme above, parsed here into ProductDeliveryTimeResponse.
     */
    @POST("checkCategoryDeliverThisCustomer")
    Call<ProductDeliveryTimeResponse> getProductDeliveryTiming(@Body JsonObject body);

    @POST("checkDeliveryTime")
    Call<OneTimeOrderDeliveryTimeResponse> checkDeliveryTime(@Body JsonObject body);

    @POST("getSubCategories")
    Call<SubCategoriesResponse> getSubCategories(@Body JsonObject body);

    /**
     * Price range data comes back as PriceShortByResponse.
     */
    @POST("getPriceRange")
    Call<PriceShortByResponse> getPriceRange(@Body JsonObject body);

}

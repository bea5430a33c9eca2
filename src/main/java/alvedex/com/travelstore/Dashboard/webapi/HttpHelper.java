/*
 * Builds Volley requests against one fixed base URL and queues each on the shared AppController
 * queue under the caller's tag. Each public method pairs a GsonRequest with a response listener
 * and an error listener made by private factory methods. Discount, new-arrival, feature and brand
 * responses replace the rows behind their content providers: delete everything, then bulk insert
 * the fresh rows. Banner, banner-promotion and login results are broadcast through
 * LocalBroadcastManager as an Intent whose action is the tag, so a caller must register a receiver
 * for that same tag to see them. Every request here uses the same retry policy.
 */
package alvedex.com.travelstore.Dashboard.webapi;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.Dashboard.model.BannerChecking;
import alvedex.com.travelstore.Dashboard.model.BannerPromotionChecking;
import alvedex.com.travelstore.Dashboard.model.DiscountChecking;
import alvedex.com.travelstore.Dashboard.model.FeatureChecking;
import alvedex.com.travelstore.Dashboard.model.NewArrivalChecking;
import alvedex.com.travelstore.Dashboard.provider.DiscountColorProvider;
import alvedex.com.travelstore.Dashboard.provider.DiscountDimensionProvider;
import alvedex.com.travelstore.Dashboard.provider.DiscountImageProvider;
import alvedex.com.travelstore.Dashboard.provider.DiscountMaterialProvider;
import alvedex.com.travelstore.Dashboard.provider.DiscountProvider;
import alvedex.com.travelstore.Dashboard.provider.FeatureProvider;
import alvedex.com.travelstore.Dashboard.provider.NewArrivalProvider;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.Login.model.Firebase;
import alvedex.com.travelstore.ProductCatalog.model.BrandChecking;
import alvedex.com.travelstore.ProductCatalog.provider.BrandProvider;
import alvedex.com.travelstore.Utils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HttpHelper {

    /**
     * Root that every endpoint path below is appended to, e.g. "/api/Login" gives BaseURL +
     * "/api/Login".
     */
    private static final String BaseURL = "https://www.shop-api.example/travelstore_api";


    ////////////////////////////////////// FIREBASE REGISTER ID POST //////////////////////////////////////

    public static void pushRegId(final Context context, String TAG, String memberId, String regId) {
        // Captured by the anonymous request below and serialized to JSON only when Volley asks for
        // the body, so its fields must be set before the request is queued.
        final Firebase firebase = new Firebase();
        firebase.setMemberId(memberId);
        // Platform and notification channel are sent as fixed string codes, not numbers.
        firebase.setPlatform("1");
        firebase.setIMEI(Utils.getIMEI(context));
        firebase.setToken(regId);
        firebase.setNotificationChannel("3");

        // The response is parsed as a raw JsonObject because the success listener only logs it and
        // reads no fields.
        Class  dataType = JsonObject.class;
        String url = BaseURL + "/api/Device";
        // Left empty; the request content comes from the getBody override, not from this map.
        Map<String, String> params = new HashMap<>();

        GsonRequest<JsonObject> pushRegId = new GsonRequest<JsonObject>(Request.Method.POST, url, dataType, params,
                responseListenerDevice(context), errorListenerDevice(context)) {
            @Override
            public byte[] getBody() {
                Gson gSon = new Gson();
                String requestBody = gSon.toJson(firebase);
                // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
                return requestBody.getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json ";
            }

        };
        // DefaultRetryPolicy takes a timeout in milliseconds, a retry count of 1 and a backoff
        // multiplier of 1.0, so the one retry waits twice as long. For example, a 10000 ms timeout
        // gives 10 s for the first attempt and 20 s for the retry.
        pushRegId.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        // The tag goes to the queue with the request, and all other requests in this class are
        // queued the same way.
        AppController.getInstance().addToRequestQueue(pushRegId, TAG);
    }

    /**
     * Success for the device post only prints a line to standard output. Nothing is stored or
     * broadcast, so callers get no signal that registration worked.
     */
    private static Response.Listener<JsonObject> responseListenerDevice(Context context) {
        return new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                System.out.println("Success");
            }
        };
    }

    /**
     * Error path used only by pushRegId. Whatever the error type, it logs and then calls
     * Utils.clearPreviousActivity.
     */
    private static Response.ErrorListener errorListenerDevice(final Context context) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {

                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ServerError) {

                } else if (error instanceof NetworkError) {

                } else if (error instanceof ParseError) {

                }

                // Runs for every error type, after the instanceof chain.
                Log.i("ERROR","Error");
                // Requires the context passed to pushRegId to be an Activity. An application or
                // service context throws ClassCastException here, inside Volley's delivery
                // callback.
                Activity activity = (Activity) context;
                Utils.clearPreviousActivity(activity);
            }
        };
    }


    ////////////////////////////////////// GET DISCOUNT LIST //////////////////////////////////////

    public static void getDiscountList(Context context, String TAG) {
        // The JSON response is parsed into DiscountChecking, whose items feed five local tables.
        Class dataType = DiscountChecking.class;
        String url = BaseURL + "/api/product/discount";
        Map<String, String> params = new HashMap<>();

        // Empty anonymous subclass: a plain GET with no body or header overrides.
        GsonRequest<DiscountChecking> discountCheckingGsonRequest = new GsonRequest<DiscountChecking>(Request.Method.GET, url, dataType, params,
                getDiscountListResponseListener(context, TAG), errorListener(context)) {
        };
        // Same timeout, single retry and doubling backoff as every other request in this class.
        discountCheckingGsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(discountCheckingGsonRequest, TAG);
    }

    /**
     * Mirrors the server's discount list into five providers: one row per product, plus child rows
     * for its images, colors, dimensions and materials. Each child row is tied back to its parent
     * by the item's id.
     */
    private static Response.Listener<DiscountChecking> getDiscountListResponseListener(final Context context, String TAG) {
        return new Response.Listener<DiscountChecking>() {
            @Override
            public void onResponse(DiscountChecking discountChecking) {

                // A null response changes nothing, so the previously stored rows stay in place.
                if (discountChecking != null){
                    // Any exception from parsing the lists or from the resolver is caught below
                    // and dropped. If it happens after the deletes, the tables stay empty or hold
                    // only the inserts that finished.
                    try{
                        // Passing no selection follows the ContentProvider convention for deleting
                        // every row, so each refresh starts from empty tables instead of merging
                        // with old rows.
                        context.getContentResolver().delete(DiscountProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(DiscountImageProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(DiscountColorProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(DiscountDimensionProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(DiscountMaterialProvider.CONTENT_URI, null, null);

                        // The product count is known up front, so a fixed array is used. For
                        // example, 3 items give 3 slots, each filled by index in the loop. A null
                        // item list throws here and is swallowed by the catch.
                        ContentValues[] mContentValue1 = new ContentValues[discountChecking.getItems().size()];

                        // Child row counts vary per product, so images, colors, dimensions and
                        // materials are collected in growable lists and turned into arrays only at
                        // insert time.
                        ArrayList<ContentValues> mContentValue2 = new ArrayList<ContentValues>();
                        ArrayList<ContentValues> mContentValue3 = new ArrayList<ContentValues>();
                        ArrayList<ContentValues> mContentValue4 = new ArrayList<ContentValues>();
                        ArrayList<ContentValues> mContentValue5 = new ArrayList<ContentValues>();


                        // getItems() is called again on each access rather than cached, so it must
                        // keep returning the same list throughout the loop.
                        for (int i = 0; i < discountChecking.getItems().size(); i++) {

                            ContentValues cv1 = new ContentValues();

                            cv1.put("discount_id", discountChecking.getItems().get(i).getId());
                            cv1.put("discount_brand_id", discountChecking.getItems().get(i).getBrandId());
                            cv1.put("discount_main_category", discountChecking.getItems().get(i).getMainCategory());
                            cv1.put("discount_sub_category", discountChecking.getItems().get(i).getSubCategory());
                            cv1.put("discount_product_id", discountChecking.getItems().get(i).getProductId());
                            cv1.put("discount_product_name", discountChecking.getItems().get(i).getProductName());
                            cv1.put("discount_normal_price", discountChecking.getItems().get(i).getNormalPrice());
                            cv1.put("discount_is_offer_price", discountChecking.getItems().get(i).getIsOfferPrice());
                            cv1.put("discount_offer_price", discountChecking.getItems().get(i).getOfferPrice());
                            cv1.put("discount_description", discountChecking.getItems().get(i).getDescription());
                            cv1.put("discount_features", discountChecking.getItems().get(i).getFeatures());
                            cv1.put("discount_weight", discountChecking.getItems().get(i).getWeight());
                            cv1.put("discount_capacity", discountChecking.getItems().get(i).getCapacity());
                            cv1.put("discount_additional_info", discountChecking.getItems().get(i).getAdditionalInfo());
                            cv1.put("discount_youtube_like", discountChecking.getItems().get(i).getYoutubeLike());
                            cv1.put("discount_certificates", discountChecking.getItems().get(i).getCertificates());
                            cv1.put("discount_status", discountChecking.getItems().get(i).getStatus());
                            cv1.put("discount_special_note", discountChecking.getItems().get(i).getSpecialNote());
                            cv1.put("discount_cover_image", discountChecking.getItems().get(i).getCoverImage());

                            // Storing by index keeps the parent rows in the order the server
                            // returned them.
                            mContentValue1[i] = cv1;

                            // Products with a null or empty image list add no image rows. The
                            // other child types below use the same guard.
                            if (discountChecking.getItems().get(i).getImage() != null && discountChecking.getItems().get(i).getImage().size() > 0){

                                for (int z = 0; z < discountChecking.getItems().get(i).getImage().size(); z++) {

                                    ContentValues cv2 = new ContentValues();

                                    // The parent item's id is the link column. The image's own
                                    // product id is stored separately in the "_a" column.
                                    cv2.put("promotion_image_product_id", discountChecking.getItems().get(i).getId());
                                    cv2.put("promotion_image_image_id", discountChecking.getItems().get(i).getImage().get(z).getImageId());
                                    cv2.put("promotion_image_image", discountChecking.getItems().get(i).getImage().get(z).getImage());
                                    cv2.put("promotion_image_is_default", discountChecking.getItems().get(i).getImage().get(z).getIsDefault());
                                    cv2.put("promotion_image_color_id", discountChecking.getItems().get(i).getImage().get(z).getColorId());
                                    cv2.put("promotion_image_product_id_a", discountChecking.getItems().get(i).getImage().get(z).getProductId());
                                    cv2.put("promotion_image_status", discountChecking.getItems().get(i).getImage().get(z).getStatus());

                                    mContentValue2.add(cv2);
                                }
                            }


                            // Color rows, linked to the parent through the same item id as the
                            // images.
                            if (discountChecking.getItems().get(i).getColor() != null && discountChecking.getItems().get(i).getColor().size() > 0){

                                for (int a = 0; a < discountChecking.getItems().get(i).getColor().size(); a++) {

                                    ContentValues cv3 = new ContentValues();

                                    cv3.put("promotion_color_product_id", discountChecking.getItems().get(i).getId());
                                    cv3.put("promotion_color_id", discountChecking.getItems().get(i).getColor().get(a).getId());
                                    cv3.put("promotion_color_color_id", discountChecking.getItems().get(i).getColor().get(a).getColorId());
                                    cv3.put("promotion_color_color", discountChecking.getItems().get(i).getColor().get(a).getColor());
                                    cv3.put("promotion_color_color_code", discountChecking.getItems().get(i).getColor().get(a).getColorCode());

                                    mContentValue3.add(cv3);
                                }
                            }

                            // Dimension rows, each keeping its own id, dimension id, name and
                            // value next to the parent link.
                            if (discountChecking.getItems().get(i).getDimension() != null && discountChecking.getItems().get(i).getDimension().size() > 0){

                                for (int j = 0; j < discountChecking.getItems().get(i).getDimension().size(); j++) {

                                    ContentValues cv4 = new ContentValues();

                                    cv4.put("promotion_dimension_product_id", discountChecking.getItems().get(i).getId());
                                    cv4.put("promotion_dimension_id", discountChecking.getItems().get(i).getDimension().get(j).getId());
                                    cv4.put("promotion_dimension_dimension_id", discountChecking.getItems().get(i).getDimension().get(j).getDimensionId());
                                    cv4.put("promotion_dimension_name", discountChecking.getItems().get(i).getDimension().get(j).getDimensionName());
                                    cv4.put("promotion_dimension_dimension", discountChecking.getItems().get(i).getDimension().get(j).getDimension());

                                    mContentValue4.add(cv4);
                                }
                            }

                            // Material rows. This is the last child type gathered before the
                            // inserts.
                            if (discountChecking.getItems().get(i).getMaterial() != null && discountChecking.getItems().get(i).getMaterial().size() > 0){

                                for (int b = 0; b < discountChecking.getItems().get(i).getMaterial().size(); b++) {

                                    ContentValues cv5 = new ContentValues();

                                    cv5.put("promotion_material_product_id", discountChecking.getItems().get(i).getId());
                                    cv5.put("promotion_material_id", discountChecking.getItems().get(i).getMaterial().get(b).getId());
                                    cv5.put("promotion_material_material_id", discountChecking.getItems().get(i).getMaterial().get(b).getMaterialId());
                                    cv5.put("promotion_material_material", discountChecking.getItems().get(i).getMaterial().get(b).getMaterial());

                                    mContentValue5.add(cv5);
                                }
                            }
                        }


                        // Parents are inserted before children. For example, two products with 3
                        // and 1 images give 2 discount rows and then 4 image rows.
                        context.getContentResolver().bulkInsert(DiscountProvider.CONTENT_URI, mContentValue1);

                        // toArray with an exactly sized array. An empty list still produces a
                        // zero-length bulkInsert call.
                        context.getContentResolver().bulkInsert(DiscountImageProvider.CONTENT_URI, mContentValue2.toArray(new ContentValues[mContentValue2.size()]));

                        context.getContentResolver().bulkInsert(DiscountColorProvider.CONTENT_URI, mContentValue3.toArray(new ContentValues[mContentValue3.size()]));

                        context.getContentResolver().bulkInsert(DiscountDimensionProvider.CONTENT_URI, mContentValue4.toArray(new ContentValues[mContentValue4.size()]));

                        context.getContentResolver().bulkInsert(DiscountMaterialProvider.CONTENT_URI, mContentValue5.toArray(new ContentValues[mContentValue5.size()]));

                    }catch (Exception e){
                        // fillInStackTrace only refreshes the trace on the exception object.
                        // Nothing is logged or rethrown, so a failed refresh is silent.
                        e.fillInStackTrace();
                    }
                }

            }
        };
    }


    ////////////////////////////////////// GET NEW ARRIVAL LIST //////////////////////////////////////

    public static void getNewArrivalList(Context context, String TAG) {
        // Parsed into NewArrivalChecking. Unlike the discount list, it carries no child lists.
        Class dataType = NewArrivalChecking.class;
        String url = BaseURL + "/api/product/newarrival";
        Map<String, String> params = new HashMap<>();

        // Plain GET. Failures go to the shared errorListener, which hands them to
        // Utils.serverHandlingError.
        GsonRequest<NewArrivalChecking> newArrivalCheckingGsonRequest = new GsonRequest<NewArrivalChecking>(Request.Method.GET, url, dataType, params,
                getNewArrivalListResponseListener(context, TAG), errorListener(context)) {
        };
        newArrivalCheckingGsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(newArrivalCheckingGsonRequest, TAG);
    }


    /**
     * Replaces the whole new-arrival table with the items in the response, one row per item.
     * Nothing else is notified.
     */
    private static Response.Listener<NewArrivalChecking> getNewArrivalListResponseListener(final Context context, String TAG) {
        return new Response.Listener<NewArrivalChecking>() {
            @Override
            public void onResponse(NewArrivalChecking newArrivalChecking) {

                // A null response leaves the existing rows untouched.
                if (newArrivalChecking != null){
                    try{
                        // Clears every row first, so items dropped by the server disappear locally
                        // too.
                        context.getContentResolver().delete(NewArrivalProvider.CONTENT_URI, null, null);

                        // Array sized to the item count; for example, 5 items give 5 rows in a
                        // single bulkInsert.
                        ContentValues[] mContentValue1 = new ContentValues[newArrivalChecking.getItems().size()];


                        for (int i = 0; i < newArrivalChecking.getItems().size(); i++) {

                            ContentValues cv1 = new ContentValues();

                            cv1.put("new_arrival_id", newArrivalChecking.getItems().get(i).getId());
                            cv1.put("new_arrival_brand_id", newArrivalChecking.getItems().get(i).getBrandId());
                            cv1.put("new_arrival_main_category", newArrivalChecking.getItems().get(i).getMainCategory());
                            cv1.put("new_arrival_sub_category", newArrivalChecking.getItems().get(i).getSubCategory());
                            cv1.put("new_arrival_product_id", newArrivalChecking.getItems().get(i).getProductId());
                            cv1.put("new_arrival_product_name", newArrivalChecking.getItems().get(i).getProductName());
                            cv1.put("new_arrival_normal_price", newArrivalChecking.getItems().get(i).getNormalPrice());
                            cv1.put("new_arrival_is_offer_price", newArrivalChecking.getItems().get(i).getIsOfferPrice());
                            cv1.put("new_arrival_offer_price", newArrivalChecking.getItems().get(i).getOfferPrice());
                            cv1.put("new_arrival_description", newArrivalChecking.getItems().get(i).getDescription());
                            cv1.put("new_arrival_features", newArrivalChecking.getItems().get(i).getFeatures());
                            cv1.put("new_arrival_weight", newArrivalChecking.getItems().get(i).getWeight());
                            cv1.put("new_arrival_capacity", newArrivalChecking.getItems().get(i).getCapacity());
                            cv1.put("new_arrival_additional_info", newArrivalChecking.getItems().get(i).getAdditionalInfo());
                            cv1.put("new_arrival_youtube_like", newArrivalChecking.getItems().get(i).getYoutubeLike());
                            cv1.put("new_arrival_certificates", newArrivalChecking.getItems().get(i).getCertificates());
                            cv1.put("new_arrival_status", newArrivalChecking.getItems().get(i).getStatus());
                            // Unlike the discount rows, new-arrival rows also store the is-feature
                            // and is-new flags.
                            cv1.put("new_arrival_is_features", newArrivalChecking.getItems().get(i).getIsFeature());
                            cv1.put("new_arrival_new", newArrivalChecking.getItems().get(i).getIsNew());
                            cv1.put("new_arrival_cover_image", newArrivalChecking.getItems().get(i).getCoverImage());

                            mContentValue1[i] = cv1;
                        }

                        // One bulk insert, done only after the loop finishes. An exception in the
                        // loop therefore leaves the table empty, because the delete already ran.
                        context.getContentResolver().bulkInsert(NewArrivalProvider.CONTENT_URI, mContentValue1);

                    }catch (Exception e){
                        // The exception is swallowed without logging, the same as in the other
                        // catalogue listeners.
                        e.fillInStackTrace();
                    }
                }
            }
        };
    }


    ////////////////////////////////////// GET FEATURE LIST //////////////////////////////////////

    public static void getFeatureList(Context context, String TAG) {
        // Parsed into FeatureChecking; its items carry the same fields as new-arrival items.
        Class dataType = FeatureChecking.class;
        String url = BaseURL + "/api/product/feature";
        Map<String, String> params = new HashMap<>();

        // Plain GET with an empty parameter map and the shared error listener.
        GsonRequest<FeatureChecking> featureCheckingGsonRequest = new GsonRequest<FeatureChecking>(Request.Method.GET, url, dataType, params,
                getFeatureListResponseListener(context, TAG), errorListener(context)) {
        };
        featureCheckingGsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(featureCheckingGsonRequest, TAG);
    }

    /**
     * Replaces every row behind FeatureProvider with the response items, following the same
     * delete-then-bulk-insert pattern.
     */
    private static Response.Listener<FeatureChecking> getFeatureListResponseListener(final Context context, String TAG) {
        return new Response.Listener<FeatureChecking>() {
            @Override
            public void onResponse(FeatureChecking featureChecking) {

                // Null responses are ignored and the old rows kept.
                if (featureChecking != null){
                    try{
                        // Removes all feature rows before rebuilding them.
                        context.getContentResolver().delete(FeatureProvider.CONTENT_URI, null, null);

                        // One ContentValues per item, filled by index so row order follows the
                        // response.
                        ContentValues[] mContentValue1 = new ContentValues[featureChecking.getItems().size()];


                        for (int i = 0; i < featureChecking.getItems().size(); i++) {

                            ContentValues cv1 = new ContentValues();

                            cv1.put("feature_id", featureChecking.getItems().get(i).getId());
                            cv1.put("feature_brand_id", featureChecking.getItems().get(i).getBrandId());
                            cv1.put("feature_main_category", featureChecking.getItems().get(i).getMainCategory());
                            cv1.put("feature_sub_category", featureChecking.getItems().get(i).getSubCategory());
                            cv1.put("feature_product_id", featureChecking.getItems().get(i).getProductId());
                            cv1.put("feature_product_name", featureChecking.getItems().get(i).getProductName());
                            cv1.put("feature_normal_price", featureChecking.getItems().get(i).getNormalPrice());
                            cv1.put("feature_is_offer_price", featureChecking.getItems().get(i).getIsOfferPrice());
                            cv1.put("feature_offer_price", featureChecking.getItems().get(i).getOfferPrice());
                            cv1.put("feature_description", featureChecking.getItems().get(i).getDescription());
                            cv1.put("feature_features", featureChecking.getItems().get(i).getFeatures());
                            cv1.put("feature_weight", featureChecking.getItems().get(i).getWeight());
                            cv1.put("feature_capacity", featureChecking.getItems().get(i).getCapacity());
                            cv1.put("feature_additional_info", featureChecking.getItems().get(i).getAdditionalInfo());
                            cv1.put("feature_youtube_like", featureChecking.getItems().get(i).getYoutubeLike());
                            cv1.put("feature_certificates", featureChecking.getItems().get(i).getCertificates());
                            cv1.put("feature_status", featureChecking.getItems().get(i).getStatus());
                            // Stores the is-feature and is-new flags alongside the product fields,
                            // with the same column set as new-arrival apart from the prefix.
                            cv1.put("feature_is_features", featureChecking.getItems().get(i).getIsFeature());
                            cv1.put("feature_new", featureChecking.getItems().get(i).getIsNew());
                            cv1.put("feature_cover_image", featureChecking.getItems().get(i).getCoverImage());

                            mContentValue1[i] = cv1;
                        }

                        // A single bulk insert, reached only if every item was converted without
                        // throwing.
                        context.getContentResolver().bulkInsert(FeatureProvider.CONTENT_URI, mContentValue1);

                    }catch (Exception e){
                        // Failures are dropped silently.
                        e.fillInStackTrace();
                    }
                }

            }
        };
    }


    ////////////////////////////////////// GET BRAND LIST //////////////////////////////////////

    public static void getBrandList(Context context, String TAG) {
        // Parsed into BrandChecking, which lives in the ProductCatalog package while this helper
        // sits under Dashboard.
        Class dataType = BrandChecking.class;
        String url = BaseURL + "/api/product/brand/getList";
        Map<String, String> params = new HashMap<>();

        // Plain GET on the brand list endpoint, with the same retry policy.
        GsonRequest<BrandChecking> brandCheckingGsonRequest = new GsonRequest<BrandChecking>(Request.Method.GET, url, dataType, params,
                getBrandListResponseListener(context, TAG), errorListener(context)) {
        };
        brandCheckingGsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(brandCheckingGsonRequest, TAG);
    }

    /**
     * Replaces all rows behind BrandProvider with the brands in the response.
     */
    private static Response.Listener<BrandChecking> getBrandListResponseListener(final Context context, String TAG) {
        return new Response.Listener<BrandChecking>() {
            @Override
            public void onResponse(BrandChecking brandChecking) {

                // A null response keeps the existing brand rows.
                if (brandChecking != null){
                    try{
                        // Deletes every brand row before the fresh ones are inserted.
                        context.getContentResolver().delete(BrandProvider.CONTENT_URI, null, null);

                        // Fixed array of one slot per brand. For example, 4 brands give 4 rows.
                        ContentValues[] mContentValue1 = new ContentValues[brandChecking.getItems().size()];


                        for (int i = 0; i < brandChecking.getItems().size(); i++) {

                            ContentValues cv1 = new ContentValues();

                            // Six brand columns, including parent id and create date, copied as
                            // the getters return them.
                            cv1.put("brand_id", brandChecking.getItems().get(i).getId());
                            cv1.put("brand_name", brandChecking.getItems().get(i).getName());
                            cv1.put("brand_parent_id", brandChecking.getItems().get(i).getParentId());
                            cv1.put("brand_logo", brandChecking.getItems().get(i).getLogo());
                            cv1.put("brand_status", brandChecking.getItems().get(i).getStatus());
                            cv1.put("brand_create_date", brandChecking.getItems().get(i).getCreateDate());

                            mContentValue1[i] = cv1;
                        }

                        // Inserted in one call after all rows are built.
                        context.getContentResolver().bulkInsert(BrandProvider.CONTENT_URI, mContentValue1);

                    }catch (Exception e){
                        // Swallowed, leaving the table empty if the failure came after the delete.
                        e.fillInStackTrace();
                    }
                }

            }
        };
    }


    ////////////////////////////////////// GET BANNER LIST //////////////////////////////////////

    public static void getBannerList(Context context, String TAG) {
        // Banner data is not stored locally; it is handed back to the caller by broadcast.
        Class dataType = BannerChecking.class;
        String url = BaseURL + "/api/Banner/getList";
        Map<String, String> params = new HashMap<>();

        // Plain GET; errors go to Utils.serverHandlingError.
        GsonRequest<BannerChecking> bannerCheckingGsonRequest = new GsonRequest<BannerChecking>(Request.Method.GET, url, dataType, params,
                getBannerListResponseListener(context, TAG), errorListener(context)) {
        };
        bannerCheckingGsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(bannerCheckingGsonRequest, TAG);
    }

    /**
     * Broadcasts the parsed banner object locally, using the caller's tag as the Intent action.
     * Only receivers registered for that action get it.
     */
    private static Response.Listener<BannerChecking> getBannerListResponseListener(final Context context, final String TAG) {
        return new Response.Listener<BannerChecking>() {
            @Override
            public void onResponse(BannerChecking bannerChecking) {
                // A null response sends no broadcast, so a receiver waiting on the tag hears
                // nothing.
                if (bannerChecking != null){
                    Intent i = new Intent(TAG);
                    // putExtra accepts only Serializable or Parcelable objects, so BannerChecking
                    // must be one of them. Receivers read it back under the key "Banner Details".
                    i.putExtra("Banner Details", bannerChecking);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                }

            }
        };
    }


    ////////////////////////////////////// GET BANNER PROMOTION LIST //////////////////////////////////////

    public static void getBannerPromotionList(Context context, String TAG) {
        // Promotion banners follow the same broadcast path as the banner list, not the
        // content-provider path.
        Class dataType = BannerPromotionChecking.class;
        String url = BaseURL + "/api/Banner/promotion";
        Map<String, String> params = new HashMap<>();

        // Plain GET with the shared error listener.
        GsonRequest<BannerPromotionChecking> bannerPromotionCheckingGsonRequest = new GsonRequest<BannerPromotionChecking>(Request.Method.GET, url, dataType, params,
                getBannerPromotionListResponseListener(context, TAG), errorListener(context)) {
        };
        bannerPromotionCheckingGsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(bannerPromotionCheckingGsonRequest, TAG);
    }

    /**
     * Sends the parsed promotion object to receivers of the tag, under the extra key "Banner
     * Promotion Details".
     */
    private static Response.Listener<BannerPromotionChecking> getBannerPromotionListResponseListener(final Context context, final String TAG) {
        return new Response.Listener<BannerPromotionChecking>() {
            @Override
            public void onResponse(BannerPromotionChecking bannerPromotionChecking) {
                // Null responses produce no broadcast.
                if (bannerPromotionChecking != null){
                    Intent i = new Intent(TAG);
                    i.putExtra("Banner Promotion Details", bannerPromotionChecking);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                }

            }
        };
    }


    ////////////////////////////////////// LOGIN //////////////////////////////////////

    public static void login(Context context, String TAG, final String email,
                                                final String password) {
        // The reply is read as a raw JsonObject so the listener can check the SystemCode and
        // SystemMessage fields itself.
        Class  dataType = JsonObject.class;
        String url = BaseURL + "/api/Login";
        Map<String, String> params = new HashMap<>();

        // POST whose body is built by the getBody override, not taken from the empty params map.
        GsonRequest<JsonObject> login = new GsonRequest<JsonObject>(Request.Method.POST, url, dataType, params,
                loginResponseListener(context, TAG), errorListener(context)) {
            @Override
            public byte[] getBody() {
                // Builds a form body such as "UserName=<encoded email>&Password=<encoded
                // password>". String.valueOf turns a null argument into the text "null" before it
                // is encoded.
                String requestBody = "UserName=" + Utils.encode(String.valueOf(email)) + "&Password=" + Utils.encode(String.valueOf(password));
                return requestBody.getBytes();
            }

            @Override
            public String getBodyContentType() {
                // Tells the server to read the body as form fields, matching the
                // key=value&key=value text above.
                return "application/x-www-form-urlencoded";
            }
        };
        // Same single retry as the other calls, so a login can be posted twice if the first
        // attempt times out.
        login.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(login, TAG);
    }

    /**
     * Turns the server's reply into one local broadcast on the tag. The extra key, "Login
     * Successful" or "Error", tells the receiver which case happened.
     */
    private static Response.Listener<JsonObject> loginResponseListener(final Context context, final String TAG) {
        return new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {

                // A null body sends no broadcast.
                if (object != null){
                    // Only SystemCode 200 counts as success; any other code, such as 401, takes
                    // the error branch. If SystemCode or SystemMessage is missing, get returns
                    // null and the call throws, since nothing here catches it.
                    if (object.get("SystemCode").getAsInt() == 200){

                        // On success the server's SystemMessage string is the extra value.
                        Intent i = new Intent(TAG);
                        i.putExtra("Login Successful", object.get("SystemMessage").getAsString());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                    }
                    else{
                        // Same action as success, so the receiver must check which extra key is
                        // present.
                        Intent i = new Intent(TAG);
                        i.putExtra("Error", object.get("SystemMessage").getAsString());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                    }
                }
            }
        };
    }


    //////////////////////////////////// ERROR LISTENER /////////////////////////////////////////

    private static Response.ErrorListener errorListener(final Context context) {
        // Shared error path for every request except pushRegId. All handling is delegated to
        // Utils.serverHandlingError with the context that started the request.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Utils.serverHandlingError(context, error);

            }
        };
    }
}

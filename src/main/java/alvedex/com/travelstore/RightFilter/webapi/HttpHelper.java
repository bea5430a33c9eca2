/*
 * Fetches material, size and color filter lists from a store API with Volley and hands each parsed
 * result to the rest of the app as a local broadcast. Each public fetch builds a GET URL and
 * queues a GsonRequest that parses the reply into a model class. The request is paired with a
 * success listener and a shared error listener. The success listener broadcasts an Intent whose
 * action is the caller's tag, so a receiver registered for that tag gets the list. Errors go to
 * Utils.serverHandlingError and broadcast nothing.
 */
package alvedex.com.travelstore.RightFilter.webapi;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.RightFilter.model.ColorChecking;
import alvedex.com.travelstore.RightFilter.model.DimensionChecking;
import alvedex.com.travelstore.RightFilter.model.MaterialChecking;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class HttpHelper {

    /**
     * Queues a GET for the material list. brand_id wins when both ids are given, and subCategoryId
     * is used only when brand_id is null. If both are null the query reads subCategoryId=null,
     * because Java string concatenation writes null as that text. The tag serves as both the queue
     * tag and the broadcast action, so callers must register a receiver for that same string to
     * see the result.
     */
    public static void getMaterialList (Context mContext, String mTag, String brand_id, String subCategoryId) {
        // Stays empty; the filter travels in the query string of the URL, not in this map.
        Map<String, String> params = new HashMap<>();
        String url;

        if (brand_id != null) {
            url = "http://uat.example/store_api/api/product/material/getList?brand_id=" + brand_id;
        } else {
            url = "http://uat.example/store_api/api/product/material/getList?subCategoryId=" + subCategoryId;
        }

        GsonRequest<MaterialChecking> materialCheckingGsonRequest = new GsonRequest<MaterialChecking>(Request.Method.GET, url, MaterialChecking.class, params,
                getMaterialListResponseListener(mContext, mTag), errorListener(mContext)) {};
        // Sets only the initial timeout, to Utils.INTERNET_LOADING, and keeps Volley's default
        // retry count and backoff multiplier.
        materialCheckingGsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(materialCheckingGsonRequest, mTag);
    }

    /**
     * The returned callback keeps the context and tag, so the result can be routed back to whoever
     * passed that tag.
     */
    private static Response.Listener<MaterialChecking> getMaterialListResponseListener(final Context mContext, final String mTag) {
        return new Response.Listener<MaterialChecking>() {
            @Override
            public void onResponse(MaterialChecking response) {
                // A null parsed response sends no broadcast, so the receiver hears nothing, just
                // as on error.
                if (response != null) {
                    Intent intent = new Intent(mTag);
                    // Receivers must read the model back under the exact key "Material List". This
                    // putExtra call compiles only because the model type is Parcelable or
                    // Serializable.
                    intent.putExtra("Material List",response);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
        };
    }

    /**
     * Uses the same URL rule as getMaterialList against the size endpoint, parses into
     * DimensionChecking and broadcasts under "Dimension List".
     */
    public static void getDimensionList (Context mContext, String mTag, String brand_id, String subCategoryId) {
        Map<String, String> params = new HashMap<>();
        String url;

        if (brand_id != null) {
            url = "http://uat.example/store_api/api/product/size/getList?brand_id=" + brand_id;
        } else {
            url = "http://uat.example/store_api/api/product/size/getList?subCategoryId=" + subCategoryId;
        }

        GsonRequest<DimensionChecking> dimensionCheckingGsonRequest = new GsonRequest<DimensionChecking>(Request.Method.GET, url, DimensionChecking.class, params,
                getDimensionListResponseListener(mContext, mTag), errorListener(mContext)) {};
        dimensionCheckingGsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(dimensionCheckingGsonRequest, mTag);
    }

    private static Response.Listener<DimensionChecking> getDimensionListResponseListener(final Context mContext, final String mTag) {
        return new Response.Listener<DimensionChecking>() {
            @Override
            public void onResponse(DimensionChecking response) {
                if (response != null) {
                    Intent intent = new Intent(mTag);
                    intent.putExtra("Dimension List",response);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
        };
    }

    /**
     * Uses the same URL rule for the color endpoint, and the result arrives under "Color List".
     * All three fetches use the tag as the broadcast action, so a receiver on one tag must tell
     * the lists apart by extra key.
     */
    public static void getColorList (Context mContext, String mTag, String brand_id, String subCategoryId) {
        Map<String, String> params = new HashMap<>();
        String url;

        if (brand_id != null) {
            url = "http://uat.example/store_api/api/product/color/getList?brand_id=" + brand_id;
        } else {
            url = "http://uat.example/store_api/api/product/color/getList?subCategoryId=" + subCategoryId;
        }

        GsonRequest<ColorChecking> colorCheckingGsonRequest = new GsonRequest<ColorChecking>(Request.Method.GET, url, ColorChecking.class, params,
                getColorListResponseListener(mContext, mTag), errorListener(mContext)) {};
        colorCheckingGsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(colorCheckingGsonRequest, mTag);
    }

    private static Response.Listener<ColorChecking> getColorListResponseListener(final Context mContext, final String mTag) {
        return new Response.Listener<ColorChecking>() {
            @Override
            public void onResponse(ColorChecking response) {
                if (response != null) {
                    Intent intent = new Intent(mTag);
                    intent.putExtra("Color List",response);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }
            }
        };
    }

    /**
     * Shared by all three requests. It is given no tag, so a failure never produces a broadcast
     * and the waiting receiver gets no signal from here.
     */
    private static Response.ErrorListener errorListener(final Context mContext) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.serverHandlingError(mContext, error);
            }
        };
    }
}

/*
 * Fetches the store list and the state list from the backend with Volley and copies each reply
 * into its content provider. Each public get method builds a GET GsonRequest with auth headers, a
 * listener from the matching private factory and the shared error listener, then queues it under
 * the caller's TAG. On a reply the listener empties the provider's table and bulk-inserts one row
 * per item, so the table holds just the latest list. Stores also get a computed distance from the
 * given position. Request failures become a toast through Utils.serverHandlingError.
 */
package alvedex.com.travelstore.StoreLocator.webapi;

import android.content.ContentValues;
import android.content.Context;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.StoreLocator.model.State;
import alvedex.com.travelstore.StoreLocator.model.StateChecking;
import alvedex.com.travelstore.StoreLocator.model.StoreLocator;
import alvedex.com.travelstore.StoreLocator.model.StoreLocatorChecking;
import alvedex.com.travelstore.StoreLocator.provider.StateProvider;
import alvedex.com.travelstore.StoreLocator.provider.StoreLocatorProvider;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley calls for the store locator. Both lists are written into their providers, where the
 * screen's loaders pick them up; stores are stored with their distance in km from the given fix.
 */
public class HttpHelper {

    /**
     * The coordinates are not sent with the request; the listener captures them and uses them only
     * to fill each row's store_locator_km.
     */
    public static void getStoreLocatorList(final Context context, final String TAG, final double latitude, final double longitude) {

        String url = "http://api.backend-host.example/travelstore_api/api/store/getList";

        GsonRequest<StoreLocatorChecking> storeLocatorRequest = new GsonRequest<StoreLocatorChecking>(Request.Method.GET, url,
                StoreLocatorChecking.class, getHeaders(context),
                getStoreLocatorListResponseListener(context, TAG, latitude, longitude), errorListener(context)) {
        };

        // Each attempt times out after Utils.INTERNET_LOADING (10000 ms) and Volley retries once.
        // With the default backoff multiplier of 1, the retry waits 10000 + 10000 × 1 = 20000 ms.
        storeLocatorRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // By default Volley delivers the reply on the main thread, so the listener's provider
        // writes run there.
        AppController.getInstance().addToRequestQueue(storeLocatorRequest, TAG);
    }

    private static Response.Listener<StoreLocatorChecking> getStoreLocatorListResponseListener(final Context context, final String TAG,
                                                                                          final double latitude, final double longitude) {
        return new Response.Listener<StoreLocatorChecking>() {
            @Override
            public void onResponse(StoreLocatorChecking response) {
                // A null reply or a null item list leaves the table untouched. An empty list still
                // reaches the delete below and leaves the table empty.
                if (response != null && response.getItems() != null) {
                    try {
                        // The whole table is cleared, not only matching ids, so stores absent from
                        // the reply disappear.
                        context.getContentResolver().delete(StoreLocatorProvider.CONTENT_URI, null, null); // Delete before insert new data

                        // One ContentValues is filled at each index, so bulkInsert gets no null
                        // slots.
                        ContentValues[] values = new ContentValues[response.getItems().size()];
                        for (int i = 0; i < response.getItems().size(); i++) {
                            StoreLocator store = response.getItems().get(i);
                            ContentValues storeCV = new ContentValues();
                            // These keys must match StoreLocatorProvider's column names exactly as
                            // they stand.
                            storeCV.put("store_locator_id", store.getId());
                            storeCV.put("store_locator_branch_key", store.getBranchKey());
                            storeCV.put("store_locator_branch_name", store.getBranchName());
                            storeCV.put("store_locator_longtitute", store.getLongitute());
                            storeCV.put("store_locator_latitute", store.getLatitude());
                            storeCV.put("store_locator_status", store.getStatus());
                            storeCV.put("store_locator_create_date", store.getCreateDate());
                            storeCV.put("store_locator_country_id", store.getCountryId());
                            storeCV.put("store_locator_state_id", store.getStateId());
                            storeCV.put("store_locator_city_id", store.getCityId());
                            storeCV.put("store_locator_address", store.getAddress());
                            storeCV.put("store_locator_contact_number", store.getContactNumber());
                            storeCV.put("store_locator_operating_hour", store.getOperatingHour());
                            // When the store's coordinates cannot be parsed, distanceKm returns
                            // null and the column is stored as null.
                            storeCV.put("store_locator_km", distanceKm(latitude, longitude, store.getLatitude(), store.getLongitute()));
                            storeCV.put("store_locator_image", store.getImage());
                            values[i] = storeCV;
                        }

                        // An exception from the delete or from this insert is caught below. It
                        // never reaches errorListener, which only sees request failures.
                        context.getContentResolver().bulkInsert(StoreLocatorProvider.CONTENT_URI, values);
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Same request setup as getStoreLocatorList, with the state-list URL and no position.
     */
    public static void getStateList(final Context context, final String TAG) {

        String url = "http://api.backend-host.example/travelstore_api/api/state/getList";

        GsonRequest<StateChecking> stateRequest = new GsonRequest<StateChecking>(Request.Method.GET, url,
                StateChecking.class, getHeaders(context),
                getStateListResponseListener(context, TAG), errorListener(context)) {
        };

        stateRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(stateRequest, TAG);
    }

    private static Response.Listener<StateChecking> getStateListResponseListener(final Context context, final String TAG) {
        return new Response.Listener<StateChecking>() {
            @Override
            public void onResponse(StateChecking response) {
                // As for stores, a null reply or list changes nothing, and an empty list empties
                // the table.
                if (response != null && response.getItems() != null) {
                    try {
                        context.getContentResolver().delete(StateProvider.CONTENT_URI, null, null); // Delete before insert new data

                        ContentValues[] values = new ContentValues[response.getItems().size()];
                        for (int i = 0; i < response.getItems().size(); i++) {
                            State state = response.getItems().get(i);
                            ContentValues stateCV = new ContentValues();
                            // These keys must match StateProvider's column names exactly as they
                            // stand.
                            stateCV.put("state_id", state.getId());
                            stateCV.put("state_state_name", state.getStateName());
                            stateCV.put("state_country_id", state.getCountryId());
                            stateCV.put("state_pos_id", state.getPosId());
                            values[i] = stateCV;
                        }

                        context.getContentResolver().bulkInsert(StateProvider.CONTENT_URI, values);
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            }
        };
    }

    /**
     * The signed-in user's token, or the Firebase instance token when signed out.
     */
    private static Map<String, String> getHeaders(Context context) {
        // Both tokens are read on every request, but the Firebase one is sent only when no sign-in
        // token is stored.
        String firebaseToken = FirebaseInstanceId.getInstance().getToken();
        String token = Utils.getToken(context);
        HashMap<String, String> headers = new HashMap<>();

        if (token != null) {
            // The token is sent bare as the Authorization value, with no scheme prefix.
            headers.put("Authorization", token);
        } else {
            headers.put("Authorization", firebaseToken);
        }
        return headers;
    }

    /**
     * Great-circle (haversine) distance in km from the fix to the store, or null when the store's
     * coordinates are not numbers.
     */
    private static Double distanceKm(double latitude, double longitude, String storeLatitude, String storeLongitude) {
        double lat2;
        double lng2;
        try {
            // Store coordinates arrive as strings, and trim drops surrounding spaces. A null
            // string (NullPointerException) or non-numeric text (NumberFormatException) gives null
            // instead of a distance.
            lat2 = Double.parseDouble(storeLatitude.trim());
            lng2 = Double.parseDouble(storeLongitude.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
        // Haversine: a is the square of half the chord between the points. Example from (0, 0) to
        // a store at (0, 1): dLat = 0, dLng ≈ 0.017453 rad, and a = sin²(0.0087266) ≈ 7.615e-5.
        double dLat = Math.toRadians(lat2 - latitude);
        double dLng = Math.toRadians(lng2 - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // 6371 km is the mean Earth radius. For the example, 2 × atan2(0.0087266, 0.99996) ≈
        // 0.017453 rad, and times 6371 that is about 111.19 km.
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Both requests share this listener, and any VolleyError becomes a toast chosen by error type.
     */
    private static Response.ErrorListener errorListener(final Context context) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.serverHandlingError(context, error);
            }
        };
    }
}

/*
 * Sends the membership registration form and fetches the nationality, country, state and city
 * lookup lists through the app-wide Volley queue. Each public method builds a request, attaches a
 * listener pair from the private factories below, sets a retry policy and enqueues it under TAG.
 * The registration result goes back to the caller as a local broadcast whose action is TAG. Each
 * lookup response replaces the whole contents of its content provider, so screens that read the
 * provider see only the newest rows. Lookup failures go to Utils.serverHandlingError and produce
 * no broadcast.
 */
package alvedex.com.travelstore.MembershipRegistration.webapi;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.MembershipRegistration.activity.MultiPartRequest;
import alvedex.com.travelstore.MembershipRegistration.model.CityChecking;
import alvedex.com.travelstore.MembershipRegistration.model.CountryChecking;
import alvedex.com.travelstore.MembershipRegistration.model.NationalityChecking;
import alvedex.com.travelstore.MembershipRegistration.model.Register;
import alvedex.com.travelstore.MembershipRegistration.provider.CityProvider;
import alvedex.com.travelstore.MembershipRegistration.provider.CountryProvider;
import alvedex.com.travelstore.MembershipRegistration.provider.NationalityProvider;
import alvedex.com.travelstore.StoreLocator.model.StateChecking;
import alvedex.com.travelstore.StoreLocator.provider.StateProvider;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no state of its own. The Context passed to each call is captured
 * by the listeners and used when the response arrives, so it must still be usable at that point.
 */
public class HttpHelper {


    /**
     * Register a local receiver for the action TAG before calling. Success and failure both come
     * back only as that broadcast, while upload progress goes to multipartListener.
     */
    public static void register(final Context context, final String TAG, Register register,MultiPartRequest.MultipartProgressListener multipartListener) {

        Class<JsonObject> clazz = JsonObject.class;
        // The map stays empty, so the request carries no extra headers.
        Map<String, String> headers = new HashMap<String, String>();

        String url = "https://www.staging-host.example/travelstore_api/api/profile/createmember";
        MultiPartRequest<JsonObject> myReq = new MultiPartRequest<JsonObject>(Request.Method.POST,
                url,
                clazz,
                headers,
                registerResponseListener(context, TAG),
                registerErrorListener(context, TAG), multipartListener, register) {
        };

        // DefaultRetryPolicy takes Utils.INTERNET_LOADING as the timeout in milliseconds, allows
        // one retry and uses a backoff multiplier of 1. The single retry therefore waits the same
        // timeout again.
        myReq.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1));
        // TAG serves twice: it is the tag handed to the app's queue helper and the action of the
        // result broadcast.
        AppController.getInstance().addToRequestQueue(myReq, TAG);
    }
    /**
     * Success is decided by the SystemCode field of the JSON body, not by the HTTP status. A
     * non-200 code still arrives here as a normal response.
     */
    private static Response.Listener<JsonObject> registerResponseListener(final Context context, final String TAG) {
        return new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject object) {
                // With a body of {"SystemCode":200,"SystemMessage":"OK"}, the broadcast carries
                // the extra "Register Successful"="OK". Any other code, such as 400, puts
                // SystemMessage under "Error" instead.
                if (object.get("SystemCode").getAsInt() == 200) {
                    Intent in = new Intent(TAG);
                    // Receivers tell the outcome by which extra key is present, so both key
                    // strings must match the receiving side exactly.
                    in.putExtra("Register Successful", object.get("SystemMessage").getAsString());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                } else {
                    Intent in = new Intent(TAG);
                    in.putExtra("Error", object.get("SystemMessage").getAsString());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                }
            }
        };
    }

    /**
     * Fetches the full nationality list with no filter. The rows end up in NationalityProvider
     * rather than being returned to the caller.
     */
    public static void getNationalityList(final Context context, final String TAG) {

        Class<NationalityChecking> clazz = NationalityChecking.class;
        Map<String, String> headers = new HashMap<String, String>();

        // The response is parsed by GsonRequest into NationalityChecking, whose items the listener
        // reads below.
        String url = "http://www.staging-host.example/travelstore_api/api/profile/nationality/getList";
        GsonRequest<NationalityChecking> myReq = new GsonRequest<NationalityChecking>(Request.Method.GET,
                url,
                clazz,
                headers,
                getNationalityListResponseListener(context, TAG),
                errorListener(context)) {
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1));
        AppController.getInstance().addToRequestQueue(myReq, TAG);
    }

    /**
     * Each lookup listener follows the same pattern: clear the provider, convert every item to a
     * row, then insert them all in one bulk call.
     */
    private static Response.Listener<NationalityChecking> getNationalityListResponseListener(final Context context, final String TAG) {
        return new Response.Listener<NationalityChecking>() {
            @Override
            public void onResponse(NationalityChecking response) {

                if (response != null) {
                    try {
                        // Deleting every row first makes the provider mirror exactly this
                        // response, so entries the server dropped never remain beside the new
                        // ones.
                        context.getContentResolver().delete(NationalityProvider.CONTENT_URI, null, null);

                        // The array is index-aligned with the items, so three items give an array
                        // of length 3 that bulkInsert writes in response order.
                        ContentValues[] userArray = new ContentValues[response.getItems().size()];
                        for (int i = 0; i < response.getItems().size(); i++) {
                            ContentValues value = new ContentValues();
                            // These keys must match the column names NationalityProvider stores. A
                            // renamed key here would not line up with the table.
                            value.put("nationality_id", response.getItems().get(i).getId());
                            value.put("nationality_code", response.getItems().get(i).getCode());
                            value.put("nationality_country", response.getItems().get(i).getCountry());
                            value.put("nationality_pos_id", response.getItems().get(i).getPosId());
                            userArray[i] = value;
                        }
                        // If getItems() or a getter throws, the catch runs after the delete has
                        // already happened. The table then stays empty until the next successful
                        // fetch.
                        context.getContentResolver().bulkInsert(NationalityProvider.CONTENT_URI, userArray);

                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Fetches the full country list and caches it in CountryProvider with the same replace-all
     * pattern.
     */
    public static void getCountryList(final Context context, final String TAG) {

        Class<CountryChecking> clazz = CountryChecking.class;
        Map<String, String> headers = new HashMap<String, String>();

        String url = "http://www.staging-host.example/travelstore_api/api/profile/country/getList";
        GsonRequest<CountryChecking> myReq = new GsonRequest<CountryChecking>(Request.Method.GET,
                url,
                clazz,
                headers,
                getCountryListResponseListener(context, TAG),
                errorListener(context)) {
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1));
        AppController.getInstance().addToRequestQueue(myReq, TAG);
    }

    private static Response.Listener<CountryChecking> getCountryListResponseListener(final Context context, final String TAG) {
        return new Response.Listener<CountryChecking>() {
            @Override
            public void onResponse(CountryChecking response) {

                if (response != null) {
                    try {
                        // Clears all country rows so the provider holds exactly the countries in
                        // this response.
                        context.getContentResolver().delete(CountryProvider.CONTENT_URI, null, null);

                        ContentValues[] userArray = new ContentValues[response.getItems().size()];
                        for (int i = 0; i < response.getItems().size(); i++) {
                            ContentValues value = new ContentValues();
                            // Keys must match CountryProvider's column names.
                            value.put("country_id", response.getItems().get(i).getId());
                            value.put("country_country_name", response.getItems().get(i).getCountryName());
                            value.put("country_country_code", response.getItems().get(i).getCountryCode());
                            value.put("country_pos_id", response.getItems().get(i).getPosId());
                            userArray[i] = value;
                        }
                        context.getContentResolver().bulkInsert(CountryProvider.CONTENT_URI, userArray);

                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            }
        };
    }

    /**
     * countryId is appended to the query string as-is, so the caller must pass a URL-safe value. A
     * numeric id of 5 produces "...getList?id=5".
     */
    public static void getStateList(final Context context, final String TAG, String countryId) {

        Class<StateChecking> clazz = StateChecking.class;
        Map<String, String> headers = new HashMap<String, String>();

        String url = "http://www.staging-host.example/travelstore_api/api/profile/state/getList?id=" + countryId;
        GsonRequest<StateChecking> myReq = new GsonRequest<StateChecking>(Request.Method.GET,
                url,
                clazz,
                headers,
                getStateListResponseListener(context, TAG),
                errorListener(context)) {
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1));
        AppController.getInstance().addToRequestQueue(myReq, TAG);
    }

    private static Response.Listener<StateChecking> getStateListResponseListener(final Context context, final String TAG) {
        return new Response.Listener<StateChecking>() {
            @Override
            public void onResponse(StateChecking response) {

                if (response != null) {
                    try {
                        // Every state row is deleted before inserting, so the table holds only the
                        // states of the most recently requested country. Choosing another country
                        // replaces them entirely.
                        context.getContentResolver().delete(StateProvider.CONTENT_URI, null, null);

                        ContentValues[] userArray = new ContentValues[response.getItems().size()];
                        for (int i = 0; i < response.getItems().size(); i++) {
                            ContentValues value = new ContentValues();
                            value.put("state_id", response.getItems().get(i).getId());
                            value.put("state_state_name", response.getItems().get(i).getStateName());
                            value.put("state_country_id", response.getItems().get(i).getCountryId());
                            value.put("state_pos_id", response.getItems().get(i).getPosId());
                            userArray[i] = value;
                        }
                        context.getContentResolver().bulkInsert(StateProvider.CONTENT_URI, userArray);

                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Fetches the cities of one state. stateId goes into the query string unencoded, as countryId
     * does above.
     */
    public static void getCityList(final Context context, final String TAG, String stateId) {

        Class<CityChecking> clazz = CityChecking.class;
        Map<String, String> headers = new HashMap<String, String>();

        String url = "http://www.staging-host.example/travelstore_api/api/profile/city/getList?id=" + stateId;
        GsonRequest<CityChecking> myReq = new GsonRequest<CityChecking>(Request.Method.GET,
                url,
                clazz,
                headers,
                getCityListResponseListener(context, TAG),
                errorListener(context)) {
        };
        myReq.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1));
        AppController.getInstance().addToRequestQueue(myReq, TAG);
    }

    private static Response.Listener<CityChecking> getCityListResponseListener(final Context context, final String TAG) {
        return new Response.Listener<CityChecking>() {
            @Override
            public void onResponse(CityChecking response) {

                if (response != null) {
                    try {
                        // The table keeps only the cities of the last requested state, since each
                        // response wipes the previous rows.
                        context.getContentResolver().delete(CityProvider.CONTENT_URI, null, null);

                        ContentValues[] userArray = new ContentValues[response.getItems().size()];
                        for (int i = 0; i < response.getItems().size(); i++) {
                            ContentValues value = new ContentValues();
                            value.put("city_id", response.getItems().get(i).getId());
                            value.put("city_city_name", response.getItems().get(i).getCityName());
                            value.put("city_state_id", response.getItems().get(i).getStateId());
                            value.put("city_pos_id", response.getItems().get(i).getPosId());
                            userArray[i] = value;
                        }
                        context.getContentResolver().bulkInsert(CityProvider.CONTENT_URI, userArray);

                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Shared by all four lookup calls. Unlike the registration error listener, it sends no
     * broadcast, so a receiver listening on TAG is not told about lookup failures.
     */
    private static Response.ErrorListener errorListener(final Context context) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.serverHandlingError(context, error);
            }
        };
    }
    /**
     * Network, timeout and parse failures of registration land here. They are reported under the
     * same "Error" key as a non-200 SystemCode, so one receiver branch handles both.
     */
    private static Response.ErrorListener registerErrorListener(final Context context, final String TAG) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent in = new Intent(TAG);
                // Volley errors such as timeouts can carry no message. The fallback keeps the
                // "Error" extra non-null.
                String message = (error != null && error.getMessage() != null) ? error.getMessage() : "Registration failed";
                in.putExtra("Error", message);
                LocalBroadcastManager.getInstance(context).sendBroadcast(in);
            }
        };
    }
}

/*
 * Fetches event data from the backend with Volley and delivers it in two different ways. A single
 * event's details go out as a local broadcast whose action is the caller's TAG, while the full
 * list replaces every row in EventsProvider through the content resolver. Both public calls build
 * the same Authorization header, attach the same retry policy and queue the request on
 * AppController's shared queue under TAG. Failures of either call go through
 * Utils.serverHandlingError and then a bare broadcast on TAG.
 */
package alvedex.com.travelstore.Events.webapi;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.Events.model.EventsChecking;
import alvedex.com.travelstore.Events.provider.EventsProvider;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;

public class HttpHelper {
    /**
     * Requests one event by code, which is appended to the query string as given, with no
     * encoding. The result reaches the caller only as a broadcast on TAG.
     */
    public static void getEventsDetails(final Context context, final String TAG, final String code) {

        String token = FirebaseInstanceId.getInstance().getToken();
        String appToken = Utils.getToken(context);
        HashMap<String, String> headers = new HashMap<>();

        // The app token wins whenever Utils.getToken returns one; the Firebase instance token is
        // used only when it is null.
        if(appToken != null) {
            headers.put("Authorization", appToken);
        }
        else {
            headers.put("Authorization", token);
        }

        GsonRequest<EventsChecking> eventsGsonRequest = new GsonRequest<EventsChecking>
                (Request.Method.GET, "http://backend.example/travelstore_api/api/Events/getSingleList?id=" + code, EventsChecking.class
                        , headers, getEventsDetailsResponseListener(context, TAG), errorListener(context, TAG)) {};

        // Each attempt times out after Utils.INTERNET_LOADING milliseconds, with one retry and
        // Volley's default backoff multiplier.
        eventsGsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(eventsGsonRequest, TAG);

    }

    private static Response.Listener<EventsChecking> getEventsDetailsResponseListener(final Context context, final String TAG) {
        return new Response.Listener<EventsChecking>() {
            @Override
            public void onResponse(EventsChecking response) {
                if (response != null) {
                    Intent intent = new Intent(TAG);
                    // Only the first item is sent, under "Events Details". An empty list still
                    // sends the broadcast without the extra, so receivers must allow for it
                    // missing; a null response sends nothing.
                    if (!response.getItems().isEmpty()) {
                        intent.putExtra("Events Details", response.getItems().get(0));
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }

            }
        };
    }

    /**
     * Fetches every event and stores the result in EventsProvider rather than broadcasting it, so
     * screens read the list from the provider.
     */
    public static void getEventsList(final Context context, final String TAG, final RemoteMessage message) {

        String token = FirebaseInstanceId.getInstance().getToken();
        String appToken = Utils.getToken(context);

        HashMap<String, String> headers = new HashMap<>();

        if(appToken != null) {
            headers.put("Authorization", appToken);
        }
        else {
            headers.put("Authorization", token);
        }

        GsonRequest<EventsChecking> eventsGsonRequest = new GsonRequest<EventsChecking>
                (Request.Method.GET, "http://backend.example/travelstore_api/api/Events/getList", EventsChecking.class
                        , headers, getEventsListResponseListener(context, TAG, message), errorListener(context, TAG)) {};

        eventsGsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(eventsGsonRequest, TAG);
    }

    private static Response.Listener<EventsChecking> getEventsListResponseListener(final Context context, final String TAG, final RemoteMessage message) {
        return new Response.Listener<EventsChecking>() {
            @Override
            public void onResponse(EventsChecking response) {
                if (response != null) {

                    try {
                        // The null selection deletes every row, so the table holds only the latest
                        // response. Anything thrown after this point leaves the table empty until
                        // the next successful fetch.
                        context.getContentResolver().delete(EventsProvider.CONTENT_URI, null, null); // Delete before insert new data

                        // Slot i holds item i. An empty list gives a zero-length array, so
                        // bulkInsert adds nothing and the table stays empty.
                        ContentValues[] contentValueses = new ContentValues[response.getItems().size()];

                        for (int i = 0; i < response.getItems().size(); i++) {
                            ContentValues eventsCV = new ContentValues();

                            // These keys must match EventsProvider's column names; a key it does
                            // not recognise fails the insert.
                            eventsCV.put("events_id", response.getItems().get(i).getId());
                            eventsCV.put("events_title", response.getItems().get(i).getTitle());
                            eventsCV.put("events_all_day", response.getItems().get(i).getAllDay());
                            eventsCV.put("events_start_date", response.getItems().get(i).getStartDate());
                            eventsCV.put("events_end_date", response.getItems().get(i).getEndDate());
                            eventsCV.put("events_location", response.getItems().get(i).getLocation());
                            eventsCV.put("events_description", response.getItems().get(i).getDescription());
                            eventsCV.put("events_image", response.getItems().get(i).getImage());
                            eventsCV.put("events_attachment", response.getItems().get(i).getAttachment());
                            eventsCV.put("new_create", response.getItems().get(i).getNewCreate());

                            contentValueses[i] = eventsCV;
                        }

                        context.getContentResolver().bulkInsert(EventsProvider.CONTENT_URI, contentValueses);
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            }
        };
    }



    /**
     * Serves both requests. After showing the error, it broadcasts an intent with no extras on
     * TAG, so a details receiver still hears back on failure.
     */
    private static Response.ErrorListener errorListener(final Context context, final String TAG) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.serverHandlingError(context, error);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(TAG));
            }
        };
    }
}

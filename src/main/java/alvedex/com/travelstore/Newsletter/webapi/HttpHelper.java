/*
 * Fetches newsletter data from the backend with Volley GET requests that Gson parses into
 * NewsletterChecking. Both requests send an Authorization header, use the same retry policy, and
 * are queued in AppController under the caller's TAG. The detail request answers through a local
 * broadcast whose action is TAG, while the list request replaces the rows behind
 * NewsletterProvider.CONTENT_URI. A failure of either request goes through
 * Utils.serverHandlingError and then a bare broadcast on TAG.
 */
package alvedex.com.travelstore.Newsletter.webapi;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.Newsletter.model.NewsletterChecking;
import alvedex.com.travelstore.Newsletter.provider.NewsletterProvider;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

public class HttpHelper {

    /**
     * Requests one newsletter by newsId. The outcome arrives as a broadcast with action TAG,
     * carrying the first item on success and no extra on error.
     */
    public static void getNewsletterDetails(final Context context, final String TAG, final String newsId) {

        String url = "https://www.backend.example/travelstore_api/api/Newsletter/getSingleList?id=" + newsId;

        String firebaseToken = FirebaseInstanceId.getInstance().getToken();
        String token = Utils.getToken(context);
        HashMap<String, String> headers = new HashMap<>();

        // The stored user token takes precedence; without one, the Firebase instance token is sent
        // in its place.
        if (token != null)
            headers.put("Authorization", token);
        else
            headers.put("Authorization", firebaseToken);

        GsonRequest<NewsletterChecking> newsletterDetailsRequest = new GsonRequest<NewsletterChecking>(Request.Method.GET, url, NewsletterChecking.class, headers,
                getNewsletterDetailsResponseListener(context, TAG), errorListener(context, TAG)) {
        };

        // Sets a first-attempt timeout of Utils.INTERNET_LOADING milliseconds, with Volley's
        // default retry count and backoff multiplier.
        newsletterDetailsRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Tagging with TAG groups this request with others from the same caller in the shared
        // queue.
        AppController.getInstance().addToRequestQueue(newsletterDetailsRequest, TAG);
    }

    private static Response.Listener<NewsletterChecking> getNewsletterDetailsResponseListener(final Context context, final String TAG) {
        return new Response.Listener<NewsletterChecking>() {
            @Override
            public void onResponse(NewsletterChecking response) {

                // A null response sends no broadcast at all.
                if (response != null) {
                    final Intent intent = new Intent(TAG);
                    // Forwards only the first item, or no extra when there is none. Receivers must
                    // register for the same TAG string as the action.
                    if (!response.getItems().isEmpty()) {
                        intent.putExtra("Newsletter Details", response.getItems().get(0));
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        };
    }


    /**
     * Refreshes the local newsletter cache from the server list. Results are not broadcast (only
     * a failure is, without data); observers of CONTENT_URI pick them up.
     */
    public static void getNewsletterList(final Context context, final String TAG) {

        String url = "https://www.backend.example/travelstore_api/api/Newsletter/getList";

        String firebaseToken = FirebaseInstanceId.getInstance().getToken();
        String token = Utils.getToken(context);
        HashMap<String, String> headers = new HashMap<>();

        if (token != null)
            headers.put("Authorization", token);
        else
            headers.put("Authorization", firebaseToken);

        // Uses the same header choice and retry policy as getNewsletterDetails, but its success is
        // written to the provider instead of broadcast.
        GsonRequest<NewsletterChecking> newsletterRequest = new GsonRequest<NewsletterChecking>(Request.Method.GET, url, NewsletterChecking.class, headers,
                getNewsletterListResponseListener(context, TAG), errorListener(context, TAG)) {
        };

        newsletterRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(newsletterRequest, TAG);
    }

    private static Response.Listener<NewsletterChecking> getNewsletterListResponseListener(final Context context, final String TAG) {
        return new Response.Listener<NewsletterChecking>() {
            @Override
            public void onResponse(NewsletterChecking response) {

                if (response != null) {
                    try {
                        // Clearing first makes the server list replace the cached rows instead of
                        // adding to them. The null selection also makes the provider notify
                        // observers, even when the table was already empty.
                        context.getContentResolver().delete(NewsletterProvider.CONTENT_URI, null, null);
                        // values[i] is built from item i, so the array holds one entry per server
                        // item. An empty list gives an empty array, and bulkInsert then inserts
                        // nothing.
                        ContentValues values[] = new ContentValues[response.getItems().size()];

                        for (int i = 0; i < response.getItems().size(); i++) {
                            ContentValues value = new ContentValues();

                            value.put("newsletter_id", response.getItems().get(i).getId());
                            value.put("newsletter_title", response.getItems().get(i).getTitle());
                            value.put("newsletter_description", response.getItems().get(i).getDescription());
                            value.put("newsletter_date", response.getItems().get(i).getDate());
                            value.put("newsletter_create_date", response.getItems().get(i).getCreateDate());
                            value.put("newsletter_image", response.getItems().get(i).getImage());
                            value.put("newsletter_attachment", response.getItems().get(i).getAttachment());
                            value.put("new_create", response.getItems().get(i).getNewCreate());

                            values[i] = value;
                        }
                        // Runs in one provider transaction; rows the database rejects are skipped,
                        // and the others are still kept.
                        context.getContentResolver().bulkInsert(NewsletterProvider.CONTENT_URI, values);

                    } catch (Exception e) {
                        // Any exception from the delete, the mapping or the insert ends here, and
                        // no broadcast is sent in that case.
                        e.fillInStackTrace();
                    }
                }
            }
        };
    }

    private static Response.ErrorListener errorListener(final Context context, final String TAG) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Sent with no extras after the error is handled, so a caller waiting on TAG still
                // hears back.
                Utils.serverHandlingError(context, error);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(TAG));
            }
        };
    }

}

/*
 * Fetches news from the web API with Volley and passes the results on. A single item is broadcast
 * locally under the caller's TAG, while the full list replaces the contents of the news content
 * provider. Both requests authorise with the stored user token, or with the Firebase instance
 * token when there is none. They are queued on the shared AppController queue under TAG, and
 * failures go to Utils.serverHandlingError.
 */
package alvedex.com.travelstore.News.webapi;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.News.model.NewsChecking;
import alvedex.com.travelstore.News.provider.NewsProvider;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class HttpHelper {
    /**
     * The id goes straight into the query string, and the response is parsed into NewsChecking.
     */
    public static void getNewsDetails(final Context context, final String TAG, String id){
        final String firebaseId = FirebaseInstanceId.getInstance().getToken();
        String token = Utils.getToken(context);
        Type type = NewsChecking.class;
        String url = "http://api.example/travelstore_api/api/News/getSingleList?id=" + id;
        Map<String, String> headers  = new HashMap<String, String>();
        // With no login token, the Firebase token is used as the Authorization value.
        if (token != null) {
            headers.put("Authorization", token);
        }
        else {
            headers.put("Authorization", firebaseId);
        }
        GsonRequest<NewsChecking> getNewsDetailsRequest = new GsonRequest<NewsChecking>(
                Request.Method.GET, url, type, headers, getNewsDetailsResponseListener(context, TAG), errorListener(context)
        ) {};

        // Arguments are initial timeout Utils.INTERNET_LOADING, one retry and backoff multiplier
        // 1.0. Volley adds timeout times multiplier on retry, so the retry waits twice the initial
        // timeout.
        getNewsDetailsRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(getNewsDetailsRequest, TAG);
    }

    private static Response.Listener<NewsChecking> getNewsDetailsResponseListener(final Context context, final String TAG){
        return new Response.Listener<NewsChecking>() {
            @Override
            public void onResponse(NewsChecking response) {
                // Null or empty responses send nothing, so a receiver registered for TAG hears
                // only about found items. Only the first item is sent, as the "News Details"
                // extra.
                if (response != null && !response.getItems().isEmpty()) {
                    Intent intent = new Intent(TAG);
                    intent.putExtra("News Details", response.getItems().get(0));
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        };
    }

    /**
     * The remoteMessage is only passed through to the list listener, which never reads it.
     */
    public static void getNewsList(final Context context, final String TAG, final RemoteMessage remoteMessage){
        final String firebaseId = FirebaseInstanceId.getInstance().getToken();
        String token = Utils.getToken(context);
        Type type = NewsChecking.class;
        String url = "http://api.example/travelstore_api/api/News/getList";
        Map<String, String> headers  = new HashMap<String, String>();
        if (token != null) {
            headers.put("Authorization", token);
        }
        else {
            headers.put("Authorization", firebaseId);
        }
        GsonRequest<NewsChecking> getNewsListRequest = new GsonRequest<NewsChecking>(
                Request.Method.GET, url, type, headers, getNewsListResponseListener(context, TAG, remoteMessage), errorListener(context)
        ) {};

        getNewsListRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(getNewsListRequest, TAG);
    }

    private static Response.Listener<NewsChecking> getNewsListResponseListener(final Context context, final String TAG, final RemoteMessage remoteMessage){
        return new Response.Listener<NewsChecking>() {
            @Override
            public void onResponse(NewsChecking response) {
                if(response != null){
                    try{
                        // Clears the whole table before inserting, so the table ends up holding
                        // exactly the server's items. If mapping or the bulk insert then throws,
                        // the exception is caught below and the table stays cleared.
                        context.getContentResolver().delete(NewsProvider.CONTENT_URI, null, null);

                        // One ContentValues per item, keyed by the table's column names; the array
                        // length equals the item count, so no slot is left null.
                        ContentValues values[] = new ContentValues[response.getItems().size()];
                        for (int i = 0; i < response.getItems().size(); i++){
                            ContentValues cv = new ContentValues();
                            cv.put("news_id", response.getItems().get(i).getId());
                            cv.put("news_title", response.getItems().get(i).getTitle());
                            cv.put("news_description", response.getItems().get(i).getDescription());
                            cv.put("news_date", response.getItems().get(i).getDate());
                            cv.put("news_create_date", response.getItems().get(i).getCreateDate());
                            cv.put("news_image", response.getItems().get(i).getImage());
                            cv.put("news_attachment", response.getItems().get(i).getAttachment());
                            cv.put("new_create", response.getItems().get(i).getNewCreate());
                            values[i] = cv;
                        }
                        // Goes through the provider's NEWS branch: one transaction, one
                        // notification for the collection URI.
                        context.getContentResolver().bulkInsert(NewsProvider.CONTENT_URI, values);
                    } catch(Exception e){
                        e.fillInStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Shared by both requests; it hands every Volley error, with the calling context, to
     * Utils.serverHandlingError.
     */
    private static Response.ErrorListener errorListener(final Context context){
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.serverHandlingError(context, error);
            }
        };
    }
}

/*
 * Fetches video gallery data from a REST server through the app's Volley queue and delivers it in
 * two ways: the single-video request broadcasts the first returned item locally, using the
 * caller's TAG as the intent action, while the list request replaces the rows of the gallery
 * content provider. Both public methods build the same Authorization header, attach a response
 * listener and the shared error listener, set one retry policy and queue the request tagged with
 * TAG. TAG therefore serves both as the queue tag and as the broadcast action that receivers must
 * register for.
 */
package alvedex.com.travelstore.VideoGallery.webapi;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.Utils;
import alvedex.com.travelstore.VideoGallery.model.VideoGalleryChecking;
import alvedex.com.travelstore.VideoGallery.provider.VideoGalleryProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

public class HttpHelper {

    public static void getVideoDetails(final Context context, String TAG, String videoId) {

        String tokenId = FirebaseInstanceId.getInstance().getToken();
        String userToken = Utils.getToken(context);

        //pass header
        Map<String, String> headers = new HashMap<>();

        // The user token wins whenever Utils.getToken returns non-null; only otherwise is the
        // Firebase instance token sent as the Authorization value.
        if (userToken != null)
            headers.put("Authorization", userToken);
        else
            headers.put("Authorization", tokenId);

        // videoId is appended to the query string as given, without URL encoding, so callers must
        // pass a value that is already valid in a URL.
        GsonRequest<VideoGalleryChecking> request = new GsonRequest<VideoGalleryChecking>(
                Request.Method.GET,
                "https://www.api-server.example/travelstore_api/api/Video/getSingleList?id=" + videoId,
                VideoGalleryChecking.class, headers,
                getVideoDetailsResponseListener(context, TAG), errorListener(context, TAG)
        ) {
        };

        // Sets the timeout to Utils.INTERNET_LOADING ms with at most one retry; with a backoff
        // multiplier of 1.0, Volley doubles the timeout for that retry (timeout plus timeout times
        // 1.0).
        request.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0F));

        AppController.getInstance().

                addToRequestQueue(request, TAG);
    }

    private static Response.Listener<VideoGalleryChecking> getVideoDetailsResponseListener(final Context context, final String TAG) {
        return new Response.Listener<VideoGalleryChecking>() {
            @Override
            public void onResponse(VideoGalleryChecking response) {
                // A null response sends no broadcast at all, unlike the error path, so a receiver
                // waiting on TAG gets no signal in that case.
                if (response != null) {

                    Intent intent = new Intent(TAG);
                    // Only the first item is sent. An empty items list sends the broadcast without
                    // it. Receivers read it under the key
                    // "Video Details".
                    if (!response.getItems().isEmpty()) {
                        intent.putExtra("Video Details", response.getItems().get(0));
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                }
            }
        };
    }

    public static void getVideoGalleryList(final Context context, String TAG) {

        String tokenId = FirebaseInstanceId.getInstance().getToken();
        String userToken = Utils.getToken(context);

        //pass header
        Map<String, String> headers = new HashMap<>();

        if (userToken != null)
            headers.put("Authorization", userToken);
        else
            headers.put("Authorization", tokenId);

        GsonRequest<VideoGalleryChecking> request = new GsonRequest<VideoGalleryChecking>(
                Request.Method.GET,
                "https://www.api-server.example/travelstore_api/api/Video/getList",
                VideoGalleryChecking.class, headers,
                getVideoGalleryListResponseListener(context,TAG), errorListener(context, TAG)
        ) {
        };

        request.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0F));

        AppController.getInstance().

                addToRequestQueue(request, TAG);
    }

    /**
     * No broadcast is sent on success, so screens learn of the new list only through the content
     * provider at VideoGalleryProvider.CONTENT_URI.
     */
    private static Response.Listener<VideoGalleryChecking> getVideoGalleryListResponseListener(final Context context, String TAG) {
        return new Response.Listener<VideoGalleryChecking>() {
            @Override
            public void onResponse(VideoGalleryChecking response) {
                if (response != null) {
                    // replace the cached gallery with the server's list
                    try {
                        // All cached rows are deleted before the new ones are built, so if
                        // anything after this throws, for example reading a null items list, the
                        // cache stays empty until the next successful call.
                        context.getContentResolver().delete(
                                VideoGalleryProvider.CONTENT_URI, null, null);
                        // The array is sized to the item count, so an empty list inserts zero rows
                        // and leaves the cache empty.
                        ContentValues[] values = new ContentValues[response.getItems().size()];
                        for (int i = 0; i < response.getItems().size(); i++) {
                            ContentValues videoGalleryValues = new ContentValues();

                            // These keys must match the column names the provider expects, and the
                            // order of puts does not matter.
                            videoGalleryValues.put("video_gallery_id", response.getItems().get(i).getId());
                            videoGalleryValues.put("video_gallery_title", response.getItems().get(i).getTitle());
                            videoGalleryValues.put("video_gallery_description", response.getItems().get(i).getDescription());
                            videoGalleryValues.put("video_gallery_date",response.getItems().get(i).getDate());
                            videoGalleryValues.put("video_gallery_create_date", response.getItems().get(i).getCreateDate());
                            videoGalleryValues.put("video_gallery_youtube_url", response.getItems().get(i).getYouTube_Url());
                            videoGalleryValues.put("video_gallery_youtube_id", response.getItems().get(i).getYouTube_Id());
                            videoGalleryValues.put("new_create", response.getItems().get(i).getNewCreate());
                            values[i] = videoGalleryValues;
                        }
                        context.getContentResolver().

                                bulkInsert (
                                        VideoGalleryProvider.CONTENT_URI, values);
                    } catch (Exception e) {
                        // The exception is only filled with a stack trace and is neither logged
                        // nor rethrown, so failures here are silent.
                        e.fillInStackTrace();
                    }
                }
            }
        };
    }


    /**
     * Errors are handed to Utils.serverHandlingError, then a broadcast on TAG without data tells
     * receivers waiting on TAG that the request has ended.
     */
    private static Response.ErrorListener errorListener(final Context context, final String TAG) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Utils.serverHandlingError(context, volleyError);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(TAG));
            }
        };
    }

}

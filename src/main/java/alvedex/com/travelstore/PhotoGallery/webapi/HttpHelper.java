/*
 * Fetches the photo album list and the recent Instagram media with Volley, and copies each
 * successful response into local content providers. Each public method builds a GsonRequest with a
 * single-retry policy and queues it under the caller's tag on the AppController queue. The
 * matching success listener then deletes every cached row of its providers and bulk-inserts rows
 * built from the response. Both requests share one error listener, which hands failures to
 * Utils.serverHandlingError.
 */
package alvedex.com.travelstore.PhotoGallery.webapi;

import android.content.ContentValues;
import android.content.Context;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.PhotoGallery.model.InstagramData;
import alvedex.com.travelstore.PhotoGallery.model.PhotoAlbumChecking;
import alvedex.com.travelstore.PhotoGallery.provider.InstagramProvider;
import alvedex.com.travelstore.PhotoGallery.provider.PhotoAlbumImageProvider;
import alvedex.com.travelstore.PhotoGallery.provider.PhotoAlbumProvider;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HttpHelper {

    /**
     * Requests the album list. The Authorization entry is the stored user token when there is one,
     * otherwise the Firebase instance token, so signed-out devices still send an identifier.
     */
    public static void getPhotoGalleryList(final Context context, final String TAG) {
        String firebaseId = FirebaseInstanceId.getInstance().getToken();
        String token = Utils.getToken(context);
        Map<String, String> params = new HashMap<String, String>();
        if (token != null) {
            params.put("Authorization", token);
        } else {
            params.put("Authorization", firebaseId);
        }

        GsonRequest<PhotoAlbumChecking> gsonRequest = new GsonRequest<PhotoAlbumChecking>(Request.Method.GET,
                "https://www.staging-host.example/travelstore_api/api/Image/getList", PhotoAlbumChecking.class, params,
                getPhotoGalleryListResponseListener(context, TAG), errorListener(context)) {

        };
        // One retry with a backoff multiplier of 1, so with a timeout of T the retry waits 2T.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1f));
        AppController.getInstance().addToRequestQueue(gsonRequest, TAG);
    }

    /**
     * Builds the success callback that replaces the cached albums and their images. A null
     * response leaves the existing cache untouched.
     */
    private static Response.Listener<PhotoAlbumChecking> getPhotoGalleryListResponseListener(final Context context, final String tag) {
        return new Response.Listener<PhotoAlbumChecking>() {
            @Override
            public void onResponse(PhotoAlbumChecking response) {
                if (response != null) {
                    try {
                        // Both tables are cleared before any insert, so the cache ends up holding
                        // only what this response lists, and albums that are gone from the server
                        // disappear locally.
                        context.getContentResolver().delete(PhotoAlbumProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(PhotoAlbumImageProvider.CONTENT_URI, null, null);
                        // There is one album row per item, so the array can be sized exactly.
                        // Image rows vary per album, so they go into a growing list.
                        ContentValues[] values = new ContentValues[response.getItems().size()];
                        ArrayList<ContentValues> imgValues = new ArrayList<>();
                        for (int i = 0; i < response.getItems().size(); i++) {
                            ContentValues value = new ContentValues();
                            value.put("photo_album_image_id", response.getItems().get(i).getId());
                            value.put("photo_album_image_is_default", response.getItems().get(i).getTitle());
                            value.put("photo_album_image_gallery_id", response.getItems().get(i).getDescription());
                            value.put("photo_album_image_file_name", response.getItems().get(i).getDate());
                            value.put("photo_album_image_create_date", response.getItems().get(i).getCreateDate());
                            value.put("new_create", response.getItems().get(i).getNewCreate());
                            values[i] = value;
                            // Albums with a null or empty image list add no image rows. For
                            // example, two albums holding three and zero images give two album
                            // rows and three image rows.
                            if (response.getItems().get(i).getImage() != null && response.getItems().get(i).getImage().size() > 0) {
                                for (int j = 0; j < response.getItems().get(i).getImage().size(); j++) {
                                    ContentValues val = new ContentValues();
                                    // Each image row carries its parent album id, which links it
                                    // back to the album row inserted into the other table.
                                    val.put("photo_album_image_id_photo_album_id", response.getItems().get(i).getId());
                                    val.put("photo_album_image_id", response.getItems().get(i).getImage().get(j).getId());
                                    val.put("photo_album_image_is_default", response.getItems().get(i).getImage().get(j).getIsDefault());
                                    val.put("photo_album_image_gallery_id", response.getItems().get(i).getImage().get(j).getGalleryId());
                                    val.put("photo_album_image_file_name", response.getItems().get(i).getImage().get(j).getFileName());
                                    val.put("photo_album_image_create_date", response.getItems().get(i).getImage().get(j).getCreateDate());
                                    imgValues.add(val);
                                }
                            }
                        }
                        // Albums are inserted before images. The deletes and inserts are separate
                        // resolver calls, so a failure after the deletes leaves the tables cleared
                        // or only partly filled.
                        context.getContentResolver().bulkInsert(PhotoAlbumProvider.CONTENT_URI, values);
                        context.getContentResolver().bulkInsert(PhotoAlbumImageProvider.CONTENT_URI, imgValues.toArray(new ContentValues[imgValues.size()]));
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Shared by both requests in this class, so failures for albums and for Instagram media are
     * handled the same way.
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
     * Unlike the album request, this one sends no params map, and the access token travels in the
     * URL query string. It uses the same timeout and single retry.
     */
    public static void getInstagramImage(final Context context, final String TAG) {
        GsonRequest<InstagramData> gsonRequest = new GsonRequest<InstagramData>(Request.Method.GET,
                "https://api.instagram.com/v1/users/self/media/recent/?access_token=YOUR_INSTAGRAM_ACCESS_TOKEN",
                InstagramData.class, null, getInstagramListResponseListener(context, TAG), errorListener(context)) {

        };
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1f));
        AppController.getInstance().addToRequestQueue(gsonRequest, TAG);
    }

    /**
     * Builds the callback that replaces the cached Instagram entries with the id and thumbnail URL
     * of each media item. A null response changes nothing.
     */
    private static Response.Listener<InstagramData> getInstagramListResponseListener(final Context context, final String tag) {
        return new Response.Listener<InstagramData>() {
            @Override
            public void onResponse(InstagramData response) {
                if (response != null) {
                    try {
                        context.getContentResolver().delete(InstagramProvider.CONTENT_URI, null, null);
                        ArrayList<ContentValues> insValues = new ArrayList<>();
                        for (int i = 0; i < response.getData().size(); i++) {
                            ContentValues value = new ContentValues();
                            value.put("insta_id", response.getData().get(i).getId());
                            // A media item without images or a thumbnail throws here. That stops
                            // the loop and skips the insert, leaving the table empty after the
                            // delete above.
                            value.put("insta_url", response.getData().get(i).getImages().getThumbnail().getUrl());
                            insValues.add(value);
                        }
                        context.getContentResolver().bulkInsert(InstagramProvider.CONTENT_URI, insValues.toArray(new ContentValues[insValues.size()]));
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            }
        };
    }


}

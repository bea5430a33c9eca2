/*
 * Runs the member-profile network calls through the app's shared Volley queue and reports outcomes
 * to screens by local broadcast. updateProfile posts an UpdateProfile as a multipart request and
 * turns the JSON reply into a broadcast whose action is the caller's TAG. getProfile fetches the
 * profile and replaces the cached row in ProfileProvider with the first returned item, so screens
 * that load that provider pick up the change. Both calls send the stored token as the
 * Authorization header, apply the same retry policy and share one error listener that also
 * broadcasts on TAG, so a caller must register a LocalBroadcastManager receiver for its TAG action
 * to see any result.
 */
package alvedex.com.travelstore.MyProfile.webapi;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.Login.model.ProfileChecking;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.MyProfile.activity.MultiPartRequest;
import alvedex.com.travelstore.MyProfile.model.UpdateProfile;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class HttpHelper {

    /**
     * TAG does double duty: it tags the request in the queue and becomes the action of every
     * result broadcast, so callers must pass the same string they listen for; listener receives
     * the upload progress of the multipart body built from upProfile.
     */
    public static void updateProfile(final Context context, final String TAG, UpdateProfile upProfile, MultiPartRequest.MultipartProgressListener listener){
        String token = Utils.getToken(context);

        Map<String, String> headers = new HashMap<>();
        // The stored token goes in unchanged as the whole Authorization header value.
        headers.put("Authorization", token);
        MultiPartRequest<JsonObject> jsObjRequest = new MultiPartRequest<JsonObject>(
                Request.Method.POST,
                "https://www.staging-host.example/travelstore_api/api/profile/updateMember",
                JsonObject.class,
                headers,
                updateProfileResponseListener(context, TAG),
                errorListener(context, TAG),
                listener,
                upProfile
        ){

        };

        // Timeout comes from Utils.INTERNET_LOADING while the retry count and backoff multiplier
        // use Volley's defaults, so a timed-out request is resent by the queue before the error
        // listener runs.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsObjRequest, TAG);
    }

    private static Response.Listener<JsonObject> updateProfileResponseListener(final Context context, final String TAG) {
        return new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                // Success is decided by the SystemCode field in the JSON body, not by the HTTP
                // status; both branches broadcast SystemMessage, under the key "Update Successful"
                // on 200 and "Error" otherwise, so receivers tell the outcome by which extra is
                // present.
                if (response.get("SystemCode").getAsInt()==200){
                    Intent i = new Intent(TAG);
                    i.putExtra("Update Successful", response.get("SystemMessage").getAsString());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                } else {
                    Intent i = new Intent(TAG);
                    i.putExtra("Error", response.get("SystemMessage").getAsString());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                }
            }
        };
    }

    /**
     * On success nothing is broadcast; the result only lands in ProfileProvider, while a failure
     * goes through the shared error listener like an update would.
     */
    public static void getProfile(final Context context, final String TAG) {
        String token = Utils.getToken(context);

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", token);
        GsonRequest<ProfileChecking> myReq = new GsonRequest<ProfileChecking>(
                Request.Method.GET,
                "https://www.staging-host.example/travelstore_api/api/Profile",
                ProfileChecking.class,
                headers,
                getProfileResponseListener(context, TAG),
                errorListener(context, TAG)
        ){

        };

        myReq.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(myReq, TAG);
    }

    private static Response.Listener<ProfileChecking> getProfileResponseListener(final Context context, final String TAG) {
        return new Response.Listener<ProfileChecking>() {
            @Override
            public void onResponse(ProfileChecking response) {
                if (response!=null){
                    try {
                        // Clearing every row before the insert keeps the provider at one profile
                        // at most; if any later step throws, the catch skips the insert and the
                        // table stays empty.
                        context.getContentResolver().delete(ProfileProvider.CONTENT_URI, null, null);

                        ContentValues value = new ContentValues();
                        // Only the first item of getItems is stored; an empty items list throws
                        // here, after the delete, and is caught below. The column keys must match
                        // what readers expect, for example NewsActivity reads profile_name,
                        // profile_email, profile_id and profile_photo.
                        value.put("profile_id", response.getItems().get(0).getId());
                        value.put("profile_member_id", response.getItems().get(0).getMemberId());
                        // The Firebase token is read from this device at save time, not taken from
                        // the server response.
                        value.put("profile_firebase_id", FirebaseInstanceId.getInstance().getToken());
                        value.put("profile_email", response.getItems().get(0).getEmail());
                        value.put("profile_username", response.getItems().get(0).getUserName());
                        value.put("profile_password", response.getItems().get(0).getPassword());
                        value.put("profile_branch_id", response.getItems().get(0).getBranchId());
                        value.put("profile_branch_name", response.getItems().get(0).getBranchName());
                        value.put("profile_name", response.getItems().get(0).getName());
                        value.put("profile_gender", response.getItems().get(0).getGender());
                        value.put("profile_race", response.getItems().get(0).getRace());
                        value.put("profile_dob", response.getItems().get(0).getDOB());
                        value.put("profile_ic", response.getItems().get(0).getIC());
                        value.put("profile_address", response.getItems().get(0).getAddress());
                        value.put("profile_contact_no", response.getItems().get(0).getContactNo());
                        value.put("profile_office_no", response.getItems().get(0).getOfficeNo());
                        value.put("profile_home_phone", response.getItems().get(0).getHomePhone());
                        value.put("profile_photo", response.getItems().get(0).getPhoto());
                        value.put("profile_passport_no", response.getItems().get(0).getPassportNo());
                        value.put("profile_status", response.getItems().get(0).getStatus());
                        value.put("profile_create_date", response.getItems().get(0).getCreateDate());
                        value.put("profile_country_id", response.getItems().get(0).getCountryId());
                        value.put("profile_state_id", response.getItems().get(0).getStateId());
                        value.put("profile_city_id", response.getItems().get(0).getCityId());
                        value.put("profile_nationality_id", response.getItems().get(0).getNationalityId());
                        value.put("profile_country_name", response.getItems().get(0).getCountryName());
                        value.put("profile_state_name", response.getItems().get(0).getStateName());
                        value.put("profile_city_name", response.getItems().get(0).getCityName());
                        value.put("profile_nationality_name", response.getItems().get(0).getNationalityName());
                        value.put("profile_postcode", response.getItems().get(0).getPostCode());
                        value.put("profile_card_num", response.getItems().get(0).getCardNum());
                        value.put("profile_name_on_card", response.getItems().get(0).getNameOnCard());
                        value.put("profile_card_type", response.getItems().get(0).getCardType());
                        value.put("profile_join_date", response.getItems().get(0).getJoinDate());
                        value.put("profile_valid_date", response.getItems().get(0).getValidDate());
                        value.put("profile_expire_date", response.getItems().get(0).getExpireDate());
                        context.getContentResolver().insert(ProfileProvider.CONTENT_URI, value);

                    } catch(Exception e) {
                        e.fillInStackTrace();
                    }
                }

            }
        };
    }

    /**
     * Shared by updateProfile and getProfile, so a failed getProfile also broadcasts the
     * update-failed message on TAG after Utils.serverHandlingError has handled the error.
     */
    private static Response.ErrorListener errorListener(final Context context, final String TAG) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.serverHandlingError(context, error);
                // The edit screens keep their overlay until a result with their TAG arrives.
                Intent i = new Intent(TAG);
                i.putExtra("Error", "Your profile was not updated.");
                LocalBroadcastManager.getInstance(context).sendBroadcast(i);
            }
        };
    }
}

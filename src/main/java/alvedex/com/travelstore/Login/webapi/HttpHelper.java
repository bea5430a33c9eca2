/*
 * Signs a user in against the remote API with Volley, saves the returned session and profile
 * locally, and reports each outcome to the caller through local broadcasts. login posts
 * form-encoded credentials, and on success it replaces the stored login row and saves the token in
 * the "TOKEN" preferences. It then chains into getProfile, which sends the token as an
 * Authorization header and replaces the stored profile row. Every broadcast uses the caller's TAG
 * as its action: an "Error" extra for rejected or malformed logins, a "Sign In" extra when the
 * profile step finishes, and no extra at all for network failures.
 */
package alvedex.com.travelstore.Login.webapi;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.Login.model.Login;
import alvedex.com.travelstore.Login.model.LoginChecking;
import alvedex.com.travelstore.Login.model.Profile;
import alvedex.com.travelstore.Login.model.ProfileChecking;
import alvedex.com.travelstore.Login.provider.LoginProvider;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Holds no state: every method is static, and the Context and TAG are passed along through each
 * listener they create.
 */
public class HttpHelper {

    /**
     * TAG is used twice, as the request's queue tag and as the action of every broadcast sent
     * about this request, so receivers must register for that exact string.
     */
    public static void login(Context context, String TAG, final String username, final String password) {
        GsonRequest<LoginChecking> request = new GsonRequest<LoginChecking>(GsonRequest.Method.POST, "https://api.backend-host.example/travelstore_api/api/Login", LoginChecking.class, null, loginResponseListener(context, TAG), getErrorListener(context, TAG)) {
            @Override
            public byte[] getBody() {
                // The credentials are URL-encoded, so a password such as "a&b=c" is sent as
                // "a%26b%3Dc" and cannot add or split parameters.
                return ("UserName=" + encode(username) + "&Password=" + encode(password)).getBytes();
            }
        };

        // Allows one retry with the Utils.INTERNET_LOADING timeout; the backoff multiplier of 1.0
        // keeps that timeout the same on the retry.
        request.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));

        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    // Form-encodes a body value so characters like '&' or '=' cannot alter the parameters
    private static String encode(String value) {
        try {
            // String.valueOf turns a null argument into the text "null", so a null username or
            // password is sent as that literal word rather than failing here.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this fallback should not be reached; if it were, the
            // value would go out unencoded.
            return String.valueOf(value);
        }
    }

    private static Response.Listener<LoginChecking> loginResponseListener(final Context context, final String TAG) {

        return new Response.Listener<LoginChecking>() {

            @Override
            public void onResponse(LoginChecking response) {

                // A null parsed response sends no broadcast, so a receiver waiting on TAG hears
                // nothing in that case.
                if (response != null) {

                    // Only a system code of 200 counts as success; any other code is forwarded to
                    // the receiver as an "Error" carrying the server's own message.
                    if (response.getSystemCode() == 200) {

                        try {

                            // Clearing every row before the insert keeps at most one login record.
                            // If a later step throws, the table is left empty.
                            context.getContentResolver().delete(LoginProvider.CONTENT_URI, null, null);

                            ContentValues values = new ContentValues();
                            // get(0) assumes at least one item; an empty or null list throws here
                            // and ends up as the generic error broadcast below.
                            values.put("login_id", response.getItems().get(0).getId());
                            values.put("login_member_id", response.getItems().get(0).getMemberId());
                            values.put("login_token", response.getItems().get(0).getToken());

                            SharedPreferences preference_token = context.getSharedPreferences("TOKEN", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preference_token.edit();
                            editor.putString("token", response.getItems().get(0).getToken());
                            // commit writes synchronously, so the token is saved before getProfile
                            // is called below.
                            editor.commit();

                            values.put("login_email", response.getItems().get(0).getEmail());

                            context.getContentResolver().insert(LoginProvider.CONTENT_URI, values);

                            // No success broadcast is sent from this listener; the "Sign In"
                            // broadcast comes only after the profile request answers.
                            getProfile(context, TAG);

                        } catch (Exception e) {
                            e.fillInStackTrace();
                            // Any failure while storing the reply, including a missing item, is
                            // reported with this fixed message instead of the server's.
                            Intent intent = new Intent(TAG);
                            intent.putExtra("Error", "The server sent an unexpected reply.");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    } else {
                        Intent intent = new Intent(TAG);
                        intent.putExtra("Error", response.getSystemMessage());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }
            }
        };
    }

    /**
     * Can also be called on its own, but it sends whatever Utils.getToken returns at call time.
     */
    public static void getProfile(final Context context, final String TAG) {

        String token = Utils.getToken(context);

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", token);

        GsonRequest<ProfileChecking> request = new GsonRequest<ProfileChecking>(GsonRequest.Method.GET, "https://api.backend-host.example/travelstore_api/api/Profile", ProfileChecking.class, headers, getProfileResponseListener(context, TAG), getErrorListener(context, TAG)) {
        };

        request.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));

        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    private static Response.Listener<ProfileChecking> getProfileResponseListener(final Context context, final String TAG) {
        return new Response.Listener<ProfileChecking>() {

            @Override
            public void onResponse(ProfileChecking response) {

                if (response != null) {

                    try {

                        // Removes the old profile before inserting, so the provider holds one
                        // profile row per sign-in.
                        context.getContentResolver().delete(ProfileProvider.CONTENT_URI, null, null);

                        ContentValues values = new ContentValues();
                        values.put("profile_id", response.getItems().get(0).getId());
                        values.put("profile_member_id", response.getItems().get(0).getMemberId());
                        // The Firebase token comes from this device, not from the server reply,
                        // and is stored with the profile.
                        values.put("profile_firebase_id", FirebaseInstanceId.getInstance().getToken());
                        values.put("profile_email", response.getItems().get(0).getEmail());
                        values.put("profile_username", response.getItems().get(0).getUserName());
                        values.put("profile_password", response.getItems().get(0).getPassword());
                        values.put("profile_branch_id", response.getItems().get(0).getBranchId());
                        values.put("profile_branch_name", response.getItems().get(0).getBranchName());
                        values.put("profile_name", response.getItems().get(0).getName());
                        values.put("profile_gender", response.getItems().get(0).getGender());
                        values.put("profile_race", response.getItems().get(0).getRace());
                        values.put("profile_dob", response.getItems().get(0).getDOB());
                        values.put("profile_ic", response.getItems().get(0).getIC());
                        values.put("profile_address", response.getItems().get(0).getAddress());
                        values.put("profile_contact_no", response.getItems().get(0).getContactNo());
                        values.put("profile_office_no", response.getItems().get(0).getOfficeNo());
                        values.put("profile_home_phone", response.getItems().get(0).getHomePhone());
                        values.put("profile_photo", response.getItems().get(0).getPhoto());
                        values.put("profile_passport_no", response.getItems().get(0).getPassportNo());
                        values.put("profile_status", response.getItems().get(0).getStatus());
                        values.put("profile_create_date", response.getItems().get(0).getCreateDate());
                        values.put("profile_country_id", response.getItems().get(0).getCountryId());
                        values.put("profile_state_id", response.getItems().get(0).getStateId());
                        values.put("profile_city_id", response.getItems().get(0).getCityId());
                        values.put("profile_nationality_id", response.getItems().get(0).getNationalityId());
                        values.put("profile_country_name", response.getItems().get(0).getCountryName());
                        values.put("profile_state_name", response.getItems().get(0).getStateName());
                        values.put("profile_city_name", response.getItems().get(0).getCityName());
                        values.put("profile_nationality_name", response.getItems().get(0).getNationalityName());
                        values.put("profile_postcode", response.getItems().get(0).getPostCode());
                        values.put("profile_card_num", response.getItems().get(0).getCardNum());
                        values.put("profile_name_on_card", response.getItems().get(0).getNameOnCard());
                        values.put("profile_card_type", response.getItems().get(0).getCardType());
                        values.put("profile_join_date", response.getItems().get(0).getJoinDate());
                        values.put("profile_valid_date", response.getItems().get(0).getValidDate());
                        // As with login, an empty item list throws before the insert; after the
                        // delete above, no profile row is left.
                        values.put("profile_expire_date", response.getItems().get(0).getExpireDate());

                        context.getContentResolver().insert(ProfileProvider.CONTENT_URI, values);

                    } catch (Exception e) {
                        e.fillInStackTrace();
                    } finally {
                        // Runs even when storing the profile failed, so the "Sign In" broadcast
                        // with the server's message is sent whether or not the row was written.
                        Intent intent = new Intent(TAG);
                        intent.putExtra("Sign In", response.getSystemMessage());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }
            }
        };
    }

    /**
     * Shared by both the login and the profile requests, so a network failure in either step ends
     * in the same bare broadcast.
     */
    private static Response.ErrorListener getErrorListener(final Context context, final String TAG) {

        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Error handling is passed to Utils first; the empty broadcast that follows is how
                // the receiver tells this case apart from an "Error" or "Sign In" reply.
                Utils.serverHandlingError(context, error);
                // A broadcast without data tells the screen that the request has ended.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(TAG));
            }
        };
    }
}

/*
 * Sends a change-password request to the server and reports the outcome through a local broadcast
 * whose action is the caller's TAG. changePassword builds an authorized PUT with a form-encoded
 * body and queues it under TAG; the two listener factories below turn the JSON reply or a network
 * failure into an Intent. A receiver registered for TAG tells the outcomes apart by extra key:
 * "Changed Success", "Changed Error" or "Error". The request runs asynchronously, so
 * changePassword returns before any broadcast is sent.
 */
package alvedex.com.travelstore.ChangePassword.webapi;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.ChangePassword.model.ChangePassword;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class HttpHelper {
    public static void changePassword(final Context context, final String TAG, final ChangePassword changePassword) {
        // The stored token goes into the Authorization header exactly as Utils returns it; no
        // scheme prefix is added here.
        String token = Utils.getToken(context);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", token);

        // TAG serves twice, as the broadcast action for the result and as the request-queue tag
        // passed below.
        GsonRequest<JsonObject> jsObjRequest = new GsonRequest<JsonObject>(Request.Method.PUT, "https://www.uat-server.example/travelstore_api/api/profile/ChangePassword", JsonObject.class, headers, changePasswordResponseListener(context, TAG), changePasswordErrorListener(context, TAG)) {
            @Override
            public byte[] getBody() {
                // Each value is form-encoded with Utils.encode; a null field is still sent as the
                // text "null".
                return ("OldPassword=" + Utils.encode(changePassword.getOldPassword()) + "&NewPassword=" + Utils.encode(changePassword.getNewPassword()) + "&ConfirmPassword=" + Utils.encode(changePassword.getConfirmPassword())).getBytes();
            }
        };

        // Volley treats the first argument as a timeout in milliseconds; one retry is allowed, and
        // the 1.0 backoff multiplier keeps the retry's timeout the same as the first attempt's.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsObjRequest, TAG);
    }

    /**
     * Only replies that parse as JSON and contain SystemCode produce a broadcast; a reply without
     * SystemCode is dropped and the receiver hears nothing.
     */
    private static Response.Listener<JsonObject> changePasswordResponseListener(final Context context, final String TAG) {
        return new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {
                if (response != null && response.get("SystemCode") != null) {
                    // SystemCode 200 counts as success; any other code, for example 400, posts
                    // SystemMessage under "Changed Error" instead.
                    if (response.get("SystemCode").getAsInt() == 200) {
                        final Intent intent = new Intent(TAG);
                        intent.putExtra("Changed Success", response.get("SystemMessage").getAsString());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    } else {
                        final Intent intent = new Intent(TAG);
                        intent.putExtra("Changed Error", response.get("SystemMessage").getAsString());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }
            }
        };
    }

    /**
     * Runs the shared Utils error handling first, then broadcasts so the screen waiting on TAG is
     * still told the request ended.
     */
    private static Response.ErrorListener changePasswordErrorListener(final Context context, final String TAG) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.serverHandlingError(context, error);
                final Intent intent = new Intent(TAG);
                intent.putExtra("Error", error.getMessage());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        };
    }
}

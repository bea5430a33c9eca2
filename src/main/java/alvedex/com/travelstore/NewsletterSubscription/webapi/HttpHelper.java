/*
 * Sends a newsletter sign-up to the server as a form-encoded POST through the shared Volley queue,
 * and reports the outcome as a local broadcast. The broadcast's action is the caller's TAG. On
 * success it carries a "Sign Up" extra, and when the server reports another code it carries an
 * "Error" extra. After a network or server failure it carries no extras. The screen that calls
 * this must register a receiver for that TAG action.
 */
package alvedex.com.travelstore.NewsletterSubscription.webapi;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class HttpHelper {
    /**
     * TAG serves as both the queue tag and the broadcast action, so the same string must be used
     * when registering the receiver.
     */
    public static void signUpNewsLetter(final Context context, final String TAG, final String email) {
        // Left empty, so the request adds no custom headers.
        HashMap<String, String> headers = new HashMap<String, String>();

        // Volley parses the response body into a Gson JsonObject before the listener gets it.
        final GsonRequest<JsonObject> gsonRequest = new GsonRequest<JsonObject>(
                Request.Method.POST,
                "https://www.staging-host.example/travelstore_api/api/newsletter/postNewsletter",
                JsonObject.class,
                headers,
                HttpHelper.signUpNewsLetterResponseListener(context, TAG), errorListener(context, TAG)) {

            @Override
            public byte[] getBody() {
                // Builds the body as "Email=" plus the value returned by Utils.encode;
                // String.valueOf turns a null email into the text "null" before encoding.
                return ("Email=" + Utils.encode(String.valueOf(email))).getBytes();
            }

            @Override
            public String getBodyContentType() {
                // Declares the form content type that matches the "key=value" body built above.
                return "application/x-www-form-urlencoded";
            }
        };

        // The timeout is Utils.INTERNET_LOADING ms with one retry; with a backoff multiplier of 1,
        // Volley doubles the timeout for the retry, so 10000 ms becomes 20000 ms.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1f));
        // The request is queued under TAG, so it can be found by that tag later.
        AppController.getInstance().addToRequestQueue(gsonRequest, TAG);
    }

    /**
     * Builds the success listener for one request; context and TAG are captured so the result goes
     * back to the screen that asked.
     */
    private static Response.Listener<JsonObject> signUpNewsLetterResponseListener(final Context context, final String TAG) {
        return new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                // A null parsed body sends no broadcast at all, so the screen gets no signal in
                // that case.
                if (jsonObject != null) {
                    // Only a SystemCode of 200 counts as success; the server's SystemMessage is
                    // forwarded in either branch.
                    if (jsonObject.get("SystemCode").getAsInt() == 200) {
                        Intent intent = new Intent(TAG);
                        intent.putExtra("Sign Up", jsonObject.get("SystemMessage").getAsString());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    } else {
                        // Any other code, such as 400, is sent under the "Error" key so the
                        // receiver can tell the two results apart.
                        Intent intent = new Intent(TAG);
                        intent.putExtra("Error", jsonObject.get("SystemMessage").getAsString());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }
            }
        };
    }

    /**
     * Failures go to Utils.serverHandlingError, then a broadcast on TAG without either extra tells
     * the screen the request has ended.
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

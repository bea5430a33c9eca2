/*
 * Builds the Volley requests for member registration and forgot-password and queues them on
 * AppController's shared queue, tagged with the caller's TAG. register sends a multipart POST and
 * reports its result as a local broadcast whose action is TAG, so the caller must have a receiver
 * registered for that action. getForgotPassw sends a GET carrying the stored token and shows the
 * outcome directly through Utils dialogs. Both send network failures to Utils.serverHandlingError
 * through the shared errorListener.
 */
package alvedex.com.travelstore.ForgetPassword.webapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.MembershipRegistration.activity.MultiPartRequest;
import alvedex.com.travelstore.MembershipRegistration.model.Register;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class HttpHelper {
    public static void register(final Context context, final String TAG, Register requestObj, MultiPartRequest.MultipartProgressListener multipartProgressListener){

        HashMap<String, String> headers = new HashMap<String, String>();
        MultiPartRequest<JsonObject> gsObjRequest = new MultiPartRequest<JsonObject>(Request.Method.POST,
                "https://www.uat-server.example/travelstore_api/api/profile/createmember",
                JsonObject.class,
                headers,
                registerResponseListener(context,TAG),
                errorListener(context),multipartProgressListener,requestObj) {

        };
        // Allows one retry with a backoff multiplier of 1. Volley adds timeout × multiplier after
        // each attempt, so the retry waits twice Utils.INTERNET_LOADING.
        gsObjRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1));
        AppController.getInstance().addToRequestQueue(gsObjRequest,TAG);
    }
    private static Response.Listener<JsonObject> registerResponseListener(final Context context, final String TAG) {
        return new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                // Assumes the body has a numeric SystemCode and a string SystemMessage. Both
                // branches broadcast on the same TAG action, and receivers tell success from
                // failure by the extra key: "Register Successful" or "Error".
                if(jsonObject.get("SystemCode").getAsInt() == 200){
                    Intent intent = new Intent(TAG);
                    intent.putExtra("Register Successful", jsonObject.get("SystemMessage").getAsString());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }else{
                    Intent intent = new Intent(TAG);
                    intent.putExtra("Error", jsonObject.get("SystemMessage").getAsString());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        };

    }

    /**
     * One shared failure path for both requests; it does not broadcast, so callers waiting on a
     * broadcast get no reply from it.
     */
    private static  Response.ErrorListener errorListener(final Context context){
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.serverHandlingError(context,error);
            }
        };

    }

   public static void getForgotPassw(final Context context, final String TAG,final String Email){
        String token = Utils.getToken(context);
        HashMap<String, String> headers = new HashMap<>();
        // The token from Utils.getToken is sent verbatim as the Authorization header value.
        headers.put("Authorization",token);

        GsonRequest<JsonObject> gsObjRequest = new GsonRequest<JsonObject>(Request.Method.GET, "https://www.uat-server.example/travelstore_api/api/ForgetPassword?Email="+Uri.encode(Email),
                JsonObject.class, headers,
                forgotPasswordResponseListener(context,TAG,Email), errorListener(context)) {
        };
        gsObjRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1));
        AppController.getInstance().addToRequestQueue(gsObjRequest,TAG);
    }

    // Shows the forgot-password result message to the user
    private static Response.Listener<JsonObject> forgotPasswordResponseListener(final Context context, final String TAG,final String Email) {
        return new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                // A null body shows nothing to the user.
                if(jsonObject != null) {
                    // toString on a JSON string element gives its quoted JSON form, so replace
                    // strips the quotes before display. For example, "\"User not exists\"" becomes
                    // User not exists. Messages containing "not exists" go to alertDialog, and all
                    // others go to alertDialogLogin.
                    if (jsonObject.get("SystemMessage").toString().contains("not exists")) {
                        Utils.alertDialog(jsonObject.get("SystemMessage").toString().replace("\"", ""),context);
                    } else {
                        Utils.alertDialogLogin(jsonObject.get("SystemMessage").toString().replace("\"", ""),context);
                    }
                }
            }
        };

    }

}

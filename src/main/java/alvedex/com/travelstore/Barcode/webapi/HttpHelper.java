/*
 * Asks the server whether a scanned branch code is valid. If the reply's SystemMessage contains
 * "Verified", it opens membership registration with the code as the "branch" extra and closes the
 * calling screen; any other message is shown in a scan alert. CodeVerification builds the GET
 * request with the two listener factories below and queues it under TAG. The context must be an
 * Activity, because the success path casts it.
 */
package alvedex.com.travelstore.Barcode.webapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.MembershipRegistration.activity.MembershipRegistrationActivity;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class HttpHelper {
    public static void CodeVerification(final Context context, String TAG, final String code) {
        Map<String, String> params = new HashMap<>();

        // The code is URL-encoded by Utils.encode before it is appended to the query string. The
        // params map stays empty because the GET request carries its data in the URL.
        GsonRequest<JsonObject> RequestCodeVerification = new GsonRequest<JsonObject>
                (Request.Method.GET, "http://www.demo-server.example/shop_api/api/profile/branch/getVerification?code="+Utils.encode(code), JsonObject.class, params, getCodeVerificationResponseListener(context, TAG, code), errorListener(context)) {

        };

        // This allows one retry. With a backoff multiplier of 1.0, Volley doubles the timeout, so
        // the retry waits twice Utils.INTERNET_LOADING.
        RequestCodeVerification.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(RequestCodeVerification, TAG);
    }

    private static Response.Listener<JsonObject> getCodeVerificationResponseListener(final Context context, final String TAG, final String code) {
        return new com.android.volley.Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject responseData) {
                // A null response body is ignored, and nothing is shown to the user.
                if(responseData != null){
                    try {
                        // The test runs on the JSON text of the field. If SystemMessage is absent,
                        // Gson's get returns null and toString throws; the catch below reports
                        // that as a ParseError.
                        if(responseData.get("SystemMessage").toString().contains("Verified")){
                            Intent intent = new Intent(context , MembershipRegistrationActivity.class);
                            intent.putExtra("branch",code);
                            // The cast requires an Activity. Finishing it means Back from
                            // registration does not return to the scan screen.
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        }else{
                            Utils.alertDialogScan(responseData.get("SystemMessage").toString(), context);
                        }
                    } catch (Exception e) {
                        Utils.serverHandlingError(context, new ParseError(e));
                    }
                }
            }
        };
    }

    private static Response.ErrorListener errorListener(final Context context) {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, connection failures and HTTP errors all go to the shared Utils
                // handler.
                Utils.serverHandlingError(context, error);
            }
        };
    }
}

/*
 * Checks whether an NRIC belongs to an existing member and, if it does, collects an email and
 * password to register that member. getVerification sends a GET with the app token, and its
 * listener branches on the SystemMessage text. On "Member exists." it opens a dialog whose confirm
 * button calls registerExistingMember with the same NRIC. That POST's listener broadcasts the
 * outcome on TAG and shows a matching alert. Network failures only go to Utils.serverHandlingError
 * and broadcast nothing.
 */
package alvedex.com.travelstore.ExistingUser.webapi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class HttpHelper {

    /**
     * Sends a form-encoded POST with an empty header map, so no Authorization header goes with it.
     */
    public static void registerExistingMember(final Context context, final String TAG, final String email, final String passw, final String nric) {

        HashMap<String, String> headers = new HashMap<String, String>();

        GsonRequest<JsonObject> registerGsonRequest = new GsonRequest<JsonObject>
                (Request.Method.POST, "https://backend.example/travelstore_api/updateExistingMember", JsonObject.class
                        , headers, registerResponseListener(context, TAG), errorListener(context)) {

            @Override
            public byte[] getBody() {
                String postPara = "Email=" + encode(email) +
                        "&password=" + encode(passw) +
                        "&IC=" + encode(nric);
                Log.i(TAG, "Http Body: Email=" + email + "&IC=" + nric);
                // Once encoded, the body is plain ASCII, so the default charset of getBytes does
                // not change the bytes.
                return postPara.getBytes();
            }
        };

        registerGsonRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(registerGsonRequest, TAG);
    }

    // Form-encodes a single parameter value so that characters like '&' or '+' survive
    private static String encode(String value) {
        // UTF-8 is a charset every Java platform must support, so the fallback that returns the
        // raw value is not reached in practice.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static Response.Listener<JsonObject> registerResponseListener(final Context context, final String TAG) {
        return new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {

                // Expects both SystemCode and SystemMessage in the body. A code of 200 counts as
                // success, and any other code is reported as an error.
                if (response.get("SystemCode").getAsInt() == 200) {
                    Intent intent = new Intent(TAG);
                    // Receivers on TAG find the server message under "Register Successful" or
                    // "Error", depending on the branch. The alert is shown after the broadcast.
                    intent.putExtra("Register Successful", response.get("SystemMessage").getAsString());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    Utils.alertDialogLogin(response.get("SystemMessage").getAsString(), context);
                } else {
                    Intent intent = new Intent(TAG);
                    intent.putExtra("Error", response.get("SystemMessage").getAsString());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    Utils.alertDialog(response.get("SystemMessage").getAsString(), context);
                }
            }
        };
    }

    /**
     * Unlike the success listener, this sends no broadcast, so receivers on TAG hear nothing when
     * the network fails.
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
     * Uses only Utils.getToken, with no Firebase fallback. Encoding leaves an NRIC such as
     * 123456-12-1234 unchanged, because '-' is a safe character.
     */
    public static void getVerification(final Context context, final String TAG, final String nric) {

        String token = Utils.getToken(context);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", token);

        GsonRequest<JsonObject> checkMemberRequest = new GsonRequest<JsonObject>
                (Request.Method.GET, "https://backend.example/travelstore_api/api/ExistingMember?IC=" + encode(nric), JsonObject.class
                        , headers, verificationResponseListener(context, TAG, nric), errorListener(context)) {};

        checkMemberRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().addToRequestQueue(checkMemberRequest, TAG);
    }

    private static Response.Listener<JsonObject> verificationResponseListener(final Context context, final String TAG, final String nric) {
        return new Response.Listener<JsonObject>() {
            @Override
            public void onResponse(JsonObject response) {

                if (response != null) {

                    // toString on the element keeps its JSON quotes, so they are stripped first.
                    // matches needs the whole message to fit the pattern, and the '.' in the
                    // pattern matches any character.
                    if (response.get("SystemMessage").toString().replace("\"","").matches("Member exists.")){

                        // The dialog is built on the passed context, so that context must be able
                        // to show a window, such as the calling activity.
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom_dialog_box);
                        dialog.setCancelable(true);

                        final EditText inputEmail = dialog.findViewById(R.id.txtEmail);
                        final EditText inputPassword = dialog.findViewById(R.id.txtPassw);
                        TextView textView1 = dialog.findViewById(R.id.textView1);
                        Button buttonYes = dialog.findViewById(R.id.btnPostv);
                        Button buttonNo = dialog.findViewById(R.id.btnNegtv);
                        textView1.setText("Please enter your\nEmail Address and Password");


                        buttonYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Reuses the NRIC that was just verified, so registration always
                                // targets the same member. The dialog closes once the request is
                                // queued.
                                registerExistingMember(context, TAG, inputEmail.getText().toString(), inputPassword.getText().toString(), nric);

                                dialog.dismiss();

                            }
                        });

                        buttonNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();


                    } else if (response.get("SystemMessage").toString().replace("\"","").matches("Member not exists!")){
                        // A not-found reply gets a plain alert. Any other message goes to the
                        // login alert in the branch below.
                        Utils.alertDialog(response.get("SystemMessage").toString().replace("\"",""), context);
                    } else {
                        Utils.alertDialogLogin(response.get("SystemMessage").toString().replace("\"",""), context);
                    }
                }

            }
        };
    }
}

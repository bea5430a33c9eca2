/*
 * Handles the login screen. Login validates that both fields are filled, blocks touches behind a
 * progress overlay and starts HttpHelper.login. The result arrives later as a local broadcast
 * whose action is TAG. The receiver is registered in onCreate and removed in onDestroy, so it
 * listens for the activity's whole life. Other buttons open the scanner-based registration, the
 * existing-user flow (which replaces this screen) or forgot-password (which stays above it on the
 * back stack).
 */
package alvedex.com.travelstore.Login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import alvedex.com.travelstore.Barcode.activity.FullScannerActivity;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.ErrorDialogFragment;
import alvedex.com.travelstore.ExistingUser.activity.ExisUserActivity;
import alvedex.com.travelstore.ForgetPassword.activity.ForgetPasswordActivity;
import alvedex.com.travelstore.Login.webapi.HttpHelper;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;

public class LoginActivity  extends AppCompatActivity {

    /**
     * Serves as both the tag given to HttpHelper.login and the IntentFilter action. Broadcasts
     * sent with this action are the only ones that reach broadcastReceiver.
     */
    private String TAG = LoginActivity.class.getSimpleName();
    private Button btnLogin,btnRegister;
    private TextView btnRegisterE,tvForgetPassword;
    private EditText etEmail, etPassword;
    private RelativeLayout fadeRL;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        etEmail = findViewById(R.id.etEmail);
        etPassword =findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        btnRegister = findViewById(R.id.btnRegister);
        btnRegisterE = findViewById(R.id.btnRegisterE);
        tvForgetPassword = findViewById(R.id.tvForgetPassword);
        fadeRL = findViewById(R.id.fadeRL);
        progressBar = findViewById(R.id.progressBar);

        btnLogin.setOnClickListener(btnLoginOnClickListener);
        btnRegister.setOnClickListener(btnRegisterOnClickListener);
        btnRegisterE.setOnClickListener(btnRegisterEOnClickListener);
        tvForgetPassword.setOnClickListener(tvForgetPasswordOnClickListener);

        IntentFilter filter = new IntentFilter(TAG);
        // The same LocalBroadcastManager instance is used to unregister in onDestroy. Registering
        // and unregistering must stay paired there, or the receiver leaks past the activity.
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(broadcastReceiver, filter);
    }

    private View.OnClickListener btnLoginOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            boolean isValidation = getValidation();
            String email = etEmail.getText().toString();
            String password = etPassword.getText().toString();
            if (isValidation) {
                // The overlay goes up before the request is sent, which blocks repeat taps while
                // it is pending. Every branch of broadcastReceiver takes it down again.
                setVisibilityRlAndProgressBar(true);
                HttpHelper.login(LoginActivity.this, TAG,email,password);
            }

        }
    };

    private View.OnClickListener btnRegisterOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(LoginActivity.this, FullScannerActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener btnRegisterEOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(LoginActivity.this,ExisUserActivity.class);
            startActivity(intent);
            // Finishing here means Back from the existing-user screen does not return to login.
            // Register and forgot-password leave login on the stack.
            finish();
        }
    };

    private View.OnClickListener tvForgetPasswordOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(LoginActivity.this,ForgetPasswordActivity.class);
            startActivity(intent);
        }
    };

    public boolean getValidation() {
        boolean valid = true;
        String dialogMessage = "";
        // Email is checked before password, so only one message appears at a time. Unlike the
        // forgot-password screen, the email format is not checked here.
        if (etEmail.getText().toString().equals("")) {
            valid = false;
            dialogMessage = Utils.getDialogMessage("Email is required.");
        } else if (etPassword.getText().toString().equals("")) {
            valid = false;
            dialogMessage = Utils.getDialogMessage("Password is required.");
        }
        if (!dialogMessage.equals("")) {
            ErrorDialogFragment errorDialog = ErrorDialogFragment.newInstance(this, dialogMessage);
            errorDialog.setCancelable(false);
            errorDialog.show(getSupportFragmentManager(), "");
        }
        return valid;
    }

    private void setVisibilityRlAndProgressBar(boolean visible) {
        if (visible) {
            // FLAG_NOT_TOUCHABLE stops the whole window from taking touches. It stays set until
            // this method is called with false, which only broadcastReceiver does.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            fadeRL.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            fadeRL.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(TAG)) {
                // "Sign In" is tested before "Error", so a broadcast carrying both counts as
                // success. A broadcast with neither extra only removes the overlay.
                if (intent.getStringExtra("Sign In") != null) {
                    setVisibilityRlAndProgressBar(false);
                    Toast.makeText(LoginActivity.this, intent.getStringExtra("Sign In"), Toast.LENGTH_LONG).show();
                    successfulLogin();
                }else if(intent.getStringExtra("Error")!= null){
                    setVisibilityRlAndProgressBar(false);
                    Toast.makeText(LoginActivity.this,intent.getStringExtra("Error"),Toast.LENGTH_LONG).show();
                }else{
                    setVisibilityRlAndProgressBar(false);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate, so no more login results are delivered
        // after the activity is gone.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(broadcastReceiver);
    }

    private void successfulLogin() {
        Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
        startActivity(intent);
        // Finishing removes login from the back stack, so Back from the dashboard does not return
        // to it.
        finish();
    }

}

/*
 * Collects an email address, checks it locally and asks the forgot-password web endpoint to act on
 * it. Submit runs getValidation first, and only when it passes is HttpHelper.getForgotPassw called
 * with this activity as context and TAG. The outcome is shown by the helper's response listener,
 * not by this activity. Cancel simply closes the screen.
 */
package alvedex.com.travelstore.ForgetPassword.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import alvedex.com.travelstore.ErrorDialogFragment;
import alvedex.com.travelstore.ForgetPassword.webapi.HttpHelper;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;

public class ForgetPasswordActivity extends AppCompatActivity {

    /**
     * Handed to HttpHelper.getForgotPassw, which uses it as the tag when queuing the request.
     */
    String TAG = "ForgotPassword";
    private EditText etEmail;
    private Button btnSubmit;
    private TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        etEmail = findViewById(R.id.etEmail);
        btnSubmit = findViewById(R.id.btnSubmit);
        tvCancel = findViewById(R.id.tvCancel);

        btnSubmit.setOnClickListener(btnSubmitOnClickListener);
        tvCancel.setOnClickListener(tvCancelOnClickListener);

    }

    private View.OnClickListener btnSubmitOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean valid = getValidation();
            if(valid) {
                // The raw text is passed on; HttpHelper URI-encodes it when building the query
                // string.
                HttpHelper.getForgotPassw(ForgetPasswordActivity.this,TAG,etEmail.getText().toString());
            }
        }
    };

    private View.OnClickListener tvCancelOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    public boolean getValidation(){
        boolean valid = true;
        String dialogMessage = "";
        // The empty check runs first, so an empty field reports only "Email is required." and
        // never reaches isEmailValid. Input made only of spaces is not empty, so it falls through
        // to the format check.
        if(etEmail.getText().toString().equals("")){
            valid = false;
            dialogMessage = Utils.getDialogMessage(this,"Email is required.","Email is required.");
        }else if(!Utils.isEmailValid(etEmail.getText().toString())){
            valid = false;
            dialogMessage = Utils.getDialogMessage(this,"Valid Email Format is required.","Valid Email Format is required.");
        }
        // A dialog is shown only when a check set a message, so a valid address shows nothing and
        // goes straight to the request.
        if(!dialogMessage.equals("")){
            ErrorDialogFragment errorDialog = ErrorDialogFragment.newInstance(this,dialogMessage);
            errorDialog.setCancelable(false);
            errorDialog.show(getSupportFragmentManager(), "");
        }
        return valid;
    }
}

/*
 * Screen where an existing member types an NRIC and submits it for verification. The text watcher
 * inserts the dashes as digits are typed. Submit accepts only a 14-character value and passes it
 * with TAG to the ExistingUser HttpHelper.getVerification, whose response listener drives the
 * dialogs that follow. Cancel just finishes the activity.
 */
package alvedex.com.travelstore.ExistingUser.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import alvedex.com.travelstore.ExistingUser.webapi.HttpHelper;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;

public class ExisUserActivity extends AppCompatActivity {

    private EditText etNric;
    private Button btnSubmit;
    private TextView tvCancel;
    String TAG = "Exis user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_existing_user);

        // The NRIC is read from the view with id etEmail.
        etNric = findViewById(R.id.etEmail);
        btnSubmit = findViewById(R.id.btnSubmit);
        tvCancel = findViewById(R.id.tvCancel);

        btnSubmit.setOnClickListener(btnSubmitOnClickListener);
        tvCancel.setOnClickListener(tvCancelOnClickListener);

        etNric.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String nric = s.toString();
                // Adds a dash when the text reaches 6 or 9 characters while growing; count >
                // before stops deletions from adding one back. Typing six digits gives 7
                // characters with the dash, two more digits give 9 and a second dash, and four
                // more give 14. The setText call runs this watcher again, but at length 7 or 10
                // nothing matches, so it does not loop.
                if ((s.length() == 6 || s.length() == 9) && count > before) {
                    nric =  nric + "-";
                    etNric.setText(nric);
                    // setText moves the cursor to the start, so it is put back at the end for
                    // further typing.
                    etNric.setSelection(nric.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etNric.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v1, int keyCode, KeyEvent event)
            {

                // Any delete key press clears the whole field, so dash insertion always starts
                // again from empty. Returning false lets the key event go on to the default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    etNric.setText("");

                }
                return false;
            }
        });

    }

    private View.OnClickListener btnSubmitOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 14 characters is twelve digits plus the two inserted dashes.
            if (etNric.getText().toString().length() == 14){
                HttpHelper.getVerification(ExisUserActivity.this, TAG, etNric.getText().toString());
            } else {
                Utils.alertDialog("Invalid NRIC Format!", ExisUserActivity.this);
            }

        }
    };

    private View.OnClickListener tvCancelOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ExisUserActivity.this.finish();

        }
    };
}

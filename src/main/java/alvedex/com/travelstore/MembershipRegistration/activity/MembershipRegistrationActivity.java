/*
 * Collects a membership sign-up form, checks it field by field, and sends it as a Register object
 * through HttpHelper.register. Nationality, country, state and city are chosen in separate search
 * screens started for a result, and the picked ids are kept in fields. These choices cascade: a
 * new country clears state and city, a new state clears city, and state and city can only be
 * opened once their parent id is set. Pressing continue runs getValidation, then shows a
 * touch-blocking overlay before the request goes out. The outcome arrives as a local broadcast
 * whose action equals TAG; the receiver lifts the overlay and either closes the screen on success
 * or leaves the form open for another try.
 */
package alvedex.com.travelstore.MembershipRegistration.activity;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import alvedex.com.travelstore.ErrorDialogFragment;
import alvedex.com.travelstore.MembershipRegistration.adapter.RaceAdapter;
import alvedex.com.travelstore.MembershipRegistration.model.City;
import alvedex.com.travelstore.MembershipRegistration.model.Country;
import alvedex.com.travelstore.MembershipRegistration.model.Nationality;
import alvedex.com.travelstore.MembershipRegistration.model.Register;
import alvedex.com.travelstore.MembershipRegistration.webapi.HttpHelper;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.StoreLocator.model.State;
import alvedex.com.travelstore.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

public class MembershipRegistrationActivity extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * Holds the "branch" extra from the launching intent; it is shown in the disabled etBranch,
     * and the branch id is later read back from that field's text.
     */
    String branch;
    private EditText etBranch,etUsername, etEmail, etPassword, etConfirmPassword, etName, etNameOnCard, etNRIC, etPassport, etAddress, etPostcode, etContactNumber, etOfficeNumber, etHomeNumber;
    private TextView tvDate, tvMale, tvFemale, tvNationality, tvCountry, tvState, tvCity;
    private LinearLayout btnDate;
    private Spinner sRace;
    private RaceAdapter raceAdapter;

    private CheckBox checkboxSubscribe, checkboxTAndC;
    private Button btnContinue;

    private RelativeLayout fadeRL;
    private ProgressBar progressBar;
    /**
     * Also serves as the broadcast action: the receiver only acts on intents whose action equals
     * it, and the same value is handed to HttpHelper.register.
     */
    private String TAG = MembershipRegistrationActivity.class.getSimpleName();

    private DatePickerDialog datePickerDialog;

    /**
     * At most one of the two is true, because each gender listener clears the other before setting
     * its own. Tapping the selected option clears it and leaves both false, which validation
     * rejects.
     */
    private boolean selectedMale = false, selectedFemale = false;
    /**
     * Request codes for the four search screens. They must stay distinct, because onActivityResult
     * tells the results apart only by these values.
     */
    private int selectedNationalityResult = 0, selectedCountryResult = 1, selectedStateResult = 2, selectedCityResult = 3;
    private Nationality selectedNationality;
    private Country selectedCountry;
    private State selectedState;
    private City selectedCity;
    /**
     * Ids of the picked items, null until a pick returns. countryId gates the state picker and
     * stateId gates the city picker, and all four are copied into the Register as they stand.
     */
    private String nationalityId, countryId, stateId, cityId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_registration);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = toolbar.findViewById(R.id.txtTitle);
        toolbarTitle.setText("Membership Registration");

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        etBranch=findViewById(R.id.etBranch) ;
        // Disabled so the branch passed in by the launching screen cannot be edited here.
        etBranch.setEnabled(false);
        etUsername = findViewById(R.id.etUsername);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        etName = findViewById(R.id.etName);
        etNameOnCard = findViewById(R.id.etNameOnCard);
        etNRIC = findViewById(R.id.etNRIC);
        // Formats the NRIC as XXXXXX-XX-XXXX while typing, keeping the cursor in place
        etNRIC.addTextChangedListener(new TextWatcher() {
            int cursorPosition = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is detached before the setText below; otherwise rewriting the text
                // would fire afterTextChanged again and recurse.
                etNRIC.removeTextChangedListener(this);

                try {
                    String originalString = "";
                    cursorPosition = etNRIC.getSelectionStart();

                    if (s.length() > 0) {
                        originalString = etNRIC.getText().toString();

                        // Strips existing dashes and moves the cursor back one place per removed
                        // dash; e.g. "900101-12" with the cursor at 9 splits into two parts,
                        // giving "90010112" and cursor 8. split drops a trailing empty part, so
                        // "900101-" yields one part and the cursor is not moved back; the clamp
                        // below handles that case.
                        String[] stringArray = originalString.split("-");
                        if (stringArray.length > 0) {
                            cursorPosition = cursorPosition - (stringArray.length - 1);

                            originalString = "";
                            for (int i = 0; i < stringArray.length; i++) {
                                originalString += stringArray[i];
                            }
                        }

                        StringBuilder formatString = new StringBuilder();
                        // Dashes go before the characters at index 6 and 8, and each one moves the
                        // cursor forward. Continuing the example, "90010112" becomes "900101-12"
                        // with the cursor back at 9. Twelve digits thus become 14 characters, the
                        // length getValidation demands.
                        for (int i = 0; i < originalString.length(); i++) {
                            if (i == 6 || i == 8) {
                                formatString.append("-");
                                formatString.append(originalString.charAt(i));
                                cursorPosition += 1;
                            }else{
                                formatString.append(originalString.charAt(i));
                            }
                        }

                        etNRIC.setText(formatString.toString());
                        // Clamps the cursor to the end of the text, since the shifts above can
                        // leave it past the new length, e.g. when only "900101" remains with the
                        // cursor still at 7.
                        if(formatString.toString().length() > cursorPosition)
                            etNRIC.setSelection(cursorPosition);
                        else
                            etNRIC.setSelection(formatString.toString().length());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Re-attached after the try block so the watcher stays active even when formatting
                // throws.
                etNRIC.addTextChangedListener(this);
            }
        });
        etPassport = findViewById(R.id.etPassport);
        sRace = findViewById(R.id.sRace);
        raceAdapter = new RaceAdapter(getRaces(), this);
        sRace.setAdapter(raceAdapter);
        tvNationality = findViewById(R.id.tvNationality);
        etAddress = findViewById(R.id.etAddress);
        tvCountry = findViewById(R.id.tvCountry);
        tvState = findViewById(R.id.tvState);
        etPostcode = findViewById(R.id.etPostcode);
        tvCity = findViewById(R.id.tvCity);
        etContactNumber = findViewById(R.id.etContactNumber);
        etOfficeNumber = findViewById(R.id.etOfficeNumber);
        etHomeNumber = findViewById(R.id.etHomeNumber);
        btnDate = findViewById(R.id.btnDate);
        tvDate = findViewById(R.id.tvDate);

        Calendar newCalendar = Calendar.getInstance();
        // The picker opens on today's date. The chosen date is written as day/month/year, with the
        // day zero-padded (5 becomes "05") and the month text taken from the month string array at
        // the zero-based month index. btnContinue later parses this text with the pattern
        // dd/MM/yyyy.
        datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String month = getResources().getStringArray(R.array.month)[monthOfYear];
                String day = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                tvDate.setText(day + "/" + month + "/" + year);
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment, so no future birth date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        tvMale = findViewById(R.id.tvMale);
        tvFemale = findViewById(R.id.tvFemale);
        checkboxSubscribe = findViewById(R.id.checkboxSubscribe);
        checkboxTAndC = findViewById(R.id.checkboxTAndC);
        btnContinue = findViewById(R.id.btnContinue);

        fadeRL = findViewById(R.id.fadeRL);
        progressBar = findViewById(R.id.progressBar);

        btnDate.setOnClickListener(btnDateOnClickListener);
        tvMale.setOnClickListener(tvMaleOnClickListener);
        tvFemale.setOnClickListener(tvFemaleOnClickListener);
        tvNationality.setOnClickListener(tvNationalityOnClickListener);
        tvCountry.setOnClickListener(tvCountryOnClickListener);
        tvState.setOnClickListener(tvStateOnClickListener);
        tvCity.setOnClickListener(tvCityOnClickListener);
        btnContinue.setOnClickListener(btnContinueOnClickListener);


        // Null if the launching intent carries no "branch" extra; getValidation then rejects the
        // empty branch field.
        branch= getIntent().getStringExtra("branch");
        etBranch.setText(branch);

        // Subscription starts ticked, so it is sent as "1" unless the user unticks it.
        checkboxSubscribe.setChecked(true);

        // The receiver stays registered until onDestroy, so a result that arrives while this
        // screen is in the background still lifts the overlay.
        IntentFilter intentFilter = new IntentFilter(TAG);
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Static list backing the race spinner. Its order sets the spinner positions, and the chosen
     * item's text is what gets sent.
     */
    public static ArrayList<String> getRaces(){
        ArrayList<String> races = new ArrayList<>();
        races.add("Chinese");
        races.add("Malay");
        races.add("Indian");
        races.add("Other");

        return races;
    }

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The back arrow closes the screen without sending anything.
            finish();
        }
    };

    private View.OnClickListener btnDateOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            datePickerDialog.show();
        }
    };

    private View.OnClickListener tvMaleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Works as a toggle within a two-choice group: selecting male first clears female, and
            // tapping male again deselects it.
            if(!selectedMale){
                if(selectedFemale){
                    selectedFemale = false;

                    tvFemale.setBackgroundResource(R.drawable.profile_unselected_option);
                    tvFemale.setTextColor(ContextCompat.getColor(MembershipRegistrationActivity.this, R.color.secondary_text));
                }

                selectedMale = true;
                tvMale.setBackgroundResource(R.drawable.profile_selected_option);
                tvMale.setTextColor(ContextCompat.getColor(MembershipRegistrationActivity.this, R.color.primary_color));
            }else{
                selectedMale = false;
                tvMale.setBackgroundResource(R.drawable.profile_unselected_option);
                tvMale.setTextColor(ContextCompat.getColor(MembershipRegistrationActivity.this, R.color.secondary_text));
            }
        }
    };

    private View.OnClickListener tvFemaleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Mirrors the male listener with the roles swapped, so the two are never selected
            // together.
            if(!selectedFemale){
                if(selectedMale){
                    selectedMale = false;

                    tvMale.setBackgroundResource(R.drawable.profile_unselected_option);
                    tvMale.setTextColor(ContextCompat.getColor(MembershipRegistrationActivity.this, R.color.secondary_text));
                }

                selectedFemale = true;
                tvFemale.setBackgroundResource(R.drawable.profile_selected_option);
                tvFemale.setTextColor(ContextCompat.getColor(MembershipRegistrationActivity.this, R.color.primary_color));
            }else{
                selectedFemale = false;
                tvFemale.setBackgroundResource(R.drawable.profile_unselected_option);
                tvFemale.setTextColor(ContextCompat.getColor(MembershipRegistrationActivity.this, R.color.secondary_text));
            }
        }
    };

    private View.OnClickListener tvNationalityOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MembershipRegistrationActivity.this, SearchNationalityActivity.class);
            // The pick returns in onActivityResult under selectedNationalityResult, carrying a
            // "Nationality Details" extra.
            startActivityForResult(intent, selectedNationalityResult);
        }
    };

    private View.OnClickListener tvCountryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MembershipRegistrationActivity.this, SearchCountryActivity.class);
            startActivityForResult(intent, selectedCountryResult);
        }
    };

    private View.OnClickListener tvStateOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // State lists depend on a country, so the picker only opens once a country has been
            // picked, with its id passed as "Country Id". Otherwise a non-cancelable error dialog
            // is shown.
            if(countryId != null){
                Intent intent = new Intent(MembershipRegistrationActivity.this, SearchStateActivity.class);
                intent.putExtra("Country Id", countryId);
                startActivityForResult(intent, selectedStateResult);
            }else{
                String dialogMessage = Utils.getDialogMessage(MembershipRegistrationActivity.this, "Country is required.","Country is required.");
                ErrorDialogFragment dialogFragment = ErrorDialogFragment.newInstance(MembershipRegistrationActivity.this, dialogMessage);
                dialogFragment.setCancelable(false);
                dialogFragment.show(getSupportFragmentManager(),"");
            }
        }
    };

    private View.OnClickListener tvCityOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The same gate one level down: a city needs a picked state, whose id goes out as
            // "State Id". Picking a new country clears stateId, so the city picker stays blocked
            // until a state is chosen again.
            if(stateId != null){
                Intent intent = new Intent(MembershipRegistrationActivity.this, SearchCityActivity.class);
                intent.putExtra("State Id", stateId);
                startActivityForResult(intent, selectedCityResult);
            }else{
                String dialogMessage = Utils.getDialogMessage(MembershipRegistrationActivity.this, "State is required.","State is required.");
                ErrorDialogFragment dialogFragment = ErrorDialogFragment.newInstance(MembershipRegistrationActivity.this, dialogMessage);
                dialogFragment.setCancelable(false);
                dialogFragment.show(getSupportFragmentManager(),"");
            }
        }
    };

    private View.OnClickListener btnContinueOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Nothing is built or sent unless every check passes; on failure getValidation has
            // already shown its dialog.
            if(getValidation()){
                // The overlay is raised before the request so further taps, including a second
                // press of continue, are blocked until the broadcast receiver lowers it.
                setVisibilityRlAndProgressBar(true);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Register register = new Register();
                register.setEmail(etEmail.getText().toString());
                register.setUserName(etUsername.getText().toString());
                register.setPassword(etPassword.getText().toString());
                register.setBranchId(etBranch.getText().toString());

                register.setName(etName.getText().toString());

                // Validation guarantees that one gender is selected, so the else branch only runs
                // when female is chosen.
                if(selectedMale){
                    register.setGender("Male");
                }else{
                    register.setGender("Female");
                }
                // The race is sent as the display text of the selected spinner item, taken from
                // the list built by getRaces.
                register.setRace(sRace.getSelectedItem().toString());

                try {
                    // Turns the picker text into yyyy-MM-dd form, e.g. "05/03/1990" becomes
                    // "1990-03-05". If the text does not parse, the exception is printed and
                    // setDOB is skipped, so no date of birth is set here.
                    register.setDOB(df.format(sdf.parse(tvDate.getText().toString())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The IC is sent with the dashes inserted by the NRIC watcher.
                register.setIC(etNRIC.getText().toString());
                register.setAddress(etAddress.getText().toString());
                register.setContactNo(etContactNumber.getText().toString());
                register.setOfficeNo(etOfficeNumber.getText().toString());
                register.setHomePhone(etHomeNumber.getText().toString());
                register.setPassportNo(etPassport.getText().toString());
                // These ids may still be null here, since validation requires none of nationality,
                // country, state or city.
                register.setCountryId(countryId);
                register.setStateId(stateId);
                register.setCityId(cityId);
                register.setNationalityId(nationalityId);
                register.setPostCode(etPostcode.getText().toString());
                register.setNameOnCard(etNameOnCard.getText().toString());

                // Subscribe is encoded as the string "1" or "0".
                if(checkboxSubscribe.isChecked())
                    register.setSubscribe("1");
                else
                    register.setSubscribe("0");

                // This listener never lowers the overlay. The screen learns the outcome only
                // through broadcastReceiver, which listens for the TAG action passed in here.
                HttpHelper.register(MembershipRegistrationActivity.this, TAG, register, new MultiPartRequest.MultipartProgressListener() {
                    @Override
                    public void transferred(final long num, final long percent) {
                        if (percent == 100L) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }
                });
            }
        }
    };



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers are ignored, so earlier choices stay in place.
        if(resultCode == RESULT_OK) {
            // The request code tells which picker returned. Each branch reads the extra key that
            // picker sets and skips the update when that extra is absent.
            if(requestCode == selectedNationalityResult){
                if(data.getParcelableExtra("Nationality Details") != null){
                    selectedNationality = data.getParcelableExtra("Nationality Details");
                    tvNationality.setText(selectedNationality.getCountry());
                    nationalityId = selectedNationality.getId();
                }
            }else if(requestCode == selectedCountryResult){
                // A new country invalidates any earlier state and city, so both ids and labels are
                // cleared and must be picked again.
                if(data.getParcelableExtra("Country Details") != null){
                    selectedCountry = data.getParcelableExtra("Country Details");
                    tvCountry.setText(selectedCountry.getCountryName());
                    countryId = selectedCountry.getId();

                    stateId = null;
                    cityId = null;
                    tvState.setText("");
                    tvCity.setText("");
                }
            }else if(requestCode == selectedStateResult){
                if(data.getParcelableExtra("State Details") != null){
                    selectedState = data.getParcelableExtra("State Details");
                    tvState.setText(selectedState.getStateName());
                    stateId = selectedState.getId();

                    // Likewise a new state clears the city, so the kept city always belongs to the
                    // current state.
                    cityId = null;
                    tvCity.setText("");
                }
            }else if(requestCode == selectedCityResult){
                if(data.getParcelableExtra("City Details") != null){
                    selectedCity = data.getParcelableExtra("City Details");
                    tvCity.setText(selectedCity.getCityName());
                    cityId = selectedCity.getId();
                }
            }
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so only one message shows
     * at a time. dialogMessage stays empty only when every check passes; then the dialog is
     * skipped and true is returned.
     */
    public boolean getValidation(){
        boolean isValid;
        String dialogMessage = "";
        isValid = true;

        // Requires at least one digit, at least one ASCII letter and six or more characters in
        // all; e.g. "abc123" passes, while "abcdef" and "12345" fail.
        Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*\\d)(?=.*[a-zA-Z]).{6,}");

            if(etBranch.getText().toString().equals("")){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "Branch is required.", "Branch is required.");
            }else if(etUsername.getText().toString().equals("")){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "Username is required.", "Username is required.");
            }else if(etEmail.getText().toString().equals("")){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "Email is required.", "Email is required.");
            }else if(!Utils.isEmailValid(etEmail.getText().toString())){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "Valid Email Format is required.", "Valid Email Format is required.");
            }else if(etPassword.getText().toString().equals("")){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "Password is required.", "Password is required.");
            }else if(!etPassword.getText().toString().matches(String.valueOf(PASSWORD_PATTERN))){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "Password must contain at least 1 character and 1 digit.", "Password must contain at least 1 character and 1 digit.");
            }else if(etConfirmPassword.getText().toString().equals("")){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "Confirm Password is required.", "Confirm Password is required.");
            }else if(!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "Password is not match.", "Password is not match.");
            }else if(etName.getText().toString().equals("")){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "Name is required.", "Name is required.");
            } else if(tvDate.getText().toString().equals("")){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "Date of Birth is required.", "Date of Birth is required.");
            }else if(!selectedMale && !selectedFemale){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "Gender is required.", "Gender is required.");
            }else if(etNRIC.getText().toString().equals("")){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "NRIC is required.", "NRIC is required.");
            }else if(etNRIC.getText().toString().length() < 14){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "NRIC length cannot be less than 12 digits.", "NRIC length cannot be less than 12 digits.");
            }else if(etContactNumber.getText().toString().equals("")){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "Contact Number is required.", "Contact Number is required.");
            }else if(etContactNumber.getText().toString().length() < 10){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "Contact Number length cannot be less than 10 digits.", "Contact Number length cannot be less than 10 digits.");
            }else if(!checkboxTAndC.isChecked()){
                isValid = false;
                dialogMessage = Utils.getDialogMessage(this, "Please accept terms and conditions.", "Please accept terms and conditions.");
            }

        if(!dialogMessage.equals("")){
            ErrorDialogFragment dialogFragment = ErrorDialogFragment.newInstance(this, dialogMessage);
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager(),"");
        }

        return isValid;
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the window from taking touches while the request runs. When hiding,
     * the flag is cleared after the views are gone, so input returns together with the normal
     * view.
     */
    private void setVisibilityRlAndProgressBar(boolean isVisible){
        if(isVisible){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            fadeRL.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }else{
            fadeRL.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents with the TAG action are handled, and the success extra is checked
            // first. An intent with neither extra changes nothing and leaves the overlay up.
            if(intent.getAction().equals(TAG)){
                if(intent.getStringExtra("Register Successful") != null){
                    setVisibilityRlAndProgressBar(false);
                    Toast.makeText(MembershipRegistrationActivity.this,intent.getStringExtra("Register Successful") ,Toast.LENGTH_SHORT).show();
                    // On success the screen closes; on error it stays open with the form intact so
                    // the user can send again.
                    finish();
                }else if(intent.getStringExtra("Error") != null){
                    setVisibilityRlAndProgressBar(false);
                    Toast.makeText(MembershipRegistrationActivity.this,intent.getStringExtra("Error") ,Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; both use the LocalBroadcastManager obtained
        // from the base context.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(broadcastReceiver);
    }

}

/*
 * A screen for editing the profile kept in ProfileProvider. A CursorLoader reads the newest
 * profile row and fills the form, and that sets the nationality, country, state and city ids. The
 * picker screens later replace these ids through onActivityResult: choosing a country clears state
 * and city, and choosing a state clears city. A camera or gallery photo becomes the single entry
 * in attachmentList. Save validates the form, blocks the window behind an overlay, and passes an
 * UpdateProfile with TAG to HttpHelper. The reply comes back as a local broadcast whose action is
 * TAG; it lifts the overlay and either finishes the screen or shows the error.
 */
package alvedex.com.travelstore.MyProfile.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import alvedex.com.travelstore.CircleTransform;
import alvedex.com.travelstore.ErrorDialogFragment;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.MembershipRegistration.activity.SearchCityActivity;
import alvedex.com.travelstore.MembershipRegistration.activity.SearchCountryActivity;
import alvedex.com.travelstore.MembershipRegistration.activity.SearchNationalityActivity;
import alvedex.com.travelstore.MembershipRegistration.activity.SearchStateActivity;
import alvedex.com.travelstore.MembershipRegistration.model.City;
import alvedex.com.travelstore.MembershipRegistration.model.Country;
import alvedex.com.travelstore.MembershipRegistration.model.Nationality;
import alvedex.com.travelstore.MyProfile.adapter.RaceAdapter;
import alvedex.com.travelstore.MyProfile.model.Attachment;
import alvedex.com.travelstore.MyProfile.model.UpdateProfile;
import alvedex.com.travelstore.MyProfile.webapi.HttpHelper;
import alvedex.com.travelstore.MyProfile.activity.MultiPartRequest;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.StoreLocator.model.State;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the callbacks for loader 0, so the stored profile arrives in onLoadFinished and the form
 * is filled there.
 */
public class UpdateProfileActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private Toolbar toolbar;

    private ImageView imgGallery, imgUpdateProfile, imgCamera;
    /**
     * etEmail is disabled once the profile loads, but its text is still validated and sent on
     * save.
     */
    private EditText etName, etEmail, etNRIC, etPassportNo, etAddress, etPostcode, etContactNumber, etOfficeNumber, etHomeNumber;

    private LinearLayout btnDate;
    private TextView tvDate, tvMale, tvFemale, tvNationality, tvCountry, tvState, tvCity;
    private Spinner sRace;

    private boolean selectedMale = false;
    private boolean selectedFemale = false;

    private RaceAdapter raceAdapter;

    private Button btnSave;

    /**
     * Request codes for the four picker screens. They differ from each other and from the photo
     * codes, so each onActivityResult branch matches exactly one launch.
     */
    private int selectedNationalityResult = 1;
    private int selectedCountryResult = 2;
    private int selectedStateResult = 3;
    private int selectedCityResult = 4;

    private Nationality selectedNationality;
    private Country selectedCountry;
    private State selectedState;
    private City selectedCity;

    /**
     * The ids start from the loaded profile and are replaced by picker results. They are sent as
     * they are on save, null when never set. The state and city pickers open only when the parent
     * id is non-null.
     */
    private String nationalityId, countryId, stateId, cityId;

    /**
     * Holds the cursor the loader delivered. The loader owns it, so onLoaderReset only drops this
     * reference.
     */
    private Cursor cursor;

    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 91;
    private static final int SELECT_PHOTO_REQUEST_CODE = 96;
    private static final int CROP_IMAGE_REQUEST_CODE = 93;
    /**
     * The photo most recently picked or captured. The same file goes into the attachment sent on
     * save.
     */
    private File file;
    /**
     * TAG is also the broadcast action. It is passed to HttpHelper and used as the receiver's
     * IntentFilter in onCreate, so renaming it here changes both ends.
     */
    private String TAG = UpdateProfileActivity.class.getSimpleName();

    //Start: ProgressBar
    private RelativeLayout fadeRL;
    private ProgressBar progressBar;
    //End: ProgressBar

    private List<Attachment> attachmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        // The camera may outlive this instance; the path it writes to comes back with the state.
        if (savedInstanceState != null) {
            // Restores the camera output path, so a capture result that arrives after recreation
            // can still find its file.
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        TextView textView = toolbar.findViewById(R.id.txtTitle);
        textView.setText(getResources().getString(R.string.title_activity_update_profile));
        // The custom txtTitle view shows the title, so the action bar's own title is hidden to
        // avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        imgGallery = findViewById(R.id.imgGallery);
        imgUpdateProfile = findViewById(R.id.imgUpdateProfile);
        imgCamera = findViewById(R.id.imgCamera);
        etName = findViewById(R.id.etName);
        etEmail = findViewById(R.id.etEmail);
        etNRIC = findViewById(R.id.etNRIC);
        etPassportNo = findViewById(R.id.etPassportNo);
        etAddress = findViewById(R.id.etAddress);
        etPostcode = findViewById(R.id.etPostcode);
        etContactNumber = findViewById(R.id.etContactNumber);
        etOfficeNumber = findViewById(R.id.etOfficeNumber);
        etHomeNumber = findViewById(R.id.etHomeNumber);
        btnDate = findViewById(R.id.btnDate);
        tvDate = findViewById(R.id.tvDate);
        tvMale = findViewById(R.id.tvMale);
        tvFemale = findViewById(R.id.tvFemale);
        tvNationality = findViewById(R.id.tvNationality);
        tvCountry = findViewById(R.id.tvCountry);
        tvState = findViewById(R.id.tvState);
        tvCity = findViewById(R.id.tvCity);
        btnSave = findViewById(R.id.btnSave);
        fadeRL = findViewById(R.id.fadeRL);
        progressBar = findViewById(R.id.progressBar);
        sRace = findViewById(R.id.sRace);

        // Spinner positions follow the order of getRaces. onLoadFinished selects positions 0 to 3
        // by matching these same four strings.
        raceAdapter = new RaceAdapter(UpdateProfileActivity.getRaces(), UpdateProfileActivity.this);
        sRace.setAdapter(raceAdapter);

        imgCamera.setOnClickListener(imgCameraOnClickListener);
        imgGallery.setOnClickListener(imgGalleryOnClickListener);
        tvNationality.setOnClickListener(tvNationalityOnClickListener);
        tvCountry.setOnClickListener(tvCountryOnClickListener);
        tvState.setOnClickListener(tvStateOnClickListener);
        tvCity.setOnClickListener(tvCityOnClickListener);
        btnSave.setOnClickListener(btnSaveOnClickListener);

        // Loader id 0 is ignored by onCreateLoader. The cursor is delivered to onLoadFinished, and
        // initLoader reuses an existing loader after recreation instead of querying again.
        getSupportLoaderManager().initLoader(0, null, UpdateProfileActivity.this);

        // The receiver is registered for the screen's whole life, so a result sent while the
        // screen is paused still lifts the overlay.
        IntentFilter intentFilter = new IntentFilter(TAG);
        // This exact receiver instance is unregistered in onDestroy through the same
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the path of the file the camera was told to write to, because the camera result
        // may reach a new instance.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    private View.OnClickListener imgCameraOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ask for the camera permission first if it has not been granted
            if (ContextCompat.checkSelfPermission(UpdateProfileActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                // The click ends here. The camera is launched only on a later click, made once the
                // permission check passes.
                ActivityCompat.requestPermissions(UpdateProfileActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_WRITE_PERMISSION);
                return;
            }

            if (Utils.isDeviceSupportCamera(UpdateProfileActivity.this)) {
                // Capture image from camera
                Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // Ensure that there's a camera activity to handle the intent
                if (intentCapture.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        // Besides returning the file, createImageFile sets mCurrentPhotoPath. If
                        // it throws, photoFile stays null and nothing is launched, with no message
                        // shown.
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The authority Utils.FILE_PROVIDER must match a FileProvider declared for
                        // the app, and the file must lie under one of its configured paths, or
                        // getUriForFile throws.
                        Uri uriSavedImage = FileProvider.getUriForFile(UpdateProfileActivity.this, Utils.FILE_PROVIDER, photoFile);
                        intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);
                        // The camera writes the full image to the given URI. The result branch
                        // therefore reads the file from mCurrentPhotoPath instead of from the
                        // returned intent.
                        startActivityForResult(intentCapture, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                    }
                }
            } else {
                Utils.showError(UpdateProfileActivity.this, "", "Sorry, you don't have supported camera.");
            }

        }
    };

    private View.OnClickListener imgGalleryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            // The picker returns the chosen image as a URI in data.getData(), which the
            // SELECT_PHOTO_REQUEST_CODE branch resolves to a file.
            startActivityForResult(photoPickerIntent, SELECT_PHOTO_REQUEST_CODE);
        }
    };

    /**
     * Set by createImageFile, kept across recreation by onSaveInstanceState, and read when the
     * camera result arrives. It points at the file the camera was told to write to.
     */
    String mCurrentPhotoPath;

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // This is the app's own pictures folder on external storage. If it is null, createTempFile
        // falls back to the default temporary directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the captured photo can be loaded on result
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private View.OnClickListener tvNationalityOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(UpdateProfileActivity.this, SearchNationalityActivity.class);
            startActivityForResult(intent, selectedNationalityResult);
        }
    };

    private View.OnClickListener tvCountryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(UpdateProfileActivity.this, SearchCountryActivity.class);
            startActivityForResult(intent, selectedCountryResult);
        }
    };

    private View.OnClickListener tvStateOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // countryId comes either from the loaded profile or from the country picker, and it is
            // passed so the state list can be limited to that country.
            if (countryId != null) {
                Intent intent = new Intent(UpdateProfileActivity.this, SearchStateActivity.class);
                intent.putExtra("Country Id", countryId);
                startActivityForResult(intent, selectedStateResult);
            } else {
                String message = Utils.getDialogMessage(UpdateProfileActivity.this, "Country is required.", "Country is required.");
                // Show Alert Message
                ErrorDialogFragment dialog = ErrorDialogFragment.newInstance(UpdateProfileActivity.this, message);
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "");
            }

        }
    };

    private View.OnClickListener tvCityOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // stateId is cleared whenever a new country is chosen, so after changing the country a
            // tap here shows "State is required." until a state is picked again.
            if (stateId != null) {
                Intent intent = new Intent(UpdateProfileActivity.this, SearchCityActivity.class);
                intent.putExtra("State Id", stateId);
                startActivityForResult(intent, selectedCityResult);
            } else {
                String message = Utils.getDialogMessage(UpdateProfileActivity.this, "State is required.", "State is required.");
                // Show Alert Message
                ErrorDialogFragment dialog = ErrorDialogFragment.newInstance(UpdateProfileActivity.this, message);
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "");
            }
        }
    };

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener btnSaveOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getValidation shows its own error dialog, so a failure here only skips sending.
            if (getValidation()) {
                // Touches stay blocked from here until the receiver gets a broadcast carrying
                // "Update Successful" or "Error".
                setVisibilityRlAndProgressBar(true);

                UpdateProfile updateProfile = new UpdateProfile();
                updateProfile.setName(etName.getText().toString());
                updateProfile.setEmail(etEmail.getText().toString());
                // The adapter always holds the four getRaces entries, so a selected item is
                // always present.
                updateProfile.setRace(sRace.getSelectedItem().toString());
                updateProfile.setAddress(etAddress.getText().toString());
                updateProfile.setContactNo(etContactNumber.getText().toString());
                updateProfile.setOfficeNo(etOfficeNumber.getText().toString());
                updateProfile.setHomePhone(etHomeNumber.getText().toString());
                // These ids may still be the loaded values, or null when the profile had none and
                // nothing was picked.
                updateProfile.setCountryId(countryId);
                updateProfile.setStateId(stateId);
                updateProfile.setCityId(cityId);
                updateProfile.setNationalityId(nationalityId);
                updateProfile.setPostCode(etPostcode.getText().toString());
                updateProfile.setPassportNo(etPassportNo.getText().toString());
                updateProfile.setPhoto(attachmentList);

                // TAG is passed so the helper's reply broadcast matches the IntentFilter
                // registered in onCreate.
                HttpHelper.updateProfile(UpdateProfileActivity.this, TAG, updateProfile, new MultiPartRequest.MultipartProgressListener() {
                    @Override
                    public void transferred(long transferred, long progress) {
                        if (progress == 100) {
                            UpdateProfileActivity.this.runOnUiThread(new Runnable() {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing: earlier picks and the current attachment
        // stay as they were.
        if (resultCode == RESULT_OK) {

            if (requestCode == selectedNationalityResult) {

                // A result without the expected extra leaves the current selection and id
                // unchanged.
                if (data.getParcelableExtra("Nationality Details") != null) {
                    selectedNationality = data.getParcelableExtra("Nationality Details");
                    tvNationality.setText(selectedNationality.getCountry());
                    nationalityId = selectedNationality.getId();
                }

            } else if (requestCode == selectedCountryResult) {

                if (data.getParcelableExtra("Country Details") != null) {
                    selectedCountry = data.getParcelableExtra("Country Details");
                    tvCountry.setText(selectedCountry.getCountryName());

                    countryId = selectedCountry.getId();

                    // A new country makes the old state and city invalid. Both ids and labels are
                    // cleared, so the state picker must be used again before the city picker
                    // opens.
                    stateId = null;
                    cityId = null;
                    tvState.setText("");
                    tvCity.setText("");
                }

            } else if (requestCode == selectedStateResult) {

                if (data.getParcelableExtra("State Details") != null) {
                    selectedState = data.getParcelableExtra("State Details");
                    tvState.setText(selectedState.getStateName());

                    stateId = selectedState.getId();

                    // A new state makes the old city invalid, so only the city is cleared. The
                    // country stays as it is.
                    cityId = null;
                    tvCity.setText("");
                }

            } else if (requestCode == selectedCityResult) {

                if (data.getParcelableExtra("City Details") != null) {
                    selectedCity = data.getParcelableExtra("City Details");
                    tvCity.setText(selectedCity.getCityName());
                    cityId = selectedCity.getId();
                }


            } else if (requestCode == SELECT_PHOTO_REQUEST_CODE) {

                // This is null when no file path can be resolved from the picked URI. The
                // attachment below is then left out, so no photo is sent.
                file = previewSelectedImage(this, data.getData(), imgUpdateProfile);

                // Create new attachment object to add file
                attachmentList.clear();
                Attachment attachment = new Attachment();
                attachment.setFile(file);
                if (file != null) {
                    attachmentList.add(attachment);
                }

            } else if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {

                // mCurrentPhotoPath was set by createImageFile just before the camera launched, or
                // restored from the saved state if the screen was recreated meanwhile.
                file = new File(mCurrentPhotoPath);
                Uri uriSavedImage = Uri.fromFile(file);

                // Shows the captured file as a circle in the preview, with the placeholder shown
                // while it loads.
                Glide.with(this)
                        .load(uriSavedImage)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(this))
                        .placeholder(R.drawable.no_image)
                        .into(imgUpdateProfile);

                // Create new attachment object to add file
                attachmentList.clear();
                Attachment attachment = new Attachment();
                attachment.setFile(file);
                // Unlike the gallery branch, the attachment is added without a null check, because
                // the file object always exists here.
                attachmentList.add(attachment);

            }

        }
    }

    /**
     * Builds a new list on each call. Its order fixes the spinner positions: Chinese 0, Malay 1,
     * Indian 2, Other 3.
     */
    public static ArrayList<String> getRaces() {
        ArrayList<String> records = new ArrayList<String>();
        records.add("Chinese");
        records.add("Malay");
        records.add("Indian");
        records.add("Other");

        return records;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The sort order also carries a LIMIT clause. When the provider puts this text into an SQL
        // ORDER BY, only the row with the largest id is returned.
        return new CursorLoader(getBaseContext(),
                ProfileProvider.CONTENT_URI, null, null, null, "id DESC LIMIT 1 ");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        cursor = data;
        // A null or empty cursor leaves the form blank, and all ids stay null.
        if (cursor != null && cursor.moveToFirst()) {
            SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat expectedFormat = new SimpleDateFormat("dd/MM/yyyy");

            // Loads the stored profile_photo reference as a circle, using the placeholder while it
            // loads or if it fails.
            Glide.with(this).load(cursor.getString(cursor.getColumnIndex("profile_photo"))).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(this)).placeholder(R.drawable.no_image).into(imgUpdateProfile);

            etName.setText(cursor.getString(cursor.getColumnIndex("profile_name")));
            etEmail.setText(cursor.getString(cursor.getColumnIndex("profile_email")));
            etEmail.setEnabled(false);
            tvDate.setText(cursor.getString(cursor.getColumnIndex("profile_dob")));
            // Any stored gender other than exactly "Male" highlights the female option. For
            // example, "male" in lower case highlights Female.
            if (cursor.getString(cursor.getColumnIndex("profile_gender")).equals("Male")) {
                tvMale.setBackgroundResource(R.drawable.profile_selected_option);
                tvMale.setTextColor(ContextCompat.getColor(this, R.color.primary_color));
                tvFemale.setBackgroundResource(R.drawable.profile_unselected_option);
                tvFemale.setTextColor(ContextCompat.getColor(this, R.color.secondary_text));
            } else {
                tvMale.setBackgroundResource(R.drawable.profile_unselected_option);
                tvMale.setTextColor(ContextCompat.getColor(this, R.color.secondary_text));
                tvFemale.setBackgroundResource(R.drawable.profile_selected_option);
                tvFemale.setTextColor(ContextCompat.getColor(this, R.color.primary_color));
            }
            etNRIC.setText(cursor.getString(cursor.getColumnIndex("profile_ic")));
            // Example: "Malay" selects position 1. Any value not among the first three, such as
            // "Others", selects 3 ("Other"). The spinner is then disabled, so save sends the
            // loaded race.
            if (cursor.getString(cursor.getColumnIndex("profile_race")).equals("Chinese")) {
                sRace.setSelection(0);
            } else if (cursor.getString(cursor.getColumnIndex("profile_race")).equals("Malay")) {
                sRace.setSelection(1);
            } else if (cursor.getString(cursor.getColumnIndex("profile_race")).equals("Indian")) {
                sRace.setSelection(2);
            } else {
                sRace.setSelection(3);
            }
            sRace.setEnabled(false);
            etPassportNo.setText(cursor.getString(cursor.getColumnIndex("profile_passport_no")));

            // Loading the ids here lets Save send them, and lets the state and city pickers open,
            // without picking again.
            nationalityId = cursor.getString(cursor.getColumnIndex("profile_nationality_id"));
            countryId = cursor.getString(cursor.getColumnIndex("profile_country_id"));
            stateId = cursor.getString(cursor.getColumnIndex("profile_state_id"));
            cityId = cursor.getString(cursor.getColumnIndex("profile_city_id"));

            tvNationality.setText(cursor.getString(cursor.getColumnIndex("profile_nationality_name")));
            tvCountry.setText(cursor.getString(cursor.getColumnIndex("profile_country_name")));
            tvState.setText(cursor.getString(cursor.getColumnIndex("profile_state_name")));
            tvCity.setText(cursor.getString(cursor.getColumnIndex("profile_city_name")));

            etAddress.setText(cursor.getString(cursor.getColumnIndex("profile_address")));
            etPostcode.setText(cursor.getString(cursor.getColumnIndex("profile_postcode")));
            etContactNumber.setText(cursor.getString(cursor.getColumnIndex("profile_contact_no")));
            etOfficeNumber.setText(cursor.getString(cursor.getColumnIndex("profile_office_no")));
            etHomeNumber.setText(cursor.getString(cursor.getColumnIndex("profile_home_phone")));
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        cursor = null;
    }

    /**
     * Checks run in order and only the first failure is reported. For example, a name with an
     * empty email gives "Email is required." A 9-character contact number fails the length rule
     * while a 10-character one passes; length counts characters, not only digits.
     */
    public boolean getValidation() {
        String message = "";
        Boolean valid = true;

        if (etName.getText().toString().equals("")) {
            message = Utils.getDialogMessage(UpdateProfileActivity.this, "Name is required.", "Name is required.");
            valid = false;
        } else if (etEmail.getText().toString().equals("")) {
            message = Utils.getDialogMessage(UpdateProfileActivity.this, "Email is required.", "Email is required.");
            valid = false;
        } else if (!Utils.isEmailValid(etEmail.getText().toString())) {
            message = Utils.getDialogMessage(UpdateProfileActivity.this, "Valid Email Format is required.", "Valid Email Format is required.");
            valid = false;
        } else if (etContactNumber.getText().toString().equals("")) {
            message = Utils.getDialogMessage(UpdateProfileActivity.this, "Contact Number is required.", "Contact Number is required.");
            valid = false;
        } else if (etContactNumber.getText().toString().length() < 10) {
            message = Utils.getDialogMessage(UpdateProfileActivity.this, "Contact Number length cannot be less than 10 digits.", "Contact Number length cannot be less than 10 digits.");
            valid = false;
        }

        // The dialog appears only when some check set a message, which happens exactly when valid
        // became false.
        if (!message.equals("")) {
            // Show Alert Message
            ErrorDialogFragment dialog = ErrorDialogFragment.newInstance(UpdateProfileActivity.this, message);
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "");
        }
        return valid;
    }

    private static final int REQUEST_WRITE_PERMISSION = 786;
    private boolean permissionGranted = false;

    /**
     * Method to apply visibility for RelativeLayout and ProgressBar
     *
     * @param visible true to show them and block touches, false to hide them
     */
    private void setVisibilityRlAndProgressBar(boolean visible) {
        if (visible) {
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until the matching call
            // with false clears it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            fadeRL.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            fadeRL.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts whose action is TAG are handled, the same action the IntentFilter in
            // onCreate uses.
            if (intent.getAction().equals(TAG)) {
                // When both extras are present, success wins: the overlay lifts, its text is
                // shown, and the screen closes.
                if (intent.getStringExtra("Update Successful") != null) {
                    setVisibilityRlAndProgressBar(false);
                    Toast.makeText(UpdateProfileActivity.this, intent.getStringExtra("Update Successful"), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (intent.getStringExtra("Error") != null) {
                    setVisibilityRlAndProgressBar(false);
                    // On error the screen stays open with the user's edits, so Save can be pressed
                    // again.
                    Toast.makeText(UpdateProfileActivity.this, intent.getStringExtra("Error"), Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no broadcast reaches this destroyed screen.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Returns null, and leaves the preview unchanged, when getRealPathFromURI finds no path. The
     * path is resolved twice, once for the check and once for the File. The bitmap target is sized
     * to the screen, so Glide decodes no larger than the display. With a null img, only the file
     * is returned.
     */
    public File previewSelectedImage(final Context ctx, Uri uri, final ImageView img) {
        File file = null;
        if (getRealPathFromURI(ctx, uri) != null) {
            file = new File(getRealPathFromURI(ctx, uri));
            DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
            int targetWidth = metrics.widthPixels;
            int targetHeight = metrics.heightPixels;
            if (img != null)
                Glide.with(ctx)
                        .load(file.getAbsoluteFile())
                        .asBitmap()
                        .transform(new CircleTransform(this))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.no_image)
                        .into(new SimpleTarget<Bitmap>(targetWidth, targetHeight) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                img.setImageBitmap(bitmap);
                            }
                        });
        }
        return file;
    }

    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String filePath = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                filePath = cursor.getString(column_index);
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // A content URI that is not a file URI makes new File(URI) throw IllegalArgumentException.
        // That is caught, so the method returns null, as it also does for a null URI.
        if (contentUri != null && filePath == null) {
            try {
                filePath = new File(new URI(contentUri.toString())).getAbsolutePath();
            } catch (URISyntaxException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return filePath;

    }

}

/*
 * Lets the signed-in user edit their stored profile and upload it with an optional new photo. On
 * creation a cursor loader reads the newest row from ProfileProvider, and onLoadFinished fills the
 * form and the location ids from that row. The nationality, country, state and city pickers, the
 * gallery and the camera all return through onActivityResult, which updates the shared id fields
 * and the single-entry attachmentList. Save validates the form, locks the window behind an overlay
 * and hands an UpdateProfile to HttpHelper.updateProfile. The overlay is lifted only by a local
 * broadcast whose action equals TAG, which finishes the screen on success or shows the error text.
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
import android.os.Build;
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
import android.view.Menu;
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
import alvedex.com.travelstore.ImageUtils;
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
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.StoreLocator.model.State;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UpdateMyProfileActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>{

    /**
     * Request code for the storage request and also for the camera request in takePhoto, so both
     * results arrive in the same branch of onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;

    private Toolbar toolbar;
    private RelativeLayout fadeRL;
    private ProgressBar progressBar;

    private ImageView imgCamera;
    private ImageView imgProfile;
    private ImageView imgGallery;

    private EditText etName;
    private EditText etEmail;
    private EditText etNRIC;
    private EditText etPassportNo;
    private EditText etAddress;
    private EditText etPostcode;
    private EditText etContactNumber;
    private EditText etOfficeNumber;
    private EditText etHomeNumber;

    private LinearLayout btnDate;
    private LinearLayout linearBtnSaveCancel;
    private TextView tvDate;
    private TextView tvMale;
    private TextView tvFemale;
    private TextView tvNationality;
    private TextView tvCountry;
    private TextView tvState;
    private TextView tvCity;
    private Button btnSave;
    /**
     * Lists the race names from getRaces; its positions are what onLoadFinished selects by index.
     */
    private Spinner sRace;
    private RaceAdapter raceAdapter;

    /**
     * The last objects returned by the pickers; the ids sent on save are copied out of them into
     * the id fields below.
     */
    private City selectedCity;
    private State selectedState;
    private Nationality selectedNationality;
    private Country selectedCountry;
    private Menu menu;
    private boolean permissionGranted = false;
    /**
     * Kept distinct from the picker request codes 1 to 4 so the switch in onActivityResult never
     * handles a picker result as a photo.
     */
    private final static int SELECT_PHOTO_REQUEST_CODE= 100;
    private final static int CAMERA_CAPTURE_IMAGE_REQUEST_CODE= 101;
    private final static int CROP_IMAGE_REQUEST_CODE= 56;
    private Uri fileProfileUri;
    /**
     * The newest photo chosen on this screen, or null until one is picked or captured; the
     * full-view click prefers it over the stored photo.
     */
    private File fileProfile;
    /**
     * Request codes for the four pickers, compared against requestCode in onActivityResult.
     */
    private int selectedNationalityResult = 1;
    private int selectedCountryResult = 2;
    private int selectedStateResult = 3;
    private int selectedCityResult = 4;

    /**
     * Ids sent on save: first read from the loaded profile row, then replaced by picker results,
     * with state and city cleared when a parent choice changes.
     */
    private String countryId;
    private String stateId;
    private String cityId;
    private String nationalityId;

    /**
     * The row delivered by the loader; the full-view click reads the stored photo from it, and
     * onLoaderReset sets it back to null.
     */
    private Cursor cursor;
    public static final String ACTION = "EDIT_PROFILE";
    /**
     * Used both as the broadcast action the receiver listens for and as the tag handed to
     * HttpHelper.updateProfile with each save.
     */
    private String TAG = UpdateProfileActivity.class.getSimpleName();

    /**
     * Holds at most one Attachment, since both photo branches clear it before adding; it is passed
     * as the photo on save.
     */
    private List<Attachment> attachmentList = new ArrayList<Attachment>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every view lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The camera may outlive this instance; the path it writes to comes back with the state.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }

        // Setup Toolbar
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.title_activity_update_profile));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.mipmap.top_menu_back);

        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        // Find view from layout file
        fadeRL = this.findViewById(R.id.fadeRL);
        progressBar = this.findViewById(R.id.progressBar);

        imgCamera = this.findViewById(R.id.imgCamera);
        imgProfile = this.findViewById(R.id.imgProfile);
        imgGallery = this.findViewById(R.id.imgGallery);

        etName = this.findViewById(R.id.etName);
        etEmail = this.findViewById(R.id.etEmail);
        etNRIC = this.findViewById(R.id.etNRIC);
        etPassportNo = this.findViewById(R.id.etPassportNo);
        etAddress = this.findViewById(R.id.etAddress);
        etPostcode = this.findViewById(R.id.etPostcode);
        etContactNumber = this.findViewById(R.id.etContactNumber);
        etOfficeNumber = this.findViewById(R.id.etOfficeNumber);
        etHomeNumber = this.findViewById(R.id.etHomeNumber);

        btnDate = this.findViewById(R.id.btnDate);
        tvDate = this.findViewById(R.id.tvDate);
        tvMale = this.findViewById(R.id.tvMale);
        tvFemale = this.findViewById(R.id.tvFemale);
        tvNationality = this.findViewById(R.id.tvNationality);
        tvCountry = this.findViewById(R.id.tvCountry);
        tvState = this.findViewById(R.id.tvState);
        tvCity = this.findViewById(R.id.tvCity);
        btnSave = this.findViewById(R.id.btnSave);
        sRace = this.findViewById(R.id.sRace);

        raceAdapter = new RaceAdapter(getRaces(), this);
        sRace.setAdapter(raceAdapter);

        // Setup onClick listener
        tvNationality.setOnClickListener(tvNationalityOnClickListener);
        tvCountry.setOnClickListener(tvCountryOnClickListener);
        tvState.setOnClickListener(tvStateOnClickListener);
        tvCity.setOnClickListener(tvCityOnClickListener);
        imgCamera.setOnClickListener(imgCameraOnClickListener);
        imgProfile.setOnClickListener(imgProfileOnClickListener);
        imgGallery.setOnClickListener(imgGalleryOnClickListener);
        btnSave.setOnClickListener(btnSaveOnClickListener);

        // Starts loader 0 with this activity as the callback; onCreateLoader builds the query and
        // onLoadFinished later fills the form, so fields stay empty until then.
        getSupportLoaderManager().initLoader(0, null, this);

        // Registered for the screen's whole life, so a save result that comes while it is paused
        // still lifts the overlay.
        IntentFilter filter = new IntentFilter(TAG);
        // The receiver matches only intents whose action is TAG; onDestroy unregisters it through
        // the same LocalBroadcastManager instance.
        LocalBroadcastManager.getInstance(this.getBaseContext()).registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so a capture that started before recreation can still
        // find its output file.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    /**
     * Order is significant: onLoadFinished maps stored race names to positions 0 to 3 in exactly
     * this order, and save sends the selected item's text.
     */
    public static ArrayList<String> getRaces() {
        ArrayList<String> races =  new ArrayList<String>();
        races.add("Chinese");
        races.add("Malay");
        races.add("Indian");
        races.add("Other");

        return races;
    }

    private View.OnClickListener tvNationalityOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(UpdateMyProfileActivity.this, SearchNationalityActivity.class);
            startActivityForResult(intent, selectedNationalityResult);
        }
    };

    private View.OnClickListener tvCountryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(UpdateMyProfileActivity.this, SearchCountryActivity.class);
            startActivityForResult(intent, selectedCountryResult);
        }
    };

    private View.OnClickListener tvStateOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A state list is scoped to a country, so the state picker opens only after a country
            // id is known, either from the loaded row or from the country picker.
            if (countryId != null) {
                Intent intent = new Intent(UpdateMyProfileActivity.this, SearchStateActivity.class);
                intent.putExtra("Country Id", countryId);
                startActivityForResult(intent, selectedStateResult);
            } else {
                String title = "Country is required.";
                String description = "Country is required.";
                final String dialogMessage = Utils.getDialogMessage(UpdateMyProfileActivity.this, title, description);

                ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(UpdateMyProfileActivity.this, dialogMessage);
                errorDialogFragment.setCancelable(false);
                errorDialogFragment.show(getSupportFragmentManager(), "");
            }
        }
    };

    private View.OnClickListener tvCityOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Same rule one level down: the city picker needs a state id, passed as the State Id
            // extra.
            if (stateId != null) {
                Intent intent = new Intent(UpdateMyProfileActivity.this, SearchCityActivity.class);
                intent.putExtra("State Id", stateId);
                startActivityForResult(intent, selectedCityResult);
            } else {
                String title = "State is required.";
                String description = "State is required.";
                final String dialogMessage = Utils.getDialogMessage(UpdateMyProfileActivity.this, title, description);

                ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(UpdateMyProfileActivity.this, dialogMessage);
                errorDialogFragment.setCancelable(false);
                errorDialogFragment.show(getSupportFragmentManager(), "");
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result returns here, so earlier selections, ids and the
        // attachment stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == selectedNationalityResult) {
            if (data.getParcelableExtra("Nationality Details") != null) {
                selectedNationality = data.getParcelableExtra("Nationality Details");
                tvNationality.setText(selectedNationality.getCountry());
                nationalityId = selectedNationality.getId();
            }
        } else if (requestCode == selectedCountryResult) {
            // Picking a country drops the dependent state and city ids and their labels, so a
            // state or city from another country is never sent with it.
            if (data.getParcelableExtra("Country Details") != null) {
                selectedCountry = data.getParcelableExtra("Country Details");
                tvCountry.setText(selectedCountry.getCountryName());

                countryId = selectedCountry.getId();

                stateId = null;
                cityId = null;

                tvState.setText("");
                tvCity.setText("");
            }
        } else if (requestCode == selectedStateResult) {
            if (data.getParcelableExtra("State Details") != null) {
                selectedState = data.getParcelableExtra("State Details");
                tvState.setText(selectedState.getStateName());

                // A new state likewise clears the city, while the country id is kept.
                stateId = selectedState.getId();
                cityId = null;

                tvCity.setText("");
            }
        } else if (requestCode == selectedCityResult) {
            if (data.getParcelableExtra("City Details") != null) {
                selectedCity = data.getParcelableExtra("City Details");
                tvCity.setText(selectedCity.getCityName());

                cityId = selectedCity.getId();
            }
        }

        // Runs after the picker chain as a separate check; the picker codes 1 to 4 match no case
        // here, so only photo results reach these branches.
        switch (requestCode) {
            case SELECT_PHOTO_REQUEST_CODE:
                Uri selectedImage = data.getData();
                fileProfile = previewSelectedImage(this, selectedImage, imgProfile);

                // Only one photo is ever sent; a new pick replaces any earlier one, and a pick with
                // no file path is sent as no photo.
                attachmentList.clear();

                Attachment attachment = new Attachment();
                attachment.setFile(fileProfile);

                if (fileProfile != null) {
                    attachmentList.add(attachment);
                }
                break;
            case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
                // mCurrentPhotoPath was set by createImageFile just before the capture intent
                // started, and kept across recreation by onSaveInstanceState.
                fileProfile = new File(mCurrentPhotoPath);

                // The screen size is passed to SimpleTarget as the requested bitmap size, the same
                // sizing the preview helpers use.
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                final int height = displayMetrics.heightPixels;
                final int width = displayMetrics.widthPixels;

                Glide.with(this)
                        .load(fileProfile)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(this))
                        .placeholder(R.drawable.no_image)
                        .into(new SimpleTarget<Bitmap>(width, height) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                imgProfile.setImageBitmap(bitmap);
                            }
                        });

                attachmentList.clear();

                Attachment attachmentCapture = new Attachment();
                attachmentCapture.setFile(fileProfile);

                attachmentList.add(attachmentCapture);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    String mCurrentPhotoPath;
    /**
     * Normalizes the image at the URI through ImageUtils, then builds a File from the URI's path
     * part and shows it circle-cropped in the given view when that view is not null. The File is
     * returned even when the view is null, so a caller can still attach it.
     */
    public File previewCapturedImage(Context context, Uri uri, final ImageView imgProfile) {
        ImageUtils.normalizeImageForUri(context, uri);
        File file = new File(uri.getPath());

        // Get height and width in pixel
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int height = displayMetrics.heightPixels;
        final int width = displayMetrics.widthPixels;

        // Preview image on image view
        if (imgProfile != null) {
            Glide.with(context)
                    .load(file.getAbsolutePath())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.no_image)
                    .into(new SimpleTarget<Bitmap>(width, height) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                            imgProfile.setImageBitmap(bitmap);
                        }
                    });
        }

        return file;
    }

    /**
     * Resolves the picked URI to a file system path with getRealPathFromURI; when no path can be
     * found it returns null and loads nothing. Otherwise it loads the file circle-cropped at
     * screen size into the activity's imgProfile field and returns the File for the attachment.
     */
    public File previewSelectedImage(Context context, Uri uri, final ImageView imgProfile) {
        if (getRealPathFromURI(context, uri) != null) {
            File newFile = new File(getRealPathFromURI(context, uri));

            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            final int height = displayMetrics.heightPixels;
            final int width = displayMetrics.widthPixels;

            if (imgProfile != null) {
                Glide.with(context)
                        .load(newFile.getAbsolutePath())
                        .asBitmap()
                        .transform(new CircleTransform(this))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.no_image)
                        .into(new SimpleTarget<Bitmap>(width, height) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                UpdateMyProfileActivity.this.imgProfile.setImageBitmap(bitmap);
                            }
                        });
            }

            return newFile;
        } else {
            return null;
        }
    }

    /**
     * Asks Utils.getOutputMediaFile for a target file, writes the bitmap to it as JPEG at quality
     * 85, then flushes and closes the stream. Exceptions from opening, compressing, flushing or
     * closing are only printed, and the file object is returned in every case.
     */
    public static File getFile(Context context,Bitmap userImage, boolean imagePublic, File oldFile) {
        File file = null;

        file = Utils.getOutputMediaFile(context, imagePublic, oldFile);
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        try
        {
            userImage.compress(Bitmap.CompressFormat.JPEG, 85, os);
            try {
                os.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        catch (Exception e)   {
            e.fillInStackTrace();
        }

        return file;
    }

    /**
     * Tries two ways to turn a URI into a path and returns null when both fail. First it queries
     * the content resolver and reads the MediaStore DATA column of the first row; if that yields
     * nothing, it treats the URI as a java.net.URI and builds a File from it.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String res = null;
        File newFile = null;

        Cursor cursor = null;

        try {
            // Any exception from the query or the column read is swallowed here, leaving res null
            // so the file URI fallback below is tried.
            cursor = context.getContentResolver().query(contentUri, null, null, null, null);
            if(cursor != null && cursor.moveToFirst()){
                // getColumnIndex gives -1 when the provider has no DATA column; reading that index
                // throws and lands in the catch above.
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                res = cursor.getString(column_index);
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if((contentUri != null) && (res == null)) {
            try {
                newFile = new File(new URI(contentUri.toString()));
                res = newFile.getAbsolutePath();
            } catch (URISyntaxException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    /**
     * The toolbar back arrow simply finishes the screen, discarding unsaved edits, the same as the
     * system back key below.
     */
    private Toolbar.OnClickListener toolbarOnClickListener = new Toolbar.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    @Override
    public void onBackPressed(){
        finish();
    }

    /**
     * Passing true blocks all touches on the window and shows the dim layer and spinner; the same
     * method must be called with false to make the window touchable again, which the broadcast
     * receiver does for both success and error.
     */
    public void setVisibilityRlAndProgressBar(boolean visible) {
        if (visible == true) {
            //To disable the touch event
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            //To show the relative layout
            fadeRL.setVisibility(View.VISIBLE);

            //To show progress bar
            progressBar.setVisibility(View.VISIBLE);
        } else {
            //To hide the relative layout
            fadeRL.setVisibility(View.GONE);

            //To hide the progress bar
            progressBar.setVisibility(View.GONE);

            //To enable the touch event
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Listener to select image
     */
    // Setup listener for select image using camera
    private ImageView.OnClickListener imgCameraOnClickListener = new ImageView.OnClickListener() {
        @Override
        public void onClick(View view) {
            // From Android M on, the storage permission is requested first and takePhoto runs from
            // onRequestPermissionsResult; older versions grant at install time and go straight to
            // takePhoto.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermission();
            } else {
                takePhoto();
            }
        }
    };

    // Setup listener for showing the profile image in full view
    private ImageView.OnClickListener imgProfileOnClickListener = new ImageView.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Shows the photo picked on this screen if there is one; otherwise it falls back to
            // the profile_photo value of the loaded row.
            Intent intent = new Intent(UpdateMyProfileActivity.this, ProfileImageSlidingActivity.class);
            if(fileProfile != null) {
                intent.putExtra("Picture", fileProfile.getAbsolutePath());
            } else {
                intent.putExtra("Picture", cursor.getString(cursor.getColumnIndex("profile_photo")));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    };

    // Setup listener for select image using gallery
    private ImageView.OnClickListener imgGalleryOnClickListener = new ImageView.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, SELECT_PHOTO_REQUEST_CODE);
        }
    };

    /**
     * The version check is repeated here because requestPermissions on the activity itself only
     * exists from API 23.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both the storage and the camera request use this code, so a grant of either one checks
        // for a camera and calls takePhoto; a denial, or an empty result array, only shows the
        // toast.
        if (requestCode == REQUEST_WRITE_PERMISSION && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            if (Utils.isDeviceSupportCamera(this)) {
                takePhoto();
            } else {
                Toast.makeText(this, "Sorry, you don't have supported camera.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please allow the permission request for accessing to storage.", Toast.LENGTH_LONG).show();
        }
    }

    private void takePhoto() {
        // If the camera permission is still missing it is requested here; once granted,
        // onRequestPermissionsResult calls takePhoto again and the check passes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_WRITE_PERMISSION);
        } else {
            if (Utils.isDeviceSupportCamera(this)) {
                // resolveActivity guards against devices with no camera app, where starting the
                // intent would throw.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                if (intent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The camera app writes into a file it does not own, so the path is
                        // wrapped in a content URI from the FileProvider with authority
                        // Utils.FILE_PROVIDER.
                        Uri photoURI = FileProvider.getUriForFile(this,
                                Utils.FILE_PROVIDER,
                                photoFile);
                        // With EXTRA_OUTPUT set, the full-size image goes to photoFile, which is
                        // why the camera branch of onActivityResult reads mCurrentPhotoPath
                        // instead of the result intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                    }
                }
            } else {
                Utils.showError(this, "", "Sorry, you don't have supported camera.");
            }
        }
    }

    /**
     * Creates an empty .jpg in the app's external pictures directory and records its absolute path
     * in mCurrentPhotoPath for the capture result. An IOException from file creation propagates to
     * takePhoto, which then skips the capture.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The prefix is JPEG_, then a yyyyMMdd_HHmmss stamp, then an underscore; createTempFile
        // adds a random part before .jpg, so two shots in the same second still get different
        // files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path for reading the captured photo
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so at most one error
     * dialog is shown per tap. For example, a filled name with an empty email shows only Email is
     * required.
     */
    public boolean getValidation() {
        String title;
        String description;
        String dialogMessage;

        Boolean validation = true;
        dialogMessage = "";

        // Only name, email and contact number are checked; every other field may be left empty.
        if (etName.getText().toString().equals("")) {
            title = "Name is required.";
            description = "Name is required.";
            dialogMessage = Utils.getDialogMessage(this, title, description);
            validation = false;
        } else if (etEmail.getText().toString().equals("")) {
            title = "Email is required.";
            description = "Email is required.";
            dialogMessage = Utils.getDialogMessage(this, title, description);
            validation = false;
        } else if (!Utils.isEmailValid(etEmail.getText().toString())) {
            title = "Valid Email Format is required.";
            description = "Valid Email Format is required.";
            dialogMessage = Utils.getDialogMessage(this, title, description);
            validation = false;
        } else if (etContactNumber.getText().toString().equals("")) {
            title = "Contact Number is required.";
            description = "Contact Number is required.";
            dialogMessage = Utils.getDialogMessage(this, title, description);
            validation = false;
        } else if (etContactNumber.getText().toString().length() < 10) {
            title = "Contact Number length cannot be less than 10 digits.";
            description = "Contact Number length cannot be less than 10 digits.";
            dialogMessage = Utils.getDialogMessage(this, title, description);
            validation = false;
        }

        // An empty message means every check passed, so no dialog is shown.
        if (!dialogMessage.equals("")) {
            ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(this, dialogMessage);
            errorDialogFragment.setCancelable(false);
            errorDialogFragment.show(getSupportFragmentManager(), "");
        }

        return validation;
    }

    // Setup listener for save changes
    private Button.OnClickListener btnSaveOnClickListener = new Button.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Nothing is sent unless validation passes; the overlay then blocks the form until a
            // result broadcast arrives.
            if (getValidation()) {
                setVisibilityRlAndProgressBar(true);

                UpdateProfile profile = new UpdateProfile();

                profile.setName(etName.getText().toString());
                profile.setEmail(etEmail.getText().toString());
                // The spinner holds the race names from getRaces, so the selected item's text is
                // sent.
                profile.setRace(sRace.getSelectedItem().toString());
                profile.setAddress(etAddress.getText().toString());
                profile.setContactNo(etContactNumber.getText().toString());
                profile.setOfficeNo(etOfficeNumber.getText().toString());
                profile.setHomePhone(etHomeNumber.getText().toString());
                profile.setCountryId(countryId);
                profile.setStateId(stateId);
                profile.setCityId(cityId);
                profile.setNationalityId(nationalityId);
                profile.setPostCode(etPostcode.getText().toString());
                profile.setPassportNo(etPassportNo.getText().toString());
                // Sends the list as built by the photo branches, which is empty when no new photo
                // was chosen.
                profile.setPhoto(attachmentList);

                // TAG is passed here and is also the action the receiver below filters on; the
                // progress callback takes no UI action, so only the broadcast ends the wait.
                HttpHelper.updateProfile(UpdateMyProfileActivity.this, TAG, profile, new MultiPartRequest.MultipartProgressListener() {
                    @Override
                    public void transferred(long transfered, long progress) {
                            if (progress == 100) {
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

    /**
     * Handles the outcome of a save: a non-null Update Successful extra hides the overlay, shows
     * the text and closes the screen, and a non-null Error extra hides the overlay and shows the
     * text so the user can edit and retry. Any other intent with this action leaves the overlay
     * showing.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The registered filter already matches only TAG, so this check repeats that rule
            // before any extra is read.
            if (intent.getAction().equals(TAG)) {
                if (intent.getStringExtra("Update Successful") != null) {
                    setVisibilityRlAndProgressBar(false);
                    Toast.makeText(UpdateMyProfileActivity.this, intent.getStringExtra("Update Successful"), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (intent.getStringExtra("Error") != null) {
                    setVisibilityRlAndProgressBar(false);
                    Toast.makeText(UpdateMyProfileActivity.this, intent.getStringExtra("Error"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };



    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // The limit clause rides inside the sort string, so descending id plus LIMIT 1 asks for
        // just the row with the highest id.
        String sortOrder = "id DESC LIMIT 1 " ;
        return new CursorLoader(getBaseContext(), ProfileProvider.CONTENT_URI, null, null, null, sortOrder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // The row is kept in the field because the full-view click reads the stored photo from it
        // later.
        cursor = data;
        cursor.moveToFirst();

            if (cursor != null && cursor.moveToFirst()) {
                etName.setText(cursor.getString(cursor.getColumnIndex("profile_name")));
                etEmail.setText(cursor.getString(cursor.getColumnIndex("profile_email")));
                // Email and, further down, race are shown but locked, so the values saved for them
                // are the loaded ones.
                etEmail.setEnabled(false);
                tvDate.setText(cursor.getString(cursor.getColumnIndex("profile_dob")));
                // Only the exact text Male highlights the male option; any other stored value
                // highlights female.
                if(cursor.getString(cursor.getColumnIndex("profile_gender")).equals("Male")){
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
                // Positions follow the order in getRaces; any value other than the first three
                // shows as Other at position 3.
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

                // Loading the ids along with the names means an untouched location is sent back
                // unchanged, and it lets the state and city pickers open without first choosing a
                // country again.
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

                // Loads the stored photo circle-cropped into the profile view with the placeholder
                // shown while loading; the photo is not attached on save unless the user picks or
                // captures a new one.
                Glide.with(this)
                        .load(cursor.getString(cursor.getColumnIndex("profile_photo")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(this))
                        .placeholder(R.drawable.no_image)
                        .into(imgProfile);

            }

    }

    /**
     * The loader is dropping its cursor, so the field is cleared to stop later reads from a closed
     * cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        cursor = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no broadcast reaches this activity after it
        // is destroyed.
        LocalBroadcastManager.getInstance(this.getBaseContext()).unregisterReceiver(broadcastReceiver);
    }
}

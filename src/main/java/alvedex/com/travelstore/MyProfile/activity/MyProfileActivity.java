/*
 * Shows the stored member profile, fills the navigation drawer header with the member's name and
 * photo, and registers the push token against a member ID. onCreate binds the views and starts
 * loader 0. onLoadFinished fills every field from the newest provider row, or strips the signed-in
 * drawer items when there is none, and in both cases calls pushRegId. onResume calls the profile
 * web API each time the screen comes to the front. Photo capture runs permission request, then
 * onRequestPermissionsResult, then takePhoto, then onActivityResult, with fileUri shared between
 * the last two.
 */
package alvedex.com.travelstore.MyProfile.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import alvedex.com.travelstore.CircleTransform;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Dashboard.webapi.HttpHelper;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.Login.model.Profile;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.SideMenu.NavView;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.iid.FirebaseInstanceId;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Drives the profile screen; it is its own refresh listener and the loader callback for the
 * profile cursor.
 */
public class MyProfileActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor> {
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private String TAG = MyProfileActivity.class.getSimpleName();
    private Cursor cursor;
    private ImageView imgProfile, imgPhoto;
    /**
     * Request codes that tell apart the gallery and camera results arriving in onActivityResult.
     */
    private static final int SELECT_PHOTO_REQUEST_CODE = 100;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 101;
    /**
     * Used only for the storage permission request and checked in onRequestPermissionsResult, not
     * in onActivityResult.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;
    private TextView tvAccountName, tvBranch, tvMemberId, tvEmail, tvDOB, tvGender, tvNRIC, tvRace,tvPassport, tvNationality, tvCountry, tvState,
            tvCity, tvAddress, tvPostcode, tvContactNo, tvOfficeNumber, tvHomeNumber, tvName;
    private Button btnEdit;
    private Profile profile;
    private File file;
    /**
     * Output location handed to the camera in takePhoto; onActivityResult reads the capture back
     * from it rather than from the result intent.
     */
    private Uri fileUri;
    private String photo;
    /**
     * Sent with the login screen launches; onActivityResult has no case for it, so those results
     * fall to default.
     */
    public static final int SIGN_IN_REQUEST_CODE = 45;
    private NavigationView nvDrawer;
    private Toolbar search_bar,toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    /**
     * Starts as the stored profile's ID or "0", then is replaced by the loaded row before each
     * pushRegId call.
     */
    private String memberId;
    /**
     * Read once in onCreate and passed unchanged to every pushRegId call.
     */
    private String firebaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        // A null profile means no stored member, and "0" stands in as the member ID until the
        // loader says otherwise.
        profile = Profile.getProfile(this);

        if (profile != null){
            memberId = profile.getMemberId();
        }else{
            memberId = "0";
        }

        firebaseId = FirebaseInstanceId.getInstance().getToken();
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.title_activity_my_profile));

        // The stock title is hidden because the toolbar shows its own txtTitle view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        // Needs drawerLayout and toolbar assigned above, since setupDrawerToggle reads both
        // fields.
        drawerToggle = setupDrawerToggle();
        nvDrawer = findViewById(R.id.nav_view);

        // The header is inflated here, so imgPhoto and tvName belong to the drawer header, not the
        // activity layout.
        View childLayout = nvDrawer.inflateHeaderView(R.layout.nav_header);
        imgPhoto = childLayout.findViewById(R.id.imgPhoto);
        tvName = childLayout.findViewById(R.id.tvName);

        toolbar.setNavigationIcon(R.mipmap.top_menu_hamburger);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        // A null tint list keeps each menu icon in its own colours.
        nvDrawer.setItemIconTintList(null);
        // Must follow the nvDrawer lookup, because selectNavMenu reads the drawer menu.
        selectNavMenu();

        imgProfile = findViewById(R.id.imgProfile);
        tvAccountName = findViewById(R.id.tvAccountName);
        tvBranch = findViewById(R.id.tvBranch);
        tvMemberId = findViewById(R.id.tvMemberId);
        tvEmail = findViewById(R.id.tvEmail);
        tvDOB = findViewById(R.id.tvDOB);
        tvGender = findViewById(R.id.tvGender);
        tvNRIC = findViewById(R.id.tvNRIC);
        tvRace = findViewById(R.id.tvRace);
        tvPassport = findViewById(R.id.tvPassport);
        tvNationality = findViewById(R.id.tvNationality);
        tvCountry = findViewById(R.id.tvCountry);
        tvState = findViewById(R.id.tvState);
        tvCity = findViewById(R.id.tvCity);
        tvAddress = findViewById(R.id.tvAddress);
        tvPostcode = findViewById(R.id.tvPostcode);
        tvContactNo = findViewById(R.id.tvContactNo);
        tvOfficeNumber = findViewById(R.id.tvOfficeNumber);
        tvHomeNumber = findViewById(R.id.tvHomeNumber);
        btnEdit = findViewById(R.id.btnEdit);

        imgProfile.setOnClickListener(imgProfileOnClickListener);
        btnEdit.setOnClickListener(btnEditOnClickListener);
        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
        tvName.setOnClickListener(tvNameOnClickListener);

        //Prepare to loading data
        getSupportLoaderManager().initLoader(0, null, this);

        DashboardActivity.getIndicator(this, TAG,nvDrawer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks return early, so data and fileUri are only used for successful
        // results.
        if (resultCode != Activity.RESULT_OK) {  // RESULT_OK = -1
            return;
        }
        switch (requestCode) {
            case SELECT_PHOTO_REQUEST_CODE:
                // A gallery pick delivers the chosen image as a URI in the result intent.
                file = Utils.previewSelectedImage(this, data.getData(), imgProfile);
                break;
            case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
                Bitmap bitmap = null;
                // fileUri is the output location set in takePhoto; the camera writes there, and
                // the result intent's data is not used. If it cannot be opened, the trace is
                // printed and bitmap stays null; the stream is closed after decoding.
                try (InputStream in = getContentResolver().openInputStream(fileUri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The decoded bitmap is saved through Utils.getFile, and the preview is then built
                // from that saved file's path.
                file = Utils.getFile(this, bitmap, true, null);
                file = Utils.previewCapturedImage(this, Uri.parse(file.getAbsolutePath()), imgProfile);
                break;
            default:
                break;
        }
        // The superclass still receives every OK result, after this switch.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Launch camera to take photo
     */
    private void takePhoto() {

        // Without a camera the user is told so and nothing is launched.
        if (Utils.isDeviceSupportCamera(this)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Kept in the field because onActivityResult needs the same URI to read the photo
            // back.
            fileUri = Utils.getOutputMediaFileUri(this, true, null);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        } else {
            Toast.makeText(this, "Sorry, you don't have supported camera.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Request permission to write the external storage
     */
    private void requestPermission() {
        // Below Android M nothing is requested; those devices reach takePhoto directly from the
        // camera listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant needs a matching code and a first result of granted; an empty grantResults, as
        // when the request is interrupted, falls through to the "allow" toast.
        if (requestCode == REQUEST_WRITE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The camera is checked again here, and takePhoto checks it once more.
            if (Utils.isDeviceSupportCamera(this)) {
                takePhoto();
            } else {
                Toast.makeText(this, "Sorry, you don't have supported camera.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please allow the permission request for accessing to storage.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The sort string is placed after ORDER BY, so "id DESC LIMIT 1" returns only the row with
        // the highest id.
        return new CursorLoader(getBaseContext(), ProfileProvider.CONTENT_URI, null, null,
                null, "id DESC LIMIT 1 ");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Stored so onLoaderReset can drop the reference when the loader resets.
        this.cursor = cursor;
        // A null or empty cursor means no saved profile, which takes the signed-out branch below.
        if (this.cursor != null && this.cursor.moveToFirst()) {

            tvAccountName.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_name")));
            tvBranch.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_branch_name")));
            tvMemberId.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_member_id")));
            tvEmail.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_email")));
            tvDOB.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_dob")));
            tvGender.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_gender")));
            tvNRIC.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_ic")));
            tvRace.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_race")));
            tvPassport.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_passport_no")));            tvNationality.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_nationality_name")));
            tvAddress.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_address")));
            tvPostcode.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_postcode")));
            tvCountry.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_country_name")));
            tvState.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_state_name")));
            tvCity.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_city_name")));
            tvContactNo.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_contact_no")));
            tvOfficeNumber.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_office_no")));
            tvHomeNumber.setText(this.cursor.getString(this.cursor.getColumnIndex("profile_home_phone")));

            // The large profile picture is cropped to a circle, with no_image shown until the URL
            // loads.
            Glide.with(this)
                    .load(this.cursor.getString(this.cursor.getColumnIndex("profile_photo")))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.no_image)
                    .into(imgProfile);

            tvName.setText(cursor.getString(cursor.getColumnIndex("profile_name"))
                    + "\n" + cursor.getString(cursor.getColumnIndex("profile_email"))
                    + "\n" + "ID: " + cursor.getString(cursor.getColumnIndex("profile_id")));

            photo = cursor.getString(cursor.getColumnIndex("profile_photo"));

            // Same photo and circle crop as above, this time for the drawer header image.
            Glide.with(this)
                    .load(cursor.getString(cursor.getColumnIndex("profile_photo")))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform(this))
                    .placeholder(R.drawable.no_image)
                    .into(imgPhoto);

            // The member ID from the row replaces the onCreate value before the token is
            // registered.
            memberId = cursor.getString(cursor.getColumnIndex("profile_member_id"));

            HttpHelper.pushRegId(MyProfileActivity.this, TAG, memberId, firebaseId);
        }else{
            /* Note: call existing menu item to remove menu item*/
            nvDrawer.getMenu().removeItem(R.id.nav_my_profile);
            nvDrawer.getMenu().removeItem(R.id.nav_change_password);
            nvDrawer.getMenu().removeItem(R.id.nav_sign_out);

            // With no profile row the token is still registered, under member ID "0".
            memberId = "0";
            HttpHelper.pushRegId(MyProfileActivity.this, TAG, memberId, firebaseId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fully qualified because the imported HttpHelper is the Dashboard one; this call goes to
        // the MyProfile web API on each resume, not only at creation.
        alvedex.com.travelstore.MyProfile.webapi.HttpHelper.getProfile(MyProfileActivity.this, TAG);
    }

    private void selectNavMenu() {
        // Shared drawer state records that this screen is the current one.
        NavView.navItemId = R.id.nav_my_profile;
        // Index 10 must be a valid position in the drawer menu here, which runs before
        // onLoadFinished can remove any items.
        NavView.navItemIndex = 10;
        nvDrawer.getMenu().getItem(NavView.navItemIndex).setChecked(true);
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        // Opens with drawer_open and closes with drawer_close for accessibility, tied to the
        // toolbar passed in.
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // If the data is being reset, we want to get rid of any references to it
        cursor = null;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A swipe does not reload anything; it only turns the refresh off through Utils.
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_one_icon, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    private View.OnClickListener imgProfileOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * On M and above this only asks for the storage permission; the camera is started from
     * onRequestPermissionsResult once it is granted.
     */
    private View.OnClickListener imgCameraOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermission();
            } else {
                takePhoto();
            }
        }
    };

    private View.OnClickListener imgGalleryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens an image picker; the result comes back under SELECT_PHOTO_REQUEST_CODE.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, SELECT_PHOTO_REQUEST_CODE);
        }
    };

    private View.OnClickListener btnEditOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the edit screen, and the profile is fetched again in onResume when this screen
            // returns.
            Intent intent = new Intent(MyProfileActivity.this, UpdateMyProfileActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The login screen opens only when no token is stored; with a token a click does
            // nothing.
            if (Utils.getToken(MyProfileActivity.this) == null){
                Intent intent = new Intent(MyProfileActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }

        }
    };

    private View.OnClickListener tvNameOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same rule as the header photo: tapping the name sends a signed-out user to log in.
            if (Utils.getToken(MyProfileActivity.this) == null){
                Intent intent = new Intent(MyProfileActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }

        }
    };

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The hamburger icon opens the drawer from the start edge.
            drawerLayout.openDrawer(GravityCompat.START);
        }
    };

    @Override
    public void onBackPressed(){
        // Back first closes an open drawer; only a second press leaves the screen.
        if(drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }else {

            Intent intent = new Intent(MyProfileActivity.this, DashboardActivity.class);
            // These flags clear the task, so the dashboard becomes the only activity and back will
            // not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

}

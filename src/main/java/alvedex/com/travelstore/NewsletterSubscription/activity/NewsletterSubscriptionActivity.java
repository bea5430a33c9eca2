/*
 * Runs the newsletter sign-up screen inside the app's navigation drawer. A CursorLoader on
 * ProfileProvider fills the drawer header with the signed-in profile, or trims the drawer for a
 * guest, and in both cases registers the Firebase token under the resulting member id. Tapping
 * sign-up validates the email, shows a touch-blocking overlay and starts the request. The reply
 * returns as a local broadcast whose action is TAG, which hides the overlay and either closes the
 * screen or shows an error. Back closes the drawer first and otherwise opens a fresh dashboard
 * task.
 */
package alvedex.com.travelstore.NewsletterSubscription.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import alvedex.com.travelstore.CircleTransform;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.ErrorDialogFragment;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.Login.model.Profile;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.NewsletterSubscription.webapi.HttpHelper;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.SideMenu.NavView;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.iid.FirebaseInstanceId;

public class NewsletterSubscriptionActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Serves both as the broadcast action the receiver filters on and as the tag passed with
     * requests, so both sides must use this same string.
     */
    private String TAG = NewsletterSubscriptionActivity.class.getSimpleName();
    /**
     * Loader id checked in both onCreateLoader and onLoadFinished.
     */
    private int mProfileLoaderId = 105;
    /**
     * Request code used when login is started from the drawer header.
     */
    public static final int SIGN_IN_REQUEST_CODE = 45;

    private EditText etEmail;

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private TextView txtToolbarTitle;
    private NavigationView nvDrawer;

    private ImageView imgPhoto;
    private TextView tvName;
    private Button btnSignMeUp;
    private RelativeLayout fadeRL;
    private ProgressBar progressBar;

    private Profile profile;
    /**
     * Starts from the cached Profile, or "0", and is then replaced by the profile loader's result.
     */
    private String memberId;
    private String firebaseId;
    private String photo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsletter_subscription);

        // getProfile can give null; the code then uses "0" as the member id until the loader
        // reports.
        profile = Profile.getProfile(this);

        if (profile != null) {
            memberId = profile.getMemberId();
        } else {
            memberId = "0";
        }

        // Read once here and reused by both branches of onLoadFinished.
        firebaseId = FirebaseInstanceId.getInstance().getToken();
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_newsletter_subscription));

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();
        nvDrawer = findViewById(R.id.nav_view);
        View navHeader = nvDrawer.inflateHeaderView(R.layout.nav_header);
        imgPhoto = navHeader.findViewById(R.id.imgPhoto);
        tvName = navHeader.findViewById(R.id.tvName);

        toolbar.setNavigationIcon(R.mipmap.top_menu_hamburger);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);
        nvDrawer.setItemIconTintList(null);
        // Runs after nvDrawer is found, since it checks an item of its menu.
        selectNavMenu();


        etEmail = findViewById(R.id.etEmail);
        btnSignMeUp = findViewById(R.id.btnSignMeUp);
        fadeRL = findViewById(R.id.fadeRL);
        progressBar = findViewById(R.id.progressBar);

        btnSignMeUp.setOnClickListener(btnSignMeUpOnClickListener);
        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
        tvName.setOnClickListener(tvNameOnClickListener);

        // Results arrive in onLoadFinished, and arrive again whenever the profile data behind
        // ProfileProvider.CONTENT_URI notifies a change.
        getSupportLoaderManager().initLoader(mProfileLoaderId, null, this);
        DashboardActivity.getIndicator(this, TAG, nvDrawer);

        final IntentFilter intentFilter = new IntentFilter(TAG);
        // The receiver stays registered until onDestroy, so a reply that arrives while the screen
        // is paused is still delivered and the overlay is gone on return.
        LocalBroadcastManager.getInstance(NewsletterSubscriptionActivity.this.getBaseContext()).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any other id gets no loader.
        if (id == mProfileLoaderId) {
            Uri profileUri = ProfileProvider.CONTENT_URI;
            return new CursorLoader(this, profileUri, null, null, null, null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A cursor with a row is treated as a stored profile; an empty cursor is treated as a
        // guest.
        if (data != null && loader.getId() == mProfileLoaderId) {
            if (data.moveToFirst()){
                // Shows three lines: the name, the email, and then "ID: " plus profile_id, for
                // example "ID: 314".
                tvName.setText(data.getString(data.getColumnIndex("profile_name")) + "\n" +
                        data.getString(data.getColumnIndex("profile_email")) + "\nID: " +
                        data.getString(data.getColumnIndex("profile_id")));
                photo = data.getString(data.getColumnIndex("profile_photo"));
                // Loads the photo URL through a disk cache, cropped by CircleTransform, with
                // no_image shown until the photo loads.
                Glide.with(this)
                        .load(data.getString(data.getColumnIndex("profile_photo")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleTransform(this))
                        .placeholder(R.drawable.no_image)
                        .into(imgPhoto);
                memberId = data.getString(data.getColumnIndex("profile_member_id"));
                // Sends the Firebase token under the profile's member id.
                alvedex.com.travelstore.Dashboard.webapi.HttpHelper.pushRegId(this, TAG, memberId, firebaseId);
            } else {
                // For a guest, the profile, password and sign-out entries are removed, and the
                // token is registered under member id "0".
                nvDrawer.getMenu().removeItem(R.id.nav_my_profile);
                nvDrawer.getMenu().removeItem(R.id.nav_change_password);
                nvDrawer.getMenu().removeItem(R.id.nav_sign_out);
                memberId = "0";
                alvedex.com.travelstore.Dashboard.webapi.HttpHelper.pushRegId(this, TAG, memberId, firebaseId);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * true blocks touches on the whole window and shows the fade and the spinner; false hides both
     * and restores touches. Every path that ends a request must call it with false, or the screen
     * stays untouchable.
     */
    private void setVisibilityRlAndProgressBar(boolean visibility){
        if (visibility) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            fadeRL.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }else{
            fadeRL.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    /**
     * Checks for an empty field first and then the format, so only one message is shown. An error
     * opens a non-cancelable dialog and returns false. Example: "" gives the required message, and
     * "abc" gives the format message.
     */
    public boolean getValidation() {
        String dialogMessage = "";
        Boolean valid = true;

        if (etEmail.getText().toString().equals("")){
            dialogMessage = Utils.getDialogMessage(this, "Email is required.", "Email is required.");
            valid = false;
        }else if (!Utils.isEmailValid(etEmail.getText().toString())){
            dialogMessage = Utils.getDialogMessage(this, "Valid Email Format is required.", "Valid Email Format is required.");
            valid = false;
        }

        if (!dialogMessage.equals("")) {
            ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(this, dialogMessage);
            errorDialogFragment.setCancelable(false);
            errorDialogFragment.show(getSupportFragmentManager(), "");
        }

        return valid;
    }

    private void selectNavMenu() {
        // NavView keeps the selection in static fields. getItem selects by position, so index 9
        // must be this item's place in the drawer menu.
        NavView.navItemId = R.id.nav_newsletter_subscription;
        NavView.navItemIndex = 9;
        nvDrawer.getMenu().getItem(NavView.navItemIndex).setChecked(true);
    }

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    };

    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only users with no stored token are sent to login; with a token, the tap does
            // nothing.
            if (Utils.getToken(NewsletterSubscriptionActivity.this) == null){
                Intent intent = new Intent(NewsletterSubscriptionActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    private View.OnClickListener tvNameOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Behaves the same as the photo tap.
            if (Utils.getToken(NewsletterSubscriptionActivity.this) == null){
                Intent intent = new Intent(NewsletterSubscriptionActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    private View.OnClickListener btnSignMeUpOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The overlay goes up before the request, so further taps are blocked until a
            // broadcast clears it.
            if (getValidation()){
                setVisibilityRlAndProgressBar(true);
                String email = etEmail.getText().toString();
                HttpHelper.signUpNewsLetter(NewsletterSubscriptionActivity.this, TAG, email);
            }
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(TAG)) {
                // Success closes the screen. An error, or a failed request (no extra), keeps it
                // open with the overlay removed so the user can retry.
                if (intent.getStringExtra("Sign Up") != null){
                    setVisibilityRlAndProgressBar(false);
                    Toast.makeText(NewsletterSubscriptionActivity.this, intent.getStringExtra("Sign Up"), Toast.LENGTH_SHORT).show();
                    // The toast is shown before finish and stays visible after the activity
                    // closes.
                    finish();
                }else if (intent.getStringExtra("Error") != null){
                    setVisibilityRlAndProgressBar(false);
                    Toast.makeText(NewsletterSubscriptionActivity.this, intent.getStringExtra("Error"), Toast.LENGTH_SHORT).show();
                }else{
                    setVisibilityRlAndProgressBar(false);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate on the same base context. Unregistering here,
        // and not in onPause, is what keeps late replies deliverable.
        LocalBroadcastManager.getInstance(NewsletterSubscriptionActivity.this.getBaseContext()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_two_icon, menu);

        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes the first back press.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(this, DashboardActivity.class);
            // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so back
            // from the dashboard does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}

/*
 * Shows the side-menu drawer and a three-field form for changing the password. On create it reads
 * the stored profile and marks the change-password menu entry. It also starts a cursor loader on
 * ProfileProvider, which fills the drawer header and registers the push token with the member id.
 * Save validates the form, blocks touches behind a progress overlay and passes a ChangePassword
 * model to the change-password HttpHelper along with TAG. The result comes back as a local
 * broadcast whose action is TAG; it is received only between onResume and onPause, and it clears
 * the overlay and then toasts and finishes or toasts the error.
 */
package alvedex.com.travelstore.ChangePassword.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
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
import android.view.Gravity;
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

import alvedex.com.travelstore.ChangePassword.model.ChangePassword;
import alvedex.com.travelstore.ChangePassword.webapi.HttpHelper;
import alvedex.com.travelstore.CircleTransform;
import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.ErrorDialogFragment;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.Login.model.Profile;
import alvedex.com.travelstore.Login.provider.ProfileProvider;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.SideMenu.NavView;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.regex.Pattern;

/**
 * Changing password for the app
 */
public class ChangePasswordActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>{

    private Toolbar toolbar;
    private Toolbar search_bar;
    private TextView txtToolbarTitle;
    private TextView tvName;
    private ImageView imgPhoto;
    private EditText etCurrentPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private Button btnSave;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView nvDrawer;
    public static final int SIGN_IN_REQUEST_CODE = 45;
    private Profile profile;
    /**
     * Holds "0" when there is no signed-in profile. The loader overwrites it with the provider's
     * member id.
     */
    private String memberId;
    private String firebaseId;
    private RelativeLayout fadeRL;
    private ProgressBar progressBar;
    private String photo;
    /**
     * The same id is checked in onCreateLoader and onLoadFinished, so callbacks for any other
     * loader are ignored.
     */
    private int mProfileLoaderId = 105;
    /**
     * Passed to the web helpers and used as the IntentFilter action in onResume. Broadcasts sent
     * under this exact string are the only ones the receiver handles.
     */
    private String TAG = ChangePasswordActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        profile = Profile.getProfile(ChangePasswordActivity.this);
        if(profile != null) memberId = profile.getMemberId();
        else memberId = "0";
        // The token is read once here and reused for every pushRegId call made from
        // onLoadFinished.
        firebaseId = FirebaseInstanceId.getInstance().getToken();
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        // The default title is hidden so only the custom txtTitle view inside the toolbar shows
        // the screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_change_password));
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();

        nvDrawer = findViewById(R.id.nav_view);
        // The header is inflated at runtime, so its views are found through the header view and
        // not through the activity's findViewById.
        View header = nvDrawer.inflateHeaderView(R.layout.nav_header);
        imgPhoto = header.findViewById(R.id.imgPhoto);
        tvName = header.findViewById(R.id.tvName);

        toolbar.setNavigationIcon(R.mipmap.top_menu_hamburger);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);
        nvDrawer.setItemIconTintList(null);
        // Must run after nvDrawer is assigned, because it checks a menu item by position.
        selectNavMenu();

        etCurrentPassword = findViewById(R.id.etCurrentPassword);
        etNewPassword = findViewById(R.id.etNewPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        btnSave = findViewById(R.id.btnSave);
        fadeRL = findViewById(R.id.fadeRL);
        progressBar = findViewById(R.id.progressBar);

        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
        tvName.setOnClickListener(tvNameOnClickListener);
        btnSave.setOnClickListener(btnSaveOnClickListener);

        // A CursorLoader reloads when its provider notifies a change, so the header fill and push
        // registration can run more than once.
        getSupportLoaderManager().initLoader(mProfileLoaderId, null, this);

        DashboardActivity.getIndicator(ChangePasswordActivity.this,TAG,nvDrawer);    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if(id == mProfileLoaderId){
            return new CursorLoader(ChangePasswordActivity.this, ProfileProvider.CONTENT_URI, null, null, null, null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if(data == null) return;
        if(loader.getId() == mProfileLoaderId){
            // An empty cursor means no stored profile. The member-only menu items are removed and
            // the token is still registered, under member "0".
            if(data.moveToFirst()) {
                // Builds three header lines, for example "Name", "email", then "ID: " plus
                // profile_id.
                tvName.setText(data.getString(data.getColumnIndex("profile_name")) + "\n" +
                                data.getString(data.getColumnIndex("profile_email")) + "\nID: " + data.getString(data.getColumnIndex("profile_id")));
                photo = data.getString(data.getColumnIndex("profile_photo"));
                Glide.with(this).load(data.getString(data.getColumnIndex("profile_photo"))).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleTransform(this)).placeholder(R.drawable.no_image).into(imgPhoto);
                // The provider's member id replaces the value from Profile.getProfile before the
                // push token is registered with it.
                memberId = data.getString(data.getColumnIndex("profile_member_id"));
                alvedex.com.travelstore.Dashboard.webapi.HttpHelper.pushRegId(ChangePasswordActivity.this, TAG, memberId, firebaseId);
            }else {
                nvDrawer.getMenu().removeItem(R.id.nav_my_profile);
                nvDrawer.getMenu().removeItem(R.id.nav_change_password);
                nvDrawer.getMenu().removeItem(R.id.nav_sign_out);
                memberId = "0";
                alvedex.com.travelstore.Dashboard.webapi.HttpHelper.pushRegId(ChangePasswordActivity.this, TAG, memberId, firebaseId);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    private void selectNavMenu() {
        NavView.navItemId = R.id.nav_change_password;
        // Index 11 is the twelfth drawer item and must stay in step with the position of the
        // change-password entry in the menu.
        NavView.navItemIndex = 11;
        nvDrawer.getMenu().getItem(NavView.navItemIndex).setChecked(true);
    }

    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    /**
     * Checks run in a fixed order, and only the first failure produces a message. The order is:
     * empty current password, empty new password, new password failing the pattern, empty
     * confirmation, then new and confirmation differing. The method returns false whenever a
     * message was set.
     */
    public boolean getValidation(){
        String message = "";
        Boolean valid = true;
        // Requires at least one digit, at least one ASCII letter and six or more characters. For
        // example, "abc123" passes, "abcdef" fails for lacking a digit, and "ab12" fails on
        // length.
        Pattern passwordPattern = Pattern.compile("^(?=.*\\d)(?=.*[a-zA-Z]).{6,}");

        if(etCurrentPassword.getText().toString().equals("")) {
            valid =  false;
            message = Utils.getDialogMessage("Current Password is required.");
        }else if(etNewPassword.getText().toString().equals("")) {
            valid = false;
            message = Utils.getDialogMessage("Password is required.");
        }else if(!etNewPassword.getText().toString().matches(String.valueOf(passwordPattern))) {
            valid = false;
            message = Utils.getDialogMessage(ChangePasswordActivity.this, "Password must contain at least 1 character and 1 digit.", "Password must contain at least 1 character and 1 digit.");
        }else if(etConfirmPassword.getText().toString().equals("")) {
            valid = false;
            message = Utils.getDialogMessage(ChangePasswordActivity.this, "Confirm Password is required.", "Confirm Password is required.");
        }else if(!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            valid = false;
            message = Utils.getDialogMessage(ChangePasswordActivity.this, "Password is not match.", "Password is not match.");
        }if(!message.equals("")){
            ErrorDialogFragment errorDialog = ErrorDialogFragment.newInstance(this, message);
            // Stops Back and outside taps from dismissing the dialog.
            errorDialog.setCancelable(false);
            errorDialog.show(this.getSupportFragmentManager(), "");
        }
        return valid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_one_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private View.OnClickListener tvNameOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens login only when no token is stored; for a signed-in user, a tap on the name
            // does nothing.
            if(Utils.getToken(ChangePasswordActivity.this) == null) {
                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(Utils.getToken(ChangePasswordActivity.this) == null) {
                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                startActivityForResult(intent, SIGN_IN_REQUEST_CODE);
            }
        }
    };

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            drawerLayout.openDrawer(Gravity.START);
        }
    };

    private View.OnClickListener btnSaveOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The overlay goes up before the request, so the window ignores further taps until a
            // broadcast lowers it.
            if(getValidation()){
                setVisibilityRlAndProgressBar(true);
                ChangePassword changePassword = new ChangePassword();
                changePassword.setOldPassword(etCurrentPassword.getText().toString());
                changePassword.setNewPassword(etNewPassword.getText().toString());
                changePassword.setConfirmPassword(etConfirmPassword.getText().toString());
                // TAG is passed so the reply can be matched by broadcastReceiver, which listens
                // for that action.
                HttpHelper.changePassword(ChangePasswordActivity.this, TAG, changePassword);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it starts Dashboard as the only activity in
        // a fresh task and finishes this screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START);
        else {
            Intent intent = new Intent(ChangePasswordActivity.this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the overlay shows. Each show
     * therefore needs a matching hide, or the screen stays frozen.
     */
    private void setVisibilityRlAndProgressBar(boolean visible){
        if(visible){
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

    /**
     * Handles three outcomes keyed by extras. Success toasts and finishes, an error toasts but
     * keeps the form for another try, and "Error" only lowers the overlay. A broadcast under TAG
     * with none of these extras leaves the overlay up.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(TAG)) {
                if (intent.getStringExtra("Changed Success") != null) {
                    setVisibilityRlAndProgressBar(false);
                    Toast.makeText(ChangePasswordActivity.this, intent.getStringExtra("Changed Success"), Toast.LENGTH_LONG).show();
                    finish();
                } else if (intent.getStringExtra("Changed Error") != null) {
                    setVisibilityRlAndProgressBar(false);
                    Toast.makeText(ChangePasswordActivity.this, intent.getStringExtra("Changed Error"), Toast.LENGTH_LONG).show();
                } else if (intent.hasExtra("Error")) {
                    setVisibilityRlAndProgressBar(false);   // network error: its toast is already shown
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(TAG);
        // Registration happens here and is undone in onPause, so replies broadcast while the
        // screen is paused are not received.
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(
                broadcastReceiver, intentFilter
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(
                broadcastReceiver
        );
    }
}

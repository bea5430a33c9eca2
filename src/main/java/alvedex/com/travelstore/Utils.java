/*
 * Static helpers shared by screens: network-error toasts, sign-in token lookup, simple dialogs,
 * input checks, form encoding, and creating and previewing photo files. Nothing is kept between
 * calls. Each method works on the Context or views it is given, and the dialog helpers show at
 * once on that Context.
 */
package alvedex.com.travelstore;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.bumptech.glide.Glide;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.MyProfile.activity.UpdateMyProfileActivity;

public class Utils {

    /** Timeout of one web request in milliseconds. */
    public static final int INTERNET_LOADING = 10000;

    /**
     * The authority for FileProvider.getUriForFile. It must equal the authority of the provider
     * declared in the app manifest, or getUriForFile throws.
     */
    public static final String FILE_PROVIDER = "alvedex.com.travelstore.fileprovider";

    /** The token that sign-in keeps in prefs "TOKEN", or null when signed out. */
    public static String getToken(Context context) {
        return context.getSharedPreferences("TOKEN", Context.MODE_PRIVATE).getString("token", null);
    }

    public static String getDialogMessage(String message) {
        return message;
    }

    public static String getDialogMessage(Context context, String title, String description) {
        // Falls back to the title when the description is null or empty. ("Error", "") gives
        // "Error", and ("Error", "Bad code") gives "Bad code".
        return TextUtils.isEmpty(description) ? title : description;
    }

    public static void serverHandlingError(Context context, VolleyError error) {
        String message;
        // A timeout is reported as no connection, the same as a refused connection.
        // ChangePasswordTest expects this text when no server answers.
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            message = "No internet connection. Please try again.";
        } else if (error instanceof AuthFailureError) {
            message = "Your session has expired. Please sign in again.";
        } else if (error instanceof ServerError) {
            message = "The server is not available. Please try again later.";
        } else if (error instanceof ParseError) {
            message = "The server sent an unexpected reply.";
        } else {
            message = "Network error. Please try again.";
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Stops the refresh animation of a pull-to-refresh layout. */
    public static void disableSwipyRefresh(SwipyRefreshLayout layout) {
        if (layout != null) {
            layout.setRefreshing(false);
        }
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isDeviceSupportCamera(Context context) {
        // FEATURE_CAMERA is the camera facing away from the screen, so a device with only a front
        // camera returns false.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /** Form-encodes a body value. */
    public static String encode(String value) {
        try {
            // String.valueOf turns null into the text "null", which is then encoded. Example: "a
            // b&c" becomes "a+b%26c".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // On this exception the value is returned unencoded.
            return String.valueOf(value);
        }
    }

    /** A message with OK, which only closes it. */
    public static void alertDialog(String message, Context context) {
        // Not cancelable, so Back and taps outside do not close it; only OK does.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** A message with OK, which goes back to the sign-in screen. */
    public static void alertDialogLogin(String message, final Context context) {
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The current screen is finished only when context is an Activity.
                        context.startActivity(new Intent(context, LoginActivity.class));
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }).show();
    }

    /** A scan's verification message with OK, which starts the scan again. */
    public static void alertDialogScan(String message, final Context context) {
        // Double quotes are removed, so a message wrapped in quotes shows without them.
        new AlertDialog.Builder(context).setMessage(message.replace("\"", "")).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // recreate runs the activity's lifecycle again, which restarts the scan.
                        // With a non-Activity context, OK just closes the dialog.
                        if (context instanceof Activity) {
                            ((Activity) context).recreate();
                        }
                    }
                }).show();
    }

    public static void showError(Context context, String title, String message) {
        // Unlike the helpers above, this dialog stays cancelable, so Back closes it.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Opens the sign-in screen on a new task, so Back cannot return to earlier screens. */
    public static void clearPreviousActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, the caller included, so the
        // caller need not call finish.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static String getIMEI(Context context) {
        // The value is Settings.Secure.ANDROID_ID, which needs no phone permission to read.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A content URI, through the app's FileProvider, for a new photo file. */
    public static Uri getOutputMediaFileUri(Context context, boolean imagePublic, File oldFile) {
        // The new file must lie under a path configured for this provider, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(context, FILE_PROVIDER, getOutputMediaFile(context, imagePublic, oldFile));
    }

    /**
     * A new JPEG file for a photo, in the public pictures folder of the app or in its private
     * one; the old file, when given, is deleted first.
     */
    public static File getOutputMediaFile(Context context, boolean imagePublic, File oldFile) {
        if (oldFile != null) {
            oldFile.delete();
        }
        // getExternalFilesDir is app-specific external storage. It is null when that storage is
        // unavailable, hence the fallback to internal storage.
        File dir = imagePublic ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : context.getFilesDir();
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The result is ignored; mkdirs returns false for an existing folder and changes nothing.
        dir.mkdirs();
        // Locale.US keeps the digits ASCII on any device. Names go down to the second, so two
        // calls within one second give the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(dir, "IMG_" + timeStamp + ".jpg");
    }

    public static File getFile(Context context, Bitmap userImage, boolean imagePublic, File oldFile) {
        return UpdateMyProfileActivity.getFile(context, userImage, imagePublic, oldFile);
    }

    /** Shows a picked photo, round, and returns its file, or null when its path is unknown. */
    public static File previewSelectedImage(Context context, Uri uri, ImageView imageView) {
        String path = UpdateMyProfileActivity.getRealPathFromURI(context, uri);
        // Passes a file URI so that previewCapturedImage can read the path with getPath.
        return path == null ? null : previewCapturedImage(context, Uri.fromFile(new File(path)), imageView);
    }

    /** Shows a photo file, upright and round, and returns it. */
    public static File previewCapturedImage(Context context, Uri uri, ImageView imageView) {
        // Runs before Glide loads the file, so the preview shows the normalized image.
        ImageUtils.normalizeImageForUri(context, uri);
        // getPath gives a real file path only for file URIs, such as the one built in
        // previewSelectedImage.
        File file = new File(uri.getPath());
        // The placeholder shows while the file loads.
        Glide.with(context).load(file).transform(new CircleTransform(context))
                .placeholder(R.drawable.no_image).into(imageView);
        return file;
    }
}

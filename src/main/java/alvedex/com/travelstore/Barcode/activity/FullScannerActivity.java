/*
 * Shows a full-screen camera scanner under the toolbar and forwards each decoded text to the
 * branch verification. The scanner view is added in onCreate, and the camera runs only between
 * onResume and onPause. The permission request in onCreate relies on that resume to start the
 * camera once permission is granted.
 */
package alvedex.com.travelstore.Barcode.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import alvedex.com.travelstore.Barcode.webapi.HttpHelper;
import alvedex.com.travelstore.R;

import com.alvedex.scannerzxing.activity.BaseScannerActivity;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans a branch code with the camera and hands it to the branch verification; a verified code
 * opens the membership registration.
 */
public class FullScannerActivity extends BaseScannerActivity implements ZXingScannerView.ResultHandler {

    /**
     * Request code for the camera permission dialog; here it is only passed to requestPermissions.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;

    /**
     * Passed as the request tag of the verification call.
     */
    private String TAG = FullScannerActivity.class.getSimpleName();
    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_scanner);
        setupToolbar();

        // Created in code: the scanner's own R has no styleable to inflate it from XML.
        ViewGroup contentFrame = findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Once answered, the activity resumes and onResume starts the camera.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before the camera starts, so a code decoded straight away already has
        // a receiver.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here releases the camera while another screen, such as the registration, is on
        // top; onResume opens it again.
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        // Verified: the registration opens with the code as "branch" and this screen closes.
        // Otherwise the server's message is shown and OK restarts the scan.
        HttpHelper.CodeVerification(this, TAG, rawResult.getText());
    }
}

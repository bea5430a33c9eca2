/*
 * Shows one profile photo full screen in a zoomable view. The URL comes from the "Picture" extra
 * with "/thumb" removed, so the full image is shown instead of the thumbnail. Glide decodes it as
 * a bitmap at screen size and hands it to the zoomable view, and the progress bar is hidden when
 * the load succeeds or fails.
 */
package alvedex.com.travelstore.MyProfile.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ProfileImageSlidingActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private SubsamplingScaleImageView imageView;
    /**
     * Stays null when the "Picture" extra is missing, so Glide gets no URL and reports a failure.
     */
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_fullscreen_preview);

        // Initialize views
        imageView = this.findViewById(R.id.imageView);
        progressBar = findViewById(R.id.progressBar);

        if (getIntent().getStringExtra("Picture") != null) {
            url = getIntent().getStringExtra("Picture");
            // Every "/thumb" is removed, for example ".../thumb/a.jpg" becomes ".../a.jpg".
            url = url.replace("/thumb", "");
        }

        // Screen pixel size, passed as the target size so the bitmap is decoded no larger than the
        // display needs.
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        final int height = displayMetrics.heightPixels;
        final int width  = displayMetrics.widthPixels;

        // Load image
        Glide.with(this)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        // The bitmap is wrapped as an ImageSource so the view can pan and zoom it.
                        imageView.setImage(ImageSource.bitmap(resource));
                        // The progress bar is hidden once the load ends, here or in onLoadFailed.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed load, or no URL at all, is told to the user.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ProfileImageSlidingActivity.this, "Unable to load the photo.", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

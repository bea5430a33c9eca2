/*
 * Shows a single image full screen with its file name as the title. The image can come from three
 * intent extras, which are checked in this order: a PhotoAlbumImage under "Photo Details", an
 * InstaThumb under "Photo Instagram", and a plain string under "URL". The checks are independent,
 * so each extra that is present loads into the same view and sets the title again. When several
 * are present, the last one wins. Tapping the image or the back icon closes the screen.
 */
package alvedex.com.travelstore.PhotoGallery.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.PhotoGallery.model.InstaThumb;
import alvedex.com.travelstore.PhotoGallery.model.PhotoAlbumImage;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class ViewPhotoActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView txtToolbarTitle;

    private ImageView imgPhoto;

    private PhotoAlbumImage photoAlbumImage;
    private InstaThumb photoInstaImage;
    /**
     * Holds the "URL" string extra when it is present.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photo);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //show back
        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        imgPhoto = findViewById(R.id.imgPhoto);

        if (getIntent().getParcelableExtra("Photo Details") != null) {
            photoAlbumImage = getIntent().getParcelableExtra("Photo Details");

            // Loads the album image's file name as a bitmap with full disk caching and the
            // no_image placeholder.
            Glide.with(this)
                    .load(photoAlbumImage.getFileName())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.no_image)
                    .into(imgPhoto);

            // File is used only to take the last path segment, so "albums/7/beach.jpg" gives the
            // title "beach.jpg".
            File imageFileName = new File(photoAlbumImage.getFileName());
            String name = imageFileName.getName();
            txtToolbarTitle.setText(name);
        }

        // This check is independent of the first, so an Instagram extra replaces the image and
        // title set above.
        if (getIntent().getParcelableExtra("Photo Instagram") != null) {
            photoInstaImage = getIntent().getParcelableExtra("Photo Instagram");

            Glide.with(this)
                    .load(photoInstaImage.getUrl())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.no_image)
                    .into(imgPhoto);

            // Same title rule: the part after the last "/" of the Instagram URL, including any
            // query text.
            File imageFileName = new File(photoInstaImage.getUrl());
            String name = imageFileName.getName();
            txtToolbarTitle.setText(name);
        }

        // Checked last, so a "URL" extra overrides both parcelable extras.
        if (getIntent().getStringExtra("URL") != null) {
            url = getIntent().getStringExtra("URL");

            Glide.with(this)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.no_image)
                    .into(imgPhoto);

            File imageFileName = new File(url);
            String name = imageFileName.getName();
            txtToolbarTitle.setText(name);
        }

        // The whole image acts as a close button.
        imgPhoto.setOnClickListener(imgPhotoOnClickListener);
    }

    private View.OnClickListener imgPhotoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Ends the viewer and returns to the screen that opened it.
            ViewPhotoActivity.this.finish();
        }
    };

    //close the screen..
    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The back icon closes the viewer the same way a tap on the image does.
            ViewPhotoActivity.this.finish();
        }
    };
}

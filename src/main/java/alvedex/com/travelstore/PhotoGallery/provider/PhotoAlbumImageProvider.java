/*
 * A BaseProvider subclass for one table. It passes the DBHelper table name and a string resource
 * id to the super constructor, and builds CONTENT_URI from "photo_album_image".
 */
package alvedex.com.travelstore.PhotoGallery.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_photo_album_image table. */
public class PhotoAlbumImageProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("photo_album_image");

    public PhotoAlbumImageProvider() {
        super(DBHelper.PHOTO_ALBUM_IMAGE_TABLE_NAME, R.string.photo_album_image_provider);
    }
}

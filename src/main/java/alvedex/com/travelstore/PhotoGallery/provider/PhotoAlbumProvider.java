/*
 * Registers one table with BaseProvider, using the DBHelper table name and a provider string
 * resource. CONTENT_URI comes from contentUri with the path "photo_album".
 */
package alvedex.com.travelstore.PhotoGallery.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_photo_album table. */
public class PhotoAlbumProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("photo_album");

    public PhotoAlbumProvider() {
        super(DBHelper.PHOTO_ALBUM_TABLE_NAME, R.string.photo_album_provider);
    }
}

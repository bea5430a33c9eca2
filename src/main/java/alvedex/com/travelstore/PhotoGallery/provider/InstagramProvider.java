/*
 * Registers one table as a content provider. The constructor hands BaseProvider the DBHelper table
 * name and a provider string resource, and CONTENT_URI is built from the path "instagram".
 */
package alvedex.com.travelstore.PhotoGallery.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_instagram table. */
public class InstagramProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("instagram");

    public InstagramProvider() {
        super(DBHelper.PHOTO_INSTA_TABLE_NAME, R.string.instagram_provider);
    }
}

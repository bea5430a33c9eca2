/*
 * Builds CONTENT_URI from "profile" with the inherited contentUri and passes BaseProvider the
 * PROFILE_TABLE_NAME table and the profile_provider string; every operation comes from
 * BaseProvider.
 */
package alvedex.com.travelstore.Login.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_profile table. */
public class ProfileProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("profile");

    public ProfileProvider() {
        super(DBHelper.PROFILE_TABLE_NAME, R.string.profile_provider);
    }
}

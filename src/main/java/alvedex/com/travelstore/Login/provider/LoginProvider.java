/*
 * Builds CONTENT_URI from "login" with the inherited contentUri and passes BaseProvider the
 * LOGIN_TABLE_NAME table and the login_provider string; every operation comes from BaseProvider.
 */
package alvedex.com.travelstore.Login.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_login table. */
public class LoginProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("login");

    public LoginProvider() {
        super(DBHelper.LOGIN_TABLE_NAME, R.string.login_provider);
    }
}

/*
 * A thin BaseProvider subclass. It passes the DBHelper table name and a string resource id, and
 * CONTENT_URI is made from the path "store_locator".
 */
package alvedex.com.travelstore.StoreLocator.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_store_locator table. */
public class StoreLocatorProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("store_locator");

    public StoreLocatorProvider() {
        super(DBHelper.STORE_LOCATOR_TABLE_NAME, R.string.store_locator_provider);
    }
}

/*
 * Registers one table with BaseProvider, using the DBHelper table name and a provider string
 * resource. CONTENT_URI is built from the path "state".
 */
package alvedex.com.travelstore.StoreLocator.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_state table. */
public class StateProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("state");

    public StateProvider() {
        super(DBHelper.STATE_TABLE_NAME, R.string.state_provider);
    }
}

/*
 * Builds CONTENT_URI from "new_arrival" with the inherited contentUri and passes BaseProvider the
 * NEW_ARRIVAL_TABLE_NAME table and the new_arrival_provider string; every operation comes from
 * BaseProvider.
 */
package alvedex.com.travelstore.Dashboard.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_new_arrival table. */
public class NewArrivalProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("new_arrival");

    public NewArrivalProvider() {
        super(DBHelper.NEW_ARRIVAL_TABLE_NAME, R.string.new_arrival_provider);
    }
}

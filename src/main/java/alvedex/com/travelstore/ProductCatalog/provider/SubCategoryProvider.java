/*
 * Registers one table with BaseProvider, using the DBHelper table name and a provider string
 * resource. CONTENT_URI is built from the path "sub_category".
 */
package alvedex.com.travelstore.ProductCatalog.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_sub_category table. */
public class SubCategoryProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("sub_category");

    public SubCategoryProvider() {
        super(DBHelper.SUB_CATEGORY_TABLE_NAME, R.string.sub_category_provider);
    }
}

/*
 * Registers one table with BaseProvider through the DBHelper table name and a provider string
 * resource. CONTENT_URI is built from the path "category".
 */
package alvedex.com.travelstore.ProductCatalog.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_category table. */
public class CategoryProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("category");

    public CategoryProvider() {
        super(DBHelper.CATEGORY_TABLE_NAME, R.string.category_provider);
    }
}

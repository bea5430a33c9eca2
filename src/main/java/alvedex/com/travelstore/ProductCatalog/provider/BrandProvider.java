/*
 * A thin BaseProvider subclass. It hands over the DBHelper table name and a string resource id,
 * and builds CONTENT_URI from "brand".
 */
package alvedex.com.travelstore.ProductCatalog.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_brand table. */
public class BrandProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("brand");

    public BrandProvider() {
        super(DBHelper.BRAND_TABLE_NAME, R.string.brand_provider);
    }
}

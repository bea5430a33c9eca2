/*
 * A BaseProvider subclass for one table. It hands the DBHelper table name and a string resource id
 * to the super constructor, and builds CONTENT_URI from "product".
 */
package alvedex.com.travelstore.ProductCatalog.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_product table. */
public class ProductProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("product");

    public ProductProvider() {
        super(DBHelper.PRODUCT_TABLE_NAME, R.string.product_provider);
    }
}

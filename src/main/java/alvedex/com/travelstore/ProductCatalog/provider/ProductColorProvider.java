/*
 * A BaseProvider subclass for one table. It gives the DBHelper table name and a string resource id
 * to the super constructor, and builds CONTENT_URI from "product_color".
 */
package alvedex.com.travelstore.ProductCatalog.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_product_color table. */
public class ProductColorProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("product_color");

    public ProductColorProvider() {
        super(DBHelper.PRODUCT_COLOR_TABLE_NAME, R.string.product_color_provider);
    }
}

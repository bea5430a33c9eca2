/*
 * A thin BaseProvider subclass. Its constructor passes the DBHelper table name and a string
 * resource id, and CONTENT_URI is built from "product_image".
 */
package alvedex.com.travelstore.ProductCatalog.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_product_image table. */
public class ProductImageProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("product_image");

    public ProductImageProvider() {
        super(DBHelper.PRODUCT_IMAGE_TABLE_NAME, R.string.product_image_provider);
    }
}

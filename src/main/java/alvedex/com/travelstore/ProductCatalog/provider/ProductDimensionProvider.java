/*
 * Registers one table with BaseProvider, passing the DBHelper table name and a provider string
 * resource. CONTENT_URI is made from the path "product_dimension" by contentUri.
 */
package alvedex.com.travelstore.ProductCatalog.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_product_dimension table. */
public class ProductDimensionProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("product_dimension");

    public ProductDimensionProvider() {
        super(DBHelper.PRODUCT_DIMENSION_TABLE_NAME, R.string.product_dimension_provider);
    }
}

/*
 * Registers one table with BaseProvider through the DBHelper table name and a provider string
 * resource. CONTENT_URI comes from contentUri with "product_material".
 */
package alvedex.com.travelstore.ProductCatalog.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_product_material table. */
public class ProductMaterialProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("product_material");

    public ProductMaterialProvider() {
        super(DBHelper.PRODUCT_MATERIAL_TABLE_NAME, R.string.product_material_provider);
    }
}

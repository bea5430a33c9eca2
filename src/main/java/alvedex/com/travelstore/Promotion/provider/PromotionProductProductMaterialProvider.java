/*
 * Registers one table with BaseProvider, giving the DBHelper table name and a provider string
 * resource. Callers address it through CONTENT_URI, which contentUri builds from the path
 * "promotion_product_product_material".
 */
package alvedex.com.travelstore.Promotion.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_promotion_product_product_material table. */
public class PromotionProductProductMaterialProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("promotion_product_product_material");

    public PromotionProductProductMaterialProvider() {
        super(DBHelper.PROMOTION_PRODUCT_PRODUCT_MATERIAL_TABLE_NAME, R.string.promotion_product_product_material_provider);
    }
}

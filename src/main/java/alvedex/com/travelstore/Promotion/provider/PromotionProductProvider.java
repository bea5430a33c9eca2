/*
 * Registers one table with BaseProvider through the DBHelper table name and a provider string
 * resource. CONTENT_URI is built from the path "promotion_product".
 */
package alvedex.com.travelstore.Promotion.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_promotion_product table. */
public class PromotionProductProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("promotion_product");

    public PromotionProductProvider() {
        super(DBHelper.PROMOTION_PRODUCT_TABLE_NAME, R.string.promotion_product_provider);
    }
}

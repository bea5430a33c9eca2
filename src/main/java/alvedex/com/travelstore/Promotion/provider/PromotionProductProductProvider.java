/*
 * A thin BaseProvider subclass. Its constructor passes the DBHelper table name and a string
 * resource id, and CONTENT_URI is made from the path "promotion_product_product".
 */
package alvedex.com.travelstore.Promotion.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_promotion_product_product table. */
public class PromotionProductProductProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("promotion_product_product");

    public PromotionProductProductProvider() {
        super(DBHelper.PROMOTION_PRODUCT_PRODUCT_TABLE_NAME, R.string.promotion_product_product_provider);
    }
}

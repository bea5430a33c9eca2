/*
 * A BaseProvider subclass for one table. It hands the DBHelper table name and a string resource id
 * to the super constructor, and CONTENT_URI is built from the path
 * "promotion_product_product_image".
 */
package alvedex.com.travelstore.Promotion.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_promotion_product_product_image table. */
public class PromotionProductProductImageProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("promotion_product_product_image");

    public PromotionProductProductImageProvider() {
        super(DBHelper.PROMOTION_PRODUCT_PRODUCT_IMAGE_TABLE_NAME, R.string.promotion_product_product_image_provider);
    }
}

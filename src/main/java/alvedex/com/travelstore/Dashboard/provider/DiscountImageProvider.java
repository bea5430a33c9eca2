/*
 * Builds CONTENT_URI from "discount_image" with the inherited contentUri and passes BaseProvider
 * the DISCOUNT_IMAGE_TABLE_NAME table and the discount_image_provider string; every provider
 * operation comes from BaseProvider.
 */
package alvedex.com.travelstore.Dashboard.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_promotion_image table. */
public class DiscountImageProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("discount_image");

    public DiscountImageProvider() {
        super(DBHelper.DISCOUNT_IMAGE_TABLE_NAME, R.string.discount_image_provider);
    }
}

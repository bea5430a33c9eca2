/*
 * Builds CONTENT_URI from "discount_material" with the inherited contentUri and passes
 * BaseProvider the DISCOUNT_MATERIAL_TABLE_NAME table and the discount_material_provider string;
 * every operation comes from BaseProvider.
 */
package alvedex.com.travelstore.Dashboard.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_promotion_material table. */
public class DiscountMaterialProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("discount_material");

    public DiscountMaterialProvider() {
        super(DBHelper.DISCOUNT_MATERIAL_TABLE_NAME, R.string.discount_material_provider);
    }
}

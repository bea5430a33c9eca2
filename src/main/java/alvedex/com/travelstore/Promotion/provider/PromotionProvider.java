/*
 * A BaseProvider subclass for one table. It hands over the DBHelper table name and a string
 * resource id, and builds CONTENT_URI from "promotion".
 */
package alvedex.com.travelstore.Promotion.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_promotion table. */
public class PromotionProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("promotion");

    public PromotionProvider() {
        super(DBHelper.PROMOTION_TABLE_NAME, R.string.promotion_provider);
    }
}

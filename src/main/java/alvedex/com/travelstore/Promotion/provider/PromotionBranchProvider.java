/*
 * Registers one table as a content provider. It passes the DBHelper table name and a string
 * resource id to BaseProvider, and builds CONTENT_URI from "promotion_branch".
 */
package alvedex.com.travelstore.Promotion.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_promotion_branch table. */
public class PromotionBranchProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("promotion_branch");

    public PromotionBranchProvider() {
        super(DBHelper.PROMOTION_BRANCH_TABLE_NAME, R.string.promotion_branch_provider);
    }
}

/*
 * Builds CONTENT_URI from "feature" with the inherited contentUri and passes BaseProvider the
 * FEATURE_TABLE_NAME table and the feature_provider string; every operation comes from
 * BaseProvider.
 */
package alvedex.com.travelstore.Dashboard.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_feature table. */
public class FeatureProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("feature");

    public FeatureProvider() {
        super(DBHelper.FEATURE_TABLE_NAME, R.string.feature_provider);
    }
}

package alvedex.com.travelstore.MembershipRegistration.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_country table. */
public class CountryProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("country");

    public CountryProvider() {
        super(DBHelper.COUNTRY_TABLE_NAME, R.string.country_provider);
    }
}

package alvedex.com.travelstore.MembershipRegistration.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_city table. */
public class CityProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("city");

    public CityProvider() {
        super(DBHelper.CITY_TABLE_NAME, R.string.city_provider);
    }
}

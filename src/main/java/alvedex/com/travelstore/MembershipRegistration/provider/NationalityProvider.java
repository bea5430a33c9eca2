package alvedex.com.travelstore.MembershipRegistration.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_nationality table. */
public class NationalityProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("nationality");

    public NationalityProvider() {
        super(DBHelper.NATIONALITY_TABLE_NAME, R.string.nationality_provider);
    }
}

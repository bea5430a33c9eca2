/*
 * Reuses the registration RaceAdapter unchanged under the MyProfile package; layouts, views and
 * behaviour are all inherited.
 */
package alvedex.com.travelstore.MyProfile.adapter;

import android.content.Context;

import java.util.List;

/**
 * Spinner adapter over the race names, the same as the registration form's.
 */
public class RaceAdapter extends alvedex.com.travelstore.MembershipRegistration.adapter.RaceAdapter {

    public RaceAdapter(List<String> list, Context context) {
        super(list, context);
    }
}

/*
 * Builds CONTENT_URI from "events" with the inherited contentUri and passes BaseProvider the
 * EVENTS_TABLE_NAME table and the events_provider string; every operation comes from BaseProvider.
 */
package alvedex.com.travelstore.Events.provider;

import android.net.Uri;

import alvedex.com.travelstore.BaseProvider;
import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/** The alvedex_events table. */
public class EventsProvider extends BaseProvider {
    public static final Uri CONTENT_URI = contentUri("events");

    public EventsProvider() {
        super(DBHelper.EVENTS_TABLE_NAME, R.string.events_provider);
    }
}

/*
 * items starts as an empty list, so an instance never filled still gives getItems an empty list.
 */
package alvedex.com.travelstore.Events.model;

import java.util.ArrayList;
import java.util.List;

/** The web API's answer to the events requests: the events in "items". */
public class EventsChecking {

    private List<Events> items = new ArrayList<>();

    public List<Events> getItems() {
        return items;
    }
}

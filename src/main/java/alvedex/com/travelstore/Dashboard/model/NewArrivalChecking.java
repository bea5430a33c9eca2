/*
 * Holds the NewArrival list a new-arrival reply is parsed into.
 */
package alvedex.com.travelstore.Dashboard.model;

import java.util.ArrayList;
import java.util.List;

/** The web API's answer to the new-arrival request: the products in "items". */
public class NewArrivalChecking {

    /**
     * Starts empty, so an unfilled instance returns an empty list rather than null.
     */
    private List<NewArrival> items = new ArrayList<>();

    public List<NewArrival> getItems() {
        return items;
    }
}

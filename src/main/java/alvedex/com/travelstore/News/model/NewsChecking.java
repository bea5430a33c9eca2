/*
 * Holds the web API's news answer as a list of News items, which starts empty so getItems returns
 * a list even before any items are set.
 */
package alvedex.com.travelstore.News.model;

import java.util.ArrayList;
import java.util.List;

/** The web API's answer to the news requests: the news items in "items". */
public class NewsChecking {

    private List<News> items = new ArrayList<>();

    public List<News> getItems() {
        return items;
    }
}

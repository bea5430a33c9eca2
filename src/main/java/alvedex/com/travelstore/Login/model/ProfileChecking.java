/*
 * Holds a profile reply: the server's message text and the members list, which starts empty so an
 * unfilled instance returns an empty list.
 */
package alvedex.com.travelstore.Login.model;

import java.util.ArrayList;
import java.util.List;

/** The web API's answer to the profile request: the member in "items" and its message. */
public class ProfileChecking {

    private String SystemMessage;
    private List<Profile> items = new ArrayList<>();

    public String getSystemMessage() {
        return SystemMessage;
    }

    public List<Profile> getItems() {
        return items;
    }
}

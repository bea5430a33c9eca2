/*
 * Wraps a paged result of StoreLocator items with a system code, system messages and paging
 * counts, and carries it through a Parcel. Unlike the state wrapper it also has a public
 * no-argument constructor, so it can be built empty, with the counters at 0 and an empty item
 * list, and then filled through the setters.
 */
package alvedex.com.travelstore.StoreLocator.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StoreLocatorChecking implements Parcelable {

    private int SystemCode = 0;
    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;
    private String SystemMessage;
    private String SystemDebugMessage;
    private List<StoreLocator> items = new ArrayList<>();

    public int getSystemCode() {
        return SystemCode;
    }

    /**
     * Fields are read in the order writeToParcel writes them; createTypedArrayList rebuilds each
     * item with StoreLocator.CREATOR and returns null if a null list was written.
     */
    protected StoreLocatorChecking(Parcel in) {
        SystemCode = in.readInt();
        PageNo = in.readInt();
        NoPerPage = in.readInt();
        TotalItems = in.readInt();
        SystemMessage = in.readString();
        SystemDebugMessage = in.readString();
        items = in.createTypedArrayList(StoreLocator.CREATOR);
    }

    /**
     * Leaves every counter at 0, both messages null and items as an empty list.
     */
    public StoreLocatorChecking() {}

    public static final Creator<StoreLocatorChecking> CREATOR = new Creator<StoreLocatorChecking>() {
        @Override
        public StoreLocatorChecking createFromParcel(Parcel in) {
            return new StoreLocatorChecking(in);
        }

        @Override
        public StoreLocatorChecking[] newArray(int size) {
            return new StoreLocatorChecking[size];
        }
    };

    public void setSystemCode(int systemCode) {
        SystemCode = systemCode;
    }

    public int getPageNo() {
        return PageNo;
    }

    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }

    public int getNoPerPage() {
        return NoPerPage;
    }

    public void setNoPerPage(int noPerPage) {
        NoPerPage = noPerPage;
    }

    public int getTotalItems() {
        return TotalItems;
    }

    public void setTotalItems(int totalItems) {
        TotalItems = totalItems;
    }

    public String getSystemMessage() {
        return SystemMessage;
    }

    public void setSystemMessage(String systemMessage) {
        SystemMessage = systemMessage;
    }

    public String getSystemDebugMessage() {
        return SystemDebugMessage;
    }

    public void setSystemDebugMessage(String systemDebugMessage) {
        SystemDebugMessage = systemDebugMessage;
    }

    public List<StoreLocator> getItems() {
        return items;
    }

    public void setItems(List<StoreLocator> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four ints, then two strings, then the list: the Parcel constructor reads them back in
        // this order.
        dest.writeInt(this.SystemCode);
        dest.writeInt(this.PageNo);
        dest.writeInt(this.NoPerPage);
        dest.writeInt(this.TotalItems);
        dest.writeString(this.SystemMessage);
        dest.writeString(this.SystemDebugMessage);
        // writeTypedList writes the item count followed by each StoreLocator's own writeToParcel
        // output.
        dest.writeTypedList(this.items);
    }
}

/*
 * Wraps a paged result of State items together with a system code, system messages and paging
 * counts, and carries it through a Parcel. The only constructor reads from a Parcel, so instances
 * come from CREATOR or from code in this package or a subclass, and the setters then change the
 * fields.
 */
package alvedex.com.travelstore.StoreLocator.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StateChecking implements Parcelable {

    /**
     * All four counters start at 0; the Parcel constructor overwrites them.
     */
    private int SystemCode=0,PageNo = 0,NoPerPage=0,TotalItems=0;
    private String SystemMessage,SystemDebugMessage;
    /**
     * Starts as an empty list, but the Parcel constructor replaces it with whatever
     * createTypedArrayList returns.
     */
    private List<State> items = new ArrayList<>();


    protected StateChecking(Parcel in) {
        SystemCode = in.readInt();
        PageNo = in.readInt();
        NoPerPage = in.readInt();
        TotalItems = in.readInt();
        SystemMessage = in.readString();
        SystemDebugMessage = in.readString();
        // createTypedArrayList rebuilds each State through State.CREATOR and returns null if a
        // null list was written.
        items = in.createTypedArrayList(State.CREATOR);
    }

    public static final Creator<StateChecking> CREATOR = new Creator<StateChecking>() {
        @Override
        public StateChecking createFromParcel(Parcel in) {
            return new StateChecking(in);
        }

        @Override
        public StateChecking[] newArray(int size) {
            return new StateChecking[size];
        }
    };

    public int getSystemCode() {
        return SystemCode;
    }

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

    public List<State> getItems() {
        return items;
    }

    public void setItems(List<State> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: four ints, two strings, then the typed
        // list.
        dest.writeInt(this.SystemCode);
        dest.writeInt(this.PageNo);
        dest.writeInt(this.NoPerPage);
        dest.writeInt(this.TotalItems);
        dest.writeString(this.SystemMessage);
        dest.writeString(this.SystemDebugMessage);
        // writeTypedList writes the element count and then each State through its own
        // writeToParcel; a null items list is written as -1.
        dest.writeTypedList(this.items);
    }
}

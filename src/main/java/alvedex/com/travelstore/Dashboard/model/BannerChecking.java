/*
 * Wraps a page of Banner records together with a status code, paging counters and two messages,
 * and moves the whole set through an Android Parcel. The four ints are written first, then the two
 * strings, then the list. The Parcel constructor reads them in the same order and rebuilds the
 * list item by item through Banner.CREATOR.
 */
package alvedex.com.travelstore.Dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BannerChecking implements Parcelable {

    /**
     * Counters start at 0, so an object built with the empty constructor reports zero until they
     * are set.
     */
    private int SystemCode = 0;
    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;
    private String SystemMessage;
    private String SystemDebugMessage;
    /**
     * Starts as an empty list, so getItems on a fresh instance returns an empty list rather than
     * null.
     */
    private List<Banner> items = new ArrayList<>();

    public BannerChecking() {
    }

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

    /**
     * Returns the held list itself, so changes the caller makes alter this object's items and what
     * is later parcelled.
     */
    public List<Banner> getItems() {
        return items;
    }

    /**
     * Accepts null; a null list is written as a null marker and comes back from the Parcel as null
     * rather than empty.
     */
    public void setItems(List<Banner> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(SystemCode);
        parcel.writeInt(PageNo);
        parcel.writeInt(NoPerPage);
        parcel.writeInt(TotalItems);
        parcel.writeString(SystemMessage);
        parcel.writeString(SystemDebugMessage);
        parcel.writeTypedList(items);
    }

    protected BannerChecking(Parcel parcel) {
        SystemCode = parcel.readInt();
        PageNo = parcel.readInt();
        NoPerPage = parcel.readInt();
        TotalItems = parcel.readInt();
        SystemMessage = parcel.readString();
        SystemDebugMessage = parcel.readString();
        items = parcel.createTypedArrayList(Banner.CREATOR);
    }

    public static final Parcelable.Creator<BannerChecking> CREATOR = new Parcelable.Creator<BannerChecking>() {
        @Override
        public BannerChecking createFromParcel(Parcel parcel) {
            return new BannerChecking(parcel);
        }

        @Override
        public BannerChecking[] newArray(int i) {
            return new BannerChecking[i];
        }
    };
}

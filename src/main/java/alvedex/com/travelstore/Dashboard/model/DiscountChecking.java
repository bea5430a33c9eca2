/*
 * Carries a numeric code, two message strings, paging counters and a list of Discount items, and
 * passes them between Android components as a Parcel. Each nested Discount is written and read
 * through Discount's own parcel code, including its child lists.
 */
package alvedex.com.travelstore.Dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DiscountChecking implements Parcelable{

    /**
     * With the no-arg constructor, the numeric fields start at 0 and items starts as an empty
     * list.
     */
    private int SystemCode = 0;
    private String SystemMessage;
    private String SystemDebugMessage;
    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;
    private List<Discount> items = new ArrayList<>();

    public DiscountChecking() {
    }

    /**
     * Reads the four ints first, then both strings, then the items. This is not the field
     * declaration order, and writeToParcel must keep this same sequence.
     */
    protected DiscountChecking(Parcel in) {
        SystemCode = in.readInt();
        PageNo = in.readInt();
        NoPerPage = in.readInt();
        TotalItems = in.readInt();
        SystemMessage = in.readString();
        SystemDebugMessage = in.readString();
        // Each item is rebuilt by Discount.CREATOR, which also restores that item's four child
        // lists.
        items = in.createTypedArrayList(Discount.CREATOR);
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
     * Returns the stored list itself, so additions made through it change this object.
     */
    public List<Discount> getItems() {
        return items;
    }

    public void setItems(List<Discount> items) {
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

    /**
     * Used by Android to recreate this object, and arrays of it, from a Parcel.
     */
    public static final Creator<DiscountChecking> CREATOR = new Creator<DiscountChecking>() {
        @Override
        public DiscountChecking createFromParcel(Parcel in) {
            return new DiscountChecking(in);
        }

        @Override
        public DiscountChecking[] newArray(int size) {
            return new DiscountChecking[size];
        }
    };
}

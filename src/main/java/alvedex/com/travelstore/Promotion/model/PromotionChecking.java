/*
 * Holds one page of promotion results together with a status code, two messages and paging counts,
 * and passes them between components as a Parcel. The integer counters default to 0 and the item
 * list starts empty, so an object that has never been filled reports no page and no items.
 * writeToParcel writes four ints, two strings and the typed Promotion list. The Parcel constructor
 * reads them back in that same order and hands each item to Promotion.CREATOR, which in turn
 * restores that promotion's branches.
 */
package alvedex.com.travelstore.Promotion.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PromotionChecking implements Parcelable {

    private int SystemCode = 0, PageNo = 0, NoPerPage = 0, TotalItems = 0;
    private String SystemMessage, SystemDebugMessage;
    /**
     * getItems returns this same list object, so changes made through the returned list change
     * this object. setItems replaces the list as a whole.
     */
    private List<Promotion> items = new ArrayList<Promotion>();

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

    public List<Promotion> getItems() {
        return items;
    }

    public void setItems(List<Promotion> items) {
        this.items = items;
    }


    public PromotionChecking(){}

    /**
     * The field order must stay identical to writeToParcel: SystemCode, PageNo, NoPerPage,
     * TotalItems, SystemMessage, SystemDebugMessage, then items.
     */
    protected PromotionChecking(Parcel in) {
        SystemCode = in.readInt();
        PageNo = in.readInt();
        NoPerPage = in.readInt();
        TotalItems = in.readInt();
        SystemMessage = in.readString();
        SystemDebugMessage = in.readString();
        items = in.createTypedArrayList(Promotion.CREATOR);
    }

    public static final Creator<PromotionChecking> CREATOR = new Creator<PromotionChecking>() {
        @Override
        public PromotionChecking createFromParcel(Parcel in) {
            return new PromotionChecking(in);
        }

        @Override
        public PromotionChecking[] newArray(int size) {
            return new PromotionChecking[size];
        }
    };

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
}

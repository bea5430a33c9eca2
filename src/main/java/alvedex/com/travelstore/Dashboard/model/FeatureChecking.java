/*
 * Bundles a list of Feature objects with four integer counters (SystemCode, PageNo, NoPerPage,
 * TotalItems) and two message strings, and makes the whole bundle Parcelable. Nothing here ties
 * the counters to the list size; each is set separately through its setter. The Parcel constructor
 * reads back the ints, then the strings, then the typed Feature list, in the order writeToParcel
 * writes them.
 */
package alvedex.com.travelstore.Dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FeatureChecking implements Parcelable{
    private int SystemCode;
    private int PageNo;
    private int NoPerPage;
    private int TotalItems;
    private List<Feature> items;
    private String SystemMessage;
    private String SystemDebugMessage;

    /**
     * Starts with every counter at 0 and an empty, non-null list, so getItems can be iterated
     * straight away; the two messages stay null.
     */
    public FeatureChecking(){
        this.SystemCode = 0;
        this.PageNo = 0;
        this.NoPerPage = 0;
        this.TotalItems = 0;
        this.items = new ArrayList<>();
    }

    protected FeatureChecking(Parcel in){
        this.SystemCode = in.readInt();
        this.PageNo = in.readInt();
        this.NoPerPage = in.readInt();
        this.TotalItems = in.readInt();
        this.SystemMessage = in.readString();
        this.SystemDebugMessage = in.readString();
        // Uses Feature.CREATOR to rebuild each element written by writeTypedList. This must stay
        // the last read, matching the last write.
        this.items = in.createTypedArrayList(Feature.CREATOR);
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

    public List<Feature> getItems() {
        return items;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through
     * getItems; a null argument replaces the default empty list.
     */
    public void setItems(List<Feature> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.SystemCode);
        dest.writeInt(this.PageNo);
        dest.writeInt(this.NoPerPage);
        dest.writeInt(this.TotalItems);
        dest.writeString(this.SystemMessage);
        dest.writeString(this.SystemDebugMessage);
        dest.writeTypedList(this.items);
    }

    public static final Creator<FeatureChecking> CREATOR = new Creator<FeatureChecking>() {
        @Override
        public FeatureChecking createFromParcel(Parcel source) {
            return new FeatureChecking(source);
        }

        @Override
        public FeatureChecking[] newArray(int size) {
            return new FeatureChecking[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

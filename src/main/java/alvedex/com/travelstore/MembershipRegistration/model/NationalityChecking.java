/*
 * Carries a list of Nationality objects together with a system code, paging counters (page number,
 * items per page, total items) and two message strings, and parcels them as one unit. Both parcel
 * methods use the same fixed order of four ints, two strings and the nationality list, which is
 * rebuilt through Nationality's CREATOR.
 */
package alvedex.com.travelstore.MembershipRegistration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NationalityChecking implements Parcelable {
    /**
     * All four counters start at 0 and stay there on an object built by the no-argument
     * constructor until a setter changes them.
     */
    private int SystemCode = 0;
    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;
    private String SystemMessage;
    private String SystemDebugMessage;
    /**
     * Initialised to an empty list, so getItems on a new object does not return null.
     */
    private List<Nationality> items = new ArrayList<>();

    protected NationalityChecking(Parcel in) {
        SystemCode = in.readInt();
        PageNo = in.readInt();
        NoPerPage = in.readInt();
        TotalItems = in.readInt();
        SystemMessage = in.readString();
        SystemDebugMessage = in.readString();
        // Must stay the last read, mirroring writeTypedList as the last write. Elements are
        // recreated by Nationality.CREATOR.
        items = in.createTypedArrayList(Nationality.CREATOR);
    }

    /**
     * Android looks up this field by its name when rebuilding instances from a parcel.
     */
    public static final Creator<NationalityChecking> CREATOR = new Creator<NationalityChecking>() {
        @Override
        public NationalityChecking createFromParcel(Parcel in) {
            return new NationalityChecking(in);
        }

        @Override
        public NationalityChecking[] newArray(int size) {
            return new NationalityChecking[size];
        }
    };

    public NationalityChecking() {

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

    public List<Nationality> getItems() {
        return items;
    }

    /**
     * Keeps the given list by reference, so later edits by the caller are visible through
     * getItems.
     */
    public void setItems(List<Nationality> items) {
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
}

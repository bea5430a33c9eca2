/*
 * Wraps a list of City objects with a system code, integer paging counters (page number, items per
 * page, total items) and two message strings, and parcels them as one unit. writeToParcel and the
 * Parcel constructor handle the fields in one fixed order: four ints, two strings, then the city
 * list through City's CREATOR.
 */
package alvedex.com.travelstore.MembershipRegistration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CityChecking implements Parcelable {
    /**
     * The four counters start at 0, so an object made with the no-argument constructor reports
     * zeros until a setter runs.
     */
    private int SystemCode = 0;
    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;
    private String SystemMessage;
    private String SystemDebugMessage;
    /**
     * Starts as an empty list, so getItems on a new object returns an empty list rather than null
     * until setItems or the Parcel constructor replaces it.
     */
    public List<City> items = new ArrayList<>();

    protected CityChecking(Parcel in) {
        SystemCode = in.readInt();
        PageNo = in.readInt();
        NoPerPage = in.readInt();
        TotalItems = in.readInt();
        SystemMessage = in.readString();
        SystemDebugMessage = in.readString();
        // Rebuilds the list with City.CREATOR as the last step, matching writeTypedList as the
        // last write.
        items = in.createTypedArrayList(City.CREATOR);
    }

    public static final Creator<CityChecking> CREATOR = new Creator<CityChecking>() {
        @Override
        public CityChecking createFromParcel(Parcel in) {
            return new CityChecking(in);
        }

        @Override
        public CityChecking[] newArray(int size) {
            return new CityChecking[size];
        }
    };

    public CityChecking() {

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

    public List<City> getItems() {
        return items;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to it show
     * through getItems.
     */
    public void setItems(List<City> items) {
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

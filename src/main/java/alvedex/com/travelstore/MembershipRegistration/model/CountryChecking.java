/*
 * Bundles a list of Country objects with a system code, paging counters (page number, items per
 * page, total items) and two message strings, and parcels them together. Both parcel methods use
 * one fixed order: four ints, two strings, then the country list through Country's CREATOR.
 */
package alvedex.com.travelstore.MembershipRegistration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CountryChecking implements Parcelable {
    /**
     * Counters default to 0, which is what an object made by the no-argument constructor reports
     * until a setter runs.
     */
    private int SystemCode = 0;
    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;
    private String SystemMessage;
    private String SystemDebugMessage;
    /**
     * Begins as an empty list, so getItems on a new object gives an empty list rather than null.
     */
    private List<Country> items = new ArrayList<>();

    protected CountryChecking(Parcel in) {
        SystemCode = in.readInt();
        PageNo = in.readInt();
        NoPerPage = in.readInt();
        TotalItems = in.readInt();
        SystemMessage = in.readString();
        SystemDebugMessage = in.readString();
        // Reads the list last because writeToParcel writes it last. Each element is rebuilt with
        // Country.CREATOR.
        items = in.createTypedArrayList(Country.CREATOR);
    }

    public static final Creator<CountryChecking> CREATOR = new Creator<CountryChecking>() {
        @Override
        public CountryChecking createFromParcel(Parcel in) {
            return new CountryChecking(in);
        }

        @Override
        public CountryChecking[] newArray(int size) {
            return new CountryChecking[size];
        }
    };

    public CountryChecking() {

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

    public List<Country> getItems() {
        return items;
    }

    /**
     * Keeps a reference to the caller's list, so changes the caller makes to it afterwards are
     * seen here too.
     */
    public void setItems(List<Country> items) {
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

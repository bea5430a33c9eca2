/*
 * Wraps one page of Material results with a status code, two messages and paging counters, and
 * makes the whole page Parcelable. The Parcel constructor and writeToParcel mirror each other
 * field by field: four ints, two strings, then the typed list. Each Material is written with its
 * own writeToParcel and read back through Material.CREATOR, so the selection flags travel with the
 * page.
 */
package alvedex.com.travelstore.RightFilter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MaterialChecking implements Parcelable{

    /**
     * Starts at zero, as the paging counters do, until a setter or a parcel fills it.
     */
    private int SystemCode = 0;
    private String SystemMessage;
    private String SystemDebugMessage;

    /**
     * Starts as an empty list, so getItems returns a list before setItems is ever called.
     */
    private List<Material> items = new ArrayList<Material>();

    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;

    public MaterialChecking() {

    }

    public int getSystemCode() {
        return SystemCode;
    }

    public void setSystemCode(int value) {
        this.SystemCode = value;
    }

    public int getPageNo() {
        return PageNo;
    }

    public void setPageNo(int value) {
        this.PageNo = value;
    }

    public int getNoPerPage() {
        return NoPerPage;
    }

    public void setNoPerPage(int value) {
        this.NoPerPage = value;
    }

    public int getTotalItems() {
        return TotalItems;
    }

    public void setTotalItems(int value) {
        this.TotalItems = value;
    }

    public String getSystemMessage() {
        return SystemMessage;
    }

    public void setSystemMessage(String value) {
        this.SystemMessage = value;
    }

    public String getSystemDebugMessage() {
        return SystemDebugMessage;
    }

    public void setSystemDebugMessage(String value) {
        this.SystemDebugMessage = value;
    }

    public List<Material> getItems() {
        return items;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty default with null.
     */
    public void setItems(List<Material> items) {
        this.items = items;
    }

    /**
     * Reads the ints in the order SystemCode, PageNo, NoPerPage, TotalItems, then the strings,
     * matching writeToParcel exactly.
     */
    protected MaterialChecking(Parcel in) {
        SystemCode = in.readInt();
        PageNo = in.readInt();
        NoPerPage = in.readInt();
        TotalItems = in.readInt();
        SystemMessage = in.readString();
        SystemDebugMessage = in.readString();
        // createTypedArrayList builds each element with Material.CREATOR, so the result is a new
        // list of new Material objects.
        items = in.createTypedArrayList(Material.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SystemCode);
        dest.writeInt(PageNo);
        dest.writeInt(NoPerPage);
        dest.writeInt(TotalItems);
        dest.writeString(SystemMessage);
        dest.writeString(SystemDebugMessage);
        // writeTypedList writes a null list as a marker that createTypedArrayList reads back as
        // null.
        dest.writeTypedList(items);
    }

    @SuppressWarnings("unused")
    public static final Creator<MaterialChecking> CREATOR = new Creator<MaterialChecking>() {
        @Override
        public MaterialChecking createFromParcel(Parcel in) {
            return new MaterialChecking(in);
        }

        @Override
        public MaterialChecking[] newArray(int size) {
            return new MaterialChecking[size];
        }
    };
}

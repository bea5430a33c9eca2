/*
 * Holds one paged batch of Brand items with a numeric code, page counters and two message strings,
 * and passes it between components as an Android Parcel. writeToParcel writes the four ints, then
 * the two strings, then the brand list. The Parcel constructor reads them back in the same order
 * and rebuilds each list entry through Brand.CREATOR.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BrandChecking implements Parcelable{

    /**
     * Each int field starts at 0, so an object made with the empty constructor reports zero for
     * code, page, page size and total until a setter runs.
     */
    private int SystemCode = 0;
@Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BrandChecking> CREATOR = new Creator<BrandChecking>() {
        @Override
        public BrandChecking createFromParcel(Parcel in) {
            return new BrandChecking(in);
        }

        @Override
        public BrandChecking[] newArray(int size) {
            return new BrandChecking[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SystemCode);
        dest.writeInt(PageNo);
        dest.writeInt(NoPerPage);
        dest.writeInt(TotalItems);
        dest.writeString(SystemMessage);
        dest.writeString(SystemDebugMessage);
        // writeTypedList hands each element to Brand.writeToParcel, so this layout also depends on
        // Brand keeping its own write and read order matched.
        dest.writeTypedList(items);
    }

    /**
     * The field initializers, including the empty items list, run before this body even though
     * they are declared below it. createTypedArrayList then replaces that list.
     */
    protected BrandChecking(Parcel in) {
        SystemCode = in.readInt();
        PageNo = in.readInt();
        NoPerPage = in.readInt();
        TotalItems = in.readInt();
        SystemMessage = in.readString();
        SystemDebugMessage = in.readString();
        items = in.createTypedArrayList(Brand.CREATOR);
    }

    public BrandChecking() {
    }

    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;
    private String SystemMessage;
    private String SystemDebugMessage;
    /**
     * getItems returns this same list, so callers who add to it change this object's contents.
     */
    private List<Brand> items = new ArrayList<>();

    public int getSystemCode() {
        return this.SystemCode;
    }

    public void setSystemCode(int SystemCode) {
        this.SystemCode = SystemCode;
    }

    public int getPageNo() {
        return this.PageNo;
    }

    public void setPageNo(int PageNo) {
        this.PageNo = PageNo;
    }

    public int getNoPerPage() {
        return this.NoPerPage;
    }

    public void setNoPerPage(int NoPerPage) {
        this.NoPerPage = NoPerPage;
    }

    public int getTotalItems() {
        return this.TotalItems;
    }

    public void setTotalItems(int TotalItems) {
        this.TotalItems = TotalItems;
    }

    public String getSystemMessage() {
        return this.SystemMessage;
    }

    public void setSystemMessage(String SystemMessage) {
        this.SystemMessage = SystemMessage;
    }

    public String getSystemDebugMessage() {
        return this.SystemDebugMessage;
    }

    public void setSystemDebugMessage(String SystemDebugMessage) {
        this.SystemDebugMessage = SystemDebugMessage;
    }

    public List<Brand> getItems() {
        return this.items;
    }

    public void setItems(List<Brand> items) {
        this.items = items;
    }

}

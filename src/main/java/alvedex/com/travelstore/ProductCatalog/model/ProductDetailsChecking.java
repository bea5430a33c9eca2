/*
 * A Parcelable holder for one paged result: a status code, page number, page size, total count,
 * two message strings and a list of Product items. Values enter only through setters or a Parcel.
 * No cursor or network code touches them here. writeToParcel and the protected constructor must
 * keep the same field order for a round trip to work.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Class model for product details checking
 */

public class ProductDetailsChecking implements Parcelable {
    /**
     * The counters start at 0, so a fresh object reports page 0, page size 0 and 0 total items
     * until they are set.
     */
    private int SystemCode = 0;
    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;
    private String SystemMessage;
    private String SystemDebugMessage;
    /**
     * Empty after the no-arg constructor. It becomes null only through setItems(null) or by
     * reading a Parcel whose list was written as null.
     */
    private List<Product> items;

    /**
     * Reads four ints, then two strings, then the typed list, mirroring writeToParcel. Changing
     * the order on one side only corrupts every following field.
     */
    protected ProductDetailsChecking(Parcel in) {
        SystemCode = in.readInt();
        PageNo = in.readInt();
        NoPerPage = in.readInt();
        TotalItems = in.readInt();
        SystemMessage = in.readString();
        SystemDebugMessage = in.readString();
        items = in.createTypedArrayList(Product.CREATOR);
    }

    public ProductDetailsChecking(){
        this.items = new ArrayList<>();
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
     * Returns the held list itself, so changes made by the caller show up in this object and in
     * anything later parceled from it.
     */
    public List<Product> getItems() {
        return items;
    }

    public void setItems(List<Product> items) {
        this.items = items;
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
        // Writes the item count and then each Product through its own writeToParcel. A null list
        // is written as -1 and comes back as null.
        dest.writeTypedList(items);
    }

    public static final Creator<ProductDetailsChecking> CREATOR = new Creator<ProductDetailsChecking>() {
        @Override
        public ProductDetailsChecking createFromParcel(Parcel in) {
            return new ProductDetailsChecking(in);
        }

        @Override
        public ProductDetailsChecking[] newArray(int size) {
            return new ProductDetailsChecking[size];
        }
    };
}

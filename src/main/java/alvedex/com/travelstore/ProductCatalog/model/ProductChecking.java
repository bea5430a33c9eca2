/*
 * Wraps one page of product results with a status code, a message, a debug message and paging
 * counters, and passes it between components as a Parcelable. The counters default to 0 and the
 * item list starts empty, so an unfilled instance reports page 0 with no items.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductChecking implements Parcelable {
    private int SystemCode = 0;
    private String SystemMessage;
    private String SystemDebugMessage;
    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;

    /**
     * Each Product is parceled together with its own child lists, so the parcel grows with the
     * images, colors, dimensions and materials of every item.
     */
    private List<Product> items = new ArrayList<Product>();

    public ProductChecking() {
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

    public List<Product> getItems(){
        return items;
    }

    public void setItems(List<Product> items){
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four ints before the two strings, which differs from the field declaration order;
     * the Parcel constructor must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SystemCode);
        dest.writeInt(PageNo);
        dest.writeInt(NoPerPage);
        dest.writeInt(TotalItems);
        dest.writeString(SystemMessage);
        dest.writeString(SystemDebugMessage);
        dest.writeTypedList(items);
    }

    /**
     * Mirrors writeToParcel step by step and rebuilds the item list with Product.CREATOR.
     */
    protected ProductChecking(Parcel in) {
        SystemCode = in.readInt();
        PageNo = in.readInt();
        NoPerPage = in.readInt();
        TotalItems = in.readInt();
        SystemMessage = in.readString();
        SystemDebugMessage = in.readString();
        items = in.createTypedArrayList(Product.CREATOR);
    }

    public static final Creator<ProductChecking> CREATOR = new Creator<ProductChecking>() {
        @Override
        public ProductChecking createFromParcel(Parcel in) {
            return new ProductChecking(in);
        }

        @Override
        public ProductChecking[] newArray(int size) {
            return new ProductChecking[size];
        }
    };
}

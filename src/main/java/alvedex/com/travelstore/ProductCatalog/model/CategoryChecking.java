/*
 * Holds one paged batch of Category items with a numeric code, page counters and two message
 * strings, and passes it between components as an Android Parcel. The Parcel constructor reads the
 * four ints, the two strings and the category list in the same order writeToParcel writes them.
 * Each category, with its nested subcategories, is rebuilt through Category.CREATOR.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CategoryChecking implements Parcelable {

    private int SystemCode = 0;
    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;
    private String SystemMessage;
    private String SystemDebugMessage;
    private List<Category> items = new ArrayList<>();

    /**
     * This is the only constructor declared, so code outside this package and its subclasses gets
     * instances only through CREATOR reading a Parcel.
     */
    protected CategoryChecking(Parcel in) {
        SystemCode = in.readInt();
        PageNo = in.readInt();
        NoPerPage = in.readInt();
        TotalItems = in.readInt();
        SystemMessage = in.readString();
        SystemDebugMessage = in.readString();
        // Replaces the empty list from the field initializer, which has already run before this
        // body.
        items = in.createTypedArrayList(Category.CREATOR);
    }

    public static final Creator<CategoryChecking> CREATOR = new Creator<CategoryChecking>() {
        @Override
        public CategoryChecking createFromParcel(Parcel in) {
            return new CategoryChecking(in);
        }

        @Override
        public CategoryChecking[] newArray(int size) {
            return new CategoryChecking[size];
        }
    };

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

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<Category> getItems() {
        return this.items;
    }

    public void setItems(List<Category> items) {
        this.items = items;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }
}

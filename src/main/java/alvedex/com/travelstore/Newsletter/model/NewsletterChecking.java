/*
 * Groups four int fields, two message strings and a list of Newsletter items into one Parcelable.
 * The Parcel constructor reads the same fields in the same order writeToParcel writes them, with
 * the items rebuilt through Newsletter.CREATOR.
 */
package alvedex.com.travelstore.Newsletter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewsletterChecking implements Parcelable {

    /**
     * Counters default to zero and items to an empty list, so a fresh instance reads as empty
     * rather than null.
     */
    private int SystemCode = 0;
    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;
    private String SystemMessage;
    private String SystemDebugMessage;
    private List<Newsletter> items = new ArrayList<>();

    public NewsletterChecking(){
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

    public List<Newsletter> getItems() {
        return items;
    }

    /**
     * Replaces the list reference itself, so whatever list is passed, null included, is what
     * getItems returns.
     */
    public void setItems(List<Newsletter> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.SystemCode);
        dest.writeInt(this.PageNo);
        dest.writeInt(this.NoPerPage);
        dest.writeInt(this.TotalItems);
        dest.writeString(this.SystemMessage);
        dest.writeString(this.SystemDebugMessage);
        // writeTypedList has each Newsletter write itself; createTypedArrayList in the constructor
        // rebuilds them with Newsletter.CREATOR, so both sides must agree on the element type and
        // come after the strings.
        dest.writeTypedList(this.items);
    }

    protected NewsletterChecking(Parcel in) {
        this.SystemCode = in.readInt();
        this.PageNo = in.readInt();
        this.NoPerPage = in.readInt();
        this.TotalItems = in.readInt();
        this.SystemMessage = in.readString();
        this.SystemDebugMessage = in.readString();
        this.items = in.createTypedArrayList(Newsletter.CREATOR);
    }

    public static final Parcelable.Creator<NewsletterChecking> CREATOR = new Parcelable.Creator<NewsletterChecking>() {
        @Override
        public NewsletterChecking createFromParcel(Parcel source) { return new NewsletterChecking(source); }

        @Override
        public NewsletterChecking[] newArray(int size) { return new NewsletterChecking[size]; }
    };
}

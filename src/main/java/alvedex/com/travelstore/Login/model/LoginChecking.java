/*
 * Wraps a paged reply made of a numeric system code, page number, page size, total count, two
 * message strings and a list of Login records, all parcelled as one unit. A fresh object holds 0
 * in every counter and an empty ArrayList, so until setters fill it, it reads as page 0 with no
 * items. writeToParcel and the Parcel constructor share one field order. The list travels through
 * Login.CREATOR, so Login's own parcel layout is part of this one.
 */
package alvedex.com.travelstore.Login.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LoginChecking implements Parcelable {
    private int SystemCode = 0;
    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;
    private String SystemMessage;
    private String SystemDebugMessage;
    /**
     * setItems assigns the given reference directly, so a caller can replace this empty default
     * with null or with a list it goes on changing.
     */
    private List<Login> items = new ArrayList<>();

    public LoginChecking() {

    }

    /**
     * Reads the four ints, then the two strings, then the list, which is the sequence
     * writeToParcel writes; reordering either side would shift values into the wrong fields.
     */
    protected LoginChecking(Parcel in) {
        this.SystemCode = in.readInt();
        this.PageNo = in.readInt();
        this.NoPerPage = in.readInt();
        this.TotalItems = in.readInt();
        this.SystemMessage = in.readString();
        this.SystemDebugMessage = in.readString();
        // createTypedArrayList rebuilds each element through Login.CREATOR; when writeTypedList
        // was given a null list it writes a marker for that, and this then yields null rather than
        // an empty list.
        this.items = in.createTypedArrayList(Login.CREATOR);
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

    public List<Login> getItems() {
        return items;
    }

    public void setItems(List<Login> items) {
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
        dest.writeTypedList(this.items);
    }

    public static final Creator<LoginChecking> CREATOR = new Creator<LoginChecking>() {
        @Override
        public LoginChecking createFromParcel(Parcel source) {
            return new LoginChecking(source);
        }

        @Override
        public LoginChecking[] newArray(int size) {
            return new LoginChecking[size];
        }
    };
}

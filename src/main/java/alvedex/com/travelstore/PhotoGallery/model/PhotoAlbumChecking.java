/*
 * Holds one page of album results: a numeric status code, status and debug messages, paging
 * counters and the page's albums. It carries them through Parcel. The parcel layout puts the four
 * ints first, then the two strings, then the typed album list, which differs from the order the
 * fields are declared. Each nested album is rebuilt through PhotoAlbum.CREATOR, which in turn
 * rebuilds its images.
 */
package alvedex.com.travelstore.PhotoGallery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

// Paged photo album result with system status and items
public class PhotoAlbumChecking implements Parcelable {

    /**
     * Int fields start at zero, so an object that was never filled reports code 0, page 0, no
     * items and zero totals.
     */
    private int SystemCode = 0;
    private String SystemMessage;
    private String SystemDebugMessage;
    /**
     * Paging values are stored as given, and nothing here checks them against the size of items.
     */
    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;
    /**
     * Starts empty, but setItems may replace it with null, which is parcelled and rebuilt as a
     * null list.
     */
    private List<PhotoAlbum> items = new ArrayList<>();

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

    public List<PhotoAlbum> getItems() {
        return items;
    }


    public void setItems(List<PhotoAlbum> items) {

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
        // Written after the six scalar fields, so any field added later must be read after
        // createTypedArrayList as well.
        dest.writeTypedList(this.items);

    }

    public PhotoAlbumChecking() {
    }

    /**
     * Reads in the writeToParcel order, which differs from declaration order. Swapping two reads
     * of the same type would silently swap their values.
     */
    protected PhotoAlbumChecking(Parcel in) {
        this.SystemCode = in.readInt();
        this.PageNo = in.readInt();
        this.NoPerPage = in.readInt();
        this.TotalItems = in.readInt();
        this.SystemMessage = in.readString();
        this.SystemDebugMessage = in.readString();
        this.items = in.createTypedArrayList(PhotoAlbum.CREATOR);
    }

    public static final Parcelable.Creator<PhotoAlbumChecking> CREATOR = new Parcelable.Creator<PhotoAlbumChecking>() {
        @Override
        public PhotoAlbumChecking createFromParcel(Parcel source) {
            return new PhotoAlbumChecking(source);
        }

        @Override
        public PhotoAlbumChecking[] newArray(int size) {
            return new PhotoAlbumChecking[size];
        }
    };
}

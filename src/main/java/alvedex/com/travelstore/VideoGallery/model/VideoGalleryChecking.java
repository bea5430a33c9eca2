/*
 * Wraps a page of VideoGallery items with a status code, page number, items per page, total count
 * and two message strings, and makes the whole bundle Parcelable. The Parcel writer and reader
 * handle the four ints, then the two strings, then the item list, in that exact order. The item
 * list is rebuilt through VideoGallery.CREATOR.
 */
package alvedex.com.travelstore.VideoGallery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VideoGalleryChecking implements Parcelable {

    private int SystemCode = 0;
    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;
    private String SystemMessage;
    private String SystemDebugMessage;

    /**
     * Starts as an empty list, so getItems is non-null on a new object; setItems may replace it
     * with null.
     */
    private List<VideoGallery> items = new ArrayList<>();

    public VideoGalleryChecking() {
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

    public List<VideoGallery> getItems() {
        return items;
    }

    public void setItems(List<VideoGallery> items) {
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
        // writeTypedList stores a length and then each VideoGallery through its own writeToParcel;
        // a null list is written as length -1.
        dest.writeTypedList(this.items);
    }

    protected VideoGalleryChecking(Parcel in) {
        this.SystemCode = in.readInt();
        this.PageNo = in.readInt();
        this.NoPerPage = in.readInt();
        this.TotalItems = in.readInt();
        this.SystemMessage = in.readString();
        this.SystemDebugMessage = in.readString();
        // createTypedArrayList returns null when the written list was null, so after unparceling
        // items can be null rather than empty.
        this.items = in.createTypedArrayList(VideoGallery.CREATOR);
    }

    public static final Creator<VideoGalleryChecking> CREATOR = new Creator<VideoGalleryChecking>() {
        @Override
        public VideoGalleryChecking createFromParcel(Parcel source) {
            return new VideoGalleryChecking(source);
        }

        @Override
        public VideoGalleryChecking[] newArray(int size) {
            return new VideoGalleryChecking[size];
        }
    };
}

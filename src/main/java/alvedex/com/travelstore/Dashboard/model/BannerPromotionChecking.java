/*
 * Packages a page of BannerPromotion records with a status code, page number, page size, total
 * count and two message strings, and serialises the lot through an Android Parcel. writeToParcel
 * puts the ints first, then the strings, then the typed list. The Parcel constructor reads them
 * back in that order and rebuilds each list entry with BannerPromotion.CREATOR.
 */
package alvedex.com.travelstore.Dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BannerPromotionChecking implements Parcelable {

    /**
     * Each counter defaults to 0, so an instance never given these values reads as page 0 with
     * zero total items.
     */
    private int SystemCode = 0;
    private int PageNo = 0;
    private int NoPerPage = 0;
    private int TotalItems = 0;
    private String SystemMessage;
    private String SystemDebugMessage;
    /**
     * Begins as an empty list, so a fresh instance returns an empty list from getItems.
     */
    private List<BannerPromotion> items = new ArrayList<>();

    public BannerPromotionChecking() {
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
     * The returned list is the one held here, not a copy; adding to it changes what writeToParcel
     * will write.
     */
    public List<BannerPromotion> getItems() {
        return items;
    }

    public void setItems(List<BannerPromotion> items) {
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
        // writeTypedList stores the element count and then each BannerPromotion through its own
        // writeToParcel; a null list is stored as a marker and read back as null.
        parcel.writeTypedList(items);
    }

    protected BannerPromotionChecking(Parcel parcel) {
        SystemCode = parcel.readInt();
        PageNo = parcel.readInt();
        NoPerPage = parcel.readInt();
        TotalItems = parcel.readInt();
        SystemMessage = parcel.readString();
        SystemDebugMessage = parcel.readString();
        items = parcel.createTypedArrayList(BannerPromotion.CREATOR);
    }

    public static final Parcelable.Creator<BannerPromotionChecking> CREATOR = new Parcelable.Creator<BannerPromotionChecking>() {
        @Override
        public BannerPromotionChecking createFromParcel(Parcel parcel) {
            return new BannerPromotionChecking(parcel);
        }

        @Override
        public BannerPromotionChecking[] newArray(int i) {
            return new BannerPromotionChecking[i];
        }
    };
}

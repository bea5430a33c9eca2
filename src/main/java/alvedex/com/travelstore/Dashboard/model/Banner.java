/*
 * Carries one banner record as eight string fields, set through plain getters and setters. It also
 * flattens itself to and from an Android Parcel so it can be passed between components.
 * writeToParcel writes the fields in one fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package alvedex.com.travelstore.Dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner implements Parcelable {

    private String Id;
    private String Title;
    private String Description;
    private String StartDate;
    private String EndDate;
    private String FileName;
    private String Url;
    private String CreateDate;

    /**
     * The empty constructor leaves every field null until a setter fills it.
     */
    public Banner() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    /**
     * Returns 0 because no field holds a file descriptor that needs special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the Parcel layout: it must match the reads in the Parcel constructor one
        // for one, or each field will receive its neighbour's value.
        parcel.writeString(Id);
        parcel.writeString(Title);
        parcel.writeString(Description);
        parcel.writeString(StartDate);
        parcel.writeString(EndDate);
        parcel.writeString(FileName);
        parcel.writeString(Url);
        parcel.writeString(CreateDate);
    }

    /**
     * Android calls createFromParcel to rebuild a Banner and newArray to size arrays of them;
     * BannerChecking relies on this through createTypedArrayList.
     */
    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel parcel) {
            return new Banner(parcel);
        }

        @Override
        public Banner[] newArray(int i) {
            return new Banner[i];
        }
    };

    /**
     * Null strings survive the round trip, since Parcel writes and reads a null string as null.
     */
    protected Banner(Parcel parcel) {
        Id = parcel.readString();
        Title = parcel.readString();
        Description = parcel.readString();
        StartDate = parcel.readString();
        EndDate = parcel.readString();
        FileName = parcel.readString();
        Url = parcel.readString();
        CreateDate = parcel.readString();
    }
}

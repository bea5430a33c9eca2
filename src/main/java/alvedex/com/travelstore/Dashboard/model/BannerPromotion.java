/*
 * Holds a promotion banner as eight string fields reached through getters and setters, and lets
 * Android pass it between components as a Parcel. writeToParcel emits the fields in a fixed order,
 * and the Parcel constructor, called through CREATOR, reads them back in that order. The two lists
 * of fields must therefore be edited together.
 */
package alvedex.com.travelstore.Dashboard.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerPromotion implements Parcelable {

    private String Id;
    private String Title;
    private String Description;
    private String StartDate;
    private String EndDate;
    private String FileName;
    private String Url;
    private String CreateDate;

    /**
     * Every field stays null until it is set, since none has an initial value.
     */
    public BannerPromotion() {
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
     * No file descriptors are stored, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Adding, removing or reordering a field here without the same change in the Parcel
        // constructor shifts every later value into the wrong field.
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
     * createFromParcel hands the Parcel to the protected constructor; newArray only allocates an
     * array of the given length, filled with nulls.
     */
    public static final Parcelable.Creator<BannerPromotion> CREATOR = new Parcelable.Creator<BannerPromotion>() {
        @Override
        public BannerPromotion createFromParcel(Parcel parcel) {
            return new BannerPromotion(parcel);
        }

        @Override
        public BannerPromotion[] newArray(int i) {
            return new BannerPromotion[i];
        }
    };

    /**
     * A null string written earlier reads back as null, so unset fields stay unset after the round
     * trip.
     */
    protected BannerPromotion(Parcel parcel) {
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

/*
 * Holds app release metadata deserialized by Gson and passed between components as a Parcelable.
 * With no @SerializedName, Gson matches these capitalized field names to JSON keys under its
 * naming policy. @Expose marks them for Gson instances that exclude unannotated fields. The parcel
 * constructor and writeToParcel must handle fields in the same order, since a Parcel stores values
 * by position, not by name.
 */
package alvedex.com.travelstore.Home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class App implements Parcelable{
    @Expose
    private String MessageLastUpdate;
    @Expose
    private String SettingLastUpdate;
    @Expose
    private String Version;
    @Expose
    private String DownloadPath;
    @Expose
    private String CreateDate;
    @Expose
    private Integer ReleaseNo;
    /**
     * Boxed, so it is null when the JSON omits it. Callers must null-check before unboxing to
     * boolean.
     */
    @Expose
    private Boolean MaintenanceMode;

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go into both at the same
     * position, or every later value shifts.
     */
    protected App(Parcel in) {
        MessageLastUpdate = in.readString();
        SettingLastUpdate = in.readString();
        Version = in.readString();
        DownloadPath = in.readString();
        CreateDate = in.readString();
        // readValue and writeValue store a type tag with the value, so a null ReleaseNo or
        // MaintenanceMode survives the round trip. writeInt could not do that.
        ReleaseNo = (Integer) in.readValue(Integer.class.getClassLoader());
        MaintenanceMode = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Boolean getMaintenanceMode() {
        return MaintenanceMode;
    }

    public void setMaintenanceMode(Boolean maintenanceMode) {
        MaintenanceMode = maintenanceMode;
    }

    public Integer getReleaseNo() {
        return ReleaseNo;
    }

    public void setReleaseNo(Integer releaseNo) {
        ReleaseNo = releaseNo;
    }

    /**
     * 
     * @return
     *     The MessageLastUpdate
     */
    public String getMessageLastUpdate() {
        return MessageLastUpdate;
    }

    /**
     * 
     * @param MessageLastUpdate
     *     The MessageLastUpdate
     */
    public void setMessageLastUpdate(String MessageLastUpdate) {
        this.MessageLastUpdate = MessageLastUpdate;
    }

    /**
     * 
     * @return
     *     The SettingLastUpdate
     */
    public String getSettingLastUpdate() {
        return SettingLastUpdate;
    }

    /**
     * 
     * @param SettingLastUpdate
     *     The SettingLastUpdate
     */
    public void setSettingLastUpdate(String SettingLastUpdate) {
        this.SettingLastUpdate = SettingLastUpdate;
    }

    /**
     * 
     * @return
     *     The Version
     */
    public String getVersion() {
        return Version;
    }

    /**
     * 
     * @param Version
     *     The Version
     */
    public void setVersion(String Version) {
        this.Version = Version;
    }

    /**
     * 
     * @return
     *     The DownloadPath
     */
    public String getDownloadPath() {
        return DownloadPath;
    }

    /**
     * 
     * @param DownloadPath
     *     The DownloadPath
     */
    public void setDownloadPath(String DownloadPath) {
        this.DownloadPath = DownloadPath;
    }

    /**
     * 
     * @return
     *     The CreateDate
     */
    public String getCreateDate() {
        return CreateDate;
    }

    /**
     * 
     * @param CreateDate
     *     The CreateDate
     */
    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MessageLastUpdate);
        dest.writeString(SettingLastUpdate);
        dest.writeString(Version);
        dest.writeString(DownloadPath);
        dest.writeString(CreateDate);
        dest.writeValue(ReleaseNo);
        dest.writeValue(MaintenanceMode);
    }
    /**
     * Android rebuilds App instances and arrays from a parcel through this static field, which
     * Parcelable requires.
     */
    public static final Creator<App> CREATOR = new Creator<App>() {
        @Override
        public App createFromParcel(Parcel in) {
            return new App(in);
        }

        @Override
        public App[] newArray(int size) {
            return new App[size];
        }
    };

}

/*
 * Holds five strings (member id, platform, IMEI, token and notification channel) in a mutable bean
 * that Android can pass between components as a Parcel. The getters and setters only read and
 * assign the fields. writeToParcel and the protected Parcel constructor are the only way data is
 * serialized here, and they must agree on field order.
 */
package alvedex.com.travelstore.Login.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Firebase implements Parcelable {

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getNotificationChannel() {
        return NotificationChannel;
    }

    public void setNotificationChannel(String notificationChannel) {
        NotificationChannel = notificationChannel;
    }

    /**
     * Every field starts null and stays null until its setter runs; Parcel.writeString accepts
     * null, so a half-filled object still survives the trip through a Parcel.
     */
    private String MemberId;
    private String Platform;
    private String IMEI;
    private String Token;
    private String NotificationChannel;

    public Firebase() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: the protected constructor reads the same five strings
        // in the same sequence, so adding or reordering a field means changing both methods
        // together.
        dest.writeString(this.MemberId);
        dest.writeString(this.Platform);
        dest.writeString(this.IMEI);
        dest.writeString(this.Token);
        dest.writeString(this.NotificationChannel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected Firebase(Parcel in) {
        this.MemberId = in.readString();
        this.Platform = in.readString();
        this.IMEI = in.readString();
        this.Token = in.readString();
        this.NotificationChannel = in.readString();
    }

    public static final Parcelable.Creator<Firebase> CREATOR = new Parcelable.Creator<Firebase>() {
        @Override
        public Firebase createFromParcel(Parcel source) {
            return new Firebase(source);
        }

        @Override
        public Firebase[] newArray(int size) {
            return new Firebase[size];
        }
    };
}

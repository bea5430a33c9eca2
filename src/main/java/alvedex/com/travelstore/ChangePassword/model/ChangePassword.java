/*
 * Holds the three passwords a change-password request needs (old, new and confirmation) and lets
 * them pass between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, because a Parcel is read back in the order it was
 * written. CREATOR is what Android calls to rebuild instances from a Parcel.
 */
package alvedex.com.travelstore.ChangePassword.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangePassword implements Parcelable {

    /**
     * Android looks up this static field by name to unparcel the class; createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<ChangePassword> CREATOR = new Creator<ChangePassword>() {
        @Override
        public ChangePassword createFromParcel(Parcel in) {
            return new ChangePassword(in);
        }

        @Override
        public ChangePassword[] newArray(int size) {
            return new ChangePassword[size];
        }
    };
    private String OldPassword;
    private String NewPassword;
    private String ConfirmPassword;

    public ChangePassword() {
    }

    public String getOldPassword() {
        return OldPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public String getConfirmPassword() {
        return ConfirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        ConfirmPassword = confirmPassword;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OldPassword);
        dest.writeString(this.NewPassword);
        dest.writeString(this.ConfirmPassword);
    }

    /**
     * Reads old, new, then confirm, the exact order writeToParcel wrote them; reordering either
     * side would swap values silently.
     */
    protected ChangePassword(Parcel in) {
        this.OldPassword = in.readString();
        this.NewPassword = in.readString();
        this.ConfirmPassword = in.readString();
    }
}

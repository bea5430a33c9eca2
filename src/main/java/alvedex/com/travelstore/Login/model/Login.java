/*
 * Represents one stored login record of four strings (id, member id, token and email). It can be
 * built from an Android Parcel or copied from one row of a database Cursor. getData fills a new
 * object column by column, while writeToParcel and the protected constructor mirror each other so
 * the object can move between components, including inside LoginChecking's item list.
 */
package alvedex.com.travelstore.Login.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class Login implements Parcelable {

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    private String Id;
    private String MemberId;
    private String Token;
    private String Email;

    public Login() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The protected constructor reads these four strings back in exactly this order, and
        // LoginChecking relies on the same layout when it parcels its list.
        dest.writeString(this.Id);
        dest.writeString(this.MemberId);
        dest.writeString(this.Token);
        dest.writeString(this.Email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected Login(Parcel in) {
        this.Id = in.readString();
        this.MemberId = in.readString();
        this.Token = in.readString();
        this.Email = in.readString();
    }

    public static final Creator<Login> CREATOR = new Creator<Login>() {
        @Override
        public Login createFromParcel(Parcel source) {
            return new Login(source);
        }

        @Override
        public Login[] newArray(int size) {
            return new Login[size];
        }
    };

    /**
     * Moves the cursor to Position and copies the login_id, login_member_id, login_token and
     * login_email columns into a new Login. The result of moveToPosition is not checked, so
     * Position must lie between 0 and getCount() minus 1. The cursor stays open at that row for
     * the caller to close.
     */
    public static Login getData(Cursor c, int Position) {
        Login item = new Login();
        c.moveToPosition(Position);

        item.setId(c.getString(c.getColumnIndex("login_id")));
        item.setMemberId(c.getString(c.getColumnIndex("login_member_id")));
        item.setToken(c.getString(c.getColumnIndex("login_token")));
        item.setEmail(c.getString(c.getColumnIndex("login_email")));
        return item;
    }
}

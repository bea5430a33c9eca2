/*
 * Holds one nationality record as four strings (Id, Code, Country, PosId) and carries it between
 * Android components as a Parcelable. getNationalities builds a list from a cursor by calling
 * getNationality once per row, and getNationality maps one row by fixed column names.
 */
package alvedex.com.travelstore.MembershipRegistration.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Nationality implements Parcelable {
    private String Id;
    private String Code;
    private String Country;
    private String PosId;

    public Nationality() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getPosId() {
        return PosId;
    }

    public void setPosId(String posId) {
        PosId = posId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Code);
        parcel.writeString(Country);
        parcel.writeString(PosId);
    }

    protected Nationality(Parcel parcel) {
        Id = parcel.readString();
        Code = parcel.readString();
        Country = parcel.readString();
        PosId = parcel.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild Nationality objects and arrays of them from a
     * parcel.
     */
    public static final Parcelable.Creator<Nationality> CREATOR = new Parcelable.Creator<Nationality>() {
        public Nationality createFromParcel(Parcel parcel) {
            return new Nationality(parcel);
        }

        public Nationality[] newArray(int i) {
            return new Nationality[i];
        }
    };

    /**
     * Produces one entry per row in row order, and zero rows give an empty list. Because
     * getNationality moves the cursor, the cursor ends on the last row.
     */
    public static ArrayList<Nationality> getNationalities(Context context,Cursor cursor){
        ArrayList<Nationality> arrayList = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            arrayList.add(getNationality(context, cursor, i));
        }
        return arrayList;
    }

    /**
     * Expects the columns nationality_id, nationality_code, nationality_country and
     * nationality_pos_id. A null cursor returns a Nationality with every field null.
     */
    public static Nationality getNationality(Context context,Cursor cursor,int pos){
        Nationality item = new Nationality();
        if (cursor != null){
            cursor.moveToPosition(pos);
            item.setId(cursor.getString(cursor.getColumnIndex("nationality_id")));
            item.setCode(cursor.getString(cursor.getColumnIndex("nationality_code")));
            item.setCountry(cursor.getString(cursor.getColumnIndex("nationality_country")));
            item.setPosId(cursor.getString(cursor.getColumnIndex("nationality_pos_id")));
        }
        return item;
    }
}

/*
 * Holds one country record as four strings (Id, CountryName, CountryCode, PosId) and carries it
 * between Android components as a Parcelable. getCountries turns a whole cursor into a list by
 * calling getCountry once per row, and getCountry copies one row by fixed column names.
 */
package alvedex.com.travelstore.MembershipRegistration.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Country implements Parcelable {
    private String Id;
    private String CountryName;
    private String CountryCode;
    private String PosId;

    public Country() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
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
        // Writes Id, CountryName, CountryCode, PosId in this order. The Parcel constructor reads
        // them back in the same order, so both must change together.
        parcel.writeString(Id);
        parcel.writeString(CountryName);
        parcel.writeString(CountryCode);
        parcel.writeString(PosId);
    }

    protected Country(Parcel parcel) {
        Id = parcel.readString();
        CountryName = parcel.readString();
        CountryCode = parcel.readString();
        PosId = parcel.readString();
    }

    /**
     * Android looks up this static field by its name to rebuild Country objects and arrays of
     * them.
     */
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    /**
     * Walks rows 0 to getCount() minus 1. A cursor with 3 rows gives a list of 3 countries in row
     * order, and an empty cursor gives an empty list.
     */
    public static ArrayList<Country> getCountries(Context context,Cursor cursor){
        ArrayList<Country> arrayList = new ArrayList<>();

        for (int i = 0; i < cursor.getCount(); i++) {
            arrayList.add(getCountry(context, cursor, i));
        }

        return arrayList;
    }

    /**
     * Repositions the caller's cursor to pos before reading. The columns country_id,
     * country_country_name, country_country_code and country_pos_id must be present. With a null
     * cursor the Country comes back with all fields null.
     */
    public static Country getCountry(Context context,Cursor cursor,int pos){
        Country item = new Country();

        if (cursor != null) {
            cursor.moveToPosition(pos);
            item.setId(cursor.getString(cursor.getColumnIndex("country_id")));
            item.setCountryName(cursor.getString(cursor.getColumnIndex("country_country_name")));
            item.setCountryCode(cursor.getString(cursor.getColumnIndex("country_country_code")));
            item.setPosId(cursor.getString(cursor.getColumnIndex("country_pos_id")));
        }

        return item;
    }
}

/*
 * Holds one city record as four strings and carries it between Android components as a Parcelable.
 * getCities builds a list by calling getCity for each cursor row. getCity copies one row into a
 * City using fixed column names.
 */
package alvedex.com.travelstore.MembershipRegistration.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class City implements Parcelable {
    private String Id;
    private String CityName;
    private String StateId;
    private String PosId;

    public City() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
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
        parcel.writeString(CityName);
        parcel.writeString(StateId);
        parcel.writeString(PosId);
    }

    protected City(Parcel parcel) {
        Id = parcel.readString();
        CityName = parcel.readString();
        StateId = parcel.readString();
        PosId = parcel.readString();
    }

    /**
     * Android looks up this static field by its name to rebuild City objects and arrays of them
     * from a parcel.
     */
    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        public City createFromParcel(Parcel parcel) {
            return new City(parcel);
        }

        public City[] newArray(int i) {
            return new City[i];
        }
    };

    /**
     * Returns one City per row, in row order, and an empty list for an empty cursor. Because each
     * getCity call moves the cursor, the cursor is left on its last row.
     */
    public static ArrayList<City> getCities(Context context, Cursor cursor){
        ArrayList<City> arrayList = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            arrayList.add(getCity(context, cursor, i));
        }
        return arrayList;
    }

    /**
     * Needs the query to supply columns named city_id, city_city_name, city_state_id and
     * city_pos_id. A null cursor yields a City with every field null.
     */
    public static City getCity(Context context,Cursor cursor,int pos){
        City item = new City();
        if (cursor != null){
            cursor.moveToPosition(pos);
            item.setId(cursor.getString(cursor.getColumnIndex("city_id")));
            item.setCityName(cursor.getString(cursor.getColumnIndex("city_city_name")));
            item.setStateId(cursor.getString(cursor.getColumnIndex("city_state_id")));
            item.setPosId(cursor.getString(cursor.getColumnIndex("city_pos_id")));
        }
        return item;
    }
}

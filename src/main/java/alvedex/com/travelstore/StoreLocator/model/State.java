/*
 * Holds one state's id, name, country id and pos id as strings, which can be sent through a Parcel
 * or built from a database Cursor. getStates walks every cursor row by index and hands each to
 * getState, which moves the cursor and reads the columns by name. writeToParcel and the Parcel
 * constructor must keep the same field order for a round trip to restore each value to its own
 * field.
 */
package alvedex.com.travelstore.StoreLocator.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class State implements Parcelable {
    private String Id,StateName,CountryId,PosId;

    public State () {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.StateName);
        dest.writeString(this.CountryId);
        dest.writeString(this.PosId);
    }

    /**
     * Reads in the exact order writeToParcel writes: Id, StateName, CountryId, PosId.
     */
    protected State(Parcel in) {
        this.Id = in.readString();
        this.StateName = in.readString();
        this.CountryId = in.readString();
        this.PosId = in.readString();
    }

    public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
        @Override
        public State createFromParcel(Parcel source) {
            return new State(source);
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };

    /**
     * The cursor must be non-null here, since getCount is called before getState's null check; an
     * empty cursor gives an empty list, and afterwards the cursor is left on its last row.
     */
    public static ArrayList<State> getStates(Context ctx, Cursor cursor) {

        ArrayList<State> states = new ArrayList<>();

        for (int i = 0; i < cursor.getCount(); i++) {
            State state = getState(ctx, cursor, i);
            states.add(state);
        }
        return states;
    }


    /**
     * With a null cursor the result is a State whose four fields are all null; the boolean from
     * moveToPosition is not checked.
     */
    public static State getState(Context ctx, Cursor cursor, int position) {

        State state = new State();
        if (cursor != null) {
            cursor.moveToPosition(position);
            state.setId(cursor.getString(cursor
                    .getColumnIndex("state_id")));
            state.setStateName(cursor.getString(cursor
                    .getColumnIndex("state_state_name")));
            state.setCountryId(cursor.getString(cursor
                    .getColumnIndex("state_country_id")));
            state.setPosId(cursor.getString(cursor
                    .getColumnIndex("state_pos_id")));
        }
        return state;
    }
}

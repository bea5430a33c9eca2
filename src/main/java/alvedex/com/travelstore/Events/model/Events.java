/*
 * Moves one event between a Parcel and rows of the events table, with fields named to match the
 * reply's JSON keys. The class has no setters: fields are set only by the Parcel constructor, by
 * getEvents, or by code that fills private fields directly. writeToParcel and the Parcel
 * constructor must agree on field order, and getEvents must agree with the table's column names.
 */
package alvedex.com.travelstore.Events.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One event, as the web API sends it (field names are its JSON names) and as alvedex_events holds
 * it. Parcelable for the "Events Details" extra.
 */
public class Events implements Parcelable {

    private String Id;
    private String Title;
    private String AllDay;
    private String StartDate;
    private String EndDate;
    private String Location;
    private String Description;
    private String Image;
    private String Attachment;
    /**
     * Kept as text; EventsAdapter uses it to choose a normal or bold title.
     */
    private String NewCreate;

    public Events() {
    }

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getAllDay() {
        return AllDay;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getLocation() {
        return Location;
    }

    public String getDescription() {
        return Description;
    }

    public String getImage() {
        return Image;
    }

    public String getAttachment() {
        return Attachment;
    }

    public String getNewCreate() {
        return NewCreate;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values without names, so this write order must match the read order in
        // Events(Parcel) field for field; a new field has to be added at the same place in both.
        dest.writeString(Id);
        dest.writeString(Title);
        dest.writeString(AllDay);
        dest.writeString(StartDate);
        dest.writeString(EndDate);
        dest.writeString(Location);
        dest.writeString(Description);
        dest.writeString(Image);
        dest.writeString(Attachment);
        dest.writeString(NewCreate);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; null strings come back as null.
     */
    protected Events(Parcel in) {
        Id = in.readString();
        Title = in.readString();
        AllDay = in.readString();
        StartDate = in.readString();
        EndDate = in.readString();
        Location = in.readString();
        Description = in.readString();
        Image = in.readString();
        Attachment = in.readString();
        NewCreate = in.readString();
    }

    /**
     * The Parcelable contract needs this static CREATOR field to rebuild Events and Events arrays
     * from a Parcel.
     */
    public static final Creator<Events> CREATOR = new Creator<Events>() {
        @Override
        public Events createFromParcel(Parcel source) {
            return new Events(source);
        }

        @Override
        public Events[] newArray(int size) {
            return new Events[size];
        }
    };

    /** One entry per row of an alvedex_events cursor. */
    public static ArrayList<Events> getEvents(Context context, Cursor cursor) {
        ArrayList<Events> events = new ArrayList<>();
        // Delegates each index to the positioned overload, so afterwards the cursor rests on the
        // last row; an empty cursor yields an empty list.
        for (int i = 0; i < cursor.getCount(); i++) {
            events.add(getEvents(context, cursor, i));
        }
        return events;
    }

    /** The row at position; the cursor is left there. */
    public static Events getEvents(Context context, Cursor cursor, int position) {
        Events events = new Events();
        // The position is not checked; one outside 0 to getCount() minus 1 leaves the cursor off
        // any row and the reads below fail.
        cursor.moveToPosition(position);
        // getColumnIndex returns -1 for a name missing from the projection, so every name here
        // must be in the cursor; note "new_create" has no events_ prefix, unlike the rest.
        events.Id = cursor.getString(cursor.getColumnIndex("events_id"));
        events.Title = cursor.getString(cursor.getColumnIndex("events_title"));
        events.AllDay = cursor.getString(cursor.getColumnIndex("events_all_day"));
        events.StartDate = cursor.getString(cursor.getColumnIndex("events_start_date"));
        events.EndDate = cursor.getString(cursor.getColumnIndex("events_end_date"));
        events.Location = cursor.getString(cursor.getColumnIndex("events_location"));
        events.Description = cursor.getString(cursor.getColumnIndex("events_description"));
        events.Image = cursor.getString(cursor.getColumnIndex("events_image"));
        events.Attachment = cursor.getString(cursor.getColumnIndex("events_attachment"));
        events.NewCreate = cursor.getString(cursor.getColumnIndex("new_create"));
        return events;
    }
}

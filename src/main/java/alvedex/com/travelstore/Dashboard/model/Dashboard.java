/*
 * Models one dashboard entry as a title and a selected flag, and builds lists of them from a
 * database Cursor. getDashboards walks every row by index and calls getDashboard for each one.
 * getDashboard reads the "dashboard_title" column and marks the row selected only when its index
 * equals the selected argument.
 */
package alvedex.com.travelstore.Dashboard.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Dashboard implements Parcelable {

    private String title;
    private boolean isSelected = false;

    public Dashboard() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns the value it was given, so a caller can set and test the flag in one expression.
     */
    public boolean setSelected(boolean selected) {
        isSelected = selected;
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        // The boolean goes out as a byte, 1 or 0, and is read back as true for any nonzero byte.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Parcelable.Creator<Dashboard> CREATOR = new Parcelable.Creator<Dashboard>() {
        @Override
        public Dashboard createFromParcel(Parcel parcel) {
            return new Dashboard(parcel);
        }

        @Override
        public Dashboard[] newArray(int i) {
            return new Dashboard[i];
        }
    };

    protected Dashboard(Parcel parcel) {
        title = parcel.readString();
        isSelected = parcel.readByte() != 0;
    }

    /**
     * Leaves the cursor on its last row; with four rows and selected 2 only the third entry is
     * selected, and selected -1 selects none.
     */
    public static ArrayList<Dashboard> getDashboards(Cursor cursor, int selected) {
        ArrayList<Dashboard> dashboards = new ArrayList<>();

        for (int i = 0; i < cursor.getCount(); i++) {
            dashboards.add(getDashboard(cursor, i, selected));
        }

        return dashboards;
    }

    public static Dashboard getDashboard(Cursor cursor, int index, int selected) {
        Dashboard dashboard = new Dashboard();

        // With a null cursor the result keeps a null title and stays unselected.
        if (cursor != null) {
            cursor.moveToPosition(index);

            dashboard.setTitle(cursor.getString(cursor.getColumnIndex("dashboard_title")));

            if (index == selected) {
                dashboard.setSelected(true);
            } else {
                dashboard.setSelected(false);
            }
        }

        return dashboard;
    }
}

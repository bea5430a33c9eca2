/*
 * Holds one color option of a discounted product as four text fields. getDiscountColor fills it
 * from a cursor row, and it is passed between components as a Parcel.
 */
package alvedex.com.travelstore.Dashboard.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class DiscountColor implements Parcelable{

    /**
     * Id comes from promotion_color_id and ColorId from promotion_color_color_id, which are two
     * separate columns.
     */
    private String Id;
    private String ColorId;
    private String Color;
    private String ColorCode;

    public DiscountColor() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getColorId() {
        return ColorId;
    }

    public void setColorId(String colorId) {
        ColorId = colorId;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public void setColorCode(String colorCode) {
        ColorCode = colorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in declaration order, and the Parcel constructor below reads them
     * back in that same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(ColorId);
        parcel.writeString(Color);
        parcel.writeString(ColorCode);
    }

    protected DiscountColor(Parcel in) {
        Id = in.readString();
        ColorId = in.readString();
        Color = in.readString();
        ColorCode = in.readString();
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel; Discount uses it when
     * reading its color list.
     */
    public static final Creator<DiscountColor> CREATOR = new Creator<DiscountColor>() {
        @Override
        public DiscountColor createFromParcel(Parcel in) {
            return new DiscountColor(in);
        }

        @Override
        public DiscountColor[] newArray(int size) {
            return new DiscountColor[size];
        }
    };

    /**
     * Moves the cursor to position and copies four columns by name, leaving the cursor on that row
     * and open, since the caller owns it. A null cursor, or a position the cursor cannot read,
     * throws inside the try. The method then returns null instead of a partly filled object.
     */
    public static DiscountColor getDiscountColor(Context context, Cursor cursor, int position) {
        DiscountColor discountColor = new DiscountColor();
        try {
            cursor.moveToPosition(position);
            discountColor.setId(cursor.getString(cursor.getColumnIndex("promotion_color_id")));
            discountColor.setColorId(cursor.getString(cursor.getColumnIndex("promotion_color_color_id")));
            discountColor.setColor(cursor.getString(cursor.getColumnIndex("promotion_color_color")));
            discountColor.setColorCode(cursor.getString(cursor.getColumnIndex("promotion_color_color_code")));
        } catch (CursorIndexOutOfBoundsException | NullPointerException e) {
            // The exception is only refreshed, not logged or rethrown.
            e.fillInStackTrace();
            discountColor = null;
        }
        return discountColor;
    }
}

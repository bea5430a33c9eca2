/*
 * Holds one dimension entry of a discounted product as four text fields. getDiscountDimension
 * fills it from a cursor row, and it is passed between components as a Parcel.
 */
package alvedex.com.travelstore.Dashboard.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class DiscountDimension implements Parcelable{


    /**
     * Id, DimensionId, DimensionName and Dimension come from promotion_dimension_id,
     * promotion_dimension_dimension_id, promotion_dimension_name and promotion_dimension_dimension
     * respectively.
     */
    private String Id;
    private String DimensionId;
    private String DimensionName;
    private String Dimension;

    public DiscountDimension() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDimensionId() {
        return DimensionId;
    }

    public void setDimensionId(String dimensionId) {
        DimensionId = dimensionId;
    }

    public String getDimensionName() {
        return DimensionName;
    }

    public void setDimensionName(String dimensionName) {
        DimensionName = dimensionName;
    }

    public String getDimension() {
        return Dimension;
    }

    public void setDimension(String dimension) {
        Dimension = dimension;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor; swapping two writes would swap those
     * values on the reading side.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(DimensionId);
        parcel.writeString(DimensionName);
        parcel.writeString(Dimension);
    }

    protected DiscountDimension(Parcel in) {
        Id = in.readString();
        DimensionId = in.readString();
        DimensionName = in.readString();
        Dimension = in.readString();
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel; Discount uses it when
     * reading its dimension list.
     */
    public static final Creator<DiscountDimension> CREATOR = new Creator<DiscountDimension>() {
        @Override
        public DiscountDimension createFromParcel(Parcel in) {
            return new DiscountDimension(in);
        }

        @Override
        public DiscountDimension[] newArray(int size) {
            return new DiscountDimension[size];
        }
    };

    /**
     * Positions the cursor and copies the four columns by name, leaving the cursor open for its
     * caller. Any CursorIndexOutOfBoundsException or NullPointerException, such as one from a null
     * cursor, makes the method return null. Callers such as Discount.getProductDimension can
     * therefore receive null elements.
     */
    public static DiscountDimension getDiscountDimension(Context context, Cursor cursor, int position) {
        DiscountDimension discountDimension = new DiscountDimension();
        try {
            cursor.moveToPosition(position);
            discountDimension.setId(cursor.getString(cursor.getColumnIndex("promotion_dimension_id")));
            discountDimension.setDimensionId(cursor.getString(cursor.getColumnIndex("promotion_dimension_dimension_id")));
            discountDimension.setDimensionName(cursor.getString(cursor.getColumnIndex("promotion_dimension_name")));
            discountDimension.setDimension(cursor.getString(cursor.getColumnIndex("promotion_dimension_dimension")));
        } catch (CursorIndexOutOfBoundsException | NullPointerException e) {
            e.fillInStackTrace();
            // Dropping the half-built object means a caller never gets one with only some fields
            // set.
            discountDimension = null;
        }
        return discountDimension;
    }
}

/*
 * A Parcelable value for one dimension entry of a product, with four string fields. They are read
 * from a cursor row by getProductDetailsDimension or restored from a Parcel. ProductDetails calls
 * the reader once per row of the dimension query. A failed read yields null, and ProductDetails
 * adds that null to its list as well.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class model for dimension
 */

public class ProductDetailsDimension implements Parcelable {

    /**
     * Dimension holds the value column and DimensionName the label column, both as raw strings
     * with no unit or number parsing here.
     */
    private String Id, DimensionId, DimensionName, Dimension;

    public ProductDetailsDimension() {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is Id, DimensionId, DimensionName, Dimension, and the Parcel constructor must read
        // it back in exactly that order.
        dest.writeString(Id);
        dest.writeString(DimensionId);
        dest.writeString(DimensionName);
        dest.writeString(Dimension);

    }

    /**
     * Reads the four strings in writeToParcel's order. A missing or extra read would shift every
     * later field.
     */
    protected ProductDetailsDimension(Parcel in) {
        Id = in.readString();
        DimensionId = in.readString();
        DimensionName = in.readString();
        Dimension = in.readString();

    }

    public static final Creator<ProductDetailsDimension> CREATOR = new Creator<ProductDetailsDimension>() {
        @Override
        public ProductDetailsDimension createFromParcel(Parcel in) {
            return new ProductDetailsDimension(in);
        }

        @Override
        public ProductDetailsDimension[] newArray(int size) {
            return new ProductDetailsDimension[size];
        }
    };

    /**
     * Positions the given cursor and copies four named columns into a new object. Column names
     * must match the dimension provider exactly. The name column is
     * product_details_dimension_name, without the repeated segment the id and value columns have.
     */
    public static ProductDetailsDimension getProductDetailsDimension(Context context, Cursor cursor, int position) {
        ProductDetailsDimension productDetailsDimension = new ProductDetailsDimension();

        try{
            cursor.moveToPosition(position);
            productDetailsDimension.setId(cursor.getString(cursor.getColumnIndex("product_details_dimension_id")));
            productDetailsDimension.setDimensionId(cursor.getString(cursor.getColumnIndex("product_details_dimension_dimension_id")));
            productDetailsDimension.setDimensionName(cursor.getString(cursor.getColumnIndex("product_details_dimension_name")));
            productDetailsDimension.setDimension(cursor.getString(cursor.getColumnIndex("product_details_dimension_dimension")));
        }catch (CursorIndexOutOfBoundsException | NullPointerException e){
            e.fillInStackTrace();
            // Discards the partly filled object. A bad position or null cursor therefore always
            // yields null, never an object with some fields set.
            productDetailsDimension=null;
        }

        return productDetailsDimension;
    }

}

/*
 * A Parcelable value for one color entry of a product, with four string fields. The fields are
 * either read from a cursor row by getProductDetailsColor or restored from a Parcel.
 * ProductDetails calls that reader once per row of a color query and collects the results in
 * order.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class model for color
 */

public class ProductDetailsColor implements Parcelable {

    /**
     * All four values are kept as the strings the cursor returned. ColorCode has no format
     * enforced here.
     */
    private String Id, ColorId, Color, ColorCode;

    public ProductDetailsColor(){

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the Parcel constructor below: Id, ColorId, Color,
        // ColorCode.
        dest.writeString(Id);
        dest.writeString(ColorId);
        dest.writeString(Color);
        dest.writeString(ColorCode);
    }

    protected ProductDetailsColor(Parcel in) {
        Id = in.readString();
        ColorId = in.readString();
        Color = in.readString();
        ColorCode = in.readString();
    }

    public static final Creator<ProductDetailsColor> CREATOR = new Creator<ProductDetailsColor>() {
        @Override
        public ProductDetailsColor createFromParcel(Parcel in) {
            return new ProductDetailsColor(in);
        }

        @Override
        public ProductDetailsColor[] newArray(int size) {
            return new ProductDetailsColor[size];
        }
    };
    /**
     * Moves the shared cursor to position and reads four columns by name. Out-of-range positions
     * and a null cursor produce null instead of an exception. For example, on a 3-row cursor with
     * position 3, moveToPosition returns false, the first getString throws
     * CursorIndexOutOfBoundsException, and the method returns null.
     */
    public static ProductDetailsColor getProductDetailsColor(Context context, Cursor cursor, int position){
        ProductDetailsColor productDetailsColor = new ProductDetailsColor();

        try{
            cursor.moveToPosition(position);
            productDetailsColor.setId(cursor.getString(cursor.getColumnIndex("product_details_color_id")));
            productDetailsColor.setColorId(cursor.getString(cursor.getColumnIndex("product_details_color_color_id")));
            productDetailsColor.setColor(cursor.getString(cursor.getColumnIndex("product_details_color_color")));
            productDetailsColor.setColorCode(cursor.getString(cursor.getColumnIndex("product_details_color_color_code")));
        }catch (CursorIndexOutOfBoundsException | NullPointerException e){
            e.fillInStackTrace();
            // The caller gets null rather than a partly filled object, even when some setters
            // already ran before the failure.
            productDetailsColor=null;
        }

        return productDetailsColor;
    }
}

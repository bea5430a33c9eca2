/*
 * Holds one color option of a product as four strings, builds it from a cursor row, and carries it
 * through a Parcel in Id, ColorId, Color, ColorCode order.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class ProductColor implements Parcelable {

    private String Id;
    private String ColorId;
    private String Color;
    private String ColorCode;

    public ProductColor() {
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
        dest.writeString(Id);
        dest.writeString(ColorId);
        dest.writeString(Color);
        dest.writeString(ColorCode);
    }

    /**
     * Reads in the same order writeToParcel writes; changing one side without the other swaps
     * values between fields.
     */
    protected ProductColor(Parcel in) {
        Id = in.readString();
        ColorId = in.readString();
        Color = in.readString();
        ColorCode = in.readString();
    }

    public static final Creator<ProductColor> CREATOR = new Creator<ProductColor>() {
        @Override
        public ProductColor createFromParcel(Parcel in) {
            return new ProductColor(in);
        }

        @Override
        public ProductColor[] newArray(int size) {
            return new ProductColor[size];
        }
    };

    /**
     * Moves the cursor to position and copies four product_color_* columns into a new
     * ProductColor. If the cursor is null, or the position is outside the rows so that a read
     * throws CursorIndexOutOfBoundsException, it returns null instead of a partly filled object.
     * Callers such as Product.getProductColor add that null to their list.
     */
    public static ProductColor getProductColor(Context context, Cursor cursor, int position){
        ProductColor data = new ProductColor();

        try {
            cursor.moveToPosition(position);

            data.setId(cursor.getString(cursor.getColumnIndex("product_color_id")));
            data.setColorId(cursor.getString(cursor.getColumnIndex("product_color_color_id")));
            data.setColor(cursor.getString(cursor.getColumnIndex("product_color_color")));
            data.setColorCode(cursor.getString(cursor.getColumnIndex("product_color_color_code")));

        } catch (CursorIndexOutOfBoundsException | NullPointerException e) {
            e.fillInStackTrace();
            data = null;
        }

        return data;
    }
}

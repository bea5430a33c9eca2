/*
 * Holds one dimension entry of a promotion product, copied from a cursor row or rebuilt from a
 * Parcel. The static factory reads four named columns at a cursor position and returns null rather
 * than throwing when the position or the cursor cannot be read. The Parcel write and read must
 * keep the same four-string order.
 */
package alvedex.com.travelstore.Promotion.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class PromotionProductProductDimension implements Parcelable {

    private String Id;
    /**
     * Kept apart from Id, which is this entry's own row key. Neither value is used for a lookup in
     * this class.
     */
    private String DimensionId;
    private String DimensionName;
    private String Dimension;

    public PromotionProductProductDimension() {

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
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(DimensionId);
        parcel.writeString(DimensionName);
        parcel.writeString(Dimension);
    }

    protected PromotionProductProductDimension(Parcel in) {
        Id = in.readString();
        DimensionId = in.readString();
        DimensionName = in.readString();
        Dimension = in.readString();
    }

    public static final Creator<PromotionProductProductDimension> CREATOR = new Creator<PromotionProductProductDimension>() {
        @Override
        public PromotionProductProductDimension createFromParcel(Parcel in) {
            return new PromotionProductProductDimension(in);
        }

        @Override
        public PromotionProductProductDimension[] newArray(int size) {
            return new PromotionProductProductDimension[size];
        }
    };

    /**
     * The context argument is not used. An index outside the cursor's rows makes getString throw
     * CursorIndexOutOfBoundsException, and a null cursor throws NullPointerException. Both become
     * a null return, which the caller adds to its list as is.
     */
    public static PromotionProductProductDimension getPromotionProductProductDimension(Context context, Cursor cursor, int index) {
        PromotionProductProductDimension promotionProductProductDimension = new PromotionProductProductDimension();

        try {
            cursor.moveToPosition(index);
            promotionProductProductDimension.setId(cursor.getString(cursor.getColumnIndex("promotion_product_product_dimension_id")));
            promotionProductProductDimension.setDimensionId(cursor.getString(cursor.getColumnIndex("promotion_product_product_dimension_dimension_id")));
            // This column name does not follow the pattern of the other three, so any change to
            // the cursor's columns must check each name on its own.
            promotionProductProductDimension.setDimensionName(cursor.getString(cursor.getColumnIndex("promotion_product_product_dimension_name")));
            promotionProductProductDimension.setDimension(cursor.getString(cursor.getColumnIndex("promotion_product_product_dimension_dimension")));
        } catch (CursorIndexOutOfBoundsException | NullPointerException exception) {
            exception.fillInStackTrace();
            // Drops any fields already set, so a partly read row is never returned.
            promotionProductProductDimension = null;
        }
        return promotionProductProductDimension;
    }
}

/*
 * Holds one color option of a promotion product, copied from a cursor row or rebuilt from a
 * Parcel. The static factory reads four named columns at a given cursor position and returns null
 * instead of throwing when the position or the cursor cannot be read. writeToParcel and the Parcel
 * constructor must keep the same four-string order.
 */
package alvedex.com.travelstore.Promotion.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class PromotionProductProductColor implements Parcelable {

    /**
     * Row key of this color entry. It is stored separately from ColorId, and neither is used for a
     * lookup here.
     */
    private String Id;
    private String ColorId;
    private String Color;
    private String ColorCode;

    public PromotionProductProductColor() {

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
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(ColorId);
        parcel.writeString(Color);
        parcel.writeString(ColorCode);
    }

    protected PromotionProductProductColor(Parcel in) {
        Id = in.readString();
        ColorId = in.readString();
        Color = in.readString();
        ColorCode = in.readString();
    }

    public static final Creator<PromotionProductProductColor> CREATOR = new Creator<PromotionProductProductColor>() {
        @Override
        public PromotionProductProductColor createFromParcel(Parcel in) {
            return new PromotionProductProductColor(in);
        }

        @Override
        public PromotionProductProductColor[] newArray(int size) {
            return new PromotionProductProductColor[size];
        }
    };

    /**
     * The context argument is not used. The method moves to index and reads one row. An index
     * outside the cursor's rows makes getString throw CursorIndexOutOfBoundsException, and a null
     * cursor throws NullPointerException. Both cases return null, so callers must expect null
     * elements.
     */
    public static PromotionProductProductColor getPromotionProductProductColor(Context context, Cursor cursor, int index) {
        PromotionProductProductColor promotionProductProductColor = new PromotionProductProductColor();

        try {
            cursor.moveToPosition(index);
            promotionProductProductColor.setId(cursor.getString(cursor.getColumnIndex("promotion_product_product_color_id")));
            promotionProductProductColor.setColorId(cursor.getString(cursor.getColumnIndex("promotion_product_product_color_color_id")));
            promotionProductProductColor.setColor(cursor.getString(cursor.getColumnIndex("promotion_product_product_color_color")));
            promotionProductProductColor.setColorCode(cursor.getString(cursor.getColumnIndex("promotion_product_product_color_color_code")));
        } catch (CursorIndexOutOfBoundsException | NullPointerException exception) {
            exception.fillInStackTrace();
            // Drops any fields already set, so a partly read row never reaches the caller.
            promotionProductProductColor = null;
        }
        return promotionProductProductColor;
    }
}

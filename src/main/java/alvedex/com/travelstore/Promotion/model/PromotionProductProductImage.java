/*
 * Carries one promotion product image record, filled either from a cursor row by the static
 * factory or from a Parcel. writeToParcel and the Parcel constructor handle the six string fields
 * in the same fixed order. The CREATOR is what lets Android rebuild the object when it travels in
 * an Intent or Bundle.
 */
package alvedex.com.travelstore.Promotion.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

/** One photo of a promotion product, from the web API or a row of its image table. */
public class PromotionProductProductImage implements Parcelable {

    private String ImageId;
    private String Image;
    private String IsDefault;
    private String ColorId;
    private String ProductId;
    private String Status;

    /**
     * The cursor factory starts from this empty object and sets the fields directly.
     */
    public PromotionProductProductImage() {
    }

    public String getImageId() {
        return ImageId;
    }

    public String getImage() {
        return Image;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public String getColorId() {
        return ColorId;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getStatus() {
        return Status;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order here must match the read order in the Parcel constructor exactly. Parcel
        // strings carry no names, so a swap would silently mix up the values.
        parcel.writeString(ImageId);
        parcel.writeString(Image);
        parcel.writeString(IsDefault);
        parcel.writeString(ColorId);
        parcel.writeString(ProductId);
        parcel.writeString(Status);
    }

    /**
     * Reads back in the same order that writeToParcel wrote.
     */
    protected PromotionProductProductImage(Parcel in) {
        ImageId = in.readString();
        Image = in.readString();
        IsDefault = in.readString();
        ColorId = in.readString();
        ProductId = in.readString();
        Status = in.readString();
    }

    public static final Creator<PromotionProductProductImage> CREATOR = new Creator<PromotionProductProductImage>() {
        @Override
        public PromotionProductProductImage createFromParcel(Parcel in) {
            return new PromotionProductProductImage(in);
        }

        @Override
        public PromotionProductProductImage[] newArray(int size) {
            return new PromotionProductProductImage[size];
        }
    };

    /** The row at index, or null when the cursor is null or has no such row. */
    public static PromotionProductProductImage getPromotionProductProductImage(Context context, Cursor cursor, int index) {
        // The object is built before the try, so a failure part way through is thrown away by
        // setting it to null.
        PromotionProductProductImage image = new PromotionProductProductImage();
        try {
            // An index outside the cursor's rows makes moveToPosition return false. The following
            // getString calls then throw CursorIndexOutOfBoundsException, which becomes null. A
            // null cursor throws NullPointerException here and gives null as well.
            cursor.moveToPosition(index);
            // The column names must match those in the cursor's query, since each value is fetched
            // by name.
            image.ImageId = cursor.getString(cursor.getColumnIndex("promotion_product_product_image_image_id"));
            image.Image = cursor.getString(cursor.getColumnIndex("promotion_product_product_image_image"));
            image.IsDefault = cursor.getString(cursor.getColumnIndex("promotion_product_product_image_is_default"));
            image.ColorId = cursor.getString(cursor.getColumnIndex("promotion_product_product_image_color_id"));
            // ProductId is read from the column ending in "_product_id_a".
            image.ProductId = cursor.getString(cursor.getColumnIndex("promotion_product_product_image_product_id_a"));
            image.Status = cursor.getString(cursor.getColumnIndex("promotion_product_product_image_status"));
        } catch (CursorIndexOutOfBoundsException | NullPointerException exception) {
            image = null;
        }
        return image;
    }
}

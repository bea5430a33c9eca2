/*
 * Describes one product image row: image, default flag, color, product and status strings. It can
 * be passed between components as an Android Parcel. getProductImage moves a caller-supplied
 * cursor to a position and copies six named columns into a new object. It returns null instead
 * when the cursor is null or the position has no row. writeToParcel and the Parcel constructor
 * handle the six strings in one fixed order, and CREATOR uses that constructor to rebuild
 * instances.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class ProducDetailstImage implements Parcelable{

    public static final Creator<ProducDetailstImage> CREATOR = new Creator<ProducDetailstImage>() {
        @Override
        public ProducDetailstImage createFromParcel(Parcel in) {
            return new ProducDetailstImage(in);
        }

        @Override
        public ProducDetailstImage[] newArray(int size) {
            return new ProducDetailstImage[size];
        }
    };

    private String ImageId ;
    private String Image ;
    /**
     * Stored as the string read from the cursor column, not as a boolean.
     */
    private String IsDefault ;
    private String ColorId ;
    private String ProductId ;
    private String Status ;

    public ProducDetailstImage() {
    }

    public String getImageId() {
        return this.ImageId;
    }

    public void setImageId(String ImageId) {
        this.ImageId = ImageId;
    }

    public String getImage() {
        return this.Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getIsDefault() {
        return this.IsDefault;
    }

    public void setIsDefault(String IsDefault) {
        this.IsDefault = IsDefault;
    }

    public String getColorId() {
        return this.ColorId;
    }

    public void setColorId(String ColorId) {
        this.ColorId = ColorId;
    }

    public String getProductId() {
        return this.ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public String getStatus() {
        return this.Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ImageId);
        dest.writeString(Image);
        dest.writeString(IsDefault);
        dest.writeString(ColorId);
        dest.writeString(ProductId);
        dest.writeString(Status);
    }

    /**
     * Follows writeToParcel field for field: image id, image, default flag, color id, product id,
     * status.
     */
    protected ProducDetailstImage(Parcel in) {
        ImageId = in.readString();
        Image = in.readString();
        IsDefault = in.readString();
        ColorId = in.readString();
        ProductId = in.readString();
        Status = in.readString();
    }

    /**
     * There is no null check before the cursor is used. A null cursor raises NullPointerException,
     * the catch turns it into a null result, and callers must handle that null.
     */
    public static ProducDetailstImage getProductImage(Context context, Cursor productImageCursor, int position){

        ProducDetailstImage productDetailsImage = new ProducDetailstImage();

        try {

            // If the position is past the last row, moveToPosition returns false and the first
            // getString throws CursorIndexOutOfBoundsException. For example, position 5 on a 5-row
            // cursor ends in the catch below and returns null.
            productImageCursor.moveToPosition(position);

            productDetailsImage.setImageId(productImageCursor.getString(productImageCursor.getColumnIndex("product_image_image_id")));
            productDetailsImage.setImage(productImageCursor.getString(productImageCursor.getColumnIndex("product_image_image")));
            productDetailsImage.setIsDefault(productImageCursor.getString(productImageCursor.getColumnIndex("product_image_is_default")));
            productDetailsImage.setColorId(productImageCursor.getString(productImageCursor.getColumnIndex("product_image_color_id")));
            productDetailsImage.setProductId(productImageCursor.getString(productImageCursor.getColumnIndex("product_image_product_id_a")));
            productDetailsImage.setStatus(productImageCursor.getString(productImageCursor.getColumnIndex("product_image_status")));

            return productDetailsImage;

        } catch (CursorIndexOutOfBoundsException | NullPointerException e) {
            e.fillInStackTrace();
            return null;
        }

    }

}

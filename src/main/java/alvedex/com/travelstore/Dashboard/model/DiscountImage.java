/*
 * Holds one image row of a promotion as six nullable strings, filled either from a database cursor
 * row or from a Parcel. getDiscountImage copies the columns prefixed promotion_image_ from one
 * cursor position into a new object, and the Parcelable members let that object travel between
 * Android components. writeToParcel and the Parcel constructor share one field order, so the two
 * must change together.
 */
package alvedex.com.travelstore.Dashboard.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class DiscountImage implements Parcelable{
    private String ImageId;
    private String Image;						// Image Name
    private String IsDefault;
    private String ColorId;
    private String ProductId;
    private String Status;


    public DiscountImage(){}

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String imageId) {
        ImageId = imageId;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public String getColorId() {
        return ColorId;
    }

    public void setColorId(String colorId) {
        ColorId = colorId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Writes the six fields as strings in a fixed order; a null field is written as null and comes
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ImageId);
        dest.writeString(this.Image);
        dest.writeString(this.IsDefault);
        dest.writeString(this.ColorId);
        dest.writeString(this.ProductId);
        dest.writeString(this.Status);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; reordering either side
     * would shift values into the wrong fields, for example the image name landing in ImageId.
     */
    protected DiscountImage(Parcel in) {
        this.ImageId = in.readString();
        this.Image = in.readString();
        this.IsDefault = in.readString();
        this.ColorId = in.readString();
        this.ProductId = in.readString();
        this.Status = in.readString();
    }

    public static final Creator<DiscountImage> CREATOR = new Creator<DiscountImage>() {
        @Override
        public DiscountImage createFromParcel(Parcel source) {
            return new DiscountImage(source);
        }

        @Override
        public DiscountImage[] newArray(int size) {
            return new DiscountImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds one object from row _count of the cursor. It returns null if the cursor is null or
     * the row cannot be read, so a caller gets either a fully read object or null, never a partly
     * filled one.
     */
    public static DiscountImage getDiscountImage(Context _context, Cursor _cursor,int _count){

        DiscountImage image = new DiscountImage();

        try {
            // The boolean from moveToPosition is not checked. When _count is outside the rows, the
            // next getString on a standard cursor throws CursorIndexOutOfBoundsException, and the
            // catch below turns that into a null result.
            _cursor.moveToPosition(_count);

            image.setImageId(_cursor.getString(_cursor.getColumnIndex("promotion_image_image_id")));
            image.setImage(_cursor.getString(_cursor.getColumnIndex("promotion_image_image")));
            image.setIsDefault(_cursor.getString(_cursor.getColumnIndex("promotion_image_is_default")));
            image.setColorId(_cursor.getString(_cursor.getColumnIndex("promotion_image_color_id")));
            image.setProductId(_cursor.getString(_cursor.getColumnIndex("promotion_image_product_id_a")));
            image.setStatus(_cursor.getString(_cursor.getColumnIndex("promotion_image_status")));

        }catch(CursorIndexOutOfBoundsException|NullPointerException e){
            // The exception is neither logged nor rethrown, so callers see only the null return.
            e.fillInStackTrace();
            return null;
        }
        return image;
    }


}

/*
 * Holds one product-detail image row as six nullable strings, and can be built two ways: from a
 * database Cursor row by getProductDetailsImage, or from a Parcel through CREATOR. writeToParcel
 * and the protected Parcel constructor share one fixed field order, so an instance passed between
 * Android components comes back with the same values. The static factory moves the cursor itself
 * and returns null instead of throwing when the cursor is null or the requested row does not
 * exist.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class ProductDetailsImage implements Parcelable {
	private String ImageId;
	private String Image;
	private String IsDefault;
	private String ColorId;
	private String ProductId;
	private String Status;
	
	public ProductDetailsImage() {	}
	
	public String getImageId() {
		return ImageId;
	}
	public void  setImageId(String value) {
		ImageId = value;
	}
	public String getImage() {
		return Image;
	}
	public void  setImage(String value) {
		Image = value;
	}
	public String getIsDefault() {
		return IsDefault;
	}
	public void  setIsDefault(String value) {
		IsDefault = value;
	}
	public String getColorId() {
		return ColorId;
	}
	public void  setColorId(String value) {
		ColorId = value;
	}
	public String getProductId() {
		return ProductId;
	}
	public void  setProductId(String value) {
		ProductId = value;
	}
	public String getStatus() {
		return Status;
	}
	public void  setStatus(String value) {
		Status = value;
	}
	
	@Override
    public int describeContents() {
        return 0;
    }
 
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel strings are positional, not keyed, so this write order must match the read order
        // in the Parcel constructor exactly. Adding, removing or reordering a field means changing
        // both places the same way.
        dest.writeString(ImageId);
        dest.writeString(Image);
        dest.writeString(IsDefault);
        dest.writeString(ColorId);
        dest.writeString(ProductId);
        dest.writeString(Status);
    }
 
    /**
     * Android finds this static field by the name CREATOR when unmarshalling. createFromParcel
     * delegates to the protected Parcel constructor, and newArray lets typed arrays of this class
     * be rebuilt.
     */
    public static final Parcelable.Creator<ProductDetailsImage> CREATOR        = new Parcelable.Creator<ProductDetailsImage>() {
        @Override
        public ProductDetailsImage createFromParcel(Parcel in) {
            return new ProductDetailsImage(in);
        }
 
        @Override
        public ProductDetailsImage[] newArray(int size) {
            return new ProductDetailsImage[size];
        }
    };
 
    protected ProductDetailsImage(Parcel in) {     	
    	this.ImageId = in.readString();
    	this.Image = in.readString();
    	this.IsDefault = in.readString();    	
    	this.ColorId = in.readString();
    	this.ProductId = in.readString();
    	this.Status = in.readString();
    }
   
    public static ProductDetailsImage getProductDetailsImage(Context context, Cursor cursor, int position){
    	ProductDetailsImage productDetailsImage = new ProductDetailsImage();
    	try
    	{
    		// The boolean result of moveToPosition is not checked. With an out-of-range position,
    		// the next getString throws CursorIndexOutOfBoundsException, and the catch below turns
    		// that into a null return. For example, position 5 on a 3-row cursor gives null.
    		cursor.moveToPosition(position);
    		// Columns are found by these prefixed names, so the query behind the cursor must
    		// expose exactly these column names. The product id column carries an extra "_a"
    		// suffix, unlike the others.
    		productDetailsImage.setImageId(cursor.getString(cursor.getColumnIndex("product_details_image_image_id")));
    		productDetailsImage.setImage(cursor.getString(cursor.getColumnIndex("product_details_image_image")));
    		productDetailsImage.setIsDefault(cursor.getString(cursor.getColumnIndex("product_details_image_is_default")));
    		productDetailsImage.setColorId(cursor.getString(cursor.getColumnIndex("product_details_image_color_id")));
    		productDetailsImage.setProductId(cursor.getString(cursor.getColumnIndex("product_details_image_product_id_a")));
    		productDetailsImage.setStatus(cursor.getString(cursor.getColumnIndex("product_details_image_status")));
    	}
    	catch(CursorIndexOutOfBoundsException | NullPointerException e)
    	{
    		e.fillInStackTrace();
    		// The partly filled object is dropped rather than returned. Callers must therefore
    		// check for null, which covers both a null cursor and a bad position.
    		productDetailsImage=null;
    	}
    	return productDetailsImage;
    }
}

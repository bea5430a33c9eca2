/*
 * Holds one product image row as six nullable strings: image id, image reference, default flag,
 * color id, product id and status. It can be filled from a Cursor row by getProductImage, or
 * reconstructed from a Parcel via CREATOR. Serialization depends on writeToParcel and the Parcel
 * constructor keeping one field order. The cursor factory swallows cursor and position failures
 * and returns null, so callers must treat null as "no row".
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class ProductImage implements Parcelable {
	private String ImageId;
	private String Image;
	private String IsDefault;
	private String ColorId;
	private String ProductId;
	private String Status;
	
	public ProductImage() {	}
	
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
        // The six fields are written in a fixed sequence that the Parcel constructor mirrors read
        // for read. Any mismatch would shift values into the wrong fields when the object is
        // rebuilt.
        dest.writeString(ImageId);
        dest.writeString(Image);
        dest.writeString(IsDefault);
        dest.writeString(ColorId);
        dest.writeString(ProductId);
        dest.writeString(Status);
    }
 
    /**
     * Android unmarshals Parcelable classes through a static field named CREATOR. Here it calls
     * the protected Parcel constructor, and newArray allocates typed arrays.
     */
    public static final Parcelable.Creator<ProductImage> CREATOR        = new Parcelable.Creator<ProductImage>() {
        @Override
        public ProductImage createFromParcel(Parcel in) {
            return new ProductImage(in);
        }
 
        @Override
        public ProductImage[] newArray(int size) {
            return new ProductImage[size];
        }
    };
 
    protected ProductImage(Parcel in) {     	
    	this.ImageId = in.readString();
    	this.Image = in.readString();
    	this.IsDefault = in.readString();    	
    	this.ColorId = in.readString();
    	this.ProductId = in.readString();
    	this.Status = in.readString();
    }
   
    public static ProductImage getProductImage(Context context, Cursor cursor, int position){
    	ProductImage productImage = new ProductImage();
    	try
    	{
    		// The return value of moveToPosition is ignored, so a position past the last row only
    		// shows up when getString throws CursorIndexOutOfBoundsException. For example,
    		// position 4 on a 4-row cursor (valid rows 0 to 3) returns null.
    		cursor.moveToPosition(position);
    		// Lookups use the "product_image_" prefix, so the query must alias its columns with
    		// these exact names. The product id column ends in "_a".
    		productImage.setImageId(cursor.getString(cursor.getColumnIndex("product_image_image_id")));
    		productImage.setImage(cursor.getString(cursor.getColumnIndex("product_image_image")));
    		productImage.setIsDefault(cursor.getString(cursor.getColumnIndex("product_image_is_default")));
    		productImage.setColorId(cursor.getString(cursor.getColumnIndex("product_image_color_id")));
    		productImage.setProductId(cursor.getString(cursor.getColumnIndex("product_image_product_id_a")));
    		productImage.setStatus(cursor.getString(cursor.getColumnIndex("product_image_status")));
    	}
    	catch(CursorIndexOutOfBoundsException | NullPointerException e)
    	{
    		e.fillInStackTrace();
    		// The half-built object is replaced with null, and no exception reaches the caller.
    		productImage=null;
    	}
    	return productImage;
    }
}

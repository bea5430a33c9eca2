/*
 * Carries one product-detail material entry as three strings: a record id, a material id and the
 * material text. It can be created from a Cursor row by getProductDetailsMaterial, or rebuilt from
 * a Parcel through CREATOR. Writing and reading the Parcel use the same order, and the cursor
 * factory returns null rather than throwing when the cursor is null or the position is past the
 * last row.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class ProductDetailsMaterial implements Parcelable {
	private String Id;
	private String MaterialId;
	private String Material;
	
	public ProductDetailsMaterial() {	}
	
	public String getId() {
		return Id;
	}
	public void  setId(String value) {
		Id = value;
	}
	public String getMaterialId() {
		return MaterialId;
	}
	public void  setMaterialId(String value) {
		MaterialId = value;
	}
	public String getMaterial() {
		return Material;
	}
	public void  setMaterial(String value) {
		Material = value;
	}
	
	@Override
    public int describeContents() {
        return 0;
    }
 
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order Id, MaterialId, Material must stay in step with the three reads in the
        // Parcel constructor, because Parcel values are matched by position only.
        dest.writeString(Id);
        dest.writeString(MaterialId);
        dest.writeString(Material);
    }
 
    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel, using
     * the protected constructor below.
     */
    public static final Parcelable.Creator<ProductDetailsMaterial> CREATOR        = new Parcelable.Creator<ProductDetailsMaterial>() {
        @Override
        public ProductDetailsMaterial createFromParcel(Parcel in) {
            return new ProductDetailsMaterial(in);
        }
 
        @Override
        public ProductDetailsMaterial[] newArray(int size) {
            return new ProductDetailsMaterial[size];
        }
    };
 
    protected ProductDetailsMaterial(Parcel in) {     	
    	this.Id = in.readString();
    	this.MaterialId = in.readString();
    	this.Material = in.readString();    	
    }
   
    public static ProductDetailsMaterial getProductDetailsMaterial(Context context, Cursor cursor, int position){
    	ProductDetailsMaterial productDetailsMaterial = new ProductDetailsMaterial();
    	try
    	{
    		// The result of moveToPosition is ignored. With an out-of-range position, getString
    		// throws CursorIndexOutOfBoundsException, which is caught below. For example, position
    		// 2 on a 2-row cursor yields null.
    		cursor.moveToPosition(position);
    		// These column names must exist in the cursor exactly as written, since each lookup is
    		// by name.
    		productDetailsMaterial.setId(cursor.getString(cursor.getColumnIndex("product_details_material_id")));
    		productDetailsMaterial.setMaterialId(cursor.getString(cursor.getColumnIndex("product_details_material_material_id")));
    		productDetailsMaterial.setMaterial(cursor.getString(cursor.getColumnIndex("product_details_material_material")));
    	}
    	catch(CursorIndexOutOfBoundsException | NullPointerException e)
    	{
    		e.fillInStackTrace();
    		// Returning null tells the caller the row could not be read, so every caller must
    		// check for it.
    		productDetailsMaterial=null;
    	}
    	return productDetailsMaterial;
    }
}

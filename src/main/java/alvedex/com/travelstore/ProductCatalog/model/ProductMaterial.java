/*
 * Holds one material entry for a product as three strings: a record id, a material id and the
 * material text. Instances are built from a Cursor row by getProductMaterial, or restored from a
 * Parcel via CREATOR. writeToParcel and the Parcel constructor use the same three-field order. The
 * cursor factory returns null when the cursor is null or the row position does not exist.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class ProductMaterial implements Parcelable {
	private String Id;
	private String MaterialId;
	private String Material;
	
	public ProductMaterial() {	}
	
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
        // This write order must match the read order in the Parcel constructor one for one, since
        // Parcel values carry no field names.
        dest.writeString(Id);
        dest.writeString(MaterialId);
        dest.writeString(Material);
    }
 
    /**
     * This is the static CREATOR that Android requires to rebuild ProductMaterial objects from a
     * Parcel, delegating to the protected constructor.
     */
    public static final Parcelable.Creator<ProductMaterial> CREATOR        = new Parcelable.Creator<ProductMaterial>() {
        @Override
        public ProductMaterial createFromParcel(Parcel in) {
            return new ProductMaterial(in);
        }
 
        @Override
        public ProductMaterial[] newArray(int size) {
            return new ProductMaterial[size];
        }
    };
 
    protected ProductMaterial(Parcel in) {     	
    	this.Id = in.readString();
    	this.MaterialId = in.readString();
    	this.Material = in.readString();    	
    }
   
    public static ProductMaterial getProductMaterial(Context context, Cursor cursor, int position){
    	ProductMaterial productMaterial = new ProductMaterial();
    	try
    	{
    		// moveToPosition is not checked. A position outside the cursor makes the next
    		// getString throw CursorIndexOutOfBoundsException; for example, position -1 returns
    		// null.
    		cursor.moveToPosition(position);
    		productMaterial.setId(cursor.getString(cursor.getColumnIndex("product_material_id")));
    		productMaterial.setMaterialId(cursor.getString(cursor.getColumnIndex("product_material_material_id")));
    		// Each column is fetched by its "product_material_" name, so the cursor must contain
    		// exactly these names.
    		productMaterial.setMaterial(cursor.getString(cursor.getColumnIndex("product_material_material")));    		
    	}
    	catch(CursorIndexOutOfBoundsException | NullPointerException e)
    	{
    		e.fillInStackTrace();
    		// Null is the only failure signal, so callers must check for it before use.
    		productMaterial=null;
    	}
    	return productMaterial;
    }
}

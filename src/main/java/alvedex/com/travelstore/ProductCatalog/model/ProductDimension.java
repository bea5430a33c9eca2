/*
 * Represents one dimension attached to a product as four strings: a record id, a dimension id, a
 * dimension name and the dimension value. Instances come either from a Cursor row through
 * getProductDimension or from a Parcel through CREATOR. writeToParcel and the Parcel constructor
 * must keep the same four-field order so an object survives being passed between Android
 * components. The factory catches a null cursor or a bad row position and returns null.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class ProductDimension implements Parcelable {
	private String Id;
	private String DimensionId;
	private String DimensionName;
	private String Dimension;
	
	public ProductDimension() {	}
	
	public String getId() {
		return Id;
	}
	public void  setId(String value) {
		Id = value;
	}
	public String getDimensionId() {
		return DimensionId;
	}
	public void  setDimensionId(String value) {
		DimensionId = value;
	}
	public String getDimensionName() {
		return DimensionName;
	}
	public void  setDimensionName(String value) {
		DimensionName = value;
	}
	public String getDimension() {
		return Dimension;
	}
	public void  setDimension(String value) {
		Dimension = value;
	}
	
	@Override
    public int describeContents() {
        return 0;
    }
 
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order Id, DimensionId, DimensionName, Dimension. The Parcel
        // constructor reads them back in that same sequence, so the two lists must change
        // together.
        dest.writeString(Id);
        dest.writeString(DimensionId);
        dest.writeString(DimensionName);
        dest.writeString(Dimension);
    }
 
    /**
     * This is the required static CREATOR that Android uses to unmarshal the class. Its newArray
     * supports rebuilding arrays of ProductDimension.
     */
    public static final Parcelable.Creator<ProductDimension> CREATOR        = new Parcelable.Creator<ProductDimension>() {
        @Override
        public ProductDimension createFromParcel(Parcel in) {
            return new ProductDimension(in);
        }
 
        @Override
        public ProductDimension[] newArray(int size) {
            return new ProductDimension[size];
        }
    };
 
    protected ProductDimension(Parcel in) {     	
    	this.Id = in.readString();
    	this.DimensionId = in.readString();
    	this.DimensionName = in.readString();    	
    	this.Dimension = in.readString();        
    }
   
    public static ProductDimension getProductDimension(Context context, Cursor cursor, int position){
    	ProductDimension productDimension = new ProductDimension();
    	try
    	{
    		// If position is outside the cursor, moveToPosition fails silently here, and the first
    		// getString throws CursorIndexOutOfBoundsException. The catch below handles that case.
    		cursor.moveToPosition(position);
    		productDimension.setId(cursor.getString(cursor.getColumnIndex("product_dimension_id")));
    		productDimension.setDimensionId(cursor.getString(cursor.getColumnIndex("product_dimension_dimension_id")));
    		// The name column is looked up as "product_dimension_name". Each lookup is by exact
    		// name, so the query must alias its columns to match these strings.
    		productDimension.setDimensionName(cursor.getString(cursor.getColumnIndex("product_dimension_name")));    		
    		productDimension.setDimension(cursor.getString(cursor.getColumnIndex("product_dimension_dimension")));    		
    	}
    	catch(CursorIndexOutOfBoundsException | NullPointerException e)
    	{
    		e.fillInStackTrace();
    		// A null cursor causes a NullPointerException, and an out-of-range row causes an index
    		// exception; both end up here, giving callers null instead of an exception.
    		productDimension=null;
    	}
    	return productDimension;
    }
}

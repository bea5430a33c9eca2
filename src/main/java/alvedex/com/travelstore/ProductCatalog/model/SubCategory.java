/*
 * Represents a subcategory as three strings: its id, its name and a parent id. It is built from a
 * Cursor row by getSubCategory or restored from a Parcel via CREATOR. writeToParcel and the Parcel
 * constructor must keep the order Id, SubName, ParentId. The cursor factory returns null instead
 * of throwing when the cursor is null or the position has no row.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class SubCategory implements Parcelable {
	private String Id;
	private String SubName;
	private String ParentId;
	
	public SubCategory() {	}
	
	public String getId() {
		return Id;
	}
	public void  setId(String value) {
		Id = value;
	}
	public String getSubName() {
		return SubName;
	}
	public void  setSubName(String value) {
		SubName = value;
	}
	public String getParentId() {
		return ParentId;
	}
	public void  setParentId(String value) {
		ParentId = value;
	}
	
	@Override
    public int describeContents() {
        return 0;
    }
 
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these three values back in this same order, so both must
        // change together.
        dest.writeString(Id);
        dest.writeString(SubName);
        dest.writeString(ParentId);       
    }
 
    /**
     * Android uses this static CREATOR to unmarshal SubCategory; newArray supports typed arrays.
     */
    public static final Parcelable.Creator<SubCategory> CREATOR        = new Parcelable.Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel in) {
            return new SubCategory(in);
        }
 
        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
        }
    };
 
    protected SubCategory(Parcel in) {     	
    	this.Id = in.readString();
    	this.SubName = in.readString();
    	this.ParentId = in.readString();    	
    }
   
    public static SubCategory getSubCategory(Context context, Cursor cursor, int position){
    	SubCategory subCategory = new SubCategory();
    	try
    	{
    		// A bad position is not detected here but by the next getString, which throws
    		// CursorIndexOutOfBoundsException. For example, position 3 on a 3-row cursor yields
    		// null.
    		cursor.moveToPosition(position);
    		subCategory.setId(cursor.getString(cursor.getColumnIndex("sub_category_id")));
    		subCategory.setSubName(cursor.getString(cursor.getColumnIndex("sub_category_sub_name")));
    		// Columns are looked up by these exact "sub_category_" names.
    		subCategory.setParentId(cursor.getString(cursor.getColumnIndex("sub_category_parent_id")));    		
    	}
    	catch(CursorIndexOutOfBoundsException | NullPointerException e)
    	{
    		e.fillInStackTrace();
    		// Callers receive null on failure and must check for it.
    		subCategory=null;
    	}
    	return subCategory;
    }
}

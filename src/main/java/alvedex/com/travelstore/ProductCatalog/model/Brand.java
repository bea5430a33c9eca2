/*
 * Turns brand rows from a database Cursor into Brand objects and passes them between components as
 * Android Parcels. getBrands visits every row index and calls getBrand for each one. getBrand
 * moves the shared cursor to that row and copies six named string columns into a new Brand.
 * writeToParcel and the Parcel constructor handle the same six strings in one fixed order, and
 * CREATOR uses that constructor to rebuild Brand objects and arrays.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Brand implements Parcelable {

    /**
     * Parcel readers, such as createTypedArrayList in BrandChecking, call this to rebuild each
     * Brand.
     */
    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
    private String Id;
    private String Name;
    private String ParentId;
    private String Logo;
    private String Status;
    private String CreateDate;

    public Brand(){

    }
    /**
     * Reads the strings in exactly the order writeToParcel writes them, so reordering either side
     * puts values into the wrong fields.
     */
    protected Brand(Parcel in) {
        Id = in.readString();
        Name = in.readString();
        ParentId = in.readString();
        Logo = in.readString();
        Status = in.readString();
        CreateDate = in.readString();
    }

    /**
     * Loops over positions 0 to getCount()-1. A 3-row cursor gives a list of 3 brands built from
     * rows 0, 1 and 2, and an empty cursor gives an empty list. The cursor stays on its last row
     * and is not closed here.
     */
    public static ArrayList<Brand> getBrands(Context context, Cursor brandCursor) {
        ArrayList<Brand> brandArrayList = new ArrayList<Brand>();
        for (int i = 0; i < brandCursor.getCount(); i++) {
            Brand brand = getBrand(context, brandCursor, i);
            brandArrayList.add(brand);
        }
        return brandArrayList;
    }

    public static Brand getBrand(Context context, Cursor brandCursor, int position) {

        Brand brand = new Brand();
        // If the cursor is null, the Brand is returned with every field still null.
        if (brandCursor != null) {

            // The caller can see this cursor move, and getBrands relies on it to read each row in
            // turn.
            brandCursor.moveToPosition(position);

            brand.setId(brandCursor.getString(brandCursor.getColumnIndex("brand_id")));
            brand.setName(brandCursor.getString(brandCursor.getColumnIndex("brand_name")));
            brand.setParentId(brandCursor.getString(brandCursor.getColumnIndex("brand_parent_id")));
            brand.setLogo(brandCursor.getString(brandCursor.getColumnIndex("brand_logo")));
            brand.setStatus(brandCursor.getString(brandCursor.getColumnIndex("brand_status")));
            brand.setCreateDate(brandCursor.getString(brandCursor.getColumnIndex("brand_create_date")));
        }

        return brand;
    }

    public String getId() {
        return this.Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getParentId() {
        return this.ParentId;
    }

    public void setParentId(String parentId) {
        this.ParentId = parentId;
    }

    public String getLogo() {
        return this.Logo;
    }

    public void setLogo(String logo) {
        this.Logo = logo;
    }

    public String getStatus() {
        return this.Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getCreateDate() {
        return this.CreateDate;
    }

    public void setCreateDate(String createDate) {
        this.CreateDate = createDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Name);
        dest.writeString(ParentId);
        dest.writeString(Logo);
        dest.writeString(Status);
        dest.writeString(CreateDate);
    }

}

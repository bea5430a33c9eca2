/*
 * Holds one material entry of a promotion as three nullable strings, copied from a cursor row by
 * getDiscountMaterial or restored from a Parcel. Parcel writing and reading use the same
 * three-field order, which both sides must keep.
 */
package alvedex.com.travelstore.Dashboard.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class DiscountMaterial implements Parcelable{
    private String Id;
    private String MaterialId;
    private String Material;							// Material name

    public DiscountMaterial(){}

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMaterialId() {
        return MaterialId;
    }

    public void setMaterialId(String materialId) {
        MaterialId = materialId;
    }

    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String material) {
        Material = material;
    }


    /**
     * Id, MaterialId and Material are written in this order, and the Parcel constructor reads them
     * back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.MaterialId);
        dest.writeString(this.Material);
    }

    protected DiscountMaterial(Parcel in) {
        this.Id = in.readString();
        this.MaterialId = in.readString();
        this.Material = in.readString();
    }

    public static final Creator<DiscountMaterial> CREATOR = new Creator<DiscountMaterial>() {
        @Override
        public DiscountMaterial createFromParcel(Parcel source) {
            return new DiscountMaterial(source);
        }

        @Override
        public DiscountMaterial[] newArray(int size) {
            return new DiscountMaterial[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads row _count through the columns prefixed promotion_material_. A null cursor, or a
     * position outside the rows, throws inside the try and yields null rather than an object with
     * only some fields set.
     */
    public static DiscountMaterial getDiscountMaterial(Context _context, Cursor _cursor, int _count){
        DiscountMaterial material = new DiscountMaterial();

        try {
            // The move itself is unchecked: an out-of-range _count makes the next getString throw,
            // not this call.
            _cursor.moveToPosition(_count);

            material.setId(_cursor.getString(_cursor.getColumnIndex("promotion_material_id")));
            material.setMaterialId(_cursor.getString(_cursor.getColumnIndex("promotion_material_material_id")));
            material.setMaterial(_cursor.getString(_cursor.getColumnIndex("promotion_material_material")));

        }catch(CursorIndexOutOfBoundsException|NullPointerException e){
            e.fillInStackTrace();
            return null;
        }
        return material;
    }
}

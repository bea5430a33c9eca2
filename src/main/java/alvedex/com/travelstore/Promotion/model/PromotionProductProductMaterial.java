/*
 * Carries one promotion product material record with three string fields, filled from a cursor row
 * by the static factory or rebuilt from a Parcel through CREATOR. Parcel reads and writes use the
 * same fixed field order.
 */
package alvedex.com.travelstore.Promotion.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

/** One material of a promotion product, from the web API or a row of its material table. */
public class PromotionProductProductMaterial implements Parcelable {

    private String Id;
    private String MaterialId;
    private String Material;

    /**
     * The cursor factory fills this empty object's fields directly.
     */
    public PromotionProductProductMaterial() {
    }

    public String getId() {
        return Id;
    }

    public String getMaterialId() {
        return MaterialId;
    }

    public String getMaterial() {
        return Material;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must stay in the same order as the reads in the Parcel constructor, because a Parcel
        // holds the values by position and not by name.
        parcel.writeString(Id);
        parcel.writeString(MaterialId);
        parcel.writeString(Material);
    }

    protected PromotionProductProductMaterial(Parcel in) {
        Id = in.readString();
        MaterialId = in.readString();
        Material = in.readString();
    }

    public static final Creator<PromotionProductProductMaterial> CREATOR = new Creator<PromotionProductProductMaterial>() {
        @Override
        public PromotionProductProductMaterial createFromParcel(Parcel in) {
            return new PromotionProductProductMaterial(in);
        }

        @Override
        public PromotionProductProductMaterial[] newArray(int size) {
            return new PromotionProductProductMaterial[size];
        }
    };

    /** The row at index, or null when the cursor is null or has no such row. */
    public static PromotionProductProductMaterial getPromotionProductProductMaterial(Context context, Cursor cursor, int index) {
        // Created before the try, so any failure inside is turned into a null return instead of a
        // half-filled object.
        PromotionProductProductMaterial material = new PromotionProductProductMaterial();
        try {
            // A position past the last row makes moveToPosition return false, and getString then
            // throws CursorIndexOutOfBoundsException, so the result is null. A null cursor ends
            // the same way through NullPointerException.
            cursor.moveToPosition(index);
            // Each column is looked up by name, so these names must match the cursor's query.
            material.Id = cursor.getString(cursor.getColumnIndex("promotion_product_product_material_id"));
            material.MaterialId = cursor.getString(cursor.getColumnIndex("promotion_product_product_material_material_id"));
            material.Material = cursor.getString(cursor.getColumnIndex("promotion_product_product_material_material"));
        } catch (CursorIndexOutOfBoundsException | NullPointerException exception) {
            material = null;
        }
        return material;
    }
}

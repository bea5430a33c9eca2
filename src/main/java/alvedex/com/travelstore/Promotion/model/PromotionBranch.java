/*
 * Represents one link between a promotion and a branch, read from one cursor row and carried
 * inside a Promotion's parcel. getPromotionBranch fills the four string fields from named columns
 * at a given cursor position. The Parcel constructor reads them back in the same order that
 * writeToParcel writes them.
 */
package alvedex.com.travelstore.Promotion.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

public class PromotionBranch implements Parcelable {

    private String Id, PromotionId, BranchId, BranchName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPromotionId() {
        return PromotionId;
    }

    public void setPromotionId(String promotionId) {
        PromotionId = promotionId;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public PromotionBranch(){}

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order Id, PromotionId, BranchId, BranchName must match the Parcel constructor below,
        // or fields are restored into the wrong slots.
        parcel.writeString(Id);
        parcel.writeString(PromotionId);
        parcel.writeString(BranchId);
        parcel.writeString(BranchName);
    }

    protected PromotionBranch(Parcel in) {
        Id = in.readString();
        PromotionId = in.readString();
        BranchId = in.readString();
        BranchName = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Promotion passes this to createTypedArrayList to rebuild its branch list from a Parcel.
     */
    public static final Creator<PromotionBranch> CREATOR = new Creator<PromotionBranch>() {
        @Override
        public PromotionBranch createFromParcel(Parcel in) {
            return new PromotionBranch(in);
        }

        @Override
        public PromotionBranch[] newArray(int size) {
            return new PromotionBranch[size];
        }
    };

    /**
     * Returns null instead of an object when the row cannot be read. A position outside the cursor
     * raises CursorIndexOutOfBoundsException, and a null cursor raises NullPointerException; both
     * are caught here. For example, on a 2-row cursor, position 2 gives null.
     */
    public static PromotionBranch getPromotionBranch(Context mContext, Cursor c, int position){
        PromotionBranch promotionBranch = new PromotionBranch();
        try{
            c.moveToPosition(position);

            promotionBranch.setId(c.getString(c.getColumnIndex("promotion_branch_id")));
            promotionBranch.setPromotionId(c.getString(c.getColumnIndex("promotion_promotion_id_a")));
            promotionBranch.setBranchId(c.getString(c.getColumnIndex("promotion_branch_branch_id")));
            promotionBranch.setBranchName(c.getString(c.getColumnIndex("promotion_branch_branch_name")));
        }

        catch(CursorIndexOutOfBoundsException| NullPointerException c_exe){
            c_exe.fillInStackTrace();
            // Drops the partly filled object, so callers get null rather than a PromotionBranch
            // with only some fields set.
            promotionBranch = null;
        }
        return promotionBranch;
    }
}

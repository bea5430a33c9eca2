/*
 * Builds Promotion objects from content provider rows and carries them between Android components
 * as Parcelables. getPromotions sends each row of the caller's promotion cursor to getPromotion,
 * which reads the promotion columns and then calls getPromotionBranch to attach the matching
 * PromotionBranch rows, so every promotion costs one extra provider query. The caller owns the
 * promotion cursor, while the branch cursor is opened and closed inside getPromotionBranch. The
 * Parcel constructor and writeToParcel share one field order, ending with the branch list, which
 * is flattened through PromotionBranch's own parcel code.
 */
package alvedex.com.travelstore.Promotion.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import alvedex.com.travelstore.Promotion.provider.PromotionBranchProvider;

import java.util.ArrayList;
import java.util.List;

public class Promotion implements Parcelable {

    /**
     * All fields keep the raw strings read from the cursor; dates, status and the all-branch flag
     * are not parsed or checked here.
     */
    private String Id, Title, Image, Description, DateFrom,DateTo, Status, is_all_Branch;
    /**
     * Starts as an empty list, so a Promotion built without a cursor still returns a non-null list
     * until setBranch or unparcelling replaces it.
     */
    private List<PromotionBranch> Branch = new ArrayList<PromotionBranch>();

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDateFrom() {
        return DateFrom;
    }

    public void setDateFrom(String dateFrom) {
        DateFrom = dateFrom;
    }

    public String getDateTo() {
        return DateTo;
    }

    public void setDateTo(String dateTo) {
        DateTo = dateTo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getIs_all_Branch() {
        return is_all_Branch;
    }

    public void setIs_all_Branch(String is_all_Branch) {
        this.is_all_Branch = is_all_Branch;
    }

    public List<PromotionBranch> getBranch() {
        return Branch;
    }

    public void setBranch(List<PromotionBranch> branch) {
        Branch = branch;
    }

    public Promotion(){}


    /**
     * Reads in exactly the order writeToParcel writes: eight strings, then the typed branch list.
     * Changing one side without the other shifts every later field.
     */
    protected Promotion(Parcel in) {
        Id = in.readString();
        Title = in.readString();
        Image = in.readString();
        Description = in.readString();
        DateFrom = in.readString();
        DateTo = in.readString();
        Status = in.readString();
        is_all_Branch = in.readString();
        Branch = in.createTypedArrayList(PromotionBranch.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(Title);
        parcel.writeString(Image);
        parcel.writeString(Description);
        parcel.writeString(DateFrom);
        parcel.writeString(DateTo);
        parcel.writeString(Status);
        parcel.writeString(is_all_Branch);
        // Each branch is written by PromotionBranch.writeToParcel, which is why the Parcel
        // constructor rebuilds the list with PromotionBranch.CREATOR.
        parcel.writeTypedList(Branch);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the Android framework and by PromotionChecking's createTypedArrayList to rebuild
     * Promotion objects from a Parcel.
     */
    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };

    /**
     * Reads positions 0 through getCount()-1, so a cursor with 3 rows yields 3 promotions and 3
     * branch queries. The cursor must be non-null here, and after a non-empty cursor its position
     * is left on the last row.
     */
    public static ArrayList<Promotion> getPromotions(Context mContext, Cursor c){
        ArrayList<Promotion> promotions = new ArrayList<>();
        for (int i=0; i<c.getCount(); i++){
            promotions.add(getPromotion(mContext, c, i));
        }
        return promotions;
    }

    public static Promotion getPromotion(Context mContext, Cursor c, int position){
        Promotion promotion = new Promotion();
        // A null cursor yields a Promotion whose string fields are null and whose branch list is
        // the initial empty list.
        if(c != null) {
            // The boolean result of moveToPosition is not checked, so position must lie in
            // 0..getCount()-1 for the reads below to hit a row.
            c.moveToPosition(position);
            promotion.setId(c.getString(c.getColumnIndex("promotion_id")));
            promotion.setTitle(c.getString(c.getColumnIndex("promotion_title")));
            promotion.setImage(c.getString(c.getColumnIndex("promotion_image")));
            promotion.setDescription(c.getString(c.getColumnIndex("promotion_description")));
            promotion.setDateFrom(c.getString(c.getColumnIndex("promotion_date_from")));
            promotion.setDateTo(c.getString(c.getColumnIndex("promotion_date_to")));
            promotion.setStatus(c.getString(c.getColumnIndex("promotion_status")));
            promotion.setIs_all_Branch(c.getString(c.getColumnIndex("promotion_is_all_branch")));

            // Filters on the Id read just above, so that column must be read before this call. The
            // nested query runs once per promotion.
            promotion.setBranch(getPromotionBranch(mContext, promotion.getId()));
        }
        return promotion;

    }


    /**
     * Queries PromotionBranchProvider for rows whose promotion_branch_promotion_id equals
     * PromotionId and converts each row, in cursor order, with PromotionBranch.getPromotionBranch.
     * Any exception is caught and not rethrown, so the caller gets the list collected up to that
     * point, possibly empty, rather than an error.
     */
    public static ArrayList<PromotionBranch> getPromotionBranch(Context mContext,
                                                                String PromotionId){
        ArrayList<PromotionBranch> promotionBranches = new ArrayList<PromotionBranch>();
        Cursor cursor = null;
        try{
            // String.valueOf turns a null PromotionId into the text "null", so the selection
            // argument is never a null reference.
            cursor = mContext.getContentResolver().
                    query(PromotionBranchProvider.CONTENT_URI, null,
                            "promotion_branch_promotion_id=?", new String[]{ String.valueOf(PromotionId) }, null);
            if(cursor!=null){
                for (int i=0; i<cursor.getCount();i++){
                    PromotionBranch promotionBranch =
                            PromotionBranch.getPromotionBranch(mContext, cursor, i);
                    promotionBranches.add(promotionBranch);
                }
            }
        }
        catch(Exception e){
            e.fillInStackTrace();
        }
        finally {
            // Runs on both the normal and the exception path, because this method opened the
            // cursor and nothing else closes it.
            if (cursor != null){
                cursor.close();
            }
        }
        return promotionBranches;

    }


}

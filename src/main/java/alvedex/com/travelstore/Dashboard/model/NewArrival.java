/*
 * Represents one newly arrived product as twenty nullable strings, read from a cursor whose
 * columns are prefixed new_arrival_. getNewArrivals loops over every cursor position and hands
 * each one to getNewArrival, which moves the cursor there and copies each column through a setter.
 * writeToParcel and the Parcel constructor share one field order, so instances can be passed
 * between Android components. The fields match Feature one for one, yet the two types are separate
 * and nothing here converts one into the other.
 */
package alvedex.com.travelstore.Dashboard.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NewArrival implements Parcelable{

    private String Id;
    private String BrandId;
    private String MainCategory;
    private String SubCategory;
    private String ProductId;
    private String ProductName;
    /**
     * NormalPrice and OfferPrice hold the cursor's text unchanged; any numeric use must parse them
     * first.
     */
    private String NormalPrice;
    /**
     * IsOfferPrice, IsFeature and IsNew are flags kept as raw strings; no method here reads their
     * meaning.
     */
    private String IsOfferPrice;
    private String OfferPrice;
    private String Description;
    private String Features;
    private String Weight;
    private String Capacity;
    private String AdditionalInfo;
    private String YoutubeLike;
    private String Certificates;
    private String Status;
    private String IsFeature;
    private String IsNew;
    private String CoverImage;

    public NewArrival(){

    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getMainCategory() {
        return MainCategory;
    }

    public void setMainCategory(String mainCategory) {
        MainCategory = mainCategory;
    }

    public String getSubCategory() {
        return SubCategory;
    }

    public void setSubCategory(String subCategory) {
        SubCategory = subCategory;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getNormalPrice() {
        return NormalPrice;
    }

    public void setNormalPrice(String normalPrice) {
        NormalPrice = normalPrice;
    }

    public String getIsOfferPrice() {
        return IsOfferPrice;
    }

    public void setIsOfferPrice(String isOfferPrice) {
        IsOfferPrice = isOfferPrice;
    }

    public String getOfferPrice() {
        return OfferPrice;
    }

    public void setOfferPrice(String offerPrice) {
        OfferPrice = offerPrice;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getFeatures() {
        return Features;
    }

    public void setFeatures(String features) {
        Features = features;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getCapacity() {
        return Capacity;
    }

    public void setCapacity(String capacity) {
        Capacity = capacity;
    }

    public String getAdditionalInfo() {
        return AdditionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        AdditionalInfo = additionalInfo;
    }

    public String getYoutubeLike() {
        return YoutubeLike;
    }

    public void setYoutubeLike(String youtubeLike) {
        YoutubeLike = youtubeLike;
    }

    public String getCertificates() {
        return Certificates;
    }

    public void setCertificates(String certificates) {
        Certificates = certificates;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getIsFeature() {
        return IsFeature;
    }

    public void setIsFeature(String isFeature) {
        IsFeature = isFeature;
    }

    public String getIsNew() {
        return IsNew;
    }

    public void setIsNew(String isNew) {
        IsNew = isNew;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public void setCoverImage(String coverImage) {
        CoverImage = coverImage;
    }


    /**
     * Writes the twenty fields in declaration order; null values are written as null and read back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.BrandId);
        dest.writeString(this.MainCategory);
        dest.writeString(this.SubCategory);
        dest.writeString(this.ProductId);
        dest.writeString(this.ProductName);
        dest.writeString(this.NormalPrice);
        dest.writeString(this.IsOfferPrice);
        dest.writeString(this.OfferPrice);
        dest.writeString(this.Description);
        dest.writeString(this.Features);
        dest.writeString(this.Weight);
        dest.writeString(this.Capacity);
        dest.writeString(this.AdditionalInfo);
        dest.writeString(this.YoutubeLike);
        dest.writeString(this.Certificates);
        dest.writeString(this.Status);
        dest.writeString(this.IsFeature);
        dest.writeString(this.IsNew);
        dest.writeString(this.CoverImage);
    }

    /**
     * Reads one string per field in exactly the order writeToParcel writes them. Inserting a field
     * on one side only would shift every later value, for example the product name landing in
     * ProductId.
     */
    protected NewArrival(Parcel in) {
        this.Id = in.readString();
        this.BrandId = in.readString();
        this.MainCategory = in.readString();
        this.SubCategory = in.readString();
        this.ProductId = in.readString();
        this.ProductName = in.readString();
        this.NormalPrice = in.readString();
        this.IsOfferPrice = in.readString();
        this.OfferPrice = in.readString();
        this.Description = in.readString();
        this.Features = in.readString();
        this.Weight = in.readString();
        this.Capacity = in.readString();
        this.AdditionalInfo = in.readString();
        this.YoutubeLike = in.readString();
        this.Certificates = in.readString();
        this.Status = in.readString();
        this.IsFeature = in.readString();
        this.IsNew = in.readString();
        this.CoverImage = in.readString();
    }

    /**
     * The Parcel system uses this Creator to rebuild single instances and arrays of NewArrival.
     */
    public static final Creator<NewArrival> CREATOR = new Creator<NewArrival>() {
        @Override
        public NewArrival createFromParcel(Parcel source) {
            return new NewArrival(source);
        }

        @Override
        public NewArrival[] newArray(int size) {
            return new NewArrival[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creates one NewArrival per row, in row order. For a 2-row cursor, i runs 0 and 1 and the
     * list has 2 entries; for an empty cursor the loop does not run and the list is empty. The
     * cursor must be non-null, since getCount is called here before getNewArrival checks for null.
     * The cursor ends on its last row.
     */
    public static ArrayList<NewArrival> getNewArrivals(Context mContext, Cursor mCursor){
        ArrayList<NewArrival> newArrivals = new ArrayList<>();

        for (int i = 0;i < mCursor.getCount();i++){
            newArrivals.add(getNewArrival(mContext,mCursor,i));
        }
        return newArrivals;
    }

    /**
     * Returns a NewArrival filled from row _count. A null cursor gives an object with every field
     * null, and cursor exceptions are not caught here.
     */
    public static NewArrival getNewArrival(Context _context, Cursor _cursor, int _count){

        NewArrival newArrival = new NewArrival();

        if (_cursor != null){

            // The boolean from moveToPosition is not checked. If _count is negative or at least
            // getCount(), the getString calls below throw instead of this call.
            _cursor.moveToPosition(_count);

            // Each column index is looked up by name on every call, so reading a whole cursor
            // repeats the twenty lookups once per row.
            newArrival.setId(_cursor.getString(_cursor.getColumnIndex("new_arrival_id")));
            newArrival.setBrandId(_cursor.getString(_cursor.getColumnIndex("new_arrival_brand_id")));
            newArrival.setMainCategory(_cursor.getString(_cursor.getColumnIndex("new_arrival_main_category")));
            newArrival.setSubCategory(_cursor.getString(_cursor.getColumnIndex("new_arrival_sub_category")));
            newArrival.setProductId(_cursor.getString(_cursor.getColumnIndex("new_arrival_product_id")));
            newArrival.setProductName(_cursor.getString(_cursor.getColumnIndex("new_arrival_product_name")));
            newArrival.setNormalPrice(_cursor.getString(_cursor.getColumnIndex("new_arrival_normal_price")));
            newArrival.setIsOfferPrice(_cursor.getString(_cursor.getColumnIndex("new_arrival_is_offer_price")));
            newArrival.setOfferPrice(_cursor.getString(_cursor.getColumnIndex("new_arrival_offer_price")));
            newArrival.setDescription(_cursor.getString(_cursor.getColumnIndex("new_arrival_description")));
            newArrival.setFeatures(_cursor.getString(_cursor.getColumnIndex("new_arrival_features")));
            newArrival.setWeight(_cursor.getString(_cursor.getColumnIndex("new_arrival_weight")));
            newArrival.setCapacity(_cursor.getString(_cursor.getColumnIndex("new_arrival_capacity")));
            newArrival.setAdditionalInfo(_cursor.getString(_cursor.getColumnIndex("new_arrival_additional_info")));
            newArrival.setYoutubeLike(_cursor.getString(_cursor.getColumnIndex("new_arrival_youtube_like")));
            newArrival.setCertificates(_cursor.getString(_cursor.getColumnIndex("new_arrival_certificates")));
            newArrival.setStatus(_cursor.getString(_cursor.getColumnIndex("new_arrival_status")));
            // IsFeature is read from new_arrival_is_features and IsNew from new_arrival_new. These
            // names do not follow the field names directly, so they must be kept in step with the
            // cursor's columns.
            newArrival.setIsFeature(_cursor.getString(_cursor.getColumnIndex("new_arrival_is_features")));
            newArrival.setIsNew(_cursor.getString(_cursor.getColumnIndex("new_arrival_new")));
            newArrival.setCoverImage(_cursor.getString(_cursor.getColumnIndex("new_arrival_cover_image")));
        }

        return newArrival;
    }
}

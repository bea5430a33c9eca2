/*
 * Represents one product row as twenty nullable strings, including prices and flags, read from a
 * cursor whose columns are prefixed feature_. getFeatures walks every row of a cursor and calls
 * getFeature for each position; getFeature moves the cursor there and copies each column through a
 * setter. The Parcelable members write and read all twenty fields in one shared order, so a list
 * of these can be passed on, for example inside FeatureChecking. No value is parsed or checked:
 * prices and flags stay as whatever text the cursor holds.
 */
package alvedex.com.travelstore.Dashboard.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Feature implements Parcelable{

    private String Id;
    private String BrandId;
    private String MainCategory;
    private String SubCategory;
    private String ProductId;
    private String ProductName;
    /**
     * Prices are kept as text exactly as read; nothing here converts them to numbers.
     */
    private String NormalPrice;
    /**
     * IsOfferPrice, IsFeature and IsNew are flags stored as strings; no code here interprets their
     * values.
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

    public Feature(){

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
     * Writes all twenty fields in declaration order. The Parcel constructor below must read them
     * in the same order, or every value after a mismatch shifts into the next field.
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
     * Mirrors writeToParcel with one readString per field in the same order, so adding a field
     * means adding it at the same position in both methods.
     */
    protected Feature(Parcel in) {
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
     * Required by Parcelable; FeatureChecking passes it to createTypedArrayList to rebuild its
     * item list.
     */
    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel source) {
            return new Feature(source);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds one Feature per cursor row, in row order. A cursor of 3 rows gives positions 0, 1 and
     * 2 and a list of 3; an empty cursor gives an empty list. The cursor must not be null here,
     * because getCount is called on it before getFeature's own null check. Afterwards the cursor
     * is left on its last row.
     */
    public static ArrayList<Feature> getFeatures(Context mContext, Cursor mCursor){
        ArrayList<Feature> features = new ArrayList<>();

        for (int i = 0;i < mCursor.getCount();i++){
            features.add(getFeature(mContext,mCursor,i));
        }
        return features;
    }

    /**
     * Copies row _count into a new Feature. With a null cursor it returns a Feature whose fields
     * are all null. There is no try/catch, so an exception from the cursor reaches the caller.
     */
    public static Feature getFeature(Context _context, Cursor _cursor,int _count){

        Feature feature = new Feature();

        if (_cursor != null){

            // The result of moveToPosition is ignored. A _count outside 0 to getCount()-1 shows up
            // as an exception from the getString calls that follow.
            _cursor.moveToPosition(_count);

            // Each column index is resolved by name again on every call, so reading a whole cursor
            // repeats the twenty lookups once per row.
            feature.setId(_cursor.getString(_cursor.getColumnIndex("feature_id")));
            feature.setBrandId(_cursor.getString(_cursor.getColumnIndex("feature_brand_id")));
            feature.setMainCategory(_cursor.getString(_cursor.getColumnIndex("feature_main_category")));
            feature.setSubCategory(_cursor.getString(_cursor.getColumnIndex("feature_sub_category")));
            feature.setProductId(_cursor.getString(_cursor.getColumnIndex("feature_product_id")));
            feature.setProductName(_cursor.getString(_cursor.getColumnIndex("feature_product_name")));

            feature.setNormalPrice(_cursor.getString(_cursor.getColumnIndex("feature_normal_price")));
            feature.setIsOfferPrice(_cursor.getString(_cursor.getColumnIndex("feature_is_offer_price")));
            feature.setOfferPrice(_cursor.getString(_cursor.getColumnIndex("feature_offer_price")));
            feature.setDescription(_cursor.getString(_cursor.getColumnIndex("feature_description")));
            feature.setFeatures(_cursor.getString(_cursor.getColumnIndex("feature_features")));
            feature.setWeight(_cursor.getString(_cursor.getColumnIndex("feature_weight")));
            feature.setCapacity(_cursor.getString(_cursor.getColumnIndex("feature_capacity")));
            feature.setAdditionalInfo(_cursor.getString(_cursor.getColumnIndex("feature_additional_info")));
            feature.setYoutubeLike(_cursor.getString(_cursor.getColumnIndex("feature_youtube_like")));
            feature.setCertificates(_cursor.getString(_cursor.getColumnIndex("feature_certificates")));
            feature.setStatus(_cursor.getString(_cursor.getColumnIndex("feature_status")));
            // IsFeature comes from feature_is_features and IsNew from feature_new. These column
            // names do not simply follow the field names, so check them whenever the cursor's
            // columns change.
            feature.setIsFeature(_cursor.getString(_cursor.getColumnIndex("feature_is_features")));
            feature.setIsNew(_cursor.getString(_cursor.getColumnIndex("feature_new")));
            feature.setCoverImage(_cursor.getString(_cursor.getColumnIndex("feature_cover_image")));

        }

        return feature;
    }
}

/*
 * Holds one discounted product as flat text fields plus four child lists (images, colors,
 * dimensions, materials), and rebuilds it from local data. getDiscounts walks a cursor row by row
 * through getDiscount. getDiscount copies that row's columns by name, then runs four more
 * content-provider queries keyed by the row's discount_id to fill the child lists. The object can
 * also be passed between Android components as a Parcel, where writeToParcel and the Parcel
 * constructor must agree on field order.
 */
package alvedex.com.travelstore.Dashboard.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import alvedex.com.travelstore.Dashboard.provider.DiscountColorProvider;
import alvedex.com.travelstore.Dashboard.provider.DiscountDimensionProvider;
import alvedex.com.travelstore.Dashboard.provider.DiscountImageProvider;
import alvedex.com.travelstore.Dashboard.provider.DiscountMaterialProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable bean where every field has a plain getter and setter; the list getters return the stored
 * list itself, so changes made through them alter this object.
 */
public class Discount implements Parcelable{

    /**
     * Filled from discount_id, and also the value the four child queries match against, rather
     * than ProductId.
     */
    private String Id;
    private String BrandId;
    private String MainCategory;
    private String SubCategory;
    private String ProductId;
    private String ProductName;
    /**
     * Prices and the offer flag are kept as the text read from the cursor; nothing in this class
     * parses or compares them.
     */
    private String NormalPrice;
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
    private String SpecialNote;
    private String CoverImage;
    /**
     * Child lists start empty, so an object from the no-arg constructor, or from getDiscount with
     * a null cursor, hands out empty lists unless a setter or a parcel read replaces them.
     */
    private List<DiscountImage> Image = new ArrayList<>();
    private List<DiscountColor> Color = new ArrayList<>();
    private List<DiscountDimension> Dimension = new ArrayList<>();
    private List<DiscountMaterial> Material = new ArrayList<>();

    /**
     * Used by getDiscount and by callers that fill fields through setters; every string starts
     * null.
     */
    public Discount() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: 19 strings, then the image, color,
     * dimension and material lists. A new field must go at the same spot in both methods, or every
     * later value shifts into the wrong field.
     */
    protected Discount(Parcel in) {
        Id = in.readString();
        BrandId = in.readString();
        MainCategory = in.readString();
        SubCategory = in.readString();
        ProductId = in.readString();
        ProductName = in.readString();
        NormalPrice = in.readString();
        IsOfferPrice = in.readString();
        OfferPrice = in.readString();
        Description = in.readString();
        Features = in.readString();
        Weight = in.readString();
        Capacity = in.readString();
        AdditionalInfo = in.readString();
        YoutubeLike = in.readString();
        Certificates = in.readString();
        Status = in.readString();
        SpecialNote = in.readString();
        CoverImage = in.readString();
        // Each list is rebuilt through the element type's CREATOR; a list that was null when
        // written comes back null rather than empty.
        Image = in.createTypedArrayList(DiscountImage.CREATOR);
        Color = in.createTypedArrayList(DiscountColor.CREATOR);
        Dimension = in.createTypedArrayList(DiscountDimension.CREATOR);
        Material = in.createTypedArrayList(DiscountMaterial.CREATOR);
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

    public String getSpecialNote() {
        return SpecialNote;
    }

    public void setSpecialNote(String specialNote) {
        SpecialNote = specialNote;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public void setCoverImage(String coverImage) {
        CoverImage = coverImage;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<DiscountImage> getImage() {
        return Image;
    }

    public void setImage(List<DiscountImage> image) {
        Image = image;
    }

    public List<DiscountColor> getColor() {
        return Color;
    }

    public void setColor(List<DiscountColor> color) {
        Color = color;
    }

    public List<DiscountDimension> getDimension() {
        return Dimension;
    }

    public void setDimension(List<DiscountDimension> dimension) {
        Dimension = dimension;
    }

    public List<DiscountMaterial> getMaterial() {
        return Material;
    }

    public void setMaterial(List<DiscountMaterial> material) {
        Material = material;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(BrandId);
        parcel.writeString(MainCategory);
        parcel.writeString(SubCategory);
        parcel.writeString(ProductId);
        parcel.writeString(ProductName);
        parcel.writeString(NormalPrice);
        parcel.writeString(IsOfferPrice);
        parcel.writeString(OfferPrice);
        parcel.writeString(Description);
        parcel.writeString(Features);
        parcel.writeString(Weight);
        parcel.writeString(Capacity);
        parcel.writeString(AdditionalInfo);
        parcel.writeString(YoutubeLike);
        parcel.writeString(Certificates);
        parcel.writeString(Status);
        parcel.writeString(SpecialNote);
        parcel.writeString(CoverImage);
        // writeTypedList hands each element to its own writeToParcel, so the element classes must
        // keep their own read and write order in step as well.
        parcel.writeTypedList(Image);
        parcel.writeTypedList(Color);
        parcel.writeTypedList(Dimension);
        parcel.writeTypedList(Material);
    }

    /**
     * Android uses this to rebuild Discount objects, and arrays of them, from a Parcel, including
     * when DiscountChecking reads its items.
     */
    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel in) {
            return new Discount(in);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };

    /**
     * Builds one Discount per cursor row, in row order. For example, three rows give three
     * Discounts and, through getDiscount, twelve child queries. The cursor is moved but never
     * closed here, so the caller keeps ownership of it. A cursor with no rows gives an empty list.
     */
    public static ArrayList<Discount> getDiscounts(Context context, Cursor cursor) {
        ArrayList<Discount> discountList = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            Discount discount = getDiscount(context, cursor, i);
            discountList.add(discount);
        }
        return discountList;
    }

    /**
     * Moves to the given row and copies each column by name, then fetches the child lists with the
     * Id just read, so Id must be set before those four calls. A null cursor skips all of this and
     * returns a Discount with null strings and empty lists.
     */
    public static Discount getDiscount(Context context,Cursor cursor, int position) {
        Discount discount = new Discount();
        if (cursor != null) {
            cursor.moveToPosition(position);
            discount.setId(cursor.getString(cursor.getColumnIndex("discount_id")));
            discount.setBrandId(cursor.getString(cursor.getColumnIndex("discount_brand_id")));
            discount.setMainCategory(cursor.getString(cursor.getColumnIndex("discount_main_category")));
            discount.setSubCategory(cursor.getString(cursor.getColumnIndex("discount_sub_category")));
            discount.setProductId(cursor.getString(cursor.getColumnIndex("discount_product_id")));
            discount.setProductName(cursor.getString(cursor.getColumnIndex("discount_product_name")));
            discount.setNormalPrice(cursor.getString(cursor.getColumnIndex("discount_normal_price")));
            discount.setIsOfferPrice(cursor.getString(cursor.getColumnIndex("discount_is_offer_price")));
            discount.setOfferPrice(cursor.getString(cursor.getColumnIndex("discount_offer_price")));
            discount.setDescription(cursor.getString(cursor.getColumnIndex("discount_description")));
            discount.setFeatures(cursor.getString(cursor.getColumnIndex("discount_features")));
            discount.setWeight(cursor.getString(cursor.getColumnIndex("discount_weight")));
            discount.setCapacity(cursor.getString(cursor.getColumnIndex("discount_capacity")));
            discount.setAdditionalInfo(cursor.getString(cursor.getColumnIndex("discount_additional_info")));
            discount.setYoutubeLike(cursor.getString(cursor.getColumnIndex("discount_youtube_like")));
            discount.setCertificates(cursor.getString(cursor.getColumnIndex("discount_certificates")));
            discount.setStatus(cursor.getString(cursor.getColumnIndex("discount_status")));
            discount.setSpecialNote(cursor.getString(cursor.getColumnIndex("discount_special_note")));
            discount.setCoverImage(cursor.getString(cursor.getColumnIndex("discount_cover_image")));
            // Each of these four calls opens and closes its own cursor, so the outer cursor stays
            // on this row.
            discount.setImage(getProductImage(context,discount.getId()));
            discount.setColor(getProductColor(context,discount.getId()));
            discount.setDimension(getProductDimension(context,discount.getId()));
            discount.setMaterial(getProductMaterial(context,discount.getId()));
        }
        return discount;
    }

    /**
     * Queries the image provider for rows whose promotion_image_product_id equals the discount id
     * and turns each row into a DiscountImage. Any exception stops the loop, and the images read
     * so far are returned. The finally block closes the cursor on every path.
     */
    public static ArrayList<DiscountImage> getProductImage(Context context, String discountId){
        ArrayList<DiscountImage> productImageList = new ArrayList<>();
        Cursor cursor = null;

        try {
            // String.valueOf turns a null id into the text "null", so a Discount without an id
            // queries for that literal value instead of failing here.
            cursor = context.getContentResolver().query(DiscountImageProvider.CONTENT_URI, null,
                    "promotion_image_product_id=?", new String[] { String.valueOf(discountId)},
                    null);

            // A null cursor from the provider leaves the list empty.
            if(cursor != null){
                for (int i = 0; i < cursor.getCount(); i++){
                    DiscountImage productImage = DiscountImage.getDiscountImage(context, cursor,i);
                    productImageList.add(productImage);
                }
            }
        } catch (Exception e) {
            // fillInStackTrace only refreshes the exception's trace; nothing is logged or
            // rethrown, so a query that fails before any row is read looks the same to the caller
            // as one with no matches.
            e.fillInStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return productImageList;
    }


    /**
     * Same pattern as getProductImage, for colors matched on promotion_color_product_id.
     * getDiscountColor returns null for a row it cannot read, and that null is added to the list
     * as is.
     */
    public static ArrayList<DiscountColor> getProductColor(Context context, String discountId){
        ArrayList<DiscountColor> productColorList = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(DiscountColorProvider.CONTENT_URI, null,
                    "promotion_color_product_id=?", new String[] { String.valueOf(discountId)},
                    null);

            if(cursor != null){
                for (int i = 0; i < cursor.getCount(); i++){
                    DiscountColor productColor = DiscountColor.getDiscountColor(context, cursor,i);
                    productColorList.add(productColor);
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return productColorList;
    }



    /**
     * Same pattern, for dimensions matched on promotion_dimension_product_id. A row that
     * getDiscountDimension cannot read becomes a null entry rather than ending the loop.
     */
    public static ArrayList<DiscountDimension> getProductDimension(Context context, String discountId){
        ArrayList<DiscountDimension> productDimensionList = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(DiscountDimensionProvider.CONTENT_URI, null,
                    "promotion_dimension_product_id=?", new String[] { String.valueOf(discountId)},
                    null);

            if(cursor != null){
                for (int i = 0; i < cursor.getCount(); i++){
                    DiscountDimension productDimension = DiscountDimension.getDiscountDimension(context, cursor,i);
                    productDimensionList.add(productDimension);
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return productDimensionList;
    }



    /**
     * Same pattern, for materials matched on promotion_material_product_id, with each row read by
     * DiscountMaterial.getDiscountMaterial.
     */
    public static ArrayList<DiscountMaterial> getProductMaterial(Context context, String discountId){
        ArrayList<DiscountMaterial> productMaterialList = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(DiscountMaterialProvider.CONTENT_URI, null,
                    "promotion_material_product_id=?", new String[] { String.valueOf(discountId)},
                    null);

            if(cursor != null){
                for (int i = 0; i < cursor.getCount(); i++){
                    DiscountMaterial productMaterial = DiscountMaterial.getDiscountMaterial(context, cursor,i);
                    productMaterialList.add(productMaterial);
                }
            }
        } catch (Exception e) {
            // An exception ends the loop early; materials already read are kept and returned.
            e.fillInStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return productMaterialList;
    }


}

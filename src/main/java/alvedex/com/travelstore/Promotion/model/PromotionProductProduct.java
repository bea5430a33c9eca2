/*
 * Holds one promotion product row read from a content provider cursor, with its image, color,
 * dimension and material child lists, and passes it between Android components as a Parcelable.
 * getPromotionProductProducts walks a cursor row by row through getPromotionProductProduct. That
 * method copies the scalar columns and then runs four more content-resolver queries keyed on the
 * row's Id, one for each child table. Each child query opens and closes its own cursor, while the
 * outer cursor stays open for the caller. writeToParcel and the Parcel constructor handle the same
 * nineteen strings and four typed lists in one fixed order, and the two must stay in step.
 */
package alvedex.com.travelstore.Promotion.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import alvedex.com.travelstore.Promotion.provider.PromotionProductProductColorProvider;
import alvedex.com.travelstore.Promotion.provider.PromotionProductProductDimensionProvider;
import alvedex.com.travelstore.Promotion.provider.PromotionProductProductImageProvider;
import alvedex.com.travelstore.Promotion.provider.PromotionProductProductMaterialProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Every value, including both prices and the offer flag, is kept as the raw string the cursor
 * returned. Nothing in this class parses, validates or compares these values.
 */
public class PromotionProductProduct implements Parcelable {

    /**
     * Row key in the promotion product table. The child queries match on this value, not on
     * ProductId.
     */
    private String Id;
    private String BrandId;
    private String MainCategory;
    private String SubCategory;
    /**
     * Read from its own column and kept apart from Id. No lookup in this class uses it.
     */
    private String ProductId;
    private String ProductName;
    private String NormalPrice;
    /**
     * Offer flag kept as stored text. Nothing here interprets it or checks it against OfferPrice.
     */
    private String IsOfferPrice;
    private String OfferPrice;
    private String Description;
    private String Features ;
    private String Weight;
    private String Capacity;
    private String AdditionalInfo;
    private String YoutubeLike;
    private String Certificates;
    private String Status;
    private String SpecialNote;
    private String CoverImage;
    /**
     * The child lists start empty, so a product built without a cursor, or from a null cursor,
     * returns empty lists rather than null. A setter can still replace a list with null, and a
     * null list written to a parcel comes back as null.
     */
    private List<PromotionProductProductImage> Image = new ArrayList<>();
    private List<PromotionProductProductColor> Color = new ArrayList<>();
    private List<PromotionProductProductDimension> Dimension = new ArrayList<>();
    private List<PromotionProductProductMaterial> Material = new ArrayList<>();

    /**
     * Leaves every string null and all four lists empty. The cursor factory fills the fields
     * afterwards through the setters.
     */
    public PromotionProductProduct() {

    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Parcel data carries no field
     * names, so moving or adding a read without the matching write shifts every later value into
     * the wrong field.
     */
    protected PromotionProductProduct(Parcel in) {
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
        // Each child type's CREATOR rebuilds the elements of its list. These four reads must come
        // after the strings, as they do in writeToParcel.
        Image = in.createTypedArrayList(PromotionProductProductImage.CREATOR);
        Color = in.createTypedArrayList(PromotionProductProductColor.CREATOR);
        Dimension = in.createTypedArrayList(PromotionProductProductDimension.CREATOR);
        Material = in.createTypedArrayList(PromotionProductProductMaterial.CREATOR);
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel and to allocate arrays of
     * them.
     */
    public static final Creator<PromotionProductProduct> CREATOR = new Creator<PromotionProductProduct>() {
        @Override
        public PromotionProductProduct createFromParcel(Parcel in) {
            return new PromotionProductProduct(in);
        }

        @Override
        public PromotionProductProduct[] newArray(int size) {
            return new PromotionProductProduct[size];
        }
    };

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

    public List<PromotionProductProductImage> getImage() {
        return Image;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list also
     * show through getImage.
     */
    public void setImage(List<PromotionProductProductImage> image) {
        Image = image;
    }

    public List<PromotionProductProductColor> getColor() {
        return Color;
    }

    public void setColor(List<PromotionProductProductColor> color) {
        Color = color;
    }

    public List<PromotionProductProductDimension> getDimension() {
        return Dimension;
    }

    public void setDimension(List<PromotionProductProductDimension> dimension) {
        Dimension = dimension;
    }

    public List<PromotionProductProductMaterial> getMaterial() {
        return Material;
    }

    public void setMaterial(List<PromotionProductProductMaterial> material) {
        Material = material;
    }

    @Override
    public int describeContents() {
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
        // The lists are written after all the strings. writeTypedList writes each element through
        // that element's own writeToParcel.
        parcel.writeTypedList(Image);
        parcel.writeTypedList(Color);
        parcel.writeTypedList(Dimension);
        parcel.writeTypedList(Material);
    }


    /**
     * Builds one product for each cursor row, from position 0 to getCount() - 1. getCount is
     * called on the cursor directly, so it must not be null here. The cursor is not closed, so the
     * caller keeps ownership of it. Each row triggers four more provider queries, so a 10-row
     * cursor leads to 40 child queries.
     */
    public static ArrayList<PromotionProductProduct> getPromotionProductProducts(Context context, Cursor cursor) {
        ArrayList<PromotionProductProduct> promotionProductProducts = new ArrayList<PromotionProductProduct>();

        // Every call moves the cursor, so after the loop it is left on the last row.
        for (int i = 0; i < cursor.getCount(); i++) {
            PromotionProductProduct promotionProductProduct = PromotionProductProduct.getPromotionProductProduct(context, cursor, i);
            promotionProductProducts.add(promotionProductProduct);
        }
        return promotionProductProducts;
    }

    /**
     * Moves the cursor to index and copies that one row. A null cursor gives back a bare product
     * with null strings and empty lists. The result of moveToPosition is not checked, so an index
     * outside 0..getCount()-1 shows up as an exception from the first getString, and that
     * exception is not caught here.
     */
    public static PromotionProductProduct getPromotionProductProduct(Context context, Cursor cursor, int index) {
        PromotionProductProduct promotionProductProduct = new PromotionProductProduct();
        if (cursor != null) {
            cursor.moveToPosition(index);
            // Column names are fixed strings and must match the cursor's columns. Id must be set
            // first, because the child queries below read it back through getId().
            promotionProductProduct.setId(cursor.getString(cursor.getColumnIndex("promotion_product_product_id")));
            promotionProductProduct.setBrandId(cursor.getString(cursor.getColumnIndex("promotion_product_product_brand_id")));
            promotionProductProduct.setMainCategory(cursor.getString(cursor.getColumnIndex("promotion_product_product_main_category")));
            promotionProductProduct.setSubCategory(cursor.getString(cursor.getColumnIndex("promotion_product_product_sub_category")));
            promotionProductProduct.setProductId(cursor.getString(cursor.getColumnIndex("promotion_product_product_product_id")));
            promotionProductProduct.setProductName(cursor.getString(cursor.getColumnIndex("promotion_product_product_product_name")));
            promotionProductProduct.setNormalPrice(cursor.getString(cursor.getColumnIndex("promotion_product_product_normal_price")));
            promotionProductProduct.setIsOfferPrice(cursor.getString(cursor.getColumnIndex("promotion_product_product_is_offer_price")));
            promotionProductProduct.setOfferPrice(cursor.getString(cursor.getColumnIndex("promotion_product_product_offer_price")));
            promotionProductProduct.setDescription(cursor.getString(cursor.getColumnIndex("promotion_product_product_description")));
            promotionProductProduct.setFeatures(cursor.getString(cursor.getColumnIndex("promotion_product_product_features")));
            promotionProductProduct.setWeight(cursor.getString(cursor.getColumnIndex("promotion_product_product_weight")));
            promotionProductProduct.setCapacity(cursor.getString(cursor.getColumnIndex("promotion_product_product_capacity")));
            promotionProductProduct.setAdditionalInfo(cursor.getString(cursor.getColumnIndex("promotion_product_product_additional_info")));
            promotionProductProduct.setYoutubeLike(cursor.getString(cursor.getColumnIndex("promotion_product_product_youtube_like")));
            promotionProductProduct.setCertificates(cursor.getString(cursor.getColumnIndex("promotion_product_product_certificates")));
            promotionProductProduct.setStatus(cursor.getString(cursor.getColumnIndex("promotion_product_product_status")));
            promotionProductProduct.setSpecialNote(cursor.getString(cursor.getColumnIndex("promotion_product_product_special_note")));
            promotionProductProduct.setCoverImage(cursor.getString(cursor.getColumnIndex("promotion_product_product_cover_image")));
            // Each of these calls opens and closes its own cursor on a child provider, filtered by
            // this row's Id. A failed query leaves that list empty or partly filled instead of
            // throwing.
            promotionProductProduct.setImage(getPromotionProductProductImage(context, promotionProductProduct.getId()));
            promotionProductProduct.setColor(getPromotionProductProductColor(context, promotionProductProduct.getId()));
            promotionProductProduct.setDimension(getPromotionProductProductDimension(context, promotionProductProduct.getId()));
            promotionProductProduct.setMaterial(getPromotionProductProductMaterial(context, promotionProductProduct.getId()));
        }
        return promotionProductProduct;
    }

    /**
     * Queries the image provider for rows whose parent key equals product_id and turns each row
     * into an image object, in the order the cursor returns them. The list is empty when the query
     * returns null or no rows.
     */
    public static ArrayList<PromotionProductProductImage> getPromotionProductProductImage(Context context, String product_id) {
        Cursor cursor = null;
        ArrayList<PromotionProductProductImage> promotionProductProductImages = new ArrayList<PromotionProductProductImage>();
        try {
            // Projection and sort order are null, so all columns come back in the provider's
            // default order. String.valueOf turns a null id into the text "null", so a product
            // without an Id matches only rows keyed by that text.
            cursor = context.getContentResolver().query(PromotionProductProductImageProvider.CONTENT_URI, null, "promotion_product_product_image_promotion_product_product_id=?",
                    new String[]{String.valueOf(product_id)}, null);
            if (cursor != null) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    PromotionProductProductImage promotionProductProductImage = PromotionProductProductImage.getPromotionProductProductImage(context, cursor, i);
                    promotionProductProductImages.add(promotionProductProductImage);
                }
            }
        } catch (Exception exception) {
            // The exception is neither rethrown nor logged. The caller receives whatever items
            // were added before it happened.
            exception.fillInStackTrace();
        } finally {
            // Closing in finally releases the cursor on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return promotionProductProductImages;
    }

    /**
     * Uses the same query pattern as the image lookup, against the color provider. The color row
     * factory returns null for a row it cannot read, and that null is still added, so this list
     * can contain null entries.
     */
    public static ArrayList<PromotionProductProductColor> getPromotionProductProductColor(Context context, String product_id) {
        Cursor cursor = null;
        ArrayList<PromotionProductProductColor> promotionProductProductColors = new ArrayList<PromotionProductProductColor>();
        try {
            cursor = context.getContentResolver().query(PromotionProductProductColorProvider.CONTENT_URI, null, "promotion_product_product_color_promotion_product_product_id=?",
                    new String[]{String.valueOf(product_id)}, null);
            if (cursor != null) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    PromotionProductProductColor promotionProductProductColor = PromotionProductProductColor.getPromotionProductProductColor(context, cursor, i);
                    promotionProductProductColors.add(promotionProductProductColor);
                }
            }
        } catch (Exception exception) {
            // As in the image lookup, a failure returns the items built so far instead of
            // throwing.
            exception.fillInStackTrace();
        } finally {
            if (cursor != null) {
                // Each color object holds its own copy of the cursor strings, so it stays usable
                // after this cursor is closed.
                cursor.close();
            }
        }
        return promotionProductProductColors;
    }

    /**
     * Same pattern, against the dimension provider. Its row factory also returns null when a read
     * fails, so null entries can appear in this list.
     */
    public static ArrayList<PromotionProductProductDimension> getPromotionProductProductDimension(Context context, String product_id) {
        Cursor cursor = null;
        ArrayList<PromotionProductProductDimension> promotionProductProductDimensions = new ArrayList<PromotionProductProductDimension>();
        try {
            cursor = context.getContentResolver().query(PromotionProductProductDimensionProvider.CONTENT_URI, null, "promotion_product_product_dimension_promotion_product_product_id=?",
                    new String[]{String.valueOf(product_id)}, null);
            if (cursor != null) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    PromotionProductProductDimension promotionProductProductDimension = PromotionProductProductDimension.getPromotionProductProductDimension(context, cursor, i);
                    promotionProductProductDimensions.add(promotionProductProductDimension);
                }
            }
        } catch (Exception exception) {
            // A failure here leaves the dimension list partly filled rather than failing the whole
            // product.
            exception.fillInStackTrace();
        } finally {
            if (cursor != null) {
                // Each dimension object has already copied its strings, so closing the cursor here
                // does not affect the returned items.
                cursor.close();
            }
        }
        return promotionProductProductDimensions;
    }

    /**
     * Same pattern, against the material provider, filtered on the material table's own parent-id
     * column.
     */
    public static ArrayList<PromotionProductProductMaterial> getPromotionProductProductMaterial(Context context, String product_id) {
        Cursor cursor = null;
        ArrayList<PromotionProductProductMaterial> promotionProductProductMaterials = new ArrayList<PromotionProductProductMaterial>();
        try {
            cursor = context.getContentResolver().query(PromotionProductProductMaterialProvider.CONTENT_URI, null, "promotion_product_product_material_promotion_product_product_id=?",
                    new String[]{String.valueOf(product_id)}, null);
            if (cursor != null) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    PromotionProductProductMaterial promotionProductProductMaterial = PromotionProductProductMaterial.getPromotionProductProductMaterial(context, cursor, i);
                    promotionProductProductMaterials.add(promotionProductProductMaterial);
                }
            }
        } catch (Exception exception) {
            // A failure returns the materials read so far, as in the other three lookups.
            exception.fillInStackTrace();
        } finally {
            if (cursor != null) {
                // Released in finally so that a failed read does not leave the cursor open.
                cursor.close();
            }
        }
        return promotionProductProductMaterials;
    }
}

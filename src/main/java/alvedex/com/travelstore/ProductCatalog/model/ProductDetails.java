/*
 * Holds one product row together with its image, color, dimension and material lists, and passes
 * the whole set between Android components as a Parcelable. getProductDetails walks every cursor
 * row through getProductDetail. That method reads the product_details_* columns at one position,
 * then runs four content-provider queries keyed by the row's Id to fill the child lists. Each
 * child query opens its own cursor, builds items with the child class's cursor reader, and closes
 * the cursor in finally. Writing and reading a Parcel follow one fixed field order that must match
 * on both sides.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import alvedex.com.travelstore.ProductCatalog.provider.ProductColorProvider;
import alvedex.com.travelstore.ProductCatalog.provider.ProductDimensionProvider;
import alvedex.com.travelstore.ProductCatalog.provider.ProductImageProvider;
import alvedex.com.travelstore.ProductCatalog.provider.ProductMaterialProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for product details table
 */

public class ProductDetails implements Parcelable {

    /**
     * Every scalar field is stored as the raw string read from the cursor, prices and the offer
     * flag included. Nothing is parsed or validated in this class.
     */
    private String Id;
    private String BrandId;
    private String MainCategory;
    private String SubCategory;
    private String ProductId;
    private String ProductName;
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
    private String CoverImage;

    /**
     * The no-arg constructor leaves these four lists non-null, but the setters store whatever they
     * are given, including null.
     */
    private List<ProductDetailsImage> Image;
    private List<ProductDetailsColor> Color;
    private List<ProductDetailsDimension> Dimension;
    private List<ProductDetailsMaterial> Material;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field must be done in both places, or every later value lands in the wrong field.
     */
    protected ProductDetails(Parcel in) {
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
        CoverImage = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // child list round-trips as null, not as an empty list.
        Image = in.createTypedArrayList(ProductDetailsImage.CREATOR);
        Color = in.createTypedArrayList(ProductDetailsColor.CREATOR);
        Dimension = in.createTypedArrayList(ProductDetailsDimension.CREATOR);
        Material = in.createTypedArrayList(ProductDetailsMaterial.CREATOR);
    }

    /**
     * Starts with empty child lists so callers can add or iterate without a null check. All string
     * fields stay null until set.
     */
    public ProductDetails() {
        this.Image=new ArrayList<>();
        this.Color=new ArrayList<>();
        this.Dimension=new ArrayList<>();
        this.Material=new ArrayList<>();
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

    public String getCoverImage() {
        return CoverImage;
    }

    public void setCoverImage(String coverImage) {
        CoverImage = coverImage;
    }

    /**
     * Returns the list object held by this instance, so a caller that changes it changes this
     * product's images.
     */
    public List<ProductDetailsImage> getImage() {
        return Image;
    }

    public void setImage(List<ProductDetailsImage> image) {
        Image = image;
    }

    public List<ProductDetailsColor> getColor() {
        return Color;
    }

    public void setColor(List<ProductDetailsColor> color) {
        Color = color;
    }

    public List<ProductDetailsDimension> getDimension() {
        return Dimension;
    }

    public void setDimension(List<ProductDetailsDimension> dimension) {
        Dimension = dimension;
    }

    public List<ProductDetailsMaterial> getMaterial() {
        return Material;
    }

    public void setMaterial(List<ProductDetailsMaterial> material) {
        Material = material;
    }


    /**
     * 0 tells Parcel that the contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the contract that the Parcel constructor reads back. The four typed
     * lists go last, each prefixed with its count.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(BrandId);
        dest.writeString(MainCategory);
        dest.writeString(SubCategory);
        dest.writeString(ProductId);
        dest.writeString(ProductName);
        dest.writeString(NormalPrice);
        dest.writeString(IsOfferPrice);
        dest.writeString(OfferPrice);
        dest.writeString(Description);
        dest.writeString(Features);
        dest.writeString(Weight);
        dest.writeString(Capacity);
        dest.writeString(AdditionalInfo);
        dest.writeString(YoutubeLike);
        dest.writeString(Certificates);
        dest.writeString(Status);
        dest.writeString(CoverImage);
        dest.writeTypedList(Image);
        dest.writeTypedList(Color);
        dest.writeTypedList(Dimension);
        dest.writeTypedList(Material);
    }

    /**
     * Parcelable requires this static CREATOR. It rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<ProductDetails> CREATOR = new Creator<ProductDetails>() {
        @Override
        public ProductDetails createFromParcel(Parcel in) {
            return new ProductDetails(in);
        }

        @Override
        public ProductDetails[] newArray(int size) {
            return new ProductDetails[size];
        }
    };

    /**
     * getCount is called on cursor directly, so cursor must not be null here, even though
     * getProductDetail itself checks for null. Rows are read from 0 to getCount()-1, which leaves
     * the cursor on the last row. An empty cursor yields an empty list.
     */
    public static ArrayList<ProductDetails> getProductDetails(Context context, Cursor cursor) {

        ArrayList<ProductDetails> products = new ArrayList<>();

        for(int i =0;i< cursor.getCount(); i++){

            // Each row costs four more provider queries. For example, 10 products lead to 40 child
            // queries, all run on the calling thread.
            ProductDetails products_detail=getProductDetail(context,cursor,i);

            products.add(products_detail);
        }
        return  products;
    }


    /**
     * When cursor is null, the object comes back with null fields and empty lists. The
     * moveToPosition result is not checked, so pos must be a valid row.
     */
    public static ProductDetails getProductDetail(Context context, Cursor cursor, int pos) {
        ProductDetails productDetails = new ProductDetails();

        if (cursor != null) {
            cursor.moveToPosition(pos);

            // Columns are looked up by name for every row. The names must match the product
            // details provider's columns exactly.
            productDetails.setId(cursor.getString(cursor.getColumnIndex("product_details_id")));
            productDetails.setBrandId(cursor.getString(cursor.getColumnIndex("product_details_brand_id")));
            productDetails.setMainCategory(cursor.getString(cursor.getColumnIndex("product_details_main_category")));
            productDetails.setSubCategory(cursor.getString(cursor.getColumnIndex("product_details_sub_category")));
            productDetails.setProductId(cursor.getString(cursor.getColumnIndex("product_details_product_id")));
            productDetails.setProductName(cursor.getString(cursor.getColumnIndex("product_details_product_name")));
            productDetails.setNormalPrice(cursor.getString(cursor.getColumnIndex("product_details_normal_price")));
            productDetails.setIsOfferPrice(cursor.getString(cursor.getColumnIndex("product_details_is_offer_price")));
            productDetails.setOfferPrice(cursor.getString(cursor.getColumnIndex("product_details_offer_price")));
            productDetails.setDescription(cursor.getString(cursor.getColumnIndex("product_details_description")));
            productDetails.setFeatures(cursor.getString(cursor.getColumnIndex("product_details_features")));
            productDetails.setWeight(cursor.getString(cursor.getColumnIndex("product_details_weight")));
            productDetails.setCapacity(cursor.getString(cursor.getColumnIndex("product_details_capacity")));
            productDetails.setAdditionalInfo(cursor.getString(cursor.getColumnIndex("product_details_additional_info")));
            productDetails.setYoutubeLike(cursor.getString(cursor.getColumnIndex("product_details_youtube_like")));
            productDetails.setCertificates(cursor.getString(cursor.getColumnIndex("product_details_certificates")));
            productDetails.setStatus(cursor.getString(cursor.getColumnIndex("product_details_status")));
            productDetails.setCoverImage(cursor.getString(cursor.getColumnIndex("product_details_cover_image")));

            // The child queries are keyed by Id, which was just read from product_details_id, not
            // by ProductId. Id must therefore be set before these four calls.
            productDetails.setImage(getProductDetailsImage(context, productDetails.getId()));
            productDetails.setColor(getProductDetailsColor(context, productDetails.getId()));
            productDetails.setDimension(getProductDetailsDimension(context, productDetails.getId()));
            productDetails.setMaterial(getProductDetailsMaterial(context, productDetails.getId()));
        }
        return productDetails;
    }

    //Fetch images of particular product based on product details id
    public static ArrayList<ProductDetailsImage> getProductDetailsImage(Context context, String product_details_id) {
        Cursor cursor = null;
        ArrayList<ProductDetailsImage> images = new ArrayList<>();

        try{
            // product_details_id is a String, so String.valueOf picks the Object overload. A null
            // id therefore becomes the selection argument "null", not a SQL NULL.
            cursor = context.getContentResolver().query(ProductImageProvider.CONTENT_URI,
                    null,
                    "product_details_image_product_id=?",
                    new String[]{String.valueOf(product_details_id)},
                    null);

            if (cursor != null) {
                for(int i=0; i<cursor.getCount();i++){


                    // The row reader receives the same cursor plus a position and moves the cursor
                    // itself. This loop only supplies indexes from 0 to getCount()-1.
                    ProductDetailsImage productDetailsImage = ProductDetailsImage.getProductDetailsImage(context, cursor,i);

                    images.add(productDetailsImage);
                }
            }
        } catch (Exception e) {
            // fillInStackTrace only refreshes the exception's trace. Nothing is logged or
            // rethrown, and whatever images were added before the failure are still returned.
            e.fillInStackTrace();
        } finally {
            // Runs on both success and failure. The built items already hold their own strings, so
            // the returned list remains usable after the cursor is closed.
            if (cursor != null) {
                cursor.close();
            }

        }

        return images;
    }

    //Fetch colors of particular product based on product details id
    public static ArrayList<ProductDetailsColor> getProductDetailsColor(Context context, String product_details_id) {
        Cursor cursor = null;
        ArrayList<ProductDetailsColor> colors = new ArrayList<>();

        try {
            cursor = context.getContentResolver().query(ProductColorProvider.CONTENT_URI,
                    null,
                    "product_details_color_product_id=?",
                    new String[]{String.valueOf(product_details_id)},
                    null);

            if (cursor != null) {
                for(int i=0; i<cursor.getCount();i++){


                    // ProductDetailsColor.getProductDetailsColor returns null when the cursor read
                    // fails. Such a null is added as is, so the colors list can contain null
                    // entries.
                    ProductDetailsColor productDetailsColor = ProductDetailsColor.getProductDetailsColor(context, cursor,i);

                    colors.add(productDetailsColor);
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return colors;
    }

    //Fetch dimensions of particular product based on product details id
    public static ArrayList<ProductDetailsDimension> getProductDetailsDimension(Context context, String product_details_id) {
        Cursor cursor = null;
        ArrayList<ProductDetailsDimension> dimensions = new ArrayList<>();

        try{
            cursor = context.getContentResolver().query(ProductDimensionProvider.CONTENT_URI,
                    null,
                    "product_details_dimension_product_id=?",
                    new String[]{String.valueOf(product_details_id)},
                    null);

            if (cursor != null) {
                for(int i=0; i<cursor.getCount();i++){


                    // The dimension reader returns null on a cursor index or null-pointer failure.
                    // That null goes into the list unchanged.
                    ProductDetailsDimension productDetailsDimension = ProductDetailsDimension.getProductDetailsDimension(context, cursor,i);

                    dimensions.add(productDetailsDimension);

                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return dimensions;
    }

    //Fetch materials of particular product based on product details id

    public static ArrayList<ProductDetailsMaterial> getProductDetailsMaterial(Context context, String product_details_id) {
        Cursor cursor = null;
        ArrayList<ProductDetailsMaterial> materials = new ArrayList<>();
        try{
            cursor = context.getContentResolver().query(ProductMaterialProvider.CONTENT_URI,
                    null,
                    "product_details_material_product_id=?",
                    new String[]{String.valueOf(product_details_id)},
                    null);

            if (cursor != null) {
                for(int i=0; i<cursor.getCount();i++){


                    ProductDetailsMaterial productDetailsMaterial = ProductDetailsMaterial.getProductDetailsMaterial(context, cursor,i);

                    materials.add(productDetailsMaterial);
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return materials;
    }


}

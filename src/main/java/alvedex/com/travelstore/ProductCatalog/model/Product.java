/*
 * Holds one catalog product as text fields plus four lists of child records (images, colors,
 * dimensions, materials), and moves it between Android components as a Parcelable. The static
 * loaders build products from a database cursor. getProducts walks every row, and getProduct
 * copies one row's columns through the setters. getProduct then runs one content-resolver query
 * per child type, keyed on the row's product_id value. Each child loader closes its own cursor,
 * while the caller keeps ownership of the product cursor. writeToParcel and the Parcel constructor
 * must keep the same field order, because values are read back by position, not by name.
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

public class Product implements Parcelable {
    /**
     * Filled from the product_id column; the four child loaders match on this value, not on
     * ProductId.
     */
    private String Id;
    private String BrandId;
    private String MainCategory;
    private String SubCategory;
    /**
     * Separate from Id: filled from product_product_id and only copied along, never used as a
     * lookup key in this class.
     */
    private String ProductId;
    private String ProductName;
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
     * Prices and flags are kept as the raw strings from the cursor; nothing here parses or checks
     * them, so a missing column value stays null.
     */
    private String west_price;
    private String east_price;
    private String is_best_buy;
    private String is_show_price;
    private String is_tier2_discount_only;

    private String discount_percentage;
    private String discounted_price_east;
    private String discounted_price_west;
    private String discount_percentage_promotion;

    private String east_price_discounted;
    private String west_price_discounted;

    /**
     * These start as empty lists, so a product built with the no-argument constructor returns
     * non-null lists until a setter replaces them.
     */
    private List<ProductImage> Image = new ArrayList<ProductImage>();
    private List<ProductColor> Color = new ArrayList<ProductColor>();
    private List<ProductDimension> Dimension = new ArrayList<ProductDimension>();
    private List<ProductMaterial> Material = new ArrayList<ProductMaterial>();

    /**
     * Leaves every string null and every list empty; getProduct starts from this and fills it
     * through the setters.
     */
    public Product() {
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

    public String getWest_price() {
        return west_price;
    }

    public void setWest_price(String west_price) {
        this.west_price = west_price;
    }

    public String getEast_price() {
        return east_price;
    }

    public void setEast_price(String east_price) {
        this.east_price = east_price;
    }

    public String getIs_best_buy() {
        return is_best_buy;
    }

    public void setIs_best_buy(String is_best_buy) {
        this.is_best_buy = is_best_buy;
    }

    public String getIs_show_price() {
        return is_show_price;
    }

    public void setIs_show_price(String is_show_price) {
        this.is_show_price = is_show_price;
    }

    public String getDiscount_percentage() {
        return discount_percentage;
    }

    public void setDiscount_percentage(String discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public String getEast_price_discounted() {
        return east_price_discounted;
    }

    public void setEast_price_discounted(String east_price_discounted) {
        this.east_price_discounted = east_price_discounted;
    }

    public String getWest_price_discounted() {
        return west_price_discounted;
    }

    public void setWest_price_discounted(String west_price_discounted) {
        this.west_price_discounted = west_price_discounted;
    }

    public String getDiscount_percentage_promotion() {
        return discount_percentage_promotion;
    }

    public void setDiscount_percentage_promotion(String discount_percentage_promotion) {
        this.discount_percentage_promotion = discount_percentage_promotion;
    }

    public String getDiscounted_price_east() {
        return discounted_price_east;
    }

    public void setDiscounted_price_east(String discounted_price_east) {
        this.discounted_price_east = discounted_price_east;
    }

    public String getDiscounted_price_west() {
        return discounted_price_west;
    }

    public void setDiscounted_price_west(String discounted_price_west) {
        this.discounted_price_west = discounted_price_west;
    }

    public String getIs_tier2_discount_only() {
        return is_tier2_discount_only;
    }

    public void setIs_tier2_discount_only(String is_tier2_discount_only) {
        this.is_tier2_discount_only = is_tier2_discount_only;
    }

    public List<ProductImage> getImage() {
        return Image;
    }

    public void setImage(List<ProductImage> image) {
        Image = image;
    }

    public List<ProductColor> getColor() {
        return Color;
    }

    public void setColor(List<ProductColor> color) {
        Color = color;
    }

    public List<ProductDimension> getDimension() {
        return Dimension;
    }

    public void setDimension(List<ProductDimension> dimension) {
        Dimension = dimension;
    }

    public List<ProductMaterial> getMaterial() {
        return Material;
    }

    public void setMaterial(List<ProductMaterial> material) {
        Material = material;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 27 strings first and then the four lists; this sequence is the wire format that
     * the Parcel constructor replays.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(BrandId);
        dest.writeString(MainCategory);
        dest.writeString(SubCategory);
        dest.writeString(ProductId);
        dest.writeString(ProductName);
        dest.writeString(Description);
        dest.writeString(Features);
        dest.writeString(Weight);
        dest.writeString(Capacity);
        dest.writeString(AdditionalInfo);
        dest.writeString(YoutubeLike);
        dest.writeString(Certificates);
        dest.writeString(Status);
        dest.writeString(SpecialNote);
        dest.writeString(CoverImage);
        dest.writeString(west_price);
        dest.writeString(east_price);
        dest.writeString(is_best_buy);
        dest.writeString(is_show_price);
        dest.writeString(is_tier2_discount_only);
        // From here the order departs from the field declarations: the two *_price_discounted
        // values come right after discount_percentage, and the constructor mirrors that exact
        // sequence.
        dest.writeString(discount_percentage);
        dest.writeString(east_price_discounted);
        dest.writeString(west_price_discounted);
        dest.writeString(discount_percentage_promotion);
        dest.writeString(discounted_price_east);
        dest.writeString(discounted_price_west);
        // Each list element writes itself through its own writeToParcel; the constructor reads
        // them back with the matching CREATOR of each child type.
        dest.writeTypedList(Image);
        dest.writeTypedList(Color);
        dest.writeTypedList(Dimension);
        dest.writeTypedList(Material);
    }

    /**
     * Reads values back in the exact sequence writeToParcel wrote them. Adding a field means
     * inserting it at the same position in both methods, or every later value shifts into the
     * wrong field.
     */
    protected Product(Parcel in) {
        Id = in.readString();
        BrandId = in.readString();
        MainCategory = in.readString();
        SubCategory = in.readString();
        ProductId = in.readString();
        ProductName = in.readString();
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
        west_price = in.readString();
        east_price = in.readString();
        is_best_buy = in.readString();
        is_show_price = in.readString();
        is_tier2_discount_only = in.readString();
        discount_percentage = in.readString();
        east_price_discounted = in.readString();
        west_price_discounted = in.readString();
        discount_percentage_promotion = in.readString();
        discounted_price_east = in.readString();
        discounted_price_west = in.readString();
        Image = in.createTypedArrayList(ProductImage.CREATOR);
        Color = in.createTypedArrayList(ProductColor.CREATOR);
        Dimension = in.createTypedArrayList(ProductDimension.CREATOR);
        Material = in.createTypedArrayList(ProductMaterial.CREATOR);
    }

    /**
     * Required by Parcelable; it lets readers such as ProductChecking rebuild Products through
     * Parcel.createTypedArrayList.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Builds one Product per cursor row, in row order, by calling getProduct with each index from
     * 0 to getCount() - 1. For a cursor of 10 rows this issues 40 child queries, four per row. The
     * cursor stays open and, when it has rows, ends positioned on the last one.
     */
    public static ArrayList<Product> getProducts(Context context, Cursor cursor){
        ArrayList<Product> data = new ArrayList<Product>();

        for (int i = 0; i < cursor.getCount(); i++) {
            data.add(getProduct(context, cursor, i));
        }

        return data;
    }

    /**
     * Moves the given cursor to position and copies its 26 product columns into a new Product. It
     * then loads the four child lists by that row's Id. With a null cursor it returns an empty
     * Product whose strings are null and whose lists are empty.
     */
    public static Product getProduct(Context context, Cursor cursor, int position){
        Product data = new Product();

        if(cursor != null){
            // position must lie within 0..getCount()-1 for the column reads below to see a real
            // row.
            cursor.moveToPosition(position);

            // Column names map to fields one by one but are not always the field name; for example
            // product_dis_perc fills discount_percentage and product_disc_price_east fills
            // discounted_price_east.
            data.setId(cursor.getString(cursor.getColumnIndex("product_id")));
            data.setBrandId(cursor.getString(cursor.getColumnIndex("product_brand_id")));
            data.setMainCategory(cursor.getString(cursor.getColumnIndex("product_main_category")));
            data.setSubCategory(cursor.getString(cursor.getColumnIndex("product_sub_category")));
            data.setProductId(cursor.getString(cursor.getColumnIndex("product_product_id")));
            data.setProductName(cursor.getString(cursor.getColumnIndex("product_product_name")));
            data.setDescription(cursor.getString(cursor.getColumnIndex("product_description")));
            data.setFeatures(cursor.getString(cursor.getColumnIndex("product_features")));
            data.setWeight(cursor.getString(cursor.getColumnIndex("product_weight")));
            data.setCapacity(cursor.getString(cursor.getColumnIndex("product_capacity")));
            data.setAdditionalInfo(cursor.getString(cursor.getColumnIndex("product_additional_info")));
            data.setYoutubeLike(cursor.getString(cursor.getColumnIndex("product_youtube_like")));
            data.setCertificates(cursor.getString(cursor.getColumnIndex("product_certificates")));
            data.setStatus(cursor.getString(cursor.getColumnIndex("product_status")));
            data.setSpecialNote(cursor.getString(cursor.getColumnIndex("product_special_note")));
            data.setCoverImage(cursor.getString(cursor.getColumnIndex("product_cover_image")));
            data.setWest_price(cursor.getString(cursor.getColumnIndex("product_west_price")));
            data.setEast_price(cursor.getString(cursor.getColumnIndex("product_east_price")));
            data.setIs_best_buy(cursor.getString(cursor.getColumnIndex("product_is_bestbuy")));
            data.setIs_show_price(cursor.getString(cursor.getColumnIndex("product_is_showprice")));
            data.setDiscount_percentage(cursor.getString(cursor.getColumnIndex("product_dis_perc")));
            data.setEast_price_discounted(cursor.getString(cursor.getColumnIndex("product_east_price_disc")));
            data.setWest_price_discounted(cursor.getString(cursor.getColumnIndex("product_west_price_disc")));
            data.setDiscount_percentage_promotion(cursor.getString(cursor.getColumnIndex("product_disc_promo_perc")));
            data.setDiscounted_price_east(cursor.getString(cursor.getColumnIndex("product_disc_price_east")));
            data.setDiscounted_price_west(cursor.getString(cursor.getColumnIndex("product_disc_price_west")));

            // The child lookups run only after Id is set, because each one filters on
            // data.getId().
            data.setImage(getProductImage(context, data.getId()));
            data.setColor(getProductColor(context, data.getId()));
            data.setDimension(getProductDimension(context, data.getId()));
            data.setMaterial(getProductMaterial(context, data.getId()));
        }

        return data;
    }

    /**
     * Queries the image provider for rows whose product_image_product_id equals product_id and
     * turns each row into a ProductImage by index. A null product_id becomes the text null in the
     * selection argument through String.valueOf. A null cursor yields an empty list.
     */
    public static ArrayList<ProductImage> getProductImage(Context context, String product_id){
        ArrayList<ProductImage> data = new ArrayList<ProductImage>();
        Cursor cursor = null;

        try{
            cursor = context.getContentResolver().query(ProductImageProvider.CONTENT_URI, null, "product_image_product_id=?",
                    new String[]{String.valueOf(product_id)}, null);

            if (cursor != null) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    ProductImage image = ProductImage.getProductImage(context, cursor, i);
                    data.add(image);
                }
            }
        } catch (Exception e) {
            // Any exception during the query or the row reads is swallowed, so the method returns
            // whatever items were added before it, possibly none.
            e.fillInStackTrace();
        } finally {
            // The finally block closes the cursor on both the normal and the failing path, after
            // all rows have been copied into the list.
            if (cursor != null) {
                cursor.close();
            }
        }

        return data;
    }

    /**
     * Follows the same pattern as getProductImage, against the color provider and
     * product_color_product_id. ProductColor.getProductColor returns null for a row it cannot
     * read, so this list can contain null entries.
     */
    public static ArrayList<ProductColor> getProductColor(Context context, String product_id){
        ArrayList<ProductColor> data = new ArrayList<ProductColor>();
        Cursor cursor = null;

        try{
            cursor = context.getContentResolver().query(ProductColorProvider.CONTENT_URI, null, "product_color_product_id=?",
                    new String[]{String.valueOf(product_id)}, null);

            if (cursor != null) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    ProductColor color = ProductColor.getProductColor(context, cursor, i);
                    data.add(color);
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return data;
    }

    /**
     * Follows the same pattern for dimensions, filtering on product_dimension_product_id; a
     * failure partway through returns the dimensions read so far.
     */
    public static ArrayList<ProductDimension> getProductDimension(Context context, String product_id){
        ArrayList<ProductDimension> data = new ArrayList<ProductDimension>();
        Cursor cursor = null;

        try{
            cursor = context.getContentResolver().query(ProductDimensionProvider.CONTENT_URI, null, "product_dimension_product_id=?",
                    new String[]{String.valueOf(product_id)}, null);

            if (cursor != null) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    ProductDimension dimension = ProductDimension.getProductDimension(context, cursor, i);
                    data.add(dimension);
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return data;
    }

    /**
     * Follows the same pattern for materials, filtering on product_material_product_id; the result
     * is an empty list when the query finds no rows or returns a null cursor.
     */
    public static ArrayList<ProductMaterial> getProductMaterial(Context context, String product_id){
        ArrayList<ProductMaterial> data = new ArrayList<ProductMaterial>();
        Cursor cursor = null;

        try{
            cursor = context.getContentResolver().query(ProductMaterialProvider.CONTENT_URI, null, "product_material_product_id=?",
                    new String[]{String.valueOf(product_id)}, null);

            if (cursor != null) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    ProductMaterial material = ProductMaterial.getProductMaterial(context, cursor, i);
                    data.add(material);
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return data;
    }
}

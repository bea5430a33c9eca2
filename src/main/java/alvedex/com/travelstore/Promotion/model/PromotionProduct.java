/*
 * Builds PromotionProduct objects from promotion product cursor rows and parcels them. Each object
 * carries a list of PromotionProductProduct rows fetched from a second provider.
 * getPromotionProducts walks the caller's cursor through getPromotionProduct, which reads three id
 * columns and then calls getPromotionProductProduct with the row's own Id, so that method runs and
 * closes the nested query. The Parcel constructor and writeToParcel use one field order, and the
 * nested list is handed to PromotionProductProduct's parcel code.
 */
package alvedex.com.travelstore.Promotion.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import alvedex.com.travelstore.Promotion.provider.PromotionProductProductProvider;

import java.util.ArrayList;
import java.util.List;

public class PromotionProduct implements Parcelable {

    private String Id, PromotionId, ProductId;
    /**
     * Starts as an empty list, so an object created without a cursor still returns a non-null list
     * until setProduct or unparcelling replaces it.
     */
    private List<PromotionProductProduct> Product = new ArrayList<>();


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

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public List<PromotionProductProduct> getProduct() {
        return Product;
    }

    public void setProduct(List<PromotionProductProduct> product) {
        Product = product;
    }

    public PromotionProduct(){}

    /**
     * Reads the three ids and then the typed list, mirroring writeToParcel; the list is rebuilt
     * through PromotionProductProduct.CREATOR.
     */
    protected PromotionProduct(Parcel in) {
        Id = in.readString();
        PromotionId = in.readString();
        ProductId = in.readString();
        Product = in.createTypedArrayList(PromotionProductProduct.CREATOR);
    }

    public static final Creator<PromotionProduct> CREATOR = new Creator<PromotionProduct>() {
        @Override
        public PromotionProduct createFromParcel(Parcel in) {
            return new PromotionProduct(in);
        }

        @Override
        public PromotionProduct[] newArray(int size) {
            return new PromotionProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Id);
        parcel.writeString(PromotionId);
        parcel.writeString(ProductId);
        parcel.writeTypedList(Product);
    }


    /**
     * Visits positions 0 through getCount()-1, so 4 rows give 4 objects and 4 nested queries. c
     * must not be null here, even though getPromotionProduct accepts a null cursor.
     */
    public static ArrayList<PromotionProduct> getPromotionProducts(Context mContext, Cursor c){
        ArrayList<PromotionProduct> promotionProducts = new ArrayList<>();
        for (int i=0; i<c.getCount(); i++){
            promotionProducts.add(getPromotionProduct(mContext, c, i));
        }
        return promotionProducts;
    }

    /**
     * Moves to the given position and fills the fields from the promotion product table's
     * columns. A null cursor returns an object whose Product list is empty.
     */
    public static PromotionProduct getPromotionProduct(Context mContext, Cursor c, int position){
        PromotionProduct promotionProduct = new PromotionProduct();
        if(c != null) {
            // The result of moveToPosition is ignored, so position has to name a valid row for the
            // reads below.
            c.moveToPosition(position);
            promotionProduct.setId(c.getString(c.getColumnIndex("promotion_product_id")));
            promotionProduct.setPromotionId(c.getString(c.getColumnIndex("promotion_promotion_promotion_id")));
            promotionProduct.setProductId(c.getString(c.getColumnIndex("promotion_product_product_id_a")));

            // The filter value is this row's promotion_product_id, passed as the PromotionId
            // argument, so it must be read before this call.
            promotionProduct.setProduct(getPromotionProductProduct(mContext, promotionProduct.getId()));
        }
        return promotionProduct;

    }


    /**
     * Queries PromotionProductProductProvider for rows whose
     * promotion_product_product_promotion_id equals the given value and converts each row in
     * cursor order. Any exception is caught and stops the loop, and the items collected so far are
     * returned. The cursor opened here is closed in finally on every path.
     */
    public static ArrayList<PromotionProductProduct> getPromotionProductProduct(Context mContext,
                                                                 String PromotionId){
        ArrayList<PromotionProductProduct> promotionProductProducts = new ArrayList<>();
        Cursor cursor = null;
        try{
            // String.valueOf turns a null argument into the text "null", so the selection argument
            // is never a null reference.
            cursor = mContext.getContentResolver().
                    query(PromotionProductProductProvider.CONTENT_URI, null,
                            "promotion_product_product_promotion_id=?", new String[]{ String.valueOf(PromotionId) }, null);
            if(cursor!=null){
                for (int i=0; i<cursor.getCount();i++){
                    PromotionProductProduct promotionProductProduct =
                            PromotionProductProduct.getPromotionProductProduct(mContext, cursor, i);
                    promotionProductProducts.add(promotionProductProduct);
                }
            }
        }
        catch(Exception e){
            e.fillInStackTrace();
        }
        finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return promotionProductProducts;

    }
}

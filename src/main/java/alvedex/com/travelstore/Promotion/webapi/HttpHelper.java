/*
 * Fetches promotion data from a remote HTTP API with Volley, then either caches it in local
 * content providers or hands it to the UI through a local broadcast. Each public method builds a
 * GET request with an empty header map, a shared retry policy and a listener made by a private
 * factory, then queues it through AppController. The list and product-list listeners wipe their
 * provider tables and refill them from the parsed response, flattening nested lists into child
 * rows that point back to their parent by id. The details listener writes nothing and broadcasts
 * the first item under the caller's action, and all three requests share one error listener.
 */
package alvedex.com.travelstore.Promotion.webapi;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.Promotion.model.PromotionChecking;
import alvedex.com.travelstore.Promotion.model.PromotionProductChecking;
import alvedex.com.travelstore.Promotion.provider.PromotionBranchProvider;
import alvedex.com.travelstore.Promotion.provider.PromotionProductProductColorProvider;
import alvedex.com.travelstore.Promotion.provider.PromotionProductProductDimensionProvider;
import alvedex.com.travelstore.Promotion.provider.PromotionProductProductImageProvider;
import alvedex.com.travelstore.Promotion.provider.PromotionProductProductMaterialProvider;
import alvedex.com.travelstore.Promotion.provider.PromotionProductProductProvider;
import alvedex.com.travelstore.Promotion.provider.PromotionProductProvider;
import alvedex.com.travelstore.Promotion.provider.PromotionProvider;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and keeps no state of its own; the content providers and the
 * AppController queue are the only shared state it touches.
 */
public class HttpHelper {

    /**
     * Starts an asynchronous refresh of the cached promotion list and returns at once; the
     * provider tables change later, when the response arrives.
     */
    public static void getPromotionList(Context context, String action) {
        // No headers are sent; the map is empty but is still passed because the GsonRequest
        // constructor takes one.
        Map<String, String> headers = new HashMap<>();


        final String url = "http://www.promo-api.example/travelstore_api/api/product/promotion/getList";
        // The trailing braces create an anonymous subclass that overrides nothing, so it behaves
        // exactly like a plain GsonRequest that parses the body into PromotionChecking.
        GsonRequest<PromotionChecking> promotionList = new GsonRequest<PromotionChecking>(Request.Method.GET, url, PromotionChecking.class, headers, getPromotionListResponseListener(context, action), errorListener(context)) {
        };
        // Volley's DefaultRetryPolicy takes an initial timeout, a retry count and a backoff
        // multiplier, so one retry is allowed and its timeout grows by timeout times 1.0; if
        // INTERNET_LOADING were 10000 ms, the first try waits 10 s and the retry 20 s.
        promotionList.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        // The action string goes to the queue along with the request and is also captured by the
        // listener.
        AppController.getInstance().
                addToRequestQueue(promotionList, action);
    }

    /**
     * Builds the callback that replaces the promotion and promotion-branch tables with the
     * server's list; Volley delivers it on the main thread by default, so all this provider work
     * runs there.
     */
    private static Response.Listener<PromotionChecking> getPromotionListResponseListener(final Context context, final String action) {
        return new Response.Listener<PromotionChecking>() {
            @Override
            public void onResponse(PromotionChecking response) {

                // A null response leaves both tables as they were; any non-null response, even one
                // with no items, clears them.
                if (response != null) {
                    try {

                        // Both tables are cleared before anything is inserted, so the cache holds
                        // only the latest response and rows of promotions the server no longer
                        // returns are dropped.
                        context.getContentResolver().delete(PromotionProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(PromotionBranchProvider.CONTENT_URI, null, null);

                        // The array has exactly one slot per promotion and each slot is filled in
                        // the loop, so no null entries reach bulkInsert.
                        ContentValues[] cv = new ContentValues[response.getItems().size()];
                        // Branch rows go in a growing list because their count is only known after
                        // walking every promotion's branch list.
                        List<ContentValues> branchValues = new ArrayList<ContentValues>();

                        for (int i = 0; i < response.getItems().size(); i++) {
                            ContentValues item = new ContentValues();

                            // Each promotion becomes one row whose column names must match what
                            // PromotionProvider expects.
                            item.put("promotion_id", response.getItems().get(i).getId());
                            item.put("promotion_title", response.getItems().get(i).getTitle());
                            item.put("promotion_image", response.getItems().get(i).getImage());
                            item.put("promotion_description", response.getItems().get(i).getDescription());
                            item.put("promotion_date_from", response.getItems().get(i).getDateFrom());
                            item.put("promotion_date_to", response.getItems().get(i).getDateTo());
                            item.put("promotion_status", response.getItems().get(i).getStatus());
                            item.put("promotion_is_all_branch", response.getItems().get(i).getIs_all_Branch());
                            cv[i] = item;


                            // A null or empty branch list adds no branch rows for this promotion;
                            // for example, promotion A with two branches and promotion B with null
                            // branches give two promotion rows and two branch rows.
                            if (response.getItems().get(i).getBranch() != null) {
                                if (response.getItems().get(i).getBranch().size() > 0) {

                                    for (int j = 0; j < response.getItems().get(i).getBranch().size(); j++) {

                                        ContentValues item2 = new ContentValues();

                                        // The parent promotion's id is copied into each branch row
                                        // so the branch table can be joined back to its promotion.
                                        item2.put("promotion_branch_promotion_id", response.getItems().get(i).getId());
                                        item2.put("promotion_branch_id", response.getItems().get(i).getBranch().get(j).getId());
                                        // The branch's own promotion id is stored as well, next to
                                        // the parent id written above.
                                        item2.put("promotion_promotion_id_a", response.getItems().get(i).getBranch().get(j).getPromotionId());
                                        item2.put("promotion_branch_branch_id", response.getItems().get(i).getBranch().get(j).getBranchId());
                                        item2.put("promotion_branch_branch_name", response.getItems().get(i).getBranch().get(j).getBranchName());
                                        branchValues.add(item2);


                                    }

                                }
                            }


                        }

                        // Promotion rows are inserted before branch rows; with no items the array
                        // is empty and both tables stay empty after the deletes.
                        context.getContentResolver().bulkInsert(PromotionProvider.CONTENT_URI, cv);
                                // The list is turned into an array sized to its length, because
                                // bulkInsert takes an array.
                                context.getContentResolver().bulkInsert(PromotionBranchProvider.CONTENT_URI, branchValues.toArray(new ContentValues[branchValues.size()]));


                    } catch (Exception e) {
                        // Any exception in the deletes, row building or inserts lands here;
                        // fillInStackTrace only records the trace on the exception, so nothing is
                        // logged or rethrown, and a failure after the deletes leaves the tables
                        // partly or wholly empty.
                        e.fillInStackTrace();
                    }
                }


            }


        };
    }

    /**
     * One error listener is built per request and passes the Volley error, with the caller's
     * context, to Utils.serverHandlingError; no table is touched on failure, so the earlier cache
     * stays.
     */
    private static Response.ErrorListener errorListener(final Context context) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.serverHandlingError(context, error);
            }
        };
    }

    /**
     * Requests a single promotion and delivers it by broadcast instead of storing it.
     */
    public static void getPromotionDetails(Context context, String action, String id) {

        Map<String, String> headers = new HashMap<>();
        final String url = "http://www.promo-api.example/travelstore_api/api/product/singlePromotion";
        // The id is appended to the query without URL encoding, so a null id becomes the text null
        // in the URL.
        GsonRequest<PromotionChecking> promotionDetailRequest = new GsonRequest<PromotionChecking>(Request.Method.GET, url + "?id=" +id, PromotionChecking.class, headers, getPromotionDetailsResponseListener(context, action), errorListener(context)) {
        };
        // Uses the same timeout and single-retry policy as the list request.
        promotionDetailRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().
                addToRequestQueue(promotionDetailRequest, action);
    }

    /**
     * Unlike the list listener, this one writes nothing to the providers; its only output is a
     * broadcast.
     */
    private static Response.Listener<PromotionChecking> getPromotionDetailsResponseListener(final Context context, final String action) {
        return new Response.Listener<PromotionChecking>() {
            @Override
            public void onResponse(PromotionChecking response) {

                // An empty or null response sends no broadcast, so a receiver waiting on the
                // action gets nothing in that case.
                if (response != null && response.getItems().size() > 0) {

                    // The action passed by the caller is the broadcast's intent action, so only
                    // receivers registered with LocalBroadcastManager for that same string get the
                    // result.
                    Intent intent = new Intent(action);
                    // Only the first item is sent, under the key Promotion Details, which
                    // receivers must use to read it back; putExtra compiles here only if the item
                    // type is Parcelable or Serializable.
                    intent.putExtra("Promotion Details", response.getItems().get(0));

                    // LocalBroadcastManager keeps the broadcast inside this app's process.
                    LocalBroadcastManager.getInstance(context).
                            sendBroadcast(intent);
                }
            }
        };
    }

    /**
     * Refreshes the cached products of promotions and their images, colors, dimensions and
     * materials in six provider tables.
     */
    public static void getPromotionProductList(Context context, String action, String promotionId) {

        Map<String, String> headers = new HashMap<>();

        String url = "http://www.promo-api.example/travelstore_api/api/product/promotion/itemlist";
            // A null promotionId sends the bare URL with no id parameter; otherwise the id is
            // appended unencoded.
            if (promotionId != null) {
                url = url + "?id=" + promotionId;
            }

        GsonRequest<PromotionProductChecking> promotionListRequest = new GsonRequest<PromotionProductChecking>(Request.Method.GET, url, PromotionProductChecking.class, headers, getProductListResponseListener(context, action), errorListener(context)) {
        };
        // Same timeout and single-retry policy as the other two requests.
        promotionListRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().
                addToRequestQueue(promotionListRequest, action);
    }

    /**
     * Builds the callback that clears the six promotion-product tables and refills them from one
     * response, walking three levels: promotion item, product, then each product's image, color,
     * dimension and material lists.
     */
    private static Response.Listener<PromotionProductChecking> getProductListResponseListener(final Context context, final String action)
    {
        return new Response.Listener<PromotionProductChecking>()
        {

            @Override
            public void onResponse(PromotionProductChecking response)
            {

                // A null response leaves all six tables as they were.
                if (response != null)
                {
                    try
                    {

                        // All six tables are cleared up front, so after a successful refresh they
                        // hold only this response's rows.
                        context.getContentResolver().
                                delete(PromotionProductProvider.CONTENT_URI,null, null);

                        context.getContentResolver().
                                delete(PromotionProductProductProvider.CONTENT_URI, null, null);

                        context.getContentResolver().
                                delete(PromotionProductProductImageProvider.CONTENT_URI, null, null);

                        context.getContentResolver().
                                delete(PromotionProductProductColorProvider.CONTENT_URI, null, null);

                        context.getContentResolver().
                                delete(PromotionProductProductDimensionProvider.CONTENT_URI, null, null);



                        context.getContentResolver().
                                delete(PromotionProductProductMaterialProvider.CONTENT_URI, null, null);



                        // One top-level row per promotion item; its length always equals the item
                        // count, so every slot is filled.
                        ContentValues[] cv = new ContentValues[response.getItems().size()];
                        // The five child lists grow as nested entries are found, because their
                        // counts are unknown in advance.
                        List<ContentValues> productValues = new ArrayList<ContentValues>();
                        List<ContentValues> imageValues = new ArrayList<ContentValues>();
                        List<ContentValues> colorValues = new ArrayList<ContentValues>();
                        List<ContentValues> dimensionValues = new ArrayList<ContentValues>();
                        List<ContentValues> materialValues = new ArrayList<ContentValues>();

                        // Example: two items, the first with three products each holding two
                        // images and the second with a null product list, give two item rows,
                        // three product rows and six image rows.
                        for (int i = 0; i < response.getItems().size(); i++) {

                            //item
                            ContentValues item = new ContentValues();
                            item.put("promotion_product_id", response.getItems().get(i).getId());
                            // The item row keeps both its promotion id and its product id next to
                            // its own id.
                            item.put("promotion_promotion_promotion_id",response.getItems().get(i).getPromotionId());
                            item.put("promotion_product_product_id_a",response.getItems().get(i).getProductId());
                            cv[i] = item;

                            // A null or empty product list skips every nested table for this item;
                            // only its item row is written.
                            if (response.getItems().get(i).getProduct() != null)
                            {
                                if (response.getItems().get(i).getProduct().size() > 0) {

                                    for (int j = 0; j < response.getItems().get(i).getProduct().size(); j++) {

                                        //product
                                        ContentValues items = new ContentValues();
                                        // This column receives the parent item's own id, not its
                                        // promotion id, which links each product row back to its
                                        // item row.
                                        items.put("promotion_product_product_promotion_id",response.getItems().get(i).getId());
                                        // The product's own id is stored here and is also what
                                        // image, color, dimension and material rows use as their
                                        // link below.
                                        items.put("promotion_product_product_id",response.getItems().get(i).getProduct().get(j).getId());
                                        items.put("promotion_product_product_brand_id",response.getItems().get(i).getProduct().get(j).getBrandId());
                                        items.put("promotion_product_product_main_category",response.getItems().get(i).getProduct().get(j).getMainCategory());
                                        items.put("promotion_product_product_sub_category",response.getItems().get(i).getProduct().get(j).getSubCategory());
                                        items.put("promotion_product_product_product_id",response.getItems().get(i).getProduct().get(j).getProductId());
                                        items.put("promotion_product_product_product_name",response.getItems().get(i).getProduct().get(j).getProductName());
                                        items.put("promotion_product_product_normal_price",response.getItems().get(i).getProduct().get(j).getNormalPrice());
                                        items.put("promotion_product_product_is_offer_price",response.getItems().get(i).getProduct().get(j).getIsOfferPrice());
                                        items.put("promotion_product_product_offer_price",response.getItems().get(i).getProduct().get(j).getOfferPrice());
                                        items.put("promotion_product_product_description",response.getItems().get(i).getProduct().get(j).getDescription());
                                        items.put("promotion_product_product_features",response.getItems().get(i).getProduct().get(j).getFeatures());
                                        items.put("promotion_product_product_weight",response.getItems().get(i).getProduct().get(j).getWeight());
                                        items.put("promotion_product_product_capacity",response.getItems().get(i).getProduct().get(j).getCapacity());
                                        items.put("promotion_product_product_additional_info",response.getItems().get(i).getProduct().get(j).getAdditionalInfo());
                                        items.put("promotion_product_product_youtube_like",response.getItems().get(i).getProduct().get(j).getYoutubeLike());
                                        items.put("promotion_product_product_certificates",response.getItems().get(i).getProduct().get(j).getCertificates());
                                        items.put("promotion_product_product_status",response.getItems().get(i).getProduct().get(j).getStatus());
                                        items.put("promotion_product_product_special_note",response.getItems().get(i).getProduct().get(j).getSpecialNote());
                                        items.put("promotion_product_product_cover_image",response.getItems().get(i).getProduct().get(j).getCoverImage());


                                        // The product row is added before its children are walked,
                                        // though the order within one list has no effect on the
                                        // inserts.
                                        productValues.add(items);

                                        // Each of the four nested lists is checked for null and
                                        // empty on its own, so a product may have images but no
                                        // colors, or the reverse.
                                        if (response.getItems().get(i).getProduct().get(j).getImage() != null) {
                                            if (response.getItems().get(i).getProduct().get(j).getImage().size() > 0) {

                                                for (int k = 0; k < response.getItems().get(i).getProduct().get(j).getImage().size(); k++) {

                                                    //image
                                                    ContentValues items2 = new ContentValues();

                                                    // Image rows link to their product through the
                                                    // product's getId value, not through the image's own
                                                    // product id, which is stored separately below.
                                                    items2.put("promotion_product_product_image_promotion_product_product_id",response.getItems().get(i).getProduct().get(j).getId());
                                                    items2.put("promotion_product_product_image_image_id",response.getItems().get(i).getProduct().get(j).getImage().get(k).getImageId());
                                                    items2.put("promotion_product_product_image_image",response.getItems().get(i).getProduct().get(j).getImage().get(k).getImage());
                                                    // The default flag is stored as the server sends it;
                                                    // nothing here checks that exactly one image is
                                                    // marked default.
                                                    items2.put("promotion_product_product_image_is_default",response.getItems().get(i).getProduct().get(j).getImage().get(k).getIsDefault());
                                                    // Each image also carries a color id, so images can
                                                    // be matched to the color rows built below.
                                                    items2.put("promotion_product_product_image_color_id",response.getItems().get(i).getProduct().get(j).getImage().get(k).getColorId());
                                                    items2.put("promotion_product_product_image_product_id_a",response.getItems().get(i).getProduct().get(j).getImage().get(k).getProductId());
                                                    items2.put("promotion_product_product_image_status",response.getItems().get(i).getProduct().get(j).getImage().get(k).getStatus());
                                                    imageValues.add(items2);
                                                }

                                            }
                                        }

                                        if (response.getItems().get(i).getProduct().get(j).getColor() != null)
                                        {
                                            if (response.getItems().get(i).getProduct().get(j).getColor().size() > 0)
                                            {

                                                for (int k = 0; k < response.getItems().get(i).getProduct().get(j).getColor().size(); k++) {

                                                    //color
                                                    ContentValues items3 = new ContentValues();

                                                    // Color rows use the same product getId link as
                                                    // image rows, keeping all four child tables joinable
                                                    // on one key.
                                                    items3.put("promotion_product_product_color_promotion_product_product_id",response.getItems().get(i).getProduct().get(j).getId());
                                                    items3.put("promotion_product_product_color_id",response.getItems().get(i).getProduct().get(j).getColor().get(k).getId());
                                                    items3.put("promotion_product_product_color_color_id",response.getItems().get(i).getProduct().get(j).getColor().get(k).getColorId());
                                                    items3.put("promotion_product_product_color_color",response.getItems().get(i).getProduct().get(j).getColor().get(k).getColor());
                                                    items3.put("promotion_product_product_color_color_code",response.getItems().get(i).getProduct().get(j).getColor().get(k).getColorCode());
                                                    colorValues.add(items3);
                                                }

                                            }
                                        }

                                        if (response.getItems().get(i).getProduct().get(j).getDimension() != null) {
                                            if (response.getItems().get(i).getProduct().get(j).getDimension().size() > 0) {

                                                for (int k = 0; k < response.getItems().get(i).getProduct().get(j).getDimension().size(); k++) {

                                                    //dimension
                                                    ContentValues items4 = new ContentValues();

                                                    // Dimension rows store both their own id and a
                                                    // dimension id, plus a name and a value.
                                                    items4.put("promotion_product_product_dimension_promotion_product_product_id",response.getItems().get(i).getProduct().get(j).getId());
                                                    items4.put("promotion_product_product_dimension_id",response.getItems().get(i).getProduct().get(j).getDimension().get(k).getId());
                                                    items4.put("promotion_product_product_dimension_dimension_id",response.getItems().get(i).getProduct().get(j).getDimension().get(k).getDimensionId());
                                                    items4.put("promotion_product_product_dimension_name",response.getItems().get(i).getProduct().get(j).getDimension().get(k).getDimensionName());
                                                    items4.put("promotion_product_product_dimension_dimension",response.getItems().get(i).getProduct().get(j).getDimension().get(k).getDimension());
                                                    dimensionValues.add(items4);
                                                }

                                            }
                                        }

                                        if (response.getItems().get(i).getProduct().get(j).getMaterial() != null) {
                                            if (response.getItems().get(i).getProduct().get(j).getMaterial().size() > 0) {

                                                for (int k = 0; k < response.getItems().get(i).getProduct().get(j).getMaterial().size(); k++) {

                                                    //material
                                                    ContentValues items5 = new ContentValues();

                                                    // Material rows follow the same pattern: product
                                                    // link, own id, material id and the material text.
                                                    items5.put("promotion_product_product_material_promotion_product_product_id",response.getItems().get(i).getProduct().get(j).getId());
                                                    items5.put("promotion_product_product_material_id",response.getItems().get(i).getProduct().get(j).getMaterial().get(k).getId());
                                                    items5.put("promotion_product_product_material_material_id",response.getItems().get(i).getProduct().get(j).getMaterial().get(k).getMaterialId());
                                                    items5.put("promotion_product_product_material_material",response.getItems().get(i).getProduct().get(j).getMaterial().get(k).getMaterial());
                                                    materialValues.add(items5);
                                                }

                                            }
                                        }
                                    }
                                        }
                                    }
                                }



                        // Parent item rows go in first, then products, then the four child tables,
                        // in the order the lists were filled.
                        context.getContentResolver().bulkInsert(PromotionProductProvider.CONTENT_URI, cv);

                        // An empty list becomes a zero-length array, so that table simply stays
                        // empty after its delete.
                        context.getContentResolver().bulkInsert(PromotionProductProductProvider.CONTENT_URI,productValues.toArray(new ContentValues[productValues.size()]));

                        // Image rows from every product of every item are inserted in one bulk
                        // call.
                        context.getContentResolver().bulkInsert(PromotionProductProductImageProvider.CONTENT_URI,imageValues.toArray(new ContentValues[imageValues.size()]));

                        context.getContentResolver().bulkInsert(PromotionProductProductColorProvider.CONTENT_URI,colorValues.toArray(new ContentValues[colorValues.size()]));

                        context.getContentResolver().bulkInsert(PromotionProductProductDimensionProvider.CONTENT_URI,dimensionValues.toArray(new ContentValues[dimensionValues.size()]));

                        // The material insert is the last step; an exception in an earlier insert
                        // skips it and every later one.
                        context.getContentResolver().bulkInsert(PromotionProductProductMaterialProvider.CONTENT_URI,materialValues.toArray(new ContentValues[materialValues.size()]));


                    }

                    catch (Exception e)
                    {
                        // Any exception here, such as a null list from getItems, stops the
                        // refresh; fillInStackTrace only records the trace, so nothing is logged
                        // or rethrown, and tables cleared above may stay empty until the next
                        // successful call.
                        e.fillInStackTrace();
                    }
                }
            }

        };



    }


}

/*
 * Fetches catalog data from a remote JSON API with Volley and delivers it in one of two ways: a
 * single product goes out as a local broadcast, while product, brand and category lists replace
 * the rows behind the app's content providers. Each public method builds a GET GsonRequest, gives
 * it the same retry policy and queues it through AppController under the caller's tag. On success
 * a private listener factory handles the parsed object. On failure the shared error listener
 * reports the error and broadcasts an empty intent on that same tag. The class holds no state
 * between calls.
 */
package alvedex.com.travelstore.ProductCatalog.webapi;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.ProductCatalog.model.BrandChecking;
import alvedex.com.travelstore.ProductCatalog.model.CategoryChecking;
import alvedex.com.travelstore.ProductCatalog.model.ProductChecking;
import alvedex.com.travelstore.ProductCatalog.provider.BrandProvider;
import alvedex.com.travelstore.ProductCatalog.provider.CategoryProvider;
import alvedex.com.travelstore.ProductCatalog.provider.ProductColorProvider;
import alvedex.com.travelstore.ProductCatalog.provider.ProductDimensionProvider;
import alvedex.com.travelstore.ProductCatalog.provider.ProductImageProvider;
import alvedex.com.travelstore.ProductCatalog.provider.ProductMaterialProvider;
import alvedex.com.travelstore.ProductCatalog.provider.ProductProvider;
import alvedex.com.travelstore.ProductCatalog.provider.SubCategoryProvider;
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
 * All members are static, so callers never create an instance. Each public method returns as soon
 * as its request is queued, and the results arrive later through the listeners.
 */
public class HttpHelper {

    /**
     * Every endpoint path is appended straight onto this prefix, so it has to keep its trailing
     * slash for the paths to join correctly.
     */
    private static final String BASE_URL = "http://www.catalog-staging.example/travelstore_api/api/";

    /**
     * The tag passed in does two jobs: it is the queue tag for the request and the intent action
     * used by the success and error broadcasts.
     */
    public static void getProductDetails(Context context, String TAG_REQUEST, String productId) {

        // The map is empty, so no extra headers are sent. The list requests build the same kind of
        // empty map.
        Map<String, String> headers = new HashMap<>();
        // productId is concatenated as-is, without URL encoding. The empty braces create an
        // anonymous subclass that overrides nothing.
        GsonRequest<ProductChecking> request = new GsonRequest<ProductChecking>(Request.Method.GET,
                BASE_URL + "product/single?id=" + productId,
                ProductChecking.class, headers,
                getProductSingleResponseListener(context, TAG_REQUEST), errorListener(context, TAG_REQUEST)) {
        };
        // Volley's DefaultRetryPolicy takes a timeout in milliseconds, a retry count and a backoff
        // multiplier. Here that means one retry, and a multiplier of 1.0 adds the whole current
        // timeout again. For example, a 5000 ms first attempt gets 10000 ms on the retry.
        request.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        // Queuing is the last step, so the request is fully configured before it can run.
        AppController.getInstance().addToRequestQueue(request, TAG_REQUEST);
    }

    /**
     * The returned listener captures the context and tag. That context is later used to reach
     * LocalBroadcastManager after the response arrives.
     */
    private static Response.Listener<ProductChecking> getProductSingleResponseListener(final Context context, final String TAG) {
        return new Response.Listener<ProductChecking>() {
            @Override
            public void onResponse(ProductChecking response) {

                // If the parsed response is null, nothing is broadcast. A receiver waiting on the
                // tag then hears nothing from this listener.
                if (response != null) {

                    // The tag becomes the intent action. Success and error broadcasts therefore
                    // share one action and differ only in whether the extra is present.
                    Intent pro = new Intent(TAG);
                    // Only the first item is broadcast, under the extra key "Product Details".
                    // Receivers must listen for the request tag as the intent action. An empty
                    // item list (no such product) sends the broadcast without that extra.
                    if (!response.getItems().isEmpty()) {
                        pro.putExtra("Product Details", response.getItems().get(0));
                    }
                    // LocalBroadcastManager delivers only to receivers registered in this app's
                    // process.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(pro);
                }
            }
        };
    }

    /**
     * brand_Id wins when both ids are given; subCat_id is used only when brand_Id is null. The
     * three filter strings must not be null, and each must already be a "key=value" pair; they are
     * appended without encoding. For example, brand_Id "5" with colorFilter "colorId=3" gives
     * "product/productList/filterlist?brandId=5&colorId=3".
     */
    public static void getProductList(
            Context context, String TAG_REQUEST,
            final String brand_Id, final String subCat_id,
            final String materialFilter, final String dimensionFilter,
            final String colorFilter) {

        // The URI is built step by step: first one id parameter, then up to three optional filter
        // pairs.
        Map<String, String> headers = new HashMap<>();
        String uri;

        // A non-null brand_Id selects the brandId parameter, regardless of what subCat_id holds.
        if (brand_Id != null) {
            uri = BASE_URL + "product/productList/filterlist?brandId=" + brand_Id;
        } else {
            uri = BASE_URL + "product/productList/filterlist?subcat_id=" + subCat_id;
        }

        // The filters are appended in a fixed order: material, dimension, then color. With all
        // three set, for example "m=1", "d=2" and "c=3" on subCat_id "7", the result is
        // "filterlist?subcat_id=7&m=1&d=2&c=3". An empty string skips that filter.
        if (!materialFilter.equals("")) {
            uri = uri + "&" + materialFilter;
        }

        if (!dimensionFilter.equals("")) {
            uri = uri + "&" + dimensionFilter;
        }

        if (!colorFilter.equals(""))
        {
            uri = uri + "&" + colorFilter;
        }



        // The response type is ProductChecking, the same as the single-product request, but the
        // success handler here writes to providers instead of broadcasting.
        GsonRequest<ProductChecking> request = new GsonRequest<ProductChecking>(Request.Method.GET,
                uri,
                ProductChecking.class, headers,
                getProductListResponseListener(context, TAG_REQUEST), errorListener(context, TAG_REQUEST)) {
        };
        // This is the same one-retry, 1.0 multiplier policy as the other requests.
        request.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(request, TAG_REQUEST);
    }

    /**
     * The listener replaces all five product-related tables with the contents of this one
     * response. It sends no broadcast on success, so its only result is the rows stored through
     * the providers.
     */
    private static Response.Listener<ProductChecking> getProductListResponseListener(final Context context, final String TAG) {
        return new Response.Listener<ProductChecking>() {
            @Override
            public void onResponse(ProductChecking response) {

                if (response != null) {

                    try {

                        // All five tables are cleared before any rows are built. If an exception
                        // is thrown after this point, the tables are not refilled, because the
                        // bulk inserts come last.
                        context.getContentResolver().delete(ProductProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(ProductImageProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(ProductColorProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(ProductDimensionProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(ProductMaterialProvider.CONTENT_URI, null, null);

                        // There is one product row per item, so the array length always equals the
                        // item count. A null item list throws here and is caught below.
                        ContentValues[] cvs = new ContentValues[response.getItems().size()];

                        List<ContentValues>image = new ArrayList<>();
                        List<ContentValues>color = new ArrayList<>();
                        List<ContentValues>dimension = new ArrayList<>();
                        List<ContentValues>material = new ArrayList<>();

                        // One pass over the items builds the product row and also gathers all of
                        // that item's image, color, dimension and material rows into the four
                        // shared lists.
                        for (int index = 0; index < response.getItems().size(); index++) {
                            ContentValues cv = new ContentValues();
                            // Two ids are stored: the item's getId under product_id and its
                            // getProductId under product_product_id. Child rows link back through
                            // getId.
                            cv.put("product_id", response.getItems().get(index).getId());
                            cv.put("product_brand_id", response.getItems().get(index).getBrandId());
                            cv.put("product_main_category", response.getItems().get(index).getMainCategory());
                            cv.put("product_sub_category", response.getItems().get(index).getSubCategory());
                            cv.put("product_product_id", response.getItems().get(index).getProductId());
                            cv.put("product_product_name", response.getItems().get(index).getProductName());
                            cv.put("product_description", response.getItems().get(index).getDescription());
                            cv.put("product_features", response.getItems().get(index).getFeatures());
                            cv.put("product_weight", response.getItems().get(index).getWeight());
                            cv.put("product_capacity", response.getItems().get(index).getCapacity());
                            cv.put("product_additional_info", response.getItems().get(index).getAdditionalInfo());
                            cv.put("product_youtube_like", response.getItems().get(index).getYoutubeLike());
                            cv.put("product_certificates", response.getItems().get(index).getCertificates());
                            cv.put("product_status", response.getItems().get(index).getStatus());
                            cv.put("product_special_note", response.getItems().get(index).getSpecialNote());
                            cv.put("product_cover_image", response.getItems().get(index).getCoverImage());
                            cv.put("product_east_price", response.getItems().get(index).getEast_price());
                            cv.put("product_west_price", response.getItems().get(index).getWest_price());
                            cv.put("product_is_bestbuy", response.getItems().get(index).getIs_best_buy());
                            cv.put("product_is_showprice", response.getItems().get(index).getIs_show_price());
                            cv.put("product_dis_perc", response.getItems().get(index).getDiscount_percentage());
                            cv.put("product_east_price_disc", response.getItems().get(index).getEast_price_discounted());
                            cv.put("product_west_price_disc", response.getItems().get(index).getWest_price_discounted());
                            cv.put("product_disc_promo_perc", response.getItems().get(index).getDiscount_percentage_promotion());
                            cv.put("product_disc_price_east", response.getItems().get(index).getDiscounted_price_east());
                            cv.put("product_disc_price_west", response.getItems().get(index).getDiscounted_price_west());
                            // The row is stored at its loop index, so the rows keep the response's
                            // order within the array.
                            cvs[index] = cv;

                            // A null or empty image list adds no rows for this item. A product
                            // with three images adds three rows, and one with none adds zero.
                            if (response.getItems().get(index).getImage() != null && response.getItems().get(index).getImage().size() > 0) {
                                for (int i = 0; i < response.getItems().get(index).getImage().size(); i++) {
                                    ContentValues cvc = new ContentValues();
                                    // The link column takes the parent item's getId, not the
                                    // image's own product id, so it matches product_id in the
                                    // product table.
                                    cvc.put("product_image_product_id", response.getItems().get(index).getId());
                                    cvc.put("product_image_image_id", response.getItems().get(index).getImage().get(i).getImageId());
                                    cvc.put("product_image_image", response.getItems().get(index).getImage().get(i).getImage());
                                    cvc.put("product_image_is_default", response.getItems().get(index).getImage().get(i).getIsDefault());
                                    cvc.put("product_image_color_id", response.getItems().get(index).getImage().get(i).getColorId());
                                    // The image's own getProductId is kept separately under the
                                    // "_a" column, next to the parent link.
                                    cvc.put("product_image_product_id_a", response.getItems().get(index).getImage().get(i).getProductId());
                                    cvc.put("product_image_status", response.getItems().get(index).getImage().get(i).getStatus());
                                    image.add(cvc);
                                }
                            }

                            // Color rows follow the same pattern: skip on null or empty, and link
                            // each row to the item's getId.
                            if (response.getItems().get(index).getColor() != null && response.getItems().get(index).getColor().size() > 0) {

                                for (int i = 0; i < response.getItems().get(index).getColor().size(); i++) {

                                    ContentValues cvc = new ContentValues();
                                    cvc.put("product_color_product_id", response.getItems().get(index).getId());
                                    cvc.put("product_color_id", response.getItems().get(index).getColor().get(i).getId());
                                    cvc.put("product_color_color_id", response.getItems().get(index).getColor().get(i).getColorId());
                                    cvc.put("product_color_color", response.getItems().get(index).getColor().get(i).getColor());
                                    cvc.put("product_color_color_code", response.getItems().get(index).getColor().get(i).getColorCode());
                                    color.add(cvc);
                                }
                            }

                            // Dimension rows are gathered the same way, one row per dimension
                            // entry.
                            if (response.getItems().get(index).getDimension() != null && response.getItems().get(index).getDimension().size() > 0) {

                                for (int i = 0; i < response.getItems().get(index).getDimension().size(); i++) {

                                    ContentValues cvc = new ContentValues();
                                    cvc.put("product_dimension_product_id", response.getItems().get(index).getId());
                                    cvc.put("product_dimension_id", response.getItems().get(index).getDimension().get(i).getId());
                                    cvc.put("product_dimension_dimension_id", response.getItems().get(index).getDimension().get(i).getDimensionId());
                                    cvc.put("product_dimension_name", response.getItems().get(index).getDimension().get(i).getDimensionName());
                                    cvc.put("product_dimension_dimension", response.getItems().get(index).getDimension().get(i).getDimension());
                                    dimension.add(cvc);
                                }
                            }

                            // Material rows are gathered the same way, one row per material entry.
                            if (response.getItems().get(index).getMaterial() != null && response.getItems().get(index).getMaterial().size() > 0) {

                                for (int i = 0; i < response.getItems().get(index).getMaterial().size(); i++) {

                                    ContentValues cvc = new ContentValues();
                                    cvc.put("product_material_product_id", response.getItems().get(index).getId());
                                    cvc.put("product_material_id", response.getItems().get(index).getMaterial().get(i).getId());
                                    cvc.put("product_material_material_id", response.getItems().get(index).getMaterial().get(i).getMaterialId());
                                    cvc.put("product_material_material", response.getItems().get(index).getMaterial().get(i).getMaterial());
                                    material.add(cvc);
                                }
                            }
                        }

                        // Product rows are inserted first, then the child tables from their
                        // flattened lists. For example, two products with 3 and 2 images give 2
                        // product rows and 5 image rows.
                        context.getContentResolver().bulkInsert(ProductProvider.CONTENT_URI, cvs);
                        // toArray with a presized array copies the list into a ContentValues[] of
                        // exactly the right length, which is the form bulkInsert takes.
                        context.getContentResolver().bulkInsert(ProductImageProvider.CONTENT_URI, image.toArray(new ContentValues[image.size()]));
                        context.getContentResolver().bulkInsert(ProductColorProvider.CONTENT_URI, color.toArray(new ContentValues[color.size()]));
                        context.getContentResolver().bulkInsert(ProductDimensionProvider.CONTENT_URI, dimension.toArray(new ContentValues[dimension.size()]));
                        context.getContentResolver().bulkInsert(ProductMaterialProvider.CONTENT_URI, material.toArray(new ContentValues[material.size()]));

                    } catch (Exception ex) {
                        // fillInStackTrace only refreshes the exception's stack trace. Nothing is
                        // logged or broadcast, so a failure here goes unreported.
                        ex.fillInStackTrace();
                    }
                }
            }
        };
    }

    /**
     * The brand list takes no parameters and always fetches the full list.
     */
    public static void getBrandList(Context context, String TAG_REQUEST) {

        Map<String, String> headers = new HashMap<>();
        GsonRequest<BrandChecking> request = new GsonRequest<BrandChecking>(Request.Method.GET,
                BASE_URL + "product/brand/getList",
                BrandChecking.class, headers,
                getBrandListResponseListener(context, TAG_REQUEST), errorListener(context, TAG_REQUEST)) {
        };
        request.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(request, TAG_REQUEST);
    }

    /**
     * As with the product list, success only rewrites the brand table and sends no broadcast.
     */
    private static Response.Listener<BrandChecking> getBrandListResponseListener(final Context context, final String TAG) {
        return new Response.Listener<BrandChecking>() {
            @Override
            public void onResponse(BrandChecking response) {

                if (response != null) {

                    try {

                        // The whole brand table is cleared first, so stored brands end up matching
                        // this response alone.
                        context.getContentResolver().delete(BrandProvider.CONTENT_URI, null, null);
                        // There is one row per brand. An empty item list leaves the table empty
                        // after the delete.
                        ContentValues[] cvs = new ContentValues[response.getItems().size()];

                        for (int index = 0; index < response.getItems().size(); index++) {
                            ContentValues cv = new ContentValues();
                            cv.put("brand_id", response.getItems().get(index).getId());
                            cv.put("brand_name", response.getItems().get(index).getName());
                            cv.put("brand_parent_id", response.getItems().get(index).getParentId());
                            cv.put("brand_logo", response.getItems().get(index).getLogo());
                            cv.put("brand_status", response.getItems().get(index).getStatus());
                            cv.put("brand_create_date", response.getItems().get(index).getCreateDate());
                            cvs[index] = cv;
                        }

                        // All brand rows go in with a single bulkInsert call, after every row has
                        // been built.
                        context.getContentResolver().bulkInsert(BrandProvider.CONTENT_URI, cvs);

                    } catch (Exception ex) {
                        // A failure at any step lands here and is not reported further.
                        ex.fillInStackTrace();
                    }
                }
            }
        };
    }

    /**
     * The category request returns categories with their subcategories nested inside, and both are
     * stored from this one call.
     */
    public static void getCategoryList(Context context, String TAG_REQUEST) {

        Map<String, String> headers = new HashMap<>();
        GsonRequest<CategoryChecking> request = new GsonRequest<CategoryChecking>(Request.Method.GET,
                BASE_URL + "product/category/getList",
                CategoryChecking.class, headers,
                getCategoryListResponseListener(context, TAG_REQUEST), errorListener(context, TAG_REQUEST)) {
        };
        request.setRetryPolicy(new DefaultRetryPolicy(Utils.INTERNET_LOADING, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(request, TAG_REQUEST);
    }

    /**
     * The listener flattens the nested response into two tables: one for categories and one for
     * subcategories.
     */
    private static Response.Listener<CategoryChecking> getCategoryListResponseListener(final Context context, final String TAG) {
        return new Response.Listener<CategoryChecking>() {

            @Override
            public void onResponse(CategoryChecking response) {

                if (response != null) {

                    try {

                        // Both tables are cleared before the rebuild, so subcategories of
                        // categories that have since been removed do not remain.
                        context.getContentResolver().delete(CategoryProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(SubCategoryProvider.CONTENT_URI, null, null);
                        ContentValues[] cvs = new ContentValues[response.getItems().size()];
                        List<ContentValues>subCategory = new ArrayList<>();

                        for (int index = 0; index < response.getItems().size(); index++) {
                            ContentValues cv = new ContentValues();
                            cv.put("category_id", response.getItems().get(index).getId());
                            cv.put("category_name", response.getItems().get(index).getName());
                            cv.put("category_image", response.getItems().get(index).getImage());
                            cvs[index] = cv;

                            // A category with a null or empty subcategory list still gets its own
                            // row but contributes no subcategory rows.
                            if (response.getItems().get(index).getSubCategory() != null && response.getItems().get(index).getSubCategory().size() > 0){
                                for(int ii = 0; ii < response.getItems().get(index).getSubCategory().size(); ii++){
                                    ContentValues cvc = new ContentValues();
                                    // Each subcategory row stores the id of the enclosing
                                    // category, along with the parent id the server reports for
                                    // that subcategory.
                                    cvc.put("sub_category_category_ide", response.getItems().get(index).getId());
                                    cvc.put("sub_category_id", response.getItems().get(index).getSubCategory().get(ii).getId());
                                    cvc.put("sub_category_sub_name", response.getItems().get(index).getSubCategory().get(ii).getSubName());
                                    cvc.put("sub_category_parent_id", response.getItems().get(index).getSubCategory().get(ii).getParentId());
                                    subCategory.add(cvc);
                                }
                            }
                        }

                        context.getContentResolver().bulkInsert(CategoryProvider.CONTENT_URI, cvs);
                        // Categories are inserted before subcategories. For example, 2 categories
                        // with 4 and 1 subcategories give 2 category rows and 5 subcategory rows.
                        context.getContentResolver().bulkInsert(SubCategoryProvider.CONTENT_URI, subCategory.toArray(new ContentValues[subCategory.size()]));

                    } catch (Exception ex) {
                        // The exception is swallowed, so the category tables may be left as
                        // cleared by the earlier deletes.
                        ex.fillInStackTrace();
                    }
                }
            }
        };
    }

    /**
     * Every request shares this handler. On failure a broadcast without data is sent on the tag,
     * so a screen waiting on it can lift its overlay.
     */
    private static Response.ErrorListener errorListener(final Context context, final String TAG) {
        // A new listener is created for each request, tied to that request's context and tag.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Utils.serverHandlingError is called with the Volley error before the broadcast
                // is sent.
                Utils.serverHandlingError(context, error);
                // The intent carries only the action. A receiver can tell this failure apart from
                // a successful product-details broadcast because the "Product Details" extra is
                // absent.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(TAG));
            }
        };
    }
}

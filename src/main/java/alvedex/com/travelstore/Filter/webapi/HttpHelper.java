/*
 * Downloads the full product list from the filterlist endpoint through Volley and replaces the
 * local copy in five content providers: products, plus their images, colours, dimensions and
 * materials. getFilterList builds a GET GsonRequest that parses into ProductChecking, sets a
 * timeout-based retry policy and queues it through AppController under the caller's tag. On
 * success, the response listener deletes every row in all five tables, flattens each item and its
 * child lists into ContentValues, and bulk-inserts one batch per table. On failure, errorListener
 * hands the error to Utils.serverHandlingError and the stored tables are left untouched.
 */
package alvedex.com.travelstore.Filter.webapi;

import android.content.ContentValues;
import android.content.Context;

import alvedex.com.travelstore.AppController;
import alvedex.com.travelstore.GsonRequest;
import alvedex.com.travelstore.ProductCatalog.model.ProductChecking;
import alvedex.com.travelstore.ProductCatalog.provider.ProductColorProvider;
import alvedex.com.travelstore.ProductCatalog.provider.ProductDimensionProvider;
import alvedex.com.travelstore.ProductCatalog.provider.ProductImageProvider;
import alvedex.com.travelstore.ProductCatalog.provider.ProductMaterialProvider;
import alvedex.com.travelstore.ProductCatalog.provider.ProductProvider;
import alvedex.com.travelstore.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

public class HttpHelper {

    /**
     * The context is kept for the response callback, which uses it for the content resolver, and
     * the tag groups this request in the app-wide queue.
     */
    public static void getFilterList(final Context context, String tag_json_obj) {
        final Class clazz = ProductChecking.class;
        // No parameters are put in the map, so the GET carries nothing beyond the URL.
        HashMap<String, String> params = new HashMap<>();
        GsonRequest<ProductChecking> stringRequest = new GsonRequest<ProductChecking>(
                Request.Method.GET,
                "http://www.uat-server.example/travelstore_api/api/product/productList/filterlist",
                clazz, params,
                getFilterListResponseListener(context, tag_json_obj),
                errorListener(context)) {

        };
        // Utils.INTERNET_LOADING is the first timeout in milliseconds. Volley's default of one
        // retry with a backoff multiplier of 1 means that a timeout T is followed by a second try
        // with a timeout of T + T*1 = 2T.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                Utils.INTERNET_LOADING,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        // Queued on the shared AppController queue under the caller's tag, so requests can be
        // grouped by the screen that made them.
        AppController.getInstance().addToRequestQueue(stringRequest, tag_json_obj);
    }

    private static Response.Listener<ProductChecking> getFilterListResponseListener(final Context context, String tag_json_obj) {
        return new Response.Listener<ProductChecking>() {
            @Override
            public void onResponse(final ProductChecking response) {
                // A null response changes nothing in the stored tables.
                if (response != null) {
                    try {
                        // All five tables are emptied before anything is parsed or inserted, so
                        // the update is a full replacement rather than a merge, and products the
                        // server no longer sends disappear locally. If a later step throws, the
                        // tables stay as far as the update got, until the next successful fetch.
                        context.getContentResolver().delete(ProductProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(ProductImageProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(ProductColorProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(ProductDimensionProvider.CONTENT_URI, null, null);
                        context.getContentResolver().delete(ProductMaterialProvider.CONTENT_URI, null, null);

                        // Holds exactly one product row per item, at the same index i. The child
                        // rows go into growable lists because their total count is only known
                        // after every item is walked.
                        ContentValues[] productLists = new ContentValues[response.getItems().size()];

                        ArrayList<ContentValues> productImageLists = new ArrayList<>();
                        ArrayList<ContentValues> productColorLists = new ArrayList<>();
                        ArrayList<ContentValues> productDimensionLists = new ArrayList<>();
                        ArrayList<ContentValues> productMaterialLists = new ArrayList<>();

                        for (int i = 0; i < response.getItems().size(); i++) {
                            ContentValues values = new ContentValues();

                            /* Product content provider */
                            values.put("product_id", response.getItems().get(i).getId());
                            // Each product row keeps the item's getId in product_id, and every
                            // child row below stores that same value as its link back to the
                            // product.
                            values.put("product_brand_id", response.getItems().get(i).getBrandId());
                            values.put("product_main_category", response.getItems().get(i).getMainCategory());
                            values.put("product_sub_category", response.getItems().get(i).getSubCategory());
                            // product_product_id holds the item's getProductId, separate from
                            // product_id above. product_product_name is the column that
                            // FilterActivity searches and sorts on.
                            values.put("product_product_id", response.getItems().get(i).getProductId());
                            values.put("product_product_name", response.getItems().get(i).getProductName());
                            values.put("product_description", response.getItems().get(i).getDescription());
                            values.put("product_features", response.getItems().get(i).getFeatures());
                            values.put("product_weight", response.getItems().get(i).getWeight());
                            values.put("product_capacity", response.getItems().get(i).getCapacity());
                            values.put("product_additional_info", response.getItems().get(i).getAdditionalInfo());
                            values.put("product_youtube_like", response.getItems().get(i).getYoutubeLike());
                            values.put("product_certificates", response.getItems().get(i).getCertificates());
                            values.put("product_status", response.getItems().get(i).getStatus());
                            values.put("product_special_note", response.getItems().get(i).getSpecialNote());
                            values.put("product_cover_image", response.getItems().get(i).getCoverImage());
                            // East and west prices, discounts and flags are stored exactly as the
                            // server sends them; nothing is computed here.
                            values.put("product_east_price", response.getItems().get(i).getEast_price());
                            values.put("product_west_price", response.getItems().get(i).getWest_price());
                            values.put("product_is_bestbuy", response.getItems().get(i).getIs_best_buy());
                            values.put("product_is_showprice", response.getItems().get(i).getIs_show_price());
                            values.put("product_dis_perc", response.getItems().get(i).getDiscount_percentage());
                            values.put("product_east_price_disc", response.getItems().get(i).getEast_price_discounted());
                            values.put("product_west_price_disc", response.getItems().get(i).getWest_price_discounted());
                            values.put("product_disc_promo_perc", response.getItems().get(i).getDiscount_percentage_promotion());
                            values.put("product_disc_price_east", response.getItems().get(i).getDiscounted_price_east());
                            values.put("product_disc_price_west", response.getItems().get(i).getDiscounted_price_west());

                            productLists[i] = values;

                            /* Product image content provider */
                            if (!(response.getItems().get(i).getImage() == null) && (response.getItems().get(i).getImage().size() > 0)) {
                                // A null or empty image list adds no rows; otherwise each image
                                // becomes one row. For example, an item with three images adds
                                // three rows, all carrying the parent's getId, while
                                // product_image_product_id_a keeps the image's own getProductId as
                                // sent.
                                for (int imageCount = 0; imageCount < response.getItems().get(i).getImage().size(); imageCount++) {
                                    ContentValues valueImages = new ContentValues();
                                    valueImages.put("product_image_product_id", response.getItems().get(i).getId());
                                    valueImages.put("product_image_image_id", response.getItems().get(i).getImage().get(imageCount).getImageId());
                                    valueImages.put("product_image_image", response.getItems().get(i).getImage().get(imageCount).getImage());
                                    valueImages.put("product_image_is_default", response.getItems().get(i).getImage().get(imageCount).getIsDefault());
                                    valueImages.put("product_image_color_id", response.getItems().get(i).getImage().get(imageCount).getColorId());
                                    valueImages.put("product_image_product_id_a", response.getItems().get(i).getImage().get(imageCount).getProductId());
                                    valueImages.put("product_image_status", response.getItems().get(i).getImage().get(imageCount).getStatus());

                                    productImageLists.add(valueImages);
                                }
                            }

                            /* Product color content provider */
                            if (!(response.getItems().get(i).getColor() == null) && (response.getItems().get(i).getColor().size() > 0)) {
                                // One row per colour entry, linked by the parent's getId.
                                // product_color_id is the entry's own id, and
                                // product_color_color_id is the colour it refers to.
                                for (int colorCount = 0; colorCount < response.getItems().get(i).getColor().size(); colorCount++) {
                                    ContentValues valueColor = new ContentValues();
                                    valueColor.put("product_color_product_id", response.getItems().get(i).getId());
                                    valueColor.put("product_color_id", response.getItems().get(i).getColor().get(colorCount).getId());
                                    valueColor.put("product_color_color_id", response.getItems().get(i).getColor().get(colorCount).getColorId());
                                    valueColor.put("product_color_color", response.getItems().get(i).getColor().get(colorCount).getColor());
                                    valueColor.put("product_color_color_code", response.getItems().get(i).getColor().get(colorCount).getColorCode());

                                    productColorLists.add(valueColor);
                                }
                            }

                            /* Product dimension content provider */
                            if (!(response.getItems().get(i).getDimension() == null) && (response.getItems().get(i).getDimension().size() > 0)) {
                                // One row per dimension entry, linked the same way. A null or
                                // empty list adds nothing.
                                for (int dimensionCount = 0; dimensionCount < response.getItems().get(i).getDimension().size(); dimensionCount++) {
                                    ContentValues valueDimension = new ContentValues();
                                    valueDimension.put("product_dimension_product_id", response.getItems().get(i).getId());
                                    valueDimension.put("product_dimension_id", response.getItems().get(i).getDimension().get(dimensionCount).getId());
                                    valueDimension.put("product_dimension_dimension_id", response.getItems().get(i).getDimension().get(dimensionCount).getDimensionId());
                                    valueDimension.put("product_dimension_name", response.getItems().get(i).getDimension().get(dimensionCount).getDimensionName());
                                    valueDimension.put("product_dimension_dimension", response.getItems().get(i).getDimension().get(dimensionCount).getDimension());

                                    productDimensionLists.add(valueDimension);
                                }
                            }

                            /* Product material content provider */
                            if (!(response.getItems().get(i).getMaterial() == null) && (response.getItems().get(i).getMaterial().size() > 0)) {
                                // One row per material entry, linked by the parent's getId. A null
                                // or empty list adds nothing.
                                for (int materialCount = 0; materialCount < response.getItems().get(i).getMaterial().size(); materialCount++) {
                                    ContentValues valueMaterial = new ContentValues();
                                    valueMaterial.put("product_material_product_id", response.getItems().get(i).getId());
                                    valueMaterial.put("product_material_id", response.getItems().get(i).getMaterial().get(materialCount).getId());
                                    valueMaterial.put("product_material_material_id", response.getItems().get(i).getMaterial().get(materialCount).getMaterialId());
                                    valueMaterial.put("product_material_material", response.getItems().get(i).getMaterial().get(materialCount).getMaterial());

                                    productMaterialLists.add(valueMaterial);
                                }
                            }
                        }

                        // Each table gets a single bulkInsert after the loop. For example, two
                        // items with three and zero images give a product array of length 2 and an
                        // image array of length 3. A table with no child rows gets an empty array.
                        context.getContentResolver().bulkInsert(ProductProvider.CONTENT_URI, productLists);
                        context.getContentResolver().bulkInsert(ProductImageProvider.CONTENT_URI,
                                productImageLists.toArray(new ContentValues[productImageLists.size()]));
                        context.getContentResolver().bulkInsert(ProductColorProvider.CONTENT_URI,
                                productColorLists.toArray(new ContentValues[productColorLists.size()]));
                        context.getContentResolver().bulkInsert(ProductDimensionProvider.CONTENT_URI,
                                productDimensionLists.toArray(new ContentValues[productDimensionLists.size()]));
                        context.getContentResolver().bulkInsert(ProductMaterialProvider.CONTENT_URI,
                                productMaterialLists.toArray(new ContentValues[productMaterialLists.size()]));

                    } catch (Exception ex) {
                        // Any exception in the delete, parse or insert steps ends the update here,
                        // without reaching the caller or the error listener.
                        ex.fillInStackTrace();
                    }

                }
            }
        };
    }

    /**
     * Used for network and parse failures reported by Volley. It passes the error, with the
     * context, to Utils.serverHandlingError, and no provider table is touched.
     */
    private static Response.ErrorListener errorListener(final Context context) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.serverHandlingError(context, error);
            }
        };
    }
}

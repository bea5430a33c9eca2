package alvedex.com.travelstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema holder for the local SQLite file. Every table and column name is a public constant here,
 * and onCreate builds all tables from them. The name stored on disk is the string value, not the
 * constant name, so hand-written SQL must match the string exactly. Editing a string changes the
 * column only in tables created after the edit, because nothing here alters a table that
 * already exists.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * File name handed to SQLiteOpenHelper, which places it in the app's private database
     * directory. Changing this string makes the next open start a new empty file and run onCreate.
     * Nothing here deletes or migrates the file under the old name.
     */
    public static final String DATABASE_NAME = "alvedex.db";

    /**
     * Indicator rows pair a text title with num. num and store_locator_km are the only data
     * columns in the whole schema that are not text. num has integer affinity, so numeric values
     * compare as numbers in WHERE and ORDER BY: 9 sorts before 10.
     */
    public static final String INDICATOR_TABLE_NAME = "alvedex_indicator";
    /**
     * Every table in this class names its key column with this same literal, id, declared integer
     * primary key. That makes it an alias of SQLite's rowid. An insert that leaves it out normally
     * receives one more than the largest existing id, for example 8 when rows 1 to 7 exist.
     */
    public static final String INDICATOR_COLUMN_ID = "id";
    public static final String INDICATOR_COLUMN_TITLE = "title";
    public static final String INDICATOR_COLUMN_NO = "num";

    /**
     * Product rows hold both product_id and product_product_id. These are two separate text
     * columns. Nothing here compares them or ties one to the other, so a lookup has to use the
     * column that the inserting code actually filled.
     */
    public static final String PRODUCT_TABLE_NAME = "alvedex_product";
    public static final String PRODUCT_COLUMN_ID = "id";
    public static final String PRODUCT_ID = "product_id";
    public static final String PRODUCT_BRAND_ID = "product_brand_id";
    public static final String PRODUCT_MAIN_CATEGORY = "product_main_category";
    public static final String PRODUCT_SUB_CATEGORY = "product_sub_category";
    public static final String PRODUCT_PRODUCT_ID = "product_product_id";
    public static final String PRODUCT_PRODUCT_NAME = "product_product_name";
    /**
     * Prices, offer values and percentages in this table are all text columns. SQLite therefore
     * compares them as strings, and ORDER BY product_normal_price puts "100" before "20". Numeric
     * ordering or arithmetic needs a CAST in the SQL or parsing in Java after reading.
     */
    public static final String PRODUCT_NORMAL_PRICE = "product_normal_price";
    public static final String PRODUCT_IS_OFFER_PRICE = "product_is_offer_price";
    public static final String PRODUCT_OFFER_PRICE = "product_offer_price";
    public static final String PRODUCT_DESCRIPTION = "product_description";
    public static final String PRODUCT_FEATURES = "product_features";
    public static final String PRODUCT_WEIGHT = "product_weight";
    public static final String PRODUCT_CAPACITY = "product_capacity";
    public static final String PRODUCT_ADDITIONAL_INFO = "product_additional_info";
    public static final String PRODUCT_YOUTUBE_LIKE = "product_youtube_like";
    public static final String PRODUCT_CERTIFICATES = "product_certificates";
    public static final String PRODUCT_STATUS = "product_status";
    /**
     * is_showprice, is_bestbuy and is_offer_price are text, not boolean columns. A filter on them
     * matches only the exact string the inserting code stored. "1", "true" and "Y" are three
     * different values to SQLite here.
     */
    public static final String PRODUCT_IS_SHOWPRICE = "product_is_showprice";
    public static final String PRODUCT_IS_BESTBUY = "product_is_bestbuy";
    public static final String PRODUCT_SPECIAL_NOTE = "product_special_note";
    /**
     * The constants run west, west discount, east, east discount, but onCreate lists the columns
     * in a different order. Positions in a SELECT * cursor therefore follow onCreate, not this
     * block. Read values with getColumnIndex by name rather than by a fixed index.
     */
    public static final String PRODUCT_WEST_PRICE = "product_west_price";
    public static final String PRODUCT_WEST_PRICE_DISCOUNT = "product_west_price_disc";
    public static final String PRODUCT_EAST_PRICE = "product_east_price";
    public static final String PRODUCT_EAST_PRICE_DISCOUNT = "product_east_price_disc";
    /**
     * The stored strings for this group are shortened forms such as product_dis_perc,
     * product_disc_price_east and product_disc_promo_perc. Hand-written SQL must use those
     * spellings. The constant names will not match the column names on disk.
     */
    public static final String PRODUCT_DISCOUNT_PERCENT = "product_dis_perc";
    public static final String PRODUCT_DISCOUNT_PRICE_EAST = "product_disc_price_east";
    public static final String PRODUCT_DISCOUNT_PRICE_WEST = "product_disc_price_west";
    public static final String PRODUCT_DISCOUNT_PROMOTION_PERCENT = "product_disc_promo_perc";
    public static final String PRODUCT_COVER_IMAGE = "product_cover_image";

    /**
     * Image rows for products carry product_image_product_id and product_image_product_id_a as two
     * independent text columns. Deleting a product row leaves its image, color, dimension and
     * material rows in place, because no foreign key or trigger links these tables.
     */
    public static final String PRODUCT_IMAGE_TABLE_NAME = "alvedex_product_image";
    public static final String PRODUCT_IMAGE_COLUMN_ID = "id";
    public static final String PRODUCT_IMAGE_PRODUCT_ID = "product_image_product_id";
    public static final String PRODUCT_IMAGE_IMAGE_ID = "product_image_image_id";
    public static final String PRODUCT_IMAGE_IMAGE = "product_image_image";
    public static final String PRODUCT_IMAGE_IS_DEFAULT = "product_image_is_default";
    public static final String PRODUCT_IMAGE_COLOR_ID = "product_image_color_id";
    public static final String PRODUCT_IMAGE_PRODUCT_ID_A = "product_image_product_id_a";
    public static final String PRODUCT_IMAGE_STATUS = "product_image_status";

    /**
     * Color rows keep a color name and a color_code in separate text columns. product_color_id and
     * product_color_color_id are also distinct columns, so a query must pick the one the inserting
     * code used.
     */
    public static final String PRODUCT_COLOR_TABLE_NAME = "alvedex_product_color";
    public static final String PRODUCT_COLOR_COLUMN_ID = "id";
    public static final String PRODUCT_COLOR_PRODUCT_ID = "product_color_product_id";
    public static final String PRODUCT_COLOR_ID = "product_color_id";
    public static final String PRODUCT_COLOR_COLOR_ID = "product_color_color_id";
    public static final String PRODUCT_COLOR_COLOR = "product_color_color";
    public static final String PRODUCT_COLOR_COLOR_CODE = "product_color_color_code";

    public static final String PRODUCT_DIMENSION_TABLE_NAME = "alvedex_product_dimension";
    public static final String PRODUCT_DIMENSION_COLUMN_ID = "id";
    public static final String PRODUCT_DIMENSION_PRODUCT_ID = "product_dimension_product_id";
    public static final String PRODUCT_DIMENSION_ID = "product_dimension_id";
    public static final String PRODUCT_DIMENSION_DIMENSION_ID = "product_dimension_dimension_id";
    /**
     * This one stores as product_dimension_name, without the doubled word that the dimension id
     * and dimension value columns of this table carry. Raw SQL must use this shorter spelling.
     */
    public static final String PRODUCT_DIMENSION_DIMENSION_NAME = "product_dimension_name";
    public static final String PRODUCT_DIMENSION_DIMENSION = "product_dimension_dimension";

    /**
     * Material rows hold a product id, two id columns and the material text. Unlike the color and
     * dimension tables, they have no separate name or code column.
     */
    public static final String PRODUCT_MATERIAL_TABLE_NAME = "alvedex_product_material";
    public static final String PRODUCT_MATERIAL_COLUMN_ID = "id";
    public static final String PRODUCT_MATERIAL_PRODUCT_ID = "product_material_product_id";
    public static final String PRODUCT_MATERIAL_ID = "product_material_id";
    public static final String PRODUCT_MATERIAL_MATERIAL_ID = "product_material_material_id";
    public static final String PRODUCT_MATERIAL_MATERIAL = "product_material_material";

    /**
     * Promotion headers keep date_from and date_to as text. A WHERE that compares them with a
     * current date works only when both sides use one fixed, sortable text layout such as
     * yyyy-MM-dd. Otherwise "9" can sort after "10".
     */
    public static final String PROMOTION_TABLE_NAME = "alvedex_promotion";
    public static final String PROMOTION_COLUMN_ID = "id";
    public static final String PROMOTION_ID = "promotion_id";
    public static final String PROMOTION_TITLE = "promotion_title";
    public static final String PROMOTION_IMAGE = "promotion_image";
    public static final String PROMOTION_DESCRIPTION = "promotion_description";
    public static final String PROMOTION_DATE_FROM = "promotion_date_from";
    public static final String PROMOTION_DATE_TO = "promotion_date_to";
    public static final String PROMOTION_IS_ALL_BRANCH = "promotion_is_all_branch";
    public static final String PROMOTION_STATUS = "promotion_status";

    /**
     * Branch rows store a copy of the branch name next to the branch id. Changing a name in
     * another table does not update the copies held here.
     */
    public static final String PROMOTION_BRANCH_TABLE_NAME = "alvedex_promotion_branch";
    public static final String PROMOTION_BRANCH_COLUMN_ID = "id";
    public static final String PROMOTION_BRANCH_PROMOTION_ID = "promotion_branch_promotion_id";
    public static final String PROMOTION_BRANCH_ID = "promotion_branch_id";
    /**
     * Stored as promotion_promotion_id_a, without the branch word that the other columns of this
     * table include in their prefix.
     */
    public static final String PROMOTION_BRANCH_PROMOTION_ID_A = "promotion_promotion_id_a";
    public static final String PROMOTION_BRANCH_BRANCH_ID = "promotion_branch_branch_id";
    public static final String PROMOTION_BRANCH_BRANCH_NAME = "promotion_branch_branch_name";

    /**
     * Rows here have three text columns after the key and no product fields. The product fields
     * sit in alvedex_promotion_product_product, which this table does not reference by any
     * declared key.
     */
    public static final String PROMOTION_PRODUCT_TABLE_NAME = "alvedex_promotion_product";
    public static final String PROMOTION_PRODUCT_COLUMN_ID = "id";
    public static final String PROMOTION_PRODUCT_ID = "promotion_product_id";
    /**
     * Stored as promotion_promotion_promotion_id. This is distinct from promotion_product_id in
     * the same table, so the two never share a column.
     */
    public static final String PROMOTION_PRODUCT_PROMOTION_ID = "promotion_promotion_promotion_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_ID_A = "promotion_product_product_id_a";

    /**
     * Holds its own copy of the product fields under a "promotion_product_product_" prefix. Its
     * rows are independent of alvedex_product, so updating one table never changes the other. It
     * has no east/west price, discount, best-buy or show-price columns.
     */
    public static final String PROMOTION_PRODUCT_PRODUCT_TABLE_NAME = "alvedex_promotion_product_product";
    public static final String PROMOTION_PRODUCT_PRODUCT_COLUMN_ID = "id";
    /**
     * Each row records a promotion id in its own column. Listing rows for one promotion is
     * therefore a single-table WHERE on this column, with no join needed.
     */
    public static final String PROMOTION_PRODUCT_PRODUCT_PROMOTION_ID = "promotion_product_product_promotion_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_ID = "promotion_product_product_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_BRAND_ID = "promotion_product_product_brand_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_MAIN_CATEGORY = "promotion_product_product_main_category";
    public static final String PROMOTION_PRODUCT_PRODUCT_SUB_CATEGORY = "promotion_product_product_sub_category";
    public static final String PROMOTION_PRODUCT_PRODUCT_PRODUCT_ID = "promotion_product_product_product_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_PRODUCT_NAME = "promotion_product_product_product_name";
    /**
     * As in alvedex_product, the prices and the offer flag here are text. String comparison rules
     * apply to them unless the SQL casts them.
     */
    public static final String PROMOTION_PRODUCT_PRODUCT_NORMAL_PRICE = "promotion_product_product_normal_price";
    public static final String PROMOTION_PRODUCT_PRODUCT_IS_OFFER_PRICE = "promotion_product_product_is_offer_price";
    public static final String PROMOTION_PRODUCT_PRODUCT_OFFER_PRICE = "promotion_product_product_offer_price";
    public static final String PROMOTION_PRODUCT_PRODUCT_DESCRIPTION = "promotion_product_product_description";
    public static final String PROMOTION_PRODUCT_PRODUCT_FEATURES = "promotion_product_product_features";
    public static final String PROMOTION_PRODUCT_PRODUCT_WEIGHT = "promotion_product_product_weight";
    public static final String PROMOTION_PRODUCT_PRODUCT_CAPACITY = "promotion_product_product_capacity";
    public static final String PROMOTION_PRODUCT_PRODUCT_ADDITIONAL_INFO = "promotion_product_product_additional_info";
    public static final String PROMOTION_PRODUCT_PRODUCT_YOUTUBE_LIKE = "promotion_product_product_youtube_like";
    public static final String PROMOTION_PRODUCT_PRODUCT_CERTIFICATES = "promotion_product_product_certificates";
    public static final String PROMOTION_PRODUCT_PRODUCT_STATUS = "promotion_product_product_status";
    public static final String PROMOTION_PRODUCT_PRODUCT_SPECIAL_NOTE = "promotion_product_product_special_note";
    public static final String PROMOTION_PRODUCT_PRODUCT_COVER_IMAGE = "promotion_product_product_cover_image";

    /**
     * Child rows point back through promotion_product_product_image_promotion_product_product_id.
     * Its value has to equal whichever parent id column the inserting code chose, since nothing
     * here enforces a match or removes orphaned rows.
     */
    public static final String PROMOTION_PRODUCT_PRODUCT_IMAGE_TABLE_NAME = "alvedex_promotion_product_product_image";
    public static final String PROMOTION_PRODUCT_PRODUCT_IMAGE_COLUMN_ID = "id";
    public static final String PROMOTION_PRODUCT_PRODUCT_IMAGE_PROMOTION_PRODUCT_PRODUCT_ID = "promotion_product_product_image_promotion_product_product_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_IMAGE_IMAGE_ID = "promotion_product_product_image_image_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_IMAGE_IMAGE = "promotion_product_product_image_image";
    public static final String PROMOTION_PRODUCT_PRODUCT_IMAGE_IS_DEFAULT = "promotion_product_product_image_is_default";
    public static final String PROMOTION_PRODUCT_PRODUCT_IMAGE_COLOR_ID = "promotion_product_product_image_color_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_IMAGE_PRODUCT_ID_A = "promotion_product_product_image_product_id_a";
    public static final String PROMOTION_PRODUCT_PRODUCT_IMAGE_STATUS = "promotion_product_product_image_status";

    /**
     * Mirrors the six-column layout of alvedex_product_color under a
     * promotion_product_product_color_ prefix, so code written for one can be adapted by swapping
     * constants.
     */
    public static final String PROMOTION_PRODUCT_PRODUCT_COLOR_TABLE_NAME = "alvedex_promotion_product_product_color";
    public static final String PROMOTION_PRODUCT_PRODUCT_COLOR_COLUMN_ID = "id";
    public static final String PROMOTION_PRODUCT_PRODUCT_COLOR_PROMOTION_PRODUCT_PRODUCT_ID = "promotion_product_product_color_promotion_product_product_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_COLOR_ID = "promotion_product_product_color_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_COLOR_COLOR_ID = "promotion_product_product_color_color_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_COLOR_COLOR = "promotion_product_product_color_color";
    public static final String PROMOTION_PRODUCT_PRODUCT_COLOR_COLOR_CODE = "promotion_product_product_color_color_code";

    public static final String PROMOTION_PRODUCT_PRODUCT_DIMENSION_TABLE_NAME = "alvedex_promotion_product_product_dimension";
    public static final String PROMOTION_PRODUCT_PRODUCT_DIMENSION_COLUMN_ID = "id";
    public static final String PROMOTION_PRODUCT_PRODUCT_DIMENSION_PROMOTION_PRODUCT_PRODUCT_ID = "promotion_product_product_dimension_promotion_product_product_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_DIMENSION_ID = "promotion_product_product_dimension_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_DIMENSION_DIMENSION_ID = "promotion_product_product_dimension_dimension_id";
    /**
     * Stored as promotion_product_product_dimension_name, the same short pattern used for the name
     * column of the plain product dimension table.
     */
    public static final String PROMOTION_PRODUCT_PRODUCT_DIMENSION_DIMENSION_NAME = "promotion_product_product_dimension_name";
    public static final String PROMOTION_PRODUCT_PRODUCT_DIMENSION_DIMENSION = "promotion_product_product_dimension_dimension";

    /**
     * Same five-column layout as alvedex_product_material, under a
     * promotion_product_product_material_ prefix.
     */
    public static final String PROMOTION_PRODUCT_PRODUCT_MATERIAL_TABLE_NAME = "alvedex_promotion_product_product_material";
    public static final String PROMOTION_PRODUCT_PRODUCT_MATERIAL_COLUMN_ID = "id";
    public static final String PROMOTION_PRODUCT_PRODUCT_MATERIAL_PROMOTION_PRODUCT_PRODUCT_ID = "promotion_product_product_material_promotion_product_product_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_MATERIAL_ID = "promotion_product_product_material_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_MATERIAL_MATERIAL_ID = "promotion_product_product_material_material_id";
    public static final String PROMOTION_PRODUCT_PRODUCT_MATERIAL_MATERIAL = "promotion_product_product_material_material";

    /**
     * Feature rows copy the product field set under a feature_ prefix and add the
     * feature_is_features and feature_new flags. They have no special-note or regional price
     * columns, and nothing keeps them in step with alvedex_product.
     */
    public static final String FEATURE_TABLE_NAME = "alvedex_feature";
    public static final String FEATURE_COLUMN_ID = "id";
    public static final String FEATURE_ID = "feature_id";
    public static final String FEATURE_BRAND_ID = "feature_brand_id";
    public static final String FEATURE_MAIN_CATEGORY = "feature_main_category";
    public static final String FEATURE_SUB_CATEGORY = "feature_sub_category";
    public static final String FEATURE_PRODUCT_ID = "feature_product_id";
    public static final String FEATURE_PRODUCT_NAME = "feature_product_name";
    public static final String FEATURE_NORMAL_PRICE = "feature_normal_price";
    public static final String FEATURE_IS_OFFER_PRICE = "feature_is_offer_price";
    public static final String FEATURE_OFFER_PRICE = "feature_offer_price";
    public static final String FEATURE_DESCRIPTION = "feature_description";
    public static final String FEATURE_FEATURES = "feature_features";
    public static final String FEATURE_WEIGHT = "feature_weight";
    public static final String FEATURE_CAPACITY = "feature_capacity";
    public static final String FEATURE_ADDITIONAL_INFO = "feature_additional_info";
    public static final String FEATURE_YOUTUBE_LIKE = "feature_youtube_like";
    public static final String FEATURE_CERTIFICATES = "feature_certificates";
    public static final String FEATURE_STATUS = "feature_status";
    public static final String FEATURE_IS_FEATURES = "feature_is_features";
    /**
     * Stored as feature_new, not feature_is_new. Raw SQL must use the stored spelling.
     */
    public static final String FEATURE_IS_NEW = "feature_new";
    public static final String FEATURE_COVER_IMAGE = "feature_cover_image";

    /**
     * Matches the feature table column for column, under a new_arrival_ prefix. A change to one
     * table's create statement is not carried over to the other; each has to be edited on its own.
     */
    public static final String NEW_ARRIVAL_TABLE_NAME = "alvedex_new_arrival";
    public static final String NEW_ARRIVAL_COLUMN_ID = "id";
    public static final String NEW_ARRIVAL_ID = "new_arrival_id";
    public static final String NEW_ARRIVAL_BRAND_ID = "new_arrival_brand_id";
    public static final String NEW_ARRIVAL_MAIN_CATEGORY = "new_arrival_main_category";
    public static final String NEW_ARRIVAL_SUB_CATEGORY = "new_arrival_sub_category";
    public static final String NEW_ARRIVAL_PRODUCT_ID = "new_arrival_product_id";
    public static final String NEW_ARRIVAL_PRODUCT_NAME = "new_arrival_product_name";
    public static final String NEW_ARRIVAL_NORMAL_PRICE = "new_arrival_normal_price";
    public static final String NEW_ARRIVAL_IS_OFFER_PRICE = "new_arrival_is_offer_price";
    public static final String NEW_ARRIVAL_OFFER_PRICE = "new_arrival_offer_price";
    public static final String NEW_ARRIVAL_DESCRIPTION = "new_arrival_description";
    public static final String NEW_ARRIVAL_FEATURES = "new_arrival_features";
    public static final String NEW_ARRIVAL_WEIGHT = "new_arrival_weight";
    public static final String NEW_ARRIVAL_CAPACITY = "new_arrival_capacity";
    public static final String NEW_ARRIVAL_ADDITIONAL_INFO = "new_arrival_additional_info";
    public static final String NEW_ARRIVAL_YOUTUBE_LIKE = "new_arrival_youtube_like";
    public static final String NEW_ARRIVAL_CERTIFICATES = "new_arrival_certificates";
    public static final String NEW_ARRIVAL_STATUS = "new_arrival_status";
    public static final String NEW_ARRIVAL_IS_FEATURES = "new_arrival_is_features";
    /**
     * Stored as new_arrival_new, not new_arrival_is_new.
     */
    public static final String NEW_ARRIVAL_IS_NEW = "new_arrival_new";
    public static final String NEW_ARRIVAL_COVER_IMAGE = "new_arrival_cover_image";

    /**
     * Discount rows live in alvedex_discount. Their image, color, dimension and material tables are
     * named alvedex_promotion_* and use "promotion_" column prefixes. Those names do not collide
     * with any PROMOTION_ table today, but a new table named alvedex_promotion_image,
     * alvedex_promotion_color, alvedex_promotion_dimension or alvedex_promotion_material would clash
     * with them.
     */
    public static final String DISCOUNT_TABLE_NAME = "alvedex_discount";
    /**
     * The column set is that of the feature table without its two flags, plus
     * discount_special_note. Prices and flags are again text.
     */
    public static final String DISCOUNT_COLUMN_ID = "id";
    public static final String DISCOUNT_ID = "discount_id";
    public static final String DISCOUNT_BRAND_ID = "discount_brand_id";
    public static final String DISCOUNT_MAIN_CATEGORY = "discount_main_category";
    public static final String DISCOUNT_SUB_CATEGORY = "discount_sub_category";
    public static final String DISCOUNT_PRODUCT_ID = "discount_product_id";
    public static final String DISCOUNT_PRODUCT_NAME = "discount_product_name";
    public static final String DISCOUNT_NORMAL_PRICE = "discount_normal_price";
    public static final String DISCOUNT_IS_OFFER_PRICE = "discount_is_offer_price";
    public static final String DISCOUNT_OFFER_PRICE = "discount_offer_price";
    public static final String DISCOUNT_DESCRIPTION = "discount_description";
    public static final String DISCOUNT_FEATURES = "discount_features";
    public static final String DISCOUNT_WEIGHT = "discount_weight";
    public static final String DISCOUNT_CAPACITY = "discount_capacity";
    public static final String DISCOUNT_ADDITIONAL_INFO = "discount_additional_info";
    public static final String DISCOUNT_YOUTUBE_LIKE = "discount_youtube_like";
    public static final String DISCOUNT_CERTIFICATES = "discount_certificates";
    public static final String DISCOUNT_STATUS = "discount_status";
    public static final String DISCOUNT_SPECIAL_NOTE = "discount_special_note";
    public static final String DISCOUNT_COVER_IMAGE = "discount_cover_image";

    /**
     * Stored as "alvedex_promotion_image" even though the constants say DISCOUNT. Search for that
     * string, not "discount", when reading raw SQL or inspecting the file.
     */
    public static final String DISCOUNT_IMAGE_TABLE_NAME = "alvedex_promotion_image";
    public static final String DISCOUNT_IMAGE_COLUMN_ID = "id";
    public static final String DISCOUNT_IMAGE_PRODUCT_ID = "promotion_image_product_id";
    public static final String DISCOUNT_IMAGE_IMAGE_ID = "promotion_image_image_id";
    public static final String DISCOUNT_IMAGE_IMAGE = "promotion_image_image";
    public static final String DISCOUNT_IMAGE_IS_DEFAULT = "promotion_image_is_default";
    public static final String DISCOUNT_IMAGE_COLOR_ID = "promotion_image_color_id";
    public static final String DISCOUNT_IMAGE_PRODUCT_ID_A = "promotion_image_product_id_a";
    public static final String DISCOUNT_IMAGE_STATUS = "promotion_image_status";

    /**
     * Mirrors the product color layout, but its table and column strings use the promotion_ prefix
     * described above.
     */
    public static final String DISCOUNT_COLOR_TABLE_NAME = "alvedex_promotion_color";
    public static final String DISCOUNT_COLOR_COLUMN_ID = "id";
    public static final String DISCOUNT_COLOR_PRODUCT_ID = "promotion_color_product_id";
    public static final String DISCOUNT_COLOR_ID = "promotion_color_id";
    public static final String DISCOUNT_COLOR_COLOR_ID = "promotion_color_color_id";
    public static final String DISCOUNT_COLOR_COLOR = "promotion_color_color";
    public static final String DISCOUNT_COLOR_COLOR_CODE = "promotion_color_color_code";

    public static final String DISCOUNT_DIMENSION_TABLE_NAME = "alvedex_promotion_dimension";
    public static final String DISCOUNT_DIMENSION_COLUMN_ID = "id";
    public static final String DISCOUNT_DIMENSION_PRODUCT_ID = "promotion_dimension_product_id";
    public static final String DISCOUNT_DIMENSION_ID = "promotion_dimension_id";
    public static final String DISCOUNT_DIMENSION_DIMENSION_ID = "promotion_dimension_dimension_id";
    public static final String DISCOUNT_DIMENSION_DIMENSION_NAME = "promotion_dimension_name";
    public static final String DISCOUNT_DIMENSION_DIMENSION = "promotion_dimension_dimension";

    public static final String DISCOUNT_MATERIAL_TABLE_NAME = "alvedex_promotion_material";
    public static final String DISCOUNT_MATERIAL_COLUMN_ID = "id";
    public static final String DISCOUNT_MATERIAL_PRODUCT_ID = "promotion_material_product_id";
    public static final String DISCOUNT_MATERIAL_ID = "promotion_material_id";
    public static final String DISCOUNT_MATERIAL_MATERIAL_ID = "promotion_material_material_id";
    public static final String DISCOUNT_MATERIAL_MATERIAL = "promotion_material_material";

    /**
     * Separate copy of the product fields for the details screen, without the special-note and
     * regional price columns. Nothing keeps it in step with alvedex_product.
     */
    public static final String PRODUCT_DETAILS_TABLE_NAME = "alvedex_product_details";
    public static final String PRODUCT_DETAILS_COLUMN_ID = "id";
    public static final String PRODUCT_DETAILS_ID = "product_details_id";
    public static final String PRODUCT_DETAILS_BRAND_ID = "product_details_brand_id";
    public static final String PRODUCT_DETAILS_MAIN_CATEGORY = "product_details_main_category";
    public static final String PRODUCT_DETAILS_SUB_CATEGORY = "product_details_sub_category";
    public static final String PRODUCT_DETAILS_PRODUCT_ID = "product_details_product_id";
    public static final String PRODUCT_DETAILS_PRODUCT_NAME = "product_details_product_name";
    public static final String PRODUCT_DETAILS_NORMAL_PRICE = "product_details_normal_price";
    public static final String PRODUCT_DETAILS_IS_OFFER_PRICE = "product_details_is_offer_price";
    public static final String PRODUCT_DETAILS_OFFER_PRICE = "product_details_offer_price";
    public static final String PRODUCT_DETAILS_DESCRIPTION = "product_details_description";
    public static final String PRODUCT_DETAILS_FEATURES = "product_details_features";
    public static final String PRODUCT_DETAILS_WEIGHT = "product_details_weight";
    public static final String PRODUCT_DETAILS_CAPACITY = "product_details_capacity";
    public static final String PRODUCT_DETAILS_ADDITIONAL_INFO = "product_details_additional_info";
    public static final String PRODUCT_DETAILS_YOUTUBE_LIKE = "product_details_youtube_like";
    public static final String PRODUCT_DETAILS_CERTIFICATES = "product_details_certificates";
    public static final String PRODUCT_DETAILS_STATUS = "product_details_status";
    public static final String PRODUCT_DETAILS_COVER_IMAGE = "product_details_cover_image";

    /**
     * Detail image rows follow the product image layout under a product_details_image_ prefix. As
     * with the other image tables, is_default and status are plain text.
     */
    public static final String PRODUCT_DETAILS_IMAGE_TABLE_NAME = "alvedex_product_details_image";
    public static final String PRODUCT_DETAILS_IMAGE_COLUMN_ID = "id";
    public static final String PRODUCT_DETAILS_IMAGE_PRODUCT_ID = "product_details_image_product_id";
    public static final String PRODUCT_DETAILS_IMAGE_IMAGE_ID = "product_details_image_image_id";
    public static final String PRODUCT_DETAILS_IMAGE_IMAGE = "product_details_image_image";
    public static final String PRODUCT_DETAILS_IMAGE_IS_DEFAULT = "product_details_image_is_default";
    public static final String PRODUCT_DETAILS_IMAGE_COLOR_ID = "product_details_image_color_id";
    public static final String PRODUCT_DETAILS_IMAGE_PRODUCT_ID_A = "product_details_image_product_id_a";
    public static final String PRODUCT_DETAILS_IMAGE_STATUS = "product_details_image_status";

    public static final String PRODUCT_DETAILS_COLOR_TABLE_NAME = "alvedex_product_details_color";
    public static final String PRODUCT_DETAILS_COLOR_COLUMN_ID = "id";
    public static final String PRODUCT_DETAILS_COLOR_PRODUCT_ID = "product_details_color_product_id";
    public static final String PRODUCT_DETAILS_COLOR_ID = "product_details_color_id";
    public static final String PRODUCT_DETAILS_COLOR_COLOR_ID = "product_details_color_color_id";
    public static final String PRODUCT_DETAILS_COLOR_COLOR = "product_details_color_color";
    public static final String PRODUCT_DETAILS_COLOR_COLOR_CODE = "product_details_color_color_code";

    public static final String PRODUCT_DETAILS_DIMENSION_TABLE_NAME = "alvedex_product_details_dimension";
    public static final String PRODUCT_DETAILS_DIMENSION_COLUMN_ID = "id";
    public static final String PRODUCT_DETAILS_DIMENSION_PRODUCT_ID = "product_details_dimension_product_id";
    public static final String PRODUCT_DETAILS_DIMENSION_ID = "product_details_dimension_id";
    public static final String PRODUCT_DETAILS_DIMENSION_DIMENSION_ID = "product_details_dimension_dimension_id";
    public static final String PRODUCT_DETAILS_DIMENSION_DIMENSION_NAME = "product_details_dimension_name";
    public static final String PRODUCT_DETAILS_DIMENSION_DIMENSION = "product_details_dimension_dimension";

    public static final String PRODUCT_DETAILS_MATERIAL_TABLE_NAME = "alvedex_product_details_material";
    public static final String PRODUCT_DETAILS_MATERIAL_COLUMN_ID = "id";
    public static final String PRODUCT_DETAILS_MATERIAL_PRODUCT_ID = "product_details_material_product_id";
    public static final String PRODUCT_DETAILS_MATERIAL_ID = "product_details_material_id";
    public static final String PRODUCT_DETAILS_MATERIAL_MATERIAL_ID = "product_details_material_material_id";
    public static final String PRODUCT_DETAILS_MATERIAL_MATERIAL = "product_details_material_material";
    // Nationality table start
    public static final String NATIONALITY_TABLE_NAME = "alvedex_nationality";
    public static final String NATIONALITY_COLUMN_ID = "id";
    public static final String NATIONALITY_ID = "nationality_id";
    public static final String NATIONALITY_CODE = "nationality_code";
    public static final String NATIONALITY_COUNTRY = "nationality_country";
    public static final String NATIONALITY_POS_ID = "nationality_pos_id";
    // Nationality table end
    // Country table start
    public static final String COUNTRY_TABLE_NAME = "alvedex_country";
    public static final String COUNTRY_COLUMN_ID = "id";
    public static final String COUNTRY_ID = "country_id";
    public static final String COUNTRY_COUNTRY_NAME = "country_country_name";
    public static final String COUNTRY_COUNTRY_CODE = "country_country_code";
    public static final String COUNTRY_POS_ID = "country_pos_id";
    // Country table end
    // State table start
    public static final String STATE_TABLE_NAME = "alvedex_state";
    public static final String STATE_COLUMN_ID = "id";
    public static final String STATE_ID = "state_id";
    public static final String STATE_STATE_NAME = "state_state_name";
    /**
     * state_country_id holds a country id as text, so a join with country_id compares strings: "7"
     * does not equal "07". The city table links to states the same way through city_state_id.
     */
    public static final String STATE_COUNTRY_ID = "state_country_id";
    public static final String STATE_POS_ID = "state_pos_id";
    // State table end
    // City table start
    public static final String CITY_TABLE_NAME = "alvedex_city";
    public static final String CITY_COLUMN_ID = "id";
    public static final String CITY_ID = "city_id";
    public static final String CITY_CITY_NAME = "city_city_name";
    public static final String CITY_STATE_ID = "city_state_id";
    public static final String CITY_POS_ID = "city_pos_id";
    // City table end
    // Store Locator table start
    public static final String STORE_LOCATOR_TABLE_NAME = "alvedex_store_locator";
    public static final String STORE_LOCATOR_COLUMN_ID = "id";
    public static final String STORE_LOCATOR_ID = "store_locator_id";
    public static final String STORE_LOCATOR_BRANCH_KEY = "store_locator_branch_key";
    public static final String STORE_LOCATOR_BRANCH_NAME = "store_locator_branch_name";
    /**
     * The stored spellings are store_locator_longtitute and store_locator_latitute. Raw SQL must
     * use them exactly as written here.
     */
    public static final String STORE_LOCATOR_LONGTITUTE = "store_locator_longtitute";
    public static final String STORE_LOCATOR_LATITUTE = "store_locator_latitute";
    public static final String STORE_LOCATOR_STATUS = "store_locator_status";
    public static final String STORE_LOCATOR_CREATE_DATE = "store_locator_create_date";
    public static final String STORE_LOCATOR_COUNTRY_ID = "store_locator_country_id";
    public static final String STORE_LOCATOR_STATE_ID = "store_locator_state_id";
    public static final String STORE_LOCATOR_CITY_ID = "store_locator_city_id";
    public static final String STORE_LOCATOR_ADDRESS = "store_locator_address";
    public static final String STORE_LOCATOR_CONTACT_NUMBER = "store_locator_contact_number";
    public static final String STORE_LOCATOR_OPERATING_HOUR = "store_locator_operating_hour";
    /**
     * Declared double in onCreate, so values get real affinity. ORDER BY store_locator_km sorts
     * numerically, placing 2.5 before 10.0, which the text coordinate columns would not do.
     */
    public static final String STORE_LOCATOR_KM = "store_locator_km";
    public static final String STORE_LOCATOR_IMAGE = "store_locator_image";
    // Store locator table end
    // Photo album start
    public static final String PHOTO_ALBUM_TABLE_NAME = "alvedex_photo_album";
    public static final String PHOTO_ALBUM_IMAGE_COLUMN_ID = "id";
    /**
     * Several strings in this group appear again under PHOTO_ALBUM_* names below.
     * photo_album_image_gallery_id is also PHOTO_ALBUM_DESCRIPTION, photo_album_image_file_name is
     * PHOTO_ALBUM_DATE, and photo_album_image_is_default is PHOTO_ALBUM_TITLE.
     * photo_album_image_id and photo_album_image_create_date are shared as well.
     */
    public static final String PHOTO_ALBUM_IMAGE_GALLERY_ID = "photo_album_image_gallery_id";
    /**
     * The only column of alvedex_photo_album_image that alvedex_photo_album lacks. In return, the
     * image table has no new_create column.
     */
    public static final String PHOTO_ALBUM_IMAGE_ID_PHOTO_ALBUM_ID = "photo_album_image_id_photo_album_id";
    public static final String PHOTO_ALBUM_IMAGE_ID = "photo_album_image_id";
    public static final String PHOTO_ALBUM_IMAGE_FILE_NAME = "photo_album_image_file_name";
    public static final String PHOTO_ALBUM_IMAGE_IS_DEFAULT = "photo_album_image_is_default";
    public static final String PHOTO_ALBUM_IMAGE_CREATE_DATE = "photo_album_image_create_date";
    // Photo album end
    // Photo album image start
    public static final String PHOTO_ALBUM_IMAGE_TABLE_NAME = "alvedex_photo_album_image";
    public static final String PHOTO_ALBUM_COLUMN_ID = "id";
    public static final String PHOTO_ALBUM_DESCRIPTION = "photo_album_image_gallery_id";
    /**
     * Holds the same string as PHOTO_ALBUM_IMAGE_ID. Placing both constants in one CREATE
     * statement would repeat a column name, and SQLite would reject the whole statement. The image
     * table uses only PHOTO_ALBUM_IMAGE_ID.
     */
    public static final String PHOTO_ALBUM_ID = "photo_album_image_id";
    public static final String PHOTO_ALBUM_DATE = "photo_album_image_file_name";
    public static final String PHOTO_ALBUM_TITLE = "photo_album_image_is_default";
    /**
     * new_create is the one column name shared unprefixed by the album, video, news, newsletter
     * and events tables. A join across any two of them must qualify it with the table name to tell
     * the columns apart.
     */
    public static final String PHOTO_ALBUM_NEW_CREATE = "new_create";
    public static final String PHOTO_ALBUM_CREATE_DATE = "photo_album_image_create_date";

    // Video gallery start
    public static final String VIDEO_GALLERY_TABLE_NAME = "alvedex_video_gallery";
    public static final String VIDEO_GALLERY_COLUMN_ID = "id";
    public static final String VIDEO_GALLERY_ID = "video_gallery_id";
    public static final String VIDEO_GALLERY_TITLE = "video_gallery_title";
    public static final String VIDEO_GALLERY_DESCRIPTION = "video_gallery_description";
    public static final String VIDEO_GALLERY_DATE = "video_gallery_date";
    public static final String VIDEO_GALLERY_CREATE_DATE = "video_gallery_create_date";
    /**
     * The url and the id are separate text columns. Nothing here derives one from the other or
     * checks that they agree.
     */
    public static final String VIDEO_GALLERY_YOUTUBE_URL = "video_gallery_youtube_url";
    public static final String VIDEO_GALLERY_NEW_CREATE = "new_create";
    public static final String VIDEO_GALLERY_YOUTUBE_ID = "video_gallery_youtube_id";
    // Video gallery end
    // News start
    public static final String NEWS_TABLE_NAME = "alvedex_news";
    public static final String NEWS_COLUMN_ID = "id";
    public static final String NEWS_ID = "news_id";
    public static final String NEWS_TITLE = "news_title";
    public static final String NEWS_DESCRIPTION = "news_description";
    public static final String NEWS_DATE = "news_date";
    public static final String NEWS_CREATE_DATE = "news_create_date";
    public static final String NEWS_IMAGE = "news_image";
    public static final String NEWS_COLUMN_NEW_CREATE = "new_create";
    public static final String NEWS_ATTACHMENT = "news_attachment";
    // News end
    // Newsletter start
    public static final String NEWSLETTER_TABLE_NAME = "alvedex_newsletter";
    public static final String NEWSLETTER_COLUMN_ID = "id";
    public static final String NEWSLETTER_ID = "newsletter_id";
    public static final String NEWSLETTER_TITLE = "newsletter_title";
    public static final String NEWSLETTER_DESCRIPTION = "newsletter_description";
    public static final String NEWSLETTER_DATE = "newsletter_date";
    public static final String NEWSLETTER_CREATE_DATE = "newsletter_create_date";
    public static final String NEWSLETTER_IMAGE = "newsletter_image";
    public static final String NEWSLETTER_COLUMN_NEW_CREATE = "new_create";
    public static final String NEWSLETTER_ATTACHMENT = "newsletter_attachment";
    // Newsletter end
    // Events start
    public static final String EVENTS_TABLE_NAME = "alvedex_events";
    public static final String EVENTS_COLUMN_ID = "id";
    public static final String EVENTS_ID = "events_id";
    public static final String EVENTS_TITLE = "events_title";
    /**
     * events_all_day is text. Code reading it must compare with the exact string it wrote rather
     * than treat the column as a boolean.
     */
    public static final String EVENTS_ALL_DAY = "events_all_day";
    public static final String EVENTS_START_DATE = "events_start_date";
    public static final String EVENTS_END_DATE = "events_end_date";
    public static final String EVENTS_LOCATION = "events_location";
    public static final String EVENTS_DESCRIPTION = "events_description";
    public static final String EVENTS_IMAGE = "events_image";
    public static final String EVENTS_COLUMN_NEW_CREATE = "new_create";
    public static final String EVENTS_ATTACHMENT = "events_attachment";
    // Events end
    // Instagram start
    public static final String PHOTO_INSTA_TABLE_NAME = "alvedex_instagram";
    public static final String PHOTO_INSTA_COLUMN_ID = "id";
    public static final String PHOTO_INSTA_IMAGE_URL = "insta_url";
    public static final String PHOTO_INSTA_IMAGE_ID = "insta_id";

    // Firebase start
    public static final String FIREBASE_TABLE_NAME = "alvedex_firebase";
    public static final String FIREBASE_COLUMN_ID = "id";
    public static final String FIREBASE_ID = "firebase_id";

    /**
     * Holds only a title per row. A query needing a stable order must add ORDER BY id, because
     * SQLite does not promise row order without it.
     */
    public static final String DASHBOARD_TABLE_NAME = "alvedex_dashboard";
    public static final String DASHBOARD_COLUMN_ID = "id";
    public static final String DASHBOARD_TITLE = "dashboard_title";

    public static final String CATEGORY_TABLE_NAME = "alvedex_category";
    public static final String CATEGORY_COLUMN_ID = "id";
    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_NAME = "category_name";
    public static final String CATEGORY_IMAGE = "category_image";

    public static final String SUB_CATEGORY_TABLE_NAME = "alvedex_sub_category";
    public static final String SUB_CATEGORY_COLUMN_ID = "id";
    /**
     * The stored string ends in "ide", sub_category_category_ide. Raw SQL must use that spelling
     * to reach this column.
     */
    public static final String SUB_CATEGORY_CATEGORY_ID = "sub_category_category_ide";
    public static final String SUB_CATEGORY_ID = "sub_category_id";
    public static final String SUB_CATEGORY_SUB_NAME = "sub_category_sub_name";
    public static final String SUB_CATEGORY_PARENT_ID = "sub_category_parent_id";

    /**
     * brand_parent_id is a text column holding another brand's id. Nothing checks that the
     * referenced brand row exists.
     */
    public static final String BRAND_TABLE_NAME = "alvedex_brand";
    public static final String BRAND_COLUMN_ID = "id";
    public static final String BRAND_ID = "brand_id";
    public static final String BRAND_NAME = "brand_name";
    public static final String BRAND_PARENT_ID = "brand_parent_id";
    public static final String BRAND_LOGO = "brand_logo";
    public static final String BRAND_STATUS = "brand_status";
    public static final String BRAND_CREATE_DATE = "brand_create_date";

    /**
     * Login rows keep the member id, token and email as text. An insert always adds a row, since
     * no column is unique. Code that wants a single current session must delete older rows itself
     * or choose among them.
     */
    public static final String LOGIN_TABLE_NAME = "alvedex_login";
    public static final String LOGIN_COLUMN_ID = "id";
    public static final String LOGIN_ID = "login_id";
    public static final String LOGIN_MEMBER_ID = "login_member_id";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String LOGIN_EMAIL = "login_email";

    /**
     * Thirty-six text columns after the key, dates included. Like login, the profile table has
     * no one-row limit.
     */
    public static final String PROFILE_TABLE_NAME = "alvedex_profile";
    public static final String PROFILE_COLUMN_ID = "id";
    public static final String PROFILE_ID = "profile_id";
    public static final String PROFILE_MEMBER_ID = "profile_member_id";
    public static final String PROFILE_FIREBASE_ID = "profile_firebase_id";
    public static final String PROFILE_EMAIL = "profile_email";
    public static final String PROFILE_USERNAME = "profile_username";
    public static final String PROFILE_PASSWORD = "profile_password";
    public static final String PROFILE_BRANCH_ID = "profile_branch_id";
    public static final String PROFILE_BRANCH_NAME = "profile_branch_name";
    public static final String PROFILE_NAME = "profile_name";
    public static final String PROFILE_GENDER = "profile_gender";
    public static final String PROFILE_RACE = "profile_race";
    public static final String PROFILE_DOB = "profile_dob";
    public static final String PROFILE_IC = "profile_ic";
    public static final String PROFILE_ADDRESS = "profile_address";
    public static final String PROFILE_CONTACT_NO = "profile_contact_no";
    public static final String PROFILE_OFFICE_NO = "profile_office_no";
    public static final String PROFILE_HOME_PHONE = "profile_home_phone";
    public static final String PROFILE_PHOTO = "profile_photo";
    public static final String PROFILE_PASSPORT_NO = "profile_passport_no";
    public static final String PROFILE_STATUS = "profile_status";
    public static final String PROFILE_CREATE_DATE = "profile_create_date";
    public static final String PROFILE_COUNTRY_ID = "profile_country_id";
    public static final String PROFILE_STATE_ID = "profile_state_id";
    public static final String PROFILE_CITY_ID = "profile_city_id";
    public static final String PROFILE_NATIONALITY_ID = "profile_nationality_id";
    public static final String PROFILE_COUNTRY_NAME = "profile_country_name";
    public static final String PROFILE_STATE_NAME = "profile_state_name";
    public static final String PROFILE_CITY_NAME = "profile_city_name";
    public static final String PROFILE_NATIONALITY_NAME = "profile_nationality_name";
    public static final String PROFILE_POSTCODE = "profile_postcode";
    public static final String PROFILE_CARD_NUM = "profile_card_num";
    public static final String PROFILE_NAME_ON_CARD = "profile_name_on_card";
    public static final String PROFILE_CARD_TYPE = "profile_card_type";
    public static final String PROFILE_JOIN_DATE = "profile_join_date";
    public static final String PROFILE_VALID_DATE = "profile_valid_date";
    public static final String PROFILE_EXPIRE_DATE = "profile_expire_date";


    /**
     * Schema version 2. Raising it makes SQLiteOpenHelper call onUpgrade on the next open of an
     * existing file. Lowering it calls onDowngrade, which by default throws, because this class
     * does not override it.
     */
    public DBHelper(Context context) {
        // The null argument selects the default cursor factory. The call only records the name and
        // version; the file is opened later by getReadableDatabase or getWritableDatabase.
        super(context, DATABASE_NAME, null, 2);
    }

    /**
     * SQLiteOpenHelper calls this only for a file with no stored version, inside a transaction it
     * begins itself. If any statement throws, the whole creation rolls back and the version stays
     * unset, so the next open runs onCreate again from the start.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade rerun this method on a populated file. Tables already
        // present are skipped together with their data, and only absent tables are created. The
        // statements do not depend on one another, so their order does not matter.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PHOTO_INSTA_TABLE_NAME + "(" +
                PHOTO_INSTA_COLUMN_ID + " integer primary key," +
                PHOTO_INSTA_IMAGE_ID + " text," +
                PHOTO_INSTA_IMAGE_URL + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + FIREBASE_TABLE_NAME + "(" +
                FIREBASE_COLUMN_ID + " integer primary key," +
                FIREBASE_ID + " text) ");

        // With id as a rowid alias, an insert that omits it lets SQLite number login rows in
        // insertion order.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + LOGIN_TABLE_NAME + "(" +
                LOGIN_COLUMN_ID + " integer primary key," +
                LOGIN_ID + " text," +
                LOGIN_MEMBER_ID + " text," +
                LOGIN_TOKEN + " text," +
                LOGIN_EMAIL + " text) ");

        // A SELECT * on this table returns id and then the profile columns in exactly the order
        // listed here. Code reading by position must follow this list, not the order of the
        // constants.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PROFILE_TABLE_NAME + "(" +
                PROFILE_COLUMN_ID + " integer primary key," +
                PROFILE_ID + " text," +
                PROFILE_MEMBER_ID + " text," +
                PROFILE_FIREBASE_ID + " text," +
                PROFILE_EMAIL + " text," +
                PROFILE_USERNAME + " text," +
                PROFILE_PASSWORD + " text," +
                PROFILE_BRANCH_ID + " text," +
                PROFILE_BRANCH_NAME + " text," +
                PROFILE_NAME + " text," +
                PROFILE_GENDER + " text," +
                PROFILE_RACE + " text," +
                PROFILE_DOB + " text," +
                PROFILE_IC + " text," +
                PROFILE_ADDRESS + " text," +
                PROFILE_CONTACT_NO + " text," +
                PROFILE_OFFICE_NO + " text," +
                PROFILE_HOME_PHONE + " text," +
                PROFILE_PHOTO + " text," +
                PROFILE_PASSPORT_NO + " text," +
                PROFILE_STATUS + " text," +
                PROFILE_CREATE_DATE + " text," +
                PROFILE_COUNTRY_ID + " text," +
                PROFILE_STATE_ID + " text," +
                PROFILE_CITY_ID + " text," +
                PROFILE_NATIONALITY_ID + " text," +
                PROFILE_COUNTRY_NAME + " text," +
                PROFILE_STATE_NAME + " text," +
                PROFILE_CITY_NAME + " text," +
                PROFILE_NATIONALITY_NAME + " text," +
                PROFILE_POSTCODE + " text," +
                PROFILE_CARD_NUM + " text," +
                PROFILE_NAME_ON_CARD + " text," +
                PROFILE_CARD_TYPE + " text," +
                PROFILE_JOIN_DATE + " text," +
                PROFILE_VALID_DATE + " text," +
                PROFILE_EXPIRE_DATE + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + DASHBOARD_TABLE_NAME + "(" +
                DASHBOARD_COLUMN_ID + " integer primary key," +
                DASHBOARD_TITLE + " text) ");

        // The extra space after "primary key," is only whitespace; SQLite parses the definition
        // the same way as the other key columns.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + INDICATOR_TABLE_NAME + "(" +
                INDICATOR_COLUMN_ID + " integer primary key, " +
                INDICATOR_COLUMN_TITLE + " text," +
                INDICATOR_COLUMN_NO + " integer) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + NEWS_TABLE_NAME + "(" +
                NEWS_COLUMN_ID + " integer primary key," +
                NEWS_ID + " text," +
                NEWS_TITLE + " text," +
                NEWS_DESCRIPTION + " text," +
                NEWS_DATE + " text," +
                NEWS_CREATE_DATE + " text," +
                NEWS_IMAGE + " text," +
                NEWS_COLUMN_NEW_CREATE + " text," +
                NEWS_ATTACHMENT + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + NEWSLETTER_TABLE_NAME + "(" +
                NEWSLETTER_COLUMN_ID + " integer primary key," +
                NEWSLETTER_ID + " text," +
                NEWSLETTER_TITLE + " text," +
                NEWSLETTER_DESCRIPTION + " text," +
                NEWSLETTER_DATE + " text," +
                NEWSLETTER_CREATE_DATE + " text," +
                NEWSLETTER_IMAGE + " text," +
                NEWSLETTER_COLUMN_NEW_CREATE + " text," +
                NEWSLETTER_ATTACHMENT + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + EVENTS_TABLE_NAME + "(" +
                EVENTS_COLUMN_ID + " integer primary key," +
                EVENTS_ID + " text," +
                EVENTS_TITLE + " text," +
                EVENTS_ALL_DAY + " text," +
                EVENTS_START_DATE + " text," +
                EVENTS_END_DATE + " text," +
                EVENTS_LOCATION + " text," +
                EVENTS_DESCRIPTION + " text," +
                EVENTS_IMAGE + " text," +
                EVENTS_COLUMN_NEW_CREATE + " text," +
                EVENTS_ATTACHMENT + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + VIDEO_GALLERY_TABLE_NAME + "(" +
                VIDEO_GALLERY_COLUMN_ID + " integer primary key," +
                VIDEO_GALLERY_ID + " text," +
                VIDEO_GALLERY_TITLE + " text," +
                VIDEO_GALLERY_DESCRIPTION + " text," +
                VIDEO_GALLERY_DATE + " text," +
                VIDEO_GALLERY_CREATE_DATE + " text," +
                VIDEO_GALLERY_YOUTUBE_URL + " text," +
                VIDEO_GALLERY_NEW_CREATE + " text," +
                VIDEO_GALLERY_YOUTUBE_ID + " text) ");

        // With the shared strings resolved, this table's columns are id, photo_album_image_id,
        // photo_album_image_is_default, photo_album_image_gallery_id, photo_album_image_file_name,
        // new_create and photo_album_image_create_date.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PHOTO_ALBUM_TABLE_NAME + "(" +
                PHOTO_ALBUM_COLUMN_ID + " integer primary key," +
                PHOTO_ALBUM_ID + " text," +
                PHOTO_ALBUM_TITLE + " text," +
                PHOTO_ALBUM_DESCRIPTION + " text," +
                PHOTO_ALBUM_DATE + " text," +
                PHOTO_ALBUM_NEW_CREATE + " text," +
                PHOTO_ALBUM_CREATE_DATE + " text) ");

        // Resolved columns: id, photo_album_image_id_photo_album_id, photo_album_image_id,
        // photo_album_image_is_default, photo_album_image_gallery_id, photo_album_image_file_name
        // and photo_album_image_create_date. None repeats, so SQLite accepts the statement.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PHOTO_ALBUM_IMAGE_TABLE_NAME + "(" +
                PHOTO_ALBUM_IMAGE_COLUMN_ID + " integer primary key," +
                PHOTO_ALBUM_IMAGE_ID_PHOTO_ALBUM_ID + " text," +
                PHOTO_ALBUM_IMAGE_ID + " text," +
                PHOTO_ALBUM_TITLE + " text," +
                PHOTO_ALBUM_DESCRIPTION + " text," +
                PHOTO_ALBUM_DATE + " text," +
                PHOTO_ALBUM_CREATE_DATE + " text) ");

        // store_locator_km is the one column declared double here. Every other store column,
        // coordinates included, is text.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + STORE_LOCATOR_TABLE_NAME + "(" +
                STORE_LOCATOR_COLUMN_ID + " integer primary key," +
                STORE_LOCATOR_ID + " text," +
                STORE_LOCATOR_BRANCH_KEY + " text," +
                STORE_LOCATOR_BRANCH_NAME + " text," +
                STORE_LOCATOR_LONGTITUTE + " text," +
                STORE_LOCATOR_LATITUTE + " text," +
                STORE_LOCATOR_STATUS + " text," +
                STORE_LOCATOR_CREATE_DATE + " text," +
                STORE_LOCATOR_COUNTRY_ID + " text," +
                STORE_LOCATOR_STATE_ID + " text," +
                STORE_LOCATOR_CITY_ID + " text," +
                STORE_LOCATOR_ADDRESS + " text," +
                STORE_LOCATOR_CONTACT_NUMBER + " text," +
                STORE_LOCATOR_OPERATING_HOUR + " text," +
                STORE_LOCATOR_KM + " double," +
                STORE_LOCATOR_IMAGE + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + STATE_TABLE_NAME + "(" +
                STATE_COLUMN_ID + " integer primary key," +
                STATE_ID + " text," +
                STATE_STATE_NAME + " text," +
                STATE_COUNTRY_ID + " text," +
                STATE_POS_ID + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + CATEGORY_TABLE_NAME + "(" +
                CATEGORY_COLUMN_ID + " integer primary key," +
                CATEGORY_ID + " text," +
                CATEGORY_NAME + " text," +
                CATEGORY_IMAGE + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + SUB_CATEGORY_TABLE_NAME + "(" +
                SUB_CATEGORY_COLUMN_ID + " integer primary key," +
                SUB_CATEGORY_CATEGORY_ID + " text," +
                SUB_CATEGORY_ID + " text," +
                SUB_CATEGORY_SUB_NAME + " text," +
                SUB_CATEGORY_PARENT_ID + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + BRAND_TABLE_NAME + "(" +
                BRAND_COLUMN_ID + " integer primary key," +
                BRAND_ID + " text," +
                BRAND_NAME + " text," +
                BRAND_PARENT_ID + " text," +
                BRAND_LOGO + " text," +
                BRAND_STATUS + " text," +
                BRAND_CREATE_DATE + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + NATIONALITY_TABLE_NAME + "(" +
                NATIONALITY_COLUMN_ID + " integer primary key," +
                NATIONALITY_ID + " text," +
                NATIONALITY_CODE + " text," +
                NATIONALITY_COUNTRY + " text," +
                NATIONALITY_POS_ID + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + COUNTRY_TABLE_NAME + "(" +
                COUNTRY_COLUMN_ID + " integer primary key," +
                COUNTRY_ID + " text," +
                COUNTRY_COUNTRY_NAME + " text," +
                COUNTRY_COUNTRY_CODE + " text," +
                COUNTRY_POS_ID + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + CITY_TABLE_NAME + "(" +
                CITY_COLUMN_ID + " integer primary key," +
                CITY_ID + " text," +
                CITY_CITY_NAME + " text," +
                CITY_STATE_ID + " text," +
                CITY_POS_ID + " text) ");

        // Column order here differs from the order of the constants. After product_status come
        // special note, west price, east price, best buy, show price, discount percent, east and
        // west discount, promotion percent, east and west discount price, then the cover image.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PRODUCT_TABLE_NAME + "(" +
                PRODUCT_COLUMN_ID + " integer primary key," +
                PRODUCT_ID + " text," +
                PRODUCT_BRAND_ID + " text," +
                PRODUCT_MAIN_CATEGORY + " text," +
                PRODUCT_SUB_CATEGORY + " text," +
                PRODUCT_PRODUCT_ID + " text," +
                PRODUCT_PRODUCT_NAME + " text," +
                PRODUCT_NORMAL_PRICE + " text," +
                PRODUCT_IS_OFFER_PRICE + " text," +
                PRODUCT_OFFER_PRICE + " text," +
                PRODUCT_DESCRIPTION + " text," +
                PRODUCT_FEATURES + " text," +
                PRODUCT_WEIGHT + " text," +
                PRODUCT_CAPACITY + " text," +
                PRODUCT_ADDITIONAL_INFO + " text," +
                PRODUCT_YOUTUBE_LIKE + " text," +
                PRODUCT_CERTIFICATES + " text," +
                PRODUCT_STATUS + " text," +
                PRODUCT_SPECIAL_NOTE + " text," +
                PRODUCT_WEST_PRICE + " text," +
                PRODUCT_EAST_PRICE + " text," +
                PRODUCT_IS_BESTBUY + " text," +
                PRODUCT_IS_SHOWPRICE + " text," +
                PRODUCT_DISCOUNT_PERCENT + " text," +
                PRODUCT_EAST_PRICE_DISCOUNT + " text," +
                PRODUCT_WEST_PRICE_DISCOUNT + " text," +
                PRODUCT_DISCOUNT_PROMOTION_PERCENT + " text," +
                PRODUCT_DISCOUNT_PRICE_EAST + " text," +
                PRODUCT_DISCOUNT_PRICE_WEST + " text," +
                PRODUCT_COVER_IMAGE + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PRODUCT_IMAGE_TABLE_NAME + "(" +
                PRODUCT_IMAGE_COLUMN_ID + " integer primary key," +
                PRODUCT_IMAGE_PRODUCT_ID + " text," +
                PRODUCT_IMAGE_IMAGE_ID + " text," +
                PRODUCT_IMAGE_IMAGE + " text," +
                PRODUCT_IMAGE_IS_DEFAULT + " text," +
                PRODUCT_IMAGE_COLOR_ID + " text," +
                PRODUCT_IMAGE_PRODUCT_ID_A + " text," +
                PRODUCT_IMAGE_STATUS + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PRODUCT_COLOR_TABLE_NAME + "(" +
                PRODUCT_COLOR_COLUMN_ID + " integer primary key," +
                PRODUCT_COLOR_PRODUCT_ID + " text," +
                PRODUCT_COLOR_ID + " text," +
                PRODUCT_COLOR_COLOR_ID + " text," +
                PRODUCT_COLOR_COLOR + " text," +
                PRODUCT_COLOR_COLOR_CODE + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PRODUCT_DIMENSION_TABLE_NAME + "(" +
                PRODUCT_DIMENSION_COLUMN_ID + " integer primary key," +
                PRODUCT_DIMENSION_PRODUCT_ID + " text," +
                PRODUCT_DIMENSION_ID + " text," +
                PRODUCT_DIMENSION_DIMENSION_ID + " text," +
                PRODUCT_DIMENSION_DIMENSION_NAME + " text," +
                PRODUCT_DIMENSION_DIMENSION + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PRODUCT_MATERIAL_TABLE_NAME + "(" +
                PRODUCT_MATERIAL_COLUMN_ID + " integer primary key," +
                PRODUCT_MATERIAL_PRODUCT_ID + " text," +
                PRODUCT_MATERIAL_ID + " text," +
                PRODUCT_MATERIAL_MATERIAL_ID + " text," +
                PRODUCT_MATERIAL_MATERIAL + " text) ");

        // All eight promotion fields are text, including the dates and the all-branch flag.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PROMOTION_TABLE_NAME + "(" +
                PROMOTION_COLUMN_ID + " integer primary key," +
                PROMOTION_ID + " text," +
                PROMOTION_TITLE + " text," +
                PROMOTION_IMAGE + " text," +
                PROMOTION_DESCRIPTION + " text," +
                PROMOTION_DATE_FROM + " text," +
                PROMOTION_DATE_TO + " text," +
                PROMOTION_IS_ALL_BRANCH + " text," +
                PROMOTION_STATUS + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PROMOTION_BRANCH_TABLE_NAME + "(" +
                PROMOTION_BRANCH_COLUMN_ID + " integer primary key," +
                PROMOTION_BRANCH_PROMOTION_ID + " text," +
                PROMOTION_BRANCH_ID + " text," +
                PROMOTION_BRANCH_PROMOTION_ID_A + " text," +
                PROMOTION_BRANCH_BRANCH_ID + " text," +
                PROMOTION_BRANCH_BRANCH_NAME + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PROMOTION_PRODUCT_TABLE_NAME + "(" +
                PROMOTION_PRODUCT_COLUMN_ID + " integer primary key," +
                PROMOTION_PRODUCT_ID + " text," +
                PROMOTION_PRODUCT_PROMOTION_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_ID_A + " text) ");

        // Twenty text columns after the key, none unique. Loading the same promotion product twice
        // stores two rows.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PROMOTION_PRODUCT_PRODUCT_TABLE_NAME + "(" +
                PROMOTION_PRODUCT_PRODUCT_COLUMN_ID + " integer primary key," +
                PROMOTION_PRODUCT_PRODUCT_PROMOTION_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_BRAND_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_MAIN_CATEGORY + " text," +
                PROMOTION_PRODUCT_PRODUCT_SUB_CATEGORY + " text," +
                PROMOTION_PRODUCT_PRODUCT_PRODUCT_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_PRODUCT_NAME + " text," +
                PROMOTION_PRODUCT_PRODUCT_NORMAL_PRICE + " text," +
                PROMOTION_PRODUCT_PRODUCT_IS_OFFER_PRICE + " text," +
                PROMOTION_PRODUCT_PRODUCT_OFFER_PRICE + " text," +
                PROMOTION_PRODUCT_PRODUCT_DESCRIPTION + " text," +
                PROMOTION_PRODUCT_PRODUCT_FEATURES + " text," +
                PROMOTION_PRODUCT_PRODUCT_WEIGHT + " text," +
                PROMOTION_PRODUCT_PRODUCT_CAPACITY + " text," +
                PROMOTION_PRODUCT_PRODUCT_ADDITIONAL_INFO + " text," +
                PROMOTION_PRODUCT_PRODUCT_YOUTUBE_LIKE + " text," +
                PROMOTION_PRODUCT_PRODUCT_CERTIFICATES + " text," +
                PROMOTION_PRODUCT_PRODUCT_STATUS + " text," +
                PROMOTION_PRODUCT_PRODUCT_SPECIAL_NOTE + " text," +
                PROMOTION_PRODUCT_PRODUCT_COVER_IMAGE + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PROMOTION_PRODUCT_PRODUCT_IMAGE_TABLE_NAME + "(" +
                PROMOTION_PRODUCT_PRODUCT_IMAGE_COLUMN_ID + " integer primary key," +
                PROMOTION_PRODUCT_PRODUCT_IMAGE_PROMOTION_PRODUCT_PRODUCT_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_IMAGE_IMAGE_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_IMAGE_IMAGE + " text," +
                PROMOTION_PRODUCT_PRODUCT_IMAGE_IS_DEFAULT + " text," +
                PROMOTION_PRODUCT_PRODUCT_IMAGE_COLOR_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_IMAGE_PRODUCT_ID_A + " text," +
                PROMOTION_PRODUCT_PRODUCT_IMAGE_STATUS + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PROMOTION_PRODUCT_PRODUCT_COLOR_TABLE_NAME + "(" +
                PROMOTION_PRODUCT_PRODUCT_COLOR_COLUMN_ID + " integer primary key," +
                PROMOTION_PRODUCT_PRODUCT_COLOR_PROMOTION_PRODUCT_PRODUCT_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_COLOR_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_COLOR_COLOR_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_COLOR_COLOR + " text," +
                PROMOTION_PRODUCT_PRODUCT_COLOR_COLOR_CODE + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PROMOTION_PRODUCT_PRODUCT_DIMENSION_TABLE_NAME + "(" +
                PROMOTION_PRODUCT_PRODUCT_DIMENSION_COLUMN_ID + " integer primary key," +
                PROMOTION_PRODUCT_PRODUCT_DIMENSION_PROMOTION_PRODUCT_PRODUCT_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_DIMENSION_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_DIMENSION_DIMENSION_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_DIMENSION_DIMENSION_NAME + " text," +
                PROMOTION_PRODUCT_PRODUCT_DIMENSION_DIMENSION + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PROMOTION_PRODUCT_PRODUCT_MATERIAL_TABLE_NAME + "(" +
                PROMOTION_PRODUCT_PRODUCT_MATERIAL_COLUMN_ID + " integer primary key," +
                PROMOTION_PRODUCT_PRODUCT_MATERIAL_PROMOTION_PRODUCT_PRODUCT_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_MATERIAL_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_MATERIAL_MATERIAL_ID + " text," +
                PROMOTION_PRODUCT_PRODUCT_MATERIAL_MATERIAL + " text) ");

        // Only the two trailing flags distinguish this layout from the discount table, which has a
        // special-note column in their place.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + FEATURE_TABLE_NAME + "(" +
                FEATURE_COLUMN_ID + " integer primary key," +
                FEATURE_ID + " text," +
                FEATURE_BRAND_ID + " text," +
                FEATURE_MAIN_CATEGORY + " text," +
                FEATURE_SUB_CATEGORY + " text," +
                FEATURE_PRODUCT_ID + " text," +
                FEATURE_PRODUCT_NAME + " text," +
                FEATURE_NORMAL_PRICE + " text," +
                FEATURE_IS_OFFER_PRICE + " text," +
                FEATURE_OFFER_PRICE + " text," +
                FEATURE_DESCRIPTION + " text," +
                FEATURE_FEATURES + " text," +
                FEATURE_WEIGHT + " text," +
                FEATURE_CAPACITY + " text," +
                FEATURE_ADDITIONAL_INFO + " text," +
                FEATURE_YOUTUBE_LIKE + " text," +
                FEATURE_CERTIFICATES + " text," +
                FEATURE_STATUS + " text," +
                FEATURE_IS_FEATURES + " text," +
                FEATURE_IS_NEW + " text," +
                FEATURE_COVER_IMAGE + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + NEW_ARRIVAL_TABLE_NAME + "(" +
                NEW_ARRIVAL_COLUMN_ID + " integer primary key," +
                NEW_ARRIVAL_ID + " text," +
                NEW_ARRIVAL_BRAND_ID + " text," +
                NEW_ARRIVAL_MAIN_CATEGORY + " text," +
                NEW_ARRIVAL_SUB_CATEGORY + " text," +
                NEW_ARRIVAL_PRODUCT_ID + " text," +
                NEW_ARRIVAL_PRODUCT_NAME + " text," +
                NEW_ARRIVAL_NORMAL_PRICE + " text," +
                NEW_ARRIVAL_IS_OFFER_PRICE + " text," +
                NEW_ARRIVAL_OFFER_PRICE + " text," +
                NEW_ARRIVAL_DESCRIPTION + " text," +
                NEW_ARRIVAL_FEATURES + " text," +
                NEW_ARRIVAL_WEIGHT + " text," +
                NEW_ARRIVAL_CAPACITY + " text," +
                NEW_ARRIVAL_ADDITIONAL_INFO + " text," +
                NEW_ARRIVAL_YOUTUBE_LIKE + " text," +
                NEW_ARRIVAL_CERTIFICATES + " text," +
                NEW_ARRIVAL_STATUS + " text," +
                NEW_ARRIVAL_IS_FEATURES + " text," +
                NEW_ARRIVAL_IS_NEW + " text," +
                NEW_ARRIVAL_COVER_IMAGE + " text) ");

        // Nineteen text columns after the key. The cover image is last, after the special note.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + DISCOUNT_TABLE_NAME + "(" +
                DISCOUNT_COLUMN_ID + " integer primary key," +
                DISCOUNT_ID + " text," +
                DISCOUNT_BRAND_ID + " text," +
                DISCOUNT_MAIN_CATEGORY + " text," +
                DISCOUNT_SUB_CATEGORY + " text," +
                DISCOUNT_PRODUCT_ID + " text," +
                DISCOUNT_PRODUCT_NAME + " text," +
                DISCOUNT_NORMAL_PRICE + " text," +
                DISCOUNT_IS_OFFER_PRICE + " text," +
                DISCOUNT_OFFER_PRICE + " text," +
                DISCOUNT_DESCRIPTION + " text," +
                DISCOUNT_FEATURES + " text," +
                DISCOUNT_WEIGHT + " text," +
                DISCOUNT_CAPACITY + " text," +
                DISCOUNT_ADDITIONAL_INFO + " text," +
                DISCOUNT_YOUTUBE_LIKE + " text," +
                DISCOUNT_CERTIFICATES + " text," +
                DISCOUNT_STATUS + " text," +
                DISCOUNT_SPECIAL_NOTE + " text," +
                DISCOUNT_COVER_IMAGE + " text) ");

        // The table name is alvedex_promotion_image, taken from DISCOUNT_IMAGE_TABLE_NAME.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + DISCOUNT_IMAGE_TABLE_NAME + "(" +
                DISCOUNT_IMAGE_COLUMN_ID + " integer primary key," +
                DISCOUNT_IMAGE_PRODUCT_ID + " text," +
                DISCOUNT_IMAGE_IMAGE_ID + " text," +
                DISCOUNT_IMAGE_IMAGE + " text," +
                DISCOUNT_IMAGE_IS_DEFAULT + " text," +
                DISCOUNT_IMAGE_COLOR_ID + " text," +
                DISCOUNT_IMAGE_PRODUCT_ID_A + " text," +
                DISCOUNT_IMAGE_STATUS + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + DISCOUNT_COLOR_TABLE_NAME + "(" +
                DISCOUNT_COLOR_COLUMN_ID + " integer primary key," +
                DISCOUNT_COLOR_PRODUCT_ID + " text," +
                DISCOUNT_COLOR_ID + " text," +
                DISCOUNT_COLOR_COLOR_ID + " text," +
                DISCOUNT_COLOR_COLOR + " text," +
                DISCOUNT_COLOR_COLOR_CODE + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + DISCOUNT_DIMENSION_TABLE_NAME + "(" +
                DISCOUNT_DIMENSION_COLUMN_ID + " integer primary key," +
                DISCOUNT_DIMENSION_PRODUCT_ID + " text," +
                DISCOUNT_DIMENSION_ID + " text," +
                DISCOUNT_DIMENSION_DIMENSION_ID + " text," +
                DISCOUNT_DIMENSION_DIMENSION_NAME + " text," +
                DISCOUNT_DIMENSION_DIMENSION + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + DISCOUNT_MATERIAL_TABLE_NAME + "(" +
                DISCOUNT_MATERIAL_COLUMN_ID + " integer primary key," +
                DISCOUNT_MATERIAL_PRODUCT_ID + " text," +
                DISCOUNT_MATERIAL_ID + " text," +
                DISCOUNT_MATERIAL_MATERIAL_ID + " text," +
                DISCOUNT_MATERIAL_MATERIAL + " text) ");

        // Eighteen text columns after the key. Unlike alvedex_product, product_status is followed
        // directly by the cover image.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PRODUCT_DETAILS_TABLE_NAME + "(" +
                PRODUCT_DETAILS_COLUMN_ID + " integer primary key," +
                PRODUCT_DETAILS_ID + " text," +
                PRODUCT_DETAILS_BRAND_ID + " text," +
                PRODUCT_DETAILS_MAIN_CATEGORY + " text," +
                PRODUCT_DETAILS_SUB_CATEGORY + " text," +
                PRODUCT_DETAILS_PRODUCT_ID + " text," +
                PRODUCT_DETAILS_PRODUCT_NAME + " text," +
                PRODUCT_DETAILS_NORMAL_PRICE + " text," +
                PRODUCT_DETAILS_IS_OFFER_PRICE + " text," +
                PRODUCT_DETAILS_OFFER_PRICE + " text," +
                PRODUCT_DETAILS_DESCRIPTION + " text," +
                PRODUCT_DETAILS_FEATURES + " text," +
                PRODUCT_DETAILS_WEIGHT + " text," +
                PRODUCT_DETAILS_CAPACITY + " text," +
                PRODUCT_DETAILS_ADDITIONAL_INFO + " text," +
                PRODUCT_DETAILS_YOUTUBE_LIKE + " text," +
                PRODUCT_DETAILS_CERTIFICATES + " text," +
                PRODUCT_DETAILS_STATUS + " text," +
                PRODUCT_DETAILS_COVER_IMAGE + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PRODUCT_DETAILS_IMAGE_TABLE_NAME + "(" +
                PRODUCT_DETAILS_IMAGE_COLUMN_ID + " integer primary key," +
                PRODUCT_DETAILS_IMAGE_PRODUCT_ID + " text," +
                PRODUCT_DETAILS_IMAGE_IMAGE_ID + " text," +
                PRODUCT_DETAILS_IMAGE_IMAGE + " text," +
                PRODUCT_DETAILS_IMAGE_IS_DEFAULT + " text," +
                PRODUCT_DETAILS_IMAGE_COLOR_ID + " text," +
                PRODUCT_DETAILS_IMAGE_PRODUCT_ID_A + " text," +
                PRODUCT_DETAILS_IMAGE_STATUS + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PRODUCT_DETAILS_COLOR_TABLE_NAME + "(" +
                PRODUCT_DETAILS_COLOR_COLUMN_ID + " integer primary key," +
                PRODUCT_DETAILS_COLOR_PRODUCT_ID + " text," +
                PRODUCT_DETAILS_COLOR_ID + " text," +
                PRODUCT_DETAILS_COLOR_COLOR_ID + " text," +
                PRODUCT_DETAILS_COLOR_COLOR + " text," +
                PRODUCT_DETAILS_COLOR_COLOR_CODE + " text) ");

        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PRODUCT_DETAILS_DIMENSION_TABLE_NAME + "(" +
                PRODUCT_DETAILS_DIMENSION_COLUMN_ID + " integer primary key," +
                PRODUCT_DETAILS_DIMENSION_PRODUCT_ID + " text," +
                PRODUCT_DETAILS_DIMENSION_ID + " text," +
                PRODUCT_DETAILS_DIMENSION_DIMENSION_ID + " text," +
                PRODUCT_DETAILS_DIMENSION_DIMENSION_NAME + " text," +
                PRODUCT_DETAILS_DIMENSION_DIMENSION + " text) ");

        // The last statement. A table added to this method also needs its constants above, and on
        // an existing file it is created the next time onUpgrade runs.
        db.execSQL(" CREATE TABLE IF NOT EXISTS " + PRODUCT_DETAILS_MATERIAL_TABLE_NAME + "(" +
                PRODUCT_DETAILS_MATERIAL_COLUMN_ID + " integer primary key," +
                PRODUCT_DETAILS_MATERIAL_PRODUCT_ID + " text," +
                PRODUCT_DETAILS_MATERIAL_ID + " text," +
                PRODUCT_DETAILS_MATERIAL_MATERIAL_ID + " text," +
                PRODUCT_DETAILS_MATERIAL_MATERIAL + " text) ");
    }

    /**
     * The helper calls this inside its upgrade transaction when the file's stored version is below
     * 2. After it returns without throwing, the helper writes 2 as the new version; if it throws,
     * everything done here rolls back.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Running onCreate first means any table the file still lacks, say
        // alvedex_product_details, exists before updateDB runs. Tables already present keep their
        // old columns, because CREATE TABLE IF NOT EXISTS skips them whole.
        onCreate(db);
        // SQLiteOpenHelper calls onUpgrade only when oldVersion is lower than newVersion, so this
        // test passes on every framework call. It matters only when the method is called directly
        // with other values.
        if (oldVersion < newVersion) {
            updateDB(db);
        }
    }

    public boolean isFieldExist(SQLiteDatabase db, String table, String field) {
        boolean isExist = false;

        Cursor res = null;
        try {
            res = db.rawQuery("PRAGMA TABLE_INFO(" + table + ")", null);
            // Positions run from 0 to getCount() minus 1. moveToPosition succeeds for each of
            // them, so the loop does not check its return value.
            for (int i = 0; i < res.getCount(); i++) {
                res.moveToPosition(i);
                String columnName = res.getString(res.getColumnIndex("name"));
                // String.equals is case-sensitive, while SQLite matches column names without
                // regard to case. The field argument must match the stored spelling exactly:
                // login_token matches, Login_Token does not.
                if (columnName.equals(field)) {
                    isExist = true;
                    break;
                }
            }
        } catch (Exception e) {
            // No exception leaves this method. isExist keeps whatever value it had, and the
            // exception is neither rethrown nor logged, so a failed query returns the same false
            // as a missing column.
            e.fillInStackTrace();
        } finally {
            // Closing here releases the cursor on the found, not-found and failing paths alike.
            // res is still null when rawQuery itself throws, hence the null check.
            if (res != null) res.close();
        }

        return isExist;
    }


    /**
     * Called only from onUpgrade, after onCreate has run on the same database object and within
     * the same upgrade transaction.
     */
    private void updateDB(SQLiteDatabase db) {
    }
}

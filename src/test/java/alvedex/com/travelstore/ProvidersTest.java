/*
 * Exercises the content providers through the application's ContentResolver, the way the rest of
 * the app reaches them. One test checks that every CONTENT_URI stores into the DBHelper table
 * listed beside it. The others use the events provider alone for insert, bulk insert, selection by
 * arguments and by id, update, delete, MIME types and refusal of unmatched URIs. Those tests build
 * rows with event, read them back with ids as a comma-joined list of events_id, and expect the
 * events table to start empty.
 */
package alvedex.com.travelstore;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alvedex.com.travelstore.Dashboard.provider.*;
import alvedex.com.travelstore.Events.provider.EventsProvider;
import alvedex.com.travelstore.Login.provider.*;
import alvedex.com.travelstore.MembershipRegistration.provider.*;
import alvedex.com.travelstore.News.provider.NewsProvider;
import alvedex.com.travelstore.Newsletter.provider.NewsletterProvider;
import alvedex.com.travelstore.PhotoGallery.provider.*;
import alvedex.com.travelstore.ProductCatalog.provider.*;
import alvedex.com.travelstore.Promotion.provider.*;
import alvedex.com.travelstore.StoreLocator.provider.*;
import alvedex.com.travelstore.VideoGallery.provider.VideoGalleryProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The providers as the web-API helpers and screens use them: through the ContentResolver. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    /**
     * JUnit creates a new instance for each test, so every test gets the resolver of the
     * application Robolectric prepared for it.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri events = EventsProvider.CONTENT_URI;

    /** Every CONTENT_URI the code uses, with the DBHelper table its rows must land in. */
    private static final Object[][] TABLES = {
            {LoginProvider.CONTENT_URI, "alvedex_login"}, {ProfileProvider.CONTENT_URI, "alvedex_profile"},
            {EventsProvider.CONTENT_URI, "alvedex_events"}, {NewsProvider.CONTENT_URI, "alvedex_news"},
            {NewsletterProvider.CONTENT_URI, "alvedex_newsletter"}, {VideoGalleryProvider.CONTENT_URI, "alvedex_video_gallery"},
            {NationalityProvider.CONTENT_URI, "alvedex_nationality"}, {CountryProvider.CONTENT_URI, "alvedex_country"},
            {CityProvider.CONTENT_URI, "alvedex_city"}, {StateProvider.CONTENT_URI, "alvedex_state"},
            {StoreLocatorProvider.CONTENT_URI, "alvedex_store_locator"}, {PhotoAlbumProvider.CONTENT_URI, "alvedex_photo_album"},
            {PhotoAlbumImageProvider.CONTENT_URI, "alvedex_photo_album_image"}, {InstagramProvider.CONTENT_URI, "alvedex_instagram"},
            {ProductProvider.CONTENT_URI, "alvedex_product"}, {ProductImageProvider.CONTENT_URI, "alvedex_product_image"},
            {ProductColorProvider.CONTENT_URI, "alvedex_product_color"}, {ProductDimensionProvider.CONTENT_URI, "alvedex_product_dimension"},
            {ProductMaterialProvider.CONTENT_URI, "alvedex_product_material"}, {CategoryProvider.CONTENT_URI, "alvedex_category"},
            {SubCategoryProvider.CONTENT_URI, "alvedex_sub_category"}, {BrandProvider.CONTENT_URI, "alvedex_brand"},
            {PromotionProvider.CONTENT_URI, "alvedex_promotion"}, {PromotionBranchProvider.CONTENT_URI, "alvedex_promotion_branch"},
            {PromotionProductProvider.CONTENT_URI, "alvedex_promotion_product"},
            {PromotionProductProductProvider.CONTENT_URI, "alvedex_promotion_product_product"},
            {PromotionProductProductImageProvider.CONTENT_URI, "alvedex_promotion_product_product_image"},
            {PromotionProductProductColorProvider.CONTENT_URI, "alvedex_promotion_product_product_color"},
            {PromotionProductProductDimensionProvider.CONTENT_URI, "alvedex_promotion_product_product_dimension"},
            {PromotionProductProductMaterialProvider.CONTENT_URI, "alvedex_promotion_product_product_material"},
            {FeatureProvider.CONTENT_URI, "alvedex_feature"}, {NewArrivalProvider.CONTENT_URI, "alvedex_new_arrival"},
            {DiscountProvider.CONTENT_URI, "alvedex_discount"}, {DiscountImageProvider.CONTENT_URI, "alvedex_promotion_image"},
            {DiscountColorProvider.CONTENT_URI, "alvedex_promotion_color"}, {DiscountDimensionProvider.CONTENT_URI, "alvedex_promotion_dimension"},
            {DiscountMaterialProvider.CONTENT_URI, "alvedex_promotion_material"},
    };

    /**
     * Only the two columns the tests read or select on are set; the id column is left for the
     * provider to assign.
     */
    private static ContentValues event(String id, String title) {
        ContentValues cv = new ContentValues();
        cv.put("events_id", id);
        cv.put("events_title", title);
        return cv;
    }

    /** events_id of the rows that match, in row order. */
    private String ids(Uri uri, String selection, String... args) {
        // Rows are ordered by the id column, so the result follows insertion order. No match gives
        // an empty string, which the tests use to assert that nothing was selected.
        StringBuilder ids = new StringBuilder();
        // An empty argument list is passed as null, the usual value for a selection without
        // placeholders.
        try (Cursor c = resolver.query(uri, null, selection, args.length == 0 ? null : args, "id")) {
            while (c.moveToNext()) ids.append(ids.length() == 0 ? "" : ",").append(c.getString(c.getColumnIndex("events_id")));
        }
        return ids.toString();
    }

    /**
     * Passes only when the call throws IllegalArgumentException, and any other exception escapes
     * and fails the test. The AssertionError from fail is not caught by this handler, so an
     * accepted call is reported as "accepted".
     */
    private static void assertRejected(Runnable call) {
        try {
            call.run();
            fail("accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void everyProviderKeepsItsRowsInItsOwnTable() {
        // The table is read directly through a DBHelper, bypassing the provider. A provider that
        // stored its row elsewhere would leave the listed table at 0 rows.
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        for (Object[] row : TABLES) {
            Uri uri = (Uri) row[0];
            ContentValues cv = new ContentValues();
            // An explicit id of 7 makes the returned URI predictable: the insert must answer with
            // CONTENT_URI/7.
            cv.put("id", 7);
            assertEquals(uri.toString(), ContentUris.withAppendedId(uri, 7), resolver.insert(uri, cv));
            try (Cursor c = db.rawQuery("SELECT id FROM " + row[1], null)) {
                assertEquals(uri + " -> " + row[1], 1, c.getCount());
            }
            try (Cursor c = resolver.query(uri, null, null, null, null)) {
                assertEquals(uri.toString(), 1, c.getCount());
            }
            // Deleting the row again leaves each table empty, so if two URIs share a table, each
            // still counts exactly one row.
            assertEquals(uri.toString(), 1, resolver.delete(uri, null, null));
        }
    }

    @Test
    public void insertAndBulkInsertStoreTheValues() {
        // The single insert returns an item URI for the new row, and querying that URI later must
        // give back E1 alone.
        Uri row = resolver.insert(events, event("E1", "Fair"));
        // bulkInsert must report how many rows it stored, 3 here.
        assertEquals(3, resolver.bulkInsert(events, new ContentValues[]{event("E2", "Sale"), event("E3", "Sale"), event("E4", "Talk")}));
        assertEquals("E1,E2,E3,E4", ids(events, null));
        assertEquals("E1", ids(row, null));
        // With a one-column projection, index 0 is events_title.
        try (Cursor c = resolver.query(events, new String[]{"events_title"}, "events_id = ?", new String[]{"E4"}, null)) {
            c.moveToFirst();
            assertEquals("Talk", c.getString(0));
        }
    }

    @Test
    public void querySelectsByArgumentsAndById() {
        // The id checks below rely on E1, E2 and E3 receiving ids 1, 2 and 3 in bulk-insert order.
        resolver.bulkInsert(events, new ContentValues[]{event("E1", "Sale"), event("E2", "Sale"), event("E3", "Talk")});
        assertEquals("E1,E2", ids(events, "events_title = ?", "Sale"));
        assertEquals("E2", ids(ContentUris.withAppendedId(events, 2), null));
        // On an item URI the selection is combined with the id. Row 2 is a Sale and matches, while
        // row 3 is a Talk and gives an empty result.
        assertEquals("E2", ids(ContentUris.withAppendedId(events, 2), "events_title = ?", "Sale"));
        assertEquals("", ids(ContentUris.withAppendedId(events, 3), "events_title = ?", "Sale"));
    }

    @Test
    public void updateChangesOnlyTheSelectedRows() {
        resolver.bulkInsert(events, new ContentValues[]{event("E1", "Sale"), event("E2", "Sale"), event("E3", "Talk")});
        ContentValues fair = new ContentValues();
        fair.put("events_title", "Fair");
        // The two Sale rows become Fair, and the returned count is the number of rows changed.
        assertEquals(2, resolver.update(events, fair, "events_title = ?", new String[]{"Sale"}));
        assertEquals("E1,E2", ids(events, "events_title = ?", "Fair"));
        ContentValues show = new ContentValues();
        show.put("events_title", "Show");
        // An item URI without a selection changes only row 3. Row 1, now Fair, fails the extra
        // Talk condition, so nothing changes.
        assertEquals(1, resolver.update(ContentUris.withAppendedId(events, 3), show, null, null));
        assertEquals(0, resolver.update(ContentUris.withAppendedId(events, 1), show, "events_title = ?", new String[]{"Talk"}));
        assertEquals("E3", ids(events, "events_title = ?", "Show"));
    }

    @Test
    public void deleteRemovesOnlyTheSelectedRows() {
        resolver.bulkInsert(events, new ContentValues[]{event("E1", "Sale"), event("E2", "Sale"), event("E3", "Talk"), event("E4", "Talk")});
        // Row 1 goes by id, and row 3 survives because it is not a Sale. The Sale selection then
        // finds only E2, and a null selection clears the remaining two.
        assertEquals(1, resolver.delete(ContentUris.withAppendedId(events, 1), null, null));
        assertEquals(0, resolver.delete(ContentUris.withAppendedId(events, 3), "events_title = ?", new String[]{"Sale"}));
        assertEquals(1, resolver.delete(events, "events_title = ?", new String[]{"Sale"}));
        assertEquals("E3,E4", ids(events, null));
        assertEquals(2, resolver.delete(events, null, null));
        assertEquals("", ids(events, null));
    }

    @Test
    public void getTypeAndUnknownUris() {
        // The directory URI and the item URI must get the dir and item MIME types with the same
        // subtype.
        assertEquals("vnd.android.cursor.dir/com.alvedex.travelstore.events.providerprofile", resolver.getType(events));
        assertEquals("vnd.android.cursor.item/com.alvedex.travelstore.events.providerprofile",
                resolver.getType(ContentUris.withAppendedId(events, 4)));
        // Appending a segment that is not a numeric id gives a path the provider does not match,
        // so every operation on it must be refused.
        final Uri unknown = events.buildUpon().appendPath("x").build();
        assertRejected(() -> resolver.query(unknown, null, null, null, null));
        assertRejected(() -> resolver.getType(unknown));
        assertRejected(() -> resolver.delete(unknown, null, null));
        assertRejected(() -> resolver.update(unknown, event("E1", "Sale"), null, null));
        // Insert is refused on an item URI, even though the same URI form is accepted for query,
        // update and delete.
        assertRejected(() -> resolver.insert(ContentUris.withAppendedId(events, 1), event("E1", "Sale")));
    }
}

/*
 * Exposes the SQLite table alvedex_newsletter, opened through DBHelper, as a content provider.
 * Each entry point first runs the URI through the matcher built in onCreate: the bare path
 * addresses the whole table, and the path plus a numeric segment addresses one row by its id
 * column. Reads attach a notification URI to the returned cursor and writes call notifyChange, so
 * observers of the same URI, such as cursor loaders, reload after a change. onCreate must run
 * before any other call, because it sets the authority, the database helper and the matcher.
 */
package alvedex.com.travelstore.Newsletter.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import alvedex.com.travelstore.DBHelper;
import alvedex.com.travelstore.R;

/**
 * Serves the newsletter table "alvedex_newsletter" under two URI shapes: the whole table
 * (NEWSLETTER) and one row addressed by a numeric id (NEWSLETTER_ID).
 */
public class NewsletterProvider extends ContentProvider {

    /**
     * Created in onCreate; every query and write opens its database through this helper.
     */
    private DBHelper dbHelper;
    private UriMatcher uriMatcher = null;

    /**
     * Not final: onCreate replaces it with a string resource before the matcher is built, so the
     * matcher registers that value.
     */
    private static String CONTENT_AUTHORITY = "com.alvedex.travelstore.newsletter.provider";
    private static final String PATH = "profile";
    private static final int NEWSLETTER = 1;
    private static final int NEWSLETTER_ID = 2;

    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private static final String CONTENT_TYPE = "vnd.android.cursor.dir/" + CONTENT_AUTHORITY + PATH;
    private static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" + CONTENT_AUTHORITY + PATH;
    /**
     * Built once when the class loads; buildRowUri appends a row id to it, and HttpHelper uses it
     * to clear and refill the table.
     */
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH).build();

    /**
     * Registers both shapes under CONTENT_AUTHORITY. The "#" wildcard matches only an all-digit
     * segment, so the id later read from path segment 1 is numeric. Any other URI maps to
     * NO_MATCH.
     */
    public void setUriMatcher() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(CONTENT_AUTHORITY, PATH, NEWSLETTER);
        uriMatcher.addURI(CONTENT_AUTHORITY, PATH + "/#", NEWSLETTER_ID);
    }

    public UriMatcher getUriMatcher() {
        return uriMatcher;
    }

    /**
     * For example, id 12 gives CONTENT_URI with "/12" appended.
     */
    public static Uri buildRowUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * Runs the NEWSLETTER_ID query. The caller's selection is wrapped in parentheses and ANDed
     * with "id = ?", and the id from path segment 1 is appended after the caller's arguments so it
     * binds to that last placeholder. Example: selection "newsletter_title = ?" with args
     * ["Spring"] on .../profile/7 becomes "(newsletter_title = ?) AND (id = ?)" with ["Spring",
     * "7"]. With no selection, only "id = ?" and ["7"] remain.
     */
    public Cursor getNewsletterWithId(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("alvedex_newsletter");
        Cursor cursor = queryBuilder.query(dbHelper.getReadableDatabase(), projection, DatabaseUtils.concatenateWhere(selection, "id = ?"),
                DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getPathSegments().get(1)}), null, null, sortOrder);

        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Must come before setUriMatcher, which registers whatever authority is set here.
        CONTENT_AUTHORITY = getContext().getResources().getString(R.string.newsletter_provider);
        dbHelper = new DBHelper(getContext());
        setUriMatcher();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        switch ( uriMatcher.match(uri)){
            case NEWSLETTER:
                cursor = dbHelper.getReadableDatabase().query("alvedex_newsletter", projection, selection, selectionArgs,
                        null, null, sortOrder);
                break;
            case NEWSLETTER_ID:
                cursor = getNewsletterWithId(uri, projection, selection, selectionArgs, sortOrder);
                break;
            // Unmatched URIs throw rather than fall through, so cursor is non-null when
            // setNotificationUri runs.
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Lets a loader holding this cursor reload when a write notifies this URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Returns the directory MIME type for the table URI and the item type for a single row.
        switch (uriMatcher.match(uri)) {
            case NEWSLETTER:
                return CONTENT_TYPE;
            case NEWSLETTER_ID:
                return CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        // Only the table URI is handled here. Other URIs fall back to ContentProvider.bulkInsert,
        // which calls insert once per row, and insert rejects anything but the table URI.
        if (getUriMatcher().match(uri) != NEWSLETTER) {
            return super.bulkInsert(uri, values);
        }

        int inserted = 0;
        // One transaction covers all rows, so the inserts are committed together at endTransaction
        // instead of one commit per row.
        sqLiteDatabase.beginTransaction();
        try {
            for (ContentValues value : values) {
                long _id = sqLiteDatabase.insert("alvedex_newsletter", null, value);
                // insert returns -1 on failure. Such rows are skipped and not counted, and the
                // transaction still commits. Example: 3 values with one failing returns 2.
                if (_id != -1) {
                    inserted++;
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }

        // An empty array, or a batch where every row failed, sends no change notification.
        if (inserted > 0)
            getContext().getContentResolver().notifyChange(uri, null);

        return inserted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        Uri resultUri = null;

        if (getUriMatcher().match(uri) == NEWSLETTER) {
            // A return of -1 signals failure, and any id that is not positive is reported as an
            // SQLException.
            long id = sqLiteDatabase.insert("alvedex_newsletter", "", values);
            if (id > 0) {
                resultUri = buildRowUri(id);
            } else {
                throw new SQLException("Failed to insert row into " + uri);
            }
        } else {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Notifies the table URI, not the new row's URI.
        getContext().getContentResolver().notifyChange(uri, null);
        return resultUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        int itemDeleted = 0;

        // The table URI deletes by the caller's selection alone; a null selection deletes every
        // row.
        switch (getUriMatcher().match(uri)) {
            case NEWSLETTER:
                itemDeleted = sqLiteDatabase.delete("alvedex_newsletter", selection, selectionArgs);
                break;
            case NEWSLETTER_ID:
                // The id segment is numeric because the "#" pattern matched it. It is placed
                // inline, so selectionArgs bind only to the caller's selection. Example: id 7 with
                // selection "new_create = ?" gives "id = 7 AND (new_create = ?)".
                String id = uri.getPathSegments().get(1);
                String query = "id" + " = " + id
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");

                itemDeleted = sqLiteDatabase.delete("alvedex_newsletter", query, selectionArgs);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Notifies when rows were removed, or when no selection was given even if nothing was
        // deleted. A filtered delete that removes 0 rows sends nothing.
        if (selection == null || itemDeleted != 0)
            getContext().getContentResolver().notifyChange(uri, null);

        return itemDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        int itemUpdated = 0;

        // Uses the same URI handling and inline id filter as delete.
        switch (uriMatcher.match(uri)) {
            case NEWSLETTER:
                itemUpdated = sqLiteDatabase.update("alvedex_newsletter", values, selection, selectionArgs);
                break;
            case NEWSLETTER_ID:
                String id = uri.getPathSegments().get(1);
                String query = "id" + " = " + id
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");

                itemUpdated = sqLiteDatabase.update("alvedex_newsletter", values, query, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Unlike delete, this notifies even when 0 rows were updated.
        getContext().getContentResolver().notifyChange(uri, null);
        return itemUpdated;
    }

}

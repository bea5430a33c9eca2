/*
 * Serves the alvedex_video_gallery SQLite table through ContentProvider calls. onCreate must run
 * first: it reads the authority from resources, creates the DBHelper and registers both URI
 * patterns. Each later call then routes, by the matcher's code, to the whole table or to one row
 * whose id is the second path segment. Writes notify the ContentResolver on the given uri, and
 * query registers that same uri on its cursor, so observers see changes made through it.
 */
package alvedex.com.travelstore.VideoGallery.provider;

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
 * A ContentProvider over the alvedex_video_gallery table. The path "profile" addresses the whole
 * table, and "profile/#" addresses one row by numeric id.
 */
public class VideoGalleryProvider extends ContentProvider {

    // Codes for the UriMatcher //////
    private static final int VIDEO_GALLERY = 1;
    private static final int VIDEO_GALLERY_ID = 2;

    /**
     * Not final because onCreate replaces it with the resource value. BASE_CONTENT_URI,
     * CONTENT_URI and the MIME types are computed from this initial value when the class loads and
     * are not recomputed.
     */
    private static String CONTENT_AUTHORITY = "com.alvedex.travelstore.video_gallery.provider";
    private static final String PATH = "profile";
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private static final String CONTENT_TYPE =
            "vnd.android.cursor.dir/" + CONTENT_AUTHORITY + PATH;

    /**
     * The MIME type for a content URI containing a single video gallery item.
     */
    private static final String CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/" + CONTENT_AUTHORITY + PATH;

    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH).build();


    /**
     * Registers "profile" as VIDEO_GALLERY and "profile/#" as VIDEO_GALLERY_ID under the current
     * authority. The # matches only digits, so profile/abc gets NO_MATCH. Until this runs the
     * matcher is null.
     */
    public void setUriMatcher(){

        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI( CONTENT_AUTHORITY, PATH, VIDEO_GALLERY );
        uriMatcher.addURI( CONTENT_AUTHORITY, PATH + "/#", VIDEO_GALLERY_ID );
    }
    public UriMatcher getUriMatcher() {
        return uriMatcher;
    }

    private UriMatcher uriMatcher = null;
    private DBHelper dbHelper;

    public static Uri buildRowUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * Serves single-row queries: the row whose id ends the uri, narrowed further by whereClause
     * and whereArgs when given.
     */
    public Cursor getVideoGalleryWithId(Uri uri, String[] columns, String whereClause, String[] whereArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("alvedex_video_gallery");
        // Segment 1 is the id, since segment 0 is "profile". concatenateWhere joins the caller's
        // clause and the id test with AND, or uses just the id test when the clause is empty. The
        // id is appended last to the args so it lines up with the final ?. For .../profile/7 with
        // "title = ?" and ["x"], the query becomes (title = ?) AND (id = ?) with ["x", "7"].
        Cursor cursor = builder.query(db, columns, DatabaseUtils.concatenateWhere(whereClause, "id = ?"),
                DatabaseUtils.appendSelectionArgs(whereArgs, new String[]{uri.getPathSegments().get(1)}), null, null, sortOrder);

        return cursor;

    }

    @Override
    public boolean onCreate() {

        // The authority is taken from resources so it matches the manifest entry
        CONTENT_AUTHORITY = getContext().getResources().getString(R.string.video_gallery_provider);
        dbHelper = new DBHelper(getContext());
        setUriMatcher();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Cursor cursor = null;

        switch (getUriMatcher().match(uri)) {

            // case for getting all items from the database
            case VIDEO_GALLERY:

                // cursor query
                cursor = this.dbHelper.getReadableDatabase().query(
                        "alvedex_video_gallery",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder
                );
                break;

            case VIDEO_GALLERY_ID:

                // cursor query ID
                cursor = getVideoGalleryWithId(uri, projection, selection, selectionArgs, sortOrder);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // return cursor from query
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {

        switch (uriMatcher.match( uri )) {
            case VIDEO_GALLERY:
                return CONTENT_TYPE;
            case VIDEO_GALLERY_ID:
                return CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException( "Unsupported URI: " + uri );
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {

        // Create an instance of the database.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        // Switch the two cases.
        switch (getUriMatcher().match( uri )) {
            case VIDEO_GALLERY:
                int numImported = 0;

                // All inserts share one transaction and are committed once. A row whose insert
                // returns -1 is skipped and not counted. endTransaction in finally commits only if
                // setTransactionSuccessful was reached; otherwise the whole batch rolls back.
                db.beginTransaction();
                try {

                    for (ContentValues value : values) {
                        if (db.insert( "alvedex_video_gallery", null, value ) != -1) {
                            numImported++;
                        }
                    }
                    db.setTransactionSuccessful();

                } finally {
                    db.endTransaction();
                }

                if (numImported > 0) {
                    getContext().getContentResolver().notifyChange( uri, null );
                }

                return numImported;
            default:
                // The base ContentProvider calls insert once per value, and insert rejects any uri
                // but the table uri with UnsupportedOperationException.
                return super.bulkInsert( uri, values );
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        long id = 0;

        // Create an instance of the database.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        switch (getUriMatcher().match( uri )) {
            case VIDEO_GALLERY:

                id = db.insert( "alvedex_video_gallery", "", values );

                // A failed insert returns -1, so any id at or below zero is reported by exception
                // rather than as a null uri.
                if (id <= 0) {
                    throw new SQLException( "Failed to insert row into " + uri );
                }
                Uri contentUri = buildRowUri( id );

                getContext().getContentResolver().notifyChange( uri, null );

                return contentUri;

            default:
                throw new UnsupportedOperationException( "Unknown uri: " + uri );
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        // ... content selection to delete, if you want to remove all rows, leave this null as well.

        // Create an instance of the database.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        int rowsDeleted = 0;

        switch (getUriMatcher().match( uri )) {
            case VIDEO_GALLERY:
                rowsDeleted = db.delete( "alvedex_video_gallery", selection, selectionArgs );
                break;
            case VIDEO_GALLERY_ID:
                // If you know the ID of the item, you can do this:
                String id = uri.getPathSegments().get( 1 );
                // The row id goes straight into the clause text, and the caller's selection is
                // wrapped in parentheses after AND, so selectionArgs bind only to that selection.
                // For example, profile/3 with "title = ?" deletes where id = 3 AND (title = ?).
                rowsDeleted = db.delete( "alvedex_video_gallery", "id" + " = " + id + (!TextUtils.isEmpty( selection ) ? " AND (" +
                        selection + ')' : ""), selectionArgs );
                break;
            default:
                throw new UnsupportedOperationException( "Unknown uri: " + uri );
        }
        // Because null could delete all rows:
        if (selection == null || rowsDeleted != 0) {
            getContext().getContentResolver().notifyChange( uri, null );
        }

        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Create an instance of the database.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();

        int rowsUpdated = 0;

        switch (uriMatcher.match( uri )) {
            case VIDEO_GALLERY:
                rowsUpdated = db.update( "alvedex_video_gallery", values, selection, selectionArgs );
                break;
            case VIDEO_GALLERY_ID:
                // if you know id you can do this
                rowsUpdated = db.update( "alvedex_video_gallery", values, "id" + " = " + uri.getPathSegments().get( 1 ) + (!TextUtils.isEmpty( selection ) ? " AND (" + selection + ')' : ""), selectionArgs );
                break;
            default:
                throw new IllegalArgumentException( "Unknown URI " + uri );
        }
        // Unlike delete, this notifies even when no row was updated.
        getContext().getContentResolver().notifyChange( uri, null );
        return rowsUpdated;
    }
}

/*
 * Exposes the alvedex_news SQLite table through a content provider. The URI matcher maps the
 * collection URI to NEWS and a URI with one numeric trailing segment to NEWS_ID, and each CRUD
 * method dispatches on that code. Row URIs narrow the operation to the row whose id column equals
 * that segment, combined with any caller selection. onCreate must run first because it creates the
 * DBHelper and the matcher that every method uses. Writes call notifyChange on the URI they were
 * given, and query registers its cursor on the same URI, so loaders observing it reload.
 */
package alvedex.com.travelstore.News.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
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

public class NewsProvider extends ContentProvider {
    /**
     * Not final: onCreate reassigns it from a string resource before building the matcher, while
     * the static fields below keep the value it had when the class loaded.
     */
    private static String CONTENT_AUTHORITY = "com.alvedex.travelstore.news.provider";
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final String PATH = "profile";

    /**
     * Match codes: NEWS for the whole table, NEWS_ID for a single row URI.
     */
    private static final int NEWS = 1;
    private static final int NEWS_ID = 2;

    /**
     * MIME types returned by getType for the collection and single-row URIs.
     */
    private static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + PATH;
    private static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + PATH;

    /**
     * Collection URI, the class-load authority with PATH appended; HttpHelper deletes and bulk
     * inserts through it.
     */
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH).build();

    private UriMatcher uriMatcher = null;

    private DBHelper dbHelper;
    /**
     * Registers PATH as NEWS and PATH plus one numeric segment as NEWS_ID. Any other URI gives
     * NO_MATCH (-1), which every method rejects except bulkInsert, which passes it to the
     * superclass.
     */
    public void setUriMatcher() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(CONTENT_AUTHORITY, PATH, NEWS);
        uriMatcher.addURI(CONTENT_AUTHORITY, PATH + "/#", NEWS_ID);
    }

    public UriMatcher getUriMatcher() {
        return uriMatcher;
    }

    /**
     * Appends the id as a trailing segment, e.g. id 42 gives CONTENT_URI/42, the form matched as
     * NEWS_ID.
     */
    public static Uri buildRowUri(long id){
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /**
     * The caller's selection is ANDed with id = ?, and path segment 1 is appended to the caller's
     * args so it binds to that last placeholder. For .../profile/7 with selection title = ? and
     * args {"x"}, the query runs (title = ?) AND (id = ?) with {"x", "7"}.
     */
    public Cursor getNewsWithId(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder){
        Cursor cursor;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("alvedex_news");
        cursor = builder.query(dbHelper.getReadableDatabase(), projection, DatabaseUtils.concatenateWhere(selection, "id = ?"),
                DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getPathSegments().get(1)}), null, null, sortOrder);
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Must come before setUriMatcher so the matcher registers the resource authority.
        CONTENT_AUTHORITY = getContext().getResources().getString(R.string.news_provider);

        dbHelper = new DBHelper(getContext());
        setUriMatcher();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        switch (uriMatcher.match(uri)){
            case NEWS:
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                cursor = db.query("alvedex_news", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case NEWS_ID:
                cursor = getNewsWithId(uri, projection, selection, selectionArgs, sortOrder);
                break;
            default:
                //table whose URI has not been mapped
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Registers for change notification on the requested URI, so the notifyChange calls in the
        // write methods make loaders requery.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)){
            case NEWS:
                return CONTENT_TYPE;
            case NEWS_ID:
                return CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    /**
     * Inserts all values in one transaction so they commit together. A row for which insert
     * returns -1 is left out of the count but does not roll back the others. Observers are
     * notified only when at least one row went in.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int matcher = getUriMatcher().match(uri);
        if (matcher == NEWS) {
            db.beginTransaction();
            int count = 0;
            try {
                for (ContentValues value : values) {
                    long _id = db.insert("alvedex_news", null, value);
                    if (_id != -1) {
                        count++;
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            if (count > 0) {
                getContext().getContentResolver().notifyChange(uri, null);
            }

            return count;
        } else {
            // The default implementation calls insert once per value.
            return super.bulkInsert(uri, values);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long _id = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (getUriMatcher().match(uri)){
            case NEWS:
                _id = db.insert("alvedex_news", "", values);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        // insert returns -1 on failure, which falls through to the SQLException. On success the
        // row URI is built from the new rowid, but the notification goes to the collection URI.
        if(_id > 0){
            Uri _uri = buildRowUri(_id);
            getContext().getContentResolver().notifyChange(uri, null);
            return _uri;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * For a row URI the id is concatenated into the where clause and the caller's selection is
     * wrapped and ANDed. For .../profile/5 with selection a = ? the clause is id = 5 AND (a = ?),
     * and selectionArgs bind only the caller's placeholders.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int delCount = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (getUriMatcher().match(uri)){
            case NEWS:
                delCount = db.delete("alvedex_news", selection, selectionArgs);
                break;
            case NEWS_ID:
                String idStr = uri.getPathSegments().get(1);
                String whereClause = "id" + " = " + idStr +
                        (!TextUtils.isEmpty(selection) ? " AND ("+selection+")" : "");
                delCount = db.delete("alvedex_news", whereClause, selectionArgs);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        //notify all listeners of changes and return # of rows affected
        if (selection == null || delCount != 0){
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return delCount;
    }

    /**
     * Builds the same row-URI where clause as delete, but notifyChange fires after every update,
     * even when zero rows changed.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType;
        int rowsUpdated;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        uriType = uriMatcher.match(uri);

        switch (uriType){
            case NEWS:
                rowsUpdated = db.update("alvedex_news", values, selection, selectionArgs);
                break;
            case NEWS_ID:
                rowsUpdated = db.update("alvedex_news", values,
                        "id" + " = " + uri.getPathSegments().get(1) + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}

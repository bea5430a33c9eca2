/*
 * Maps content URIs onto plain SQLite calls on one table. match turns a uri into ROWS or ROW_ID,
 * or throws, and where and whereArgs rewrite the caller's selection so that an item uri only
 * touches the row with that id. Subclasses pass the table name and the authority resource. The
 * authority is read in onCreate, so the matcher and DBHelper exist only from then on. Every write
 * notifies observers of the uri it was given, and query registers its cursor on that same uri, so
 * open loaders reload after a change.
 */
package alvedex.com.travelstore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

/**
 * One DBHelper table behind "content://authority/profile" (all rows) and ".../profile/#" (the row
 * with that id), as in NewsProvider. The authority comes from a string resource that holds the
 * same literal as the subclass's CONTENT_URI.
 */
public abstract class BaseProvider extends ContentProvider {

    /**
     * Matcher codes: ROWS for the bare path, ROW_ID for the path followed by a numeric id.
     */
    private static final int ROWS = 1;
    private static final int ROW_ID = 2;

    /**
     * The one path every subclass serves, whatever its table.
     */
    private static final String PATH = "profile";

    private final String table;
    private final int authorityRes;
    private String authority;
    private UriMatcher uriMatcher;
    private DBHelper dbHelper;

    protected BaseProvider(String table, int authorityRes) {
        this.table = table;
        this.authorityRes = authorityRes;
    }

    /** The CONTENT_URI of the provider whose R.string.{name}_provider holds that authority. */
    protected static Uri contentUri(String name) {
        return Uri.parse("content://com.alvedex.travelstore." + name + ".provider/" + PATH);
    }

    @Override
    public boolean onCreate() {
        // Read here rather than in the constructor because getContext only returns a context once
        // the provider is attached.
        authority = getContext().getResources().getString(authorityRes);
        dbHelper = new DBHelper(getContext());
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, PATH, ROWS);
        // # matches digits only, so the last path segment of a ROW_ID uri is always a number.
        uriMatcher.addURI(authority, PATH + "/#", ROW_ID);
        return true;
    }

    private int match(Uri uri) {
        int code = uriMatcher.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    /** The selection narrowed to the row of a ".../#" uri; its id goes in as the first argument. */
    private static String where(int code, String selection) {
        if (code == ROWS) return selection;
        // For example, ".../profile/7" with selection "name = ?" and args {"x"} gives "id = ? AND
        // (name = ?)" with {"7", "x"}; the caller's selection is bracketed so that an OR inside it
        // cannot widen the match.
        return "id = ?" + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")");
    }

    private static String[] whereArgs(int code, Uri uri, String[] selectionArgs) {
        if (code == ROWS) return selectionArgs;
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        // The id comes from the uri, and the caller's arguments shift one place right to follow
        // it.
        args[0] = uri.getLastPathSegment();
        if (n > 0) System.arraycopy(selectionArgs, 0, args, 1, n);
        return args;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        Cursor cursor = dbHelper.getReadableDatabase().query(table, projection, where(code, selection),
                whereArgs(code, uri, selectionArgs), null, null, sortOrder);
        // Registering the uri lets a later notifyChange on it refresh the loader holding this
        // cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return (match(uri) == ROWS ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/") + authority + PATH;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows go in only through the collection uri; an item uri is refused.
        if (match(uri) != ROWS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long id = dbHelper.getWritableDatabase().insert(table, null, values);
        // SQLiteDatabase.insert returns -1 when the row cannot be inserted.
        if (id <= 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }
        notifyChange(uri);
        // The returned uri names the new row, e.g. .../profile/12.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        if (match(uri) != ROWS) {
            // The default bulkInsert calls insert once per value, and insert throws here for an
            // item uri.
            return super.bulkInsert(uri, values);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        // One transaction covers the whole batch. A value that fails to insert is skipped and not
        // counted, while an exception leaves setTransactionSuccessful uncalled, so endTransaction
        // rolls every row back.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (db.insert(table, null, value) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // No notification when nothing went in.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        int count = dbHelper.getWritableDatabase().update(table, values, where(code, selection),
                whereArgs(code, uri, selectionArgs));
        // Observers are notified even when no row changed.
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        int count = dbHelper.getWritableDatabase().delete(table, where(code, selection),
                whereArgs(code, uri, selectionArgs));
        // Notifies after an unfiltered delete of all rows or of an id's row, or when any row was
        // removed; a filtered delete that matched nothing stays quiet.
        if (selection == null || count != 0) {
            notifyChange(uri);
        }
        return count;
    }
}

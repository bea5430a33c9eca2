/*
 * Carries one thumbnail URL between Android components through Parcel, and builds instances from
 * rows of a database Cursor. getPhotoInstaThumbs walks every row by index and hands each row to
 * getPhotoInstaThumb, which reads the insta_url column. A row that cannot be read becomes a null
 * entry in the list.
 */
package alvedex.com.travelstore.PhotoGallery.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// Instagram thumbnail model, holding the image url
public class InstaThumb implements Parcelable {

    private String url;

    public InstaThumb() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.url);

    }

    /**
     * Reads fields in the order writeToParcel writes them, so a new field must be added to both
     * methods at the same position.
     */
    protected InstaThumb(Parcel in) {
        this.url = in.readString();
    }

    public static final Creator<InstaThumb> CREATOR = new Creator<InstaThumb>() {
        @Override
        public InstaThumb createFromParcel(Parcel source) {
            return new InstaThumb(source);
        }

        @Override
        public InstaThumb[] newArray(int size) {
            return new InstaThumb[size];
        }
    };

    public static ArrayList<InstaThumb> getPhotoInstaThumbs(Context context, Cursor cursor) {

        ArrayList<InstaThumb> instaThumbArrayList = new ArrayList<>();

        // An empty cursor yields an empty list, but a null cursor throws at getCount, before the
        // per-row null handling can apply.
        for (int i = 0; i < cursor.getCount(); i++) {

            InstaThumb instaThumb = InstaThumb.getPhotoInstaThumb(context, cursor, i);
            instaThumbArrayList.add(instaThumb);
        }

        return instaThumbArrayList;
    }

    public static InstaThumb getPhotoInstaThumb(Context context, Cursor cursor, int position) {

        InstaThumb instaThumb = new InstaThumb();

        try {
            // Out of range, for example position 3 on a 3-row cursor, this leaves the cursor off
            // the data, so getString throws CursorIndexOutOfBoundsException, caught below.
            cursor.moveToPosition(position);
            instaThumb.setUrl(cursor.getString(cursor.getColumnIndex("insta_url")));

        } catch (CursorIndexOutOfBoundsException | NullPointerException e) {
            // The exception is only refreshed, not logged or rethrown, so callers see just the
            // null result.
            e.fillInStackTrace();
            instaThumb = null;
        }
        return instaThumb;
    }

}

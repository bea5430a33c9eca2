/*
 * Holds the thumbnail part of an Instagram image record and parcels it as one nested InstaThumb.
 * The builders read a Cursor row through InstaThumb.getPhotoInstaThumb, so the thumbnail URL comes
 * from the insta_url column of that same row. InstagramImage calls the single-row builder for each
 * row of its provider query.
 */
package alvedex.com.travelstore.PhotoGallery.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// Instagram "images" object
public class InstagramImages implements Parcelable {

    /**
     * Defaults to an empty thumb, but a builder may set it to null when the row cannot be read.
     */
    private InstaThumb thumbnail = new InstaThumb();


    public InstaThumb getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(InstaThumb thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(thumbnail, flags);
    }

    public InstagramImages() {
    }

    protected InstagramImages(Parcel in) {
        this.thumbnail = in.readParcelable(InstaThumb.class.getClassLoader());
    }

    public static final Parcelable.Creator<InstagramImages> CREATOR = new Parcelable.Creator<InstagramImages>() {
        @Override
        public InstagramImages createFromParcel(Parcel source) {
            return new InstagramImages(source);
        }

        @Override
        public InstagramImages[] newArray(int size) {
            return new InstagramImages[size];
        }
    };

    public static ArrayList<InstagramImages> getInstaPhotoImages(Context context, Cursor cursor) {

        ArrayList<InstagramImages> instagramImagesArrayList = new ArrayList<>();

        // Produces one entry per cursor row, and a null cursor throws at getCount.
        for (int i = 0; i < cursor.getCount(); i++) {

            InstagramImages instagramImages = InstagramImages.getInstaPhotoImages(context, cursor, i);
            instagramImagesArrayList.add(instagramImages);
        }

        return instagramImagesArrayList;
    }

    public static InstagramImages getInstaPhotoImages(Context context, Cursor cursor, int position) {

        InstagramImages instagramImages = new InstagramImages();

        if(cursor != null){
            // InstaThumb.getPhotoInstaThumb moves the cursor to the same index again before it
            // reads.
            cursor.moveToPosition(position);
            instagramImages.setThumbnail(InstagramImages.getInstaThumb(context, cursor, position));
        }

        return instagramImages;
    }

    public static InstaThumb getInstaThumb(Context context, Cursor cursor, int position) {

        InstaThumb instagramImageThumb = null;

        try {
            // getPhotoInstaThumb already turns index and null errors into null, so this catch sees
            // only other exceptions from reading the row. In every failing case the thumbnail is
            // null.
            instagramImageThumb = InstaThumb.getPhotoInstaThumb(context, cursor, position);
        } catch (Exception e) {
            e.fillInStackTrace();

        }

        return instagramImageThumb;
    }
}

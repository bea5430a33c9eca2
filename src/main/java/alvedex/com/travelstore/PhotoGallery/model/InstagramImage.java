/*
 * Represents one Instagram post as an id plus an InstagramImages holder, and parcels it as a
 * string followed by a nested parcelable. The builders read insta_id from a Cursor row and then
 * run a second query on InstagramProvider for that id to get thumbnail data. Each row therefore
 * costs one extra content resolver query. The list builder walks every row by index and hands each
 * one to the single-row builder.
 */
package alvedex.com.travelstore.PhotoGallery.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import alvedex.com.travelstore.PhotoGallery.provider.InstagramProvider;

import java.util.ArrayList;

// Instagram Image, already including Thumbnail object
public class InstagramImage implements Parcelable {

    private String Id;
    /**
     * Defaults to an empty holder, but getInstagramImage replaces it with the lookup result, which
     * is null when no row matches or the query fails.
     */
    private InstagramImages images = new InstagramImages();

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public InstagramImages getImages() {
        return images;
    }

    public void setImages(InstagramImages images) {
        this.images = images;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeParcelable(images, flags);
    }

    public InstagramImage() {
    }

    protected InstagramImage(Parcel in) {
        this.Id = in.readString();
        // Uses the InstagramImages class loader so the nested class can be resolved, and reads
        // after Id to mirror the write order.
        this.images = in.readParcelable(InstagramImages.class.getClassLoader());
    }

    public static final Creator<InstagramImage> CREATOR = new Creator<InstagramImage>() {
        @Override
        public InstagramImage createFromParcel(Parcel source) {
            return new InstagramImage(source);
        }

        @Override
        public InstagramImage[] newArray(int size) {
            return new InstagramImage[size];
        }
    };

    public static ArrayList<InstagramImage> getInstagramImage(Context context, Cursor cursor) {

        ArrayList<InstagramImage> instagramArrayList = new ArrayList<>();

        // A null cursor throws at getCount here, because only the single-row overload checks for
        // null.
        for (int i = 0; i < cursor.getCount(); i++) {

            InstagramImage instagramImage = InstagramImage.getInstagramImage(context, cursor, i);
            instagramArrayList.add(instagramImage);
        }

        return instagramArrayList;
    }

    public static InstagramImage getInstagramImage(Context context, Cursor cursor, int position) {

        InstagramImage instagramImage = new InstagramImage();

        // With a null cursor the caller gets an object with a null Id and the default empty images
        // holder.
        if(cursor != null){
            cursor.moveToPosition(position);
            instagramImage.setId(cursor.getString(cursor.getColumnIndex("insta_id")));
            // Must come after setId, since the nested query selects by the id just read.
            instagramImage.setImages(InstagramImage.getPhotoInstaImage(context, instagramImage.getId()));
        }

        return instagramImage;
    }

    public static InstagramImages getPhotoInstaImage(Context context, String id) {

        Cursor cursor = null;

        InstagramImages result = null;

        try {
            // String.valueOf turns a null id into the text "null", so the query then matches that
            // literal text rather than failing.
            cursor = context.getContentResolver().query(InstagramProvider.CONTENT_URI, null, "insta_id=?", new String[]{String.valueOf(id)}, null);

            if(cursor != null) {
                // keeps the images built from the last matching row
                for (int i = 0; i < cursor.getCount(); i++) {

                    result = InstagramImages.getInstaPhotoImages(context, cursor, i);

                }
            }

        }  catch (Exception e) {
            // Any query or read error is absorbed, leaving result null, or set to the row built
            // just before the error.
            e.fillInStackTrace();

        } finally {
            // Closing in finally releases the cursor on both the normal and the failing path.
            if(cursor != null) {
                cursor.close();
            }
        }

        return result;
    }
}

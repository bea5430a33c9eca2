/*
 * Maps one row of photo album image columns to a parcelable object with five string fields.
 * getPhotoAlbumsImages walks a Cursor by index and hands each row to getPhotoAlbumImage, which
 * reads the columns by name. PhotoAlbum uses the single-row method for each row of its per-album
 * image query.
 */
package alvedex.com.travelstore.PhotoGallery.model;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// Photo Album Image Model, mapping from SQLite's photo album image table
public class PhotoAlbumImage implements Parcelable {

    private String Id;
    /**
     * Kept as the raw column text, and nothing here converts it to a boolean.
     */
    private String IsDefault;
    private String GalleryId;
    private String FileName;
    private String CreateDate;

    public PhotoAlbumImage() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public String getGalleryId() {
        return GalleryId;
    }

    public void setGalleryId(String galleryId) {
        GalleryId = galleryId;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.Id);
        dest.writeString(this.IsDefault);
        dest.writeString(this.GalleryId);
        dest.writeString(this.FileName);
        dest.writeString(this.CreateDate);

    }

    /**
     * Each readString consumes the next string in the parcel, so a new field's read must sit at
     * the same position as its write.
     */
    protected PhotoAlbumImage(Parcel in) {
        this.Id = in.readString();
        this.IsDefault = in.readString();
        this.GalleryId = in.readString();
        this.FileName = in.readString();
        this.CreateDate = in.readString();
    }

    public static final Parcelable.Creator<PhotoAlbumImage> CREATOR = new Parcelable.Creator<PhotoAlbumImage>() {
        @Override
        public PhotoAlbumImage createFromParcel(Parcel source) {
            return new PhotoAlbumImage(source);
        }

        @Override
        public PhotoAlbumImage[] newArray(int size) {
            return new PhotoAlbumImage[size];
        }
    };

    public static ArrayList<PhotoAlbumImage> getPhotoAlbumsImages(Context context, Cursor cursor) {

        ArrayList<PhotoAlbumImage> photoAlbumImageArrayList = new ArrayList<>();

        // An empty cursor yields an empty list, but a null cursor throws at getCount before any
        // per-row handling.
        for (int i = 0; i < cursor.getCount(); i++) {

            PhotoAlbumImage photoAlbumImage = PhotoAlbumImage.getPhotoAlbumImage(context, cursor, i);
            // Rows that fail come back as null and are still added, so callers iterating the list
            // should expect null entries.
            photoAlbumImageArrayList.add(photoAlbumImage);
        }

        return photoAlbumImageArrayList;
    }

    public static PhotoAlbumImage getPhotoAlbumImage(Context context, Cursor cursor, int position) {

        PhotoAlbumImage photoAlbumImage = new PhotoAlbumImage();

        try {
            // If position is outside 0 to getCount()-1, for example 3 on a 3-row cursor, the first
            // getString throws CursorIndexOutOfBoundsException, which is caught below.
            cursor.moveToPosition(position);

            // Columns are looked up by name on every call, so column order in the query projection
            // does not matter.
            photoAlbumImage.setId(cursor.getString(cursor.getColumnIndex("photo_album_image_id")));
            photoAlbumImage.setIsDefault(cursor.getString(cursor.getColumnIndex("photo_album_image_is_default")));
            photoAlbumImage.setGalleryId(cursor.getString(cursor.getColumnIndex("photo_album_image_gallery_id")));
            photoAlbumImage.setFileName(cursor.getString(cursor.getColumnIndex("photo_album_image_file_name")));
            photoAlbumImage.setCreateDate(cursor.getString(cursor.getColumnIndex("photo_album_image_create_date")));

        } catch (CursorIndexOutOfBoundsException | NullPointerException e) {
            e.fillInStackTrace();
            // A null return marks a row that could not be read, and any fields set before the
            // error are discarded with the object.
            photoAlbumImage = null;
        }
        return photoAlbumImage;
    }

}

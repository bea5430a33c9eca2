/*
 * Describes an album with text fields, a creation marker and its list of images, and carries it
 * through Parcel. getPhotoAlbum fills the fields from one Cursor row and then runs a separate
 * query on PhotoAlbumImageProvider with the album id to collect that album's images. Building a
 * list of n albums therefore runs n extra queries. Parcel reads and writes use the same field
 * order, with the image list last.
 */
package alvedex.com.travelstore.PhotoGallery.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import alvedex.com.travelstore.PhotoGallery.provider.PhotoAlbumImageProvider;

import java.util.ArrayList;
import java.util.List;

// Photo Album Model, including its images
public class PhotoAlbum implements Parcelable {

    private String Id;
    private String Title;
    private String Description;
    private String Date;
    private String CreateDate;
    /**
     * Starts empty, and getPhotoAlbumImage returns an empty list rather than null when nothing
     * matches or the query fails.
     */
    private List<PhotoAlbumImage> Image = new ArrayList<>();
    private String NewCreate;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getNewCreate() {
        return NewCreate;
    }

    public void setNewCreate(String newCreate) {
        NewCreate = newCreate;
    }

    public List<PhotoAlbumImage> getImage() {
        return Image;
    }

    public void setImage(List<PhotoAlbumImage> image) {
        Image = image;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.Date);
        dest.writeString(this.CreateDate);
        dest.writeString(this.NewCreate);
        // Strings are written first and the typed list last, and the Parcel constructor reads in
        // exactly this order. Any mismatch assigns values to the wrong fields.
        dest.writeTypedList(this.Image);

    }

    public PhotoAlbum() {
    }

    protected PhotoAlbum(Parcel in) {
        this.Id = in.readString();
        this.Title = in.readString();
        this.Description = in.readString();
        this.Date = in.readString();
        this.CreateDate = in.readString();
        this.NewCreate = in.readString();
        // Rebuilds each element with PhotoAlbumImage.CREATOR, and a list written as null comes
        // back as null.
        this.Image = in.createTypedArrayList(PhotoAlbumImage.CREATOR);
    }

    public static final Parcelable.Creator<PhotoAlbum> CREATOR = new Parcelable.Creator<PhotoAlbum>() {
        @Override
        public PhotoAlbum createFromParcel(Parcel source) {
            return new PhotoAlbum(source);
        }

        @Override
        public PhotoAlbum[] newArray(int size) {
            return new PhotoAlbum[size];
        }
    };

    public static ArrayList<PhotoAlbum> getPhotoAlbums(Context context, Cursor cursor) {

        ArrayList<PhotoAlbum> photoAlbumArrayList = new ArrayList<>();

        // Each index becomes one album, in cursor order. An empty cursor yields an empty list, and
        // a null cursor throws at getCount.
        for (int i = 0; i < cursor.getCount(); i++) {

            PhotoAlbum photoAlbum = PhotoAlbum.getPhotoAlbum(context, cursor, i);
            photoAlbumArrayList.add(photoAlbum);
        }

        return photoAlbumArrayList;
    }

    public static PhotoAlbum getPhotoAlbum(Context context, Cursor cursor, int position) {

        PhotoAlbum photoAlbum = new PhotoAlbum();

        if(cursor != null){
            cursor.moveToPosition(position);

            // These column names are the image table's: Title takes photo_album_image_is_default,
            // Description takes the gallery id and Date takes the file name, so the getters return
            // those row values.
            photoAlbum.setId(cursor.getString(cursor.getColumnIndex("photo_album_image_id")));
            photoAlbum.setTitle(cursor.getString(cursor.getColumnIndex("photo_album_image_is_default")));
            photoAlbum.setDescription(cursor.getString(cursor.getColumnIndex("photo_album_image_gallery_id")));
            photoAlbum.setDate(cursor.getString(cursor.getColumnIndex("photo_album_image_file_name")));
            photoAlbum.setCreateDate(cursor.getString(cursor.getColumnIndex("photo_album_image_create_date")));
            // Must follow setId, because the nested query selects by the id just read. A null id
            // is passed as the text "null".
            photoAlbum.setImage(PhotoAlbum.getPhotoAlbumImage(context, photoAlbum.getId()));
            // The nested query opens its own cursor, so this cursor's position is unchanged when
            // new_create is read.
            photoAlbum.setNewCreate(cursor.getString(cursor.getColumnIndex("new_create")));
        }

        return photoAlbum;
    }

    public static ArrayList<PhotoAlbumImage> getPhotoAlbumImage(Context context, String id) {

        ArrayList<PhotoAlbumImage> photoAlbumImageArrayList = new ArrayList<>();
        Cursor cursor = null;

        try {
            // Passes the album id as a selection argument for photo_album_image_id_photo_album_id,
            // so the resolver handles the quoting instead of string concatenation.
            cursor = context.getContentResolver().query(PhotoAlbumImageProvider.CONTENT_URI, null, "photo_album_image_id_photo_album_id=?", new String[]{String.valueOf(id)}, null);

            if(cursor != null) {
                // Rows that fail to read come back as null and are still added, so the list can
                // hold null entries.
                for (int i = 0; i < cursor.getCount(); i++) {

                    PhotoAlbumImage photoAlbumImage = PhotoAlbumImage.getPhotoAlbumImage(context, cursor, i);
                    photoAlbumImageArrayList.add(photoAlbumImage);

                }
            }
        }  catch (Exception e) {
            // Errors are absorbed, and the images collected before the failure are still returned.
            e.fillInStackTrace();

        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            if(cursor != null) {
                cursor.close();
            }
        }

        return photoAlbumImageArrayList;
    }

}

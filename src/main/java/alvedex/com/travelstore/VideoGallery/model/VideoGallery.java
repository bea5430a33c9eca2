/*
 * Holds one video gallery record as eight string fields, which can be filled from a database
 * Cursor row or moved through an Android Parcel. Parceling lets a record travel in Intents or
 * inside VideoGalleryChecking. getVideoGalleries walks a cursor by calling getVideoGallery for
 * each position. Because getVideoGallery repositions the cursor itself, the cursor is left on its
 * last row afterward.
 */
package alvedex.com.travelstore.VideoGallery.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoGallery implements Parcelable {

    private String Id;
    private String Title;
    private String Description;
    private String Date;
    private String CreateDate;
    private String YouTube_Url;
    private String YouTube_Id;
    /**
     * Filled from the new_create column; the adapter reads it as a text flag that decides whether
     * the title is bold.
     */
    private String NewCreate;

    /**
     * getVideoGallery starts from this empty object and fills it through setters, so every field
     * begins as null.
     */
    public VideoGallery() {

    }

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

    public String getYouTube_Url() {
        return YouTube_Url;
    }

    public void setYouTube_Url(String youTube_Url) {
        YouTube_Url = youTube_Url;
    }

    public String getYouTube_Id() {
        return YouTube_Id;
    }

    public void setYouTube_Id(String youTube_Id) {
        YouTube_Id = youTube_Id;
    }

    public String getNewCreate() {
        return NewCreate;
    }

    public void setNewCreate(String newCreate) {
        NewCreate = newCreate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back one to one.
     * Adding or reordering a field means changing both methods in step, or values shift into the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.Date);
        dest.writeString(this.CreateDate);
        dest.writeString(this.YouTube_Url);
        dest.writeString(this.YouTube_Id);
        dest.writeString(this.NewCreate);
    }

    protected VideoGallery(Parcel in) {
        this.Id = in.readString();
        this.Title = in.readString();
        this.Description = in.readString();
        this.Date = in.readString();
        this.CreateDate = in.readString();
        this.YouTube_Url = in.readString();
        this.YouTube_Id = in.readString();
        this.NewCreate = in.readString();
    }

    /**
     * Lets Parcel and Intent code rebuild instances, including the typed item list inside
     * VideoGalleryChecking.
     */
    public static final Creator<VideoGallery> CREATOR = new Creator<VideoGallery>() {
        @Override
        public VideoGallery createFromParcel(Parcel source) {
            return new VideoGallery(source);
        }

        @Override
        public VideoGallery[] newArray(int size) {
            return new VideoGallery[size];
        }
    };

    /**
     * The cursor must be non-null here, because getCount is called before getVideoGallery's null
     * check; an empty cursor gives an empty list.
     */
    public static ArrayList<VideoGallery> getVideoGalleries(Context context, Cursor cursor) {

        ArrayList<VideoGallery> videoGalleryArrayList = new ArrayList<>();

        for (int i = 0; i < cursor.getCount(); i++) {
            videoGalleryArrayList.add(VideoGallery.getVideoGallery(context, cursor, i));
        }

        return videoGalleryArrayList;
    }

    public static VideoGallery getVideoGallery(Context context, Cursor cursor, int position) {

        VideoGallery videoGallery = new VideoGallery();
        // A null cursor yields an object whose fields all stay null.
        if (cursor != null) {
            cursor.moveToPosition(position);

            // Columns are looked up by name in the current row, so the cursor's query must select
            // these exact column names.
            videoGallery.setId(cursor.getString(cursor.getColumnIndex("video_gallery_id")));
            videoGallery.setTitle(cursor.getString(cursor.getColumnIndex("video_gallery_title")));
            videoGallery.setDescription(cursor.getString(cursor.getColumnIndex("video_gallery_description")));
            videoGallery.setDate(cursor.getString(cursor.getColumnIndex("video_gallery_date")));
            videoGallery.setCreateDate(cursor.getString(cursor.getColumnIndex("video_gallery_create_date")));
            videoGallery.setYouTube_Url(cursor.getString(cursor.getColumnIndex("video_gallery_youtube_url")));
            videoGallery.setYouTube_Id(cursor.getString(cursor.getColumnIndex("video_gallery_youtube_id")));
            videoGallery.setNewCreate(cursor.getString(cursor.getColumnIndex("new_create")));

        }
        return videoGallery;
    }
}

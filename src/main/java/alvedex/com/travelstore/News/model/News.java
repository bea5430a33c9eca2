/*
 * Moves one news item between a Parcel and rows of the news table, with fields named to match the
 * reply's JSON keys. With no setters, fields are set only by the Parcel constructor, by getNews,
 * or by code that writes private fields directly. The Parcel methods must agree on field order,
 * and getNews must agree with the table's column names.
 */
package alvedex.com.travelstore.News.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One news item, as the web API sends it (field names are its JSON names) and as alvedex_news
 * holds it. Parcelable for the "News Details" extra.
 */
public class News implements Parcelable {

    private String Id;
    private String Title;
    /**
     * Holds HTML, which NewsAdapter renders with Html.fromHtml.
     */
    private String Description;
    private String Date;
    private String CreateDate;
    private String Image;
    private String Attachment;
    private String NewCreate;

    public News() {
    }

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getDate() {
        return Date;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getImage() {
        return Image;
    }

    public String getAttachment() {
        return Attachment;
    }

    public String getNewCreate() {
        return NewCreate;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel keeps no field names, so this order must match News(Parcel) exactly; a new
        // field must be added at the same place in both.
        dest.writeString(Id);
        dest.writeString(Title);
        dest.writeString(Description);
        dest.writeString(Date);
        dest.writeString(CreateDate);
        dest.writeString(Image);
        dest.writeString(Attachment);
        dest.writeString(NewCreate);
    }

    /**
     * Reads back in writeToParcel's order; null strings round-trip as null.
     */
    protected News(Parcel in) {
        Id = in.readString();
        Title = in.readString();
        Description = in.readString();
        Date = in.readString();
        CreateDate = in.readString();
        Image = in.readString();
        Attachment = in.readString();
        NewCreate = in.readString();
    }

    /**
     * The Parcelable contract needs this static CREATOR to rebuild News objects and arrays.
     */
    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    /** One entry per row of an alvedex_news cursor. */
    public static ArrayList<News> getNews(Context context, Cursor cursor) {
        ArrayList<News> news = new ArrayList<>();
        // Each index goes through the positioned overload, leaving the cursor on the last row; an
        // empty cursor gives an empty list.
        for (int i = 0; i < cursor.getCount(); i++) {
            news.add(getNews(context, cursor, i));
        }
        return news;
    }

    /** The row at position; the cursor is left there. */
    public static News getNews(Context context, Cursor cursor, int position) {
        News news = new News();
        // The position is not range-checked; one outside 0 to getCount() minus 1 leaves the cursor
        // off any row and the reads below fail.
        cursor.moveToPosition(position);
        // getColumnIndex gives -1 for a name missing from the projection, so all these names must
        // be in the cursor; "new_create" lacks the news_ prefix the others share.
        news.Id = cursor.getString(cursor.getColumnIndex("news_id"));
        news.Title = cursor.getString(cursor.getColumnIndex("news_title"));
        news.Description = cursor.getString(cursor.getColumnIndex("news_description"));
        news.Date = cursor.getString(cursor.getColumnIndex("news_date"));
        news.CreateDate = cursor.getString(cursor.getColumnIndex("news_create_date"));
        news.Image = cursor.getString(cursor.getColumnIndex("news_image"));
        news.Attachment = cursor.getString(cursor.getColumnIndex("news_attachment"));
        news.NewCreate = cursor.getString(cursor.getColumnIndex("new_create"));
        return news;
    }
}

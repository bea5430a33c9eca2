/*
 * Holds one newsletter's fields as strings and moves them between components in two ways: as a
 * Parcelable, which the details screen receives in a broadcast extra, and by reading database
 * Cursor rows through getNewsletter or getNewsletters. The Parcel constructor must read the fields
 * in exactly the order writeToParcel writes them, since parcelled strings carry no names.
 */
package alvedex.com.travelstore.Newsletter.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Newsletter implements Parcelable{

    private String Id;
    private String Title;
    private String Description;
    /**
     * Kept as the raw string; the details screen parses it as day/month/year with a 12-hour time
     * and AM/PM marker.
     */
    private String Date;
    private String CreateDate;
    private String Image;
    /**
     * An empty string hides the PDF button on the details screen; otherwise it is used as the URL
     * of the PDF to open.
     */
    private String Attachment;
    /**
     * Compared as text: the list shows the title bold unless this is exactly "false".
     */
    private String NewCreate;

    public Newsletter(){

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

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.Date);
        dest.writeString(this.CreateDate);
        dest.writeString(this.Image);
        dest.writeString(this.Attachment);
        dest.writeString(this.NewCreate);
    }

    protected Newsletter(Parcel in) {
        this.Id = in.readString();
        this.Title = in.readString();
        this.Description = in.readString();
        this.Date = in.readString();
        this.CreateDate = in.readString();
        this.Image = in.readString();
        this.Attachment = in.readString();
        this.NewCreate= in.readString();
    }

    public static final Parcelable.Creator<Newsletter> CREATOR = new Parcelable.Creator<Newsletter>() {
        @Override
        public Newsletter createFromParcel(Parcel source) { return new Newsletter(source); }

        @Override
        public Newsletter[] newArray(int size) { return new Newsletter[size]; }
    };

    /**
     * Builds one Newsletter per row, moving the cursor to positions 0 through getCount()-1 in
     * turn; a cursor with three rows yields a three-item list and leaves the cursor on its last
     * row.
     */
    public static ArrayList<Newsletter> getNewsletters(Context context, Cursor cursor){
        ArrayList<Newsletter> arrayList = new ArrayList<>();
        for(int i = 0; i < cursor.getCount(); i++){
            arrayList.add(getNewsletter(context,cursor,i));
        }
        return arrayList;
    }

    public static Newsletter getNewsletter(Context context, Cursor cursor,int position){
        Newsletter newsletter = new Newsletter();
        // A null cursor yields a Newsletter with every field null.
        if(cursor != null){
            cursor.moveToPosition(position);
            // Each column index is looked up by name for every row, so these names must match the
            // queried table's columns.
            newsletter.setId(cursor.getString(cursor.getColumnIndex("newsletter_id")));
            newsletter.setTitle(cursor.getString(cursor.getColumnIndex("newsletter_title")));
            newsletter.setDescription(cursor.getString(cursor.getColumnIndex("newsletter_description")));
            newsletter.setDate(cursor.getString(cursor.getColumnIndex("newsletter_date")));
            newsletter.setCreateDate(cursor.getString(cursor.getColumnIndex("newsletter_create_date")));
            newsletter.setImage(cursor.getString(cursor.getColumnIndex("newsletter_image")));
            newsletter.setAttachment(cursor.getString(cursor.getColumnIndex("newsletter_attachment")));
            newsletter.setNewCreate(cursor.getString(cursor.getColumnIndex("new_create")));
        }
        return newsletter;
    }

}

/*
 * Lets a File travel in a Parcel by writing only its path and rebuilding a File from it on read; a
 * null file is written as a null string and comes back as null.
 */
package alvedex.com.travelstore.MyProfile.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/** A photo file sent as a part of the multipart request; parcelled as its path. */
public class Attachment implements Parcelable {

    private File file;

    public Attachment() {
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing null for a missing file lets the reading constructor tell the two cases apart.
        dest.writeString(file == null ? null : file.getPath());
    }

    protected Attachment(Parcel in) {
        String path = in.readString();
        file = path == null ? null : new File(path);
    }

    /**
     * Parcel uses this static field to recreate Attachment objects and arrays.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel source) {
            return new Attachment(source);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}

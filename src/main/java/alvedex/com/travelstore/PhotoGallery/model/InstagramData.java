/*
 * Wraps the list of Instagram images so it can cross component boundaries as a Parcel, writing it
 * as a typed list and rebuilding each element through InstagramImage.CREATOR.
 */
package alvedex.com.travelstore.PhotoGallery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

// Instagram list json
public class InstagramData implements Parcelable {

    /**
     * Starts empty, so getData returns null only after setData(null) or after unparcelling a list
     * that was written as null.
     */
    private List<InstagramImage> data = new ArrayList<>();

    public List<InstagramImage> getData() {
        return data;
    }


    public void setData(List<InstagramImage> data) {

        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
    }

    public InstagramData() {
    }

    protected InstagramData(Parcel in) {
        this.data = in.createTypedArrayList(InstagramImage.CREATOR);
    }

    public static final Parcelable.Creator<InstagramData> CREATOR = new Parcelable.Creator<InstagramData>() {
        @Override
        public InstagramData createFromParcel(Parcel source) {
            return new InstagramData(source);
        }

        @Override
        public InstagramData[] newArray(int size) {
            return new InstagramData[size];
        }
    };
}

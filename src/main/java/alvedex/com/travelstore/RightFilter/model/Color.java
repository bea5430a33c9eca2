/*
 * Holds one color filter option (id, name, color code, status) plus a selection flag, and can be
 * written to and rebuilt from an Android Parcel. The adapter toggles the flag through setSelected,
 * and the parcel form carries the flag too, so a selection survives being passed between
 * components.
 */
package alvedex.com.travelstore.RightFilter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Color implements Parcelable {

    private String Id;
    private String Name;
    private String ColorCode;
    private String Status;
    /**
     * Starts false, so a new Color shows the unselected style until tapped.
     */
    private boolean isSelected = false;

    public Color() {

    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public void setColorCode(String ColorCode) {
        this.ColorCode = ColorCode;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns the value just stored, so a caller can set and test in one expression.
     */
    public boolean setSelected(boolean selected) {
        isSelected = selected;
        return selected;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later field.
     */
    protected Color(Parcel in) {
        Id = in.readString();
        Name = in.readString();
        ColorCode = in.readString();
        Status = in.readString();
        // Any nonzero byte reads as selected; writeToParcel writes only 1 or 0.
        isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Name);
        dest.writeString(ColorCode);
        dest.writeString(Status);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @SuppressWarnings("unused")
    public static final Creator<Color> CREATOR = new Creator<Color>() {
        @Override
        public Color createFromParcel(Parcel in) {
            return new Color(in);
        }

        @Override
        public Color[] newArray(int size) {
            return new Color[size];
        }
    };
}

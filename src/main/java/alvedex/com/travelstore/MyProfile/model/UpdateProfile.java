/*
 * Holds the profile fields a member can edit, as plain strings plus a list of Attachment photos,
 * and lets one instance be passed between Android components as a Parcel. The Parcel constructor
 * and writeToParcel work as a pair: each reads or writes the same fields in the same order, so a
 * field added to one must be added to the other at the same position. HttpHelper.updateProfile
 * takes a filled instance and hands it to a MultiPartRequest for upload.
 */
package alvedex.com.travelstore.MyProfile.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UpdateProfile implements Parcelable {

    private String Name;
    private String Email;
    private String Race;
    private String Address;
    private String ContactNo;
    private String OfficeNo;
    private String HomePhone;
    private String CountryId;
    private String StateId;
    private String CityId;
    private String NationalityId;
    private String PostCode;
    private String PassportNo;
    /**
     * Starts as an empty list, so an instance built with the no-arg constructor can be parcelled
     * with no photos; the Parcel constructor and setPhoto both replace this list reference
     * outright.
     */
    private List<Attachment> Photo = new ArrayList<Attachment>();

    /**
     * Used when building an instance field by field through the setters; every string field stays
     * null until it is set.
     */
    public UpdateProfile(){

    }

    /**
     * Reads thirteen strings and then the attachment list, mirroring writeToParcel exactly;
     * swapping any two reads would silently move values into the wrong fields, for example the
     * office number into ContactNo.
     */
    protected UpdateProfile(Parcel in) {
        Name = in.readString();
        Email = in.readString();
        Race = in.readString();
        Address = in.readString();
        ContactNo = in.readString();
        OfficeNo = in.readString();
        HomePhone = in.readString();
        CountryId = in.readString();
        StateId = in.readString();
        CityId = in.readString();
        NationalityId = in.readString();
        PostCode = in.readString();
        PassportNo = in.readString();
        Photo = in.createTypedArrayList(Attachment.CREATOR);
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR so the framework can rebuild
     * single instances and typed arrays from a Parcel.
     */
    public static final Creator<UpdateProfile> CREATOR = new Creator<UpdateProfile>() {
        @Override
        public UpdateProfile createFromParcel(Parcel in) {
            return new UpdateProfile(in);
        }

        @Override
        public UpdateProfile[] newArray(int size) {
            return new UpdateProfile[size];
        }
    };

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getRace() {
        return Race;
    }

    public void setRace(String race) {
        Race = race;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public String getOfficeNo() {
        return OfficeNo;
    }

    public void setOfficeNo(String officeNo) {
        OfficeNo = officeNo;
    }

    public String getHomePhone() {
        return HomePhone;
    }

    public void setHomePhone(String homePhone) {
        HomePhone = homePhone;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getNationalityId() {
        return NationalityId;
    }

    public void setNationalityId(String nationalityId) {
        NationalityId = nationalityId;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }

    /**
     * Returns the list the object holds, not a copy, so items a caller adds here are what
     * writeToParcel later writes.
     */
    public List<Attachment> getPhoto() {
        return Photo;
    }

    public void setPhoto(List<Attachment> photo) {
        Photo = photo;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format shared with the Parcel constructor: thirteen strings
        // in declaration order, then the typed Attachment list.
        dest.writeString(Name);
        dest.writeString(Email);
        dest.writeString(Race);
        dest.writeString(Address);
        dest.writeString(ContactNo);
        dest.writeString(OfficeNo);
        dest.writeString(HomePhone);
        dest.writeString(CountryId);
        dest.writeString(StateId);
        dest.writeString(CityId);
        dest.writeString(NationalityId);
        dest.writeString(PostCode);
        dest.writeString(PassportNo);
        dest.writeTypedList(Photo);
    }
}

/*
 * Gathers the data of one registration, twenty strings plus a list of Attachment objects and a
 * Subscribe string, and carries it between Android components as a Parcelable. Callers fill it
 * through setters after the no-argument constructor, and the Parcel constructor restores it from a
 * parcel written by writeToParcel. The two parcel methods must list the fields in exactly the same
 * order, with Photo read and written between NameOnCard and Subscribe.
 */
package alvedex.com.travelstore.MembershipRegistration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Register implements Parcelable {
    private String Email;
    private String UserName;
    private String Password;
    private String BranchId;
    private String Name;
    private String Gender;
    private String Race;
    private String DOB;
    private String IC;
    private String Address;
    private String ContactNo;
    private String OfficeNo;
    private String HomePhone;
    private String PassportNo;
    /**
     * CountryId, StateId, CityId and NationalityId are held as strings, the same type as the Id
     * fields of Country, City and Nationality in this package.
     */
    private String CountryId;
    private String StateId;
    private String CityId;
    private String NationalityId;
    private String PostCode;
    private String NameOnCard;
    /**
     * Starts as an empty list, so getPhoto on a new object returns an empty list, not null.
     */
    private List<Attachment> Photo = new ArrayList<>();
    private String Subscribe;

    /**
     * Leaves every string null and Photo empty until setters fill them.
     */
    public Register() {
    }

    /**
     * Reads each value in the order writeToParcel wrote it. If the BranchId read were dropped,
     * Name would receive the BranchId value and every later field would shift by one.
     */
    protected Register(Parcel in) {
        Email = in.readString();
        UserName = in.readString();
        Password = in.readString();
        BranchId = in.readString();
        Name = in.readString();
        Gender = in.readString();
        Race = in.readString();
        DOB = in.readString();
        IC = in.readString();
        Address = in.readString();
        ContactNo = in.readString();
        OfficeNo = in.readString();
        HomePhone = in.readString();
        PassportNo = in.readString();
        CountryId = in.readString();
        StateId = in.readString();
        CityId = in.readString();
        NationalityId = in.readString();
        PostCode = in.readString();
        NameOnCard = in.readString();
        // Photo is rebuilt with Attachment.CREATOR, so Attachment must be Parcelable. The read
        // sits between NameOnCard and Subscribe to match the write order.
        Photo = in.createTypedArrayList(Attachment.CREATOR);
        Subscribe = in.readString();
    }

    /**
     * Android looks up this static field by its name to rebuild Register objects and arrays of
     * them.
     */
    public static final Creator<Register> CREATOR = new Creator<Register>() {
        @Override
        public Register createFromParcel(Parcel in) {
            return new Register(in);
        }

        @Override
        public Register[] newArray(int size) {
            return new Register[size];
        }
    };

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getRace() {
        return Race;
    }

    public void setRace(String race) {
        Race = race;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getIC() {
        return IC;
    }

    public void setIC(String IC) {
        this.IC = IC;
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

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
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

    public String getNameOnCard() {
        return NameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        NameOnCard = nameOnCard;
    }

    public List<Attachment> getPhoto() {
        return Photo;
    }

    /**
     * Stores the caller's list itself, so later changes to that list also change what getPhoto
     * returns and what gets parcelled.
     */
    public void setPhoto(List<Attachment> photo) {
        Photo = photo;
    }

    public String getSubscribe() {
        return Subscribe;
    }

    public void setSubscribe(String subscribe) {
        Subscribe = subscribe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Email);
        parcel.writeString(UserName);
        parcel.writeString(Password);
        parcel.writeString(BranchId);
        parcel.writeString(Name);
        parcel.writeString(Gender);
        parcel.writeString(Race);
        parcel.writeString(DOB);
        parcel.writeString(IC);
        parcel.writeString(Address);
        parcel.writeString(ContactNo);
        parcel.writeString(OfficeNo);
        parcel.writeString(HomePhone);
        parcel.writeString(PassportNo);
        parcel.writeString(CountryId);
        parcel.writeString(StateId);
        parcel.writeString(CityId);
        parcel.writeString(NationalityId);
        parcel.writeString(PostCode);
        parcel.writeString(NameOnCard);
        // writeTypedList writes each Attachment through its own writeToParcel, which the
        // Attachment.CREATOR read must mirror.
        parcel.writeTypedList(Photo);
        parcel.writeString(Subscribe);
    }
}

/*
 * Carries one member profile of thirty-six string fields: identity and contact details, location
 * ids paired with their names, card details and several dates. There are three ways to fill it:
 * from a Parcel through the protected constructor, from a chosen Cursor row through getData, or
 * from the first row served at ProfileProvider.CONTENT_URI through getProfile, which opens and
 * closes its own cursor. Both cursor paths map the same profile_ prefixed column names to setters.
 * The parcel path depends on writeToParcel and the constructor keeping one shared order. No value
 * is parsed or checked, so dates, ids and numbers stay as the raw strings they arrived as.
 */
package alvedex.com.travelstore.Login.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import alvedex.com.travelstore.Login.provider.ProfileProvider;

public class Profile implements Parcelable {

    /**
     * Each getter returns the stored reference and each setter assigns its argument directly, with
     * no copy, validation or trimming; every accessor pair in this class follows the same pattern.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getFirebaseId() {
        return FirebaseId;
    }

    public void setFirebaseId(String firebaseId) {
        FirebaseId = firebaseId;
    }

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

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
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

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String passportNo) {
        PassportNo = passportNo;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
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

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getNationalityName() {
        return NationalityName;
    }

    public void setNationalityName(String nationalityName) {
        NationalityName = nationalityName;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public String getCardNum() {
        return CardNum;
    }

    public void setCardNum(String cardNum) {
        CardNum = cardNum;
    }

    public String getNameOnCard() {
        return NameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        NameOnCard = nameOnCard;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getJoinDate() {
        return JoinDate;
    }

    public void setJoinDate(String joinDate) {
        JoinDate = joinDate;
    }

    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String validDate) {
        ValidDate = validDate;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    /**
     * All thirty-six fields are Strings with no initializer, so each one is null until a setter, a
     * cursor read or the Parcel constructor fills it.
     */
    private String Id;
    private String MemberId;
    private String FirebaseId;
    private String Email;
    private String UserName;
    private String Password;
    private String BranchId;
    private String BranchName;
    private String Name;
    private String Gender;
    private String Race;
    private String DOB;
    private String IC;
    private String Address;
    private String ContactNo;
    private String OfficeNo;
    private String HomePhone;
    private String Photo;
    private String PassportNo;
    private String Status;
    private String CreateDate;
    /**
     * Location is held twice, as ids here and as display names below (CountryId with CountryName,
     * StateId with StateName, and so on); nothing in this class keeps a pair consistent, so code
     * that changes one should set its partner too.
     */
    private String CountryId;
    private String StateId;
    private String CityId;
    private String NationalityId;
    private String CountryName;
    private String StateName;
    private String CityName;
    private String NationalityName;
    private String PostCode;
    private String CardNum;
    private String NameOnCard;
    private String CardType;
    /**
     * JoinDate, ValidDate and ExpireDate, like CreateDate and DOB, are kept as plain text from
     * their columns; any date comparison must parse them first, because this class never does.
     */
    private String JoinDate;
    private String ValidDate;
    private String ExpireDate;

    /**
     * Leaves every field null; getData and getProfile start from this and then call one setter per
     * column.
     */
    public Profile() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These thirty-six writes define the parcel layout. The protected constructor below reads
        // the same fields in the same order, and a field added, dropped or moved on only one side
        // would shift later values into the wrong properties.
        dest.writeString(this.Id);
        dest.writeString(this.MemberId);
        dest.writeString(this.FirebaseId);
        dest.writeString(this.Email);
        dest.writeString(this.UserName);
        dest.writeString(this.Password);
        dest.writeString(this.BranchId);
        dest.writeString(this.BranchName);
        dest.writeString(this.Name);
        dest.writeString(this.Gender);
        dest.writeString(this.Race);
        dest.writeString(this.DOB);
        dest.writeString(this.IC);
        dest.writeString(this.Address);
        dest.writeString(this.ContactNo);
        dest.writeString(this.OfficeNo);
        dest.writeString(this.HomePhone);
        dest.writeString(this.Photo);
        dest.writeString(this.PassportNo);
        dest.writeString(this.Status);
        dest.writeString(this.CreateDate);
        dest.writeString(this.CountryId);
        dest.writeString(this.StateId);
        dest.writeString(this.CityId);
        dest.writeString(this.NationalityId);
        dest.writeString(this.CountryName);
        dest.writeString(this.StateName);
        dest.writeString(this.CityName);
        dest.writeString(this.NationalityName);
        dest.writeString(this.PostCode);
        dest.writeString(this.CardNum);
        dest.writeString(this.NameOnCard);
        dest.writeString(this.CardType);
        dest.writeString(this.JoinDate);
        dest.writeString(this.ValidDate);
        dest.writeString(this.ExpireDate);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors, so no content flags
     * apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields back in writeToParcel's order; in this class it is reached through
     * CREATOR.createFromParcel.
     */
    protected Profile(Parcel in) {
        this.Id = in.readString();
        this.MemberId = in.readString();
        this.FirebaseId = in.readString();
        this.Email = in.readString();
        this.UserName = in.readString();
        this.Password = in.readString();
        this.BranchId = in.readString();
        this.BranchName = in.readString();
        this.Name = in.readString();
        this.Gender = in.readString();
        this.Race = in.readString();
        this.DOB = in.readString();
        this.IC = in.readString();
        this.Address = in.readString();
        this.ContactNo = in.readString();
        this.OfficeNo = in.readString();
        this.HomePhone = in.readString();
        this.Photo = in.readString();
        this.PassportNo = in.readString();
        this.Status = in.readString();
        this.CreateDate = in.readString();
        this.CountryId = in.readString();
        this.StateId = in.readString();
        this.CityId = in.readString();
        this.NationalityId = in.readString();
        this.CountryName = in.readString();
        this.StateName = in.readString();
        this.CityName = in.readString();
        this.NationalityName = in.readString();
        this.PostCode = in.readString();
        this.CardNum = in.readString();
        this.NameOnCard = in.readString();
        this.CardType = in.readString();
        this.JoinDate = in.readString();
        this.ValidDate = in.readString();
        this.ExpireDate = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a Profile from a Parcel, including
     * one nested in another parcelable; newArray only allocates an array of the requested size
     * with every slot null.
     */
    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    /**
     * Copies the row at Position into a new Profile by looking up each profile_ column by name.
     * The result of moveToPosition is not checked, so the caller must pass a position from 0 to
     * getCount() minus 1 and a cursor that exposes every one of these columns. The cursor is
     * neither closed nor moved back, so it stays at this row and the caller still owns it.
     */
    public static Profile getData(Cursor c, int Position) {
        Profile item = new Profile();
        c.moveToPosition(Position);

        // This column-to-setter list is written out a second time in getProfile; a column added,
        // renamed or removed in one place must be changed in the other, or the two loaders will
        // return different objects.
        item.setId(c.getString(c.getColumnIndex("profile_id")));
        item.setMemberId(c.getString(c.getColumnIndex("profile_member_id")));
        item.setFirebaseId(c.getString(c.getColumnIndex("profile_firebase_id")));
        item.setEmail(c.getString(c.getColumnIndex("profile_email")));
        item.setUserName(c.getString(c.getColumnIndex("profile_username")));
        item.setPassword(c.getString(c.getColumnIndex("profile_password")));
        item.setBranchId(c.getString(c.getColumnIndex("profile_branch_id")));
        item.setBranchName(c.getString(c.getColumnIndex("profile_branch_name")));
        item.setName(c.getString(c.getColumnIndex("profile_name")));
        item.setGender(c.getString(c.getColumnIndex("profile_gender")));
        item.setRace(c.getString(c.getColumnIndex("profile_race")));
        item.setDOB(c.getString(c.getColumnIndex("profile_dob")));
        item.setIC(c.getString(c.getColumnIndex("profile_ic")));
        item.setAddress(c.getString(c.getColumnIndex("profile_address")));
        item.setContactNo(c.getString(c.getColumnIndex("profile_contact_no")));
        item.setOfficeNo(c.getString(c.getColumnIndex("profile_office_no")));
        item.setHomePhone(c.getString(c.getColumnIndex("profile_home_phone")));
        item.setPhoto(c.getString(c.getColumnIndex("profile_photo")));
        item.setPassportNo(c.getString(c.getColumnIndex("profile_passport_no")));
        item.setStatus(c.getString(c.getColumnIndex("profile_status")));
        item.setCreateDate(c.getString(c.getColumnIndex("profile_create_date")));
        item.setCountryId(c.getString(c.getColumnIndex("profile_country_id")));
        item.setStateId(c.getString(c.getColumnIndex("profile_state_id")));
        item.setCityId(c.getString(c.getColumnIndex("profile_city_id")));
        item.setNationalityId(c.getString(c.getColumnIndex("profile_nationality_id")));
        item.setCountryName(c.getString(c.getColumnIndex("profile_country_name")));
        item.setStateName(c.getString(c.getColumnIndex("profile_state_name")));
        item.setCityName(c.getString(c.getColumnIndex("profile_city_name")));
        item.setNationalityName(c.getString(c.getColumnIndex("profile_nationality_name")));
        item.setPostCode(c.getString(c.getColumnIndex("profile_postcode")));
        item.setCardNum(c.getString(c.getColumnIndex("profile_card_num")));
        item.setNameOnCard(c.getString(c.getColumnIndex("profile_name_on_card")));
        item.setCardType(c.getString(c.getColumnIndex("profile_card_type")));
        item.setJoinDate(c.getString(c.getColumnIndex("profile_join_date")));
        item.setValidDate(c.getString(c.getColumnIndex("profile_valid_date")));
        item.setExpireDate(c.getString(c.getColumnIndex("profile_expire_date")));
        // The returned object holds the strings already read, so moving or closing c afterwards
        // does not change it.
        return item;
    }

    /**
     * Returns the first row served by ProfileProvider as a Profile, or null when the query gives
     * no cursor or an empty one. Every Exception is caught inside the try, so none reaches the
     * caller. If one is thrown after the Profile is created, the partly filled object is still
     * returned, with the remaining fields null.
     */
    public static Profile getProfile(Context ctx){
        Profile item = null;

        Cursor c = null;
        try {
            // A null projection, selection, selection arguments and sort order ask the provider
            // for all columns of all rows in its default order; only the first row is read and any
            // further rows are ignored.
            c = ctx.getContentResolver().query(ProfileProvider.CONTENT_URI, null, null, null, null);
            // moveToFirst returns false on an empty cursor, which leaves item null; the null check
            // comes first so that a provider returning no cursor also ends with null.
            if(c!=null && c.moveToFirst()){
                item = new Profile();
                // Same mapping as getData, applied to the first row; keep the two lists in step
                // when the table's columns change.
                item.setId(c.getString(c.getColumnIndex("profile_id")));
                item.setMemberId(c.getString(c.getColumnIndex("profile_member_id")));
                item.setFirebaseId(c.getString(c.getColumnIndex("profile_firebase_id")));
                item.setEmail(c.getString(c.getColumnIndex("profile_email")));
                item.setUserName(c.getString(c.getColumnIndex("profile_username")));
                item.setPassword(c.getString(c.getColumnIndex("profile_password")));
                item.setBranchId(c.getString(c.getColumnIndex("profile_branch_id")));
                item.setBranchName(c.getString(c.getColumnIndex("profile_branch_name")));
                item.setName(c.getString(c.getColumnIndex("profile_name")));
                item.setGender(c.getString(c.getColumnIndex("profile_gender")));
                item.setRace(c.getString(c.getColumnIndex("profile_race")));
                item.setDOB(c.getString(c.getColumnIndex("profile_dob")));
                item.setIC(c.getString(c.getColumnIndex("profile_ic")));
                item.setAddress(c.getString(c.getColumnIndex("profile_address")));
                item.setContactNo(c.getString(c.getColumnIndex("profile_contact_no")));
                item.setOfficeNo(c.getString(c.getColumnIndex("profile_office_no")));
                item.setHomePhone(c.getString(c.getColumnIndex("profile_home_phone")));
                item.setPhoto(c.getString(c.getColumnIndex("profile_photo")));
                item.setPassportNo(c.getString(c.getColumnIndex("profile_passport_no")));
                item.setStatus(c.getString(c.getColumnIndex("profile_status")));
                item.setCreateDate(c.getString(c.getColumnIndex("profile_create_date")));
                item.setCountryId(c.getString(c.getColumnIndex("profile_country_id")));
                item.setStateId(c.getString(c.getColumnIndex("profile_state_id")));
                item.setCityId(c.getString(c.getColumnIndex("profile_city_id")));
                item.setNationalityId(c.getString(c.getColumnIndex("profile_nationality_id")));
                item.setCountryName(c.getString(c.getColumnIndex("profile_country_name")));
                item.setStateName(c.getString(c.getColumnIndex("profile_state_name")));
                item.setCityName(c.getString(c.getColumnIndex("profile_city_name")));
                item.setNationalityName(c.getString(c.getColumnIndex("profile_nationality_name")));
                item.setPostCode(c.getString(c.getColumnIndex("profile_postcode")));
                item.setCardNum(c.getString(c.getColumnIndex("profile_card_num")));
                item.setNameOnCard(c.getString(c.getColumnIndex("profile_name_on_card")));
                item.setCardType(c.getString(c.getColumnIndex("profile_card_type")));
                item.setJoinDate(c.getString(c.getColumnIndex("profile_join_date")));
                item.setValidDate(c.getString(c.getColumnIndex("profile_valid_date")));
                item.setExpireDate(c.getString(c.getColumnIndex("profile_expire_date")));
            }
        } catch (Exception e) {
            // The exception is not rethrown, so control goes on to finally and then returns
            // whatever item holds at that point.
            e.fillInStackTrace();
        }
        finally {
            // Closing in finally runs after success, an empty result or a caught exception alike,
            // so the caller never receives this cursor or has to close it.
            if (c != null) {
                c.close();
            }
        }
        // Callers must check for null before use, because a missing cursor, zero rows or an early
        // failure all end here with no Profile.
        return item;
    }
}

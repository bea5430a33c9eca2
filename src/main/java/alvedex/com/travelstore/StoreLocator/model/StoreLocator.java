/*
 * Holds one branch record of fourteen string fields, including its name, address, contact number,
 * operating hours, image and coordinates, and moves it through a Parcel or builds it from a
 * database Cursor. getStoreLocators walks every cursor row by index and hands each to
 * getStoreLocator, which moves the cursor and copies each named column into the matching setter.
 * The resulting lists feed StoreLocatorAdapter, which parses Latitude and Longitute with
 * Double.valueOf to measure distance and build map links.
 */
package alvedex.com.travelstore.StoreLocator.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StoreLocator implements Parcelable {
    /**
     * Coordinates are kept as text and converted only in the adapter, so a value that does not
     * parse as a number fails when its row is bound.
     */
    private String Id,BranchKey,BranchName, Longitute, Latitude, Status, CreateDate;
    private String CountryId, StateId,CityId,Address,ContactNumber,OperatingHour,Image;

    /**
     * Used by getStoreLocator, which then fills every field through the setters.
     */
    public StoreLocator() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBranchKey() {
        return BranchKey;
    }

    public void setBranchKey(String branchKey) {
        BranchKey = branchKey;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getLongitute() {
        return Longitute;
    }

    public void setLongitute(String longitute) {
        Longitute = longitute;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getOperatingHour() {
        return OperatingHour;
    }

    public void setOperatingHour(String operatingHour) {
        OperatingHour = operatingHour;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fourteen strings go out in a fixed order that the Parcel constructor must read back
        // the same way; swapping two lines would silently put one field's value into another.
        dest.writeString(this.Id);
        dest.writeString(this.BranchKey);
        dest.writeString(this.BranchName);
        dest.writeString(this.Longitute);
        dest.writeString(this.Latitude);
        dest.writeString(this.Status);
        dest.writeString(this.CreateDate);
        dest.writeString(this.CountryId);
        dest.writeString(this.StateId);
        dest.writeString(this.CityId);
        dest.writeString(this.Address);
        dest.writeString(this.ContactNumber);
        dest.writeString(this.OperatingHour);
        dest.writeString(this.Image);
    }

    /**
     * Reads in the same order writeToParcel writes, from Id through Image.
     */
    protected StoreLocator(Parcel in) {
        this.Id = in.readString();
        this.BranchKey = in.readString();
        this.BranchName = in.readString();
        this.Longitute = in.readString();
        this.Latitude = in.readString();
        this.Status = in.readString();
        this.CreateDate = in.readString();
        this.CountryId = in.readString();
        this.StateId = in.readString();
        this.CityId = in.readString();
        this.Address = in.readString();
        this.ContactNumber = in.readString();
        this.OperatingHour = in.readString();
        this.Image = in.readString();
    }

    /**
     * Parcel and StoreLocatorChecking's createTypedArrayList use this to rebuild each record.
     */
    public static final Parcelable.Creator<StoreLocator> CREATOR = new Parcelable.Creator<StoreLocator>() {
        @Override
        public StoreLocator createFromParcel(Parcel source) {
            return new StoreLocator(source);
        }

        @Override
        public StoreLocator[] newArray(int size) {
            return new StoreLocator[size];
        }
    };

    /**
     * The cursor must be non-null because getCount is called before any null check; zero rows give
     * an empty list, and afterwards the cursor is left on its last row.
     */
    public static ArrayList<StoreLocator> getStoreLocators(Context ctx, Cursor cursor) {

        ArrayList<StoreLocator> stores = new ArrayList<>();

        for (int i = 0; i < cursor.getCount(); i++) {
            StoreLocator store = getStoreLocator(ctx, cursor, i);
            stores.add(store);
        }
        return stores;
    }


    /**
     * A null cursor yields a StoreLocator whose fields are all null. Some column names differ from
     * the field names: store_locator_longtitute fills Longitute and store_locator_latitute fills
     * Latitude, so these strings must match the database columns exactly as spelled.
     */
    public static StoreLocator getStoreLocator(Context ctx, Cursor cursor, int position) {

        StoreLocator storeLocator = new StoreLocator();
        if (cursor != null) {
            cursor.moveToPosition(position);
            storeLocator.setId(cursor.getString(cursor.getColumnIndex("store_locator_id")));
            storeLocator.setBranchKey(cursor.getString(cursor.getColumnIndex("store_locator_branch_key")));
            storeLocator.setBranchName(cursor.getString(cursor.getColumnIndex("store_locator_branch_name")));
            storeLocator.setLongitute(cursor.getString(cursor.getColumnIndex("store_locator_longtitute")));
            storeLocator.setLatitude(cursor.getString(cursor.getColumnIndex("store_locator_latitute")));
            storeLocator.setStatus(cursor.getString(cursor.getColumnIndex("store_locator_status")));
            storeLocator.setCreateDate(cursor.getString(cursor.getColumnIndex("store_locator_create_date")));
            storeLocator.setCountryId(cursor.getString(cursor.getColumnIndex("store_locator_country_id")));
            storeLocator.setStateId(cursor.getString(cursor.getColumnIndex("store_locator_state_id")));
            storeLocator.setCityId(cursor.getString(cursor.getColumnIndex("store_locator_city_id")));
            storeLocator.setAddress(cursor.getString(cursor.getColumnIndex("store_locator_address")));
            storeLocator.setContactNumber(cursor.getString(cursor.getColumnIndex("store_locator_contact_number")));
            storeLocator.setOperatingHour((cursor.getString(cursor.getColumnIndex("store_locator_operating_hour"))));
            storeLocator.setImage(cursor.getString(cursor.getColumnIndex("store_locator_image")));
        }
        return storeLocator;
    }
}

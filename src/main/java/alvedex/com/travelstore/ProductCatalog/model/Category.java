/*
 * Builds Category objects from a category Cursor and attaches to each one the subcategories found
 * by a separate content-provider query. Categories and their subcategory lists can be passed
 * between components as Android Parcels. getCategories visits every row through getCategory, which
 * copies three columns and then calls getSubCategory with the new id, so one extra query runs for
 * each category row. Writing to and reading from the Parcel use the same field order, and
 * subcategories are rebuilt through SubCategory.CREATOR.
 */
package alvedex.com.travelstore.ProductCatalog.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import alvedex.com.travelstore.ProductCatalog.provider.SubCategoryProvider;

import java.util.ArrayList;
import java.util.List;

public class Category implements Parcelable{

    private String Id;
    private String Name;
    private String Image;
    private List<SubCategory> subCategories = new ArrayList<>();

    /**
     * Reads in the same order writeToParcel writes: id, name, image, then the typed subcategory
     * list.
     */
    protected Category(Parcel in) {
        Id = in.readString();
        Name = in.readString();
        Image = in.readString();
        subCategories = in.createTypedArrayList(SubCategory.CREATOR);
    }

    public Category() {

    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getId() {
        return this.Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getImage() {
        return this.Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public List<SubCategory> getSubCategory() {
        return this.subCategories;
    }

    public void setSubCategory(List<SubCategory> subCategory) {
        this.subCategories = subCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(Name);
        dest.writeString(Image);
        dest.writeTypedList(subCategories);
    }

    /**
     * For a 2-row cursor this calls getCategory for positions 0 and 1, so two subcategory queries
     * run. The category cursor is not closed here and ends on its last row.
     */
    public static ArrayList<Category> getCategories(Context context, Cursor categoryCursor) {
        ArrayList<Category> categoryArrayList = new ArrayList<Category>();
        for (int i = 0; i < categoryCursor.getCount(); i++) {
            Category category = getCategory(context, categoryCursor, i);
            categoryArrayList.add(category);
        }
        return categoryArrayList;
    }

    public static Category getCategory(Context context, Cursor categoryCursor, int position) {

        Category category = new Category();
        // If the cursor is null, the Category keeps null fields and the empty subcategory list
        // from its initializer, and no subcategory query runs.
        if (categoryCursor != null) {

            categoryCursor.moveToPosition(position);

            category.setId(categoryCursor.getString(categoryCursor.getColumnIndex("category_id")));
            category.setName(categoryCursor.getString(categoryCursor.getColumnIndex("category_name")));
            category.setImage(categoryCursor.getString(categoryCursor.getColumnIndex("category_image")));
            // setId runs first, so the subcategory query uses the id just copied from this row.
            category.setSubCategory(getSubCategory(context, category.getId()));
        }

        return category;
    }

    /**
     * Queries SubCategoryProvider for rows whose sub_category_category_ide column equals
     * categoryID, and converts each row with SubCategory.getSubCategory. If the query or a
     * conversion throws, the exception is caught and the list built so far is returned, which may
     * be empty.
     */
    public static ArrayList<SubCategory> getSubCategory(Context context, String categoryID) {

        ArrayList<SubCategory> subCategoryArrayList = new ArrayList<>();
        Cursor subCategoryCursor = null;
        try {
            String selection = "sub_category_category_ide=?";
            String[] selectionArgs = {String.valueOf(categoryID)};
            subCategoryCursor = context.getContentResolver().query(SubCategoryProvider.CONTENT_URI, null, selection, selectionArgs, null);
            if (subCategoryCursor != null) {
                for (int i = 0; i < subCategoryCursor.getCount(); i++) {
                    SubCategory subCategory = SubCategory.getSubCategory(context, subCategoryCursor, i);
                    subCategoryArrayList.add(subCategory);
                }
            }
        } catch (Exception exception) {
            exception.fillInStackTrace();
        } finally {
            if (subCategoryCursor != null) {
                subCategoryCursor.close();
            }
        }
        return subCategoryArrayList;
    }

}

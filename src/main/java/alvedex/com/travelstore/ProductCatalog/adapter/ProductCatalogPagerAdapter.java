/*
 * Supplies the catalog tabs to a ViewPager. Position 0 is the category fragment and every other
 * position is the brand fragment, with page titles and page count taken from the
 * travel_store_product_catalog_tabs string array.
 */
package alvedex.com.travelstore.ProductCatalog.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import alvedex.com.travelstore.ProductCatalog.fragment.ShopByBrandsFragment;
import alvedex.com.travelstore.ProductCatalog.fragment.ShopByCatagoriesFragment;
import alvedex.com.travelstore.R;

public class ProductCatalogPagerAdapter extends FragmentPagerAdapter {
    public ShopByCatagoriesFragment shopByCatagoriesFragment;
    public ShopByBrandsFragment shopByBrandsFragment;
    String[] tabs;

    public ProductCatalogPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // Both fragments are created once, in the constructor, so getItem returns the same
        // instances on every call.
        shopByCatagoriesFragment = new ShopByCatagoriesFragment();
        shopByBrandsFragment = new ShopByBrandsFragment();
        tabs = context.getResources().getStringArray(R.array.travel_store_product_catalog_tabs);
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return shopByCatagoriesFragment;
            default:
                return shopByBrandsFragment;
        }
    }

    @Override
    public int getCount() {
        // The page count follows the array length; with more than two titles, positions 1 and up
        // all map to the brand fragment.
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }
}

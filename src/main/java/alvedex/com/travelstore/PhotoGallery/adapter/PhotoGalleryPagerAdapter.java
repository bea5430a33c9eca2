/*
 * Backs the photo gallery's tabs with two fragments, each created once with the adapter and
 * returned on every getItem call. The tab count and titles come from a string array resource.
 */
package alvedex.com.travelstore.PhotoGallery.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import alvedex.com.travelstore.PhotoGallery.fragment.InstagramFragment;
import alvedex.com.travelstore.PhotoGallery.fragment.PhotoAlbumFragment;
import alvedex.com.travelstore.R;

public class PhotoGalleryPagerAdapter extends FragmentPagerAdapter{

    public PhotoAlbumFragment photoAlbumFragment = new PhotoAlbumFragment();
    public InstagramFragment instagramFragment = new InstagramFragment();

    String[] tabs; 
        
    public PhotoGalleryPagerAdapter(FragmentManager fm, Context context) {     
              super(fm);
              // The titles are read once here, and their count is what getCount reports, so the
              // array's length decides how many pages exist.
              tabs = context.getResources().getStringArray(R.array.travel_store_photo_gallery_tabs);
       }
    
    @Override    
    public Fragment getItem(int position) {         
         // Position 0 gets the album list. Every other position gets the same Instagram fragment,
         // including any position past 1 when the array lists more than two tabs.
         if(position == 0){
             return photoAlbumFragment;
         }else{
             return instagramFragment;
         }
    }     
   @Override     
   public int getCount() {         
         return tabs.length;
   }     
   
   @Override     
   public CharSequence getPageTitle(int position) {         
         return tabs[position];
   }
}

/*
 * Shows one product category passed in by the launching intent, with its image and name at the top
 * and its sub-categories in a vertical list. The toolbar back icon closes the screen.
 */
package alvedex.com.travelstore.ProductCatalog.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.ProductCatalog.adapter.CategoryAdapter;
import alvedex.com.travelstore.ProductCatalog.model.Category;
import alvedex.com.travelstore.ProductCatalog.model.SubCategory;
import alvedex.com.travelstore.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {
    private ArrayList<SubCategory> categoryLists = new ArrayList<>();
    private RecyclerView rvList;
    private CategoryAdapter categoryAdapter;
    private int mCategoryLoaderId = 3;
    private Category category;
    private ImageView imgPhoto;
    private TextView tvTitle;
    private Toolbar toolbar;
    private TextView txtToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_categories));
        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        // The caller must put the Category under the key "Sub Category Details". When the extra is
        // absent, category stays null, and the lines below that read it depend on it.
        if (getIntent().getParcelableExtra("Sub Category Details") != null) {
            category = getIntent().getParcelableExtra("Sub Category Details");
        }

        // The sub-categories are added to this activity's own list, and that list, not the
        // parcel's, is the one handed to the adapter.
        categoryLists.addAll(category.getSubCategory());

        imgPhoto = findViewById(R.id.imgPhoto);
        tvTitle = findViewById(R.id.tvTitle);
        rvList = findViewById(R.id.rvList);
        categoryAdapter = new CategoryAdapter(categoryLists, this, category.getName());
        rvList.setAdapter(categoryAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mLayoutManager);

        // The image is loaded as a bitmap and cached on disk in both source and transformed form.
        // The placeholder shows while it loads.
        Glide.with(this)
                .load(category.getImage())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.no_image)
                .into(imgPhoto);

        tvTitle.setText(category.getName());
    }

    /**
     * Field initialisers run when the activity object is constructed, so this listener already
     * exists by the time onCreate attaches it to the toolbar.
     */
    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
}

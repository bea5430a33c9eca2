/*
 * Shows one promotion's image, title, date range, description and outlets, for the id passed in
 * the "Promotion Id" intent extra. On each resume it registers a local broadcast receiver for an
 * action equal to the class's simple name, then asks HttpHelper for the details with that same
 * name. A broadcast carrying a "Promotion Details" parcelable is stored and rendered by setData.
 * The receiver is removed on pause, so results are only taken while the screen is in the
 * foreground. A pull from the top repeats the request, and the view-product button opens
 * ProductListingActivity for the loaded promotion.
 */
package alvedex.com.travelstore.Promotion.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import alvedex.com.travelstore.Promotion.model.Promotion;
import alvedex.com.travelstore.Promotion.webapi.HttpHelper;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PromotionDetailsActivity extends AppCompatActivity implements SwipyRefreshLayout.OnRefreshListener {

    private Toolbar toolbar;
    private TextView txtToolbarTitle;
    private ImageView imgPhoto;
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvDescription;
    private TextView tvBranch;
    private Button btnViewProduct;

    /**
     * Null until the first matching broadcast arrives; the view-product button checks this before
     * doing anything.
     */
    private Promotion promotion;
    private String id;

    private SwipyRefreshLayout mSwipyRefreshLayout;

    private String TAG = PromotionDetailsActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_details);

        // action bar
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_promotion));

        mSwipyRefreshLayout = findViewById(R.id.swipyrefreshlayout);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(toolbarOnClickListener);

        if (getIntent().getStringExtra("Promotion Id") != null){
            id = getIntent().getStringExtra("Promotion Id");
        }

        imgPhoto = findViewById(R.id.imgPhoto);
        tvTitle = findViewById(R.id.tvTitle);
        tvDate = findViewById(R.id.tvDate);
        tvDescription = findViewById(R.id.tvDescription);
        tvBranch = findViewById(R.id.tvBranch);

        btnViewProduct = findViewById(R.id.btnViewProduct);
        btnViewProduct.setOnClickListener(btnViewProductOnClickListener);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with other actions or without the parcelable are ignored, leaving the
            // current display unchanged.
            if (intent.getAction().equals(TAG)){
                if (intent.getParcelableExtra("Promotion Details") != null){
                    promotion = intent.getParcelableExtra("Promotion Details");
                    setData(promotion);
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(TAG);
        // The receiver is registered before the request is sent, so the reply has a listener
        // waiting for it.
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(broadcastReceiver, intentFilter);

        HttpHelper.getPromotionDetails(this, TAG, id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Replies that arrive after this point are lost; the next onResume requests the details
        // again.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(broadcastReceiver);
    }

    private void setData(Promotion promotion){
        // Input uses a 12-hour clock with the server's English AM/PM marker. Start shows only the
        // day of month, end shows day, short month and year, in the device's default locale.
        SimpleDateFormat df1 = new SimpleDateFormat("d/M/yyyy hh:mm:ss a", Locale.ENGLISH);
        SimpleDateFormat df2 = new SimpleDateFormat("d");
        SimpleDateFormat df3 = new SimpleDateFormat("d MMM yyyy");

        Glide.with(this).load(promotion.getImage()).asBitmap().diskCacheStrategy(
                DiskCacheStrategy.ALL).placeholder(R.drawable.no_image).into(imgPhoto);
        tvTitle.setText(promotion.getTitle());
        try {

            // If either date fails to parse, the exception is caught and printed, tvDate keeps
            // whatever it showed before, and the description and branches are still filled in.
            Date fromDate = df1.parse(promotion.getDateFrom());
            Date toDate = df1.parse(promotion.getDateTo());
            String dateFrom = df2.format(fromDate);
            String dateTo = df3.format(toDate);
            // The start day follows "From" with no space between them, and the end date is
            // formatted with df3's pattern.
            tvDate.setText("From"+dateFrom+" - "+dateTo);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvDescription.setText(promotion.getDescription());
        //set which branch is available
        if(promotion.getIs_all_Branch().matches("true")) {
            tvBranch.setText("Available in All Outlets");

        } else {

            // For branches A, B, C this builds "A ,<br>B</br> ,<br>C</br>", so each later name
            // starts on a new line; an empty list leaves only the bold label.
            String branches = "";
            for(int i=0;i<promotion.getBranch().size(); i++) {
                if(i==0 ) {
                    branches = promotion.getBranch().get(i).getBranchName();
                }
                else
                {
                    branches +=" ,<br>"+promotion.getBranch().get(i).getBranchName()+"</br>";
                }

            }
            String result = "<b> Available in : </b>"+branches;
            // Html.fromHtml renders the bold label and the line breaks instead of showing the tags
            // as text.
            tvBranch.setText(Html.fromHtml(result));
        }

    }

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener btnViewProductOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // details not loaded yet
            if (promotion == null){
                return;
            }
            Intent intent = new Intent(PromotionDetailsActivity.this, ProductListingActivity.class);
            // Passes the id from the loaded promotion, not the id this screen received, to the
            // product listing.
            intent.putExtra("Promotion Id", promotion.getId());
            startActivity(intent);
        }
    };

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP){
            // Same rule as product listing: only a pull from the top refetches, and the indicator
            // is turned off at once either way.
            HttpHelper.getPromotionDetails(this, TAG,id);
        }
        Utils.disableSwipyRefresh(mSwipyRefreshLayout);
    }
}

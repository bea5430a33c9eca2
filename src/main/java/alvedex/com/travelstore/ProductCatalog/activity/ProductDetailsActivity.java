/*
 * Shows one product's details, fetched by the id passed in the "Product Id" extra. onCreate binds
 * the views and builds a horizontal photo carousel and a horizontal color list, both adapters
 * working on list fields that are refilled in place. onResume registers a local broadcast receiver
 * for the action named by TAG, covers the screen with a touch-blocking overlay and asks HttpHelper
 * for the product under that same TAG. The reply reaches the receiver, which stores the Product
 * and hands it to setData. setData fills the prices (through PriceVisiable), the HTML text
 * sections, the colors, the video and the first color's photos, then lifts the overlay.
 */
package alvedex.com.travelstore.ProductCatalog.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import alvedex.com.travelstore.PhotoGallery.activity.ViewPhotoActivity;
import alvedex.com.travelstore.ProductCatalog.adapter.ProductDetailsColorAdapter;
import alvedex.com.travelstore.ProductCatalog.adapter.ProductDetailsPhotoAdapter;
import alvedex.com.travelstore.ProductCatalog.model.Product;
import alvedex.com.travelstore.ProductCatalog.model.ProductColor;
import alvedex.com.travelstore.ProductCatalog.model.ProductDimension;
import alvedex.com.travelstore.ProductCatalog.model.ProductImage;
import alvedex.com.travelstore.ProductCatalog.model.ProductMaterial;
import alvedex.com.travelstore.ProductCatalog.webapi.HttpHelper;
import alvedex.com.travelstore.R;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Extends YouTubeBaseActivity because the YouTube player library requires a YouTubePlayerView to
 * be hosted by such an activity.
 */
public class ProductDetailsActivity extends YouTubeBaseActivity {
    private Toolbar toolbar;
    private TextView txtToolbarTitle;
    private ProductDetailsPhotoAdapter productDetailsPhotoAdapter;
    private RecyclerView rvPhotoList;
    /**
     * The photo adapter is built on this list in onCreate, and setImage clears and refills it
     * before notifying the adapter, so the field is never reassigned.
     */
    private ArrayList<ProductImage> photoLists = new ArrayList<ProductImage>();
    /**
     * Backs the color adapter the same way: setData clears it and adds the product's colors, then
     * notifies the adapter.
     */
    private ArrayList<ProductColor> colorLists = new ArrayList<ProductColor>();
    private TextView tvNumberOfPhoto;
    private TextView tvDiscountedPriceE, tvEDiscountedPrice, tvOriginalPriceE, tvWDiscountedPrice, tvDiscountedPriceW, tvOriginalPriceW, tvDiscountRateE, tvTearDiscountRateE, tvDiscountRateW, tvTearDiscountRateW, tvSP, tvBrand, tvPid, tvDescription, tvMaterial, tvFeatures, tvDimensions, tvWeights, tvCapacity, tvDirectionOfUse, tvCertificate,tvTxtEast,tvTxtWest;
    private ProductDetailsColorAdapter productDetailsColorAdapter;
    private RecyclerView rvColorList;
    /**
     * id stays null if the intent lacks the extra, and that null is what onResume passes to
     * HttpHelper. certificateUrl is set only when the product has a non-empty certificate string.
     */
    private String id, colorId, certificateUrl;
    /**
     * Set by the broadcast receiver before setData runs; setImage reads its image list, so
     * setImage needs a product to have arrived first.
     */
    public Product product;
    private Button btnBuyNow;
    private YouTubePlayerView youtubePlayer;
    /**
     * Null until loadVideo builds it, which happens only when the product has a video link.
     */
    private YouTubePlayer.OnInitializedListener onInitializedListener;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private RelativeLayout fadeRL;
    private ProgressBar progressBar;
    /**
     * Containers for the usage, certificate and video sections; setData hides each one when the
     * matching product field is null or empty.
     */
    LinearLayout layCertificate,layUse,layVideo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        //----declare toolbar and change ui
        toolbar = findViewById(R.id.app_bar);
        txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        txtToolbarTitle.setText(getBaseContext().getResources().getString(R.string.title_activity_product_details)); //change title
        toolbar.setNavigationIcon(R.mipmap.top_menu_back); //change icon
        toolbar.setNavigationOnClickListener(toolbarOnClickListener); //set event of the clicked icon
        //----get information from intent
        if (getIntent().getStringExtra("Product Id") != null)
            id = getIntent().getStringExtra("Product Id");
        tvNumberOfPhoto = findViewById(R.id.tvNumberOfPhoto);
        tvDiscountedPriceE = findViewById(R.id.tvDiscountedPriceE);
        tvEDiscountedPrice = findViewById(R.id.tvEDiscountedPrice);
        tvOriginalPriceE = findViewById(R.id.tvOriginalPriceE);
        tvDiscountedPriceW = findViewById(R.id.tvDiscountedPriceW);
        tvWDiscountedPrice = findViewById(R.id.tvWDiscountedPrice);
        tvOriginalPriceW = findViewById(R.id.tvOriginalPriceW);
        tvDiscountRateE = findViewById(R.id.tvDiscountRateE);
        tvTearDiscountRateE = findViewById(R.id.tvTearDiscountRateE);
        tvDiscountRateW = findViewById(R.id.tvDiscountRateW);
        tvTearDiscountRateW = findViewById(R.id.tvTearDiscountRateW);
        tvSP = findViewById(R.id.tvSP);
        tvBrand = findViewById(R.id.tvBrand);
        tvPid = findViewById(R.id.tvPid);
        tvDescription = findViewById(R.id.tvDescription);
        tvMaterial = findViewById(R.id.tvMaterial);
        tvFeatures = findViewById(R.id.tvFeatures);
        tvDimensions = findViewById(R.id.tvDimensions);
        tvWeights = findViewById(R.id.tvWeights);
        tvCapacity = findViewById(R.id.tvCapacity);
        tvDirectionOfUse = findViewById(R.id.tvDirectionOfUse);
        tvCertificate = findViewById(R.id.tvCertificate);
        tvTxtEast=findViewById(R.id.tvTxtEast);
        tvTxtWest=findViewById(R.id.tvTxtWest);
        rvPhotoList = findViewById(R.id.rvPhotoList);
        // snap to at most one item per fling
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                View centerView = findSnapView(layoutManager);
                // There is no snap view when no child is laid out, for example while the photo
                // list is empty.
                if (centerView == null)
                    return RecyclerView.NO_POSITION;

                int position = layoutManager.getPosition(centerView);
                int targetPosition = -1;
                // A velocity of zero counts as forward, so it targets position + 1.
                if (layoutManager.canScrollHorizontally()) {
                    if (velocityX < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }
                }

                // This check runs after the horizontal one, so on a layout that scrolls both ways
                // the vertical result wins. The photo list here only scrolls horizontally, so just
                // the first check applies.
                if (layoutManager.canScrollVertically()) {
                    if (velocityY < 0) {
                        targetPosition = position - 1;
                    } else {
                        targetPosition = position + 1;
                    }
                }

                final int firstItem = 0;
                final int lastItem = layoutManager.getItemCount() - 1;
                // Clamps the target to the list bounds. At position 0 a backward fling gives -1,
                // which becomes 0. At the last of 5 items a forward fling gives 5, which becomes
                // 4.
                targetPosition = Math.min(lastItem, Math.max(targetPosition, firstItem));
                return targetPosition;
            }
        };
        linearSnapHelper.attachToRecyclerView(rvPhotoList);
        productDetailsPhotoAdapter = new ProductDetailsPhotoAdapter(photoLists, this);
        rvPhotoList.setAdapter(productDetailsPhotoAdapter);
        // Declared final because the scroll listener below captures it.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPhotoList.setLayoutManager(linearLayoutManager);
        rvPhotoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The counter follows the first visible item. Position 2 in a 5-photo list shows
                // "3 of 5".
                int pos = linearLayoutManager.findFirstVisibleItemPosition();
                tvNumberOfPhoto.setText(pos + 1 + " of " + photoLists.size());
            }
        });
        rvColorList = findViewById(R.id.rvColorList);
        productDetailsColorAdapter = new ProductDetailsColorAdapter(colorLists, this, this);
        rvColorList.setAdapter(productDetailsColorAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvColorList.setLayoutManager(linearLayoutManager1);
        btnBuyNow = findViewById(R.id.btnBuyNow);
        youtubePlayer = findViewById(R.id.youtubePlayer);
        fadeRL = findViewById(R.id.fadeRL);
        progressBar = findViewById(R.id.progressBar);
        tvCertificate.setOnClickListener(tvCertificateOnClickListener);
        layCertificate=findViewById(R.id.layCertificate);
        layUse=findViewById(R.id.layUse);
        layVideo=findViewById(R.id.layVideo);
    }


    /**
     * While loading, FLAG_NOT_TOUCHABLE makes the whole window ignore touches and the fade overlay
     * covers the screen. Only the end of setData and a reply without a product pass false, so
     * touches stay blocked until the reply has been handled.
     */
    private void setVisibilityRlAndProgressBar(boolean State) {
        if (State) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            fadeRL.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            fadeRL.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish(); //finish activity
        }
    };
    /**
     * Serves as both the broadcast action the receiver listens for and the tag handed to
     * HttpHelper with the request, so the two must stay the same string.
     */
    private String TAG = ProductDetailsActivity.class.getSimpleName();
    /**
     * Registered only between onResume and onPause, so a reply that arrives while the activity is
     * paused is not delivered to it.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents whose action is TAG are handled. A non-null "Product Details"
            // parcelable is applied; without it (no such product, or a failed request) only the
            // overlay is lifted.
            if (intent.getAction().equals(TAG)) {
                if (intent.getParcelableExtra("Product Details") != null) {

                    // Kept in the field because setImage reads the product's images later.
                    product = intent.getParcelableExtra("Product Details");
                    setData(product);

                } else {
                    setVisibilityRlAndProgressBar(false);
                }

            }

        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ViewPhotoActivity. So the product is
        // fetched again and setData runs again on the same views, which is why setData clears
        // colorLists first.
        IntentFilter intentFilter = new IntentFilter(TAG);
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(broadcastReceiver, intentFilter);
        // The overlay goes up before the request is sent, so it is already in place whenever the
        // reply comes back.
        setVisibilityRlAndProgressBar(true);
        HttpHelper.getProductDetails(this, TAG, id);

    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Fills every product field into the views. Number strings are parsed with Double.parseDouble,
     * which throws on null or non-numeric text, and the string getters used with equals or
     * Html.fromHtml must be non-null.
     */
    private void setData(Product product) {
        // Groups thousands and keeps two decimals: a price string "1234.5" becomes "RM1,234.50"
        // once the prefix is added.
        DecimalFormat myFormatter = new DecimalFormat("#,##0.00");
        double val;
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilderD = new StringBuilder();
        // Cleared because setData runs again after each resume, and addAll below would otherwise
        // duplicate the colors.
        colorLists.clear();
        // Visibility is decided first from the product's flags. The branches below only set text,
        // so a view whose text is set may still be hidden.
        PriceVisiable(product);
        // With a discounted east price, each of the three east values is written only if it is
        // non-empty, and getEast_price and getEast_price_discounted must then be non-null. Without
        // one, the plain east price is shown in the discounted slot and must parse as a number,
        // and tvOriginalPriceE keeps whatever text it already had.
        if(product.getDiscounted_price_east()!=null) {
            if (!product.getDiscounted_price_east().equals("")) {
                val = Double.parseDouble(product.getDiscounted_price_east());
                tvDiscountedPriceE.setText("RM" + myFormatter.format(val));

            }

            if (!product.getEast_price().equals("")) {
                val = Double.parseDouble(product.getEast_price());
                tvOriginalPriceE.setText("RM" + myFormatter.format(val));
            }
            if (!product.getEast_price_discounted().equals("")) {
                val = Double.parseDouble(product.getEast_price_discounted());
                tvEDiscountedPrice.setText("RM" + myFormatter.format(val));
            }
        }else {
            val = Double.parseDouble(product.getEast_price());
            tvDiscountedPriceE.setText("RM" + myFormatter.format(val));
            if (!product.getEast_price_discounted().equals("")) {
                val = Double.parseDouble(product.getEast_price_discounted());
                tvEDiscountedPrice.setText("RM" + myFormatter.format(val));
            }

        }
        tvSP.setText(product.getSpecialNote());
        // The strike-through is added in both branches, so the original-price view always renders
        // struck through.
        tvOriginalPriceE.setPaintFlags(tvOriginalPriceE.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Same two cases as the east prices, applied to the west views and getters.
        if (product.getDiscounted_price_west() != null) {
            if (!product.getDiscounted_price_west().equals("")) {
                val = Double.parseDouble(product.getDiscounted_price_west());
                tvDiscountedPriceW.setText("RM" + myFormatter.format(val));

            }
            if (!product.getWest_price().equals("")) {
                val = Double.parseDouble(product.getWest_price());
                tvOriginalPriceW.setText("RM" + myFormatter.format(val));
            }
            if (!product.getWest_price_discounted().equals("")) {
                val = Double.parseDouble(product.getWest_price_discounted());
                tvWDiscountedPrice.setText("RM" + myFormatter.format(val));
            }
        }else{
            val = Double.parseDouble(product.getWest_price());
            tvDiscountedPriceW.setText("RM" + myFormatter.format(val));
            if (!product.getWest_price_discounted().equals("")) {
                val = Double.parseDouble(product.getWest_price_discounted());
                tvWDiscountedPrice.setText("RM" + myFormatter.format(val));
            }
        }
        tvSP.setText(product.getSpecialNote());
        tvOriginalPriceW.setPaintFlags(tvOriginalPriceW.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        tvBrand.setText(product.getProductName());
        tvPid.setText(product.getProductId());
        // Html.fromHtml turns the server's markup into styled text, and LinkMovementMethod makes
        // any links in it tappable. The same pair is used for each HTML section below.
        tvDescription.setText(Html.fromHtml(product.getDescription()));
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // getMaterial() and getDimension() must be non-null, because for-each throws on null. The
        // entries are separated by <br> before the text goes through Html.fromHtml, which would
        // fold a plain newline into a space.
        for (ProductMaterial material : product.getMaterial()) {
            stringBuilder.append((stringBuilder.length() > 0 ? "<br>" : "") + material.getMaterial());
        }
        for (ProductDimension dimension : product.getDimension()) {
            stringBuilderD.append((stringBuilderD.length() > 0 ? "<br>" : "") + dimension.getDimension());
        }
        tvFeatures.setText(Html.fromHtml(product.getFeatures()));
        tvFeatures.setMovementMethod(LinkMovementMethod.getInstance());

        tvMaterial.setText(Html.fromHtml(stringBuilder.toString()));
        tvMaterial.setMovementMethod(LinkMovementMethod.getInstance());

        tvDimensions.setText(Html.fromHtml(stringBuilderD.toString()));
        tvDimensions.setMovementMethod(LinkMovementMethod.getInstance());

        tvWeights.setText(Html.fromHtml(product.getWeight()));
        tvWeights.setMovementMethod(LinkMovementMethod.getInstance());

        tvCapacity.setText(Html.fromHtml(product.getCapacity()));
        tvCapacity.setMovementMethod(LinkMovementMethod.getInstance());

        // matches("") is true only for the empty string, because the pattern must match the whole
        // input.
        if (product.getAdditionalInfo()!=null && !product.getAdditionalInfo().matches("")){
            tvDirectionOfUse.setText(product.getAdditionalInfo());
        } else{
            layUse.setVisibility(View.GONE);
        }
        // The certificate string is both shown and kept as the URL that the certificate tap hands
        // to ViewPhotoActivity.
        if (product.getCertificates()!=null && !product.getCertificates().matches("")) {
            tvCertificate.setText(product.getCertificates());
            certificateUrl = product.getCertificates();
        }else{
            layCertificate.setVisibility(View.GONE);
        }
        // getColor() must be non-null here and in the size check below.
        colorLists.addAll(product.getColor());
        // loadVideo only builds the listener. The player is initialized, with that listener, only
        // when the player view is tapped.
        if (product.getYoutubeLike()!=null && !product.getYoutubeLike().matches("")) {
            loadVideo(product.getYoutubeLike());
            youtubePlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    youtubePlayer.initialize("YOUR_YOUTUBE_API_KEY", onInitializedListener);
                }
            });
        }else{
            layVideo.setVisibility(View.GONE);
        }
        // Shows the first color's photos on load. With no colors, photoLists and the counter are
        // left as they were.
        if (product.getColor().size() > 0) {
            setImage(product.getColor().get(0).getColorId());
        }
        productDetailsColorAdapter.notifyDataSetChanged();
        // Done last, so the screen stays blocked until every field above has been filled.
        setVisibilityRlAndProgressBar(false);


    }

    /**
     * Chooses which price and discount views show, branching on three strings: is_show_price
     * against "true", is_best_buy against "false", and whether the promotion percentage is neither
     * "" nor "0". matches with these literal patterns is an exact text comparison, so "0.0" counts
     * as a real promotion, and all three getters must be non-null. Example: show "true", best buy
     * "false", promotion "10", tier-2 flag "0" and discount "5" give " -( 5% + 10% )" in both
     * tier-rate views, with the discounted and original prices showing and the single
     * discounted-price lines hidden.
     */
    public void PriceVisiable(Product product) {
        if (product.getIs_show_price().matches("true")) {
            if (product.getIs_best_buy().matches("false")) {
                if (!product.getDiscount_percentage_promotion().matches("") && !product.getDiscount_percentage_promotion().matches("0")) {
                    tvTxtEast.setVisibility(View.VISIBLE);
                    tvTxtWest.setVisibility(View.VISIBLE);
                    tvDiscountedPriceE.setVisibility(View.VISIBLE);
                    tvDiscountedPriceW.setVisibility(View.VISIBLE);
                    tvOriginalPriceE.setVisibility(View.VISIBLE);
                    tvOriginalPriceW.setVisibility(View.VISIBLE);
                    tvDiscountRateE.setVisibility(View.VISIBLE);
                    tvTearDiscountRateE.setVisibility(View.VISIBLE);
                    tvDiscountRateW.setVisibility(View.VISIBLE);
                    tvTearDiscountRateW.setVisibility(View.VISIBLE);
                    tvEDiscountedPrice.setVisibility(View.GONE);
                    tvWDiscountedPrice.setVisibility(View.GONE);
                    // When the tier-2 flag is "0", both rates are combined into one text in the
                    // tier-rate view. Otherwise they go in separate views and the tier rate is
                    // struck through.
                    if (product.getIs_tier2_discount_only().matches("0")) {
                        tvTearDiscountRateE.setText(" -( " + product.getDiscount_percentage() + "% + " + product.getDiscount_percentage_promotion() + "% )");
                        tvTearDiscountRateW.setText(" -( " + product.getDiscount_percentage() + "% + " + product.getDiscount_percentage_promotion() + "% )");
                    } else {
                        tvTearDiscountRateE.setText(" -" + product.getDiscount_percentage() + "% ");
                        tvTearDiscountRateW.setText(" -" + product.getDiscount_percentage() + "% ");
                        tvDiscountRateW.setText(" -" + product.getDiscount_percentage_promotion() + "% ");
                        tvDiscountRateE.setText(" -" + product.getDiscount_percentage_promotion() + "% ");
                        tvTearDiscountRateE.setPaintFlags(tvOriginalPriceE.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvTearDiscountRateW.setPaintFlags(tvOriginalPriceE.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    tvTxtEast.setVisibility(View.VISIBLE);
                    tvTxtWest.setVisibility(View.VISIBLE);
                    tvDiscountedPriceE.setVisibility(View.GONE);
                    tvDiscountedPriceW.setVisibility(View.GONE);
                    tvOriginalPriceE.setVisibility(View.VISIBLE);
                    tvOriginalPriceW.setVisibility(View.VISIBLE);
                    tvDiscountRateE.setVisibility(View.GONE);
                    tvTearDiscountRateE.setVisibility(View.VISIBLE);
                    tvDiscountRateW.setVisibility(View.GONE);
                    tvTearDiscountRateW.setVisibility(View.VISIBLE);
                    tvEDiscountedPrice.setVisibility(View.VISIBLE);
                    tvWDiscountedPrice.setVisibility(View.VISIBLE);
                    if (product.getIs_tier2_discount_only().matches("0")) {
                        tvTearDiscountRateE.setText(" -" + product.getDiscount_percentage() + "%");
                        tvTearDiscountRateW.setText(" -" + product.getDiscount_percentage() + "%");
                    } else {
                        tvTearDiscountRateE.setText(" -" + product.getDiscount_percentage() + "% ");
                        tvTearDiscountRateW.setText(" -" + product.getDiscount_percentage() + "% ");
                        tvDiscountRateW.setText(" -" + product.getDiscount_percentage_promotion() + "% ");
                        tvDiscountRateE.setText(" -" + product.getDiscount_percentage_promotion() + "% ");
                        tvTearDiscountRateE.setPaintFlags(tvOriginalPriceE.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvTearDiscountRateW.setPaintFlags(tvOriginalPriceE.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    }

                }
            } else {
                if (!product.getDiscount_percentage_promotion().matches("") && !product.getDiscount_percentage_promotion().matches("0")) {
                    tvTxtEast.setVisibility(View.VISIBLE);
                    tvTxtWest.setVisibility(View.VISIBLE);
                    tvDiscountedPriceE.setVisibility(View.VISIBLE);
                    tvDiscountedPriceW.setVisibility(View.VISIBLE);
                    tvOriginalPriceE.setVisibility(View.VISIBLE);
                    tvOriginalPriceW.setVisibility(View.VISIBLE);
                    tvDiscountRateE.setVisibility(View.GONE);
                    tvTearDiscountRateE.setVisibility(View.VISIBLE);
                    tvDiscountRateW.setVisibility(View.GONE);
                    tvTearDiscountRateW.setVisibility(View.VISIBLE);
                    tvEDiscountedPrice.setVisibility(View.GONE);
                    tvWDiscountedPrice.setVisibility(View.GONE);
                    tvTearDiscountRateE.setText(" -" + product.getDiscount_percentage_promotion() + "%");
                    tvTearDiscountRateW.setText(" -" + product.getDiscount_percentage_promotion() + "%");
                } else {
                    tvTxtEast.setVisibility(View.VISIBLE);
                    tvTxtWest.setVisibility(View.VISIBLE);
                    tvDiscountedPriceE.setVisibility(View.GONE);
                    tvDiscountedPriceW.setVisibility(View.GONE);
                    tvOriginalPriceE.setVisibility(View.GONE);
                    tvOriginalPriceW.setVisibility(View.GONE);
                    tvDiscountRateE.setVisibility(View.GONE);
                    tvTearDiscountRateE.setVisibility(View.GONE);
                    tvDiscountRateW.setVisibility(View.GONE);
                    tvTearDiscountRateW.setVisibility(View.GONE);
                    tvEDiscountedPrice.setVisibility(View.VISIBLE);
                    tvWDiscountedPrice.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (product.getIs_best_buy().matches("false")) {
                if (!product.getDiscount_percentage_promotion().matches("") && !product.getDiscount_percentage_promotion().matches("0")) {
                    tvTxtEast.setVisibility(View.GONE);
                    tvTxtWest.setVisibility(View.GONE);
                    tvDiscountedPriceE.setVisibility(View.GONE);
                    tvDiscountedPriceW.setVisibility(View.GONE);
                    tvOriginalPriceE.setVisibility(View.GONE);
                    tvOriginalPriceW.setVisibility(View.GONE);
                    tvDiscountRateE.setVisibility(View.GONE);
                    tvTearDiscountRateE.setVisibility(View.VISIBLE);
                    tvDiscountRateW.setVisibility(View.GONE);
                    tvTearDiscountRateW.setVisibility(View.VISIBLE);
                    tvEDiscountedPrice.setVisibility(View.GONE);
                    tvWDiscountedPrice.setVisibility(View.GONE);
                    tvTearDiscountRateE.setText(" -( " + product.getDiscount_percentage() + "% + " + product.getDiscount_percentage_promotion() + "% )");
                } else {
                    tvTxtEast.setVisibility(View.GONE);
                    tvTxtWest.setVisibility(View.GONE);
                    tvDiscountedPriceE.setVisibility(View.GONE);
                    tvDiscountedPriceW.setVisibility(View.GONE);
                    tvOriginalPriceE.setVisibility(View.GONE);
                    tvOriginalPriceW.setVisibility(View.GONE);
                    tvDiscountRateE.setVisibility(View.GONE);
                    tvTearDiscountRateE.setVisibility(View.VISIBLE);
                    tvDiscountRateW.setVisibility(View.GONE);
                    tvTearDiscountRateW.setVisibility(View.VISIBLE);
                    tvEDiscountedPrice.setVisibility(View.GONE);
                    tvWDiscountedPrice.setVisibility(View.GONE);
                    tvTearDiscountRateE.setText(" -" + product.getDiscount_percentage() + "%");
                }
            } else {
                if (!product.getDiscount_percentage_promotion().matches("") && !product.getDiscount_percentage_promotion().matches("0")) {
                    tvTxtEast.setVisibility(View.GONE);
                    tvTxtWest.setVisibility(View.GONE);
                    tvDiscountedPriceE.setVisibility(View.GONE);
                    tvDiscountedPriceW.setVisibility(View.GONE);
                    tvOriginalPriceE.setVisibility(View.GONE);
                    tvOriginalPriceW.setVisibility(View.GONE);
                    tvDiscountRateE.setVisibility(View.GONE);
                    tvTearDiscountRateE.setVisibility(View.VISIBLE);
                    tvDiscountRateW.setVisibility(View.GONE);
                    tvTearDiscountRateW.setVisibility(View.VISIBLE);
                    tvEDiscountedPrice.setVisibility(View.GONE);
                    tvWDiscountedPrice.setVisibility(View.GONE);
                    tvTearDiscountRateE.setText(" -" + product.getDiscount_percentage_promotion() + "%");
                } else {
                    tvTxtEast.setVisibility(View.GONE);
                    tvTxtWest.setVisibility(View.GONE);
                    tvDiscountedPriceE.setVisibility(View.GONE);
                    tvDiscountedPriceW.setVisibility(View.GONE);
                    tvOriginalPriceE.setVisibility(View.GONE);
                    tvOriginalPriceW.setVisibility(View.GONE);
                    tvDiscountRateE.setVisibility(View.GONE);
                    tvTearDiscountRateE.setVisibility(View.GONE);
                    tvDiscountRateW.setVisibility(View.GONE);
                    tvTearDiscountRateW.setVisibility(View.GONE);
                    tvEDiscountedPrice.setVisibility(View.GONE);
                    tvWDiscountedPrice.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Rebuilds the carousel with the product's images whose color id equals the given one, in the
     * product's order. getColorId() must be non-null on every image. Three matches show "1 of 3"
     * before any scroll.
     */
    public void setImage(String colorId) {
        photoLists.clear();
        for (ProductImage image : product.getImage()) {
            if (image.getColorId().equals(colorId)) {
                photoLists.add(image);
            }
        }

        tvNumberOfPhoto.setText(1 + " of " + photoLists.size());
        productDetailsPhotoAdapter.notifyDataSetChanged();

    }

    /**
     * The parameter shadows the product id field; here id is the product's video link. On a
     * successful init the watch-page prefix is stripped and the remaining video id is loaded,
     * while a link in any other form is passed through unchanged.
     */
    private void loadVideo(final String id) {
        onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // setData calls loadVideo only with a non-empty link, and loadVideo is private, so
                // this branch is not reached from the code in this class.
                if (id.equals("")) {
                    Toast.makeText(ProductDetailsActivity.this, "No Video", Toast.LENGTH_SHORT).show();
                } else {
                    youTubePlayer.loadVideo(id.replace("https://www.youtube.com/watch?v=", ""));
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(ProductDetailsActivity.this, "Failed to loaded video.", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Opens ViewPhotoActivity with the certificate string as its "URL" extra. When the product has
     * no certificate, its container is hidden by setData, so this view cannot be tapped.
     */
    private View.OnClickListener tvCertificateOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ProductDetailsActivity.this, ViewPhotoActivity.class);
            intent.putExtra("URL", certificateUrl);
            startActivity(intent);
        }
    };


}

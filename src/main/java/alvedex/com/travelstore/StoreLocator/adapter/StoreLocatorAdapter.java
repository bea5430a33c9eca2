/*
 * Fills each RecyclerView row from a list of StoreLocator records: a Glide-loaded image, the
 * branch text fields, the distance from the device to the store, and a map icon that opens a
 * dialog offering Google Maps or Waze directions. The device position is read once, in the
 * constructor through getLatLong, and kept in fields that every later onBindViewHolder call
 * reuses, so distances do not follow the device as it moves. Each bind parses the store's
 * coordinate strings, and the click listeners capture those same strings to build the navigation
 * links.
 */
package alvedex.com.travelstore.StoreLocator.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import alvedex.com.travelstore.R;
import alvedex.com.travelstore.StoreLocator.gps.AppLocationService;
import alvedex.com.travelstore.StoreLocator.holder.StoreLocatorHolder;
import alvedex.com.travelstore.StoreLocator.model.StoreLocator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.List;

public class StoreLocatorAdapter extends RecyclerView.Adapter<StoreLocatorHolder> {

    public Context mcontext;
    private List<StoreLocator> mtList;
    AppLocationService appLocationService;
    /**
     * Kept alongside the copied coordinates because onBindViewHolder shows a distance only when at
     * least one of them is non-null.
     */
    private Location gpsLocation, networkLocation;
    /**
     * getLatLong writes the same fix into both pairs, whichever provider supplied it;
     * onBindViewHolder reads only the GPS pair.
     */
    private double latitudeGPS, latitudeNetwork,
            longitudeGPS, longitudeNetwork;

    @Override
    public StoreLocatorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_store_locator, parent, false);
        return new StoreLocatorHolder(view);
    }

    /**
     * getLatLong runs after the list and context are set, since AppLocationService is built from
     * mcontext.
     */
    public StoreLocatorAdapter(List<StoreLocator> mtList, Context mcontext) {
        this.mtList = mtList;
        this.mcontext = mcontext;
        getLatLong();
    }

    @Override
    public void onBindViewHolder(StoreLocatorHolder holder, final int position) {

        // DiskCacheStrategy.ALL keeps both the source and the resized bitmap on disk; no_image
        // shows until the load completes.
        Glide.with(mcontext).load(mtList.get(position).getImage())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.no_image)
                .into(holder.imgPhoto);
        holder.tvName.setText(mtList.get(position).getBranchName());
        holder.tvAddress.setText(mtList.get(position).getAddress());
        holder.tvPhone.setText(mtList.get(position).getContactNumber());
        holder.tvTime.setText(mtList.get(position).getOperatingHour());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Declared final so the map-button listeners below can capture them; both must parse with
        // Double.valueOf, which throws NumberFormatException on text that is not a number.
        final String lat = mtList.get(position).getLatitude();
        final String lont = mtList.get(position).getLongitute();
        Location deviceLocation = new Location("");
        // If getLatLong found no fix, these fields are still 0.0; the row then shows no distance.
        deviceLocation.setLatitude(latitudeGPS);
        deviceLocation.setLongitude(longitudeGPS);
        Location storeLocation = new Location("");
        storeLocation.setLatitude(Double.valueOf(lat));
        storeLocation.setLongitude(Double.valueOf(lont));
        // distanceTo gives metres as a float, so dividing by 1000 yields kilometres; for example
        // 2500 m becomes 2.5.
        float distanceKm = deviceLocation.distanceTo(storeLocation) / 1000;
        // The pattern always prints two decimals and at least one integer digit: 2.5 becomes
        // "2.50" and 0.05 stays "0.05".
        DecimalFormat decim = new DecimalFormat("####0.00");
        holder.tvRange.setText(gpsLocation != null || networkLocation != null ? decim.format(distanceKm) + " KM" : "");

        holder.imgRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap; setCancelable(true) lets the back key
                // dismiss it.
                final Dialog dialog = new Dialog(mcontext);
                dialog.setContentView(R.layout.custom_dialog_map);
                dialog.setCancelable(true);
                Button btnGoogle = dialog.findViewById(R.id.btnGoogle);
                Button btnWaze = dialog.findViewById(R.id.btnWaze);
                btnGoogle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // saddr is the URL-encoded text "Current Location" and daddr is the
                        // store's raw strings joined by a comma, so "3.1" and "101.6" give
                        // daddr=3.1,101.6. The dialog is not dismissed when the map opens.
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse("http://maps.google.com/maps?" + "saddr=" +
                                        "Current%20Location" + "&daddr=" +
                                        lat + "," + lont));
                        mcontext.startActivity(intent);
                    }
                });

                btnWaze.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The waze_url string resource is the prefix, followed by "lat,lont"
                        // exactly as stored.
                        String uri = mcontext.getString(R.string.waze_url) + lat + "," + lont;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        mcontext.startActivity(intent);
                    }
                });
                dialog.show();
            }
        });

        holder.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mtList != null ? mtList.size() : 0;
    }

    /**
     * Runs its lookup only when gpsEnabled() returns true; otherwise both Location fields stay
     * null and every coordinate stays 0.0. A GPS fix is preferred, and the network fix is used
     * only when the GPS provider returns null.
     */
    @SuppressLint("MissingPermission")
    private void getLatLong() {
        appLocationService = new AppLocationService(mcontext);
        if (appLocationService.gpsEnabled()) {

            if (appLocationService != null) {

                gpsLocation = appLocationService
                        .getLocation(LocationManager.GPS_PROVIDER);
                networkLocation = appLocationService
                        .getLocation(LocationManager.NETWORK_PROVIDER);
                if (gpsLocation != null) {
                    latitudeGPS = gpsLocation.getLatitude();
                    longitudeGPS = gpsLocation.getLongitude();
                    latitudeNetwork = gpsLocation.getLatitude();
                    longitudeNetwork = gpsLocation.getLongitude();
                    Log.i("", "Latitude:" + latitudeGPS + "Longitude:"
                            + longitudeGPS);
                } else if (networkLocation != null) {
                    latitudeGPS = networkLocation.getLatitude();
                    longitudeGPS = networkLocation.getLongitude();
                    latitudeNetwork = networkLocation.getLatitude();
                    longitudeNetwork = networkLocation.getLongitude();
                    Log.i("", "Latitude:" + latitudeGPS + "Longitude:"
                            + longitudeGPS);
                }
            }


        }
    }
}

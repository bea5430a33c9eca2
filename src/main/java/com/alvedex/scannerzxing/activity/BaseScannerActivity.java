/*
 * Base activity that replaces the action bar with the layout's toolbar, shows a fixed title in its
 * own text view and puts a back icon on it that finishes the activity.
 */
package com.alvedex.scannerzxing.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import me.dm7.barcodescanner.zxing.sample.R;

public class BaseScannerActivity extends AppCompatActivity {

    /**
     * Call this after setContentView with a layout that contains app_bar and txtTitle; otherwise
     * findViewById returns null and this method throws.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText("Membership Registration");

        // Hides the built-in title so that only txtTitle shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationIcon(R.mipmap.top_menu_back);
        toolbar.setNavigationOnClickListener(this.toolbarOnClickListener);
    }

    private View.OnClickListener toolbarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}

/*
 * Routes the app at startup by stored login state. The LoginProvider table is queried. If any row
 * exists, the Dashboard opens; otherwise Login opens. The activity finishes in every path, so Back
 * never returns to it. The cursor is always closed in finally.
 */
package alvedex.com.travelstore.Home.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import alvedex.com.travelstore.Dashboard.activity.DashboardActivity;
import alvedex.com.travelstore.Login.activity.LoginActivity;
import alvedex.com.travelstore.Login.provider.LoginProvider;
import alvedex.com.travelstore.R;
import alvedex.com.travelstore.Utils;

public class MainActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getData();
    }
    public void getData(){

            Uri tb_login = LoginProvider.CONTENT_URI;
            Cursor c = null;
            try {

                // Sorting newest first does not affect the outcome, because only whether a row
                // exists is checked and no column is read.
                c = this.getContentResolver().query(tb_login, null, null, null,"id DESC ");
                // A null cursor is treated the same as an empty table and leads to Login.
                if(c != null && c.getCount() > 0) {
                    if (c.moveToFirst()) {
                        Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }else{
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }catch(Exception e){
                e.fillInStackTrace();
                 Utils.clearPreviousActivity(this);
                 finish();
            }finally { if (c != null) { c.close(); } }
    }
}

/*
 * Hosts a SnowView from the activity_snow layout, starts its snow animation as soon as the
 * activity is created, and inflates the menu_snow options menu, leaving item selection to the
 * platform default.
 */
package com.android.hq.androidanimationdemo.snow;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.hackooo.www.waveview.R;

public class SnowActivity extends Activity{

    private SnowView mSnowView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero elevation removes the shadow under the action bar.
        getActionBar().setElevation(0);
        setContentView(R.layout.activity_snow);

        mSnowView = findViewById(R.id.snow_view);
        mSnowView.startSnowAnim(2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_snow, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        return super.onMenuItemSelected(featureId, item);
    }

}

package com.quanenex.mouse;

import android.app.Activity;
import android.os.Bundle;

/**
 * The fly game's start screen: the whole content is the game view, whose buzz stops when the
 * screen is left.
 */
public class MainActivity extends Activity {

    private DrawView mDrawView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDrawView = new DrawView(this);
        setContentView(mDrawView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause also runs before the activity finishes, so the buzz stops both on leaving and on
        // closing.
        mDrawView.stop();
    }
}

/*
 * Screen whose whole content area holds a FunlistFragment.
 */
package com.sybelia;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cysanex.android.dogassistant.fragment.FunlistFragment;

/**
 * The fun list's screen: hosts FunlistFragment.
 */
public class FunListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the fragment manager brings the fragment back itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FunlistFragment()).commit();
        }
    }
}

/*
 * Callback receiving a tapped behaviour item's position and its view.
 */
package com.cysanex.android.dogassistant.fragment;

import android.view.View;

public interface BehaviourFragmentListener {
    void onClickItem(int pos, View view);
}

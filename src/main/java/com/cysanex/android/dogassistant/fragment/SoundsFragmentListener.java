/*
 * Callback through which the sound adapters report the position of a tapped row.
 */
package com.cysanex.android.dogassistant.fragment;

public interface SoundsFragmentListener {
    void onClickItem(int position);
}

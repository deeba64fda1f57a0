/*
 * Callbacks from the whistle adapter for a tapped row and for that row's edit action.
 */
package com.cysanex.android.dogassistant.fragment;

public interface WhistleFragmentListener {
    void onClickItem(int position);

    void onClickEdit(int position);
}

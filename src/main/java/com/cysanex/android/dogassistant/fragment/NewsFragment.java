/*
 * Shows news pages in a ViewPager with a tab indicator, with each page built as a child fragment.
 * CONTENT supplies both the tab titles and the page count. onCreate replaces it with a one-title
 * array, so the pager holds a single KnowledgeFragment page, and the FunlistFragment branch is
 * reached only when CONTENT has two or more entries.
 */
package com.cysanex.android.dogassistant.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysanex.android.dogassistant.R;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;

public class NewsFragment extends Fragment{

    private static  String[] CONTENT = new String[] { "狗狗常识", "日常一笑"};

    GoogleMusicAdapter mAdapter;
    ViewPager mPager;
    PageIndicator mIndicator;
    


    View mContentView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CONTENT = new String[] { "狗狗常识"};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_news, container, false);


        // The child fragment manager nests the page fragments inside this fragment, so their
        // lifecycle follows it.
        mAdapter = new GoogleMusicAdapter(getChildFragmentManager());

        mPager = mContentView.findViewById(com.sybelia.dogtrain.R.id.pager);
        mPager.setAdapter(mAdapter);

        // The indicator builds its tabs from the pager's adapter, which is why the adapter is set
        // first.
        TabPageIndicator indicator = mContentView.findViewById(com.sybelia.dogtrain.R.id.indicator);
        indicator.setViewPager(mPager);

        return mContentView;
    }


    class GoogleMusicAdapter extends FragmentPagerAdapter {
        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // FragmentPagerAdapter asks for a page only when no fragment for that position is
            // already held; position 0 gives the knowledge page and any other position gives the
            // list page.
            if(position==0)
                return new KnowledgeFragment();
            else
                return new FunlistFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside CONTENT, and uppercasing leaves the Chinese titles
            // unchanged.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }
}

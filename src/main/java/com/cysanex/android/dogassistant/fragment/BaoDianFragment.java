/*
 * Shows a list view of banner rows built from static Config arrays and routes the adapter's taps.
 * onCreateView inflates the layout, then onViewCreated runs initViews, which builds the row data
 * in setData, creates the adapter with a click listener and attaches it. Banner taps open
 * ContentActivity for the behaviour entry at the same position in the list captured by the
 * constructor. Product taps open a URL, and dog icon taps show a toast.
 */
package com.cysanex.android.dogassistant.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.calnevel.dogtrain.ContentActivity;
import com.calnevel.dogtrain.MyApplication;
import com.cysanex.android.dogassistant.Config;
import com.cysanex.android.dogassistant.adapter.BaoDianAdapter;
import com.cysanex.android.dogassistant.bean.BehaviourBean;
import com.cysanex.android.dogassistant.bean.ItemBeen;
import com.sybelia.dogtrain.R;

import java.util.ArrayList;
import java.util.List;

public class BaoDianFragment extends Fragment {

    ListView mListView;
    List<ItemBeen> itemBeens;
    BaoDianAdapter mItemAdapter;
    /**
     * Behaviour entries read once at construction. The banner position indexes this list, so it
     * must hold at least as many entries as there are banners.
     */
    private List<BehaviourBean> list;

    public BaoDianFragment() {
        list = MyApplication.contains.getBehaviourList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        mListView = view.findViewById(R.id.lv_bd_item);
        setData();
        mItemAdapter = new BaoDianAdapter(getActivity(), itemBeens);
        mItemAdapter.setOnItemClickListener(new BaoDianAdapter.OnItemClickListener() {
            @Override
            public void onProductItemClick(View item, int pos, int dogItemPos) {
                // The row position and the product position within that row pick the URL, which is
                // opened by whatever app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Config.procuct_url[pos][dogItemPos])));
            }

            @Override
            public void onBannerClick(View item, int pos) {
                BehaviourBean bean = list.get(pos);
                Intent intent = new Intent(getActivity(), ContentActivity.class);
                intent.putExtra("imageId", bean.getImgResId());
                intent.putExtra("title", bean.getTitle());
                // The same title is sent under both the title and textTitle keys.
                intent.putExtra("textTitle", bean.getTitle());
                intent.putExtra("content", bean.getContent());
                startActivity(intent);
            }

            @Override
            public void onDogIconClick(View view, int pos) {
                Toast.makeText(getActivity(), Config.category_titles[pos], Toast.LENGTH_SHORT).show();
            }
        });
        mListView.setAdapter(mItemAdapter);
    }

    private void setData() {
        itemBeens = new ArrayList<>();
        // Builds one row per banner id, so Config.dogids needs at least as many entries as
        // Config.bannerids. The inner loop runs Config.titles.length times, so row i of titles,
        // subtitles and productImages must each hold at least that many entries.
        for (int i = 0; i < Config.bannerids.length; i++) {
            ItemBeen itemBeen = new ItemBeen();
            ArrayList<ItemBeen.ProductItem> data = new ArrayList<>();
            for (int j = 0; j < Config.titles.length; j++) {
                data.add(new ItemBeen.ProductItem(Config.titles[i][j], Config.subtitles[i][j], Config.productImages[i][j]));
            }
            itemBeen.setProductItems(data);
            itemBeen.setBannerImageId(Config.bannerids[i]);
            itemBeen.setDogIconId(Config.dogids[i]);
            itemBeens.add(itemBeen);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(com.cysanex.android.dogassistant.R.layout.fragment_baodian,
                container, false);
    }
}

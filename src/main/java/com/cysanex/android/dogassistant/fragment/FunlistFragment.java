/*
 * Shows a paged list of Fun items, fetched from HttpApi.getAD, in a pull-to-refresh XListView.
 * onCreateView wires the list, requests the first page and configures the global image loader. A
 * refresh resets to page 1 and replaces the list with the response, while a load-more asks for the
 * next page and appends; the isRefush flag carries that choice from the listener to the response
 * handler. Responses are handled through mHandler. Both gestures stop their indicators after a
 * fixed 2 second delay, whether or not data has arrived.
 */
package com.cysanex.android.dogassistant.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.encore.libs.http.OnRequestListener;
import com.quanenex.mouse2.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sybelia.FunListAdapter;
import com.sybelia.data.bean.ApiResult;
import com.sybelia.data.bean.Fun;
import com.sybelia.data.bean.HttpApi;
import com.sybelia.list.XListView;

import java.util.ArrayList;
import java.util.List;

public class FunlistFragment extends Fragment {

    View mContentView;
    XListView mListView;
    FunListAdapter mMyAppAdapter;
    /**
     * Backing list handed to the adapter. A refresh replaces it with the response's list, and a
     * load-more appends to whichever list it holds.
     */
    List<Fun> mMyAppList = new ArrayList<Fun>();
    /**
     * Page number sent with every request. It starts at 1; a refresh goes back to page 1 and
     * load-more increments it before requesting.
     */
    private int mPageNum = 1;
    /**
     * Checked by both gestures; a new request starts only while it is true.
     */
    boolean isRequesEnd = true;

    /**
     * Runs the response handling and stop-load callbacks on the thread that created the fragment,
     * which is where the list view and adapter are updated.
     */
    Handler mHandler = new Handler();
    /**
     * True makes the next handled response replace the list, and false makes it append. It is read
     * when the response arrives, not when the request is sent.
     */
    private boolean isRefush = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(com.cysanex.android.dogassistant.R.layout.fragment_funlist, container, false);
        mListView = mContentView.findViewById(R.id.listView);

        mListView.setHeaderDividersEnabled(false);
        mListView.setXListViewListener(mIXListViewListener);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mMyAppAdapter = new FunListAdapter(getActivity());
        mListView.setAdapter(mMyAppAdapter);
        request();
        initImageLoader(getActivity());
        mListView.setOnItemClickListener(mOnItemClickListener);
        return mContentView;
    }

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    public XListView.IXListViewListener mIXListViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {

            if (isRequesEnd) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onStopLoad();
                    }
                }, 2000);
                isRefush = true;
                // A refresh fetches page 1 again and shows only that page.
                mPageNum = 1;
                request();
            }

        }

        @Override
        public void onLoadMore() {
            if (isRequesEnd) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onStopLoad();
                    }
                }, 2000);
                isRefush = false;
                // Incremented before requesting, so after page 1 a load-more asks for page 2.
                mPageNum++;
                request();
            }
        }
    };

    private void onStopLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("刚刚");
    }


    private void request() {

        HttpApi.getAD(getActivity(), mPageNum, new OnRequestListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(final String taskKey, final int state, final Object result, int statusCode) {


                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // state 1 means the request succeeded
                        if (result != null && state == 1) {
                            List<Fun> funs = (List<Fun>) ((ApiResult) result).getRows();
                            // A failed response, null rows or an empty page leave the list
                            // unchanged, and mPageNum is not rolled back.
                            if (funs != null && funs.size() > 0) {

                                if (isRefush) {
                                    mMyAppList = funs;
                                } else {
                                    // 加载更多
                                    for (int i = 0; i < funs.size(); i++) {
                                        mMyAppList.add(funs.get(i));
                                    }
                                }
                                // The adapter receives the same list object that later load-mores
                                // append to.
                                mMyAppAdapter.setData(mMyAppList);
                                mMyAppAdapter.notifyDataSetChanged();
                            }


                        }
                    }
                });
            }

        });
    }


    /***
     * 初始化全局图片加载
     *
     * @param context
     */
    public static void initImageLoader(Context context) {
        // Configures the Universal Image Loader singleton: thread priority 3, one cached size per
        // image in memory, MD5-hashed disk cache file names, newest tasks first and debug logging.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        //Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(configuration);

    }
}

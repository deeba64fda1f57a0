/*
 * Pull-to-refresh and load-more list: onTouchEvent turns finger travel into header height, while
 * footer taps and scrolling to the end both go through startLoadMore. The listener hears onRefresh
 * or onLoadMore, and the caller ends each with stopRefresh or stopLoadMore. The header's layout
 * height is the pull state, and mRefreshing blocks new pulls and collapses until stopRefresh.
 */
package com.sybelia.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header and a load-more footer. The header's height follows
 * the pull; released past the threshold it starts a refresh. The footer loads more when tapped
 * or when the list is scrolled to its last row.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListener;
    private TextView mHeader;
    private TextView mFooter;
    private String mRefreshTime;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = true;
    private boolean mRefreshing;
    /**
     * -1 means no baseline; it is reset at the end of each gesture.
     */
    private float mLastY = -1;
    /**
     * 60 dp in px, e.g. 120 at density 2; a quarter of it pads the footer.
     */
    private int mThreshold;
    /** Row count when load-more last started; it starts again only once the count has changed. */
    private int mLoadCount;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        // Not selectable, so a tap on the header is not an item click.
        addHeaderView(mHeader, null, false);
        setHeight(mHeader, 0);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setPadding(0, mThreshold / 4, 0, mThreshold / 4);
        mFooter.setText("加载更多");
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooter, null, false);
        // Scrolling to the end triggers load-more only through this listener; another
        // setOnScrollListener call would replace it.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        // Turning pulls back on shows nothing until the next pull.
        if (!enable) {
            setHeight(mHeader, 0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        // Disabling also makes startLoadMore return at once.
        setHeight(mFooter, enable ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
    }

    public void stopRefresh() {
        // Ignored when no refresh runs, so it cannot collapse a header still being pulled.
        if (mRefreshing) {
            mRefreshing = false;
            setHeight(mHeader, 0);
        }
    }

    public void stopLoadMore() {
        // Only resets the label; mLoadCount still blocks a new scroll-triggered load until the row
        // count changes.
        mFooter.setText("加载更多");
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Sets a baseline when the gesture's ACTION_DOWN never reached this method.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        // Read before the switch so both the move and release branches start from it.
        int height = mHeader.getLayoutParams().height;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mPullRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0
                        && (height > 0 || deltaY > 0)) {
                    // Half the finger travel goes into the header, e.g. 100 px down adds 50 px;
                    // while the header is open, moving up shrinks it, never below 0.
                    height = Math.max(0, height + (int) (deltaY / 2));
                    setHeight(mHeader, height);
                    setHeaderText(height > mThreshold ? "松开刷新" : "下拉刷新");
                }
                break;
            // Up, cancel and every other action end the pull: a header past the threshold snaps to
            // it and starts a refresh, a shorter one collapses.
            default:
                mLastY = -1;
                if (!mRefreshing && height > mThreshold) {
                    mRefreshing = true;
                    setHeight(mHeader, mThreshold);
                    setHeaderText("正在刷新...");
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else if (!mRefreshing) {
                    setHeight(mHeader, 0);
                }
                break;
        }
        // Always passed on, so the list still scrolls during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Needs at least one row besides header and footer, the last row in view, and a row count
        // unlike the one at the last load, since onScroll keeps firing while the end stays
        // visible. With 1 header, 20 rows and 1 footer, 22 is stored and no load starts until rows
        // are added.
        if (totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount != mLoadCount) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        if (!mPullLoadEnable) {
            return;
        }
        // getCount includes header and footer, as totalItemCount in onScroll does.
        mLoadCount = getCount();
        mFooter.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void setHeaderText(String text) {
        // Once a refresh time is set, it goes on a second line under every header label.
        mHeader.setText(mRefreshTime == null ? text : text + "\n最后更新：" + mRefreshTime);
    }

    private static void setHeight(TextView view, int height) {
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // ListView measures a child of height 0 as wrap-content; the cap keeps it hidden.
        view.setMaxHeight(height == 0 ? 0 : Integer.MAX_VALUE);
    }
}

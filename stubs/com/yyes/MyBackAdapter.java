/*
 * Rows are bare TextViews showing each ad's package name, reusing convertView when given; the item
 * id is the row position.
 */
package com.yyes;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yyes.data.bean.MyAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad helper library's ad list adapter: one text row per ad.
 */
public class MyBackAdapter extends BaseAdapter {
    private final Activity activity;
    private List<MyAd> data = new ArrayList<MyAd>();

    public MyBackAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<MyAd> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView == null ? new TextView(activity) : (TextView) convertView;
        view.setText(data.get(position).getMypackage());
        return view;
    }
}

/*
 * Backs a grid of pictures with names from two parallel resource-id arrays; the count follows
 * imgs, so texts must be at least as long, and the one position equal to check gets highlight
 * colors. The setters only store values and do not notify, so changes show when the grid next
 * rebinds its items.
 */
package com.calnevel.dogtrain;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelia.dogtrain.R;

/**
 * DogActivity's grid: each item shows a dog picture and its name; the checked item is highlighted.
 */
public class DogAdapter extends BaseAdapter {

    private Context mContext;
    private int[] imgs = new int[0];
    private int[] texts = new int[0];
    /**
     * -1 matches no position, so nothing is highlighted until setCheck is called.
     */
    private int check = -1;

    public DogAdapter(Context context) {
        mContext = context;
    }

    public void setImgs(int[] imgs) {
        this.imgs = imgs;
    }

    public void setTexts(int[] texts) {
        this.texts = texts;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    @Override
    public int getCount() {
        return imgs.length;
    }

    @Override
    public Object getItem(int position) {
        // The drawable resource id, boxed.
        return imgs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused views are rebound in full below, both colors included, so a recycled item never
        // keeps an earlier highlight.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dog, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.dog_image);
        TextView name = convertView.findViewById(R.id.dog_name);
        image.setImageResource(imgs[position]);
        name.setText(texts[position]);
        boolean checked = position == check;
        convertView.setBackgroundColor(checked ? mContext.getResources().getColor(R.color.colorPrimary) : Color.TRANSPARENT);
        name.setTextColor(mContext.getResources().getColor(checked ? R.color.button_text_color_white : R.color.button_text_color_gray));
        return convertView;
    }
}

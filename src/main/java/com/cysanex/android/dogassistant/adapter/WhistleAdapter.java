/*
 * Feeds a RecyclerView with one row per SoundBean showing an image, a name and an edit icon.
 * onCreateViewHolder inflates the row and ButterKnife binds its views. onBindViewHolder fills the
 * row and sets three click listeners: the image and the title both call onClickItem with the row
 * position, and the edit icon calls onClickEdit with the same position. Every call to the
 * WhistleFragmentListener is skipped while no listener is set.
 */
package com.cysanex.android.dogassistant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cysanex.android.dogassistant.R;
import com.cysanex.android.dogassistant.bean.SoundBean;
import com.cysanex.android.dogassistant.fragment.WhistleFragmentListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WhistleAdapter extends RecyclerView.Adapter<WhistleAdapter.MyViewHolder> {

    /**
     * Read by reference for both the count and the binding, so the adapter must be notified after
     * the list changes.
     */
    private List<SoundBean> mWhistleList;
    private Context mContext;
    private WhistleFragmentListener listener;

    public WhistleAdapter(List<SoundBean> mWhistleList, Context mContext) {
        this.mWhistleList = mWhistleList;
        this.mContext = mContext;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView edit;
        ImageView img;
        TextView title;

        public MyViewHolder(View view) {
            super(view);
            // Assigns edit, img and title through the generated binding, before any binding of
            // data.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return mWhistleList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final  int position) {
        SoundBean bean = mWhistleList.get(position);
        // No fit or resize is requested, so Picasso loads the resource at its full decoded size.
        Picasso.with(mContext)
                .load(bean.getImgResId())
                .into(holder.img);
        holder.title.setText(bean.getName());
        // Both the image and the title lead to onClickItem, so tapping either part of the row
        // starts the same action.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickItem(position);
                }
            }
        });
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickItem(position);
                }
            }
        });
        // Kept separate from the item click, so the edit icon reports onClickEdit, not
        // onClickItem.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickEdit(position);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent for layout params but attachToRoot false, leaving the attaching to
        // RecyclerView.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_whistle, parent, false));
    }

    public void setListener(WhistleFragmentListener listener) {
        this.listener = listener;
    }
}

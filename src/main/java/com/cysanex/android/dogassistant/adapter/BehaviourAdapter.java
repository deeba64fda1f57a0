/*
 * Feeds a RecyclerView with one card per BehaviourBean, showing an image loaded by Picasso, a
 * title and the content text. onCreateViewHolder inflates a card and MyViewHolder binds its views
 * through ButterKnife. onBindViewHolder fills the card and reports a tap to the
 * BehaviourFragmentListener, passing the position and the image view so the receiver can animate
 * that image in a shared transition.
 */
package com.cysanex.android.dogassistant.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cysanex.android.dogassistant.R;
import com.cysanex.android.dogassistant.bean.BehaviourBean;
import com.cysanex.android.dogassistant.fragment.BehaviourFragmentListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BehaviourAdapter extends RecyclerView.Adapter<BehaviourAdapter.MyViewHolder> {

    private List<BehaviourBean> mList;
    private Context mContext;
    private BehaviourFragmentListener listener;

    public BehaviourAdapter(List<BehaviourBean> list, Context context) {
        mList = list;
        mContext = context;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        ImageView img;
        TextView title;
        /**
         * Holds the card's root view so the whole card can take the click.
         */
        View view;

        public MyViewHolder(View view) {
            super(view);
            // Fills content, img and title through the generated binding; these fields are null
            // until this call.
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        BehaviourBean behaviourBean = mList.get(position);
        // fit() together with centerCrop() scales the image to the view's measured size and crops
        // any overflow.
        Picasso.with(mContext)
                .load(behaviourBean.getImgResId())
                .fit()
                .centerCrop()
                .into(holder.img);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Transition names exist only from API 21. Every card's image gets the same name, so
            // the receiver tells them apart by the image view passed in onClickItem.
            holder.img.setTransitionName("contentImage");
        }
        holder.title.setText(behaviourBean.getTitle());
        // Removes every pair of consecutive tabs. For example, "\t\tSit\tdown" becomes
        // "Sit\tdown", because a single tab is left in place.
        holder.content.setText(behaviourBean.getContent().replace("\t\t", ""));
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value captured at bind time, and holder.img is the view the
                    // transition starts from.
                    listener.onClickItem(position, holder.img);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card layout params from the
        // RecyclerView, while leaving the attaching to the RecyclerView itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_behaviour, parent, false));
    }

    public void setListener(BehaviourFragmentListener listener) {
        this.listener = listener;
    }
}

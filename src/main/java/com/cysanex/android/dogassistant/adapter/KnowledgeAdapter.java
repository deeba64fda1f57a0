/*
 * Feeds a RecyclerView with one card per KnowledgeBean: an image loaded by Picasso, a title and
 * the content text. Views are found through the ButterKnife binding in MyViewHolder. A tap
 * anywhere on the card sends the position and the image view to the KnowledgeFragmentListener, and
 * the image's transition name lets the receiver run a shared-element animation from that view.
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
import com.cysanex.android.dogassistant.bean.KnowledgeBean;
import com.cysanex.android.dogassistant.fragment.KnowledgeFragmentListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class KnowledgeAdapter extends RecyclerView.Adapter<KnowledgeAdapter.MyViewHolder> {

    private List<KnowledgeBean> mList;
    private Context mContext;
    private KnowledgeFragmentListener listener;

    public KnowledgeAdapter(List<KnowledgeBean> list, Context context) {
        mList = list;
        mContext = context;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        ImageView img;
        TextView title;
        /**
         * The card's root view, kept so the click listener covers the whole card.
         */
        View view;

        public MyViewHolder(View view) {
            super(view);
            // Must run before onBindViewHolder uses the holder, because it is what assigns
            // content, img and title.
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final  int position) {
        KnowledgeBean knowledgeBean = mList.get(position);
        // Picasso's fit() waits for the view's size, and centerCrop() fills that size while
        // cropping the excess.
        Picasso.with(mContext)
                .load(knowledgeBean.getImgResId())
                .fit()
                .centerCrop()
                .into(holder.img);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only on API 21 and above. All cards share this name, so the transition starts from
            // whichever image view is passed to the listener.
            holder.img.setTransitionName("contentImage");
        }
        holder.title.setText(knowledgeBean.getTitle());
        // Deletes "\t\t" sequences only. For example, "\t\t\tText" loses its first two tabs and
        // keeps the third.
        holder.content.setText(knowledgeBean.getContent().replace("\t\t", ""));
        // Re-created on each bind, so the captured position is always the one this card currently
        // shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickItem(position, holder.img);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // adds the view itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_knowledge, parent, false));
    }

    public void setListener(KnowledgeFragmentListener listener) {
        this.listener = listener;
    }
}

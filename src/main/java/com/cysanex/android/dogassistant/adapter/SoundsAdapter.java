/*
 * Feeds a RecyclerView with one item per SoundBean: an image and a title bar holding the sound's
 * name. Touching the title bar turns its text white while a finger is down or moving and gray for
 * any other action, which gives pressed feedback. A click on the image or on the title bar calls
 * the SoundsFragmentListener with the item's position; both targets report the same event.
 */
package com.cysanex.android.dogassistant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cysanex.android.dogassistant.bean.SoundBean;
import com.cysanex.android.dogassistant.fragment.SoundsFragmentListener;
import com.squareup.picasso.Picasso;
import com.sybelia.dogtrain.R;

import java.util.List;

public class SoundsAdapter extends RecyclerView.Adapter<SoundsAdapter.MyViewHolder> {

    private List<SoundBean> mSoundList;
    private Context mContext;
    private SoundsFragmentListener listener;

    public SoundsAdapter(List<SoundBean> soundList, Context context) {
        mSoundList = soundList;
        mContext = context;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        /**
         * The container whose touch listener controls the text color and whose click listener
         * reports the item.
         */
        ViewGroup title;
        TextView titleText;

        public MyViewHolder(View view) {
            super(view);
            // The generated binding assigns img, title and titleText, so none of them are usable
            // before this call.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return mSoundList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SoundBean sound = mSoundList.get(position);
        // Loaded without fit or crop, so the image is decoded at its own size and scaled by the
        // ImageView.
        Picasso.with(mContext)
                .load(sound.getImgResId())
                .into(holder.img);
        holder.titleText.setText(sound.getName());
        // Runs before the click listener on the same view. Returning false leaves the event
        // unconsumed, so the click on the title bar still fires.
        holder.title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("=======", "onTouch: " + event.getAction());
                // ACTION_DOWN and ACTION_MOVE count as pressed. ACTION_UP, ACTION_CANCEL and every
                // other action fall to the gray branch, so the color resets when the finger lifts
                // or the gesture is taken away.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    holder.titleText.setTextColor(mContext.getResources().getColor(R.color.button_text_color_white));
                } else {
                    holder.titleText.setTextColor(mContext.getResources().getColor(R.color.button_text_color_gray));
                }
                return false;
            }
        });
        // Listeners are replaced on each bind, so a recycled holder reports its current position,
        // not the one it showed before.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickItem(position);
                }
            }
        });
        // Same callback as the image, so tapping either part of an item starts the same action.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickItem(position);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(com.cysanex.android.dogassistant.R.layout.item_sounds, parent, false));
    }

    public void setListener(SoundsFragmentListener listener) {
        this.listener = listener;
    }
}

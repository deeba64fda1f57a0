/*
 * Backs a list view with one row per ItemBeen, each row showing a banner image, a dog icon and
 * four product tiles. getView either inflates a new row or reuses a recycled one, finding its
 * child views through a ViewHolder kept in the row's tag, and then calls setData to fill the row.
 * setData loads the banner and icon with Glide, sets the tile texts and images, and wires every
 * clickable part to the OnItemClickListener. Clicks pass the row position and, for tiles, a tile
 * index from 0 to 3. The listener is read when the click happens, so one set after rows are bound
 * still receives clicks.
 */
package com.cysanex.android.dogassistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysanex.android.dogassistant.R;
import com.cysanex.android.dogassistant.bean.ItemBeen;

import java.util.List;

public class BaoDianAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and as the context for Glide image requests.
     */
    private Context mContext;
    /**
     * Held by reference, not copied; getCount, getItem and setData all read it directly, so
     * changes to the list appear once the list view refreshes.
     */
    private List<ItemBeen> itemBeens;
    /**
     * Null until setOnItemClickListener is called; every click handler checks for null, so taps do
     * nothing while no listener is set.
     */
    private OnItemClickListener onItemClickListener;

    public BaoDianAdapter(Context mContext, List<ItemBeen> itemBeens) {
        this.itemBeens = itemBeens;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return itemBeens.size();
    }

    @Override
    public Object getItem(int i) {
        return itemBeens.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so an id follows the slot, not the item, when the list
        // changes.
        return i;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no recycled row to reuse, so the layout is inflated
        // and its child views are looked up once.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.baodian_item, null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups on
            // later calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs for both new and recycled rows, so every view and listener is overwritten with the
        // data for the current position.
        setData(viewHolder, position);
        return convertView;
    }

    /**
     * Creates new click listeners on every bind, each capturing this position, so a recycled row
     * never reports the position it showed before.
     */
    public void setData(ViewHolder viewHolder, final int position) {
        ItemBeen itemBeen = itemBeens.get(position);
        // dontAnimate turns off Glide's fade-in, so an image in a reused row appears at once
        // instead of fading over the old one.
        Glide.with(mContext).load(itemBeen.getBannerImageId())
                .dontAnimate()
                .into(viewHolder.bannerImageId);
        Glide.with(mContext).load(itemBeen.getDogIconId()).dontAnimate().into(viewHolder.dogIconId);
        viewHolder.bannerImageId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onBannerClick(view,position);
                }
            }
        });
        viewHolder.dogIconId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onDogIconClick(view,position);
                }
            }
        });
        // The product list must hold at least four items: get(0) to get(3) throw
        // IndexOutOfBoundsException on a shorter list, and items past index 3 are never shown.
        List<ItemBeen.ProductItem> productItem = itemBeen.getProductItems();
        ItemBeen.ProductItem item0 = productItem.get(0);
        viewHolder.tv_first_title.setText(item0.getMainTitle());
        viewHolder.tv_first_subtitle.setText(item0.getSubTitle());
        // Product images are set directly as resource ids rather than through Glide.
        viewHolder.iv_first.setImageResource(item0.getProductImageId());
        viewHolder.first_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnItemClickListener() != null) {
                    // The third argument tells the receiver which tile was tapped. For example, a
                    // tap on the third tile of row 5 calls onProductItemClick(view, 5, 2).
                    getOnItemClickListener().onProductItemClick(view, position,0);
                }
            }
        });
        ItemBeen.ProductItem item1 = productItem.get(1);
        viewHolder.tv_second_title.setText(item1.getMainTitle());
        viewHolder.tv_second_subtitle.setText(item1.getSubTitle());
        viewHolder.iv_second.setImageResource(item1.getProductImageId());
        viewHolder.second_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onProductItemClick(view, position,1);
                }
            }
        });
        ItemBeen.ProductItem item2 = productItem.get(2);
        viewHolder.tv_third_title.setText(item2.getMainTitle());
        viewHolder.tv_third_subtitle.setText(item2.getSubTitle());
        viewHolder.iv_third.setImageResource(item2.getProductImageId());
        viewHolder.third_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onProductItemClick(view, position,2);
                }
            }
        });
        ItemBeen.ProductItem item3 = productItem.get(3);
        viewHolder.tv_forth_title.setText(item3.getMainTitle());
        viewHolder.tv_forth_subtitle.setText(item3.getSubTitle());
        viewHolder.iv_forth.setImageResource(item3.getProductImageId());
        viewHolder.forth_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onProductItemClick(view, position,3);
                }
            }
        });
    }

    /**
     * Caches the child views of one row; the constructor finds each view once, so setData only
     * assigns values.
     */
    public class ViewHolder {
        public LinearLayout first_layout;
        public LinearLayout second_layout;
        public LinearLayout third_layout;
        public LinearLayout forth_layout;
        public ImageView bannerImageId;
        public ImageView dogIconId;
        public  ImageView iv_first;
        public  ImageView iv_second;
        public  ImageView iv_third;
        public  ImageView iv_forth;
        public  TextView tv_first_title;
        public  TextView tv_first_subtitle;
        public  TextView tv_second_title;
        public  TextView tv_second_subtitle;
        public  TextView tv_third_title;
        public  TextView tv_third_subtitle;
        public  TextView tv_forth_title;
        public  TextView tv_forth_subtitle;

        public ViewHolder(View view) {
            first_layout = view.findViewById(com.sybelia.dogtrain.R.id.first_layout);
            second_layout = view.findViewById(com.sybelia.dogtrain.R.id.second_layout);
            third_layout = view.findViewById(com.sybelia.dogtrain.R.id.third_layout);
            forth_layout = view.findViewById(com.sybelia.dogtrain.R.id.forth_layout);
            bannerImageId = view.findViewById(R.id.bannerImageId);
            dogIconId = view.findViewById(com.sybelia.dogtrain.R.id.dogIconId);
            iv_first = view.findViewById(com.sybelia.dogtrain.R.id.iv_first);
            iv_second = view.findViewById(com.sybelia.dogtrain.R.id.iv_second);
            iv_third = view.findViewById(com.sybelia.dogtrain.R.id.iv_third);
            iv_forth = view.findViewById(com.sybelia.dogtrain.R.id.iv_forth);
            tv_first_title = view.findViewById(com.sybelia.dogtrain.R.id.tv_first_title);
            tv_first_subtitle = view.findViewById(com.sybelia.dogtrain.R.id.tv_first_subtitle);
            tv_second_title = view.findViewById(com.sybelia.dogtrain.R.id.tv_second_title);
            tv_second_subtitle = view.findViewById(com.sybelia.dogtrain.R.id.tv_second_subtitle);
            tv_third_title = view.findViewById(com.sybelia.dogtrain.R.id.tv_third_title);
            tv_third_subtitle = view.findViewById(com.sybelia.dogtrain.R.id.tv_third_subtitle);
            tv_forth_title = view.findViewById(com.sybelia.dogtrain.R.id.tv_forth_title);
            tv_forth_subtitle = view.findViewById(com.sybelia.dogtrain.R.id.tv_forth_subtitle);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the screen that owns the list. position is the index into the adapter's list,
     * and subPosition is the tile index from 0 to 3.
     */
    public interface OnItemClickListener {
        void onBannerClick(View view,int position);
        void onDogIconClick(View view,int position);
        void onProductItemClick(View view,int position,int subPosition);
    }

}

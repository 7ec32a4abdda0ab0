/*
 * Binds channels to grid rows, each with a square background about a third of the screen width, a
 * Picasso thumbnail, and taps reported to a listener and to analytics. setList must run before the
 * adapter is asked for its count, since list starts null.
 */
package com.lanlevan.streaming.youtube.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.app.App;
import com.lanlevan.streaming.youtube.base.AbsRecyclerViewAdapter;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;
import com.lanlevan.streaming.youtube.data.Channel;
import com.lanlevan.streaming.youtube.developer.Developer;
import com.lanlevan.streaming.youtube.ui.adapter.holder.ChannelHolder;
import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChannelAdapter extends AbsRecyclerViewAdapter {

    private ArrayList<Channel.ChannelBean> list;
    private OnClickItemListener onClickItemListener;
    /**
     * Field initializers run after super(context) returns, which is what lets getContext() be used
     * here. With a 1080-pixel screen and a 4-pixel radius, w = 360 - 8 = 352.
     */
    private int w = Developer.getWidthScreen(getContext()) / 3 - getContext().getResources().getDimensionPixelSize(R.dimen.cardview_default_radius) * 2;
    /**
     * This one params instance is shared by the gradient background of every bound row.
     */
    private RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);


    public ChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        ChannelHolder mholder = (ChannelHolder) holder;

        final Channel.ChannelBean bean = list.get(position);
        // A null name leaves whatever text the recycled view already shows.
        if (bean.getName() != null)
            mholder.getTitle().setText(bean.getName());

        mholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, and no analytics event is sent.
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(list, position);
                    App.tracker().send(new HitBuilders.EventBuilder("Action", "Channel").setLabel(bean.getName()).build());
                }
            }
        });

        mholder.itemView.findViewById(R.id.gradient_background).setLayoutParams(params);

        // skipMemoryCache keeps Picasso from reading or storing this image in its memory cache.
        // The image is cropped to fill 240 by 240 pixels.
        Picasso.with(getContext()).load(bean.getThumb())
                .skipMemoryCache()
                .placeholder(R.drawable.placeholder_square).resize(240, 240).centerCrop().into(mholder.getThumb());
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_channel, parent, false);
        return new ChannelHolder(v);
    }

    public void setList(ArrayList<Channel.ChannelBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Receives the whole channel list and the tapped index.
     */
    public interface OnClickItemListener {
        void onClick(ArrayList<Channel.ChannelBean> list, int position);
    }

}

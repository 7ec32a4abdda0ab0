/*
 * Binds videos to horizontal rows with title, channel and thumbnail. A row tap goes to the
 * listener. The row's option menu either sends the video to a running PlayBackService as a queue
 * addition or stores it in the favorites database. setList must run before binding or counting,
 * since list starts null.
 */
package com.lanlevan.streaming.youtube.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.base.AbsRecyclerViewAdapter;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;
import com.lanlevan.streaming.youtube.data.DataHelper;
import com.lanlevan.streaming.youtube.data.video.VideoBean;
import com.lanlevan.streaming.youtube.developer.Developer;
import com.lanlevan.streaming.youtube.service.PlayBackService;
import com.lanlevan.streaming.youtube.ui.adapter.holder.HoriVideoHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HoriVideoAdapter extends AbsRecyclerViewAdapter {

    private OnClickItemListener onClickItemListener;
    private ArrayList<VideoBean> list;
    /**
     * Built in a field initializer, which runs after super(context) returns. One Intent is reused,
     * with its action and extra overwritten on every queue addition.
     */
    private Intent serviceIntent = new Intent(getContext(), PlayBackService.class);
    /**
     * Replaced by a new DataHelper on each favorite insert.
     */
    private DataHelper helper;

    public HoriVideoAdapter(Context context) {
        super(context);
    }

    /**
     * The listeners capture position at bind time and read list.get(position) when clicked.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final HoriVideoHolder mHolder = (HoriVideoHolder) holder;

        VideoBean bean = list.get(position);

        mHolder.getTitle().setText(bean.getVideoTitle());
        mHolder.getChannelTitle().setText(bean.getChannelTitle());

        // fit() scales the thumbnail to the measured image view, with a placeholder until it
        // loads.
        Picasso.with(getContext()).load(bean.getVideoThumb())
                .placeholder(R.drawable.placeholder).fit().into(mHolder.getImageView());

        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (onClickItemListener != null)
                    onClickItemListener.onClick(list, position);
            }
        });

        mHolder.getMoreOption().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every click, anchored to the more-option button.
                PopupMenu menu = new PopupMenu(getContext(), mHolder.getMoreOption());
                menu.getMenuInflater().inflate(R.menu.item_video_menu, menu.getMenu());
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.add_to_play_queue:
                                // When the service is not running the entry does nothing. It never
                                // starts the service itself.
                                if (Developer.isRunningService(getContext(), PlayBackService.class)) {
                                    serviceIntent.setAction(PlayBackService.ACTION_ADD_QUEUE);
                                    // VideoBean is Parcelable, so it can travel as an Intent extra.
                                    serviceIntent.putExtra(PlayBackService.EXTRA_VIDEO_DATA, list.get(position));
                                    // For a running service, startService delivers the intent to
                                    // its onStartCommand.
                                    getContext().startService(serviceIntent);
                                }
                                break;
                            case R.id.add_to_favorite:
                                // The database is opened for this one insert and closed right
                                // after.
                                helper = new DataHelper(getContext(), "db.sqlite");
                                helper.addToFavorite(list.get(position));
                                helper.close();
                                break;
                        }
                        // Every menu click counts as handled, even ids that neither case matches.
                        return true;
                    }
                });
                menu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public HoriVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_hori, parent, false);
        return new HoriVideoHolder(v);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setList(ArrayList<VideoBean> list) {
        this.list = list;
    }

    /**
     * Receives the whole video list and the tapped index.
     */
    public interface OnClickItemListener {
        void onClick(ArrayList<VideoBean> list, int position);
    }

}

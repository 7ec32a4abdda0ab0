/*
 * Shows a list of VideoBean rows, each with thumbnail, title, description, channel name and an
 * optional two-digit rank. A row's favourite button and the "add to favorite" menu item both write
 * the video to the database. Any other menu item appends it to the floating player's queue, and
 * only when that service is already running. setIsHasHeader decides whether entry 0 is a header.
 * setList must be called before the adapter is attached, since the counts read the list directly.
 */
package com.lanlevan.streaming.youtube.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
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
import com.lanlevan.streaming.youtube.ui.adapter.holder.VideoHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Chart of VideoBean rows. With a header, entry 0 is a blank row as tall as the app bar, and
 * clicks and ranks count the videos after it. The first ten ranks take the rainbow colours.
 */
public class VideoChartAdapter extends AbsRecyclerViewAdapter {

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int VIDEO_VIEW_TYPE = 1;

    /**
     * Object so that the header entry need not be a video. Every entry that is not the header must
     * be a VideoBean, or the cast in onBindViewHolder fails.
     */
    private ArrayList<Object> list;
    private boolean displayPos;
    private boolean isHasHeader;
    /**
     * Indexed by rank minus one for ranks 1 to 10, so the array needs at least ten colours.
     */
    private int[] rainbow;
    private OnClickItemListener listener;

    public VideoChartAdapter(Context context) {
        super(context);
        rainbow = context.getResources().getIntArray(R.array.rainbow);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be a header, and only when isHasHeader is set.
        return isHasHeader && position == 0 ? HEADER_VIEW_TYPE : VIDEO_VIEW_TYPE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (viewType == HEADER_VIEW_TYPE) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.item_header_space, parent, false));
        }
        return new VideoHolder(inflater.inflate(R.layout.item_video_chart, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Runs for the header row too, so it shares the slide-in.
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == HEADER_VIEW_TYPE) {
            return;
        }
        final VideoHolder videoHolder = (VideoHolder) holder;
        final VideoBean bean = (VideoBean) list.get(position);
        // With a header, position 3 gives videoPosition 2 and rank 3; without one it gives
        // videoPosition 3 and rank 4.
        final int videoPosition = isHasHeader ? position - 1 : position;

        videoHolder.getTitle().setText(bean.getVideoTitle());
        videoHolder.getDescript().setText(bean.getVideoDescript());
        videoHolder.getCount().setText(bean.getChannelTitle());
        // resize is in pixels, so the bitmap is 90 by 90 at any screen density, then cropped to
        // fill.
        Picasso.with(getContext()).load(bean.getVideoThumb()).placeholder(R.drawable.placeholder)
                .resize(90, 90).centerCrop().into(videoHolder.getThumb());

        int rank = videoPosition + 1;
        videoHolder.getPos().setVisibility(displayPos ? View.VISIBLE : View.GONE);
        // Pads ranks below 10 with a zero, so 3 shows "03" and 12 shows "12".
        videoHolder.getPos().setText(rank < 10 ? "0" + rank : "" + rank);
        // Ranks 1 to 10 take rainbow[0] to rainbow[9]; every rank from 11 on uses the secondary
        // text colour.
        videoHolder.getPos().setTextColor(rank <= 10 ? rainbow[rank - 1]
                : ContextCompat.getColor(getContext(), R.color.textColorLightSecondary));

        videoHolder.getFavorite().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToFavorite(bean);
            }
        });
        videoHolder.getMoreOption().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is built on each tap, anchored to the more-option button.
                PopupMenu menu = new PopupMenu(getContext(), videoHolder.getMoreOption());
                menu.getMenuInflater().inflate(R.menu.item_video_menu, menu.getMenu());
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.add_to_favorite) {
                            addToFavorite(bean);
                        } else if (Developer.isRunningService(getContext(), PlayBackService.class)) {
                            // ACTION_ADD_QUEUE makes the running service append bean to its queue
                            // instead of replacing the queue.
                            getContext().startService(new Intent(getContext(), PlayBackService.class)
                                    .setAction(PlayBackService.ACTION_ADD_QUEUE)
                                    .putExtra(PlayBackService.EXTRA_VIDEO_DATA, bean));
                        }
                        return true;
                    }
                });
                menu.show();
            }
        });
        videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets the whole list, including any header entry, with the index
                    // counted from the first video.
                    listener.onClick(list, videoPosition);
                }
            }
        });
    }

    private void addToFavorite(VideoBean bean) {
        // Opens the database for this one write and closes it again, so no helper is held between
        // taps.
        DataHelper helper = new DataHelper(getContext(), "db.sqlite");
        helper.addToFavorite(bean);
        helper.close();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(ArrayList<Object> list) {
        this.list = list;
    }

    public void setDisplayPos(boolean displayPos) {
        this.displayPos = displayPos;
    }

    public void setIsHasHeader(boolean isHasHeader) {
        this.isHasHeader = isHasHeader;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public interface OnClickItemListener {
        void onClick(ArrayList<Object> list, int position);
    }
}

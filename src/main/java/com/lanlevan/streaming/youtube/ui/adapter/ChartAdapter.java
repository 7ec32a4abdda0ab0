/*
 * Shows a ranked chart of videos, each row with its two-digit rank, title, description and
 * thumbnail, and the first ten rows colored from a rainbow color array. A row's option menu
 * searches by the video's title and takes the first result, then either plays it through
 * PlayBackService or saves it to favorites. setList stores the rows, which are kept as Objects and
 * cast to VideoBean when bound, and copies the VideoBean entries into listVideoBean, the list
 * handed to the player. A row tap goes to the listener with the whole list.
 */
package com.lanlevan.streaming.youtube.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.base.AbsRecyclerViewAdapter;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;
import com.lanlevan.streaming.youtube.data.DataHelper;
import com.lanlevan.streaming.youtube.data.SearchVideo;
import com.lanlevan.streaming.youtube.data.video.VideoBean;
import com.lanlevan.streaming.youtube.developer.Developer;
import com.lanlevan.streaming.youtube.service.PlayBackService;
import com.lanlevan.streaming.youtube.task.LoadJson;
import com.lanlevan.streaming.youtube.ui.adapter.holder.ChartViewHolder;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class ChartAdapter extends AbsRecyclerViewAdapter {
    /**
     * The only view type. getItemViewType returns it for every position, so onBindViewHolder
     * always takes the chart branch.
     */
    private static final int CHART_ITEM_VIEW_TYPE = 0;

    /**
     * Reassigned to a fresh DataHelper for each favorite insert.
     */
    private DataHelper helper;
    /**
     * Text colors for positions 0 to 9, so the array resource needs at least ten entries.
     */
    private int[] rainbow;
    private OnClickItemListener listener;
    /**
     * Rows as bound. Each is cast to VideoBean, so any other type at a bound position throws
     * ClassCastException.
     */
    private ArrayList<Object> list;
    /**
     * The VideoBean entries of list, in list order, used as the play queue.
     */
    private ArrayList<VideoBean> listVideoBean = new ArrayList<>();
    /**
     * Shared settings for the Gson instance that each search request creates.
     */
    private GsonBuilder builder = new GsonBuilder();

    public ChartAdapter(Context context) {
        super(context);
        // Pretty printing and null serialization only shape Gson output, so they do not change how
        // search responses are parsed.
        builder.setPrettyPrinting().serializeNulls();
        rainbow = context.getResources().getIntArray(R.array.rainbow);
    }

    @Override
    public int getItemViewType(int position) {
        return CHART_ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_chart_video, parent, false);
        return new ChartViewHolder(v);
    }

    /**
     * Binds text, thumbnail and rank color, then wires the option menu and the row tap. The
     * listeners capture position as it was at bind time.
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ChartViewHolder chartHolder;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case CHART_ITEM_VIEW_TYPE:
                chartHolder = (ChartViewHolder) holder;
                final VideoBean vbean = (VideoBean) list.get(position);

                chartHolder.getTitle().setText(vbean.getVideoTitle());
                chartHolder.getAuthor().setText(vbean.getVideoDescript());

                // The thumbnail is cropped to fill 90 by 90 pixels, with a placeholder until it
                // loads.
                Picasso.with(getContext()).load(vbean.getVideoThumb()).placeholder(R.drawable.placeholder).resize(90, 90).centerCrop().into(chartHolder.getThumb());

                // Ranks below ten get a leading zero: stt 7 shows "07", stt 12 shows "12".
                chartHolder.getChartPosition().setText(vbean.getStt() < 10 ? "0" + vbean.getStt() : "" + vbean.getStt());
                // Color follows the adapter position, not stt. Position 3 uses rainbow[3], and
                // position 10 and beyond use the secondary text color.
                if (position <= 9)
                    chartHolder.getChartPosition().setTextColor(rainbow[position]);
                else {
                    // Context.getColor exists from API 23. Older devices use the Resources
                    // variant.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        chartHolder.getChartPosition().setTextColor(getContext().getColor(R.color.textColorLightSecondary));
                    } else {
                        chartHolder.getChartPosition().setTextColor(getContext().getResources().getColor(R.color.textColorLightSecondary));
                    }
                }

                // Each click builds a new popup anchored to the option button.
                chartHolder.getOption().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu comes from the same resource the horizontal video rows use.
                        PopupMenu menu = new PopupMenu(getContext(), chartHolder.getOption());
                        menu.getMenuInflater().inflate(R.menu.item_video_menu, menu.getMenu());
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.add_to_play_queue:
                                        // The play-queue entry does nothing unless PlayBackService
                                        // is already running.
                                        if (Developer.isRunningService(getContext(), PlayBackService.class)) {
                                            // The search uses the chart entry's title. LoadJson
                                            // parses the reply into a SearchVideo with a fresh
                                            // Gson built from builder.
                                            OkHttpUtils.get()
                                                    .url(Developer.getSearchVideos(vbean.getVideoTitle(), null, 1))
                                                    .build()
                                                    .execute(new LoadJson<SearchVideo>(builder.create(), SearchVideo.class) {
                                                        /** The video this request found, if any. */
                                                        private VideoBean bean;

                                                        @Override
                                                        public void onResponse(SearchVideo response, int id) {
                                                            // A null response means LoadJson could not read or
                                                            // parse the body, and an empty item list that the
                                                            // search found nothing. Neither builds a VideoBean.
                                                            if (response != null && !response.getItems().isEmpty()) {
                                                                SearchVideo.ItemsBean item = response.getItems().get(0);
                                                                SearchVideo.ItemsBean.SnippetBean snippet = item.getSnippet();
                                                                // Only the first hit is used. The VideoBean takes
                                                                // its id and snippet fields, with the fixed values
                                                                // "00:00" and 0L in place of snippet data.
                                                                bean = new VideoBean(
                                                                        item.getId().getVideoId(),
                                                                        snippet.getTitle(),
                                                                        snippet.getDescription(),
                                                                        snippet.getThumbnails().getHigh().getUrl(),
                                                                        snippet.getChannelTitle(), "00:00",
                                                                        snippet.getPublishedAt(), 0L);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            // Shows a long toast. bean stays null, so onAfter
                                                            // does nothing.
                                                            Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
                                                        }

                                                        @Override
                                                        public void onAfter(int id) {
                                                            // onAfter runs once the request finishes, after
                                                            // onResponse or onError. When a video was found, the
                                                            // chart entry at this position is replaced, in list and
                                                            // in listVideoBean, before playback starts from
                                                            // listVideoBean at the same index.
                                                            if (bean != null) {
                                                                list.set(position, bean);
                                                                listVideoBean.set(position, bean);
                                                                // Playback starts at the tapped row's index in
                                                                // listVideoBean, with "list-chart" passed along with
                                                                // the queue.
                                                                PlayBackService.playVideoFromPlayList(getContext(), "list-chart", listVideoBean, position);
                                                            }
                                                        }
                                                    });
                                        }
                                        break;
                                    // Runs the same title search as the play-queue entry, but
                                    // needs no running service.
                                    case R.id.add_to_favorite:
                                        OkHttpUtils.get()
                                                .url(Developer.getSearchVideos(vbean.getVideoTitle(), null, 1))
                                                .build()
                                                .execute(new LoadJson<SearchVideo>(builder.create(), SearchVideo.class) {
                                                    /** The video this request found, if any. */
                                                    private VideoBean bean;

                                                    @Override
                                                    public void onResponse(SearchVideo response, int id) {
                                                        // Same null and empty checks as above. Nothing is
                                                        // saved when either fails.
                                                        if (response != null && !response.getItems().isEmpty()) {
                                                            SearchVideo.ItemsBean item = response.getItems().get(0);
                                                            SearchVideo.ItemsBean.SnippetBean snippet = item.getSnippet();
                                                            // Built the same way as in the play-queue search.
                                                            bean = new VideoBean(
                                                                    item.getId().getVideoId(),
                                                                    snippet.getTitle(),
                                                                    snippet.getDescription(),
                                                                    snippet.getThumbnails().getHigh().getUrl(),
                                                                    snippet.getChannelTitle(), "00:00",
                                                                    snippet.getPublishedAt(), 0L);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {
                                                        // On failure bean stays null, so onAfter saves
                                                        // nothing.
                                                        Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
                                                    }

                                                    @Override
                                                    public void onAfter(int id) {
                                                        // Only a found video is stored. The database is opened
                                                        // for this single insert and closed right after it.
                                                        if (bean != null) {
                                                            helper = new DataHelper(getContext(), "db.sqlite");
                                                            helper.addToFavorite(bean);
                                                            helper.close();
                                                        }
                                                    }
                                                });
                                        break;
                                }
                                // Every menu click is reported as handled, including ids that
                                // neither case matches.
                                return true;
                            }
                        });
                        menu.show();
                    }
                });


                // A row tap passes the whole mixed list and this row's index to the listener, if
                // one is set.
                chartHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(list, position);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Keeps a reference to the list and appends its VideoBean entries to listVideoBean.
     */
    public void setList(ArrayList<Object> list) {
        this.list = list;
        // Class names are compared as strings, so only exact VideoBean instances are copied, not
        // subclasses. When every entry is a VideoBean, the indices in both lists match, which the
        // play-queue path relies on.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClass().toString().equals(VideoBean.class.toString())){
                listVideoBean.add((VideoBean) list.get(i));
            }
        }

    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads list directly, so setList must have run first.
        return list.size();
    }

    /**
     * Receives the whole row list and the tapped index.
     */
    public interface OnClickItemListener {
        void onClick(ArrayList<Object> list, int position);
    }
}

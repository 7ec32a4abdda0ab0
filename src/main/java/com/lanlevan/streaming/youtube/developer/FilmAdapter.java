/*
 * Feeds a RecyclerView with film items from a list of VideoBean, each shown as a thumbnail and a
 * title in a row sized to half the screen width. Binding a row near the end of the list asks the
 * load-more listener for more data. The isLoading flag then blocks further requests until
 * notifyDataChanged is called after the new items arrive. A tap on a row passes the whole list and
 * the row position to the click listener.
 */
package com.lanlevan.streaming.youtube.developer;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.base.AbsRecyclerViewAdapter;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;
import com.lanlevan.streaming.youtube.data.video.VideoBean;
import com.lanlevan.streaming.youtube.ui.view.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FilmAdapter extends AbsRecyclerViewAdapter {

    private ArrayList<VideoBean> list;
    OnClickItemListener listener;
    OnLoadMoreListener loadMoreListener;
    /**
     * isLoading is set when a load-more request starts and is cleared only by notifyDataChanged;
     * isMoreDataAvailable lets the caller stop further requests.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    private RelativeLayout.LayoutParams layoutParams;

    public FilmAdapter(Context context) {
        super(context);
        int dimens = getContext().getResources().getDimensionPixelSize(R.dimen.item_content_margin);
        // One params object, built once here, is applied to every inflated row, so all rows get a
        // height of half the screen width and the item margin on all four sides.
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Developer.getWidthScreen(context) / 2);
        layoutParams.setMargins(dimens, dimens, dimens, dimens);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_film_dev, parent, false);
        v.setLayoutParams(layoutParams);
        return new FilmHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Fires when one of the last two rows is bound: with 10 items, binding position 8 or 9
        // triggers it, but only once, because isLoading is then true.
        if (position >= getItemCount() - 2
                && isMoreDataAvailable
                && !isLoading
                && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        FilmHolder hold = (FilmHolder) holder;
        hold.getTitle().setText(list.get(position).getVideoTitle());
        Picasso.with(getContext())
                .load(list.get(position).getVideoThumb())
                .placeholder(R.drawable.placeholder_square)
                .fit()
                .into(hold.getThumb());

        // The listener is read when the tap happens, so one set later still applies; position is
        // the value captured at bind time.
        hold.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClickListener(list, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no list set yet the adapter reports zero rows, so no binding happens before
        // setList.
        return list == null ? 0 : list.size();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the reference; the caller must call notifyDataChanged for the view to refresh.
     */
    public void setList(ArrayList<VideoBean> list) {
        this.list = list;
    }

    public class FilmHolder extends RecyclerViewHolder {
        @BindView(R.id.film_thumb)
        protected RoundedImageView thumb;

        @BindView(R.id.film_title)
        protected AppCompatTextView title;

        public FilmHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public AppCompatTextView getTitle() {
            return title;
        }

        public RoundedImageView getThumb() {
            return thumb;
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnClickItemListener {
        void onItemClickListener(ArrayList<VideoBean> list, int position);
    }
}

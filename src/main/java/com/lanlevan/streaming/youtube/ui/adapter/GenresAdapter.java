/*
 * Lays out genres as half-screen-wide cards, with thumbnails that come from raw resources looked
 * up by name, and reports taps to a listener and to analytics. Card size and margins are computed
 * once in the constructor and applied when each view is created.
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
import com.lanlevan.streaming.youtube.data.genre.Genres;
import com.lanlevan.streaming.youtube.developer.Developer;
import com.lanlevan.streaming.youtube.ui.adapter.holder.GenresHolder;
import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GenresAdapter extends AbsRecyclerViewAdapter {

    private OnClickItemListener listener;
    private ArrayList<Genres.GenresBean> list;
    private int itemWidth = 0;
    private int margin;
    private RelativeLayout.LayoutParams params;

    public GenresAdapter(Context context) {
        super(context);

        // Example: a 1080-pixel screen with a 16-pixel margin gives itemWidth 540, and params of
        // 508 by 360, the height being two thirds of itemWidth.
        itemWidth = Developer.getWidthScreen(getContext()) / 2;
        margin = getContext().getResources().getDimensionPixelSize(R.dimen.item_content_margin);
        // Subtracting both margins lets the card plus its margins fit in half the screen width.
        params = new RelativeLayout.LayoutParams(itemWidth - margin * 2, itemWidth * 2 / 3);

    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        GenresHolder genresHolder = (GenresHolder) holder;
        final Genres.GenresBean bean = list.get(position);

        // A null title leaves any text already on a recycled view.
        if (bean.getGenreTitle() != null)
            genresHolder.getTitle().setText(bean.getGenreTitle());

        // The thumb value is a resource name in the app's raw folder. fit() waits for the target
        // to be measured, and the error drawable serves both while loading and on failure.
        Picasso.with(getContext()).load(getContext().getResources().getIdentifier(bean.getThumb(), "raw", getContext().getPackageName())).placeholder(R.drawable.error)
                .error(R.drawable.error).fit().into(genresHolder.getThumb());

        genresHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener nothing happens, and no analytics event is sent.
                if (listener != null) {
                    listener.onClick(list, position);
                    App.tracker().send(new HitBuilders.EventBuilder("Action", "Genres").setLabel(bean.getGenreTitle()).build());
                }
            }
        });
    }

    @Override
    public GenresHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_genres, parent, false);
        // itemWidth is 0 only when half the screen width rounds down to 0. In that case the
        // inflated layout params are kept.
        if (itemWidth != 0) {
            // setMargins changes the one params instance that every inflated item shares.
            params.setMargins(margin, margin, margin, margin);

            itemView.setLayoutParams(params);
        }

        return new GenresHolder(itemView);
    }

    public void setList(ArrayList<Genres.GenresBean> list) {
        this.list = list;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the whole genre list and the tapped index.
     */
    public interface OnClickItemListener {
        void onClick(ArrayList<Genres.GenresBean> list, int position);
    }
}

package com.lanlevan.streaming.youtube.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder type every adapter of the app works with.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}

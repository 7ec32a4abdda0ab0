/*
 * Keeps an item view and stores itself as that view's tag for later retrieval.
 */
package com.lanlevan.streaming.youtube.developer;

import android.view.View;

public class ListViewHolder {
    public View itemView;

    public ListViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }
}

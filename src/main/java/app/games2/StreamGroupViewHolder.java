/*
 * RecyclerView row holder for GameStreamAdapter that binds its card view through
 * FeedItemBinding.bindCard and keeps that binding and the owning adapter.
 */
package app.games2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed2.FeedItemBinding;

public final class StreamGroupViewHolder extends RecyclerView.ViewHolder {
    public final FeedItemBinding binding;

    public final GameStreamAdapter owner;

    public StreamGroupViewHolder(GameStreamAdapter adapter, View view) {
        super(view);
        this.owner = adapter;
        this.binding = FeedItemBinding.bindCard(view);
    }
}

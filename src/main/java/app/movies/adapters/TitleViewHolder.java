/*
 * Holds one SimilarMoviesAdapter row, binding the item view once via SessionWorker.bind and
 * keeping the adapter next to that binding.
 */
package app.movies.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SessionWorker;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

    public final SessionWorker binding;
    public final SimilarMoviesAdapter adapter;

    public TitleViewHolder(SimilarMoviesAdapter similarMoviesAdapter, View itemView) {
        super(itemView);
        this.adapter = similarMoviesAdapter;
        binding = SessionWorker.bind(itemView);

    }

}

/*
 * Holds one SimilarSeriesAdapter row, binding the item view once through SessionWorker.bind and
 * keeping the adapter next to that binding.
 */
package app.movies.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SessionWorker;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public final SessionWorker binding;
    public final SimilarSeriesAdapter adapter;

    public BannerViewHolder(SimilarSeriesAdapter similarSeriesAdapter, View itemView) {
        super(itemView);
        this.adapter = similarSeriesAdapter;
        binding = SessionWorker.bind(itemView);

    }

}

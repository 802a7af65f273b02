/*
 * Holder for one section on a platform screen, using the same row binding as the home sections.
 * Each bind method puts a new adapter on the row's list, sets the title and wires the more button,
 * taking popular series, popular movies or genres from an OttPlatformItem.
 */
package app.movies.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.SearchClickHandler;
import bindings.ActivityUserOttMovSerBinding;

import com.pellenex.freelivetv.movies.models.ott.OttPlatformItem;

public final class PlatformViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView genresList;
    public final PlatformItemAdapter adapter;
    public final ActivityUserOttMovSerBinding binding;

    public PlatformViewHolder(PlatformItemAdapter platformItemAdapter, View itemView) {
        super(itemView);
        this.adapter = platformItemAdapter;
        binding = ActivityUserOttMovSerBinding.bind(itemView);
        genresList = (RecyclerView) binding.list;
    }

    public final void bindSeries(OttPlatformItem platformItem) {
        // Passes false as the third adapter argument, where the home screen passes true.
        PopularSeriesAdapter adapter = new  PopularSeriesAdapter(this.adapter.activity, platformItem.getPopularSeries(), false);
        genresList.setAdapter(adapter);
        ((TextView) binding.title).setText(this.adapter.activity.getString(2132017700));
        ((TextView) binding.moreButton).setOnClickListener(new GenreClickListener(this.adapter, 1));
    }

    public final void bindMovies(OttPlatformItem platformItem) {
        PopularMoviesAdapter adapter = new  PopularMoviesAdapter(this.adapter.activity, platformItem.getPopularMovies(), false);
        genresList.setAdapter(adapter);
        ((TextView) binding.title).setText(this.adapter.activity.getString(2132017697));
        ((TextView) binding.moreButton).setOnClickListener(new GenreClickListener(this.adapter, 0));
    }

    public final void bindGenres(OttPlatformItem platformItem) {
        // Passes null for the platform list and the genres as the third argument, the reverse of
        // the home platform section.
        PlatformListAdapter adapter = new PlatformListAdapter(this.adapter.activity, null, platformItem.getPlatformGenres());
        genresList.setAdapter(adapter);
        ((TextView) binding.title).setText(platformItem.getPlatformGenres().get(0).getGenreName());
        ((TextView) binding.moreButton).setOnClickListener(new SearchClickHandler(13, platformItem, this.adapter));
    }

}

/*
 * Holder for one section of the OTT home list. Each bind method fills the same row (container
 * background, title, nested RecyclerView and more button) from a different list in an OttHomeItem.
 * It builds a new child adapter on every call. The parent OttHomeAdapter supplies the activity
 * used for adapters and strings. Each section's more-button listener gets its own code.
 */
package app.movies.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.SearchClickHandler;
import bindings.ActivityUserOttMovSerBinding;

import com.pellenex.freelivetv.movies.models.ott.OttHomeItem;

public final class OttHomeViewHolder extends RecyclerView.ViewHolder {
    public final ActivityUserOttMovSerBinding binding;
    public final RecyclerView recyclerView;
    public final OttHomeAdapter adapter;

    public OttHomeViewHolder(OttHomeAdapter ottHomeAdapter, View itemView) {
        super(itemView);
        adapter = ottHomeAdapter;
        binding = ActivityUserOttMovSerBinding.bind(itemView);
        // binding.list is cast to RecyclerView once, and every bind method swaps the adapter on
        // this same list.
        recyclerView = (RecyclerView) binding.list;
    }


    public final void bindUserPlatforms(OttHomeItem homeItem) {
        // A non-empty list switches the container background. An empty list restores the default
        // background, so nothing carries over from a recycled view.
        if (!homeItem.getUserPlatforms().isEmpty())
            ((ConstraintLayout) binding.container).setBackgroundResource(2131100651);
        else
            ((ConstraintLayout) binding.container).setBackgroundResource(2131099724);
        // A new adapter is made on each bind, so rebinding a recycled holder replaces the previous
        // section's items instead of merging with them.
        PlatformAdapter adapter = new PlatformAdapter(this.adapter.activity, homeItem.getUserPlatforms());
        recyclerView.setAdapter(adapter);
        ((TextView) this.binding.title).setText(this.adapter.activity.getString(2132017844));
        ((TextView) binding.moreButton).setOnClickListener(new HomeSectionClickListener(this.adapter, 1));
    }


    /**
     * The background changes only when the user's series list is non-empty.
     */
    public final void bindUserSeries(OttHomeItem homeItem) {
        if (!homeItem.getUserSeries().isEmpty())
            ((ConstraintLayout) binding.container).setBackgroundResource(2131100651);
        UserSeriesAdapter adapter = new UserSeriesAdapter(this.adapter.activity, homeItem.getUserSeries());
        recyclerView.setAdapter(adapter);
        ((TextView) this.binding.title).setText(this.adapter.activity.getString(2132017762));
        ((TextView) binding.moreButton).setOnClickListener(new HomeSectionClickListener(this.adapter, 4));
    }

    public final void bindPlatform(OttHomeItem homeItem) {
        if (!homeItem.getUserSeries().isEmpty())
            ((ConstraintLayout) binding.container).setBackgroundResource(2131100651);
        else
            ((ConstraintLayout) binding.container).setBackgroundResource(2131099724);
        // PlatformListAdapter gets the platform list and null for its third argument; the genre
        // section in PlatformViewHolder does the reverse.
        PlatformListAdapter adapter = new PlatformListAdapter(this.adapter.activity, homeItem.getPlatform(), null);
        recyclerView.setAdapter(adapter);
        ((TextView) this.binding.title).setText(this.adapter.activity.getString(2132017699) + " " + homeItem.getPlatform().get(0).getPlatformName());
        ((TextView) binding.moreButton).setOnClickListener(new SearchClickHandler(6, this.adapter, homeItem));
    }

    /**
     * The background changes only when the user's movie list is non-empty.
     */
    public final void bindUserMovies(OttHomeItem homeItem) {
        if (!homeItem.getUserMovies().isEmpty())
            ((ConstraintLayout) binding.container).setBackgroundResource(2131100651);
        UserMoviesAdapter adapter = new UserMoviesAdapter(this.adapter.activity, homeItem.getUserMovies());
        recyclerView.setAdapter(adapter);
        ((TextView) this.binding.title).setText(this.adapter.activity.getString(2132017578));
        ((TextView) binding.moreButton).setOnClickListener(new HomeSectionClickListener(this.adapter, 3));
    }

    public final void bindPopularSeries(OttHomeItem homeItem) {
        // The popular sections leave the background unchanged and pass true as the adapter's third
        // argument; PlatformViewHolder passes false to the same adapters.
        PopularSeriesAdapter adapter = new PopularSeriesAdapter(this.adapter.activity, homeItem.getPopularSeries(), true);
        recyclerView.setAdapter(adapter);
        ((TextView) this.binding.title).setText(this.adapter.activity.getString(2132017700));
        ((TextView) binding.moreButton).setOnClickListener(new HomeSectionClickListener(this.adapter, 5));
    }

    public final void bindPopularMovies(OttHomeItem homeItem) {
        PopularMoviesAdapter adapter = new PopularMoviesAdapter(this.adapter.activity, homeItem.getPopularMovies(), true);
        recyclerView.setAdapter(adapter);
        ((TextView) this.binding.title).setText(this.adapter.activity.getString(2132017697));
        ((TextView) binding.moreButton).setOnClickListener(new HomeSectionClickListener(this.adapter, 2));
    }
}

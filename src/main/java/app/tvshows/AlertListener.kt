package app.tvshows

import com.pellenex.freelivetv.movies.ui.tv.TvShowsFragment

/**
 * One instance is registered for both show and hide; a() clears hasLoaded and c() sets it.
 */
class AlertListener(val fragment: TvShowsFragment) : M7.d_2, M7.e {
    override fun a() {

        fragment.hasLoaded = false
    }

    override fun c() {

        fragment.hasLoaded = true
    }
}

/*
 * Turns a click on a list row into one of many actions chosen by the integer kind, most of which
 * log an analytics event through AnalyticsLogger and then start a detail screen whose Intent
 * extras are copied from the clicked object. The untyped fields item and owner carry the clicked
 * data and the adapter, holder or model that supplies a Context, and each branch casts them to the
 * pair it expects. A listener therefore works only when the constructor's kind matches the objects
 * passed with it. The rating kinds either request a Play review flow or record a dismissal in
 * preferences, and the default branch builds a short dynamic link for sharing a track. Several
 * kinds hand off to private helpers that follow the same cast, log and navigate path.
 */
package app.adapters

import app.entities.CachedPost
import linkservice.putParameters
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.analytics.AnalyticsLogger
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import sharing.ShareResultHandler
import com.pellenex.freelivetv.movies.models.Genre
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.game.gameDetails.RelatedStream
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel
import com.pellenex.freelivetv.movies.models.music.MusicCategory
import com.pellenex.freelivetv.movies.models.music.Playlists
import com.pellenex.freelivetv.movies.models.music.Tracks
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicMovieResponseItem
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicSeriesResponseItem
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.pellenex.freelivetv.movies.models.newmoviserresponse.SeriesModel
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre
import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificMovieItem
import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificPlatformItem
import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificSeriesItem
import com.pellenex.freelivetv.movies.ui.CategoryPlaylist.CategoryPlaylistActivity
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttPlatformActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pellenex.freelivetv.movies.ui.livechannel.LiveChannelActivity
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.galdetec.GaldeTecActivity
import com.pellenex.freelivetv.movies.ui.seriesbygenre.SeriesByGenreActivity
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import holders.CardViewHolder
import ui.music.ForwardingSuccessListener
import listeners.SelectionPresenter
import app.selection.ItemSelection
import ui.music.CategoryColorAdapter
import ui.music.CategoryGridAdapter
import ui.music.PlaylistAdapter
import ui.music.PlaylistArtistAdapter
import ui.music.ShareResultListener
import ui.music.TrackListAdapter

// Click listener shared by many list adapters; `kind` picks the action,
// `item` and `owner` carry the objects that action works on.
class ItemClickListener : View.OnClickListener {
    /**
     * Dispatch looks at kind alone and never reads view here. Because item and owner are stored as
     * Any?, a kind paired with the wrong objects throws ClassCastException only when the row is
     * clicked, not when the listener is built. Any value not listed below, including negative
     * numbers, reaches the else branch and is treated as a track share.
     */
    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                // Kind 0 is a news post on the home page. The item must be a Posts and the owner a
                // HomePageAdapter, whose activity both supplies the Intent's Context and starts
                // the screen.
                var post = item as Posts
                var holder = owner as HomePageAdapter
                // This bundle uses the same four keys as kinds 2 and 24. Only the section and the
                // event name differ: here the section is fixed to Latest News Videos and the event
                // is logged under Home.
                var firebaseEventParam = Bundle()
                firebaseEventParam.putString(
                    "selection_name",
                    post?.postContent?.caption
                )
                firebaseEventParam.putString(
                    "click_type",
                    "Title"
                )
                firebaseEventParam.putString(
                    "section_clicked",
                    "Latest News Videos"
                )
                firebaseEventParam.putString(
                    "Platform",
                    post?.platform
                )
                // Every logEvent call in this class passes false as the second argument. The first
                // argument is the event name and varies by kind.
                AnalyticsLogger.logEvent(
                    "Home", false,
                    firebaseEventParam
                )
                // These five post_* extras are the same keys that kinds 2 and 24 and the default
                // case of openFavourite use for PostDetailsActivityNew. A key renamed in one place
                // must be renamed in all four.
                val intent = Intent(
                    holder.activity, PostDetailsActivityNew::class.java
                )
                intent.putExtra(
                    "post_id",
                    post?.keyId
                )
                intent.putExtra(
                    "post_caption",
                    post?.postContent?.caption
                )
                intent.putExtra(
                    "post_platform",
                    post?.platform
                )
                intent.putExtra(
                    "post_thumbnail_url",
                    post?.postContent?.thumbnail
                )
                // Only the first category is sent. When categoryJSON is null, the ?. call yields
                // null and the extra is stored as null.
                intent.putExtra(
                    "post_category",
                    post?.categoryJSON?.get(0)
                )

                holder.activity.startActivity(intent)
            }
            1 -> {
                // Kind 1 handles the submit button of the home rating row, with the holder holding
                // the RatingBar and the adapter as owner. The threshold is inclusive and works on
                // the float rating: 4.0 and 4.5 take the review branch, while 3.5 takes the
                // thank-you branch.
                var holder = item as RatingViewHolder
                var adapter = owner as HomePageAdapter
                val rating = holder.ratingBar.rating
                if (rating >= 4) {
                    HomePageAdapter.logRating(
                        "ratingPopupShown",
                        "true",
                        rating
                    )
                    // The review flow is only requested here, asynchronously. The manager is kept
                    // in the adapter's prefUtilCache field, and HomePageRatingCompleteListener
                    // receives the adapter, the rating and 0, so the follow-up step runs when the
                    // task completes rather than inside this click.
                    val activity = adapter.activity
                    val manager = ReviewManagerFactory.create(activity)
                    adapter.prefUtilCache = manager
                    val flow = manager.requestReviewFlow() as Task<Any>
                    flow.addOnCompleteListener(HomePageRatingCompleteListener(adapter, rating, 0))
                } else {
                    HomePageAdapter.logRating(
                        "ratingPopupShown",
                        "false",
                        rating
                    )
                    // The low-rating path shows a fixed short toast instead of asking for a store
                    // review.
                    Toast.makeText(
                        adapter.activity,
                        "Thanks for the rating!",
                        Toast.LENGTH_SHORT
                    ).show()
                    // The remove_session_rating flag is stored as true before removeSelectedItem
                    // drops the rating row, so this path leaves both the preference and the list
                    // changed.
                    adapter.prefUtil.setBoolean("remove_session_rating", true)
                    adapter.removeSelectedItem()
                }
            }
            2 -> {
                // Kind 2 is a post in a PostsAdapter list. It sends the same extras as kind 0, but
                // the event name is the adapter's sourceStr, the section is NA, and the adapter's
                // context starts the screen.
                var post = item as Posts
                var adapter = owner as PostsAdapter
                val firebaseEventParam = Bundle()
                firebaseEventParam.putString(
                    "selection_name",
                    post?.postContent?.caption
                )
                firebaseEventParam.putString(
                    "click_type",
                    "Title"
                )
                firebaseEventParam.putString(
                    "section_clicked",
                    "NA"
                )
                firebaseEventParam.putString(
                    "Platform",
                    post?.platform
                )
                AnalyticsLogger.logEvent(
                    adapter.sourceStr, false,
                    firebaseEventParam
                )
                val intent = Intent(adapter.context, PostDetailsActivityNew::class.java)
                intent.putExtra(
                    "post_id",
                    post.keyId
                )
                intent.putExtra(
                    "post_caption",
                    post.postContent?.caption
                )
                intent.putExtra(
                    "post_platform",
                    post.platform
                )
                intent.putExtra(
                    "post_thumbnail_url",
                    post.postContent?.thumbnail
                )
                intent.putExtra(
                    "post_category",
                    post?.categoryJSON?.get(0)
                )

                adapter.context.startActivity(intent)
            }
            3 -> {
                // Kind 3 keeps a single card layout highlighted, with the TitleListAdapter as item
                // and the clicked CardViewHolder as owner. The adapter's listener receives the
                // holder's position before any visibility change is made.
                var adapter = item as TitleListAdapter
                var holder = owner as CardViewHolder
                adapter.listener.selectedIndex(holder.position)
                // The first click ever only records this card, because isEnabled starts false.
                // After that, isEnabled stays true, and every click compares the card with the one
                // last recorded in oldHolder.
                if (!adapter.isEnabled) {
                    adapter.isEnabled = true
                    adapter.oldHolder = holder.cardLayout
                } else {
                    val clickableView: RelativeLayout = holder.cardLayout
                    // For example, if card A is showing and card B is clicked, A's layout becomes
                    // INVISIBLE, oldHolder becomes B's layout, and the line after the if shows B.
                    // A repeat click on A changes nothing here.
                    if (adapter.oldHolder != clickableView) {
                        adapter.oldHolder.visibility = View.INVISIBLE
                        adapter.isEnabled = true
                        adapter.oldHolder = clickableView
                    }
                }
                // This runs for every branch, so the clicked card always ends up visible.
                holder.cardLayout.visibility = View.VISIBLE
            }
            4 -> {
                // Kind 4 is a live news channel in LiveChannelAdapter. The event name is the
                // adapter's tag, and only the channel's key_id reaches LiveChannelActivity, under
                // liveChannelId.
                var livechannel = item as LiveChannel
                var adapter = owner as LiveChannelAdapter
                val firebaseEventParam = Bundle()
                firebaseEventParam.putString(
                    "selection_name",
                    livechannel.publisher_name
                )
                firebaseEventParam.putString(
                    "click_type",
                    "Title"
                )
                firebaseEventParam.putString(
                    "section_clicked",
                    "Live News"
                )
                firebaseEventParam.putString(
                    "Platform",
                    livechannel.platform
                )
                AnalyticsLogger.logEvent(
                    adapter.tag, false, firebaseEventParam
                )
                val channels = ArrayList<Any>()
                for (i in 0 until adapter.channels.size) {
                    if (livechannel.key_id !=
                        (adapter.channels.get(i) as LiveChannel).key_id
                    ) {
                        channels.add(adapter.channels.get(i))
                    }
                }
                val intent = Intent(
                    adapter.activity, LiveChannelActivity::class.java
                )
                intent.putExtra(
                    "liveChannelId",
                    livechannel.key_id
                )
                adapter.activity.startActivity(intent)
            }
            5 -> {
                // Kind 5 reverses the roles: the ChannelAdapter is the item and the LiveChannel is
                // the owner. It opens the same screen with the same single extra as kind 4, but
                // logs no event.
                var adapter = item as ChannelAdapter
                var livechannel = owner as LiveChannel
                val intent = Intent(
                    adapter.activity, LiveChannelActivity::class.java
                )
                intent.putExtra(
                    "liveChannelId",
                    livechannel.key_id
                )
                adapter.activity.startActivity(intent)
            }
            6 -> {
                // Kind 6 is a series card in MovieSeriesAdapter, and opening it is left to the
                // adapter's openSeries. An empty seriesId skips both opening and logging, so that
                // click has no effect.
                val series = item as SeriesModel
                var adapter = owner as MovieSeriesAdapter
                // Any exception from openSeries or from building the event is printed and dropped.
                // A failure partway through keeps whatever already ran, for example a screen that
                // started with no event logged.
                try {
                    if (series.seriesId.length > 0) {
                        // The screen opens before the event is built. If tags is empty, genreName
                        // is sent as null.
                        adapter.openSeries(series)
                        val firebaseEventParam = Bundle()
                        firebaseEventParam.putString(
                            "selection_name",
                            series.title
                        )
                        firebaseEventParam.putString(
                            "titleId",
                            series.seriesId
                        )
                        firebaseEventParam.putString(
                            "imgLink",
                            series.posterLink
                        )
                        firebaseEventParam.putString(
                            "genreName",
                            series.tags.firstOrNull()
                        )
                        firebaseEventParam.putString(
                            "click_type",
                            "Title"
                        )
                        // section_clicked carries the model's own genreName, while the genreName
                        // key above carries the first tag, so the two values can differ in one
                        // event.
                        firebaseEventParam.putString(
                            "section_clicked",
                            series.genreName
                        )
                        firebaseEventParam.putString(
                            "Platform",
                            series.platform
                        )
                        AnalyticsLogger.logEvent(
                            "TV Shows",
                            false,
                            firebaseEventParam
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            7 -> {
                // Kind 7 mirrors kind 6 for a MoviesModel. An empty movieId does nothing,
                // openMovie runs before the event, exceptions are printed and dropped, and the
                // event is logged under Movies.
                val movie = item as MoviesModel
                var adapter = owner as MovieSeriesAdapter
                try {
                    if (movie.movieId.length > 0) {
                        // The movie opens first. An empty tags list leaves genreName null.
                        adapter.openMovie(movie)
                        val firebaseEventParam = Bundle()
                        firebaseEventParam.putString(
                            "selection_name",
                            movie.title
                        )
                        firebaseEventParam.putString(
                            "titleId",
                            movie.movieId
                        )
                        firebaseEventParam.putString(
                            "imgLink",
                            movie.posterLink
                        )
                        firebaseEventParam.putString(
                            "genreName",
                            movie.tags.firstOrNull()
                        )
                        firebaseEventParam.putString(
                            "click_type",
                            "Title"
                        )
                        firebaseEventParam.putString(
                            "section_clicked",
                            movie.genreName
                        )
                        firebaseEventParam.putString(
                            "Platform",
                            movie.platform
                        )
                        AnalyticsLogger.logEvent(
                            "Movies", false, firebaseEventParam
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            8 -> {
                // Kind 8 is a movie in MoviesByGenreAdapter. The event is logged before
                // navigation, under GenreDetail, and carries no click_type or section_clicked.
                val _movie = item as Movie
                var adapter = owner as MoviesByGenreAdapter
                val firebaseEventParam = Bundle()
                firebaseEventParam.putString(
                    "selection_name",
                    _movie.title
                )
                firebaseEventParam.putString(
                    "titleId",
                    _movie.movie_id
                )
                firebaseEventParam.putString(
                    "imgLink",
                    _movie.posterUrl
                )
                // genreName takes the first tag. An empty tags list leaves it null.
                firebaseEventParam.putString(
                    "genreName",
                    _movie.tags.firstOrNull()
                )
                firebaseEventParam.putString(
                    "Platform",
                    _movie.platform
                )
                AnalyticsLogger.logEvent(
                    "GenreDetail", false, firebaseEventParam
                )
                // The platform match is exact and case-sensitive. Only the string youtube opens
                // ElmeVoActivityNew; any other value, including null or a different
                // capitalisation, opens MovieDetailsActivityNew.
                val isYoutube = _movie.platform == "youtube"
                if (isYoutube) {
                    val intent = Intent(
                        adapter.activity, ElmeVoActivityNew::class.java
                    )
                    // Both branches send identical movie_* extras, and posterUrl fills both the
                    // poster key and the thumbnail key. Kind 14 sends largeThumbnail as the
                    // thumbnail instead.
                    intent.putExtra("movie_id", _movie.movie_id)
                    intent.putExtra("movie_poster_url", _movie.posterUrl)
                    intent.putExtra("movie_thumbnail_url", _movie.posterUrl)
                    intent.putExtra("movie_platform", _movie.platform)
                    intent.putExtra("movie_title", _movie.title)
                    adapter.activity.startActivity(intent)
                } else {
                    val intent = Intent(
                        adapter.activity, MovieDetailsActivityNew::class.java
                    )
                    intent.putExtra("movie_id", _movie.movie_id)
                    intent.putExtra("movie_poster_url", _movie.posterUrl)
                    intent.putExtra("movie_thumbnail_url", _movie.posterUrl)
                    intent.putExtra("movie_platform", _movie.platform)
                    intent.putExtra("movie_title", _movie.title)
                    adapter.activity.startActivity(intent)
                }
            }
            9 -> {
                // Kind 9 is a title in an OTT genre list shown by MoviesByGenreAdapter. Both
                // outcomes log under OTT_GENRE_DETAIL with the platform fixed to NA.
                val po = item as PlatformGenre
                var adapter = owner as MoviesByGenreAdapter
                // The choice depends on movieId alone: a non-null, non-empty movieId opens the
                // movie screen, and anything else opens the series screen keyed by seriesId. For
                // example, movieId m1 with seriesId s1 gives the movie screen, while an empty
                // movieId gives the series screen even when seriesId is empty too. openGenreTitle
                // decides by type and seriesId instead.
                when (po.movieId != null && po.movieId.length > 0) {
                    true -> {
                        val firebaseEventParam = Bundle()
                        firebaseEventParam.putString(
                            "selection_name",
                            po.title
                        )
                        firebaseEventParam.putString(
                            "titleId",
                            po.movieId
                        )
                        firebaseEventParam.putString(
                            "imgLink",
                            po.poster
                        )
                        firebaseEventParam.putString(
                            "genreName",
                            po.genreName
                        )
                        firebaseEventParam.putString(
                            "Platform",
                            "NA"
                        )
                        AnalyticsLogger.logEvent(
                            "OTT_GENRE_DETAIL", false,
                            firebaseEventParam
                        )
                        // The ott_movie_* keys here are the same ones openGenreTitle and kind 21
                        // send to OttMovieDetailsActivity.
                        val intent = Intent(
                            adapter.activity, OttMovieDetailsActivity::class.java
                        )
                        intent.putExtra(
                            "ott_movie_id",
                            po.movieId
                        )
                        intent.putExtra(
                            "ott_movie_name",
                            po.title
                        )
                        intent.putExtra(
                            "ott_movie_icon_url",
                            po.poster
                        )
                        adapter.activity.startActivity(intent)
                    }
                    false -> {
                        val firebaseEventParam = Bundle()
                        firebaseEventParam.putString(
                            "selection_name",
                            po.title
                        )
                        firebaseEventParam.putString(
                            "titleId",
                            po.seriesId
                        )
                        firebaseEventParam.putString(
                            "imgLink",
                            po.poster
                        )
                        firebaseEventParam.putString(
                            "genreName",
                            po.genreName
                        )
                        firebaseEventParam.putString(
                            "Platform",
                            "NA"
                        )
                        AnalyticsLogger.logEvent(
                            "OTT_GENRE_DETAIL", false,
                            firebaseEventParam
                        )
                        // The ott_series_* keys are shared with kind 23 and openGenreTitle, so all
                        // of them open OttSeriesDetailsActivity the same way.
                        val intent = Intent(
                            adapter.activity,
                            OttSeriesDetailsActivity::class.java
                        )
                        intent.putExtra(
                            "ott_series_id",
                            po.seriesId
                        )
                        intent.putExtra(
                            "ott_series_name",
                            po.title
                        )
                        intent.putExtra(
                            "ott_series_icon_url",
                            po.poster
                        )
                        adapter.activity.startActivity(intent)
                    }
                }
            }
            10 -> {
                // Kind 10 is View All on a movie genre row in MovieHomeAdapter, and the genre name
                // is taken from the row's first movie. No catch surrounds this branch: an empty
                // movieGenreList makes get(0) throw, and a null genreName makes !! throw, both
                // before the screen starts.
                var dmri = item as DynamicMovieResponseItem
                var adapter = owner as MovieHomeAdapter
                val genre = Genre(
                    genre_name = (dmri.movieGenreList.get(0) as MoviesModel).genreName!!
                )
                val intent = Intent(
                    adapter.context, MoviesByGenreActivity::class.java
                )
                // The Genre object goes under the GENRE key, the same key kind 18 uses for
                // SeriesByGenreActivity.
                intent.putExtra(
                    "GENRE",
                    genre
                )
                adapter.context.startActivity(intent)
                // The event is built only after startActivity returns. It is logged under Movies
                // with click_type View_All and with section and platform both NA.
                val firebaseEventParam = Bundle()
                firebaseEventParam.putString(
                    "selection_name",
                    dmri.movieGenreList.get(0).genreName
                )
                firebaseEventParam.putString(
                    "click_type",
                    "View_All"
                )
                firebaseEventParam.putString(
                    "section_clicked",
                    "NA"
                )
                firebaseEventParam.putString(
                    "Platform",
                    "NA"
                )
                AnalyticsLogger.logEvent(
                    "Movies", false, firebaseEventParam
                )
            }
            11 -> {
                // Kind 11 is kind 1 for MovieHomeAdapter. A rating of 4 or more requests the
                // review flow and completes through RatingCompleteListener. A lower rating shows
                // the toast, sets remove_session_rating and removes the rating row via
                // removeRatingItem.
                var holder = item as MoviesRatingHolder
                var adapter = owner as MovieHomeAdapter
                val rating = holder.ratingBar.rating
                if (rating >= 4) {
                    MovieHomeAdapter.logRating("ratingPopupShown", "true", rating)
                    val activity = adapter.context
                    val manager = ReviewManagerFactory.create(activity)
                    // On this adapter the ReviewManager is kept in prefUtil, while the preferences
                    // used in the low-rating path live in sharedPrefUtil.
                    adapter.prefUtil = manager
                    val flow = manager.requestReviewFlow() as Task<Any>
                    flow.addOnCompleteListener(RatingCompleteListener(adapter, rating, 0))
                } else {
                    MovieHomeAdapter.logRating("ratingPopupShown", "false", rating)
                    Toast.makeText(adapter.context, "Thanks for the rating!", Toast.LENGTH_SHORT).show()
                    adapter.sharedPrefUtil.setBoolean("remove_session_rating", true)
                    adapter.removeRatingItem()
                }
            }
            12 -> {
                // Kind 12 is a news channel publisher in PublisherAdapter. It logs under the
                // adapter's source with the section fixed to News Channels, then opens
                // GaldeTecActivity.
                var p = item as Publisher
                var adapter = owner as PublisherAdapter
                val firebaseEventParam = Bundle()
                firebaseEventParam.putString(
                    "selection_name",
                    p.fullName
                )
                firebaseEventParam.putString(
                    "titleId",
                    p?.keyId
                )
                firebaseEventParam.putString(
                    "imgLink",
                    p?.profilePicUrl
                )
                firebaseEventParam.putString(
                    "click_type",
                    "Title"
                )
                firebaseEventParam.putString(
                    "section_clicked",
                    "News Channels"
                )
                firebaseEventParam.putString(
                    "Platform",
                    p?.platform
                )
                AnalyticsLogger.logEvent(
                    adapter.source, false, firebaseEventParam
                )
                val intent = Intent(
                    adapter.context, GaldeTecActivity::class.java
                )
                // The Publisher object itself is the extra. openFavourite builds a Publisher for
                // saved channels (type 3) and sends it under this same PUBLISHER key.
                intent.putExtra(
                    "PUBLISHER",
                    p
                )
                adapter.context.startActivity(intent)
            }
            13 -> {
                // Kind 13 only forwards the row's position from the ItemSelection to the adapter's
                // listener. The listener must be a SelectionPresenter or the cast throws, and this
                // kind logs no event and starts no screen.
                var adapter = item as TextItemAdapter
                var selectionPresenter = owner as ItemSelection
                (adapter.listener as SelectionPresenter).select(selectionPresenter.position)
            }
            14 -> {
                // Kind 14 is a similar title in RelatedMoviesAdapter. As in kind 8, only an exact
                // youtube platform opens ElmeVoActivityNew; anything else opens
                // MovieDetailsActivityNew. In both cases the event is logged after the screen
                // starts.
                var _movieList = item as Movie
                var adapter = owner as RelatedMoviesAdapter
                val isYoutube = _movieList.platform == "youtube"
                if (isYoutube) {
                    Log.d("XYZ_yt", "MovieId: " + _movieList.movie_id + " MovieUrl: " + _movieList.movie_url)
                    val intent = Intent(
                        adapter.context, ElmeVoActivityNew::class.java
                    )
                    intent.putExtra("movie_id", _movieList.movie_id)
                    intent.putExtra("movie_poster_url", _movieList.posterUrl)
                    intent.putExtra("movie_thumbnail_url",_movieList.largeThumbnail)
                    intent.putExtra("movie_platform", _movieList.platform)
                    intent.putExtra("movie_title", _movieList.title)
                    adapter.context.startActivity(intent)
                    // The youtube branch logs titleId, imgLink and genreName, but the other branch
                    // below omits them. Both branches use the key section rather than
                    // section_clicked, under the event name videoPlayer.
                    val firebaseEventParam = Bundle()
                    firebaseEventParam.putString(
                        "selection_name",
                        _movieList.title
                    )
                    firebaseEventParam.putString(
                        "titleId",
                        _movieList.movie_id
                    )
                    firebaseEventParam.putString(
                        "imgLink",
                        _movieList.posterUrl
                    )
                    // This runs after the screen has started. An empty tags list leaves
                    // genreName null.
                    firebaseEventParam.putString(
                        "genreName",
                        _movieList.tags.firstOrNull()
                    )
                    firebaseEventParam.putString(
                        "click_type",
                        "Title"
                    )
                    firebaseEventParam.putString(
                        "section",
                        "similar_titles"
                    )
                    firebaseEventParam.putString(
                        "Platform",
                        _movieList.platform
                    )
                    AnalyticsLogger.logEvent(
                        "videoPlayer", false,
                        firebaseEventParam
                    )
                } else {
                    Log.d("XYZ_movDet", "MovieId: " + _movieList.movie_id + " MovieUrl: " + _movieList.movie_url)
                    val intent = Intent(
                        adapter.context, MovieDetailsActivityNew::class.java
                    )
                    intent.putExtra("movie_id", _movieList.movie_id)
                    intent.putExtra("movie_poster_url", _movieList.posterUrl)
                    intent.putExtra("movie_thumbnail_url",_movieList.largeThumbnail)
                    intent.putExtra("movie_platform", _movieList.platform)
                    intent.putExtra("movie_title", _movieList.title)
                    adapter.context.startActivity(intent)
                    // This branch builds its event after startActivity as well, and sends only
                    // selection_name, click_type, section and Platform.
                    val firebaseEventParam = Bundle()
                    firebaseEventParam.putString(
                        "selection_name",
                        _movieList.title
                    )
                    firebaseEventParam.putString(
                        "click_type",
                        "Title"
                    )
                    firebaseEventParam.putString(
                        "section",
                        "similar_titles"
                    )
                    firebaseEventParam.putString(
                        "Platform",
                        _movieList.platform
                    )
                    AnalyticsLogger.logEvent(
                        "videoPlayer", false,
                        firebaseEventParam
                    )
                }
            }
            15 -> {
                // Kind 15 is a related game stream in RelatedStreamsAdapter. Only an exact youtube
                // platform opens YtGameActivity2; every other value, including null, opens
                // TwitchGameActivity. Both screens receive the same four game_* extras.
                var _gameList = item as RelatedStream
                var adapter = owner as RelatedStreamsAdapter
                val isYoutube = _gameList.platform == "youtube"
                if (isYoutube) {
                    Log.d("XYZ_yt", "MovieId: " + _gameList.streamId + " MovieUrl: " + _gameList.postContent?.caption)
                    val intent = Intent(
                        adapter.activity, YtGameActivity2::class.java
                    )
                    intent.putExtra("game_key_id", _gameList.keyId)
                    intent.putExtra("game_stream_id", _gameList.streamId)
                    intent.putExtra("game_poster", _gameList.streamPosterLink)
                    intent.putExtra("game_platform", _gameList.platform)
                    adapter.activity.startActivity(intent)
                    // Both branches log the same videoPlayer event after navigation, taking the
                    // caption from postContent. No titleId is sent for streams.
                    val firebaseEventParam = Bundle()
                    firebaseEventParam.putString(
                        "selection_name",
                        _gameList.postContent?.caption
                    )
                    firebaseEventParam.putString(
                        "imgLink",
                        _gameList.streamPosterLink
                    )
                    firebaseEventParam.putString(
                        "click_type",
                        "Title"
                    )
                    firebaseEventParam.putString(
                        "section",
                        "similar_titles"
                    )
                    firebaseEventParam.putString(
                        "Platform",
                        _gameList.platform
                    )
                    AnalyticsLogger.logEvent(
                        "videoPlayer", false,
                        firebaseEventParam
                    )
                } else {
                    Log.d(
                        "XYZ_movDet",
                        "MovieId: " + _gameList.streamId + " MovieUrl: " + _gameList.postContent?.caption
                    )
                    val intent = Intent(
                        adapter.activity, TwitchGameActivity::class.java
                    )
                    intent.putExtra("game_key_id", _gameList.keyId)
                    intent.putExtra("game_stream_id", _gameList.streamId)
                    intent.putExtra("game_poster", _gameList.streamPosterLink)
                    intent.putExtra("game_platform", _gameList.platform)
                    adapter.activity.startActivity(intent)
                    val firebaseEventParam = Bundle()
                    firebaseEventParam.putString(
                        "selection_name",
                        _gameList.postContent?.caption
                    )
                    firebaseEventParam.putString(
                        "imgLink",
                        _gameList.streamPosterLink
                    )
                    firebaseEventParam.putString(
                        "click_type",
                        "Title"
                    )
                    firebaseEventParam.putString(
                        "section",
                        "similar_titles"
                    )
                    firebaseEventParam.putString(
                        "Platform",
                        _gameList.platform
                    )
                    AnalyticsLogger.logEvent(
                        "videoPlayer", false,
                        firebaseEventParam
                    )
                }
            }
            16-> {
                val po = item as PlatformGenre
                // This kind logs the title, then openGenreTitle opens its movie or series
                // screen.
                var adapter = owner as SeriesByGenreAdapter
                // titleId is always the seriesId here, even when openGenreTitle goes on to open
                // the movie screen because type is movie or only movieId is set.
                val firebaseEventParam = Bundle()
                firebaseEventParam.putString(
                    "selection_name",
                    po.title
                )
                firebaseEventParam.putString(
                    "titleId",
                    po.seriesId
                )
                firebaseEventParam.putString(
                    "imgLink",
                    po.poster
                )
                firebaseEventParam.putString(
                    "genreName",
                    po.genreName
                )
                firebaseEventParam.putString(
                    "click_type",
                    "Title"
                )
                firebaseEventParam.putString(
                    "section_clicked",
                    po.genreName
                )
                firebaseEventParam.putString(
                    "Platform",
                    "NA"
                )
                AnalyticsLogger.logEvent(
                    "OTT", false, firebaseEventParam
                )
                val intent = Intent(
                    adapter.activity,
                    OttSeriesDetailsActivity::class.java
                )
                intent.putExtra(
                    "ott_series_id",
                    po.seriesId
                )
                intent.putExtra(
                    "ott_series_name",
                    po.title
                )
                intent.putExtra(
                    "ott_series_icon_url",
                    po.poster
                )
                // openGenreTitle reads item and owner again, then builds and starts its own Intent
                // from them.
                openGenreTitle()
            }
            16 -> {
                openGenreTitle()
            }
            29 -> {
                // Kind 29 comes from the CachedPost constructor, or from the three-argument
                // constructor when it is called with 29.
                openFavourite()
            }
            17 -> {
                // Kind 17 puts the SeriesByGenreAdapter in item and the Series in owner.
                // startActivity runs outside the try, so the screen opens whatever happens to the
                // event code below.
                var adapter = item as SeriesByGenreAdapter
                var series = owner as Series
                val intent = Intent(
                    adapter.activity,
                    TvDetailsActivityNew::class.java
                )
                intent.putExtra(
                    "series_id",
                    series.series_id
                )
                intent.putExtra(
                    "series_poster_url",
                    series.posterUrl
                )
                intent.putExtra(
                    "series_thumbnail_url",
                    series.largeThumbnail
                )
                intent.putExtra(
                    "series_platform",
                    series.platform
                )
                intent.putExtra(
                    "series_title",
                    series.title
                )
                adapter.activity.startActivity(intent)
                val firebaseEventParam = Bundle()
                // This runs after navigation. If thumbnail is empty, get(0) throws, the catch
                // swallows it, and the screen opens without an event. Empty tags leave genreName
                // null.
                try {
                    firebaseEventParam.putString(
                        "selection_name",
                        series.title
                    )
                    firebaseEventParam.putString(
                        "titleId",
                        series.series_id
                    )
                    firebaseEventParam.putString(
                        "imgLink",
                        series.thumbnail.get(0)
                    )
                    firebaseEventParam.putString(
                        "genreName",
                        series.tags.firstOrNull()
                    )
                    firebaseEventParam.putString(
                        "click_type",
                        "Title"
                    )
                    // section_clicked receives genres.toString(), so the text form of the whole
                    // genres value is logged rather than one chosen genre.
                    firebaseEventParam.putString(
                        "section_clicked",
                        series.genres.toString()
                    )
                    firebaseEventParam.putString(
                        "Platform",
                        series.platform
                    )
                    AnalyticsLogger.logEvent(
                        "TV Shows", false,
                        firebaseEventParam
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            18 -> {
                // Kind 18 is kind 10 for series. The first entry of seriesGenreList supplies the
                // genre, and an empty list or a null genreName throws in the same way.
                // SeriesByGenreActivity then opens, and a View_All event is logged under TV Shows.
                var dsri = item as DynamicSeriesResponseItem
                var adapter = owner as SeriesHomeAdapter
                val genre = Genre(
                    genre_name = (dsri.seriesGenreList.get(0) as SeriesModel).genreName!!
                )
                val intent = Intent(
                    adapter.context, SeriesByGenreActivity::class.java
                )
                intent.putExtra(
                    "GENRE",
                    genre
                )
                adapter.context.startActivity(intent)
                val firebaseEventParam = Bundle()
                firebaseEventParam.putString(
                    "selection_name",
                    dsri.seriesGenreList.get(0).genreName
                )
                firebaseEventParam.putString(
                    "click_type",
                    "View_All"
                )
                firebaseEventParam.putString(
                    "section_clicked",
                    "NA"
                )
                firebaseEventParam.putString(
                    "Platform",
                    "NA"
                )
                AnalyticsLogger.logEvent(
                    "TV Shows", false,
                    firebaseEventParam
                )
            }
            19 -> {
                // Kind 19 repeats the rating logic for SeriesHomeAdapter, logging through
                // sendRatingEvent. RatingFlowListener receives the adapter, the rating and 0 when
                // the review request completes. For example, a rating of 3.5 shows the toast,
                // stores remove_session_rating and removes the row.
                var holder = item as SeriesRatingHolder
                var adapter = owner as SeriesHomeAdapter

                val rating = holder.ratingBar.rating
                val activity = adapter.context
                if (rating >= 4) {
                    SeriesHomeAdapter.sendRatingEvent(
                        "ratingPopupShown",
                        "true",
                        rating
                    )
                    val manager = ReviewManagerFactory.create(activity)
                    adapter.prefUtil = manager
                    val flow = manager.requestReviewFlow() as Task<Any>
                    flow.addOnCompleteListener(RatingFlowListener(adapter, rating, 0))
                } else {
                    SeriesHomeAdapter.sendRatingEvent(
                        "ratingPopupShown",
                        "false",
                        rating
                    )
                    Toast.makeText(
                        activity,
                        "Thanks for the rating!",
                        Toast.LENGTH_SHORT
                    ).show()
                    adapter.sharedPrefUtil.setBoolean("remove_session_rating", true)
                    adapter.removeRatingItem()
                }
            }
            20 -> {
                // Kind 20 is a popular TV show on the home page, handled by SeriesAdapter. The
                // series_* keys match those of kind 17 and of openFavourite's type 2.
                var series = item as SeriesModel
                var adapter = owner as SeriesAdapter
                val firebaseEventParam = Bundle()
                firebaseEventParam.putString(
                    "selection_name",
                    series.title
                )
                firebaseEventParam.putString(
                    "titleId",
                    series.seriesId
                )
                // The event's imgLink is largeThumbnail, but the screen's series_thumbnail_url
                // extra below is smallThumbnail, so the two can name different images.
                firebaseEventParam.putString(
                    "imgLink",
                    series.largeThumbnail
                )
                firebaseEventParam.putString(
                    "click_type",
                    "Title"
                )
                firebaseEventParam.putString(
                    "section_clicked",
                    "Popular TV Shows"
                )
                firebaseEventParam.putString(
                    "Platform",
                    series.platform
                )
                AnalyticsLogger.logEvent(
                    "Home", false, firebaseEventParam
                )
                val intent = Intent(
                    adapter.activity,
                    TvDetailsActivityNew::class.java
                )
                intent.putExtra(
                    "series_id",
                    series.seriesId
                )
                intent.putExtra(
                    "series_poster_url",
                    series.posterLink
                )
                intent.putExtra(
                    "series_thumbnail_url",
                    series.smallThumbnail
                )
                intent.putExtra(
                    "series_platform",
                    series.platform
                )
                intent.putExtra(
                    "series_title",
                    series.title
                )
                adapter.activity.startActivity(intent)
            }
            21 -> {
                // Kind 21 is a user-specific movie. mediaId serves as both the logged titleId and
                // the ott_movie_id, and genreName is the fixed label User Specific Movies.
                val po = item as UserSpecificMovieItem
                var adapter = owner as UserMoviesAdapter
                val firebaseEventParam = Bundle()
                firebaseEventParam.putString(
                    "selection_name",
                    po.title
                )
                firebaseEventParam.putString(
                    "titleId",
                    po.mediaId
                )
                firebaseEventParam.putString(
                    "imgLink",
                    po.poster
                )
                firebaseEventParam.putString(
                    "genreName",
                    "User Specific Movies"
                )
                firebaseEventParam.putString(
                    "click_type",
                    "Title"
                )
                firebaseEventParam.putString(
                    "Platform",
                    "NA"
                )

                AnalyticsLogger.logEvent(
                    "OTT", false, firebaseEventParam
                )
                val intent = Intent(
                    adapter.activity, OttMovieDetailsActivity::class.java
                )
                intent.putExtra(
                    "ott_movie_id",
                    po.mediaId
                )
                intent.putExtra(
                    "ott_movie_name",
                    po.title
                )
                intent.putExtra(
                    "ott_movie_icon_url",
                    po.poster
                )
                adapter.activity.startActivity(intent)
            }
            22 -> {
                // Kind 22 opens an OTT platform by its providerId. The platform name fills both
                // selection_name and Platform, and click_type is Platform rather than Title.
                val po = item as UserSpecificPlatformItem
                var adapter = owner as UserPlatformAdapter
                val firebaseEventParam = Bundle()
                firebaseEventParam.putString(
                    "selection_name",
                    po.name
                )
                firebaseEventParam.putString(
                    "click_type",
                    "Platform"
                )
                firebaseEventParam.putString(
                    "section_clicked",
                    "NA"
                )
                firebaseEventParam.putString(
                    "Platform",
                    po.name
                )
                AnalyticsLogger.logEvent(
                    "OTT", false, firebaseEventParam
                )
                val intent = Intent(
                    adapter.activity, OttPlatformActivity::class.java
                )
                intent.putExtra(
                    "ott_platform_id", po.providerId
                )
                intent.putExtra(
                    "ott_platform_name",
                    po.name
                )
                intent.putExtra(
                    "ott_platform_url",
                    po.iconUrl
                )
                adapter.activity.startActivity(intent)
            }
            23 -> {
                // Kind 23 is kind 21 for a user-specific series. mediaId becomes ott_series_id,
                // and the genre label is fixed to User Specific Series.
                val po = item as UserSpecificSeriesItem
                var adapter = owner as UserSeriesAdapter
                val firebaseEventParam = Bundle()
                firebaseEventParam.putString(
                    "selection_name",
                    po.title
                )
                firebaseEventParam.putString(
                    "titleId",
                    po.mediaId
                )
                firebaseEventParam.putString(
                    "imgLink",
                    po.poster
                )
                firebaseEventParam.putString(
                    "genreName",
                    "User Specific Series"

                )
                firebaseEventParam.putString(
                    "click_type",
                    "Title"
                )
                firebaseEventParam.putString(
                    "Platform",
                    "NA"
                )
                AnalyticsLogger.logEvent(
                    "OTT", false,
                    firebaseEventParam
                )
                val intent = Intent(
                    adapter.activity,
                    OttSeriesDetailsActivity::class.java
                )
                intent.putExtra(
                    "ott_series_id",
                    po.mediaId
                )
                intent.putExtra(
                    "ott_series_name",
                    po.title
                )
                intent.putExtra(
                    "ott_series_icon_url",
                    po.poster
                )
                adapter.activity.startActivity(intent)
            }
            24 -> {
                // Kind 24 is the branch reached through the PostTilesAdapter constructor. The
                // owner is the adapter and the item is the post, matching the fields that
                // constructor assigns.
                var adapter = owner as PostTilesAdapter
                var post = item as Posts
                // A null or empty sectionName is replaced by Post on the adapter itself. Later
                // clicks from that adapter therefore keep logging under Post, and the !! that
                // reads it below never sees null.
                if (adapter.sectionName == null || adapter.sectionName?.length ==
                    0
                ) {
                    adapter.sectionName = "Post"
                }
                val firebaseEventParam = Bundle()
                firebaseEventParam.putString(
                    "selection_name",
                    post.postContent?.caption
                )
                firebaseEventParam.putString(
                    "click_type",
                    "Title"
                )
                firebaseEventParam.putString(
                    "section_clicked",
                    "NA"
                )
                firebaseEventParam.putString(
                    "Platform",
                    post?.platform
                )
                AnalyticsLogger.logEvent(
                    adapter.sectionName!!, false,
                    firebaseEventParam
                )
                val intent = Intent(adapter.context, PostDetailsActivityNew::class.java)
                intent.putExtra(
                    "post_id",
                    post?.keyId
                )
                intent.putExtra(
                    "post_caption",
                    post.postContent?.caption
                )
                intent.putExtra(
                    "post_platform",
                    post.platform
                )
                intent.putExtra(
                    "post_thumbnail_url",
                    post.postContent?.thumbnail
                )
                intent.putExtra(
                    "post_category",
                    post?.categoryJSON?.get(0)
                )

                adapter.context.startActivity(intent)
            }
            25 -> {
                // Kinds 25 to 28 are handled by the music helpers below, each of which makes its
                // own casts of item and owner.
                onPlaylistGenreClick(view)
            }
            26 -> {
                onCategoryOpen(view)
            }
            27 -> {
                onPlaylistOpen(view)
            }
            28 -> {
                onCategoryGenreClick(view)
            }
            else -> {
                // Every kind not matched above ends here, so the item must be a TrackListAdapter
                // and the owner a Tracks. Building the short link is asynchronous, and onClick
                // returns before the link exists.
                var adapter = item as TrackListAdapter
                var holder = owner as Tracks
                val dynamicLinksComponent = FirebaseDynamicLinks.getInstance()
                val builder = dynamicLinksComponent.createDynamicLink()
                // The track_id is appended to the deep link path by string concatenation. A null
                // track_id would therefore appear as the text null.
                builder.setLink(Uri.parse("https://www.streamhub.example/movie/" + holder.track_id))
                builder.setDomainUriPrefix("https://links.streamhub.example")
                // Each parameter goes into its own Bundle and is passed through a separate
                // putParameters call: apn with a string value, then efr with the integer 1.
                val apn = Bundle()
                apn.putString(
                    "apn",
                    "movies.old.watched.free"
                )
                builder.putParameters(apn)
                val efr = Bundle()
                efr.putInt("efr", 1)
                builder.putParameters(efr)
                val task = builder.buildShortDynamicLink()
                // On success, ForwardingSuccessListener receives a ShareResultHandler built with
                // 2, the adapter and the track, together with 29. A failure goes to
                // ShareResultListener with the adapter and 0.
                task.addOnSuccessListener(ForwardingSuccessListener(ShareResultHandler(2, adapter, holder), 29))
                    .addOnFailureListener(ShareResultListener(adapter, 0))


            }
        }
    }

    /**
     * Kind 16: a title of an OTT genre list (SeriesByGenreAdapter, item the PlatformGenre) opens
     * its OTT movie or series screen.
     */
    private fun openGenreTitle() {
        val title = item as PlatformGenre
        // The SeriesByGenreAdapter's activity is both the Intent's Context and the object that
        // starts the screen.
        val context = (owner as SeriesByGenreAdapter).activity
        // A title opens the movie screen when its type is movie, or when it has no seriesId but
        // has a movieId; every other case opens the series screen. For example, type series with
        // an empty seriesId and movieId m1 opens the movie screen, while seriesId s1 with movieId
        // m1 opens the series screen.
        val intent = if (title.type == "movie" || (title.seriesId.isEmpty() && title.movieId.isNotEmpty())) {
            Intent(context, OttMovieDetailsActivity::class.java).apply {
                putExtra("ott_movie_id", title.movieId)
                putExtra("ott_movie_name", title.title)
                putExtra("ott_movie_icon_url", title.poster)
            }
        } else {
            Intent(context, OttSeriesDetailsActivity::class.java).apply {
                putExtra("ott_series_id", title.seriesId)
                putExtra("ott_series_name", title.title)
                putExtra("ott_series_icon_url", title.poster)
            }
        }
        context.startActivity(intent)
    }

    /**
     * Kind 29: a row of the favourites list (PlatformLogoAdapter) opens what it stands for, by
     * the type it was saved with: 1 a movie, 2 a series, 3 a channel, 4 a post.
     */
    private fun openFavourite() {
        val favourite = item as CachedPost
        // The favourites adapter's context starts whichever screen the saved type selects.
        val context = (owner as PlatformLogoAdapter).context
        // Any type other than 1, 2 or 3 falls to the post screen, including 0 and values above 4.
        // For example, type 2 opens TvDetailsActivityNew with series_* extras.
        val intent = when (favourite.type) {
            // These movie_* keys, and the series_* keys below, are the same ones that kinds 8, 14,
            // 17 and 20 send. A saved item therefore opens the same screens as a live row.
            1 -> Intent(context, MovieDetailsActivityNew::class.java).apply {
                putExtra("movie_id", favourite.itemId)
                putExtra("movie_poster_url", favourite.posterLink)
                putExtra("movie_thumbnail_url", favourite.thumbnail)
                putExtra("movie_platform", favourite.platform)
                putExtra("movie_title", favourite.title)
            }
            2 -> Intent(context, TvDetailsActivityNew::class.java).apply {
                putExtra("series_id", favourite.itemId)
                putExtra("series_poster_url", favourite.posterLink)
                putExtra("series_thumbnail_url", favourite.thumbnail)
                putExtra("series_platform", favourite.platform)
                putExtra("series_title", favourite.title)
            }
            3 -> Intent(context, GaldeTecActivity::class.java).apply {
                // A Publisher is rebuilt from the cached fields: the saved title becomes username,
                // the thumbnail becomes profilePicUrl, and the other Publisher fields keep their
                // defaults.
                putExtra(
                    "PUBLISHER",
                    Publisher(
                        keyId = favourite.itemId,
                        platform = favourite.platform,
                        username = favourite.title,
                        profilePicUrl = favourite.thumbnail
                    )
                )
            }
            else -> Intent(context, PostDetailsActivityNew::class.java).apply {
                putExtra("post_id", favourite.itemId)
                putExtra("post_caption", favourite.title)
                putExtra("post_platform", favourite.platform)
                putExtra("post_thumbnail_url", favourite.thumbnail)
                // post_category is the first comma-separated entry of tagsList, so a,b gives a. A
                // value with no comma is passed through whole, and no trimming is done.
                putExtra("post_category", favourite.tagsList.split(",").first())
            }
        }
        context.startActivity(intent)
    }

    /**
     * Kind 25 is a playlist tile in PlaylistAdapter. It logs a Music event with click_type Genre,
     * using the playlist name as the section and the adapter's source as the event name. It then
     * opens TracksActivity with the whole Playlists object.
     */
    private fun onPlaylistGenreClick(view: View?) {

        var playlists = item as Playlists
        var adapter = owner as PlaylistAdapter
        val firebaseEventParam = Bundle()
        firebaseEventParam.putString(
            "selection_name",
            "Music"
        )
        firebaseEventParam.putString(
            "click_type",
            "Genre"
        )
        firebaseEventParam.putString(
            "section_clicked",
            playlists.playlist_name
        )
        firebaseEventParam.putString(
            "Platform",
            "NA"
        )
        AnalyticsLogger.logEvent(
            adapter.source, false,
            firebaseEventParam
        )
        val intent = Intent(
            adapter.activity, TracksActivity::class.java
        )
        intent.putExtra(
            "playlist",
            playlists
        )
        // position 0 is also what onPlaylistOpen sends when it opens the same screen.
        intent.putExtra("position", 0)
        adapter.activity.startActivity(intent)
    }

    /**
     * Kind 26 puts the CategoryColorAdapter in item and the MusicCategory in owner, the reverse of
     * kind 28's order. It opens CategoryPlaylistActivity without logging.
     */
    private fun onCategoryOpen(view: View?) {
        var adapter = item as CategoryColorAdapter
        var category = owner as MusicCategory
        val newIntent = Intent(
            adapter.activity, CategoryPlaylistActivity::class.java
        )
        newIntent.putExtra(
            "MusicCategory",
            category
        )
        adapter.activity.startActivity(newIntent)
    }

    /**
     * Kind 27 puts the PlaylistArtistAdapter in item and the Playlists in owner. It opens
     * TracksActivity with the same two extras as kind 25 but logs nothing.
     */
    private fun onPlaylistOpen(view: View?) {
        var adapter = item as PlaylistArtistAdapter
        var playlists = owner as Playlists
        val playlistIntent = Intent(
            adapter.activity, TracksActivity::class.java
        )
        playlistIntent.putExtra(
            "playlist",
            playlists
        )
        playlistIntent.putExtra("position", 0)
        adapter.activity.startActivity(playlistIntent)
    }

    /**
     * Kind 28 is a category tile in CategoryGridAdapter. It logs like kind 25, with the category
     * name as the section, then opens the same screen as kind 26 under the same MusicCategory key.
     */
    private fun onCategoryGenreClick(view: View?) {

        var category = item as MusicCategory
        var adapter = owner as CategoryGridAdapter

        val firebaseEventParam = Bundle()
        firebaseEventParam.putString(
            "selection_name",
            "Music"
        )
        firebaseEventParam.putString(
            "click_type",
            "Genre"
        )
        firebaseEventParam.putString(
            "section_clicked",
            category.category_name
        )
        firebaseEventParam.putString(
            "Platform",
            "NA"
        )
        AnalyticsLogger.logEvent(
            adapter.source, false,
            firebaseEventParam
        )
        val intent = Intent(
            adapter.activity, CategoryPlaylistActivity::class.java
        )
        intent.putExtra(
            "MusicCategory",
            category
        )
        adapter.activity.startActivity(intent)
    }

    @JvmField
    val owner: Any?

    @JvmField
    val item: Any?

    @JvmField
    val kind: Int

    /**
     * This general constructor stores its arguments without checks, so a mismatched kind shows up
     * only when onClick casts. With no primary constructor, every constructor must assign all
     * three vals itself.
     */
    constructor(kind: Int, item: Any?, owner: Any?) {
        this.kind = kind
        this.item = item
        this.owner = owner
    }

    /**
     * The submit button of the home tab's rating row (kind 1).
     */
    constructor(clickType: Int, viewHolder: RatingViewHolder, adapter: HomePageAdapter) :
        this(clickType, viewHolder as Any?, adapter as Any?)

    /**
     * This is a shortcut for PostTilesAdapter rows. Kind 24 is the branch that casts owner to
     * PostTilesAdapter and item to Posts, so this constructor and that branch must stay in step.
     */
    /** A row of the favourites list (kind 29). */
    constructor(favourite: CachedPost, owner: PlatformLogoAdapter) {
        // The favourite arrives as item and the PlatformLogoAdapter as owner, matching the casts
        // in openFavourite.
        this.kind = 29
        this.owner = owner
        this.item = favourite
    }

    /**
     * The arguments here are the adapter first and the post second, the reverse of the
     * three-argument form's item-then-owner order. The assignments still store the post as item
     * and the adapter as owner, which is what kind 24 expects.
     */
    constructor(owner: PostTilesAdapter, post: Posts) {
        this.kind = 24
        this.owner = owner
        this.item = post
    }
}

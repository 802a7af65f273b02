/*
 * Routes a tap on one of many list screens to the screen or action it stands for, chosen by an
 * integer code fixed when the listener is built. Each code casts owner and payload to the pair of
 * types that branch expects, usually one adapter and one data item. It then reads ids, titles and
 * image links from the item and does one of four things: starts an activity through the adapter's
 * activity or context, opens a web link in a custom tab, runs the in-app review flow, or calls a
 * dialog callback. Most branches also log an analytics event whose bundle names the selection,
 * click type, section and platform. No state is kept between clicks; everything comes from the
 * three constructor values.
 */
package app.home.adapter

import com.google.android.gms.tasks.Task
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.applovin.impl.N0_2
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearchSubListItem
import com.pellenex.freelivetv.movies.models.game.gamesScreen.GamePage
import com.pellenex.freelivetv.movies.models.game.gamesScreen.GamesResponseItem
import com.pellenex.freelivetv.movies.models.game.gamesScreen.LatestStream
import com.pellenex.freelivetv.movies.models.ott.MovieOfferFrom
import com.pellenex.freelivetv.movies.models.ott.OttHomeItem
import com.pellenex.freelivetv.movies.models.ott.OttPlatformItem
import com.pellenex.freelivetv.movies.models.ott.Platform
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre
import com.pellenex.freelivetv.movies.models.ott.PlatformX
import com.pellenex.freelivetv.movies.models.ott.PopularMovy
import com.pellenex.freelivetv.movies.models.ott.PopularSery
import com.pellenex.freelivetv.movies.models.ott.SeriesOfferFrom
import com.pellenex.freelivetv.movies.models.ottuserspecific.OttMovSeriesItem
import com.pellenex.freelivetv.movies.models.ottuserspecific.UserPlatform
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttPlatformActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllSpecificGamesActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew
import app.analytics.AnalyticsLogger
import app.games2.GameHomeAdapter
import app.games2.GamePlatformAdapter
import app.games2.LatestStreamAdapter
import app.movies.adapters.MovieOffersProvidersAdapter
import app.movies.adapters.OttHomeAdapter
import app.movies.adapters.OttMovSerViewAllAdapter
import app.movies.adapters.OttPlatformAdapter
import app.movies.adapters.PlatformAdapter
import app.movies.adapters.PlatformItemAdapter
import app.movies.adapters.PlatformListAdapter
import app.movies.adapters.PopularMoviesAdapter
import app.movies.adapters.UserMoviesAdapter
import app.movies.adapters.PopularSeriesAdapter
import app.movies.adapters.RatingCompleteListener
import app.movies.adapters.RatingViewHolder
import app.movies.adapters.SeriesOffersAdapter
import app.movies.adapters.UserSeriesAdapter
import app.premium.LoadingDialogFragment
import com.google.android.play.core.review.ReviewManagerFactory
import app.stream.ButtonBinding

/**
 * Click listener shared by several screens; [actionType] selects the action,
 * [owner] and [payload] carry the objects that action works on.
 */
class SearchClickHandler(
    private val actionType: Int,
    private val owner: Any,
    private val payload: Any
) : View.OnClickListener {
    /**
     * The branch is picked only by actionType, and the when has no else, so a code outside 0 to 20
     * does nothing on a tap. Every branch casts with as, so objects of the wrong type throw
     * ClassCastException when the view is clicked, not when the listener is built. The roles are
     * not uniform. In codes 5, 7, 8, 9, 11, 12, 13, 17 and 20, owner is the item, holder or
     * binding and payload is the adapter or fragment. In all other codes owner is the adapter and
     * payload the item.
     */
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val o = owner as SearchResultAdapter
                val elasticSearchSubListItem = payload as ElasticSearchSubListItem

                // Declared without a value so each side of the platform check assigns it exactly
                // once; the compiler rejects any path that would leave it unset before
                // startActivity.
                val intent: Intent
                // The comparison is exact and case-sensitive. "youtube" opens YtGameActivity2,
                // while "YouTube", any other platform or null falls to TwitchGameActivity. Both
                // sides put the same three extras, so a new extra has to be added to each.
                if (elasticSearchSubListItem.platform == "youtube") {
                    intent = Intent(o.activity, YtGameActivity2::class.java)
                    intent.putExtra(
                        "game_stream_id",
                        elasticSearchSubListItem.streamId
                    )

                    intent.putExtra(
                        "game_poster",
                        elasticSearchSubListItem.thumbnail
                    )

                    intent.putExtra(
                        "game_platform",
                        elasticSearchSubListItem.platform
                    )

                } else {

                    intent = Intent(o.activity, TwitchGameActivity::class.java)
                    intent.putExtra(
                        "game_stream_id",
                        elasticSearchSubListItem.streamId
                    )

                    intent.putExtra(
                        "game_poster",
                        elasticSearchSubListItem.thumbnail
                    )

                    intent.putExtra(
                        "game_platform",
                        elasticSearchSubListItem.platform
                    )

                }

                // Only the target class differs between the branches; the extras are identical,
                // and the launch goes through the adapter's activity rather than the clicked view.
                o.activity.startActivity(intent)

            }

            // Opens the tracks screen for the result's playlist, logging the event under Music
            // before the launch, so the event is recorded even if the launch then fails.
            1 -> {
                val o = owner as ThumbnailListAdapter
                val elasticSearchSubListItem = payload as ElasticSearchSubListItem

                // selection_name/Music and click_type/Genre are passed to N0_2.bundleOf as
                // alternating key and value arguments. The result title and a fixed Platform of NA
                // are then added with putString.
                val bundle = N0_2.bundleOf( "selection_name","Music","click_type","Genre")
                bundle.putString("section_clicked",elasticSearchSubListItem.title)
                bundle.putString("Platform", "NA")

                AnalyticsLogger.logEvent("Music",false,bundle)

                val intent = Intent(o.activity, TracksActivity::class.java)


                    intent.putExtra(
                        "playlistId",
                        elasticSearchSubListItem.playlistId
                    )

                    intent.putExtra(
                        "playlistTitle",
                        elasticSearchSubListItem.title
                    )

                // The position extra is fixed at 0 for every search result of this kind, so the
                // tracks screen is never given a chosen track index from here.
                intent.putExtra(
                    "position",
                    0
                )


                o.activity.startActivity(intent)

            }

            // Opens post details for a news result; unlike code 1, the event records the caption
            // as the selection and the item's own platform.
            2 -> {
                val o = owner as CaptionedListAdapter
                val elasticSearchSubListItem = payload as ElasticSearchSubListItem


                val bundle = Bundle()
                bundle.putString("selection_name",elasticSearchSubListItem.caption)
                bundle.putString("click_type","Title")
                bundle.putString("section_clicked","Latest News Videos")
                bundle.putString("Platform", elasticSearchSubListItem.platform)

                AnalyticsLogger.logEvent("Home",false,bundle)

                val intent = Intent(o.activity, PostDetailsActivityNew::class.java)
                intent.putExtra("post_id", elasticSearchSubListItem.keyId)
                intent.putExtra("post_caption", elasticSearchSubListItem.caption)
                intent.putExtra("post_platform", elasticSearchSubListItem.platform)
                intent.putExtra("post_thumbnail_url", elasticSearchSubListItem.thumbnail)
                // Only the first entry of categoryJSON is passed on, so that collection needs at
                // least one entry. When it is empty this index fails before startActivity runs,
                // while the analytics event has already been logged.
                intent.putExtra("post_category", elasticSearchSubListItem.categoryJSON[0])
                o.activity.startActivity(intent)


            }

            // Opens the view-all screen for one game. Here startActivity runs before the event is
            // logged, so a failed launch skips the event.
            3 -> {
                val o = owner as GameHomeAdapter
                val obj = payload as GamesResponseItem
                val context = o.context
                val intent = Intent(context, ViewAllSpecificGamesActivity::class.java)
                // Both extras come from the first entry of particularGameStream, which must exist
                // and be non-null. An empty list fails at index 0, and a null entry makes the !!
                // throw NullPointerException.
                intent.putExtra("game_key_id",  obj.particularGameStream[0]!!.keyId)
                intent.putExtra("game_name",  obj.particularGameStream[0]!!.gameName)
                context.startActivity(intent)

                val bundle = Bundle()
                bundle.putString("selection_name","NA")
                bundle.putString("click_type","View_All")
                bundle.putString("section_clicked","Games")
                bundle.putString("Platform", "NA")

                AnalyticsLogger.logEvent("Games",false,bundle)

            }

            // Same target screen and the same Games event as code 3. The key id and game name come
            // straight from the GamePage, so there is no list index or non-null assertion here.
            4 -> {
                val o = owner as GamePlatformAdapter
                val obj = payload as GamePage
                val context = o.context
                val intent = Intent(context, ViewAllSpecificGamesActivity::class.java)
                intent.putExtra("game_key_id",  obj.keyId)
                intent.putExtra("game_name",  obj.gameName)
                context.startActivity(intent)

                val bundle = Bundle()
                bundle.putString("selection_name","NA")
                bundle.putString("click_type","View_All")
                bundle.putString("section_clicked","Games")
                bundle.putString("Platform", "NA")

                AnalyticsLogger.logEvent("Games",false,bundle)


            }

            // Here owner is the stream item and payload the adapter, the reverse of code 0. The
            // launch logic is the same, but the poster comes from streamPosterLink, and the event
            // is logged first with the post caption as the selection.
            5 -> {
                val o = owner as LatestStream
                val latestStreamAdapter = payload as LatestStreamAdapter

                val bundle = Bundle()
                bundle.putString("selection_name",o.postContent.caption)
                bundle.putString("click_type","Platform")
                bundle.putString("section_clicked","NA")
                bundle.putString("Platform", o.platform)

                AnalyticsLogger.logEvent("Games",false,bundle)

                val intent: Intent
                // Same exact "youtube" test as code 0: any other value, including a differently
                // cased one, opens TwitchGameActivity.
                if (o.platform == "youtube") {
                    intent = Intent(latestStreamAdapter.activity, YtGameActivity2::class.java)

                    intent.putExtra(
                        "game_stream_id",
                        o.streamId
                    )

                    intent.putExtra(
                        "game_poster",
                        o.streamPosterLink
                    )

                    intent.putExtra(
                        "game_platform",
                        o.platform
                    )

                } else {

                    intent = Intent(latestStreamAdapter.activity, TwitchGameActivity::class.java)
                    intent.putExtra(
                        "game_stream_id",
                        o.streamId
                    )

                    intent.putExtra(
                        "game_poster",
                        o.streamPosterLink
                    )

                    intent.putExtra(
                        "game_platform",
                        o.platform
                    )

                }

                latestStreamAdapter.activity.startActivity(intent)


            }

            // Opens the genre list screen in platform mode for a home row and logs a View_All
            // event under OTT after the launch.
            6 -> {


                val o = owner as OttHomeAdapter
                val obj = payload as OttHomeItem

                val context = o.activity
                val intent = Intent(context, MoviesByGenreActivity::class.java)
                // ott_genre_name gets the fixed value platformX instead of a value from the item.
                // The platform name and id both come from the first entry of obj.platform, so that
                // list must hold at least one entry.
                intent.putExtra("ott_genre_name",  "platformX")
                intent.putExtra("ott_platform_name",  obj.platform[0].platformName)
                intent.putExtra("ott_platform_id",  obj.platform[0].platformId)
                context.startActivity(intent)

                val bundle = Bundle()
                bundle.putString("selection_name","NA")
                bundle.putString("click_type","View_All")
                bundle.putString("section_clicked","NA")
                bundle.putString("Platform", obj.platform[0].platformName)

                AnalyticsLogger.logEvent("OTT",false,bundle)

            }

            // owner is the rating row's view holder and payload the home adapter. The rating is
            // read from the bar at click time, so the path follows whatever the user set before
            // tapping.
            7 -> {
                val o = owner as RatingViewHolder
                val ottHomeAdapter = payload as OttHomeAdapter


                // Worked example: a rating of 4.0 or 4.5 passes the 4f threshold and starts the
                // review flow, while 3.5 gets only the thank-you toast and the row removal.
                val ratingFinal: Float = o.ratingBar.rating

                val context = ottHomeAdapter.activity

                // High ratings open the in-app review flow.
                if (ratingFinal >= 4f) {
                    // The rating event is sent before the review request, with "true" on this path
                    // and "false" on the other, together with the rating value.
                    OttHomeAdapter.sendRatingEvent("ratingPopupShown", "true", ratingFinal)
                    val manager = ReviewManagerFactory.create(context)

                    // The review manager is stored on the adapter in prefUtil, so it stays
                    // reachable after onClick returns; the completion listener built below gets
                    // the same adapter and the rating.
                    ottHomeAdapter.prefUtil = manager

                    // requestReviewFlow returns a Play Services Task that completes later. onClick
                    // returns without waiting, and whatever follows the request happens in
                    // RatingCompleteListener.
                    val request = manager.requestReviewFlow() as Task<Any>
                    request.addOnCompleteListener(RatingCompleteListener(ottHomeAdapter, ratingFinal, 0))
                }

                // Lower ratings are only acknowledged and the rating item is removed.
                else {
                    OttHomeAdapter.sendRatingEvent("ratingPopupShown", "false", ratingFinal)
                    Toast.makeText(context, "Thanks for the rating!", Toast.LENGTH_SHORT).show()
                    // The remove_session_rating flag is written through the adapter's
                    // sharedPrefUtil before removeSelectedItem runs on the adapter.
                    ottHomeAdapter.sharedPrefUtil.putBoolean("remove_session_rating", true)
                    ottHomeAdapter.removeSelectedItem()


                }


            }

            // owner is the platform item and payload the adapter. The event is logged before
            // OttPlatformActivity starts.
            8 -> {
                val obj = owner as PlatformX
                val o = payload as OttPlatformAdapter
                val bundle = Bundle()
                bundle.putString("selection_name",obj.platformName)
                bundle.putString("click_type","Platform")
                bundle.putString("section_clicked","NA")
                bundle.putString("Platform", obj.platformName)

                AnalyticsLogger.logEvent("OTT",false,bundle)

                val context = o.activity
                val intent = Intent(context, OttPlatformActivity::class.java)
                // providerId is sent as the platform id and iconUrl as ott_platform_url. These are
                // the same three extras that code 17 sends for a UserPlatform.
                intent.putExtra("ott_platform_id",  obj.providerId)
                intent.putExtra("ott_platform_name",  obj.platformName)
                intent.putExtra("ott_platform_url",  obj.iconUrl)
                context.startActivity(intent)


            }

            // Opens details for a personalised title. The screen is chosen by the item's
            // objectType, and the item's mediaId serves as the id for either screen.
            9 -> {
                val o = owner as OttMovSeriesItem
                val ottMovSerViewAllAdapter = payload as OttMovSerViewAllAdapter


                // Only objectType exactly "movie" opens movie details; every other value,
                // including null, opens series details. Both branches log section_clicked as TV
                // Shows for you, but under different event names, Movies or TV Shows.
                if (o.objectType == "movie"){
                    val context = ottMovSerViewAllAdapter.activity
                    val intent = Intent(context, OttMovieDetailsActivity::class.java)
                    intent.putExtra("ott_movie_id",  o.mediaId)
                    intent.putExtra("ott_movie_name",  o.title)
                    intent.putExtra("ott_movie_icon_url",  o.poster)
                    context.startActivity(intent)

                    val bundle = Bundle()
                    bundle.putString("selection_name", o.title)
                    bundle.putString("titleId", o.mediaId)
                    bundle.putString("imgLink", o.poster)
                    bundle.putString("click_type","Title")
                    bundle.putString("section_clicked","TV Shows for you")
                    bundle.putString("Platform", "NA")

                    AnalyticsLogger.logEvent("Movies",false,bundle)

                }else{
                    val context = ottMovSerViewAllAdapter.activity
                    val intent = Intent(context, OttSeriesDetailsActivity::class.java)
                    intent.putExtra("ott_series_id",  o.mediaId)
                    intent.putExtra("ott_series_name",  o.title)
                    intent.putExtra("ott_series_icon_url",  o.poster)
                    context.startActivity(intent)

                    val bundle = Bundle()
                    bundle.putString("selection_name", o.title)
                    bundle.putString("titleId", o.mediaId)
                    bundle.putString("imgLink", o.poster)
                    bundle.putString("click_type","Title")
                    bundle.putString("section_clicked","TV Shows for you")
                    bundle.putString("Platform", "NA")

                    AnalyticsLogger.logEvent("TV Shows",false,bundle)
                }




            }

            // Opens an offer's web page in a custom tab, then logs it under OTT_Detail.
            10 -> {
                val o = owner as MovieOffersProvidersAdapter
                val movieOffersProvidersFinal = payload as MovieOfferFrom
                // urls.standardWeb is parsed as is. The tab's toolbar takes the theme color from
                // resources, and the page title is shown.
                val uri = Uri.parse(
                    movieOffersProvidersFinal.urls.standardWeb
                )
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(
                    ContextCompat.getColor(
                        o.activity,
                        R.color.theme_color
                    )
                )
                builder.setShowTitle(true)
                val customTabsIntent = builder.build()

                // This ensures that only Chrome handles the intent.
                val packageName = "com.android.chrome"
                // The !! asserts the built custom-tabs object carries an intent. Because the
                // package is pinned, no other browser is offered; the launch error is handled in
                // the try below.
                customTabsIntent.intent!!.setPackage(packageName)

                // Any exception from launchUrl, such as ActivityNotFoundException when no matching
                // activity exists, is caught and printed. The click does not crash, and the
                // analytics event below is still logged.
                try {
                    customTabsIntent.launchUrl(o.activity, uri)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // This event uses the keys section_name and OTT_Detail instead of the
                // selection_name group used elsewhere, holding the offer's monetization type and
                // platform name.
                val bundle = Bundle()
                bundle.putString("section_name",
                    movieOffersProvidersFinal.monetizationType
                )
                bundle.putString("OTT_Detail",
                    movieOffersProvidersFinal.platformName
                )
                AnalyticsLogger.logEvent("OTT_Detail",false,bundle)

            }

            // owner is the platform list entry and payload the adapter. A title opens as a movie
            // or a series depending on its movie id.
            11 -> {

                val obj = owner as Platform
                val o = payload as PlatformListAdapter

                // A movie id that is non-null and non-empty selects movie details. An empty or
                // null movieId falls to series details with seriesId, even if seriesId is null
                // too. Example: movieId "" and seriesId "s1" opens series details for "s1".
                if (obj.movieId != null && obj.movieId!!.length > 0){
                    val context = o.activity
                    val intent = Intent(context, OttMovieDetailsActivity::class.java)
                    intent.putExtra("ott_movie_id",  obj.movieId)
                    intent.putExtra("ott_movie_name",  obj.title)
                    intent.putExtra("ott_movie_icon_url",  obj.poster)
                    context.startActivity(intent)

                    val bundle = Bundle()

                    bundle.putString("selection_name",obj.title)
                    bundle.putString("click_type","Title")
                    bundle.putString("section_clicked","NA")
                    bundle.putString("Platform", obj.platformName)

                    AnalyticsLogger.logEvent("OTT",false,bundle)
                }else{
                    val context = o.activity
                    val intent = Intent(context, OttSeriesDetailsActivity::class.java)
                    intent.putExtra("ott_series_id",  obj.seriesId)
                    intent.putExtra("ott_series_name",  obj.title)
                    intent.putExtra("ott_series_icon_url",  obj.poster)
                    context.startActivity(intent)

                    val bundle = Bundle()
                    bundle.putString("selection_name",obj.title)
                    bundle.putString("click_type","Title")
                    bundle.putString("section_clicked","NA")
                    bundle.putString("Platform", obj.platformName)

                    AnalyticsLogger.logEvent("OTT",false,bundle)
                }



            }

            // Same movie-or-series choice as code 11, here for a genre row. The event also carries
            // the id, poster and genre name, and the genre name doubles as section_clicked.
            12 -> {

                val obj = owner as PlatformGenre
                val o = payload as PlatformListAdapter

                if (obj.movieId != null && obj.movieId!!.length > 0){
                    val context = o.activity
                    val intent = Intent(context, OttMovieDetailsActivity::class.java)
                    intent.putExtra("ott_movie_id",  obj.movieId)
                    intent.putExtra("ott_movie_name",  obj.title)
                    intent.putExtra("ott_movie_icon_url",  obj.poster)
                    context.startActivity(intent)

                    val bundle = Bundle()
                    bundle.putString("selection_name", obj.title)
                    bundle.putString("titleId", obj.movieId)
                    bundle.putString("imgLink", obj.poster)
                    bundle.putString("genreName", obj.genreName)
                    bundle.putString("click_type","Title")
                    bundle.putString("section_clicked", obj.genreName)
                    bundle.putString("Platform", "NA")

                    AnalyticsLogger.logEvent("OTT",false,bundle)


                }else{
                    val context = o.activity
                    val intent = Intent(context, OttSeriesDetailsActivity::class.java)
                    intent.putExtra("ott_series_id",  obj.seriesId)
                    intent.putExtra("ott_series_name",  obj.title)
                    intent.putExtra("ott_series_icon_url",  obj.poster)
                    context.startActivity(intent)

                    val bundle = Bundle()
                    bundle.putString("selection_name", obj.title)
                    bundle.putString("titleId", obj.seriesId)
                    bundle.putString("imgLink", obj.poster)
                    bundle.putString("genreName", obj.genreName)
                    bundle.putString("click_type","Title")
                    bundle.putString("section_clicked", obj.genreName)
                    bundle.putString("Platform", "NA")

                    AnalyticsLogger.logEvent("OTT",false,bundle)
                }



            }

            // Opens the genre list for one platform genre row and logs a View_All event after the
            // launch.
            13 -> {

                val obj = owner as OttPlatformItem
                val o = payload as PlatformItemAdapter

                val context = o.activity
                val intent = Intent(context, MoviesByGenreActivity::class.java)
                // The genre comes from the first of obj.platformGenres, so that list needs at
                // least one entry. The platform id comes from the adapter rather than the item,
                // and is also logged as Platform.
                intent.putExtra("ott_genre_name",  obj.platformGenres[0].genreName)
                intent.putExtra("ott_platform_id",  o.platformId)
                context.startActivity(intent)


                val bundle = Bundle()
                bundle.putString("selection_name","NA")
                bundle.putString("click_type","View_All")
                bundle.putString("section_clicked","NA")
                bundle.putString("Platform", o.platformId)

                AnalyticsLogger.logEvent("OTT",false,bundle)

            }

            // Opens movie details from the popular movies row and then logs the event.
            14 -> {
                val o = owner as PopularMoviesAdapter
                val popularMovy = payload as PopularMovy
                val context = o.activity
                val intent = Intent(context, OttMovieDetailsActivity::class.java)
                intent.putExtra("ott_movie_id",  popularMovy.movieId)
                intent.putExtra("ott_movie_name",  popularMovy.title)
                intent.putExtra("ott_movie_icon_url",  popularMovy.poster)
                context.startActivity(intent)

                val bundle = Bundle()
                bundle.putString("selection_name", popularMovy.title)
                bundle.putString("titleId", popularMovy.movieId)
                bundle.putString("imgLink", popularMovy.poster)
                // genreName here is the fixed value popularmovies, not taken from the item.
                bundle.putString("genreName", "popularmovies")
                bundle.putString("click_type","Title")
                bundle.putString("section_clicked","Popular movies")
                bundle.putString("Platform", "NA")

                AnalyticsLogger.logEvent("Movies",false,bundle)
            }

            // Series counterpart of code 14. It logs under TV Shows with the fixed genre
            // popularseries.
            15 -> {
                val o = owner as PopularSeriesAdapter
                val popularSery = payload as PopularSery
                val context = o.activity
                val intent = Intent(context, OttSeriesDetailsActivity::class.java)
                intent.putExtra("ott_series_id",  popularSery.seriesId)
                intent.putExtra("ott_series_name",  popularSery.title)
                intent.putExtra("ott_series_icon_url",  popularSery.poster)
                context.startActivity(intent)

                val bundle = Bundle()
                bundle.putString("selection_name", popularSery.title)
                bundle.putString("titleId", popularSery.seriesId)
                bundle.putString("imgLink", popularSery.poster)
                bundle.putString("genreName", "popularseries")
                bundle.putString("click_type","Title")
                bundle.putString("section_clicked","Popular TV Shows")
                bundle.putString("Platform", "NA")

                AnalyticsLogger.logEvent("TV Shows",false,bundle)
            }

            // Mirrors code 10 for series offers: the same tab colour and title setting, the Chrome
            // pinning, the caught launch failure, and an OTT_Detail event with the same keys.
            16 -> {
                val o = owner as SeriesOffersAdapter
                val seriesOffersProvidersFinal = payload as SeriesOfferFrom
                val uri = Uri.parse(
                    seriesOffersProvidersFinal.urls.standardWeb
                )
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(
                    ContextCompat.getColor(
                        o.activity,
                        R.color.theme_color
                    )
                )
                builder.setShowTitle(true)
                val customTabsIntent = builder.build()

                // This ensures that only Chrome handles the intent.
                val packageName = "com.android.chrome"
                customTabsIntent.intent!!.setPackage(packageName)


                try {
                    customTabsIntent.launchUrl(o.activity, uri)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }


                val bundle = Bundle()
                bundle.putString("section_name",
                    seriesOffersProvidersFinal.monetizationType
                )
                bundle.putString("OTT_Detail",
                    seriesOffersProvidersFinal.platformName
                )
                AnalyticsLogger.logEvent("OTT_Detail",false,bundle)

            }

            // Same extras and event as code 8, but the item is a UserPlatform and the activity
            // comes from a PlatformAdapter. The event is logged before the launch.
            17 -> {
                val obj = owner as UserPlatform
                val o = payload as PlatformAdapter

                val bundle = Bundle()
                bundle.putString("selection_name",obj.platformName)
                bundle.putString("click_type","Platform")
                bundle.putString("section_clicked","NA")
                bundle.putString("Platform", obj.platformName)

               AnalyticsLogger.logEvent("OTT",false,bundle)

                val context = o.activity
                val intent = Intent(context, OttPlatformActivity::class.java)
                intent.putExtra("ott_platform_id",  obj.providerId)
                intent.putExtra("ott_platform_name",  obj.platformName)
                intent.putExtra("ott_platform_url",  obj.iconUrl)
                context.startActivity(intent)


            }

            // Opens movie details for a personalised movie, using mediaId as the movie id, and
            // then logs under Movies.
            18 -> {
                val o = owner as UserMoviesAdapter
                val item = payload as OttMovSeriesItem
                val context = o.activity
                val intent = Intent(context, OttMovieDetailsActivity::class.java)
                intent.putExtra("ott_movie_id",  item.mediaId)
                intent.putExtra("ott_movie_name",  item.title)
                intent.putExtra("ott_movie_icon_url",  item.poster)
                context.startActivity(intent)

                val bundle = Bundle()
                bundle.putString("selection_name", item.title)
                bundle.putString("titleId", item.mediaId)
                bundle.putString("imgLink", item.poster)
                // If genres is empty, the genre name is sent as null.
                bundle.putString("genreName", item.genres.firstOrNull())
                bundle.putString("click_type","Title")
                bundle.putString("section_clicked","Movies for you")
                bundle.putString("Platform", "NA")

                AnalyticsLogger.logEvent("Movies",false,bundle)
            }

            // Series counterpart of code 18. The event reuses the fixed popularseries genre and
            // Popular TV Shows section of code 15 instead of values from the item.
            19 -> {
                val o = owner as UserSeriesAdapter
                val item = payload as OttMovSeriesItem
                val context = o.activity
                val intent = Intent(context, OttSeriesDetailsActivity::class.java)
                intent.putExtra("ott_series_id",  item.mediaId)
                intent.putExtra("ott_series_name",  item.title)
                intent.putExtra("ott_series_icon_url",  item.poster)
                context.startActivity(intent)

                val bundle = Bundle()
                bundle.putString("selection_name", item.title)
                bundle.putString("titleId", item.mediaId)
                bundle.putString("imgLink", item.poster)
                bundle.putString("genreName", "popularseries")
                bundle.putString("click_type","Title")
                bundle.putString("section_clicked","Popular TV Shows")
                bundle.putString("Platform", "NA")

                AnalyticsLogger.logEvent("TV Shows",false,bundle)
            }
            20 -> {
                val o = owner as ButtonBinding
                val loadingDialogFragment = payload as LoadingDialogFragment
                // The button is disabled first, so a disabled view gets no further taps; nothing
                // in this branch enables it again. If binding is null, the button stays disabled
                // and onAction is not called.
                o.button.setEnabled(false)
                val listener = loadingDialogFragment.binding
                if (listener != null) {
                    listener.onAction()
                }
            }

        }
    }
}

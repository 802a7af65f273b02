/*
 * Binds one horizontal carousel row of the home list, with one bind method per kind of content.
 * Every bind method builds an adapter for its list with the owning HomePageAdapter's activity and
 * installs it on the single nested RecyclerView taken from the s_2 binding. It also sets the text
 * of the view cast from g. It then either gives the view cast from f a click listener or collapses
 * f to zero size; in the special-event sections, f's visibility is first set from the item count.
 * The caller chooses the bind method for a row, and each call replaces whatever adapter the
 * recycled holder last held. Clicks go through ItemClickListener or HomeNavClickListener with an
 * integer code that differs per section, for example 5 for movies and 3 for series.
 */
package app.adapters

import com.pellenex.freelivetv.movies.models.newmoviserresponse.SeriesModel
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.music.MusicCategory
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.ItemClickListener
import app.games2.GameStreamAdapter
import app.movies.adapters.OttMovSerHorizontalAdapter
import app.movies.adapters.PlatformAdapter
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.models.homie.HomieItem
import com.pellenex.freelivetv.movies.models.music.Playlists
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import ui.music.CategoryGridAdapter
import ui.music.PlaylistAdapter

/**
 * ViewHolder for the horizontal content carousel sections of the home screen.
 */
class HomeSectionViewHolder(
    private val fragment: HomePageAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The binding is built once per holder from itemView, so all bind methods work on the same
     * child views.
     */
    private val binding: s_2 = s_2.bindSectionRow(itemView)
    /**
     * The cast throws ClassCastException at construction if d is not a RecyclerView; every bind
     * method swaps in a new adapter here.
     */
    val recyclerView: RecyclerView = binding.d as RecyclerView

    /** Binds a carousel of game stream items. */
    fun bindPlaylistCarousel(gameList: ArrayList<out Any>) {
        // The same gameList reference goes to this adapter and, below, to ItemClickListener with
        // code 29.
        val adapter = GameStreamAdapter(fragment.activity, gameList)
        recyclerView.adapter = adapter
        (binding.g as TextView).text = fragment.activity.getString(2132017696)
        (binding.f as TextView).setOnClickListener(
            ItemClickListener(29, fragment, gameList)
        )
    }

    /** Binds a carousel of live channel items. */
    fun bindTopSeriesCarousel(data: ArrayList<LiveChannel>) {
        (binding.g as TextView).text = fragment.activity.getString(2132017518)
        // The string Home is passed as the third argument here and to the category, playlist and
        // publisher adapters.
        val adapter = LiveChannelAdapter(fragment.activity, data, "Home")
        recyclerView.adapter = adapter

        // Hide the view-all button by collapsing its size
        (binding.f as TextView).apply {
            // Assigning the mutated params back through the setter makes the view request a new
            // layout; changing width and height on the old object alone would not resize it.
            layoutParams = layoutParams.apply {
                height = 0
                width = 0
            }
        }
    }

    /** Binds a movies carousel. */
    fun bindMoviesSection(homieItem: HomieItem) {
        (binding.g as TextView).text = fragment.activity.getString(2132017697)
        // The generic part of this cast is unchecked at runtime: a value that is not an ArrayList
        // fails here, but an element of another type only fails when the adapter reads it.
        val movieAdapter = MovieAdapter(fragment.activity, homieItem.movies as ArrayList<MoviesModel>)
        recyclerView.adapter = movieAdapter

        (binding.f as TextView).setOnClickListener(HomeNavClickListener(fragment, 5))
    }

    /** Binds a category grid carousel. */
    fun bindShowsSection(shows: ArrayList<MusicCategory>) {
        (binding.g as TextView).text = fragment.activity.getString(2132017643)
        val adapter = CategoryGridAdapter(fragment.activity, shows, "Home")
        recyclerView.adapter = adapter
        (binding.f as TextView).setOnClickListener(
            HomeNavClickListener(
                fragment,
                8
            )
        )
    }

    /** Binds a playlist carousel titled after its first playlist. */
    fun bindPlaylistSection(shows: ArrayList<Playlists>) {
        (binding.g as TextView).text = (shows[0] as Playlists).playlist_name
        // The title above reads shows[0], so shows must hold at least one playlist; an empty list
        // throws IndexOutOfBoundsException before this adapter is built.
        val movieAdapter = PlaylistAdapter(fragment.activity, shows, "Home")
        recyclerView.adapter = movieAdapter

        // Hide the view-all button by collapsing its size
        (binding.f as TextView).apply {
            layoutParams = layoutParams.apply {
                height = 0
                width = 0
            }
        }
    }

    /** Binds a horizontal OTT movies and series carousel. */
    fun bindPostsCarousel(data: ArrayList<out Any>) {
        (binding.g as TextView).text = fragment.activity.getString(2132017676)
        // The text of g is written once before and once after the adapter is installed, so only
        // the second string stays on screen.
        val adapter = OttMovSerHorizontalAdapter(fragment.activity, data)
        recyclerView.adapter = adapter
        (binding.g as TextView).text = fragment.activity.getString(2132017480)
        (binding.f as TextView).setOnClickListener(
            HomeNavClickListener(
                fragment,
                6
            )
        )
    }

    /** Binds a carousel of platform items. */
    fun bindEventsCarousel(data: ArrayList<out Any>) {
        val adapter = PlatformAdapter(fragment.activity, data)
        recyclerView.adapter = adapter
        (binding.g as TextView).text = fragment.activity.getString(2132017844)
        (binding.f as TextView).setOnClickListener(
            HomeNavClickListener(
                fragment,
                4
            )
        )
    }

    /** Binds a carousel of publisher items. */
    fun bindPopularCarousel(data: ArrayList<Publisher>) {
        (binding.g as TextView).text = fragment.activity.getString(2132017698)
        val adapter = PublisherAdapter(fragment.activity, data, "Home")
        recyclerView.adapter = adapter

        // Hide the view-all button by collapsing its size
        (binding.f as TextView).apply {
            layoutParams = layoutParams.apply {
                height = 0
                width = 0
            }
        }
    }

    /** Binds a series carousel. */
    fun bindAnnouncementSection(data: ArrayList<SeriesModel>) {
        (binding.g as TextView).text = fragment.activity.getString(2132017700)
        // SeriesAdapter takes no constructor arguments here; its activity and list are assigned
        // before it is attached, so the first layout pass finds them set.
        val adapter = SeriesAdapter()
        adapter.activity = fragment.activity
        adapter.seriesList = data
        recyclerView.adapter = adapter
        (binding.f as TextView).setOnClickListener(
            HomeNavClickListener(
                fragment,
                3
            )
        )
    }

    /** Binds a carousel of special event game items. */
    fun bindSpecialEventSection(homieItem: HomieItem) {
        val adapter = GameStreamAdapter(fragment.activity, homieItem.specialEvent)
        recyclerView.adapter = adapter
        (binding.g as TextView).text = homieItem.specialEventTitle
        // f shows only for more than ten items: 10 items hide it with GONE, and 11 show it.
        // ItemClickListener code 28 receives the whole homieItem, not just the list.
        val totalGames = homieItem.specialEvent.size
        if (totalGames > 10) (binding.f as TextView).visibility =
            View.VISIBLE else (binding.f as TextView).visibility = View.GONE
        (binding.f as TextView).setOnClickListener(
            ItemClickListener(
                28,
                fragment,
                homieItem
            )
        )
    }

    /** Binds a carousel of special event movies items. */
    fun bindSpecialEventMoviesSection(homieItem: HomieItem) {
        (binding.g as TextView).text = homieItem.specialEventTitle
        // The same specialEvent list also feeds the game and OTT special sections; only the chosen
        // bind method decides how its items are rendered.
        val movieAdapter =
            MovieAdapter(fragment.activity, homieItem.specialEvent)
        recyclerView.adapter = movieAdapter

        // Same threshold as the game section: f is VISIBLE only above ten movies, and its click
        // uses HomeNavClickListener code 7.
        val totalMovies = homieItem.specialEvent.size
        if (totalMovies > 10) (binding.f as TextView).visibility =
            View.VISIBLE else (binding.f as TextView).visibility = View.GONE
        (binding.f as TextView).setOnClickListener(
            HomeNavClickListener(
                fragment,
                7
            )
        )
    }

    /** Binds a horizontal OTT carousel of special event items. */
    fun bindSpecialEventSeriesSection(item: HomieItem) {
        (binding.g as TextView).text = fragment.activity.getString(2132017676)
        // The first string set on g is overwritten below, so the shown title comes from
        // specialEventTitle.
        val adapter = OttMovSerHorizontalAdapter(fragment.activity, item.specialEvent)
        recyclerView.adapter = adapter
        (binding.g as TextView).text = item.specialEventTitle
        // Above ten items f is shown, otherwise it is GONE; code 2 is this section's
        // HomeNavClickListener action.
        val totalSeries = item.specialEvent.size
        if (totalSeries > 10) (binding.f as TextView).visibility =
            View.VISIBLE else (binding.f as TextView).visibility = View.GONE
        (binding.f as TextView).setOnClickListener(
            HomeNavClickListener(
                fragment,
                2
            )
        )
    }
}

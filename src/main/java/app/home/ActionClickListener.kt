/*
 * Routes many click actions through one listener. Each instance pairs a target object with an
 * integer code. onClick casts the target to the class that code expects and runs a fixed action on
 * it, such as closing a screen, opening the navigation drawer or asking a fragment's view model to
 * reload. Codes not matched in the when block do nothing. The companion object holds a helper that
 * logs a call and then starts an activity.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.pellenex.freelivetv.movies.ui.WebViewActivity
import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllSpecificGamesActivity
import com.pellenex.freelivetv.movies.ui.home.HomeFragment
import com.pellenex.freelivetv.movies.ui.language.LanguageActivity
import com.pellenex.freelivetv.movies.ui.movies.MoviesFragment
import com.pellenex.freelivetv.movies.ui.news.NewsFragment
import com.pellenex.freelivetv.movies.ui.others.OthersFragment
import com.safedk.android.utils.Logger
import app.games.GamesFragment
import app.lifestyle.LifestyleFragment
import app.ott.OttHomeFragment

/**
 * The key is stored untyped, so the caller must pass an object whose class matches the code. For
 * example, type 18 with anything other than a LifestyleFragment fails with ClassCastException when
 * clicked, not when the listener is built.
 */
class ActionClickListener(private val key : Any,private val type : Int): View.OnClickListener {
    override fun onClick(v : View){
        when(type){
            0 ->{
                val activity = key as WebViewActivity
                // Code 0 goes through the activity's back handling, so any back behaviour it
                // defines runs as if the user pressed Back.
                activity.onBackPressed()
            }
            1 ->{
                val navigationBar = key as DrawerLayout
                // Throws IllegalArgumentException when no drawer has the start gravity
                navigationBar.openDrawer(GravityCompat.START)
            }
            13 ->{
                (key as GamesFragment as GamesFragment).gamesViewModel.toggleLoading()
            }
            14 ->{
                (key as ViewAllSpecificGamesActivity).finish()
            }
            16 ->{
                (key as HomeFragment as HomeFragment).apply {
                    // Code 16 toggles loading first and then sets featured to 1, in that order.
                    homeViewModel.toggleLoading()
                    homeViewModel.featured.value = 1
                }
            }
            17 ->{
                (key as LanguageActivity).finishAffinity()
            }
            18 ->{
                val homeFeed = key as LifestyleFragment
                homeFeed.lifestyleViewModel.refresh()
            }
            19 ->{
                val addAllListener = key as MoviesFragment
                addAllListener.moviesViewModel.apply {
                    // Code 19 sets the load state to 2 before toggling refreshing, so the new
                    // state is already set when refreshing flips.
                    loadState.value = 2
                    toggleRefreshing()
                }
            }
            23 ->{
                val itemClickWithAction = key as NewsFragment
                itemClickWithAction.newsViewModel.refresh()
            }
            24 ->{
                val itemLongClickWithAction = key as OthersFragment
                itemLongClickWithAction.othersViewModel.refresh()
            }
            28 ->{
                val regionListener = key as OttHomeFragment
                // The banner trigger is set to 2 before refresh is called, so the refresh runs
                // with the trigger already updated.
                regionListener.ottViewModel.movieBannerTrigger.value = 2
                regionListener.ottViewModel.refresh()
            }
        }
    }

    companion object {
        // Logs the call for SafeDK, then starts the activity; a null intent is ignored
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}

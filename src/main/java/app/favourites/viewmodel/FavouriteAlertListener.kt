/*
 * One instance serves both alert callbacks: onEvent sets the activity's adsShown flag and onAction
 * clears it. The observer checks that flag before offering another network-error alert.
 */
package app.favourites.viewmodel

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.ui.favourites.FavouritesActivity

class FavouriteAlertListener(private val activity: FavouritesActivity):EventCallback,ActionCallback {
    override fun onEvent() {
        activity.adsShown=true
    }

    override fun onAction() {
        activity.adsShown=false
    }
}

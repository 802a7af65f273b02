/*
 * Shows the activity's ad container when a banner ad loads and hides it when loading fails. All
 * other ad callbacks are empty, so only these two events change its visibility.
 */
package app.favourites.viewmodel

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.pellenex.freelivetv.movies.ui.favourites.FavouritesActivity

class FavouriteAdListener(private val activity: FavouritesActivity):MaxAdViewAdListener {
    override fun onAdExpanded(ad: MaxAd) {}

    override fun onAdCollapsed(ad: MaxAd) {}

    override fun onAdLoaded(ad: MaxAd) {
        activity.binding.adContainer.visibility = View.VISIBLE
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {}

    override fun onAdClicked(ad: MaxAd) {}

    /**
     * GONE rather than INVISIBLE, so a failed ad leaves no blank space in the layout.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        activity.binding.adContainer.visibility = View.GONE
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

}

/*
 * Shows one coin's card list. The layout is inflated and its progress bar and list are bound.
 * Cards then come from FeedCache if coinId is present there; otherwise a detail request starts,
 * and its callback receives this fragment. coinId and pageToken must be set before onViewCreated
 * runs, because both feed the cache lookup and the request.
 */
package app.seldador.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.feed.MovieResponseHandler
import app.feed.callbacks.FeedCache
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.model.feeds.Card

class CoinDetailFragment : Fragment() {

    lateinit var binding: CoinListBinding

    var coinId: String = "unknown"

    var pageToken: String = ""


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view = layoutInflater.inflate(2131558594, container, false)
        // Id reported when a required child view is missing
        var missingId = 2131363240
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363240)
        if (progressBar != null) {
            // Switched to the list's id before that lookup, so the exception names whichever child
            // view was missing first.
            missingId = 2131363430
            val feedList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363430)
            if (feedList != null) {
                binding = CoinListBinding(view as RelativeLayout, progressBar, feedList, 3)
                return binding.d as RelativeLayout
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Show cached cards for this coin, otherwise request them
        if (FeedCache.cache.containsKey(coinId))
        {
            // The cast does not copy, so the adapter receives the same list object that is stored
            // in the cache.
            val cardsMutable = FeedCache.cache[coinId] as ArrayList<Card>
            val adapter = MovieResponseHandler(cardsMutable, coinId, null, null, null, null)
            (binding.f as RecyclerView).adapter = adapter
            (binding.c as ProgressBar).visibility = View.GONE
            (binding.f as RecyclerView).visibility = View.VISIBLE
        }
        else
        {
            // The progress bar stays visible in this branch, and the response goes to
            // CryptoDetailCallback, which holds this fragment.
            CryptoApi().getCryptoCoinDetailsEncrypted("/api/v4/get-coin-details", pageToken, coinId, null, null, null, CryptoDetailCallback(this@CoinDetailFragment))
        }

    }
}

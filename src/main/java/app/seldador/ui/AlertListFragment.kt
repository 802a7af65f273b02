/*
 * Shows the crypto alert list. The layout is inflated and bound by hand, the fragment registers
 * itself in AppConfig, and alert data is loaded either at once or one second later. refresh, from
 * AlertRefreshable, shows only the progress bar and repeats the same alert-view request with a
 * different callback. Card clicks go to AlertCardClickListener with ids 0 and 1, and the back
 * button goes to ActionClickListener.
 */
package app.seldador.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks.AlertRefreshable
import B1.ActivityHomeBinding
import app.feed.ActionClickListener
import app.feed.FeedClickHandler
import app.feed.TaskRunnable
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.model.feeds.Card

class AlertListFragment : Fragment(), AlertRefreshable {
    /**
     * Assigned only in onCreateView, after every required child is found, so reading it before
     * that throws.
     */
    lateinit var binding: ActivityHomeBinding

    /**
     * Read only in onViewCreated, so it must be set before the view is created. When it is true,
     * the first load is posted to the main looper one second later instead of being requested at
     * once.
     */
    var useDelayedLoad: Boolean = false
    var alertSource: FeedClickHandler? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558591, container, false)
        // Binds the required child views; the first missing one is reported by its resource name
        var id = 2131361978
        // When every view is found, the run block returns from onCreateView. Any null jumps out of
        // the block while id still holds the ID that failed, and the code after the block turns
        // that ID into the exception message.
        run missingView@{
            val headerText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingView
            id = 2131362097
            val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missingView
            id = 2131362285
            val actionCard = ViewBindings.findChildViewById<CardView>(view, id) ?: return@missingView
            id = 2131363103
            val emptyLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingView
            id = 2131363104
            val alertCard = ViewBindings.findChildViewById<CardView>(view, id) ?: return@missingView
            id = 2131363240
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@missingView
            id = 2131363295
            val labelText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingView
            id = 2131363430
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@missingView
            binding = ActivityHomeBinding(
                view as LinearLayout, headerText, backButton, actionCard, emptyLayout,
                alertCard, progressBar, labelText, recyclerView
            )
            return binding.rootView
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        Card.setFontFamily(binding.labelText)
        Card.setFontFamily(binding.headerText)
        // The fragment registers on every view creation, so AppConfig always points at the most
        // recently created alert list.
        AppConfig.alertListFragment = this
        if (useDelayedLoad) {
            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(this, 7), 1000L)
        } else {
            CryptoApi().getSeldaDorViewEncrypted(
                "/api/v4/crypto-alert-view", AlertViewCallback(this)
            )
        }
        binding.actionCard.setOnClickListener(AlertCardClickListener(this, 0))
        binding.alertCard.setOnClickListener(AlertCardClickListener(this, 1))
        binding.backButton.setOnClickListener(ActionClickListener(2))
    }

    /**
     * The list and the empty layout are hidden before the request, so only the spinner shows while
     * it is in flight.
     */
    override fun refresh() {
        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        CryptoApi().getSeldaDorViewEncrypted(
            "/api/v4/crypto-alert-view", AlertsRefreshCallback(this)
        )
    }
}

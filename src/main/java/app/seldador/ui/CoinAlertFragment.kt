/*
 * Shows the screen for setting a price alert on one coin. onCreateView binds the layout into a
 * BundleReceiver. onViewCreated then styles the texts, fills in the coin name and icon, and shows
 * the price, fetching it through CoinPriceCallback when currentPrice is null. Number pad input
 * goes to PadInputListener, and the action card goes to CoinAlertClickListener with id 5.
 */
package app.seldador.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.feed.ActionClickListener
import app.feed.callbacks.FeedCache
import app.feed.databinding.BundleReceiver
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.customview.CustomNumPad
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import java.math.BigDecimal
import java.math.RoundingMode

class CoinAlertFragment : Fragment() {
    /**
     * These fields are read only in onViewCreated, so they must be set before the fragment's view
     * is created.
     */
    var coinId: String = ""
    var coinName: String = ""
    var imageUrl: String = ""
    /**
     * Null means the price is not known yet. CoinPriceCallback fills it from the response, and
     * PadInputListener needs it to be non-null before it can choose the trend icon.
     */
    var currentPrice: Double? = null

    /**
     * Assigned in onCreateView. onViewCreated, CoinPriceCallback and PadInputListener all read it,
     * so they depend on the view having been created.
     */
    lateinit var binding: BundleReceiver

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558592, container, false)
        // Binds the required child views; the first missing one is reported by its resource name
        var id = 2131362097
        // Each lookup stores its ID in id before searching, so a failed lookup leaves id naming
        // the missing view. The three LinearLayout lookups only check that those views exist;
        // their results are not kept.
        run missingView@{
            val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missingView
            id = 2131362224
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingView
            id = 2131362225
            val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingView
            id = 2131362226
            val coinIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missingView
            id = 2131362285
            val actionCard = ViewBindings.findChildViewById<CardView>(view, id) ?: return@missingView
            id = 2131362294
            val priceLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingView
            id = 2131362295
            val priceValue = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingView
            id = 2131362297
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingView
            id = 2131362372
            val headingLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingView
            id = 2131362393
            val hintLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingView
            id = 2131362607
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingView
            id = 2131363122
            val numPad = ViewBindings.findChildViewById<CustomNumPad>(view, id) ?: return@missingView
            id = 2131363297
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@missingView
            id = 2131363502
            val targetText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingView
            id = 2131363655
            val trendIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missingView
            id = 2131363691
            val titleLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingView
            id = 2131363829
            val topDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@missingView
            id = 2131363830
            val bottomDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@missingView
            binding = BundleReceiver(
                view as ScrollView, backButton, nameText, coinIcon, actionCard, priceLabel,
                priceValue, headingLabel, hintLabel, numPad, progressBar, targetText, trendIcon,
                titleLabel, topDivider, bottomDivider
            )
            return binding.rootView
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        Card.setFontFamily(binding.headingText)
        Card.setFontFamily(binding.coinNameText)
        Card.setFontFamily(binding.captionText)
        Card.setFontFamily(binding.targetPriceText)
        Card.setFontFamily(binding.hintText)
        Card.setFontFamily(binding.priceText, true)
        Card.setFontFamily(binding.noteText)
        binding.backButton.setOnClickListener(ActionClickListener(3))
        binding.coinNameText.text = coinName
        FeedItem.setImage(binding.coinImage, imageUrl)
        // A known price is shown at once after the currency symbol, with two decimals rounded
        // half-even. For example, 0.125 becomes 0.12 because the tie goes to the even digit.
        // Otherwise the coin details are requested for coinId with the other four arguments null.
        if (currentPrice != null) {
            binding.priceText.text =
                "${FeedCache.getCurrencySymbol()}${BigDecimal(currentPrice!!).setScale(2, RoundingMode.HALF_EVEN)}"
        } else {
            CryptoApi().getCryptoCoinDetailsEncrypted(
                "/api/v4/get-coin-details",
                coinId,
                null,
                null,
                null,
                null,
                CoinPriceCallback(this)
            )
        }
        // Until a price arrives, currentPrice is null. PadInputListener then still shows the typed
        // value but leaves the trend icon as it is.
        binding.actionCard.setOnClickListener(CoinAlertClickListener(this, 5))
        binding.numPad.setListener(PadInputListener(this))
    }
}

package app.feed.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.calvetec.newsfeedsdk.customview.CustomNumPad

/**
 * The views of CoinAlertFragment (layout fragment_coin_alert), in the order its onCreateView
 * finds them: the coin, its current price, the typed target price with its trend icon, the number
 * pad and the "set alert" card with its progress.
 */
class BundleReceiver(
    @JvmField val rootView: ScrollView,
    @JvmField val backButton: AppCompatImageView,
    @JvmField val coinNameText: AppCompatTextView,
    @JvmField val coinImage: AppCompatImageView,
    @JvmField val actionCard: CardView,
    @JvmField val captionText: AppCompatTextView,
    @JvmField val priceText: AppCompatTextView,
    @JvmField val headingText: AppCompatTextView,
    @JvmField val hintText: AppCompatTextView,
    @JvmField val numPad: CustomNumPad,
    @JvmField val alertProgress: ProgressBar,
    @JvmField val targetPriceText: AppCompatTextView,
    @JvmField val trendImage: AppCompatImageView,
    @JvmField val noteText: AppCompatTextView,
    @JvmField val topDivider: View,
    @JvmField val bottomDivider: View,
) : ViewBinding {
    /** The "set alert" card (the action card). */
    val alertCard: CardView get() = actionCard

    override fun getRoot(): View = rootView
}

/*
 * Handles taps on crypto coin rows and on an inline video thumbnail, choosing the action by mode
 * and casting the four untyped arguments to what that mode expects. Mode 0 opens the coin's detail
 * screen and registers a change listener for the row. Mode 1 either returns the picked coin to a
 * converter caller or opens a price alert fragment over the list. Mode 2 starts the video and
 * toggles a play or pause overlay that a delayed task later acts on. Any other mode does nothing.
 */
package app.feed

import android.app.Activity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.seldador.ui.CoinAlertFragment
import app.seldador.ui.ReportCallback
import app.feed.callbacks.FeedCache
import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity
import com.calvetec.newsfeedsdk.activity.CryptoMainAlertActivity
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.safedk.android.utils.Logger
import kotlin.jvm.internal.Ref

class ItemActionListener(
    private val extra: Any,
    private val host: Any,
    private val payload: Any,
    private val secondary: Any,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Builds a mode 1 listener. The arguments are reordered so the holder lands in extra, the coin
     * in host, the adapter in payload and the price in secondary, which is where mode 1 reads
     * them.
     */
    constructor(
        b: CryptoCoinAdapter,
        coin: FeedItem,
        h: CoinChartHolder,
        price: Ref.ObjectRef<Double?>
    ):
            this(h, coin, b, price, 1)

    override fun onClick(v: View) = when (mode) {
        0 -> {
            val h = extra as CoinChartHolder
            val feeditem = host as FeedItem
            val b = payload as CryptoCoinAdapter
            val hasDragged = secondary as Ref.BooleanRef
            // The casts above are outside the try, so a wrong argument type still throws. Only
            // failures from starting the activity onward are caught, and in that case the change
            // listener is not assigned.
            try {
                val intent =
                    Intent(h.itemView.context, CryptoCoinDetailsActivity::class.java).apply {
                        putExtra("coin_id", feeditem.coinId)
                        putExtra("coin_symbol", feeditem.coinSymbol)
                    }
                safeStartActivity(h.itemView.context, intent)
                if (b.isWatchlist) {
                    when (b.listType) {
                        "crypto_gainers" -> {}
                        "crypto_losers" -> {}
                        else -> {}
                    }
                } else if (hasDragged.element) {
                } else {
                }
                // The listener is stored on the detail activity class rather than on an instance,
                // so each tap replaces the previous row's listener with one tied to this adapter
                // and holder.
                CryptoCoinDetailsActivity.coinChangeListener = ItemChangeListener(b, h)
            } catch (e: Exception) {
            }
            Unit
        }
        1 -> {
            val b = payload as CryptoCoinAdapter
            val coin = host as FeedItem
            val viewModel = extra as RecyclerView.ViewHolder
            val price = secondary as Ref.ObjectRef<Double?>
            // On the converter screen, nothing happens unless coinSelectListener is set. When it
            // is, the coin ID (an empty string if null) goes back under "CoinId" with RESULT_OK,
            // and the fragment's activity finishes.
            if (b.screenType == "crypto_converter") {
                b.coinSelectListener?.let { callback ->
                    // Create a new intent or bundle to pass the selected coin ID
                    val coinId = coin.coinId ?: ""
                    val returnIntent = Intent().apply {
                        putExtra("CoinId", coinId)
                    }

                    // Set the result and finish the activity
                    val activity = (callback as ReportCallback).fragment.requireActivity() as Activity
                    activity.setResult(Activity.RESULT_OK, returnIntent)
                    activity.finish()
                }
            } else {
                // Outside the converter, the keyboard is hidden first when a listener exists, then
                // the alert fragment is added on top of fl_coin_details. The row's context must be
                // a CryptoMainAlertActivity, or the cast throws.
                b.coinSelectListener?.let { (it as ReportCallback).fragment.hideKeyboard() }

                // Add the new fragment
                val transaction = (viewModel.itemView.context as CryptoMainAlertActivity).supportFragmentManager.beginTransaction()
                val fragment = CoinAlertFragment()
                fragment.coinName = coin.coinName ?: ""
                fragment.coinId = coin.coinId ?: ""
                fragment.imageUrl = coin.imageLink ?: ""
                // A null name, ID or image link becomes an empty string, but the price is passed
                // as it is and may be null.
                fragment.currentPrice = price.element
                transaction.add(R.id.fl_coin_details, fragment, null)
                // Adding to the back stack lets Back remove the alert fragment and return to the
                // list.
                transaction.addToBackStack(null)
                transaction.commit()
            }
            Unit
        }

        2 -> {
            val player = extra as Ref.ObjectRef<YouTubePlayer?>
            val videoId = host as String
            val playerView = secondary as StyledPlayerView
            // Before onReady has stored a player, the holder is null and nothing loads. When
            // FeedCache.isPlaying is already true, the video is not reloaded, so playback is not
            // restarted from 0.
            if (!FeedCache.isPlaying) player.element?.let { it.loadVideo(videoId, 0F) }
            val i = payload as AppCompatImageView
            // The overlay icon toggles. A hidden icon is shown with pause while playing and play
            // otherwise, and ViewClickTask(playerView, 1) is posted to run on the main thread 3000
            // ms later. A visible icon is simply hidden.
            if (i.visibility == View.GONE) {
                i.visibility = View.VISIBLE
                if (FeedCache.isPlaying)
                    i.setImageResource(R.drawable.pause)
                else
                    i.setImageResource(R.drawable.play)
                Handler(Looper.getMainLooper())
                    .postDelayed(ViewClickTask(playerView, 1), 3000)
            } else {
                i.visibility = View.GONE
            }
            Unit
        }

        else -> Unit
    }

    companion object {
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}

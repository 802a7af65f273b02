package app.feed

import android.app.Activity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.CallbackHandler
import app.seldador.ui.CoinDetailFragment2
import app.seldador.ui.ReportCallback
import app.feed.CoinChartHolder as MovieDetailsViewModel
import app.feed.CoinChartHolder as CoinListViewHolder
import app.feed.FontTextHolder as FontTextViewHolder
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.model.IconItem
import app.model.Interest
import app.model.Thumbnail
import app.util.ToastUtils
import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity
import com.calvetec.newsfeedsdk.activity.CryptoMainAlertActivity
import com.calvetec.newsfeedsdk.activity.FeedInterestsActivity
import com.calvetec.newsfeedsdk.apicalls.UserApi as ApiUserPersonalization
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.safedk.android.utils.Logger
import kotlin.jvm.internal.Ref

/**
 * The secondary constructors store their arguments in different slots from their parameter order.
 * Each branch below casts according to those slots.
 */
class ItemActionListener(
    private val extra: Any,
    private val host: Any,
    private val payload: Any,
    private val secondary: Any,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Mode 1: h becomes extra, coin becomes host, b becomes payload and price becomes secondary.
     */
    constructor(
        b: CryptoCoinAdapter,
        coin: FeedItem,
        h: CoinListViewHolder,
        price: Ref.ObjectRef<Double?>
    ):
            this(h, coin, b, price, 1)

    /**
     * Mode 5: c becomes extra, coin becomes host, images becomes payload and hasDragged becomes
     * secondary.
     */
    constructor(
        coin: FeedItem,
        c: AppCompatImageView,
        images: List<*>,
        hasDragged: Ref.IntRef
    ) : this(c, coin, images, hasDragged, 5)

    override fun onClick(v: View) = when (mode) {
        0 -> {
            val h = extra as MovieDetailsViewModel
            val feeditem = host as FeedItem
            val b = payload as CryptoCoinAdapter
            val hasDragged = secondary as Ref.BooleanRef
            // Any exception is swallowed. If starting the activity throws, coinChangeListener is
            // not set.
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
                // This is a static field, replaced on every click.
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
            // In converter mode the chosen coin goes back as the activity result and the activity
            // finishes. Without a coinSelectListener, nothing happens.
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
                b.coinSelectListener?.let { (it as ReportCallback).fragment.hideKeyboard() }

                // Add the new fragment
                val transaction = (viewModel.itemView.context as CryptoMainAlertActivity).supportFragmentManager.beginTransaction()
                val fragment = CoinDetailFragment2()
                fragment.coinName = coin.coinName ?: ""
                fragment.coinId = coin.coinId ?: ""
                fragment.imageUrl = coin.imageLink ?: ""
                // The price may be null.
                fragment.currentPrice = price.element
                transaction.add(R.id.fl_coin_details, fragment, null)
                transaction.addToBackStack(null)
                transaction.commit()
            }
            Unit
        }

        2 -> {
            val player = extra as Ref.ObjectRef<YouTubePlayer?>
            val videoId = host as String
            val playerView = secondary as StyledPlayerView
            player.element?.let { it.loadVideo(videoId, 0F) }
            val i = payload as AppCompatImageView
            // Tapping toggles the overlay. When it is shown, the icon follows FeedCache.isPlaying
            // and a task runs 3000 ms later on the main thread.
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

        3 -> {
            val theme = extra as FontTextViewHolder
            val item = host as IconItem
            val adapter = payload as BackgroundAdapter
            val iconName = secondary as String

            try {
                // The row stays disabled until the task posted 1000 ms later runs. If an earlier
                // step throws, that task is never posted.
                theme.itemView.isEnabled = false

                val binding = theme.binding
                if (!item.isSelected) {
                    item.isSelected = true
                    binding.divider.visibility = View.GONE
                    binding.iconImage.setImageResource(R.drawable.menu_selected)
                    adapter.updateSelection(iconName, true)
                } else {
                    item.isSelected = false
                    binding.divider.visibility = View.VISIBLE
                    binding.iconImage.setImageResource(R.drawable.menu_unselected)
                    adapter.updateSelection(iconName, false)
                }
                Handler(Looper.getMainLooper()).postDelayed(
                    TaskRunnable(theme, 0),
                    1000
                )
            } catch (e: Exception) {
            }
            Unit
        }

        5 -> {
            val c = secondary as Ref.IntRef
            Card.onImageClick(
                host as FeedItem, extra as AppCompatImageView,
                payload as List<*>, c,v)
        }

        else -> {
            val activity = host as FeedInterestsActivity
            val adapter = extra as ThumbnailAdapter
            // A null items list gives an empty selection, which falls into the too-few branch.
            val selectedItems = adapter.items?.filter { it.userSelected }

            // Assuming selectedItems is a list of interests with userSelected = true
            val constantList = ArrayList<Interest>()
            selectedItems?.forEach { interest ->
                constantList.add(
                    Interest(
                        interest.label,
                        interest.keyId,
                        Thumbnail(
                            interest.thumbnails?.hdpi,
                            interest.thumbnails?.xxxhdpi,
                            interest.thumbnails?.xxhdpi,
                            interest.thumbnails?.mdpi,
                            interest.thumbnails?.xhdpi
                        )
                    )
                )
            }
            // The selection is stored before the count check, so a rejected selection is saved
            // too.
            AppState.selectedInterests = constantList

            // At least three interests are required. For example, two selected shows the toast and
            // sends nothing.
            if (constantList.size < 3) {
                ToastUtils.show(
                    activity,
                    activity.getString(R.string.please_choose_at_least_three_interests)
                )
            } else {
                (payload as AppCompatButton).visibility = View.GONE
                (secondary as ProgressBar).visibility = View.VISIBLE
                ApiUserPersonalization().updateUserPersonalizationEncrypted(
                    "/api/v4/update-user", constantList, AppState.userPreferences,
                    CallbackHandler(activity, 17)
                )
            }
            Unit
        }

    }

    companion object {
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored and no activity is started.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}

package app.feed

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import app.callbacks4.CallbackHandler
import app.feed.callbacks.AppState
import app.model.IconItem
import app.model.Interest
import app.model.Thumbnail
import app.util.ToastUtils
import com.calvetec.newsfeedsdk.activity.FeedInterestsActivity
import com.calvetec.newsfeedsdk.apicalls.UserApi
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import kotlin.jvm.internal.Ref

/**
 * ItemActionListener's modes for the screens around the feed, moved here verbatim: 3 the
 * notification icon picker's row, 5 a post's image, any other mode the interests screen's save
 * button (FeedInterestsActivity). Same slots as ItemActionListener.
 */
class ItemActionListenerScreenParts(
    private val extra: Any,
    private val host: Any,
    private val payload: Any,
    private val secondary: Any,
    private val mode: Int
) : View.OnClickListener {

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
        3 -> {
            val theme = extra as FontTextHolder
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
            val adapter = extra as InterestsAdapter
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
                UserApi().updateUserPersonalizationEncrypted(
                    "/api/v4/update-user", constantList, AppState.userPreferences,
                    CallbackHandler(activity, 17)
                )
            }
            Unit
        }

    }
}

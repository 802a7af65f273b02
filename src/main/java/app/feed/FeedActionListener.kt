/*
 * Handles taps for several unrelated feed screens. It picks the action by mode and casts the
 * untyped payload, host and extra to the types that mode expects. Mode 0 toggles a coin in the
 * shared watchlist held by FeedCache and sends the update. Mode 1 checks typed text against a
 * sheet's allowed values, either a report reason or a font family. Mode 2 saves a notification
 * key. Mode 4 and every other mode go to other listeners built from the same four arguments. If an
 * argument has the wrong type for its mode, the cast throws ClassCastException.
 */
package app.feed

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.seldador.ui.FontFamilySheet
import app.seldador.ui.ReportReasonSheet
import app.feed.callbacks.AppFonts
import app.feed.callbacks.FeedCache
import app.recommendation.GenreAdapter
import app.recommendation.GenreAdapter.ViewHolder
import app.util.ToastUtils
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.apicalls.ReportIssuesApi
import com.calvetec.newsfeedsdk.apicalls.ReportIssuesRequest
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.pushsdk.TestNotificationsActivity
import com.google.android.material.textfield.TextInputLayout
import com.pellenex.freelivetv.movies.models.music.Playlists
import com.pellenex.freelivetv.movies.models.recommendation.GenreNameListItem
import ui.music.PlaylistArtistAdapter
import ui.music.PlaylistMenuClickListener
import ui.music.PlaylistMenuListener
import ui.music.ArtistViewHolder

class FeedActionListener(
    private val payload: Any,
    private val host: Any,
    private val extra: Any,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) = when (mode) {
        0 -> {
            val item = payload as FeedItem
            val vm = host as CoinChartHolder
            val b = extra as CryptoCoinAdapter
            // watchlistMap and watchlistItems are kept in step: both lose the coin here, and both
            // gain it in the else branch. The map serves as a quick membership test for the list.
            if (FeedCache.watchlistMap.containsKey(item.coinId)) {
                vm.binding.coinImage.setImageResource(R.drawable.hello)
                val watchListItem = FeedCache.watchlistItems.find { it.coinId == item.coinId }
                // Only the first item with a matching coinId is removed. When none matches, the
                // list stays as it is, but the map entry is still dropped.
                watchListItem?.run {
                    FeedCache.watchlistItems.remove(this)
                }
                FeedCache.watchlistMap.remove(item.coinId)
            } else {
                vm.binding.coinImage.setImageResource(R.drawable.bola)
                FeedCache.watchlistItems.add(item)
                // The coin is stored with its ID as both key and value. A null coinId makes !!
                // throw NullPointerException at this line.
                FeedCache.watchlistMap[item.coinId!!] = item.coinId!!
            }
            // The update call runs after either branch, so adding and removing both reach the same
            // update path.
            CryptoApi().updateCryptoWatchlistEncrypted("/api/v4/update-user")

            when (b.listType) {
                "crypto_losers" -> {}
                "crypto_gainers" -> {}
                "crypto_watchlist_edit" -> {}
                else -> {}
            }
            Unit
        }

        // The side menu's report sheet: only one of its reasons is reported (as a card's report is)
        1 if host is ReportReasonSheet -> {
            // The guard has already smart-cast host to ReportReasonSheet, so its reasons are read
            // directly. The check is an exact, case-sensitive match on the whole text.
            val reason = (payload as AutoCompleteTextView).text.toString()
            if (!host.reasons.contains(reason)) {
                val til = extra as TextInputLayout
                til.isErrorEnabled = true
                til.error = "Invalid Reason"
            } else {
                // Only the reason argument is filled in; every other request field and the last
                // argument are null. The sheet is dismissed only after the call, so an invalid
                // entry keeps it open with the error shown.
                ReportIssuesApi().reportIssuesEncrypted("/api/v4/report-issues",
                    ReportIssuesRequest(null, null, null, null, null, null, reason, null), null)
                host.dismiss()
            }
            Unit
        }

        //ADD FAMILY DIALOG
        1 -> {
            // Mode 1 reaches this branch whenever the host is not a ReportReasonSheet, because the
            // guarded branch above is checked first. A host that is not a FontFamilySheet either
            // fails the cast below.
            val p = payload as AutoCompleteTextView
            host as FontFamilySheet
            val family = p.text.toString()
            if (!host.fontFamilies.contains(family)) {
                val til = extra as TextInputLayout
                til.isErrorEnabled = true
                til.error = "Invalid Family Name"
                ToastUtils.show(host.requireContext(), "Invalid Family Name")
            } else {
                // The context is taken before dismiss(), while the sheet is still attached. The
                // chosen family is passed with true as the third argument.
                AppFonts.setFontFamily(host.requireContext(), family, true)
                host.dismiss()
            }
            Unit
        }

        // NOTIFICATION API KEY
        2 -> {
            val etFcmKey = payload as EditText
            val activity = host as TestNotificationsActivity
            if (etFcmKey.text.toString().isNotEmpty()) {
                val fcm = etFcmKey.text.toString()
                // A key is accepted only if it starts with "AAAA" and contains a colon. For
                // example, "AAAAxyz" is rejected for lacking the colon and gets the same toast as
                // an empty field.
                if (fcm.startsWith("AAAA") && fcm.contains(":")) {
                    activity.fcmKey = fcm
                    // The key is kept both on the activity and in the private "test_fcm_prefs"
                    // file under "fcm_key". apply() writes asynchronously, and the dialog closes
                    // only on this accepted path.
                    activity.getSharedPreferences("test_fcm_prefs", Context.MODE_PRIVATE)
                        .edit().putString("fcm_key", activity.fcmKey)
                        .apply()
                    (extra as AlertDialog).dismiss()
                } else {
                    Toast.makeText(activity, "Please enter a valid FCM Key", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(activity, "Please enter a valid FCM Key", Toast.LENGTH_SHORT).show()
            }
        }

        // Genre click
        4 -> app.recommendation.GenreToggleListener(payload, host, extra, mode).onClick(v)

        else -> PlaylistMenuListener(payload, host, extra, mode).onClick(v)
    }
}

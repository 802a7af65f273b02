/*
 * Opens one of two crypto screens when a card is clicked. kind chooses the screen, and the
 * holder's item view supplies the context for the intent. Both paths go through safeStartActivity,
 * which logs and then starts the activity.
 */
package app.feed

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.activity.CryptoListActivity
import com.calvetec.newsfeedsdk.activity.CryptoMainAlertActivity
import com.safedk.android.utils.Logger

class CryptoClickListener(
    @JvmField val holder: FeedClickHandler.CardHolder,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The holder is read as a plain ViewHolder only to reach its item view's context.
        val holder: RecyclerView.ViewHolder = this.holder
        when (this.kind) {
            0 -> {
                val intent = Intent(holder.itemView.context, CryptoListActivity::class.java)
                // Kind 0 opens the list with the extras order=alphabetical and
                // interest=crypto_watchlist. Any other kind opens the alert screen with no extras.
                intent.putExtra("order", "alphabetical")
                intent.putExtra("interest", "crypto_watchlist")
                safeStartActivity(holder.itemView.context, intent)
            }
            else -> {
                val intent = Intent(holder.itemView.context, CryptoMainAlertActivity::class.java)
                safeStartActivity(holder.itemView.context, intent)
            }
        }
    }

    companion object {
        // Logs the call for SafeDK, then starts the activity unless the intent is missing.
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns after the log line, so the log is written even when nothing
            // starts.
            if (intent == null) return
            context.startActivity(intent)
        }
    }
}

/*
 * Acts as a failure listener. When its task fails, it shares as plain text the first card item's
 * content URL, followed by the configured SHARE_MESSAGE, the app name and the package name.
 * shareToWhatsApp chooses between sending straight to the WhatsApp package and opening a system
 * chooser titled "Share via". Any exception inside the sharing block ends in the generic error
 * toast. The only exception handled more specifically is a missing WhatsApp.
 */
package app.feed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.utils.LocationUtils
import com.google.android.gms.tasks.OnFailureListener
import com.safedk.android.utils.Logger

/**
 * A feed card's share when no short link was made: the post's own link with the share message
 * (its library roles are in ShareClickHandlerLibraryParts).
 */
class ShareClickHandler(
    val shareToWhatsApp: Boolean,
    val card: Any?,
    val view: Any?
) : OnFailureListener {

    constructor(view: View, card: Card, shareToWhatsApp: Boolean) : this(shareToWhatsApp, card, view as Any)

    override fun onFailure(exception: Exception) {
        // These casts sit outside the try, so a primary constructor given anything but a Card and
        // a View throws here uncaught.
        val card = card as Card
        val view = view as View
        val shareToWhatsApp = shareToWhatsApp
        try {
            if (shareToWhatsApp) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                shareIntent.setPackage("com.whatsapp")
                // Only the first item is read. An empty items list throws and ends in the error
                // toast, and a null content puts the text "null" into the message.
                val text = (card.items[0] as FeedItem).content?.url
                // If no app config is loaded, the !! throws NullPointerException, which the outer
                // catch turns into the error toast.
                val config = LocationUtils.getAppConfig()!!
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "$text\n\n${config.getValue("SHARE_MESSAGE")}${
                        view.context.getString(
                            R.string.app_name
                        )
                    }${view.context.getPackageName()}"
                )
                try {
                    startActivityLogged(view.context, shareIntent)
                } catch (exception: ActivityNotFoundException) {
                    // This inner catch handles a missing WhatsApp, so the generic error toast is
                    // not shown in that case.
                    Toast.makeText(
                        view.context,
                        "Whatsapp have not been installed.",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } else {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                val text = (card.items[0] as FeedItem).content?.url
                val config = LocationUtils.getAppConfig()!!
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "$text\n\n${config.getValue("SHARE_MESSAGE")}${
                        view.context.getString(
                            R.string.app_name
                        )
                    }${view.context.getPackageName()}"
                )
                // The chooser lets the system pick the target app. Any failure here reaches the
                // outer generic toast.
                startActivityLogged(view.context, Intent.createChooser(shareIntent, "Share via"))
            }
        } catch (e: Exception) {
            Toast.makeText(view.context, view.context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        fun startActivityLogged(
            context: Context,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            // A null intent is logged but never started.
            if (intent == null) return;
            context.startActivity(intent);
        }
    }
}

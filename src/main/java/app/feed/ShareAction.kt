/*
 * Builds a plain-text share message from a short dynamic link and sends it with an ACTION_SEND
 * intent, either straight to com.whatsapp or through a system chooser. The constructor's index
 * selects one of five near-identical branches, and each branch casts the context and itemView
 * values to a different type. Each branch builds the message from the link's uri, two string
 * resources, AppState.appName and a package name, joined by TextJoiner. Launching goes through
 * startActivityWithLog, and each branch returns Done.INSTANCE.
 */
package app.feed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.core.widgets.TextJoiner
import app.feed.callbacks.AppState
import callback.ActionCallback
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.activity.PWAMatchScoreActivity
import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity
import com.safedk.android.utils.Logger
import common.Done
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.share.ShareTarget
import app.share.uri
import links.DynamicLinkBase

/**
 * Lambda of arity one whose four constructor values act as captured state for invoke; none of them
 * is checked until a cast inside the chosen branch runs.
 */
class ShareAction(
    val context: Any?,
    val itemView: KeyEvent.Callback?,
    val isWhatsAppOnly: Boolean,
    val index: Int
) : Lambda<Any?>(1), ActionCallback {

    /**
     * Dispatches on index: 0 expects a Ref.ObjectRef prefix and a View, 1 a NewsFeedPageActivity,
     * 2 a PWAMatchScoreActivity, 3 a PodcastPlayerActivity, and any other value a
     * PostNativeDetailActivity. For example, index 2 with a PodcastPlayerActivity as itemView
     * fails with ClassCastException before any intent is built.
     */
    override fun invoke(shortDynamicLink: Any?): Any? {
        if (index == 0) {
            // Here the first capture holds the text placed before the link
            val link = shortDynamicLink as DynamicLinkBase?
            val prefix = (context as Ref.ObjectRef<*>).element
            // The link object is also cast to ShareTarget to reach uri; an object that does not
            // implement it throws here.
            val uri: Uri = (link as ShareTarget).uri
            // In this branch the Context comes from the view, because the context value holds the
            // prefix instead.
            val view = itemView as View
            val message = view.context.getString(2132017388)
            val appName = AppState.appName
            val storeText = view.context.getString(2132017389)
            val packageName = view.context.packageName
            // The builder holds prefix, link, message, a space and the app name, in that order.
            // The space, store text and package name are passed to TextJoiner.appendThree separately.
            val text = TextJoiner.appendThree(
                StringBuilder().append(prefix).append(uri).append(message).append(" ").append(appName),
                " ",
                storeText,
                packageName
            )
            // With isWhatsAppOnly, setPackage limits the intent to com.whatsapp and no chooser is
            // shown, so an absent app surfaces as ActivityNotFoundException, which the catch turns
            // into a short toast.
            if (isWhatsAppOnly) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.setPackage("com.whatsapp")
                intent.putExtra(Intent.EXTRA_TEXT, text)
                try {
                    startActivityWithLog(view.context, intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(view.context, "WhatsApp is not installed!", Toast.LENGTH_SHORT).show()
                }
            } else {
                // Otherwise createChooser wraps the intent under the title Share via, letting the
                // user pick any app that accepts text/plain.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
                startActivityWithLog(view.context, Intent.createChooser(intent, "Share via"))
            }
            // The result is the same constant whatever the launch did, so callers learn nothing
            // about success from it.
            return Done.INSTANCE
        } else if (index == 1) {
            // From here on, context is used directly as a Context and itemView only supplies
            // packageName.
            val shortDynamicLink2 = shortDynamicLink as DynamicLinkBase
            val shareTarget2 = shortDynamicLink2 as ShareTarget
            val ctx = context as Context
            val message = ctx.getString(2132017388)
            val appName = AppState.appName
            val storeText = ctx.getString(2132017389)
            val packageName = (itemView as NewsFeedPageActivity).packageName
            val text = TextJoiner.appendThree(
                StringBuilder().append(shareTarget2.uri).append(message).append(" ").append(appName),
                " ",
                storeText,
                packageName
            )
            if (isWhatsAppOnly) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.setPackage("com.whatsapp")
                intent.putExtra(Intent.EXTRA_TEXT, text)
                try {
                    startActivityWithLog(ctx, intent)
                } catch (e: ActivityNotFoundException) {
                    // Toast wording differs by branch: indices 0 and 2 use one text, while 1, 3
                    // and the fallback use another.
                    Toast.makeText(ctx, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show()
                }
            } else {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
                startActivityWithLog(ctx, Intent.createChooser(intent, "Share via"))
            }
            return Done.INSTANCE
        } else if (index == 2) {
            val shortDynamicLink3 = shortDynamicLink as DynamicLinkBase
            val shareTarget3 = shortDynamicLink3 as ShareTarget
            val ctx = context as Context
            val message = ctx.getString(2132017388)
            val appName = AppState.appName
            val storeText = ctx.getString(2132017389)
            // Index 2 expects a PWAMatchScoreActivity as host; only its packageName is read.
            val packageName = (itemView as PWAMatchScoreActivity).packageName
            // Unlike the other branches, this one calls TextJoiner.appendFour and puts two spaces after the link.
            // The app name is passed as its own argument instead of being appended.
            val text = TextJoiner.appendFour(
                StringBuilder().append(shareTarget3.uri).append("  ").append(message).append(" "),
                appName,
                " ",
                storeText,
                packageName
            )
            if (isWhatsAppOnly) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.setPackage("com.whatsapp")
                intent.putExtra(Intent.EXTRA_TEXT, text)
                try {
                    startActivityWithLog(ctx, intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(ctx, "WhatsApp is not installed!", Toast.LENGTH_SHORT).show()
                }
            } else {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
                startActivityWithLog(ctx, Intent.createChooser(intent, "Share via"))
            }
            return Done.INSTANCE
        } else if (index == 3) {
            val shortDynamicLink4 = shortDynamicLink as DynamicLinkBase
            val shareTarget4 = shortDynamicLink4 as ShareTarget
            val ctx = context as Context
            val message = ctx.getString(2132017388)
            val appName = AppState.appName
            val storeText = ctx.getString(2132017389)
            // Index 3 expects a PodcastPlayerActivity host; the message layout matches index 1.
            val packageName = (itemView as PodcastPlayerActivity).packageName
            val text = TextJoiner.appendThree(
                StringBuilder().append(shareTarget4.uri).append(message).append(" ").append(appName),
                " ",
                storeText,
                packageName
            )
            if (isWhatsAppOnly) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.setPackage("com.whatsapp")
                intent.putExtra(Intent.EXTRA_TEXT, text)
                try {
                    startActivityWithLog(ctx, intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(ctx, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show()
                }
            } else {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
                startActivityWithLog(ctx, Intent.createChooser(intent, "Share via"))
            }
            return Done.INSTANCE
        } else {
            // Reached for any index other than 0 to 3, including negatives, so a new index value
            // lands here and must come with a PostNativeDetailActivity.
            val shortDynamicLink5 = shortDynamicLink as DynamicLinkBase
            val shareTarget5 = shortDynamicLink5 as ShareTarget
            val ctx = context as Context
            val message = ctx.getString(2132017388)
            val appName = AppState.appName
            val storeText = ctx.getString(2132017389)
            val packageName = (itemView as PostNativeDetailActivity).packageName
            val text = TextJoiner.appendThree(
                StringBuilder().append(shareTarget5.uri).append(message).append(" ").append(appName),
                " ",
                storeText,
                packageName
            )
            if (isWhatsAppOnly) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.setPackage("com.whatsapp")
                intent.putExtra(Intent.EXTRA_TEXT, text)
                try {
                    startActivityWithLog(ctx, intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(ctx, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show()
                }
            } else {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
                startActivityWithLog(ctx, Intent.createChooser(intent, "Share via"))
            }
            return Done.INSTANCE
        }
    }

    companion object {
        @JvmStatic
        fun startActivityWithLog(context: Context?, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // launched.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns silently; context is force-unwrapped only after this check, so
            // a null context with a non-null intent throws NullPointerException.
            if (intent == null) {
                return
            }
            context!!.startActivity(intent)
        }
    }
}

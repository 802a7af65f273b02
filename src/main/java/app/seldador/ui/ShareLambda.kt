/*
 * Callbacks that either share a match link from a cricket screen or show a push notification with
 * a bitmap. invoke dispatches on `$res$delegate`. Kinds 0 and 1 build a share text and send it
 * straight to WhatsApp or through a system chooser. Other kinds pass the bitmap and the three
 * captured values to PushNotificationService.showNotification. Every share intent leaves through
 * safeStartActivity.
 */
package app.seldador.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.feed.callbacks.AppState
import links.DynamicLinkBase
import app.share.ShareTarget
import com.calvetec.pushsdk.PushNotificationService
import com.safedk.android.utils.Logger
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * One class serves four callbacks (kind 2, a coroutine library's undelivered-element handler, is in
 * ShareLambdaLibraryParts), and the meaning and type of each constructor field depend on the branch. A wrong
 * type throws ClassCastException.
 */
class ShareLambda(val `$url$delegate`: Any?, val `this$0`: Any?, val `$enabled`: Any?, val `$res$delegate`: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {


    // `$res$delegate` selects which of the merged callbacks this instance runs
    override fun invoke(p0: Any?): Any? {
        // Kind 0 needs a CricketFeedFragment in `this$0` and kind 1 a CricketPWAFragment. Kind 3
        // needs a Context in `$enabled`. Every other value, 2 included, takes the else branch and
        // needs a ContextWrapper there.
        when(this.`$res$delegate`) {
            0 -> {
                shareFeedLink(p0 as DynamicLinkBase)
                return Unit
            }
            1 -> {
                sharePwaLink(p0 as DynamicLinkBase)
                return Unit
            }
            3 -> {
                showWithContext(p0 as Bitmap)
                return Unit
            }
            else -> {
                showWithContextWrapper(p0 as Bitmap)
                return Unit
            }
        }
    }

    private fun shareFeedLink(it: DynamicLinkBase) {
        // The prefix is read from a shared Ref cell at call time, and the short link is appended
        // directly: a prefix "Live: " and a short link "s/1" give "Live: s/1".
        val url: String = "${(this.`$url$delegate` as Ref.ObjectRef<*>).element}${(it as ShareTarget).shortLink}"
        // The text is the live-match string, the share text and the app name, separated by spaces.
        // The package name is joined to the app name with no space, and the whole text follows the
        // URL with no separator.
        val text = (`this$0` as CricketFeedFragment).requireContext().getString(R.string.notify_live_match) + " " + AppState.shareText + " " + `this$0`.requireContext().getString(R.string.app_name) + `this$0`.requireContext().getPackageName()
        // `$enabled` must be a String, and only the exact value "true" targets WhatsApp. If
        // WhatsApp is missing, a toast reports it instead of a crash.
        if ((`$enabled` as String).equals("true")) {
            val whatsappIntent = Intent(Intent.ACTION_SEND)
            whatsappIntent.type = "text/plain"
            whatsappIntent.setPackage("com.whatsapp")
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, url + text)
            try {
                safeStartActivity(`this$0`, whatsappIntent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(`this$0`.requireContext(), "WhatsApp is not installed!", Toast.LENGTH_SHORT).show()
            }

        } else {
            val myIntent = Intent(Intent.ACTION_SEND)
            myIntent.type = "text/plain"
            myIntent.putExtra(Intent.EXTRA_TEXT, url + text)
            // With no package set, the chooser offers every app that accepts plain text.
            safeStartActivity(`this$0`, Intent.createChooser(myIntent, "Share via"))
        }
    }

    /**
     * Same steps as shareFeedLink, except that `this$0` must be a CricketPWAFragment.
     */
    private fun sharePwaLink(it: DynamicLinkBase) {
        val url: String = "${(this.`$url$delegate` as Ref.ObjectRef<*>).element}${(it as ShareTarget).shortLink}"
        val text = (`this$0` as CricketPWAFragment).requireContext().getString(R.string.notify_live_match) + " " + AppState.shareText + " " + `this$0`.requireContext().getString(R.string.app_name) + `this$0`.requireContext().getPackageName()
        if ((`$enabled` as String).equals("true")) {
            var whatsappIntent = Intent(Intent.ACTION_SEND)
            whatsappIntent.type = "text/plain"
            whatsappIntent.setPackage("com.whatsapp")
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, url + text)
            try {
                safeStartActivity(`this$0`, whatsappIntent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(`this$0`.requireContext(), "WhatsApp is not installed!", Toast.LENGTH_SHORT).show()
            }

        } else {
            val myIntent = Intent(Intent.ACTION_SEND)
            myIntent.type = "text/plain"
            myIntent.putExtra(Intent.EXTRA_TEXT, url + text)
            safeStartActivity(`this$0`, Intent.createChooser(myIntent, "Share via"))
        }
    }

    private fun showWithContext(it: Bitmap) {
        PushNotificationService.showNotification(`$url$delegate` as PushNotificationService, `this$0` as Bundle, `$enabled` as Context, it)
    }

    /**
     * Differs from showWithContext only in casting the context argument to ContextWrapper.
     */
    private fun showWithContextWrapper(it: Bitmap) {
        PushNotificationService.showNotification(`$url$delegate` as PushNotificationService, `this$0` as Bundle, `$enabled` as ContextWrapper, it)
    }

    companion object {
        @JvmStatic
        fun safeStartActivity(fragment:Fragment,intent:Intent?){
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            // A null intent starts nothing, though the log line above still runs.
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}

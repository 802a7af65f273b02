package app.feed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.arch.core.util.Function
import app.feed2.TrackGroupSpec
import collect.ArrayUtil
import collect.Preconditions
import collect.RtspResponse
import collect.StringList
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.utils.LocationUtils
import com.applovin.impl.tl
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.safedk.android.utils.Logger
import tracks.ChunkBuilder
import tracks.ChunkConfig
import tracks.ChunkEntry
import tracks.ChunkState
import tracks.SourceHandle
import java.util.Arrays

/**
 * The fields are untyped, and each interface method casts them to its own types. An instance
 * therefore works only for the method matching what it was built with; otherwise it throws
 * ClassCastException.
 */
class ShareClickHandler(
    val shareToWhatsApp: Boolean,
    val card: Any?,
    val view: Any?
) : OnFailureListener, ChunkBuilder, Function<Any?, Any?>, Continuation<Any?, Any?> {

    constructor(view: View, card: Card, shareToWhatsApp: Boolean) : this(shareToWhatsApp, card, view as Any)

    override fun buildChunks(trackType: Int, group: TrackGroupSpec, tracks: IntArray): RtspResponse {
        val card = card as ChunkConfig
        val state = ChunkState(card)
        Preconditions.checkNonnegative(4, "initialCapacity")
        var entries = arrayOfNulls<Any>(4)
        var count = 0
        // Each track in the group produces one entry, so tracks needs at least group.length
        // elements or indexing throws.
        for (i in 0 until group.length) {
            val entry = ChunkEntry(trackType, group, i, view as SourceHandle,
                tracks[i], shareToWhatsApp, state)
            // Grow the backing array when it is full
            if (entries.size < count + 1) {
                entries = Arrays.copyOf(entries, ArrayUtil.expandedCapacity(entries.size, count + 1))
            }
            entries[count] = entry
            count++
        }
        // count is passed instead of entries.size because growth can leave unused null slots at
        // the end.
        return StringList.fromArray(count, entries)
    }

    /**
     * This builds the share itself. The text is the URL, a blank line, then SHARE_MESSAGE, the app
     * name and the package name joined with no separators.
     */
    override fun onFailure(exception: Exception) {
        val card = card as Card
        val view = view as View
        val shareToWhatsApp = shareToWhatsApp
        try {
            if (shareToWhatsApp) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                shareIntent.setPackage("com.whatsapp")
                // card.items must be non-empty and hold a FeedItem first. A null content or URL is
                // rendered as "null" in the text.
                val text = (card.items[0] as FeedItem).content?.url
                // A missing app config throws here, and the outer catch shows the generic error
                // toast.
                val config = LocationUtils.getAppConfig()!!
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "$text\n\n${config.getValue("SHARE_MESSAGE")}${
                        view.context.getString(
                            R.string.app_name
                        )
                    }${view.context.getPackageName()}"
                )
                // Only a missing target app is caught here. Any other error reaches the outer
                // catch.
                try {
                    startActivityLogged(view.context, shareIntent)
                } catch (exception: ActivityNotFoundException) {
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
                // The chooser sets no package, so any failure here gets the generic error toast.
                startActivityLogged(view.context, Intent.createChooser(shareIntent, "Share via"))
            }
        } catch (e: Exception) {
            Toast.makeText(view.context, view.context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    override fun apply(p0: Any?): Any {
        p0 as tl
        return com.applovin.impl.sdk.ad.b_2.Q(card as com.applovin.impl.sdk.ad.b_2, view as MotionEvent, shareToWhatsApp, p0)
    }

    override fun then(p0: Task<Any?>): Any {
        // getResult throws if the task failed. The task is replaced only when the platform check
        // passes and the result is 402; otherwise it is returned unchanged.
        if (PlatformVersion.a() && (p0.getResult() as Int) == 402) return com.google.firebase.messaging.i_2.a(
            card as Context,
            view as Intent,
            shareToWhatsApp
        ).continueWith(androidx.arch.core.executor.a_2(1), com.google.android.exoplayer2.a0_2(14))
        return p0
    }
    companion object {
        fun startActivityLogged(
            context: Context,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) return;
            context.startActivity(intent);
        }
    }
}

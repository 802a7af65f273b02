package app.feed2

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.calvetec.newsfeedsdk.activity.FeedsActivity
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity
import com.calvetec.newsfeedsdk.activity.ReelsActivity
import com.calvetec.newsfeedsdk.apicalls.ImpressionApi
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import C.ImageCallback
import C.ImpressionCallback
import I.ImpressionRecord
import M2.DataSource
import util.Assertions
import S1.Extractor
import S1.ExtractorInput
import S1.ExtractorRegistry
import W1.ParserException
import q0.TaskHost
import q0.TaskSpec
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.newsfeed.callbacks.AvatarLoadCallback
import app.newsfeed.callbacks.PicassoNewsCallback
import java.io.EOFException
import java.io.IOException

/**
 * R8 merge: the library and callback roles that FeedItemBinding had beside its view-binding role
 * (ExoPlayer extractor selection, the TaskSpec/TaskHost task, and the impression / image callbacks
 * of the post pages). No app code constructs FeedItemBinding for them; moved here verbatim and left
 * out of the build (README), so FeedItemBinding, the binding the screens use, compiles alone.
 */
class FeedItemBindingLibraryParts : ImpressionCallback, ImageCallback {

    @JvmField
    val kind: Int

    @JvmField
    val owner: Any?

    @JvmField
    var secondary: Any? = null

    @JvmField
    var primary: Any? = null

    constructor(callback: KeyEvent.Callback?, primary: Any?, secondary: Any?, kind: Int) {
        this.kind = kind
        this.owner = callback
        this.primary = primary
        this.secondary = secondary
    }

    constructor(context: Context?, taskSpec: TaskSpec?, taskHost: TaskHost?) {
        this.kind = 10
        this.secondary = context
        this.primary = taskSpec
        this.owner = taskHost
    }

    /**
     * Extractor role: owner is the registry, primary the chosen extractor and secondary the
     * current input.
     */
    constructor(registry: ExtractorRegistry?) {
        this.kind = 0
        this.owner = registry
    }

    /**
     * Returns -1 until selectExtractor has stored an input.
     */
    fun getPosition(): Long {
        val input = secondary as ExtractorInput?
        return if (input != null) input.readPosition else -1L
    }

    @Throws(IOException::class)
    fun selectExtractor(
        dataSource: DataSource,
        uri: Uri,
        responseHeaders: Map<String, List<String>>,
        position: Long,
        length: Long,
        playbackController: PlaybackController?,
    ) {
        val input = ExtractorInput(dataSource, position, length)
        // The input is stored before the early return so getPosition follows the newest input even
        // when the extractor is reused.
        secondary = input

        // Once an extractor is chosen, later calls only replace the input, so sniffing runs at
        // most once per instance.
        if (primary as Extractor? != null) {
            return
        }
        val registry = owner as ExtractorRegistry
        // The candidate list is built while holding the registry's lock.
        val extractors = synchronized(registry) {
            val order = ExtractorRegistry.FORMAT_ORDER
            val list = ArrayList<Extractor>(16)
            val contentTypes = responseHeaders["Content-Type"]
            val mimeFileType = Assertions.inferFileTypeFromMimeType(
                if (contentTypes != null && !contentTypes.isEmpty()) contentTypes[0] else null,
            )
            // Candidates go in this order: the Content-Type format, then the URI format, then the
            // rest of FORMAT_ORDER. A type is added once, because later steps skip types already
            // added. If both hints give 3, format 3 is added once and goes first. -1 means no
            // hint.
            if (mimeFileType != -1) {
                registry.addExtractorsForFormat(mimeFileType, list)
            }
            val uriFileType = Assertions.inferFileTypeFromUri(uri)
            if (uriFileType != -1 && uriFileType != mimeFileType) {
                registry.addExtractorsForFormat(uriFileType, list)
            }
            // This reads exactly 16 entries, so FORMAT_ORDER must hold at least 16.
            for (i in 0 until 16) {
                val fileType = order[i]
                if (fileType != mimeFileType && fileType != uriFileType) {
                    registry.addExtractorsForFormat(fileType, list)
                }
            }
            list.toTypedArray()
        }

        // With a single candidate, nothing is sniffed and that extractor is used without reading
        // the input.
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(input)) {
                        primary = extractor
                        input.peekOffset = 0
                        break
                    }
                } catch (e: EOFException) {
                    // Not enough data to sniff with this extractor; try the next one.
                } catch (e: Throwable) {
                    // Sniffing may only peek, so unless an extractor was accepted the read
                    // position must still equal the start. The peek offset is reset before
                    // rethrowing.
                    Assertions.checkState(primary != null || input.readPosition == position)
                    input.peekOffset = 0
                    throw e
                }
                // This runs after each rejected candidate so the next one sniffs from the same
                // offset. A match breaks out earlier, after its own reset.
                Assertions.checkState(primary != null || input.readPosition == position)
                input.peekOffset = 0
            }
            // The message lists every candidate, e.g. "None of the available extractors
            // (FooExtractor, BarExtractor) could read the stream."
            if (primary == null) {
                val builder = StringBuilder("None of the available extractors (")
                val extractorNames = StringBuilder()
                for (index in extractors.indices) {
                    extractorNames.append(extractors[index].javaClass.simpleName)
                    if (index < extractors.size - 1) {
                        extractorNames.append(", ")
                    }
                }
                val message = builder.append(extractorNames.toString())
                    .append(") could read the stream.")
                    .toString()
                throw ParserException(message, null, false, 1)
            }
        } else {
            primary = extractors[0]
        }
        (primary as Extractor).init(playbackController)
    }

    override fun recordImpression(card: Card, selectedIndex: Int?, scrollIndex: Int?) {
        val target = owner
        when (kind) {
            11 -> {
                // The language falls back to "in" when no country code is set. If the first card
                // item is missing or not a FeedItem, the method returns without recording.
                val language = AppState.countryCode ?: "in"
                val feedType = try {
                    (card.items[0] as FeedItem).feedType
                } catch (e: Exception) {
                    return
                }
                val activity = target as FeedsActivity
                try {
                    val feedItem = card.items[0] as FeedItem
                    // A null feed type falls back to the activity's default.
                    val category = feedType ?: activity.defaultFeedType
                    // The last argument suffixes the post id with the activity name, so the same
                    // post gets distinct ids in FeedsActivity and ReelsActivity.
                    val impressionRecord = ImpressionRecord(
                        language,
                        category,
                        feedItem.isVideo,
                        feedItem.languageString,
                        FeedCache.joinInterests(feedItem.interests),
                        feedItem.postId,
                        feedItem.postSource,
                        feedItem.publisherId,
                        feedItem.shortVideo,
                        feedItem.source,
                        selectedIndex,
                        scrollIndex,
                        feedItem.postId + "FeedsActivity",
                    )
                    // primary and secondary must be SharedPreferences in this role.
                    ImpressionApi().storeImpression(
                        primary as SharedPreferences?,
                        secondary as SharedPreferences?,
                        activity.impressionBatch,
                        activity.impressionIds,
                        impressionRecord,
                    )
                } catch (e: Exception) {
                    // Impressions are recorded on a best-effort basis.
                }
            }

            else -> {
                // Every kind other than 11 takes this branch. The cast sits outside the try, so a
                // mismatched owner throws to the caller.
                val activity = target as ReelsActivity
                try {
                    val feedItem = card.items[0] as FeedItem
                    val language = AppState.countryCode ?: "in"
                    val category = activity.reelsCategory
                    val impressionRecord = ImpressionRecord(
                        language,
                        category,
                        feedItem.isVideo,
                        feedItem.languageString,
                        FeedCache.joinInterests(feedItem.interests),
                        feedItem.postId,
                        feedItem.postSource,
                        feedItem.publisherId,
                        feedItem.shortVideo,
                        feedItem.source,
                        selectedIndex,
                        scrollIndex,
                        feedItem.postId + "ReelsActivity",
                    )
                    ImpressionApi().storeImpression(
                        primary as SharedPreferences?,
                        secondary as SharedPreferences?,
                        activity.impressionBatch,
                        activity.impressionIds,
                        impressionRecord,
                    )
                } catch (e: Exception) {
                    // Impressions are recorded on a best-effort basis.
                }
            }
        }
    }

    /**
     * After a failed load the image is requested again without fade and with a new callback. Kind
     * 12 reloads the main image from the URL in primary; other kinds reload the avatar.
     */
    override fun onFailure() {
        when (kind) {
            12 -> {
                val picasso = Picasso.get()
                val imageUrl = primary as String?
                val creator = picasso.load(imageUrl).noFade()
                val activity = owner as NewsFeedPageActivity
                val binding = activity.binding!!
                val callback = PicassoNewsCallback(1, activity, imageUrl, secondary as String?)
                creator.into(binding.imageView, callback)
            }

            else -> {
                val picasso = Picasso.get()
                val urlRef = primary as kotlin.jvm.internal.y_2
                val creator = picasso.load(urlRef.b as String?).noFade()
                val activity = owner as PostNativeDetailActivity
                val binding = activity.binding!!
                val callback = AvatarLoadCallback(urlRef, activity, secondary as String?)
                creator.into(binding.avatarView as CircleImageView, callback)
            }
        }
    }

    /**
     * If the binding is null, the NPE is caught and the drawable is dropped.
     */
    override fun onSuccess(drawable: Drawable?) {
        when (kind) {
            12 -> try {
                val binding = (owner as NewsFeedPageActivity).binding
                binding!!.imageView.setImageDrawable(drawable)
            } catch (e: Exception) {
            }

            else -> try {
                val binding = (owner as PostNativeDetailActivity).binding
                (binding!!.avatarView as CircleImageView).setImageDrawable(drawable)
            } catch (e: Exception) {
            }
        }
    }

}

/*
 * Implements many unrelated callback and factory interfaces on one class, and each override stands
 * on its own with no shared instance state. Its parts cover Facebook profile results, customer
 * info from the purchases library, Crashlytics skip logging, SHA-512 digests, GIF byte export and
 * a base-256 codeword encoder. Other parts set up media sources from asset file descriptors, move
 * a tab indicator between tabs and route CleverTap push bundles to a background renderer. The
 * companion adds the message-id builder, the bounds helper, the push template check and a shared
 * volatile instance.
 */
package integrations

import animation.Interpolation
import app.tabs.TabView
import app.adapters.PostsAdapter
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import encoding.Encoder
import barcode.EncoderContext
import callback.CrashCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.internal.Utility.GraphMeRequestWithCacheCallback
import com.google.android.gms.common.internal.zas
import com.google.android.material.tabs.TabLayout
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import digest.DigestProvider
import encoding.EncodeOptions
import com.bumptech.glide.load.EncodeStrategy
import encoding.ResourceEncoder
import events.EventLogger
import app.tasks.ConfigAccess
import factory.DefaultInstance
import factory.InstanceFactory
import factory.InstanceKind
import factory.InstanceOptions
import gif.GifDrawable
import gif.GifFrameLoader
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.Provider
import java.util.TreeMap
import java.util.logging.Level
import logging.AppLog
import media.ExtractorOutput
import media.PlaybackTimeline
import media.TrackOutput
import message.EncodedMessage
import message.EncodingLogger
import model.Instance
import objects.ObjectSupplier
import org.json.JSONObject
import core.AccountConfig
import analytics.AnalyticsTracker
import push.RenderPushTask
import render.NotificationRenderer
import app.tasks.HeldResource
import store.PackageStore
import com.bumptech.glide.util.ByteBufferUtil
import media.MediaInitializer

class CleverTapPushHandler :
    ObjectSupplier,
    DigestProvider,
    Encoder,
    ExtractorOutput,
    MediaInitializer,
    GraphMeRequestWithCacheCallback,
    zas,
    ResourceEncoder,
    EventLogger,
    ReceiveCustomerInfoCallback,
    InstanceFactory,
    CrashCallback
{
    // Builds a Profile from the Graph "me" response and makes it the current profile; a null
    // response only logs a warning.
    override fun onSuccess(userInfo: JSONObject?) {
        val id = userInfo?.optString("id")
        if (userInfo == null || id == null) {
            Log.w("L", "No user ID returned on Me request")
            return
        }
        val linkUri = userInfo.optString("link")
        // Passing null as the fallback makes picture null when "profile_picture" is absent, so no
        // picture Uri is built then.
        val picture = userInfo.optString("profile_picture", null)
        val currentProfile = Profile(
            id,
            userInfo.optString("first_name"),
            userInfo.optString("middle_name"),
            userInfo.optString("last_name"),
            userInfo.optString("name"),
            if (linkUri != null) Uri.parse(linkUri) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        Profile.setCurrentProfile(currentProfile)
    }

    override fun logSkippedCrashlyticsEvent(nativeCrashEventBundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    // Returns a new, empty TreeMap on each call, so callers never share one map.
    override fun construct(): Any {
        return TreeMap<Any, Any>()
    }

    // SOURCE matches the file encoder below, which writes the GIF's original bytes rather than
    // re-encoded frames.
    override fun getEncodeStrategy(key: EncodeOptions?): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    override fun createDefault(): Instance {
        return DefaultInstance(InstanceKind.DEFAULT, null)
    }

    override fun setTimeline(timeline: PlaybackTimeline?) {
        throw UnsupportedOperationException()
    }

    // Uses SHA-512 from the given provider when there is one, otherwise the platform default; a
    // missing algorithm throws NoSuchAlgorithmException to the caller.
    override fun getDigest(provider : Provider?): Any {
        return if (provider == null)
            MessageDigest.getInstance("SHA-512")
        else
            MessageDigest.getInstance("SHA-512", provider)
    }

    override fun encode(
        data: Any?,
        file: File,
        options: EncodeOptions?
    ): Boolean {
        // data must be a HeldResource holding a GifDrawable; otherwise the cast throws instead of
        // returning false.
        val encoded = (data as HeldResource<*>).get() as GifDrawable
        var success: Boolean
        try {
            // asReadOnlyBuffer gives a view with its own position, so writing it out leaves the
            // decoder's raw data buffer untouched.
            ByteBufferUtil.toFile((encoded.state.frameLoader as GifFrameLoader).gifDecoder.rawData.asReadOnlyBuffer(), file)
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Failed to encode GIF drawable data", e)
            }
            // An IOException is logged under the "GifEncoder" tag at warn level and reported as
            // false rather than thrown.
            success = false
        }
        return success
    }

    // Writes a base-256 run: one or two length characters, then the data characters, each
    // scrambled by its codeword position before it is written.
    override fun encode(encoder: EncoderContext) {
        val buffer = StringBuilder()
        // placeholder for the length field
        buffer.append('\u0000')
        while (encoder.hasMoreCharacters()) {
            buffer.append(encoder.currentChar())
            encoder.pos += 1
            val newMode: Int = com.bumptech.glide.c_2.lookAheadTest(
                encoder.msg,
                encoder.pos,
                5
            )
            // stop once the look-ahead leaves mode 5
            if (newMode != 5) {
                encoder.newEncoding = 0
                break
            }
        }
        // Subtracts the placeholder, so dataCount counts only the copied characters.
        val dataCount: Int = buffer.length - 1
        val codewordCount: Int = encoder.codewords.length
        // The extra 1 counts the length field, so symbol info is updated for the whole run.
        val count = dataCount + codewordCount + 1
        encoder.updateSymbolInfo(count)
        val b256ModeEncoding: Boolean = encoder.symbolInfo.dataCapacity - count > 0
        // The length is written only when more input remains or the symbol has spare capacity;
        // otherwise the placeholder 0 stays as the length field.
        if (encoder.hasMoreCharacters() || b256ModeEncoding) {
            if (dataCount <= 249) {
                buffer.setCharAt(0, dataCount.toChar())
            } else if (dataCount <= 1555) {
                // Two-character form: for dataCount 600, the first character is 600 / 250 + 249 =
                // 251 and the inserted second is 600 % 250 = 100.
                buffer.setCharAt(0, ((dataCount / 250) + 249).toChar())
                buffer.insert(1, (dataCount % 250).toChar())
            } else {
                throw IllegalStateException("Message length not in valid ranges: $dataCount")
            }
        }
        for (i in 0 until buffer.length) {
            // The position is read from codewords.length again on each pass, so each character is
            // scrambled with its own position.
            encoder.writeCodeword(randomize255State(buffer[i].code, encoder.codewords.length + 1).toChar())
        }
    }

    override fun create(kind: InstanceKind?, options: InstanceOptions?): Instance {
        return DefaultInstance(kind, options)
    }

    override fun onFailure(error: FacebookException?) {
        Log.e("L", "Got unexpected exception: $error")
    }

    // Synchronized on this handler, so concurrent pushes run one at a time. It returns true
    // whenever the bundle has "wzrk_pn", whether or not anything is rendered, and false otherwise.
    // The tracker is looked up from "wzrk_acct_id", with "" when that key is missing.
    @Synchronized
    fun handleCleverTapPush(tag: String, data: Bundle, context: Context): Boolean {
        val cleverTapAPI: AnalyticsTracker? = AnalyticsTracker.forAccount(
            context,
            data.getString("wzrk_acct_id", "")
        )
        val handle = data.containsKey("wzrk_pn")
        if (handle && data.containsKey("nm")) {
        }

        if (handle) {


            if (cleverTapAPI != null) {
                (cleverTapAPI.coreState.config as AccountConfig).log("PushProvider", "${tag}received notification from CleverTap: ${data.toString()}")

                val isPTT = 	hasPushTemplateId(data)
                val isDirectCall = "directcall" == data.getString("source")

                // Render the push notification
                val renderer = NotificationRenderer()
                val config = cleverTapAPI.coreState.config as AccountConfig
                // Rendering is queued as a background task under the name
                // "CleverTapAPI#renderPushNotification"; any throwable from queuing is logged for
                // the account, so the method still returns true.
                try {
                    ConfigAccess.forConfig(config).backgroundTask().execute(
                        "CleverTapAPI#renderPushNotification",
                        RenderPushTask(cleverTapAPI, renderer, data, context)
                    )
                } catch (e: Throwable) {
                    config.getLogger().error(config.accountId, "Failed to process renderPushNotification()", e)
                }

            } else {
                AppLog.debug("PushProvider", "${tag}received notification from CleverTap: ${data.toString()}")
                AppLog.debug("PushProvider", "$tag not renderning since cleverTapAPI is null")
            }

            return true
        }
        return false
    }

    override fun onError(error: PurchasesError) {}

    override fun onReceived(customerInfo: CustomerInfo) {
        // When the "promotional_entitlement" entry or its date is missing, toString on the null
        // gives the string "null", and that is what gets stored.
        val expiration = customerInfo.entitlements["promotional_entitlement"]?.expirationDate.toString()
        PackageStore.promotionalExpiration = expiration
    }

    override fun initExtractor(extractor: MediaExtractor, source: Any) {
        // The source must be an AssetFileDescriptor, or the cast throws; passing its start offset
        // and length limits reading to that asset's slice of the file.
        val fileDescriptor : AssetFileDescriptor = source as AssetFileDescriptor
        extractor.setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.length)
    }

    override fun initRetriever(retriever: MediaMetadataRetriever, source: Any) {
        val fileDescriptor : AssetFileDescriptor = source as AssetFileDescriptor
        retriever.setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.length)
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    override fun track(id: Int, type: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    // Moves the tab indicator between two tabs: left and right are blended by fraction with
    // Interpolation.lerp, while the drawable keeps its current top and bottom. The float bounds
    // are cut to Int before blending.
    fun updateIndicatorDrawable(layout: TabLayout, startTab : View?, endTab: View?, fraction: Float, drawable: Drawable) {
        val startBounds = computeIndicatorBounds(layout, startTab)
        val endBounds = computeIndicatorBounds(layout, endTab)
        val left = Interpolation.lerp(fraction, startBounds.left.toInt(), endBounds.left.toInt())
        val right = Interpolation.lerp(fraction, startBounds.right.toInt(), endBounds.right.toInt())
        drawable.setBounds(left, drawable.bounds.top, right, drawable.bounds.bottom)
    }

    companion object {
        @Volatile
        var instance: CleverTapPushHandler? = null
        private val TAG = "GifEncoder"

        /**
         * Builds an id string in a fixed order: type, then attachments and "-" for types 5 and 6,
         * then the namespace and "," unless it is empty or "/", then id when it is not negative,
         * then data. For example, type 2, namespace "/chat", id 3 and data "[x]" give
         * "2/chat,3[x]".
         */
        fun encodeMessageId(message: EncodedMessage): String {
            val idBuilder: StringBuilder = java.lang.StringBuilder(
                java.lang.String.valueOf(
                    message.type
                )
            )
            if (5 == message.type || 6 == message.type) {
                idBuilder.append(message.attachments)
                idBuilder.append("-")
            }
            if (message.namespace != null && message.namespace.length != 0 && "/" != message.namespace) {
                idBuilder.append(message.namespace)
                idBuilder.append(",")
            }
            if (message.id >= 0) {
                idBuilder.append(message.id)
            }
            if (message.data != null) {
                idBuilder.append(message.data)
            }
            val logger = EncodingLogger.logger
            // The message is formatted only when FINE logging is on, which avoids building the
            // string otherwise.
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("encoded $message as $idBuilder")
            }
            return idBuilder.toString()
        }

        /* Scrambles a codeword by its position in the symbol. */
        private fun randomize255State(ch: Int, codewordPosition: Int): Int {
            // Example: at position 1, prnCodeword = 149 % 255 + 1 = 150; for ch 200 the sum is
            // 350, which is over 255, so the result is 350 - 256 = 94.
            val prnCodeword = codewordPosition * 149 % 255 + 1
            val tempVariable = ch + prnCodeword
            return if (tempVariable <= 255) tempVariable else tempVariable - 256
        }

        fun computeIndicatorBounds(layout: TabLayout, label: View?): RectF {
            // A null label gives an empty RectF. When the indicator is not full width and the
            // label is a TabView, the bounds fit the content; otherwise they are the view's own
            // bounds.
            return if (label == null) RectF() else if (!layout.isTabIndicatorFullWidth && label is TabView) {
                val tabLayout = label
                val ideal = tabLayout.getContentWidth()
                val height = tabLayout.getContentHeight()
                val minWidth =
                    PostsAdapter.dpToPx(tabLayout.context, 24).toInt()
                val width: Int
                // Width is the content width, raised to at least the value from
                // PostsAdapter.dpToPx(context, 24).
                if (ideal < minWidth) {
                    width = minWidth
                } else {
                    width = ideal
                }
                // The box is centred on the view with integer halving. For example, with left 100,
                // right 300 and width 48, centerX is 200 and the box spans 176 to 224.
                val centerX = (tabLayout.getLeft() + tabLayout.getRight()) / 2
                val centerY = (tabLayout.getTop() + tabLayout.getBottom()) / 2
                val halfWidth = width / 2
                val top = centerY - height / 2
                val bottom = height / 2 + centerY
                RectF(
                    (centerX - halfWidth).toFloat(),
                    top.toFloat(),
                    (halfWidth + centerX).toFloat(),
                    bottom.toFloat()
                )
            } else RectF(
                label.left.toFloat(),
                label.top.toFloat(),
                label.right.toFloat(),
                label.bottom.toFloat()
            )
        }

        fun hasPushTemplateId(extras: Bundle): Boolean {
            val ptID = extras.getString("pt_id")
            // Only a present, non-empty pt_id other than "0" counts as a template id.
            return if ("0" == ptID || ptID == null) {
                false
            } else {
                ptID.isNotEmpty()
            }
        }
    }
}

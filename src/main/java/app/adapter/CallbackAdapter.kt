/*
 * Routes many unrelated library callbacks through one class. The constructor stores a captured
 * object in target and an integer mode. Each interface method casts target, and often its
 * argument, to the type that method expects and then forwards to it. Methods with several
 * behaviours choose one by mode, while the others ignore mode and assume a single target type. A
 * caller must therefore pair each mode with a matching target, or a ClassCastException surfaces
 * when the callback fires. The only shared state touched is the lazily created SharedPrefUtil
 * singleton during SDK initialization.
 */
package app.adapter

import alerts.AlertsController
import app.player.events.AlertsRefreshCallback
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.arch.core.util.Function
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import app.callbacks2.MultiActionCallback
import app.feed.GeneralUtils
import app.feed.databinding.OttPlatformBinding
import app.lambdas.SwitchLambda
import app.player.events.PlayerEventListener
import app.prefs.SharedPrefUtil
import appopen.Item
import audio.AudioSettings
import app.model.AdapterItemCallback
import app.feed.EmptySetHolder
import codec.Entry
import com.applovin.impl.tl
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.exoplayer2.E0
import com.google.android.exoplayer2.E_2
import com.google.android.exoplayer2.S_2
import com.google.android.exoplayer2.l0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.B_2
import com.google.firebase.messaging.D_2
import com.inmobi.media.R0_2
import com.inmobi.media.S0_2
import com.pellenex.freelivetv.movies.App
import events.EventHandler
import extractor.SeekMap
import extractor.SeekState
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.ScheduledFuture
import metadata.MetadataGroup
import sharing.ShareResultHandler
import text.CueList
import textfield.DropdownHolder
import app.feed.databinding.DetailsBase
import util.Matcher
import util.PlayerEventData
import util.StringUtils

/**
 * Shared callback implementation: [mode] selects the behaviour and [target] is the captured object.
 */
class CallbackAdapter(val target: Any?, val mode: Int) : OnSuccessListener<Any>,
    SeekMap,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    EventHandler,
    Function<Any, Any>,
    com.applovin.impl.sdk.c_2.b_2,
    Matcher,
    Continuation<Any, Any>,
    OnCompleteListener<Any>,
    EmptySetHolder,
    AppLovinSdk.SdkInitializationListener,
    OnFailureListener {

    override fun a(p0: com.applovin.impl.sdk.c_2.a_2?) {
        com.applovin.impl.sdk.d_2.d(target as com.applovin.impl.sdk.d_2?, p0)
    }

    /**
     * The result depends on mode. Mode 4 returns the argument unchanged, mode 9 returns target
     * itself, and mode 6 returns whatever b_2.V yields. Any other mode treats the argument as a
     * reflection Type and returns the name target gives for it.
     */
    override fun apply(p0: Any?): Any? {
        return when (mode) {
            4 -> {
                val refreshCallback = (p0 as AlertsRefreshCallback?)
                val impl = target as AlertsController
                refreshCallback
            }

            6 -> {
                val adItem = p0 as tl?
                val impl = target as com.applovin.impl.sdk.ad.d_2?
                com.applovin.impl.sdk.ad.b_2.V(impl, adItem)
            }

            9 -> {
                val pair = p0 as PlayerEventData?
                val impl = target as PlayerEventListener?
                impl
            }

            else -> {
                val type = p0 as Type?
                val impl = target as com.google.common.reflect.w
                impl.typeName(type)
            }
        }
    }

    /**
     * Converts microseconds to timescale units, clamped into 0 through durationUnits - 1. For
     * example, a timescale of 90000 and p0 of 2,000,000 give 180,000,000,000 / 1,000,000 = 180000.
     * If durationUnits is 100000, the clamp returns 99999. Multiplying before dividing keeps
     * precision finer than one second.
     */
    override fun mapPosition(p0: Long): Long {
        val seekState = target as SeekState
        return StringUtils.clamp(
            (p0 * seekState.timescale) / 1000000L,
            0L,
            seekState.durationUnits - 1L
        )
    }

    /**
     * The argument is always the listener, and mode picks which object stored in target is
     * delivered to it. Mode 14 reads a nested field of target, and every unlisted mode delivers
     * target as a metadata group.
     */
    override fun invoke(p0: Any?) {
        val listener = p0 as E0
        when (mode) {
            10 -> {
                val metadata = target as l0_2?
                listener.onMediaMetadataChanged(
                    metadata
                )
            }

            11 -> {
                val audioSettings = target as AudioSettings?
                listener.onAudioAttributesChanged(audioSettings)
            }

            12 -> {
                listener.onTrackSelectionParametersChanged(target as DetailsBase?)
            }

            13 -> {
                val cues = target as CueList?
                listener.onCues(cues)
            }

            14 -> {
                val source = target as E_2
                listener.onMediaMetadataChanged(source.b.O)
            }

            else -> {
                val metadataGroup = target as MetadataGroup?
                listener.onMetadata(metadataGroup)
            }
        }
    }

    /**
     * Turns the bundle from the previous task into a string result or an IOException. Keys are
     * checked in order: registration_id, then unregistered, then error. An error value of RST
     * becomes INSTANCE_ID_RESET, and any other error text is thrown as its own message. A bundle
     * with none of these keys ends, like a null bundle, as SERVICE_NOT_AVAILABLE after a warning
     * log.
     */
    override fun then(p0: Task<Any>): Any? {
        val ottPlatformBinding = target as OttPlatformBinding
        // Passing IOException to getResult rethrows a failure of that type directly, so an I/O
        // error from the earlier task reaches the caller unwrapped.
        val response = p0.getResult(IOException::class.java) as Bundle?
        if (response == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        val registrationId = response.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        val unregistered = response.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val string = response.getString("error")
        if ("RST" == string) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (string != null) {
            throw IOException(string)
        }
        Log.w("FirebaseMessaging", "Unexpected response: $response", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    /**
     * The task is never inspected, so success and failure alike only trigger the action chosen by
     * mode.
     */
    override fun onComplete(task: Task<Any>) {
        when (mode) {
            18 -> B_2.b(target as Intent?)
            19 -> (target as D_2).b.trySetResult(null)
            else -> {
                // Any other mode cancels the captured future with mayInterruptIfRunning false, so
                // work that has already started runs to its end.
                val future = target as ScheduledFuture<*>?
                future!!.cancel(false)
            }
        }
    }

    /**
     * Scores an entry against a format. It returns 1 only when the entry's name equals the
     * format's n or the fallback name and check also passes; otherwise it returns 0, so a name
     * match alone is not enough.
     */
    override fun matches(p0: Any?): Int {
        val entry = p0 as Entry
        val format = target as S_2
        val nameMatches = entry.name == format.n || entry.name == AdapterItemCallback.fallbackName(format)
        return if (nameMatches) {
            if (entry.check(format, false)) 1 else 0
        } else 0
    }

    override fun onFailure(p0: Exception) {
        val playlistArtistAdapter =
            target as PlaylistArtistAdapter
        // The log tag comes from the adapter's source field, and the exception message is prefixed
        // with getLink:.
        Log.e(
            playlistArtistAdapter.source,
            GeneralUtils.concat("getLink:", p0.message)
        )
    }

    /**
     * Builds the app-open item once the SDK reports ready and attaches it to the App. The ad
     * object is created in every case, but loadAd runs only when the SHOW_ADS preference is true,
     * which is the default when it is unset.
     */
    override fun onSdkInitialized(p0: AppLovinSdkConfiguration?) {
        val app = target as App
        val context = app.applicationContext
        val item = Item(0, false)
        item.context = context
        // Lazily create the shared preferences holder
        if (SharedPrefUtil.instance == null) {
            // The second null test inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        val pId = SharedPrefUtil.instance
        val sharedPrefUtil = pId!!
        val string = context.getString(2132017254)
        val value = MaxAppOpenAd(string, context)
        item.ad = value
        if ((sharedPrefUtil.preferences as SharedPreferences)
                .getBoolean("SHOW_ADS", true)
        ) {
            (item.ad as MaxAppOpenAd).loadAd()
        }
        // The item is published only after the ad is attached and any load has been requested, so
        // readers of appOpenItem never see an item without its ad.
        app.appOpenItem = item
    }

    /**
     * Mode only decides which type target is cast to before the success value is forwarded. Modes
     * not listed fall through to the share result handler.
     */
    override fun onSuccess(p0: Any?) {
        val impl = target
        when (mode) {
            0 -> {
                val callback = impl as MultiActionCallback
                callback.invoke(p0)
            }

            1 -> {
                val callback2 = impl as MultiActionCallback
                callback2.invoke(p0)
            }

            5 -> {
                S0_2.a(impl as R0_2?, p0)
            }

            21 -> {
                val callback3 = impl as SwitchLambda
                callback3.invoke(p0)
            }

            22 -> {
                val callback4 = impl as SwitchLambda
                callback4.invoke(p0)
            }

            24 -> {
                val callback5 = impl as SwitchLambda
                callback5.invoke(p0)
            }

            27 -> {
                impl as ShareResultHandler
                impl.invoke(p0)
            }

            else -> {
                impl as ShareResultHandler
                impl.invoke(p0)
            }
        }
    }

    /**
     * Touch exploration changes accessibility importance only when a dropdown exists and
     * isEditable reports false. Turning exploration on sets the view to 2
     * (IMPORTANT_FOR_ACCESSIBILITY_NO), and turning it off sets 1
     * (IMPORTANT_FOR_ACCESSIBILITY_YES).
     */
    override fun onTouchExplorationStateChanged(p0: Boolean) {
        val dropdownHolder = target as DropdownHolder
        if (dropdownHolder.dropdown != null &&
            com.bumptech.glide.c_2.isEditable(dropdownHolder.dropdown) == false
        ) {
            ViewCompat.setImportantForAccessibility(
                dropdownHolder.view, if (p0) 2 else 1
            )
        }
    }
}

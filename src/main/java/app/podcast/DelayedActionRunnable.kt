/*
 * Runs one deferred callback chosen by action. It casts context to the type that action expects
 * and passes interval to a method on it. interval means different things per branch: a plain
 * integer argument for actions 1–9, an audio focus change code for action 10, and a volume for the
 * fallback branch. A context whose type does not match its action throws ClassCastException when
 * run.
 */
package app.podcast

import android.media.AudioManager
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.webplayer.PlayerController
import com.applovin.impl.N0_2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.calvetec.newsfeedsdk.apicalls.PostImpressionsApi
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.media.D1_2
import com.inmobi.media.D5_2
import com.inmobi.media.s1_2
import com.inmobi.media.u_2
import com.inmobi.media.w5_2

class DelayedActionRunnable( val context: Any?,
                             val interval: Int,
                             val action: Int

) : Runnable {

    /**
     * This constructor always selects action 4, with context already typed as s1_2.
     */
    constructor(interval: Int, context: s1_2) : this(context, interval, 4)

    override fun run() {
        when(action) {
            1 -> {
                context as SideSheetBehavior<*>
                // When get() yields null, the z call is skipped and the runnable does nothing.
                val refChild = context.r.get() as View?
                if(refChild != null) {
                    context.z(refChild, interval, false)
                }
            }
            2 -> {
                D1_2.x(context as D1_2, interval)
            }
            3 -> {
                D5_2.a(context as D5_2, interval)
            }
            4 -> {
                u_2.b(interval, context as s1_2)
            }
            5 -> {
                w5_2.a(context as w5_2, interval)
            }
            6 -> {
                context as ResourcesCompat.FontCallback
                context.b(interval)
            }
            7 -> {
                com.applovin.impl.adview.a_2.r(context as com.applovin.impl.adview.a_2, interval)
            }
            8 -> {
                com.applovin.impl.sdk.h_2.b(context as com.applovin.impl.sdk.h_2.a_2, interval)
            }
            9 -> { // AppLovin placer
                MaxAdPlacer.a(context as MaxAdPlacer, interval)
            }
            10 -> { // EXOPLAYER
                context as com.google.android.exoplayer2.b_2
                val audioFocusManager = context.c
                val focusChange: Int = interval

                // Translate focus state to appropriate player state
                when (focusChange) {
                    // Both transient loss codes enter here, but only the ducking code can take the
                    // early exit below.
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            val attributes = audioFocusManager.d
                            // The early exit applies when d is null or its b is not 1: state 3 is
                            // set and the listener is not told. Otherwise the ducking code falls
                            // through and is handled like a plain transient loss.
                            if (!(attributes != null && attributes.b == 1)) {
                                audioFocusManager.c(3)
                                return
                            }
                        }
                        val listener = audioFocusManager.c
                        if (listener != null) {
                            val player = listener.b
                            val playWhenReady = player.playWhenReady
                            // The first argument is 0 here, -1 on permanent loss and 1 on gain. In
                            // both loss branches the second argument is 2 when playWhenReady is
                            // true and 1 otherwise; on gain it is 1.
                            player.y(0, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        audioFocusManager.c(2)
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        val listener = audioFocusManager.c
                        if (listener != null) {
                            val player = listener.b
                            val playWhenReady = player.playWhenReady
                            player.y(-1, if (!playWhenReady) 1 else 2, playWhenReady)
                        }
                        // Permanent loss ends with a() rather than with a state number passed to
                        // c.
                        audioFocusManager.a()
                    }
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        // The state is set before the listener is told, the reverse of the order
                        // in the loss branches.
                        audioFocusManager.c(1)
                        val listener = audioFocusManager.c
                        if (listener != null) {
                            val player = listener.b
                            player.y(1, 1, player.playWhenReady)
                        }
                    }
                    else -> {
                        // Unrecognised codes go to N0_2.logWarning with a message, and the player state is
                        // left unchanged.
                        N0_2.logWarning(
                            focusChange, "Unknown focus change type: ", "AudioFocusManager"
                        )
                    }
                }
            }
            else -> {
                // Actions other than 1–10, including 0 and negatives, land here. The volume is
                // spliced into a javascript: URL and passed to loadUrl.
                context as PlayerController
                val volume = interval
                context.loadUrl("javascript:setVolume($volume)")
            }
        }
    }

}

package app.feed

import android.util.Pair
import androidx.profileinstaller.DeviceProfileWriter
import app.feed.events.ListenerEntry
import app.feed.events.ListenerEvent
import app.feed.media.PeriodId
import app.feed.playback.PlaybackEventCollector
import app.feed.playback.PlaybackEventSink
import app.feed.player.PlayerHolder
import app.feed.session.SessionEventDispatcher
import app.feed.session.SessionEventListener
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.exoplayer2.w0_2
import com.inmobi.media.y1_2
import com.inmobi.media.ya
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The library tasks R8 merged into FeedRunnable: ExoPlayer's listener-set flush (4), its session
 * and analytics event dispatch (5, else), InMobi's and AppLovin's own tasks (6, 8) and the profile
 * installer's writer (7). No app code posts them, and their types are internals that no served
 * library exposes, so this file is left out of the build (README lists it).
 */
internal fun runLibraryTask(target: Any, arg: Any, index: Int, code: Int) {
        when (code) {
            4 -> {
                // Released listeners are skipped. An index of -1 records no flag but still marks
                // the listener notified.
                val containerListeners = target as CopyOnWriteArraySet<ListenerEntry>
                val invokedEvent = arg as ListenerEvent
                for (listener in containerListeners) {
                    if (!listener.released) {
                        if (index != -1) {
                            listener.flags.add(index)
                        }
                        listener.notified = true
                        invokedEvent.invoke(listener.listener)
                    }
                }
            }
            5 -> {
                val viewProfileChanges = target as SessionEventDispatcher
                // windowIndex and periodId are read when the task runs, not when it is posted.
                val profileChanges: Int = viewProfileChanges.windowIndex
                val bFile = arg as SessionEventListener
                bFile.onSessionEvent(profileChanges, viewProfileChanges.periodId, index)
            }
            6 -> {
                val ya1 = arg as ya
                y1_2.a(target as y1_2, ya1, index)
            }
            7 -> {
                (target as DeviceProfileWriter).b.a(index, arg as Serializable)
            }
            8 -> { MaxAdPlacer.b(target as MaxAdPlacer, index, arg as Collection<Int>) }
            else -> {
                // Any other code expects a PlayerHolder whose player wraps a
                // PlaybackEventCollector, plus a Pair arg.
                val myExoplayer = ((target as PlayerHolder).player as w0_2).i as PlaybackEventSink
                val intAndPlayer = arg as Pair<Int, PeriodId>
                (myExoplayer as PlaybackEventCollector).onEvent(intAndPlayer.first, intAndPlayer.second, index)
            }
        }
}

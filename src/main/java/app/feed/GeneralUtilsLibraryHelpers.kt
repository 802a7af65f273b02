package app.feed

import app.feed.calls.Call
import app.feed.connectivity.ConnectivityEventListener
import app.feed.events.Client
import com.google.android.exoplayer2.Q_2
import com.google.android.exoplayer2.S_2

/**
 * Helpers of library internals that R8 merged into GeneralUtils (a call dispatcher, the
 * connectivity event map, an ExoPlayer listener registration). Nothing in the app calls them and
 * their types are internals no served library exposes, so this file is left out of the build
 * (README lists it).
 */
object GeneralUtilsLibraryHelpers {
    @JvmStatic
    fun dispatchItem(call: Call, client: Client, position: Int) { call.dispatch(position, client) }

    @JvmStatic
    fun singletonMap(eventClass: Class<*>, listener: ConnectivityEventListener): HashMap<Class<*>, ConnectivityEventListener> {
        // Returns a mutable one-entry map, unlike Collections.singletonMap.
        return HashMap<Class<*>, ConnectivityEventListener>().apply { put(eventClass, listener) }
    }

    @JvmStatic
    fun registerPlayerListener(player: Q_2, t: Call) {
        t.register(S_2(player))
    }
}

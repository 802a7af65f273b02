package engine

import android.os.Handler
import com.google.android.exoplayer2.audio.AudioRendererEventListener

/** An audio renderer as its sink's error callback sees it: the dispatcher of its events. */
class AudioRenderer(@JvmField val eventDispatcher: EventDispatcher) {

    /** Hands the renderer's events to the listener on the handler's thread (none without a handler). */
    class EventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: AudioRendererEventListener?)
}

package app.feed

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import androidx.arch.core.util.Function
import app.feed2.TrackGroupSpec
import collect.ArrayUtil
import collect.Preconditions
import collect.RtspResponse
import collect.StringList
import com.applovin.impl.tl
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import tracks.ChunkBuilder
import tracks.ChunkConfig
import tracks.ChunkEntry
import tracks.ChunkState
import tracks.SourceHandle
import java.util.Arrays

/**
 * ShareClickHandler's library roles, moved here verbatim: ExoPlayer's chunk builder, an AppLovin
 * ad-view function and a Firebase Messaging continuation that R8 merged into the share's class.
 * The fields are untyped, and each interface method casts them to its own types.
 */
class ShareClickHandlerLibraryParts(
    val shareToWhatsApp: Boolean,
    val card: Any?,
    val view: Any?
) : ChunkBuilder, Function<Any?, Any?>, Continuation<Any?, Any?> {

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
        ).continueWith(androidx.arch.core.executor.DirectExecutor(1), com.google.android.exoplayer2.a0_2(14))
        return p0
    }
}

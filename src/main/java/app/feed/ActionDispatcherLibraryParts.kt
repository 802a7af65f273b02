package app.feed

import android.database.Cursor
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Layout
import android.util.Base64
import android.util.Log
import app.feed.databinding.OttPlatformBinding
import app.feed2.TrackGroupSpec
import app.player.events.PlayerEvent
import com.calvetec.pushsdk.PushNotificationService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.datatransport.TransportRegistrar
import v4.ComponentFactory
import v4.ComponentRegistry
import datatransport.PayloadTransformer
import com.google.android.datatransport.TransportScheduleCallback
import encoding.JsonEncoder
import eventcontext.EntryFactory
import eventstore.CursorFunction
import listeners.ListenerEvent
import primitives.IntArrayView
import priority.PriorityMapper
import reports.LogEvent
import subtitles.SubtitleCue
import tracks.TrackSelection
import java.nio.charset.Charset
import java.util.Collections

/**
 * R8 merge: the library roles ActionDispatcher had beside the task and transport callbacks it keeps
 * (the datatransport event encoding and cursor readers, the transport registrar factories, the
 * ExoPlayer bundle readers and a player event listener). No app code constructs ActionDispatcher
 * for them; moved here verbatim and left out of the build (README).
 */
class ActionDispatcherLibraryParts(val kind: Int) : ListenerEvent,
    ComponentFactory, CursorFunction, PayloadTransformer,
    com.google.android.exoplayer2.f {

    override fun apply(p0: Any?): Any {
        // Kind 9 returns the LogEvent's JSON as UTF-8 bytes. Kind 10 builds entries from cursor
        // rows. Any other kind returns whether the cursor has at least one row.
        return when (kind) {
            9 -> {
                p0 as LogEvent
                val jsonPayload: String = JsonEncoder.encoder.encode(p0)
                jsonPayload.toByteArray(Charset.forName("UTF-8"))
            }

            10 -> {
                p0 as Cursor
                ArrayList<Any?>().apply {
                    // This reads from the cursor's current position, so rows already passed are
                    // skipped. An empty cursor yields an empty list.
                    while (p0.moveToNext()) {
                        val event = EntryFactory.create()
                        // Column 0 is not read. A null backend name throws and abandons the whole
                        // list. A null column 3 leaves extras null, and text that is not valid
                        // Base64 throws IllegalArgumentException.
                        event.backendName = p0.getString(1) ?: throw NullPointerException("Null backendName")
                        event.priority = PriorityMapper.fromInt(p0.getInt(2))
                        event.extras = p0.getString(3)?.let {
                            Base64.decode(
                                it,
                                Base64.DEFAULT
                            )
                        }
                        add(event.build())
                    }
                }
            }

            else -> (p0 as Cursor).getCount() > 0
        }
    }

    /**
     * Kinds 14 and 15 each choose their own registrar factory, and every other kind uses the
     * third.
     */
    override fun create(p0: ComponentRegistry?): Any {
        when (kind) {
            14 -> return TransportRegistrar.c(p0 as OttPlatformBinding)
            15 -> return TransportRegistrar.b(p0 as OttPlatformBinding)
            else -> return TransportRegistrar.a(p0 as OttPlatformBinding)
        }
    }

    /**
     * Kind 1 rebuilds a SubtitleCue from the bundle, and every other kind rebuilds a
     * TrackSelection.
     */
    override fun d(p0: Bundle): com.google.android.exoplayer2.g_2 {
        when (kind) {
            1 -> {
                val text = p0.getCharSequence(SubtitleCue.FIELD_TEXT)
                val alignment =
                    p0.getSerializable(SubtitleCue.FIELD_TEXT_ALIGNMENT) as Layout.Alignment?
                val multiRowAlignment =
                    p0.getSerializable(SubtitleCue.FIELD_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                val bitmap = p0.getParcelable(SubtitleCue.FIELD_BITMAP) as Bitmap?
                var line = -3.4028235E38f
                // line and lineType are read only as a pair. If either key is missing, both keep
                // their unset values of -Float.MAX_VALUE and Integer.MIN_VALUE.
                var lineType = Integer.MIN_VALUE
                if (p0.containsKey(SubtitleCue.FIELD_LINE) && p0.containsKey(SubtitleCue.FIELD_LINE_TYPE)) {
                    line = p0.getFloat(SubtitleCue.FIELD_LINE)
                    lineType = p0.getInt(SubtitleCue.FIELD_LINE_TYPE)
                }
                // Optional int keys that are absent default to Integer.MIN_VALUE, and absent float
                // keys default to -3.4028235E38f.
                val lineAnchor = if (p0.containsKey(SubtitleCue.FIELD_LINE_ANCHOR)) p0.getInt(
                    SubtitleCue.FIELD_LINE_ANCHOR
                ) else Integer.MIN_VALUE
                val position = if (p0.containsKey(SubtitleCue.FIELD_POSITION)) p0.getFloat(
                    SubtitleCue.FIELD_POSITION
                ) else -3.4028235E38f
                val positionAnchor = if (p0.containsKey(SubtitleCue.FIELD_POSITION_ANCHOR)) p0.getInt(
                    SubtitleCue.FIELD_POSITION_ANCHOR
                ) else Integer.MIN_VALUE
                var textSize = -3.4028235E38f
                var textSizeType = Integer.MIN_VALUE
                // Text size follows the same pair rule as line: both keys must be present, or
                // neither value is taken.
                if (p0.containsKey(SubtitleCue.FIELD_TEXT_SIZE) && p0.containsKey(SubtitleCue.FIELD_TEXT_SIZE_TYPE)) {
                    textSize = p0.getFloat(SubtitleCue.FIELD_TEXT_SIZE)
                    textSizeType = p0.getInt(SubtitleCue.FIELD_TEXT_SIZE_TYPE)
                }
                val size = if (p0.containsKey(SubtitleCue.FIELD_SIZE)) p0.getFloat(
                    SubtitleCue.FIELD_SIZE
                ) else -3.4028235E38f
                val bitmapHeight = if (p0.containsKey(SubtitleCue.FIELD_BITMAP_HEIGHT)) p0.getFloat(
                    SubtitleCue.FIELD_BITMAP_HEIGHT
                ) else -3.4028235E38f
                var windowColorSet = true
                val windowColor = if (p0.containsKey(SubtitleCue.FIELD_WINDOW_COLOR)) {
                    p0.getInt(SubtitleCue.FIELD_WINDOW_COLOR)
                } else {
                    windowColorSet = false
                    -16777216
                }
                // windowColorSet ends up true only when the colour key is present and the stored
                // flag is true. A missing flag reads as false, so a colour on its own does not
                // count as set.
                windowColorSet = windowColorSet and p0.getBoolean(
                    SubtitleCue.FIELD_WINDOW_COLOR_SET,
                    false
                )
                val verticalType = if (p0.containsKey(SubtitleCue.FIELD_VERTICAL_TYPE)) p0.getInt(
                    SubtitleCue.FIELD_VERTICAL_TYPE
                ) else Integer.MIN_VALUE
                // Shear defaults to 0 rather than the unset value used by the other floats.
                val shearDegrees =
                    if (p0.containsKey(SubtitleCue.FIELD_SHEAR_DEGREES)) p0.getFloat(
                        SubtitleCue.FIELD_SHEAR_DEGREES
                    ) else 0.0f
                // The constructor takes textSizeType before textSize, the reverse of the order
                // they are read, so the argument order must stay as written.
                return SubtitleCue(
                    text,
                    alignment,
                    multiRowAlignment,
                    bitmap,
                    line,
                    lineType,
                    lineAnchor,
                    position,
                    positionAnchor,
                    textSizeType,
                    textSize,
                    size,
                    bitmapHeight,
                    windowColorSet,
                    windowColor,
                    verticalType,
                    shearDegrees
                )
            }

            else -> {
                // Both keys are required, and a missing bundle or index array throws
                // NullPointerException through !!.
                val spec = TrackGroupSpec.CREATOR.d(
                    p0.getBundle(TrackSelection.KEY_SPEC)!!
                ) as TrackGroupSpec
                val tracks: IntArray = p0.getIntArray(TrackSelection.KEY_INDICES)!!
                // An empty index array gives the shared empty list. Otherwise the result spans
                // indices 0 until tracks.size.
                return TrackSelection(spec, if (tracks.size == 0) Collections.emptyList<Int>() else IntArrayView(tracks, 0, tracks.size))
            }
        }
    }

    /**
     * This only casts its argument, so anything other than a PlayerEvent throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?) {
        p0 as PlayerEvent
    }

}

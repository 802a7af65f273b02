/*
 * Implements a set of unrelated interfaces in one class: a style builder that reads margin
 * attributes, a text encoder that packs characters into base-40 triplets, a SHA-512 digest
 * supplier, ByteBuffer-backed media sources, an elapsed-realtime clock and a scheduler
 * configuration. Encoding runs through encode, which maps each input character through encodeChar
 * into a local StringBuilder of values. It then calls flush, which writes whole triplets through
 * writeTriplet and sets nextMode to 0. getInstance2 lazily fills the static m_2.g field under this
 * instance's lock, and the other overrides keep no state.
 */
package app.ui.calendar

import android.content.Context
import android.graphics.Rect
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import androidx.core.util.Preconditions
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import binding.InterestItemBindingBase
import cache.LocalCache
import com.facebook.m_2
import com.facebook.w
import app.postdetails.callbacks.ActivityTaskListener
import encoding.Encoder
import barcode.EncoderContext
import engine.FavouriteSuccessContinuation
import events.EventListener
import events.SwipeDirectionList
import inject.InstanceProvider
import java.io.IOException
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import layout.Element
import layout.ElementGroup
import layout.SportsListType
import media.AdLoadListener
import media.MediaInitializer
import perf.logging.AdManager
import policy.PurchasePolicy
import scheduling.ConfigValue
import scheduling.Flag
import scheduling.SchedulerConfig
import shape.CornerSize
import shape.ShapeModel
import styles.StyleableAttrs
import theme.ThemeResources
import time.Clock
import units.Spacing
import util.DataBindingUtil2

class CalendarItemStyleFactory :
    ActivityTaskListener,
    InterestItemBindingBase,
    Clock,
    DataBindingUtil2,
    Encoder,
    InstanceProvider,
    MediaInitializer,
    EventListener,
    FavouriteSuccessContinuation,
    SportsListType {

    companion object {
        /**
         * Rejects a styleResId of 0 before any attribute is read, then builds the margin rectangle
         * from the style's attributes.
         */
        @JvmStatic
        fun createStyle(context: Context, styleResId: Int): CalendarItemStyleFactory =
            Preconditions.a("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0).let {
                context.obtainStyledAttributes(styleResId, StyleableAttrs.calendarItem).run {
                    // Attribute index 0 gives left, 2 gives top, 1 gives right and 3 gives bottom,
                    // and each defaults to 0 when absent.
                    val margin =
                        Rect(
                            getDimensionPixelOffset(0, 0),
                            getDimensionPixelOffset(2, 0),
                            getDimensionPixelOffset(1, 0),
                            getDimensionPixelOffset(3, 0)
                        )
                    ThemeResources.getColorStateList(context, this, 4)
                    ThemeResources.getColorStateList(context, this, 9)
                    ThemeResources.getColorStateList(context, this, 7)
                    getDimensionPixelSize(8, 0)
                    ShapeModel.builder(context, getResourceId(5, 0), getResourceId(6, 0), CornerSize(0)).build()
                    // The TypedArray is recycled only after every attribute read, because it must
                    // not be read once recycled.
                    recycle()
                    CalendarItemStyleFactory().apply {
                        Preconditions.b(margin.left)
                        Preconditions.b(margin.top)
                        Preconditions.b(margin.right)
                        Preconditions.b(margin.bottom)
                    }
                }
            }

        // Packs three base-40 values into two codeword characters.
        @JvmStatic
        fun writeTriplet(
            encoderContext: EncoderContext,
            charAtMark: kotlin.text.StringBuilder
        ) {
            // Example: the values 14, 3 and 20 give 14*1600+3*40+20+1 = 22541, which is written as
            // 88 and 13. With every value below 40, the largest sum is 64000, so it fits into two
            // 8-bit characters. The builder must hold at least three values.
            val tripletOfNumbers =
                charAtMark.get(0).code * 1600 + charAtMark.get(1).code * 40 + charAtMark.get(2).code + 1
            encoderContext.codewords.append(
                String(
                    charArrayOf(
                        (tripletOfNumbers / 256).toChar(),
                        (tripletOfNumbers % 256).toChar()
                    )
                )
            )
            // Removing the consumed triplet lets callers loop while the length is at least 3.
            charAtMark.delete(0, 3)
        }
    }

    /**
     * The first call creates m_2.g from the LocalBroadcastManager for w.a() and a LocalCache built
     * with 3. Later calls return that same object.
     */
    @Synchronized
    fun getInstance2(): m_2 {
        if (m_2.g == null) {
            val manager = LocalBroadcastManager.getInstance(w.a())
            m_2.g = m_2(manager, LocalCache(3))
        }
        return m_2.g!!
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getEngine(provider: Provider?): Any {
        // A null provider falls back to the default provider lookup. Each call returns a new
        // MessageDigest.
        return if (provider == null) MessageDigest.getInstance("SHA-512") else MessageDigest.getInstance(
            "SHA-512",
            provider
        )
    }

    /**
     * The source must be a ByteBuffer, otherwise the cast throws. The buffer is wrapped in
     * AdLoadListener and set as the data source.
     */
    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any?) {
        extractor.setDataSource(AdLoadListener((source as ByteBuffer)))
    }

    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any?) {
        retriever.setDataSource(AdLoadListener((source as ByteBuffer)))
    }

    /**
     * elapsedRealtime counts from boot, includes deep sleep and ignores wall-clock changes.
     */
    override fun getTime(): Long {

        return SystemClock.elapsedRealtime()
    }

    /**
     * Each call returns a new insertion-ordered map.
     */
    override fun construct(): Any {
        return LinkedHashMap<Any, Any>()
    }

    override fun clear() {

    }

    override fun log(time: Long, message: String?) {

    }

    override fun attach(list: SwipeDirectionList?) {

    }

    override fun getLabel(): String? {
        return null
    }

    /**
     * The spacing is twice the count, so a count of 3 gives Spacing.of(6).
     */
    override fun create(count: Int): Element {
        val group = ElementGroup()
        group.setSpacing(Spacing.of(count * 2))
        return group
    }

    /**
     * Maps three PurchasePolicy constants to ConfigValues whose first value is 30000 for DEFAULT,
     * 1000 for HIGHEST and one day for VERY_LOW. All three use one day as the second value, and
     * only VERY_LOW carries DEVICE_IDLE.
     */
    override fun get(): Any {
        val jobController = AdManager(4)
        val doze = ConfigValue(
            30000,
            TimeUnit.DAYS.toMillis(1),
            emptySet<Flag>()
        )
        val interactive = ConfigValue(
            1000,
            TimeUnit.DAYS.toMillis(1),
            emptySet<Flag>()
        )
        val timeout = ConfigValue(
            TimeUnit.DAYS.toMillis(1),
            TimeUnit.DAYS.toMillis(1),
            setOf<Flag>(Flag.DEVICE_IDLE)
        )
        val hashMap: HashMap<PurchasePolicy, ConfigValue> =
            HashMap<PurchasePolicy, ConfigValue>().also {
                it[PurchasePolicy.DEFAULT] = doze
                it[PurchasePolicy.HIGHEST] = interactive
                it[PurchasePolicy.VERY_LOW] = timeout
            }
        // If PurchasePolicy declares more constants than the three keys set here, every call
        // throws.
        if (hashMap.keys.size < PurchasePolicy.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        return SchedulerConfig(jobController, hashMap)
    }

    override fun encode(encoderContext: EncoderContext) {
        // Holds how many values the last character added, so a back-off can remove that character
        // whole.
        var lastCharSize: Int
        val charAtMark = StringBuilder()
        while (encoderContext.hasMoreCharacters()) {
            val charAt: Char = encoderContext.currentChar()
            encoderContext.position++
            lastCharSize = encodeChar(charAt, charAtMark)
            // Counts codewords as if only complete triplets were written: 7 buffered values and 10
            // existing codewords give (7/3)*2+10 = 14.
            val codewordCount = ((charAtMark.length / 3) * 2) + encoderContext.codewords.length
            encoderContext.updateSymbol(codewordCount)
            val remainingCharacters = encoderContext.symbol.capacity - codewordCount
            if (!encoderContext.hasMoreCharacters()) {
                // Drop trailing characters that do not fit into the remaining space
                if (charAtMark.length % 3 == 2 && (remainingCharacters < 2 || remainingCharacters > 2)) {
                    // Backing off removes the last character's values and rewinds position so that
                    // character is read again. It re-measures the character at the rewound
                    // position into a scratch builder and clears the symbol so it is chosen again.
                    charAtMark.delete(charAtMark.length - lastCharSize, charAtMark.length)
                    encoderContext.position--
                    lastCharSize = encodeChar(encoderContext.currentChar(), StringBuilder())
                    encoderContext.symbol = null
                }
                // Keeps backing off while one value is left over, except when the last character
                // took at most 3 values and exactly one codeword remains. For example, 4 values
                // with a one-value last character and a remaining space of 1 stop at once.
                // remainingCharacters is not recomputed inside the loop.
                while ((charAtMark.length % 3) == 1 && ((lastCharSize <= 3 && remainingCharacters != 1) || lastCharSize > 3)) {
                    charAtMark.delete(charAtMark.length - lastCharSize, charAtMark.length)
                    encoderContext.position--
                    lastCharSize = encodeChar(encoderContext.currentChar(), StringBuilder())
                    encoderContext.symbol = null
                }
                break
            }
            // Only at a triplet boundary, a look-ahead result other than unitSize() hands control
            // to mode 0 and stops reading input.
            if ((charAtMark.length % 3 == 0) && com.bumptech.glide.c_2.lookAheadTest(encoderContext.message, encoderContext.position, unitSize()) != unitSize()) {
                encoderContext.nextMode = 0
                break
            }
        }
        // Runs however the loop ended: input exhausted, back-off finished or handed off.
        flush(encoderContext, charAtMark)
    }

    /**
     * Gives the value that encode compares the look-ahead result against.
     */
    fun unitSize(): Int {
        return 1
    }

    /**
     * Appends values for c and returns how many it appended. Space becomes 3, '0'..'9' become
     * 4..13 and 'A'..'Z' become 14..39; for example, '7' (55) becomes 11. The other characters up
     * to 127 take a prefix of 0, 1 or 2 followed by one value.
     */
    fun encodeChar(c: Char, charAtMark: StringBuilder): Int {
        if (c == ' ') {
            charAtMark.append('\u0003')
            return 1
        }
        if (c in '0'..'9') {
            charAtMark.append(c - 44)
            return 1
        }
        if (c in 'A'..'Z') {
            charAtMark.append(c - 51)
            return 1
        }
        // Control characters are written as prefix 0 followed by their own code, 0..31.
        if (c < ' ') {
            charAtMark.append('\u0000')
            charAtMark.append(c)
            return 2
        }
        // Prefix 1 gives three punctuation ranges consecutive values: '!'..'/' become 0..14,
        // ':'..'@' become 15..21 and '['..'_' become 22..26.
        if (c in '!'..'/') {
            charAtMark.append('\u0001')
            charAtMark.append(c - 33)
            return 2
        }
        if (c in ':'..'@') {
            charAtMark.append('\u0001')
            charAtMark.append(c - 43)
            return 2
        }
        if (c in '['..'_') {
            charAtMark.append('\u0001')
            charAtMark.append(c - 69)
            return 2
        }
        // '`' through 127 take prefix 2 with values 0..31.
        if (c in '`'..'\u007f') {
            charAtMark.append('\u0002')
            charAtMark.append(c - 96)
            return 2
        }
        // Characters above 127 are written as an upper-shift prefix followed by the lower character
        charAtMark.append("\u0001\u001e")
        // Recurses on c minus 128 and adds the two prefix values to the size. Code 193 is encoded
        // like 'A' and returns 3, and codes above 255 recurse more than once.
        return encodeChar(c.minus(128), charAtMark) + 2
    }

    fun flush(
        encoderContext: EncoderContext,
        charAtMark: StringBuilder
    ) {
        val codewordCount = ((charAtMark.length / 3) * 2) + encoderContext.codewords.length
        encoderContext.updateSymbol(codewordCount)
        val remainingCharacters = encoderContext.symbol.capacity - codewordCount
        val modulus: Int = charAtMark.length % 3
        if (modulus == 2) {
            // A padding 0 completes the last triplet, so 5 values become 6 and produce two
            // triplets, which is four codewords.
            charAtMark.append('\u0000')
            while (charAtMark.length >= 3) {
                writeTriplet(encoderContext, charAtMark)
            }
            if (encoderContext.hasMoreCharacters()) {
                // Written only when input remains for another mode.
                encoderContext.writeCodeword('\u00fe')
            }
        } else if (remainingCharacters == 1 && modulus == 1) {
            // With one leftover value and exactly one codeword of space left, only the complete
            // triplets are written. The single value stays in charAtMark, and position moves back
            // one so its character is read again.
            while (charAtMark.length >= 3) {
                writeTriplet(encoderContext, charAtMark)
            }
            if (encoderContext.hasMoreCharacters()) {
                encoderContext.writeCodeword('\u00fe')
            }
            encoderContext.position--
        } else if (modulus == 0) {
            while (charAtMark.length >= 3) {
                writeTriplet(encoderContext, charAtMark)
            }
            // With nothing left over, the codeword is written if space remains or input follows. A
            // full symbol with no input left ends without it.
            if (remainingCharacters > 0 || encoderContext.hasMoreCharacters()) {
                encoderContext.writeCodeword('\u00fe')
            }
        } else {
            // This is reached only when one value is left over and the remaining space is not
            // exactly one codeword.
            throw IllegalStateException("Unexpected case. Please report!")
        }
        // Every path that does not throw returns control to mode 0.
        encoderContext.nextMode = 0
    }
}

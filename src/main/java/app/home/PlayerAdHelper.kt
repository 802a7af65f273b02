/*
 * Fills many unrelated roles through one pair of fields: data holds the main object for the role
 * and count holds a number whose meaning goes with it. Depending on the constructor used, it
 * serves as an interstitial ad listener for HomeActivity, a sample stream, a Glide bitmap-to-bytes
 * transcoder, a growable timestamp array, a variable-length integer reader, a bounded rollout
 * list, a lazy codec list or a protobuf tag descriptor. Each method casts data to the type its
 * role needs, so calling a method that does not match how the object was built fails at the cast.
 */
package app.home

import com.google.android.exoplayer2.util.ParsableByteArray
import com.bumptech.glide.load.engine.Resource
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Log
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.google.android.exoplayer2.FormatHolder
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.google.android.exoplayer2.source.SampleStream
import app.feed2.b0_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.regex.Pattern
import android.util.LruCache
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.source.SequenceableLoader
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.encoders.proto.Protobuf

/**
 * Shared holder: what [data] and [count] mean depends on the constructor that was used.
 */
class PlayerAdHelper : MaxAdListener, SampleStream, ResourceTranscoder<Bitmap, ByteArray>, b0_2 {


    var data: Any? = null

    var count: Int = 0

    constructor(data: Any?, count: Int) {
        this.data = data
        this.count = count
    }


    /**
     * The kind sets the starting state: 3 gives an empty 32-slot timestamp array, 6 an 8-byte
     * scratch buffer for readVint, 8 leaves data null, 10 sets JPEG at quality 100 for transcode,
     * and any other kind gives an empty list with a limit of 128 for setAssignments.
     */
    constructor(kind: Int) {
        when (kind) {
            3 -> {
                this.data = LongArray(32)
            }
            6 -> {
                this.data = ParsableByteArray(8)
            }
            8 -> {
                this.count = 0
            }
            10 -> {
                this.data = Bitmap.CompressFormat.JPEG
                this.count = 100
            }
            else -> {
                this.data = ArrayList<Any?>()
                this.count = 128
            }
        }
    }

    constructor(kind: Int, vararg observers: SequenceableLoader) {
        this.count = kind
        this.data = observers
    }

    constructor()

    /**
     * Rethrows the held object's n when it is not null; otherwise returns normally.
     */
    override fun maybeThrowError() {
        (this.data as w2.s_2).n?.let { throw it }
    }

    /**
     * Loads the codec infos on first use, passing count as the MediaCodecList kind, and caches the
     * array in data so later calls to b and g reuse it.
     */
    override fun b(index: Int): MediaCodecInfo {
        if (this.data as Array<MediaCodecInfo>? == null) {
            this.data = MediaCodecList(this.count).codecInfos
        }
        return (this.data as Array<MediaCodecInfo>)[index]
    }

    override fun g(): Int {
        if (this.data as Array<MediaCodecInfo>? == null) {
            this.data = MediaCodecList(this.count).codecInfos
        }
        return (this.data as Array<MediaCodecInfo>).size
    }

    override fun c(featureName: String, mimeType: String, isEncoder: MediaCodecInfo.CodecCapabilities): Boolean {
        val isEncoder1: Boolean = isEncoder.isFeatureSupported(featureName)
        return isEncoder1
    }

    override fun f(featureName: String, isEncoder: MediaCodecInfo.CodecCapabilities): Boolean {
        val isEncoder1: Boolean = isEncoder.isFeatureRequired(featureName)
        return isEncoder1
    }

    /**
     * Compresses with the format held in data at the quality held in count. It then recycles the
     * input bitmap resource, so the caller must not use that resource afterwards.
     */
    override fun transcode(resource: Resource<Bitmap>, options: Options): Resource<ByteArray> {
        val stream = ByteArrayOutputStream()
        resource.get().compress(this.data as Bitmap.CompressFormat, this.count, stream)
        resource.recycle()
        return BytesResource(stream.toByteArray())
    }

    override fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, flags: Int): Int {
        val result: Int
        val sampleQueues: w2.s_2 = this.data as w2.s_2
        // When the held object's s flag is set, this returns -3 without reading. Otherwise count
        // selects which entry of its g list to read from.
        result = if (sampleQueues.s) -3 else {
            val sampleQueue: w2.r_2 = sampleQueues.g.get(this.count) as w2.r_2
            sampleQueue.c.read(formatHolder, buffer, flags, sampleQueue.d)
        }
        return result
    }

    override fun skipData(skipnum: Long): Int {
        val skipnum1: Int
        val sampleQueues: w2.s_2 = this.data as w2.s_2
        skipnum1 = if (sampleQueues.s) -3 else {
            val sampleQueue: w2.r_2 = sampleQueues.g.get(this.count) as w2.r_2
            val sampleStream = sampleQueue.c
            // Asks how many samples can be skipped up to skipnum, skips exactly that many and
            // returns that number.
            val skipped = sampleStream.getSkipCount(skipnum, sampleQueue.d)
            sampleStream.skip(skipped)
            skipped
        }
        return skipnum1
    }

    fun addTimestamp(position: Long) {
        val bufferPosition = this.count
        val stream = this.data as LongArray
        // A full array doubles in size: with the default 32 slots, the 33rd call copies into 64
        // slots before storing. count is both the next free slot and the number of stored
        // timestamps.
        if (bufferPosition == stream.size) {
            this.data = Arrays.copyOf(stream, bufferPosition * 2)
        }
        (this.data as LongArray)[this.count++] = position
    }

    override fun isReady(): Boolean {
        val isReady: Boolean
        val sampleQueues: w2.s_2 = this.data as w2.s_2
        isReady = if (sampleQueues.s) false else {
            val sampleQueue: w2.r_2 = sampleQueues.g.get(this.count) as w2.r_2
            sampleQueue.c.isReady(sampleQueue.d)
        }
        return isReady
    }

    /**
     * Builds a protobuf field descriptor with count as the tag and data as the integer encoding.
     * createDefault gives tag 0 with DEFAULT encoding.
     */
    fun getInfo(): Protobuf {
        return AtProtobuf.builder().tag(this.count).intEncoding(this.data as Protobuf.IntEncoding).build()
    }

    override fun l(): Boolean {
        return true
    }

    @Synchronized
    fun increment() {
        this.count++
    }

    @Synchronized
    fun getItems(): List<Any?> {
        // Copies the list under the lock, so the returned view does not change when setAssignments
        // later replaces the entries.
        return Collections.unmodifiableList(ArrayList(this.data as ArrayList<Any?>))
    }

    fun getTimestamp(loopCount: Int): Long {
        // Only indexes below count are valid, even when the array has unused slots past it.
        if (loopCount < 0 || loopCount >= this.count) {
            throw IndexOutOfBoundsException("Invalid index $loopCount, size is ${this.count}")
        }
        return (this.data as LongArray)[loopCount]
    }

    @Synchronized
    fun putPattern(pattern: String, patternObj: Pattern) {
        (this.data as LruCache<String, Pattern>).put(pattern, patternObj)
    }

    /**
     * Reads a variable-length integer whose length is given by the leading bits of its first byte.
     * Returns [Long.MIN_VALUE] when the first byte is zero.
     */
    @Throws(IOException::class)
    fun readVint(input: ExtractorInput): Long {
        val a1: ParsableByteArray = this.data as ParsableByteArray
        var i = 0
        input.readFully(a1.data, 0, 1, false)
        val first: Int = a1.data[0].toInt() and 0xff
        if (first == 0) {
            return Long.MIN_VALUE
        }
        // Example: the first byte 0x41 has its first set bit at mask 64, so trailingZeros is 1 and
        // the value starts as 0x41 with that bit cleared, which is 1. A following byte 0x02 gives
        // 2 + (1 shl 8) = 258, and count grows by 2. The 8-byte buffer holds the first byte plus
        // up to seven more.
        var mask = 128
        var trailingZeros = 0
        while ((first and mask) == 0) {
            mask = mask shr 1
            trailingZeros++
        }
        var numBytesSet: Long = (first and mask.inv()).toLong()
        input.readFully(a1.data, 1, trailingZeros, false)
        while (i < trailingZeros) {
            i++
            numBytesSet = (a1.data[i].toLong() and 0xff) + (numBytesSet shl 8)
        }
        this.count = trailingZeros + 1 + this.count
        return numBytesSet.toLong()
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    /**
     * Clears the activity's ad reference, finishes the interstitial and passes count to
     * continueAfterAd. A failed display does the same without clearing the reference, and a failed
     * load only finishes the interstitial.
     */
    override fun onAdHidden(ad: MaxAd) {
        val mHomeActivity: HomeActivity = this.data as HomeActivity
        mHomeActivity.interstitialAd = null
        mHomeActivity.finishInterstitial()
        mHomeActivity.continueAfterAd(this.count)
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        val mHomeActivity: HomeActivity = this.data as HomeActivity
        mHomeActivity.finishInterstitial()
        mHomeActivity.continueAfterAd(this.count)
    }

    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        (this.data as HomeActivity).finishInterstitial()
    }

    @Synchronized
    fun setAssignments(rolloutsState: List<Any?>): Boolean {
        (this.data as ArrayList<Any?>).clear()
        // The list is cleared first, so the call replaces entries rather than appending them. Past
        // the limit in count, only the first entries are kept: 200 entries with the default limit
        // of 128 keep the first 128, after a warning is logged.
        if (rolloutsState.size > this.count) {
            Log.w("FirebaseCrashlytics", "Ignored 0 entries when adding rollout assignments. Maximum allowable: ${this.count}", null)
            val aux = rolloutsState.subList(0, this.count)
            return (this.data as ArrayList<Any?>).addAll(aux)
        }
        return (this.data as ArrayList<Any?>).addAll(rolloutsState)
    }

    companion object {
        @JvmStatic
        fun createDefault(): PlayerAdHelper {
            val helper = PlayerAdHelper()
            helper.data = Protobuf.IntEncoding.DEFAULT
            return helper
        }
    }
}

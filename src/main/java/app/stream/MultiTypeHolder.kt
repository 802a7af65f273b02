/*
 * Packs several unrelated helpers into one class: the constructor used fixes kind, and kind
 * decides what the shared data, index and extra fields hold and which methods apply. Kind 3 and
 * kind 5 serve seekTo as timestamp searches over peeked input, kind 7 collects key-value pairs for
 * build, kind 11 builds, numbers and sends RTSP requests, kind 10 looks up values by time in a
 * SparseArray, kind 6 splits text, and kind 2 renders a JSON path in toString. Each method casts
 * data and extra to the types its kind stores, so it must be called only on a holder made for that
 * kind.
 */
package app.stream

import android.net.Uri
import android.util.SparseArray
import chars.CharMatchers
import chars.SplitIterator
import collect.CapacityUtil
import collect.CollectChecks
import collect.DuplicateKey
import collect.FrozenMap
import collect.FrozenSet
import collect.MultiValueMap
import collect.ReadOnlyIterator
import com.google.android.exoplayer2.a0_2
import com.google.android.exoplayer2.x0_2
import descriptor.Descriptor
import descriptor.Kinds
import error.RtspFailure
import extractor.LongHolder
import extractor.PeekableInput
import extractor.SearchResult
import extractor.StreamMetadata
import extractor.TimestampSeeker
import frame.FrameHeaderReader
import header.HeaderBuilder
import json.PathMarker
import media.ArrayUtil
import com.google.common.base.Preconditions
import media.ParsableBytes
import media.TimestampMapper
import payload.Payload
import pool.Pool
import rtsp.RtspHeaders
import rtsp.RtspMessages
import rtsp.RtspRequest
import rtsp.RtspSession
import split.SplitStrategy
import ts.PacketUtil
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

class MultiTypeHolder : TimestampSeeker {

    /**
     * Set once by a constructor; seekTo, finish and toString branch on it.
     */
    @JvmField
    val kind: Int
    /**
     * data, index and extra have no fixed meaning; each constructor below states what they hold
     * for its kind.
     */
    @JvmField
    var data: Any? = null
    @JvmField
    var index: Int = 0
    @JvmField
    var extra: Any? = null

    /**
     * Takes all four values as given, with no check that they fit the layout the kind expects.
     */
    constructor (data: Any?, index: Int, extra: Any?, kind: Int) {
        this.kind = kind
        this.data = data
        this.index = index
        this.extra = extra
    }

    /**
     * Kind 3 frame search: data is the stream metadata, index is the two-byte code searchTimestamp
     * looks for, and extra is the LongHolder whose value searchTimestamp returns after a header is
     * accepted.
     */
    constructor(metadata: StreamMetadata?, index: Int) {
        kind = 3
        data = metadata
        this.index = index
        extra = LongHolder()
    }

    @Throws(IOException::class)
    override fun seekTo(input: PeekableInput, targetTimestamp: Long): SearchResult {
        when (this.kind) {
            3 -> {
                // Reads the value of the first frame at or after the peek position, skips six
                // bytes or the minimum frame size, whichever is larger, and reads the next frame's
                // value, giving a span to compare with the target.
                val start = input.position
                val nextSampleOffset = searchTimestamp(input)
                val nextSampleOffsetBoxEnd = input.peekPosition()
                val remaining = (data as StreamMetadata).minFrameSize
                input.advancePeekPosition(Math.max(6, remaining), false)
                val startSampleOffset = searchTimestamp(input)
                val startSampleOffsetBoxEnd = input.peekPosition()
                // Target inside [first, second) gives type 0 at the first frame's start; second at
                // or before target gives -2 with the second frame's value and position; otherwise
                // -1 with the first value from the read start. Example: first 4096, second 8192,
                // target 5000 gives type 0.
                if (nextSampleOffset <= targetTimestamp && startSampleOffset > targetTimestamp) {
                    return SearchResult(0, TIME_UNSET, nextSampleOffsetBoxEnd)
                } else if (startSampleOffset <= targetTimestamp) {
                    return SearchResult(-2, startSampleOffset, startSampleOffsetBoxEnd)
                }

                return SearchResult(-1, nextSampleOffset, start)
            }
            else -> {
                val inputPosition = input.position

                // Looks at no more than 112800 bytes, that is 600 packets of 188 bytes, and less
                // near the end of input; packetBuffer is the ParsableBytes made by the kind 5
                // constructor.
                val bytesToSearch: Int = Math.min(112800L, input.length - inputPosition)
                    .toInt()
                val packetBuffer: ParsableBytes = extra as ParsableBytes
                packetBuffer.reset(bytesToSearch)

                input.peekFully(packetBuffer.data, 0, bytesToSearch, false)

                val searchEndPosition = packetBuffer.limit
                var endOfLastPacketPosition = -1L
                var lastPacketPosition = -1L
                var lastScrTimeUs = TIME_UNSET
                // Steps packet by packet; a sync byte found less than 188 bytes before the end
                // stops the scan, as does a partial packet.
                while (packetBuffer.bytesLeft() >= 188) {
                    val bytes = packetBuffer.data
                    var position = packetBuffer.position
                    // Skip forward to the next sync byte (0x47).
                    while (position < searchEndPosition && bytes[position].toInt() != 71) {
                        position++
                    }
                    val end = position + 188

                    if (end > searchEndPosition) {
                        break
                    }
                    // index is handed to PacketUtil.readTimestamp for each packet; packets without
                    // a timestamp leave the last-seen values unchanged.
                    val scrValue = PacketUtil.readTimestamp(packetBuffer, position, index)
                    if (scrValue != TIME_UNSET) {
                        val scrTimeUs: Long = (data as TimestampMapper).toUs(scrValue)
                        // Worked case with target 5,000,000 µs: a packet at 4,950,000 lies within
                        // the 100,000 µs window and is returned as found; one at 4,800,000 is only
                        // remembered; a later one at 5,200,000 then returns the remembered packet,
                        // or -1 with 5,200,000 if nothing was remembered.
                        if (scrTimeUs > targetTimestamp) {
                            return if (lastScrTimeUs == TIME_UNSET) {
                                SearchResult(-1, scrTimeUs, inputPosition)
                            } else {
                                SearchResult(0, TIME_UNSET, inputPosition + lastPacketPosition)
                            }
                        } else if (scrTimeUs + 100000L > targetTimestamp) {
                            // The target lies shortly after this packet's timestamp.
                            return SearchResult(0, TIME_UNSET, inputPosition + position)
                        }
                        lastPacketPosition = position.toLong()
                        lastScrTimeUs = scrTimeUs
                    }

                    packetBuffer.setPosition(end)
                    endOfLastPacketPosition = end.toLong()
                }

                // Every timestamp in the window was well before the target, so -2 points past the
                // last full packet; with no timestamp at all the search gives NO_MATCH.
                return if (lastScrTimeUs != TIME_UNSET) {
                    SearchResult(-2, lastScrTimeUs, inputPosition + endOfLastPacketPosition)
                } else {
                    SearchResult.NO_MATCH
                }
            }
        }
    }

    @Throws(IOException::class)
    fun searchTimestamp(h: PeekableInput): Long {
        var pos = 0
        var infinite = false

        val end: Long = h.length

        while (h.peekPosition() < end - 6)
        {
            val sampleOffset: Long = h.peekPosition()
            val scratchData = ByteArray(2)
            h.peekFully(scratchData, 0, 2, false)

            // Two big-endian bytes compared against the expected code in index.
            val boxSize = ((0xFF and scratchData[0].toInt()) shl 8) or (0xFF and scratchData[1].toInt())

            infinite = index == boxSize
            val found: Boolean
            if (infinite) {
                val atomHeader = ParsableBytes(16)
                System.arraycopy(scratchData, 0, atomHeader.data, 0, 2)

                val atomData = atomHeader.data
                pos = 0
                // Fills up to 14 more bytes after the two already read, stopping early at end of
                // input; setLimit then marks how many header bytes are real, so readHeader sees
                // only bytes that came from the input.
                do {
                    val read = h.peek(atomData, 2 + pos, 14 - pos)
                    if (read != -1) {
                        pos += read
                    } else {
                        break
                    }
                } while (pos < 14)

                atomHeader.setLimit(pos)
                // Resetting the peek offset and advancing by sampleOffset minus position puts the
                // peek back at the candidate's first byte, undoing the bytes just peeked.
                h.peekOffset = 0
                h.advancePeekPosition((sampleOffset - h.position).toInt(), false)
                found = FrameHeaderReader.readHeader(
                    atomHeader,
                    data as StreamMetadata,
                    index,
                    extra as LongHolder
                )
            } else {
                h.peekOffset = 0
                h.advancePeekPosition((sampleOffset - h.position).toInt(), false)
                found = false
            }

            if (found) {
                break
            }

            // Advance by one byte and try again.
            h.advancePeekPosition(1, false)
        }

        if (h.peekPosition() >= end - 6) {
            h.advancePeekPosition((end - h.peekPosition()).toInt(), false)
            return (data as StreamMetadata).totalSamples
        }

        // The value readHeader left in extra for the accepted header.
        return (extra as LongHolder).value
    }

    /**
     * Kind 7 builder: data stores keys and values interleaved, pair n at slots 2n and 2n+1, and
     * index counts the pairs. Example: capacity 2 gives a 4-slot array; the third put needs 6
     * slots, so the array is grown through CapacityUtil.expandedCapacity before writing.
     */
    fun put(key: Any?, mapValue: Any?) {

        val requiredSize = (index + 1) * 2

        var data = data as Array<Any?>
        if (requiredSize > data.size) {
            this.data = Arrays.copyOf(data, CapacityUtil.expandedCapacity(data.size, requiredSize))
        }

        // A null key or value is rejected after any growth but before anything is written or
        // counted.
        CollectChecks.checkEntryNotNull(key, mapValue)

        data = this.data as Array<Any?>
        data[2 * index] = key
        data[2 * index + 1] = mapValue

        this.index++
    }

    /**
     * Grows once for all entries up front so the puts below do not each reallocate; each element
     * must be a Map.Entry or the cast fails.
     */
    fun putAll(entries: Set<*>) {
        if (entries is Collection<*>) {
            val requiredSize = (entries.size + index) * 2
            val data = data as Array<Any?>
            if (requiredSize > data.size) {
                this.data = Arrays.copyOf(data, CapacityUtil.expandedCapacity(data.size, requiredSize))
            }
        }
        for (entry in entries) {
            entry as Map.Entry<*, *>
            put(entry.key, entry.value)
        }
    }

    /**
     * Walks depths 0 through index inclusive, with one key per depth in data and positions in the
     * IntArray in extra. Descriptor list levels add [n] unless the position is -1, other
     * Descriptor levels add .name when the element index is not negative, PathMarker levels add
     * nothing, and any other key adds ['key']. Example: an object level at element 1 named items,
     * then a list level at 2, gives $.items[2].
     */
    fun jsonPath(): String {
        val sb = StringBuilder("$")
        for (i in 0..index) {
            val key = (data as Array<Any?>)[i]
            if (key is Descriptor) {
                val kind = key.kind
                if (kind == Kinds.LIST) {
                    if (extra!!.let { it as IntArray }[i] != -1) {
                        sb.append("[").append(extra!!.let { it as IntArray }[i]).append("]")
                    }
                } else {
                    val elementIndex = extra!!.let { it as IntArray }[i]

                    if (elementIndex >= 0) {
                        sb.append(".").append(key.elementName(elementIndex))
                    }
                    continue
                }
            } else {
                if (key === PathMarker.INSTANCE) {
                    continue
                }

                sb.append("['").append(key).append("']")
            }
        }
        return sb.toString()
    }

    /**
     * Kind 11: extra is the RTSP session. The third HeaderBuilder argument takes index and then
     * increments it, so each request built gets the next number.
     */
    fun createRequest(method: Int, sessionId: String?, headers: Map<String, String>, uri: Uri): RtspRequest {
        val target = extra as RtspSession

        val request = HeaderBuilder(target.userAgent, sessionId, index++)

        // Only sessions with auth info get an Authorization header; if building it throws x0_2,
        // the failure is handed to RtspSession.dispatchError and the request is still built
        // without it.
        if (target.authInfo != null) {
            Preconditions.checkNotNull(target.authUserInfo)
            try {
                request.add(
                    "Authorization", target.authInfo.authorizationHeader(
                        target.authUserInfo,
                        uri,
                        method
                    )
                )
            } catch (e: x0_2) {
                RtspSession.dispatchError(target, RtspFailure(e))
            }
        }

        // Caller headers are added after the generated ones, in the map's order.
        for (header in headers.entries) {
            request.add(header.key, header.value)
        }

        val targetRequest = request
        val targetUri = uri
        val optionsFrame = RtspHeaders(targetRequest)

        // The body is always empty.
        return RtspRequest(targetUri, method, optionsFrame, "")
    }

    /**
     * Sends method code 2 with no extra headers.
     */
    fun sendRequest(uri: Uri, sessionId: String?) {
        val headers: Map<String, String> = FrozenMap.EMPTY as Map<String, String>;
        val options_request = createRequest(2, sessionId, headers, uri)
        sendAndTrack(options_request)
    }

    /**
     * The CSeq header must be present and numeric, else the !! or parseInt throws. A number
     * already pending fails checkState, so one number is never tracked twice; the request is
     * recorded, serialized and sent, then kept in data as the last request for resendWithHeaders.
     */
    fun sendAndTrack(request: RtspRequest) {
        val cSeqHeader = request.headers.get("CSeq")
        val requestNum: Int = Integer.parseInt(cSeqHeader!!)

        val target: RtspSession = extra as RtspSession
        Preconditions.checkState(target.pendingRequests.get(requestNum) == null)
        target.pendingRequests.append(requestNum, request)
        val message = RtspMessages.serialize(request)
        target.sender.send(message)
        data = request
    }

    fun resendWithHeaders() {
        // Needs a prior sendAndTrack; otherwise data is null and checkNotNull throws.
        Preconditions.checkNotNull(data as RtspRequest?)
        val headersMap = data as RtspRequest
        val headers = headersMap.headers
        val newHeaders = HashMap<String, String>()
        val headerValues: MultiValueMap = headers.map
        val it: ReadOnlyIterator = (headerValues.map.keys as FrozenSet).readOnlyIterator()

        while (it.hasNext()) {
            // CSeq, User-Agent, Session and Authorization are dropped because createRequest writes
            // them again with a new number, the session's current id and fresh credentials; for
            // any other name with several values only its last value is kept.
            when (val name: String = it.next() as String) {
                "CSeq", "User-Agent", "Session", "Authorization" -> {
                }
                else -> {
                    newHeaders[name] = CollectChecks.lastOf(headerValues.valuesOf(name)) as String
                }
            }
        }

        // Resend the request with the copied headers.
        sendAndTrack(
            createRequest(
                headersMap.method,
                (extra as RtspSession).sessionId,
                newHeaders,
                headersMap.uri
            )
        )
    }


    private fun reset(){
    }

    /**
     * Checks for a recorded duplicate both before and after FrozenMap.create, which receives this
     * holder, so with throwOnDuplicate a DuplicateKey in extra at either point becomes the thrown
     * exception; otherwise the map is built from the first index pairs.
     */
    fun build(throwOnDuplicate: Boolean) : FrozenMap {
        if (throwOnDuplicate) {
            (extra as DuplicateKey?)?.let {
                throw it.toException()
            }
        }
        val data = data as Array<Any?>? ;
        val t = FrozenMap.create(index, data, this);
        if (throwOnDuplicate){
            (extra as DuplicateKey?)?.let {
                throw it.toException()
            }
        }
        return t;
    }

    /**
     * Kind 2 leaves data and extra null and index 0; any other kind gets a Pool of size 16 in
     * extra, Priority.HIGH in data and index 3.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind

        when (kind) {
            2 -> {
            }
            else -> {
                val initialByteBufferSize: Int = 16
                val pool = Pool(initialByteBufferSize)
                this.data = Priority.HIGH
                this.index = 3
                this.extra = pool
            }
        }
    }


    /** Returns the value of the span whose key is the last one not greater than [timeUs]. */
    fun valueAtOrBefore (timeUs: Int): Any? {
        // index is the lookup cursor, and -1 means no lookup yet, so the first one starts at slot
        // 0. Walking from the previous slot keeps nearby lookups short, and SparseArray keeps keys
        // in ascending order, which both walks rely on.
        if (this.index == -1)
        {
            index = 0
        }

        val timesUs = data as SparseArray<Any>

        // Step back while the current key lies after the requested one.
        while (index > 0 && timeUs < timesUs.keyAt(this.index))
        {
            index--
        }

        // Step forward while the next key is not after the requested one.
        while (index < timesUs.size() - 1 && timeUs >= timesUs.keyAt(this.index + 1))
        {
            index++
        }
        // Example with keys 0, 1000, 5000 and cursor 2: time 3000 steps back to slot 1 and stays,
        // returning the value for 1000; time -5 ends at slot 0 and returns the first value.
        return timesUs.valueAt(index)
    }


    /**
     * Kind 10: data starts as an empty SparseArray and extra holds the listener.
     */
    constructor(listener: a0_2?) {
        kind = 10
        data = SparseArray<Any>()
        extra = listener
        index = -1
    }


    /**
     * Splits the given character sequence with the held strategy and returns the parts.
     */
    fun findAll(sequence: CharSequence): List<String> {
        // The iterator gets this holder as well as the strategy; the collected parts come back as
        // a read-only list.
        val strategy = extra as SplitStrategy
        val iterator = SplitIterator(
            strategy,
            this,
            sequence
        )
        val arrayList = ArrayList<String>()
        while (iterator.hasNext()) {
            arrayList.add(iterator.next() as String)
        }
        return java.util.Collections.unmodifiableList(arrayList)
    }

    /**
     * Kind 3 has nothing to release; other kinds give the packet buffer the shared empty byte
     * array in place of the data seekTo peeked into it.
     */
    override fun finish() {
        when (kind) {
            3 -> {

            }
            else -> {
                val empty = ArrayUtil.EMPTY_BYTES
                val packetBuffer = extra as ParsableBytes
                packetBuffer.resetData(empty.size, empty)
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            2 ->
            {
                return jsonPath()
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Returns data cast to Payload, or null when data is null.
     */
    fun getPayload(): Payload? {
        return data as Payload?;
    }

    /**
     * Kind 12: data holds the RTSP headers, extra a string, and index is kept as given.
     */
    constructor(index: Int, headers: RtspHeaders?, extra: String?) {
        kind = 12
        this.index = index
        data = headers
        this.extra = extra
    }

    /**
     * Kind 5 packet search: data is the mapper seekTo uses to turn raw timestamps into
     * microseconds, index is passed to PacketUtil.readTimestamp, and extra is the reusable packet
     * buffer.
     */
    constructor(index: Int, mapper: TimestampMapper?) {
        kind = 5
        this.index = index
        data = mapper
        extra = ParsableBytes()
    }

    /**
     * Kind 6 splitting: extra is the strategy findAll uses, data starts as CharMatchers.NONE and
     * index as Integer.MAX_VALUE.
     */
    constructor(strategy: SplitStrategy?) {
        kind = 6
        extra = strategy
        data = CharMatchers.NONE
        index = Integer.MAX_VALUE
    }

    /**
     * Kind 11 RTSP: extra is the session; index starts at 0 and counts requests, and data stays
     * null until the first sendAndTrack.
     */
    constructor(session: RtspSession?) {
        kind = 11
        extra = session
    }

    /**
     * Kind 7 builder: room for capacity pairs, two slots each, with no pairs counted yet.
     */
    constructor(capacity: Int) {
        kind = 7
        data = arrayOfNulls<Any>(capacity * 2)
        index = 0
    }

    companion object {
        /**
         * Marks a missing timestamp; it equals Long.MIN_VALUE + 1.
         */
        private const val TIME_UNSET = -9223372036854775807L
    }
}

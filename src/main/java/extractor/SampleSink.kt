package extractor

import com.google.android.exoplayer2.Format
import mediautil.ByteReader

/** Where one track's samples are written: its format, its bytes, then each sample's time and size. */
interface SampleSink {
    fun setFormat(format: Format)

    fun writeData(size: Int, data: ByteReader)

    fun commitSample(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?)
}

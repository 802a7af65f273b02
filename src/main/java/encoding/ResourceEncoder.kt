package encoding

import com.bumptech.glide.load.EncodeStrategy
import java.io.File

/** Writes a decoded resource to a cache file, and says which form of it is kept. */
interface ResourceEncoder {
    fun getEncodeStrategy(key: EncodeOptions?): EncodeStrategy

    fun encode(data: Any?, file: File, options: EncodeOptions?): Boolean
}

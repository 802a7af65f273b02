package media

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

/** Points a media extractor or metadata retriever at its source (a file, asset, URI ...). */
interface MediaInitializer {
    fun initExtractor(extractor: MediaExtractor, source: Any)

    fun initRetriever(retriever: MediaMetadataRetriever, source: Any)
}

/*
 * Receives the result of an asynchronous font request and stores the typeface in FeedSdk. The
 * fontLoading flag is cleared whether the request succeeds or fails.
 */
package app.feed.callbacks

import app.podcast.AppConfig
import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat

class FontLoadCallback(val notifyListeners:Boolean) : FontsContractCompat.FontRequestCallback(){


    override fun onTypefaceRequestFailed(reason: Int) {
        FeedSdk.fontLoading = false
    }

    override fun onTypefaceRetrieved(typeface: Typeface) {
        val typeFace = typeface
        val ctx = FeedSdk.context
        FeedSdk.typeface = typeFace
        // Only when asked does it notify every registered config listener, so they can apply the
        // new typeface.
        if(notifyListeners) {
            for (entry in AppConfig.listeners.entries) {
                entry.value.onConfigChanged()
            }
        }
        FeedSdk.fontLoading = false
    }
}

package ads

import com.google.android.gms.ads.nativead.NativeAd

/** A native ad kept for a feed slot; clear() lets it go, so the slot loads a new one. */
class AdHolder {
    var nativeAd: NativeAd? = null

    fun clear() {
        nativeAd?.destroy()
        nativeAd = null
    }
}

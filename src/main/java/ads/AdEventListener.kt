package ads

import android.webkit.WebView

/** The events of an ad slot on a post page: a tapped link, the ad hidden, and which ad loaded. */
interface AdEventListener {
    fun onUrlClicked(url: String?)
    fun onAdHide()
    fun onPrivateAdSuccess(view: WebView)
    fun onAdmobAdSuccess(adId: String)
}

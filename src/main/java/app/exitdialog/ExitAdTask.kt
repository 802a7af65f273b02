package app.exitdialog

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import exitdialog.ExitAdListener

/**
 * The exit sheet's ad task (app.feed.TaskRunnable type 13, standing alone so that the sheet does
 * not need the other screens that runnable reaches): shows the already loaded native ad, or loads
 * a new one.
 */
class ExitAdTask(private val fragment: ExitDialogFragment, @Suppress("unused") private val type: Int) : Runnable {

    override fun run() {
        // binding is null once the sheet's view is destroyed; a task that runs later does nothing.
        val binding = fragment.binding ?: return
        val nativeAdView = fragment.nativeAdView
        // A loaded ad is reused only if its view has children. The view is detached from any old
        // parent first, since addView throws IllegalStateException for a view that already has one.
        if (nativeAdView != null && nativeAdView.childCount > 0) {
            if (fragment.nativeAdView?.parent != null) {
                val parent = fragment.nativeAdView?.parent
                (parent as ViewGroup).removeAllViews()
            }
            (binding.adFrame as FrameLayout).removeAllViews()
            (binding.adFrame as FrameLayout).addView(fragment.nativeAdView)
            (binding.adFrame as FrameLayout).visibility = View.VISIBLE
        } else {
            (binding.adFrame as FrameLayout).visibility = View.GONE
            val loader = MaxNativeAdLoader(fragment.getString(2132017258), fragment.requireContext())
            loader.setNativeAdListener(ExitAdListener(fragment, loader, 0))
            loader.loadAd()
        }
    }
}

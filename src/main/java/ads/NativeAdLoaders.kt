package ads

import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

/** A list's MAX native ad loaders: one per ad frame, all destroyed when the list's owner is destroyed. */
class NativeAdLoaders(lifecycle: Lifecycle) {
    private val loaders = HashMap<FrameLayout?, MaxNativeAdLoader>()

    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                loaders.values.forEach { it.destroy() }
                loaders.clear()
            }
        })
    }

    /** The frame's loader, made by create the first time the frame asks for one. */
    fun getOrPut(frame: FrameLayout?, create: () -> MaxNativeAdLoader): MaxNativeAdLoader = loaders.getOrPut(frame, create)
}

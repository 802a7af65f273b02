package app.utils

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import store.PackageStore

/** Small view helpers shared by the screens. */
object ImageViewUtils2 {

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun showView(view: View) = show(view)

    @JvmStatic
    fun hideView(view: View) = hide(view)

    /** A premium icon shows only while premium is not active. */
    @JvmStatic
    fun refreshPremiumView(view: View) {
        if (PackageStore.isPremium) hide(view) else show(view)
    }

    /** A left-to-right gradient through the given colours. */
    @JvmStatic
    fun createGradient(colors: IntArray): GradientDrawable =
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)

    @JvmStatic
    fun clearImage(imageView: ImageView) {
        imageView.setImageDrawable(null)
    }
}

package gif

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** An animated GIF as a drawable; its state holds the loader of its frames. */
class GifDrawable(@JvmField val state: State) : Drawable() {
    /** What the drawable shows from. */
    class State(@JvmField val frameLoader: Any)

    override fun draw(canvas: Canvas) {
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}

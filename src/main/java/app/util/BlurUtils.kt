package app.util

import android.content.Context
import android.graphics.Bitmap

/** Blurs a picture for an image card's background: scaled down to an eighth, then back up. */
object BlurUtils {
    @JvmStatic
    fun blur(context: Context, bitmap: Bitmap): Bitmap {
        val width = (bitmap.width / 8).coerceAtLeast(1)
        val height = (bitmap.height / 8).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(bitmap, width, height, true)
        return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
    }
}

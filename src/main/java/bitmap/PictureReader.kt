package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser

/** Reads a picture from a stream that can be rewound: the bitmap, its orientation and its type. */
interface PictureReader {
    /** Decodes the picture with [options]. */
    fun e(options: BitmapFactory.Options): Bitmap?

    /** Stops the stream from growing its buffer further. */
    fun g()

    /** The picture's EXIF orientation. */
    fun l(): Int

    /** The picture's file type. */
    fun t(): ImageHeaderParser.ImageType
}

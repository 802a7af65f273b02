/*
 * Drawable that fills the whole canvas with one Paint. Opacity follows the paint's alpha, for
 * example 255 gives OPAQUE and 128 gives TRANSLUCENT. paint must be set before drawing or before
 * any setter is called.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class PaintDrawable2 extends Drawable {
    
    public Paint paint;
    
    @Override public final void draw(Canvas canvas) { canvas.drawPaint(paint); }

    @Override public final int getOpacity() { return paint.getAlpha() == 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT; }

    @Override public final void setAlpha(int i) { paint.setAlpha(i); }

    @Override public final void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }
    
}

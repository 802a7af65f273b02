/*
 * Applies each animation frame to a target whose type kind selects: a drawer scrim, a time bar, an
 * alpha holder, a scene drawable, a view's height or a card overlay. The target and animatedValue
 * are cast on every frame. The animator's value type and the target must therefore match kind, or
 * the update throws ClassCastException.
 */
package app.ui2

import android.animation.ValueAnimator
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import app.card.CardHelper
import app.drawable.DrawableDefaults
import app.drawable.SceneDrawable
import app.drawable.UpdateMode
import app.fade.AlphaHolder
import app.fade.AlphaHolderImpl
import app.motion.Lerp
import com.google.android.exoplayer2.ui.DefaultTimeBar

/** Animator update listener whose target and behaviour are chosen by [kind]. */
class AnimatorUpdateDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                // Uses animatedFraction rather than animatedValue, so the animator's value range
                // does not affect the scrim.
                val drawerLayout = target as DrawerLayout
                // Calculate the current alpha
                val currentAlpha = Lerp.interpolate(
                    valueAnimator.animatedFraction,
                    ScrimColors.start,
                    0
                )
                drawerLayout.setScrimColor(
                    ColorUtils.d(
                        -1728053248,
                        currentAlpha
                    )
                )
            }
            1 -> {
                val timeBar = target as DefaultTimeBar
                timeBar.H = valueAnimator.animatedValue as Float
                timeBar.invalidate(timeBar.b)
            }
            2 -> { val holder: AlphaHolder = target as AlphaHolderImpl; holder.alphaTarget.setAlpha(valueAnimator.animatedValue as Float) }
            3 -> com.applovin.exoplayer2.ui.b_2.a(target as com.applovin.exoplayer2.ui.b_2, valueAnimator)
            4 -> {
                val drawable = target as SceneDrawable
                // ENABLED redraws the whole drawable; any other mode only pushes the animator's
                // current value to the root layer, and skips that step when there is no root
                // layer.
                val mode = drawable.updateMode ?: DrawableDefaults.updateMode
                if (mode == UpdateMode.ENABLED) drawable.invalidateSelf()
                else drawable.rootLayer?.setProgress(drawable.animator.currentValue())
            }
            5 -> {
                val view = target as View
                val animatedValue = valueAnimator.animatedValue as Int
                val layoutParams = view.layoutParams
                // requestLayout is needed for the changed height to be measured and applied on
                // this frame.
                layoutParams.height = animatedValue
                view.requestLayout()
            }
            else -> {
                val cardHelper = target as CardHelper
                val floatValue = valueAnimator.animatedValue as Float
                // Scales the 0..1 value to a 0..255 alpha: 0.5 gives 127.5, which is truncated to
                // 127.
                cardHelper.foregroundOverlay.setAlpha((255.0f * floatValue).toInt())
                cardHelper.foregroundAlpha = floatValue
            }
        }
    }
}

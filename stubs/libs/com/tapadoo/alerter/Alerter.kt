// Stand-in for Alerter (com.tapadoo.alerter; not served here): builds an Alert for an activity and shows it at
// the top of the activity's window, then hides it after its duration or when it is tapped.
package com.tapadoo.alerter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

class Alerter private constructor(activity: Activity) {
    private val activityRef = WeakReference(activity)
    val alert = Alert(activity)
    private var clickListener: View.OnClickListener? = null

    fun setTitle(@StringRes titleId: Int): Alerter = apply { alert.titleView.setText(titleId) }

    fun setTitle(title: CharSequence): Alerter = apply { alert.titleView.text = title }

    fun setText(@StringRes textId: Int): Alerter = apply { alert.textView.setText(textId) }

    fun setText(text: CharSequence): Alerter = apply { alert.textView.text = text }

    fun setBackgroundColorRes(@ColorRes colorId: Int): Alerter =
        apply { alert.setBackgroundColor(ContextCompat.getColor(alert.context, colorId)) }

    fun setDuration(milliseconds: Long): Alerter = apply { alert.duration = milliseconds }

    fun setOnClickListener(listener: View.OnClickListener): Alerter = apply { clickListener = listener }

    fun setOnShowListener(listener: OnShowAlertListener): Alerter = apply { alert.onShowListener = listener }

    fun setOnHideListener(listener: OnHideAlertListener): Alerter = apply { alert.onHideListener = listener }

    /** Adds the alert to the top of the activity's window; null when the activity is gone. */
    fun show(): Alert? {
        val activity = activityRef.get() ?: return null
        if (activity.isFinishing) return null
        val decor = activity.window.decorView as ViewGroup
        alert.setOnClickListener { view ->
            clickListener?.onClick(view)
            alert.hide()
        }
        decor.addView(alert)
        current = WeakReference(alert)
        alert.onShowListener?.onShow()
        alert.postDelayed(alert.hideRunnable, alert.duration)
        return alert
    }

    companion object {
        private var current: WeakReference<Alert>? = null

        @JvmStatic
        fun create(activity: Activity): Alerter {
            current?.get()?.hide()
            return Alerter(activity)
        }
    }
}

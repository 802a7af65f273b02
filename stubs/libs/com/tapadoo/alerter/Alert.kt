// Stand-in for Alerter's alert view (com.tapadoo.alerter; not served here): a banner with a title and a text
// that sits at the top of the activity for its duration.
package com.tapadoo.alerter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class Alert(context: Context) : LinearLayout(context) {
    val titleView = TextView(context)
    val textView = TextView(context)
    var duration = DEFAULT_DURATION
    var onShowListener: OnShowAlertListener? = null
    var onHideListener: OnHideAlertListener? = null

    init {
        orientation = VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad * 2, pad, pad)
        setBackgroundColor(Color.rgb(0xC6, 0x28, 0x28))
        titleView.setTextColor(Color.WHITE)
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        textView.setTextColor(Color.WHITE)
        addView(titleView)
        addView(textView)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun hide() {
        val parent = parent as ViewGroup? ?: return
        removeCallbacks(hideRunnable)
        parent.removeView(this)
        onHideListener?.onHide()
    }

    internal val hideRunnable = Runnable { hide() }

    companion object {
        const val DEFAULT_DURATION = 3000L
    }
}

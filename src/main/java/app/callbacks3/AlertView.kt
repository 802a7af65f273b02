package app.callbacks3

import android.view.View
import com.tapadoo.alerter.Alerter

/**
 * The error alert as its callers handle it: a tap runs the click listener, showing it runs the
 * [EventCallback] and hiding it the [ActionCallback]. Everything goes to the [Alerter] it wraps.
 */
class AlertView(val alerter: Alerter) {
    fun setOnClickListener(listener: View.OnClickListener) {
        alerter.setOnClickListener(listener)
    }

    fun setOnShowListener(listener: EventCallback) {
        alerter.setOnShowListener { listener.onEvent() }
    }

    fun setOnHideListener(listener: ActionCallback) {
        alerter.setOnHideListener { listener.onAction() }
    }

    // The same, under the name some callers use.
    @JvmName("setOnHideListenerInternal")
    fun `setOnHideListener$alerter_release`(listener: ActionCallback) = setOnHideListener(listener)

    fun setTitle(title: CharSequence) {
        alerter.setTitle(title)
    }

    fun setText(text: CharSequence) {
        alerter.setText(text)
    }

    fun setAlertBackgroundColor(color: Int) {
        alerter.alert.setBackgroundColor(color)
    }

    fun setDuration(milliseconds: Long) {
        alerter.setDuration(milliseconds)
    }
}

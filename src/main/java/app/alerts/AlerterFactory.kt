package app.alerts

import android.app.Activity
import android.content.Context
import android.view.View
import app.callbacks3.ActionCallback
import app.callbacks3.AlertView
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.tapadoo.alerter.Alerter

/**
 * Builds the app's error alert (an [Alerter] with the retry look) and holds what the home pages share:
 * the running [HomeActivity] and the position of the rating row that is to be removed.
 */
class AlerterFactory(val alerter: Alerter) {
    /** The alert view the callers attach their click, show and hide listeners to. */
    val target: AlertView = AlertView(alerter)
    val alertView: AlertView get() = target
    val alert: AlertView get() = target

    fun setErrorTitle() = apply {
        alerter.setTitle(R.string.alerter_error_title)
    }

    fun setRetryText() = apply {
        alerter.setText(R.string.alerter_retry_text)
    }

    fun setAlertColor() = apply {
        alerter.setBackgroundColorRes(R.color.alerter_error)
    }

    fun setAlertDuration(milliseconds: Long) = apply {
        alerter.setDuration(milliseconds)
    }

    fun setOnClickListener(listener: View.OnClickListener) = apply {
        target.setOnClickListener(listener)
    }

    fun setOnShowListener(listener: EventCallback) = apply {
        target.setOnShowListener(listener)
    }

    fun setOnHideListener(listener: ActionCallback) = apply {
        target.setOnHideListener(listener)
    }

    // The same setters under the names some screens chain them by
    fun setMsg() = setAlertColor()
    fun setAlertClick(listener: View.OnClickListener) = setOnClickListener(listener)
    fun setOnShowCallback(listener: EventCallback) = setOnShowListener(listener)
    fun setOnHideCallback(listener: ActionCallback) = setOnHideListener(listener)

    fun postToUi() {
        alerter.show()
    }

    fun post() = postToUi()

    companion object {
        /** The alert shows over [context], which must be an activity. */
        @JvmStatic
        fun create(context: Context) = AlerterFactory(Alerter.create(context as Activity))

        @JvmStatic
        fun generateAlert(context: Context) = create(context)

        /** Set by HomeActivity when it starts; the home adapters reach it as [homeActivity]. */
        @JvmStatic
        var activity: HomeActivity? = null

        var homeActivity: HomeActivity?
            get() = activity
            set(value) {
                activity = value
            }

        /** Position of the rating row that was answered, set by the adapters, read by the pages. */
        @JvmStatic
        var ratingPosition: Int? = null

        var itemPosition: Int?
            get() = ratingPosition
            set(value) {
                ratingPosition = value
            }
        var selectedPosition: Int?
            get() = ratingPosition
            set(value) {
                ratingPosition = value
            }
        var failedAdPosition: Int?
            get() = ratingPosition
            set(value) {
                ratingPosition = value
            }

        @JvmStatic
        fun getPosition(): Int? = ratingPosition
    }
}

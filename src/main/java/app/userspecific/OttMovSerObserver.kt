/*
 * Reacts to LiveData changes for UserOttMovSerActivity, and index chooses how the value is
 * handled. Index 0 stores the value as the activity's searchQuery and toasts it. Any other index
 * reads the value as an ErrorType and, on NETWORK, shows a retry alert unless one is already up.
 */
package app.userspecific

import com.tapadoo.alerter.Alerter
import com.pellenex.freelivetv.movies.R

import android.widget.Toast
import androidx.lifecycle.Observer
import app.auth.ErrorType
import com.pellenex.freelivetv.movies.ui.userspecific.UserOttMovSerActivity

class OttMovSerObserver(private val activity: UserOttMovSerActivity,
                        private val index: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(index) {
            0 -> {
                // The value must be a non-null String, because the cast throws otherwise.
                activity.searchQuery = t as String
                // Empty text and the 401 message are stored but not shown.
                if (activity.searchQuery!!.isNotEmpty() && activity.searchQuery != "Unauthorized request") {
                    Toast.makeText(activity, activity.searchQuery, Toast.LENGTH_LONG).show()
                }
            }

            else -> {
                if (t as ErrorType? == ErrorType.NETWORK) {
                    // Network error: show an alert whose click retries the current page
                    if (!activity.isLoading) {
                        // OttMovSerAlertListener sets isLoading while an alert is visible, so this
                        // guard keeps alerts from stacking.
                        val alerter = Alerter.create(activity)

                        with(alerter) {
                            setTitle(R.string.alerter_error_title)
                            setText(R.string.alerter_retry_text)
                            setBackgroundColorRes(R.color.alerter_error)
                            // Index 1 selects the click listener's branch that re-posts the
                            // current page.
                            setOnClickListener(OttMovSerClickListener(activity, 1))
                            setDuration(10000L)
                            setOnShowListener(OttMovSerAlertListener(activity))
                            setDuration(10000L)
                            setOnHideListener(OttMovSerAlertListener(activity))
                            show()
                        }
                    }
                }
            }
        }
    }
}

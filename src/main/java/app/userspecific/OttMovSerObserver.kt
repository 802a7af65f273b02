package app.userspecific

import android.widget.Toast
import androidx.lifecycle.Observer
import app.auth.ErrorType
import com.pellenex.freelivetv.movies.ui.userspecific.UserOttMovSerActivity

class OttMovSerObserver(private val activity: UserOttMovSerActivity,
                        private val index: Int) : Observer<Any> {
    override fun onChanged(t: Any?) {
        // Index 0 expects a String; any other index expects an ErrorType, and other types throw
        // ClassCastException.
        when(index) {
            0 -> {
                activity.searchQuery = t as String
                // Empty text and the 401 message are not toasted.
                if (activity.searchQuery!!.isNotEmpty() && activity.searchQuery != "Unauthorized request") {
                    Toast.makeText(activity, activity.searchQuery, Toast.LENGTH_LONG).show()
                }
            }

            else -> {
                if (t as ErrorType? == ErrorType.NETWORK) {
                    // Network error: show an alert whose click retries the current page
                    if (!activity.isLoading) {
                        // isLoading is set and cleared by OttMovSerAlertListener, so no second
                        // alert is built while one is tracked.
                        val alerter = T0.h_2.e(activity)

                        with(alerter) {
                            v()
                            u()
                            s()
                            (c as M7.c_2?)?.setOnClickListener(OttMovSerClickListener(activity, 1))
                            t(10000L)
                            (c as M7.c_2?)?.setOnShowListener(OttMovSerAlertListener(activity))
                            t(10000L)
                            (c as M7.c_2?)?.`setOnHideListener$alerter_release`(OttMovSerAlertListener(activity))
                            w()
                        }
                    }
                }
            }
        }
    }
}

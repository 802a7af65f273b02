/*
 * Reacts to the language screen's error and loading LiveData, chosen by kind: errors hide the
 * progress bar and, for network or timeout failures only, post a retry alert; loading values
 * toggle the progress bar.
 */
package languagelist

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.alerts.AlerterFactory
import app.auth.ErrorType
import com.pellenex.freelivetv.movies.ui.language.LanguageActivity

/** The language screen's states: kind 0 an error (a network error shows the alert), kind 1 loading. */
class LanguageObserver(
    private val activity: LanguageActivity,
    private val mainView: RelativeLayout,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                activity.progressBar.visibility = View.GONE
                if (value == ErrorType.NETWORK || value == ErrorType.TIMEOUT) {
                    val alert = AlerterFactory.create(activity)
                    alert.setErrorTitle()
                    alert.setRetryText()
                    alert.setAlertColor()
                    alert.postToUi()
                }
            }
            else -> {
                // Anything other than true, including null, counts as not loading; the main view
                // is made visible in both cases.
                val loading = value == true
                activity.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
                mainView.visibility = View.VISIBLE
            }
        }
    }
}

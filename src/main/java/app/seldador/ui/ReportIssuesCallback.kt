package app.seldador.ui

import android.widget.Toast
import com.calvetec.newsfeedsdk.apicalls.ApiResultListener

/** Hears whether a report about a post arrived: the dialog says so, and closes once it did. */
class ReportIssuesCallback(private val fragment: ReportIssueFragment) : ApiResultListener {
    override fun onSuccess() {
        val context = fragment.context ?: return
        Toast.makeText(context, "Thanks for reporting", Toast.LENGTH_SHORT).show()
        fragment.dismissAllowingStateLoss()
    }

    override fun onFailure() {
        val context = fragment.context ?: return
        Toast.makeText(context, "The report could not be sent", Toast.LENGTH_SHORT).show()
    }
}

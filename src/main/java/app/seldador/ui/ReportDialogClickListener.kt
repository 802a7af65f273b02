package app.seldador.ui

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.calvetec.newsfeedsdk.apicalls.ReportIssuesApi
import com.calvetec.newsfeedsdk.apicalls.ReportIssuesRequest

/**
 * "Submit" and "Cancel" actions for the report dialog.
 *
 * Type 0 = Cancel (dismiss)
 * Other types = Submit report:
 *   - Validates that at least one issue is selected or "Other" has text
 *   - Builds the joined interests string
 *   - Sends the report to the API
 */
internal class ReportDialogClickListener(
    private val fragment: ReportIssueFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (type == 0) {
            fragment.dismiss()
            return
        }

        // ========== Submit report ==========
        fragment.otherIssue = (fragment.binding().otherEditText as EditText).text.toString()
        // Blank text counts as no Other issue. It becomes null and is sent as null.
        if (fragment.otherIssue!!.isBlank())
            fragment.otherIssue = null

        // At least one of a chosen issue or non-blank Other text is required.
        if (fragment.selectedIssue == null && fragment.otherIssue == null) {
            Toast.makeText(fragment.requireContext(), "Please select any one issue or fill the Other!", Toast.LENGTH_SHORT).show()
            return
        }
        // When only Other text was given, the issue is reported as "Others".
        if (fragment.selectedIssue == null) fragment.selectedIssue = "Others"

        // ========== Build interests string from feed item ==========
        val interests = fragment.feedItem!!.interests
        var interestsStr = ""
        for (i in interests!!.indices)
            interestsStr = if (i == 0)
                interestsStr + fragment.feedItem!!.interests!![i]
            else
                interestsStr + ("," + fragment.feedItem!!.interests!![i])

        // ========== Send the report ==========
        ReportIssuesApi().reportIssuesEncrypted(
            "/api/v4/report-issues",
            ReportIssuesRequest(
                fragment.postId,
                interestsStr,
                fragment.feedItem!!.feedType,
                fragment.reportTypeId,
                fragment.feedItem!!.languageString,
                fragment.feedItem!!.postSource,
                fragment.selectedIssue,
                fragment.otherIssue
            ),
            ReportIssuesCallback(fragment)
        )
    }
}

package app.seldador.ui

import android.view.View
import com.calvetec.newsfeedsdk.apicalls.ReportIssuesApi
import com.calvetec.newsfeedsdk.apicalls.ReportIssuesRequest

/**
 * The report sheet's buttons: 7 sends the chosen reason for the post (/api/v4/report-issues),
 * tells the sheet's listener and closes the sheet; 12 only closes it.
 */
internal class ReportSheetClickListener(private val key: Any, private val type: Int) : View.OnClickListener {

    /** The (kind, sheet, button) form the cancel button is built with. */
    constructor(type: Int, key: Any, view: View?) : this(key, type)

    override fun onClick(v: View?) {
        val sheet = key as ReportBottomSheet
        if (type == 7 && sheet.selectedReason.isNotEmpty()) {
            ReportIssuesApi().reportIssuesEncrypted(
                "/api/v4/report-issues",
                ReportIssuesRequest(sheet.reportTypeId, "", "", "post", "", "", sheet.selectedReason, null),
                null
            )
            sheet.sheetBinding?.onReportPostClicked()
        }
        sheet.dismiss()
    }
}

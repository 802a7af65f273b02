/*
 * Performs the PostActionsSheet row actions by code. Code 0 opens a ReportBottomSheet for postId,
 * 1 blocks publisherId, and any other code opens ContactPublisherActivity with contactUrl. The
 * fields are read from the sheet at click time.
 */
package app.seldador.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.calvetec.newsfeedsdk.activity.ContactPublisherActivity
import com.calvetec.newsfeedsdk.apicalls.BlockApi

class SheetClickListener(
    val sheet: PostActionsSheet,
    val action: Int,
) :
    View.OnClickListener {
    override fun onClick(v: View?): Unit = with(sheet) {
        when (action) {
            0
            -> {
                val contId = postId
                // The report sheet calls this back to dismiss the post actions dialog as well;
                // dialog!! throws if this sheet has no dialog at that moment.
                val callback =
                    object : ReportPostClickCallback {
                        override fun onReportPostClicked() {
                            this@with.dialog!!.dismiss()
                        }
                    }
                val bottomSheet =
                    ReportBottomSheet()
                bottomSheet.reportTypeId = contId
                bottomSheet.setClickListener(callback)
                bottomSheet.show(requireActivity().supportFragmentManager, "repostBotttomsheet")
            }

            1
            -> {

                val contId = publisherId
                BlockApi()
                    .updateBlockPublisher(
                        contId,
                        "block",
                    )
                // No result of the block call is checked before the toast is shown.
                Toast
                    .makeText(requireContext(), "We won't show posts from this publisher again", Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
            }

            else
            -> {
                dismiss()
                // The sheet is dismissed before the check, so an empty contactUrl only closes it.
                if (contactUrl.isNotEmpty()) {
                    val i = Intent(requireActivity(), ContactPublisherActivity::class.java)
                    i.putExtra("url", contactUrl)
                    startActivity(i)
                }

            }
        }
    }
}

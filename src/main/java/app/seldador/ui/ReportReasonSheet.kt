/*
 * Bottom sheet for choosing a report reason. It offers a dropdown fed from the repost_reasons
 * string array, with a TextChangeWatcher attached. Its send button is handled by
 * FeedActionListener, which receives the dropdown, this sheet and its TextInputLayout. The
 * dialog's peek height is set to the screen height, the same way PostActionsSheet does it.
 */
package app.seldador.ui

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import app.feed.FeedActionListener
import com.google.android.material.textfield.TextInputLayout
import v3.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class ReportReasonSheet : BaseBottomSheetFragment() {
    public override fun getTheme(): Int = R.style.AppCardBottomSheetDialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.AppCardBottomSheetDialog).also { dialog ->
            val bottomSheet = dialog.behavior
            bottomSheet.setPeekHeight(if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                val displayMetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.heightPixels
            } else {
                val displayMetrics = requireActivity().windowManager.currentWindowMetrics
                displayMetrics.bounds.height()
            })
        }
    }

    /**
     * Gains another copy of the reason array every time onCreateView runs. The dropdown adapter
     * reads the array directly, not this list.
     */
    val reasons = ArrayList<String>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.bottom_sheet_report_reason, container, false)
        reasons.addAll(resources.getStringArray(R.array.repost_reasons))
        val adapter = ArrayAdapter(requireContext(),
            android.R.layout.simple_dropdown_item_1line, resources.getStringArray(R.array.repost_reasons))
        // Both lookups use nullable casts, and the !! on atvReportType and tilReportType throws if
        // the layout lacks either view.
        val tilReportType = rootView.findViewById(R.id.tilReportType) as TextInputLayout?
        val atvReportType = rootView.findViewById(R.id.atvReportType) as AutoCompleteTextView?
        atvReportType!!.setAdapter(adapter)

        // 1 is the action code given to TextChangeWatcher, and the same code is passed to
        // FeedActionListener below.
        atvReportType.addTextChangedListener(TextChangeWatcher(this, tilReportType, 1))
        val sendBtn = rootView.findViewById(R.id.sendBtn) as Button
        sendBtn.setOnClickListener(
            FeedActionListener(atvReportType, this, tilReportType!!, 1))
        return rootView
    }
}

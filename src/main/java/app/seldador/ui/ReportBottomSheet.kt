/*
 * Shows a bottom sheet of report reasons. onCreateView inflates the sheet, styles the cancel
 * button and the header, and adds one radio option for each entry in the config's reportPostsText.
 * Each option gets a ReportOptionListener, which stores the chosen reason in selectedReason and
 * unchecks the option held in selectedOption. The header and the cancel button each get a
 * ReportSheetClickListener with this sheet passed in, so they can reach its public state.
 * onCreateDialog gives the sheet a peek height equal to the window height.
 */
package app.seldador.ui

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.feed.callbacks.FeedCache
import com.calvetec.newsfeedsdk.apicalls.ApiConfig
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.android.material.bottomsheet.BottomSheetDialog
import v3.BaseBottomSheetFragment

/**
 * Report bottom sheet listing the configured report reasons as radio options.
 */
internal class ReportBottomSheet : BaseBottomSheetFragment() {

    // ===================================================================
    // State
    // ===================================================================
    var sheetBinding: ReportPostClickCallback? = null

    /** Told when the report is sent (SheetClickListener closes the post's actions sheet then). */
    fun setClickListener(listener: ReportPostClickCallback) {
        // Kept in sheetBinding, which stays null until this is called.
        sheetBinding = listener
    }

    /** Currently selected report reason */
    var selectedReason: String = ""

    /** The radio button currently checked (allow only one selection) */
    var selectedOption: RadioButton? = null

    var reportTypeId: String = ""

    // ===================================================================
    // Layout
    // ===================================================================
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_report, container, false)

        // Style the button and the text
        val cancelButton = view?.findViewById<View>(R.id.buttonCancel) as Button
        Card.setFontFamily(cancelButton, true)

        val headerText = view?.findViewById<View>(R.id.textHeader) as TextView
        Card.setFontFamily(headerText)

        // cancelBtn looks up the same view as cancelButton above. reportBtn is the header text
        // view, which is what the report action is attached to.
        val cancelBtn = view.findViewById<AppCompatButton>(R.id.buttonCancel)
        val reportBtn = view.findViewById<AppCompatTextView>(R.id.textHeader)
        // The non-null assertion throws if the layout has no rgReasons view.
        val reasonsGroup = view.findViewById<RadioGroup>(R.id.rgReasons)!!
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)

        // Build one radio option per configured report reason
        val reasons = ApiConfig().getConfigModel(requireContext()).reportPostsText

        // An empty reasons list adds no options and leaves the group empty.
        for (i in reasons.indices) {
            val optionView = LayoutInflater.from(requireContext())
                .inflate(R.layout.bottom_sheet_report_option, null)
            val radioBtn = optionView.findViewById<RadioButton>(R.id.radioReason)
            // Every option is inflated from the same layout, so each radio gets a fresh id to keep
            // the ids distinct.
            radioBtn.id = View.generateViewId()
            radioBtn.text = reasons[i]
            // The listener keeps the whole list and this index, so it can look up reasons[i] when
            // the option is checked.
            radioBtn.setOnCheckedChangeListener(ReportOptionListener(this, reasons, i))

            FeedCache.styleButton(radioBtn, false)

            // Remove divider from the last option
            if (i == reasons.size - 1)
                // Only the final index hides its divider; with four reasons, the option at index 3
                // does.
                optionView.findViewById<View>(R.id.viewDivider).visibility = View.GONE

            reasonsGroup.addView(optionView)
        }

        // The header text sends the report using action type 7.
        reportBtn.setOnClickListener(ReportSheetClickListener(this, 7))

        // The cancel button uses the other constructor, taking type 12 first and the button itself
        // last.
        cancelBtn?.setOnClickListener(ReportSheetClickListener(12, this, cancelBtn))

        return view
    }

    override fun getTheme(): Int = R.style.AppTheme_SheetDialog_Report

    // ===================================================================
    // Sheet dialog creation: its behavior gets the screen height
    // ===================================================================
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme comes from getTheme, so the dialog uses the report sheet style.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.setPeekHeight(
            if (Build.VERSION.SDK_INT < 30) {
                // API levels below 30 read display metrics, because currentWindowMetrics is
                // available only from API 30.
                val dm = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(dm)
                dm.heightPixels
            } else {
                requireActivity().windowManager.currentWindowMetrics.bounds.height()
            }
        )
        return dialog
    }


}

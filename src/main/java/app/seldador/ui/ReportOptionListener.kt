package app.seldador.ui

import android.widget.CompoundButton
import android.widget.RadioButton

/**
 * Report reason option listener.
 * Only one option can be selected at a time (RadioButton group behavior).
 */
internal class ReportOptionListener(
    private val sheet: ReportBottomSheet,
    private val reasons: List<String>,
    private val index: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            sheet.selectedReason = reasons[index]
            // The previous option is unchecked by hand so only one stays selected. Unchecking
            // calls this listener with isChecked false, which is ignored.
            sheet.selectedOption?.isChecked = false
            sheet.selectedOption = buttonView as RadioButton
        }
    }
}

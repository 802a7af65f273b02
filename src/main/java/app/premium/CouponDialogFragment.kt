/*
 * Bottom-sheet dialog that collects a coupon code. It inflates a layout, checks for its four
 * required child views, stores them in a binding, and wires the close and apply buttons to
 * CouponClickListener. The sheet opens fully expanded with collapsing skipped and ignores taps
 * outside it. It switches between the apply button and a progress bar while a redemption runs.
 * binding is set in onCreateView, so onViewCreated and setProgressVisible must run after it.
 */
package app.premium

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsLogger
import bindings.ActivityUserOttMovSerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CouponDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned from outside before the dialog is shown.
     */
    @JvmField var couponListener: CouponSuccessCallback? = null
    /**
     * lateinit: reading it before onCreateView assigns it throws.
     */
    lateinit var binding: ActivityUserOttMovSerBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(0, 2132082705)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {

        AnalyticsLogger.logEvent("CouponRedeemOpened", false, Bundle())

        val view = layoutInflater.inflate(2131558587, null, false)

        // Id of the child view checked last, reported when it is missing
        var missingId = 2131362093
        // Each lookup runs only if the previous view was found, and missingId moves ahead first,
        // so after a failed lookup it holds the id of the view that was missing.
        val closeButton = ViewBindings.findChildViewById<ImageView>(view, 2131362093)
        if (closeButton != null) {
            missingId = 2131362287
            val applyButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362287)
            if (applyButton != null) {
                missingId = 2131362373
                val couponInput = ViewBindings.findChildViewById<EditText>(view, 2131362373)
                if (couponInput != null) {
                    missingId = 2131363315
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363315)
                    if (progressBar != null) {
                        binding =
                            ActivityUserOttMovSerBinding(
                                view as ConstraintLayout,
                                closeButton,
                                applyButton,
                                couponInput,
                                progressBar,
                                15
                            )

                        // dialog may still be null here; when it exists, taps outside the sheet no
                        // longer close it.
                        dialog?.setCanceledOnTouchOutside(false)

                        return binding.root
                    }
                }
            }
        }
        // Reached when any required view is absent; the resource name identifies the failing view
        // in the crash message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        (binding.closeButton as ImageView).setOnClickListener(CouponClickListener(this, 0))

        (binding.applyButton as AppCompatButton).setOnClickListener(CouponClickListener(this, 1))
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle) as BottomSheetDialog
        // skipCollapsed together with STATE_EXPANDED opens the sheet at full height and lets a
        // downward drag hide it without stopping at the collapsed peek height.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    /**
     * true shows the apply button and hides the progress bar, and false does the reverse; each
     * visibility is set only when it differs from the current value.
     */
    fun setProgressVisible(z: Boolean) {
        if (z) {
            val progressBar1 = binding.applyButton as AppCompatButton
            if (progressBar1.visibility != View.VISIBLE) {
                progressBar1.visibility = View.VISIBLE
            }
            val progressBar2 = binding.progressBar as ProgressBar
            if (progressBar2.visibility != View.GONE) {
                progressBar2.visibility = View.GONE
            }
        } else {
            val progressBar3 = binding.applyButton as AppCompatButton
            if (progressBar3.visibility != View.GONE) {
                progressBar3.visibility = View.GONE
            }
            val progressBar4 = binding.progressBar as ProgressBar
            if (progressBar4.visibility != View.VISIBLE) {
                progressBar4.visibility = View.VISIBLE
            }
        }
    }
}

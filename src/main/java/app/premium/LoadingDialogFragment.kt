/*
 * Shows a non-cancelable dialog whose layout must contain seven specific child views, and
 * inflation fails with a named exception if any is missing. Only the AppCompatButton is kept: it
 * is wrapped with the root layout in a ButtonBinding and given a SearchClickHandler that also
 * holds this fragment. onCreateDialog requests a window feature and blocks cancelling. onStart
 * sizes the window to the screen width less a 40 dp margin and gives it a transparent background.
 */
package app.premium

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.home.adapter.SearchClickHandler
import app.stream.ButtonBinding

class LoadingDialogFragment : DialogFragment() {

    @JvmField var binding: PurchaseCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558597, null, false)

        // Id of the child view checked last, reported when it is missing
        var missingId = 2131362169
        // Each lookup nests inside the previous one, so missingId names the first view not found.
        if (ViewBindings.findChildViewById<CardView>(view, 2131362169) != null) {
            missingId = 2131362255
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362255) != null) {
                missingId = 2131362673
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362673) != null) {
                    missingId = 2131363125
                    val premiumCodeResPlay = ViewBindings.findChildViewById<AppCompatButton>(view, 2131363125)
                    if (premiumCodeResPlay != null) {
                        missingId = 2131363311
                        if (ViewBindings.findChildViewById<ProgressBar>(view, 2131363311) != null) {
                            missingId = 2131363795
                            if (ViewBindings.findChildViewById<TextView>(view, 2131363795) != null) {
                                missingId = 2131363796
                                if (ViewBindings.findChildViewById<TextView>(view, 2131363796) != null) {
                                    val layout = view as ConstraintLayout
                                    val buttonBinding = ButtonBinding(23, premiumCodeResPlay, layout)
                                    premiumCodeResPlay.setOnClickListener(SearchClickHandler(20, buttonBinding, this))

                                    // dialog may be null during onCreateView; onCreateDialog also
                                    // makes the dialog non-cancelable.
                                    dialog?.setCancelable(false)

                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Resources.getSystem() gives the whole display's metrics, not this window's.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val scale = Resources.getSystem().displayMetrics.density
            // 40 dp in pixels: at density 2.75 this is 110, so on a 1080-pixel-wide screen the
            // dialog is 970 pixels wide, leaving 20 dp on each side when centered.
            val margin = (40 * scale).toInt()
            val width = screenWidth - margin
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window?.setLayout(width, height)
            // With a transparent window background, only the layout's own background is drawn, not
            // the default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
    }


    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(bundle)
        val window = onCreateDialog.window
        // requestFeature has to come before the dialog's content is added, so it is called right
        // after the dialog is created.
        window?.requestFeature(1)
        onCreateDialog.setCancelable(false)
        return onCreateDialog
    }
}

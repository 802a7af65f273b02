package v3

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The base of the app's bottom sheets; each sheet gives its own theme and layout. */
open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /** Shows the sheet unless it is already showing. */
    fun showSheet(manager: FragmentManager, tag: String?) {
        if (!isAdded) show(manager, tag)
    }
}

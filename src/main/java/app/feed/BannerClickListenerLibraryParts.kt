package app.feed

import android.view.View
import app.dialog.ChoiceDialogState

/**
 * R8 merge: BannerClickListener's mode 1 was ExoPlayer UI's settings list click (a choice such as
 * the playback speed: a new choice goes to the controller, and its popup closes); no app code
 * builds it with mode 1. Moved here verbatim and left out of the build (README).
 */
class BannerClickListenerLibraryParts(val target: Any, val position: Int, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            1 -> (target as ChoiceDialogState).let { state ->
                val previousSelection = state.selectedIndex
                val controller = state.controller
                // Picking the option that is already selected skips the callback, but the dialog
                // is dismissed either way.
                if (position != previousSelection) {
                    controller.onSelectionChanged(state.options[position])
                }
                controller.dialog.dismiss()
            }
        }
    }
}

package app.seldador.ui

import android.view.View
import com.calvetec.newsfeedsdk.apicalls.UserApi
import app.util.ToastUtils

/**
 * Click listener of the interests dialog, dispatching on an action type:
 *   0 = dismiss
 *   other = validate interests, update user preferences, dismiss
 */
internal class InterestsDialogClickListener(
    private val fragment: InterestsDialogFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.dismiss()
            else -> {
                // The three-interest minimum only applies when more than two interests exist. With
                // two or fewer, any selection passes.
                if (fragment.allInterests.size > 2 && fragment.selectedInterests.size < 3) {
                    ToastUtils.show(fragment.requireContext(), "Please select at least three interest")
                    return
                }

                // ========== API call: update user personalization ==========
                if (fragment.selectedInterests.size > 2) {
                    UserApi().updateUserPersonalizationEncrypted(
                        "/api/v4/update-user",
                        fragment.selectedInterests,
                        ArrayList(),
                        ActivityTaskListener(fragment)
                    )
                }

                // This runs whether or not the update was sent, without waiting for its result.
                fragment.dismiss()
            }
        }
    }
}

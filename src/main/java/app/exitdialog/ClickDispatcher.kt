package app.exitdialog

import android.view.View

/** Click listener for the buttons of [ExitDialogFragment], chosen by [kind]. */
class ClickDispatcher(
    @JvmField val owner: ExitDialogFragment,
    @JvmField val kind: Int,
) : View.OnClickListener {

    /**
     * Both buttons clear EXIT_VALUE and call k0; only kind 0 notifies the adHelper's activity, and
     * only the other kind finishes homeActivity.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                owner.sharedPrefUtil.putBoolean("EXIT_VALUE", false)
                // Skipped when adHelper is null.
                owner.adHelper?.let { it.activity.onExitCancelled() }
                owner.dismiss()
            }
            else -> {
                owner.sharedPrefUtil.putBoolean("EXIT_VALUE", false)
                owner.dismiss()
                // Also finish the hosting activity
                owner.homeActivity?.finish()
            }
        }
    }
}

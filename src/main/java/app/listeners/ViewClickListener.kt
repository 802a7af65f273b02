package app.listeners

import android.view.View
import app.ott.OttHomeFragment

/**
 * A click whose action kind picks; target is the screen it acts on. Kind 28: the retry of the OTT
 * tab's network alert, which requests the tab's data again.
 */
class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            28 -> (target as OttHomeFragment).ottViewModel.toggleRefreshTrigger()
        }
    }
}

package com.calvetec.newsfeedsdk.model.feeds

import android.view.View
import com.facebook.internal.Y_2
import com.facebook.login.i_2

/**
 * ClickActionListener's kinds 0, 1 and 2, moved here verbatim: a card's click through
 * FeedCardActions (not in the tree) and the cancel buttons of Facebook's web and device-login
 * dialogs (R8 merged their lambdas into the SDK's listener). Nothing in the tree builds these kinds.
 */
class ClickActionListenerOtherParts(val target: Any, val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                FeedCardActions.handleClick(target as Card, view)
            }
            1 -> {
                (target as Y_2).cancel()
            }
            2 -> {
                (target as i_2).t0()
            }
        }
    }
}

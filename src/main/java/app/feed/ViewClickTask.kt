/*
 * Runs one delayed action on a player view: modes 0 to 2 click its parent, mode 3 hides its
 * controls and any other mode shows them.
 */
package app.feed

import androidx.constraintlayout.widget.ConstraintLayout
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.android.exoplayer2.ui.StyledPlayerView

class ViewClickTask(val view: StyledPlayerView, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // A parent that is not a ConstraintLayout throws ClassCastException here.
            0 -> (view.parent as ConstraintLayout).performClick()
            1 -> (view.parent as ConstraintLayout).performClick()
            2 -> (view.parent as ConstraintLayout).performClick()
            3 -> Card.hidePlayerControls(view)
            else -> Card.showPlayerControls(view)
        }
    }
}

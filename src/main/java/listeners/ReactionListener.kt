package listeners

import app.feed.callbacks.ReactionType

/** Told which reaction the user picked for the post on screen. */
interface ReactionListener {
    fun onReactionSelected(reactionType: ReactionType)
}

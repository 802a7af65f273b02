package app.utils

import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import app.feed.callbacks.ReactionType
import app.feed.utils.ReactionIcons
import listeners.ReactionListener
import java.util.Locale

/** Small view helpers of the post page. */
object ViewUtils {

    /**
     * The reactions picker of a long press on a post's like: a menu of the reactions next to
     * anchor; the picked one goes to listener and shows on icon.
     */
    @JvmStatic
    fun handleLongPress(anchor: View, listener: ReactionListener, icon: ImageView?) {
        val popup = PopupMenu(anchor.context, anchor)
        val reactions = ReactionType.values().filter { it != ReactionType.NONE }
        reactions.forEachIndexed { index, reaction ->
            popup.menu.add(0, index, index, reaction.name.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase() })
        }
        popup.setOnMenuItemClickListener { item ->
            val reaction = reactions[item.itemId]
            icon?.setImageDrawable(ReactionIcons.drawableFor(anchor.context, reaction.toString()))
            listener.onReactionSelected(reaction)
            true
        }
        popup.show()
    }
}

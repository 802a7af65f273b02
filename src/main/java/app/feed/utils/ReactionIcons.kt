/*
 * Maps a reaction state string to its drawable; iconFor and getIcon forward to drawableFor
 * unchanged.
 */
package app.feed.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.calvetec.newsfeedsdk.R
import java.util.Locale

/** The icon of a reaction state ("like", "love" ... as ReactionType's name; "none" for none). */
object ReactionIcons {

    @JvmStatic
    fun drawableFor(context: Context, state: String?): Drawable? {
        // Lowercasing with Locale.ROOT makes "LIKE" match "like" on any device locale; null,
        // "none" and every unknown state fall to ic_like_off.
        val id = when (state?.lowercase(Locale.ROOT)) {
            "like" -> R.drawable.ic_reaction_like
            "love" -> R.drawable.ic_reaction_love
            "laugh" -> R.drawable.ic_reaction_laugh
            "wow" -> R.drawable.ic_reaction_wow
            "sad" -> R.drawable.ic_reaction_sad
            "angry" -> R.drawable.ic_reaction_angry
            else -> R.drawable.ic_like_off
        }
        return ContextCompat.getDrawable(context, id)
    }

    @JvmStatic
    fun iconFor(context: Context, state: String?): Drawable? = drawableFor(context, state)

    @JvmStatic
    fun getIcon(context: Context, state: String?): Drawable? = drawableFor(context, state)
}

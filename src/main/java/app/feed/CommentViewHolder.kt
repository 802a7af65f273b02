/*
 * Holds the four views of a comment row, found by id once when the holder is built. Every layout
 * it wraps must contain all four ids.
 */
package app.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val userName: TextView = view.findViewById(R.id.user_name)
    val commentText: TextView = view.findViewById(R.id.comment_text)
    val timeText: TextView = view.findViewById(R.id.comment_relative_time)
    val avatar: ImageView = view.findViewById(R.id.im_avatar)
}

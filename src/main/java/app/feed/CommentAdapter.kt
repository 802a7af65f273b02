/*
 * Shows a list of comments in RecyclerView rows held by CommentViewHolder, and uses the layoutType
 * string to pick one of two row layouts. onCreateViewHolder inflates the row. onBindViewHolder
 * fills in the user name and comment text, turns the commentedAt timestamp into a relative time
 * string, and loads the avatar with Glide.
 */
package app.feed

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Comment
import app.task.DateFormats
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.bumptech.glide.Glide
import java.util.Calendar
import java.util.Date

/**
 * comments has no element type, but onBindViewHolder casts each element to Comment, so any other
 * element type throws ClassCastException.
 */
class CommentAdapter(
    val comments: ArrayList<*>,
    val layoutType: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return comments.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The item is read at holder.absoluteAdapterPosition, not at the position argument. The
        // item is then cast to Comment and the holder to CommentViewHolder.
        val comment = comments[holder.absoluteAdapterPosition] as Comment
        val holder1 = holder as CommentViewHolder
        val commentUserName = holder1.userName
        val commentText = holder1.commentText
        val commentTime = holder1.timeText

        Card.setFontFamily(commentUserName)
        Card.setFontFamily(commentText)
        Card.setFontFamily(commentTime)
        commentUserName.text = comment.userName
        commentText.text = comment.commentDetails?.commentValue
        val commentedAt = comment.commentedAt
        var commentDate: String? = null
        // If commentedAt is null, commentDate stays null and the time view shows no text.
        if (commentedAt != null) {
            val inputFormat = DateFormats.forPattern("yyyy-MM-dd HH:mm:ss")
            // The calendar starts at the current time, so an empty or unparseable timestamp is
            // shown as zero time ago.
            val calendar = Calendar.getInstance()
            val timeZone = calendar.timeZone
            val outputFormat = DateFormats.forPattern("dd-MMM-yyy hh:mm a")
            outputFormat.timeZone = timeZone
            try {
                if (commentedAt.length > 0) {
                    calendar.time = inputFormat.parse(commentedAt)
                }
            } catch (e: Exception) {
                // an unparseable timestamp falls back to the current time
            }
            val timeInMillis = calendar.timeInMillis
            outputFormat.format(Date(timeInMillis))
            timeZone.displayName
            System.currentTimeMillis()
            // The span is measured against the current clock with one-minute resolution. For
            // example, a comment parsed to 90 seconds ago gives 90000 / 60000 = 1, which reads as
            // 1 minute ago.
            commentDate = DateUtils.getRelativeTimeSpanString(
                timeInMillis,
                System.currentTimeMillis(),
                60000L
            ).toString()
        }
        commentTime.text = commentDate
        Glide.with(holder.itemView.context)
            .load(comment.userImage)
            .into(holder1.avatar)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only the exact string "native" selects native_comment; any other value uses
        // comment_item. Both layouts must hold the four ids that CommentViewHolder looks up.
        return if (layoutType == "native")
            CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.native_comment, parent, false))
        else
            CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.comment_item, parent, false))
    }


}

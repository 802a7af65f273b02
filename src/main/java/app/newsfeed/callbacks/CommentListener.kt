package app.newsfeed.callbacks

/**
 * The owner of a CommentsSheet: told the text of each comment the user posts from the sheet, and
 * when the sheet is closed (however it was closed).
 */
interface CommentListener {
    fun onCommentSubmitted(comment: String?)

    fun onCommentSheetDismiss() {}
}

package app.comments

/** Told the text of a comment the user submitted (null when there was none). */
interface CommentSubmitListener {
    fun onCommentSubmitted(comment: String?)
}

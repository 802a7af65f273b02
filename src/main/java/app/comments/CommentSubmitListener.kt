package app.comments

/** Told the text of a comment the user submitted: the comments sheet's listener, under the name the podcast player's implements. */
typealias CommentSubmitListener = app.newsfeed.callbacks.CommentListener

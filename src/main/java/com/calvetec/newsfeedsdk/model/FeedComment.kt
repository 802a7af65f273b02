package com.calvetec.newsfeedsdk.model

/** A post's comment as the post details list it: the same shape as a posted comment. */
typealias FeedComment = app.model.Comment

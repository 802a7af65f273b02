package app.model

import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/** The post-details answer: a feed item whose post field holds the whole post. */
typealias PostDetailsModel = FeedItem

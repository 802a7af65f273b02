package app.model

import org.simpleframework.xml.ElementList as f

/**
 * itemList is null, not empty, until something assigns it.
 */
class FeedChannel(
    @field:f
    var itemList: List<FeedEntry>? = null,
)

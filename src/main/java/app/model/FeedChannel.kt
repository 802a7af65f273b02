package app.model

import fa.f

/**
 * itemList is null, not empty, until something assigns it.
 */
class FeedChannel(
    @field:f
    var itemList: List<FeedEntry>? = null,
)

package app.model

import org.simpleframework.xml.Element as d_2

/**
 * channel stays null until set, so check it before reading itemList.
 */
class FeedPayload(
    @field:d_2
    var channel: FeedChannel? = null,
)

/*
 * Holds the entry list of an XML channel element, bound by Simple XML.
 */
package app.model

import org.simpleframework.xml.ElementList

class FeedChannel(
    @field:ElementList
    var itemList: List<FeedEntry>? = null,
)

/*
 * XML feed root holding one channel element, bound by Simple XML.
 */
package app.model

import org.simpleframework.xml.Element

class FeedPayload(
    @field:Element
    var channel: FeedChannel? = null,
)

/*
 * One XML feed item whose title, description and link elements Simple XML binds.
 */
package app.model

import org.simpleframework.xml.Element

class FeedEntry @JvmOverloads constructor(
    @field:Element
    var title: String = "",
    @field:Element
    var description: String = "",
    @field:Element
    var link: String = "",
)

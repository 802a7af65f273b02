package app.model

import org.simpleframework.xml.Element as d_2

class FeedEntry @JvmOverloads constructor(
    @field:d_2
    var title: String = "",
    @field:d_2
    var description: String = "",
    @field:d_2
    var link: String = "",
)

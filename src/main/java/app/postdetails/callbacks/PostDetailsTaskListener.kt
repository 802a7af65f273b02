package app.postdetails.callbacks

/** The post screen's link-failure and alert listener: [ActivityTaskListener]. */
typealias PostDetailsTaskListener = ActivityTaskListener

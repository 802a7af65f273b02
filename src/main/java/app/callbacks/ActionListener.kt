package app.callbacks

/** The click handler a feed card's binding takes; the feed's FeedClickHandler is the one in use. */
interface ActionListener

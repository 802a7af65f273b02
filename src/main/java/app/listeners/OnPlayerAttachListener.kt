package app.listeners

/** Starts a card's video once its player view is attached; the feed's FeedClickHandler is the one in use. */
interface OnPlayerAttachListener

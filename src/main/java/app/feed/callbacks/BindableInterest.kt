package app.feed.callbacks

/** An adapter of interest rows that a row's binding takes as its source. */
interface BindableInterest

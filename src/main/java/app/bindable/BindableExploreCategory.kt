package app.bindable

/** An adapter of explore rows that a row's binding takes as its handler. */
interface BindableExploreCategory

package app.bindable

/** A section of the podcast home that can show all its items or only the first ones. */
interface SectionObservable

package xml

/** Describes how an object is created from XML (its constructor and parameters); named in messages. */
interface CreatorSpec

package factory

/** What an instance is made with; the factories here need nothing more. */
class InstanceOptions

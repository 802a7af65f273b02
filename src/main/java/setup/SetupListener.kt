package setup

/** Told when a component's start-up is done. */
interface SetupListener

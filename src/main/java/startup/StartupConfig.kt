package startup

/** How a component starts up. */
class StartupConfig

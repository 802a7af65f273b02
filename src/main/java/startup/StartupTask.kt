package startup

/** The startup path of crash reporting: sends what earlier runs left, through its controller. */
class StartupTask(@JvmField val controller: Any)

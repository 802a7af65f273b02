package core

import kotlinx.coroutines.Dispatchers

/** The dispatcher the premium screen's coroutines run on: they update its views. */
object DispatcherHolder {
    val dispatcher = Dispatchers.Main
}
